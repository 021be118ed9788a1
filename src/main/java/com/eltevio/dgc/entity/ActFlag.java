package com.eltevio.dgc.entity;

/**
 * What the user has done to a post; praise is true once the user praised it.
 */
public class ActFlag {
    /**
     * post_id has only a setter; readers find a flag by its key in PostsCollectionApi.flags.
     */
    private String post_id;
    private boolean praise;

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
