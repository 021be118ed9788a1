/*
 * A post's id, author uid, subject and praise count as the list replies give them. praise_num is
 * kept as text, and it is the only field with a setter, so a caller can change the count held
 * here.
 */
package com.eltevio.dgc.entity.api;

/**
 * A post as the post lists show it.
 */
public class PostsSimpleInfo {
    private String post_id;
    private String uid;
    private String subject;
    private String praise_num;

    public String getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }

    public String getSubject() {
        return subject;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }
}
