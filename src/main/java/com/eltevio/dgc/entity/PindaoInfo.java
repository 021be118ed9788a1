/*
 * Channel model used both for the followed list and, through subclasses, for other channel lists.
 * Every instance starts with the kind set to "huashuo_pd". Identity rests on the id alone, and
 * ordering puts channels with a higher top_pindao first, then the newer create_time. Both rules
 * are defined here, so sets and sorted lists of channels behave the same wherever they are used.
 */
package com.eltevio.dgc.entity;

/**
 * A channel; the followed ones are stored with is_stared set. Channels are equal when their ids
 * are, and sort as the followed list is queried: top_pindao first, then the newest create_time.
 */
public class PindaoInfo implements Comparable<PindaoInfo> {
    private String id;
    // every channel the app keeps is normalised to this kind
    private String kind = "huashuo_pd";
    private String title;
    private String img_id;
    private String desc;
    private int post_num;
    private int user_num;
    private boolean is_stared;
    private int top_pindao;
    private long create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPost_num() {
        return post_num;
    }

    public void setPost_num(int post_num) {
        this.post_num = post_num;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public void setIs_stared(boolean is_stared) {
        this.is_stared = is_stared;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so two channels with the same id but other titles are equal; a
        // null id is never equal to anything, not even the same object.
        return o instanceof PindaoInfo && id != null && id.equals(((PindaoInfo) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, and otherwise the id's hash is used.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int compareTo(PindaoInfo other) {
        if (top_pindao != other.top_pindao) {
            // The higher top_pindao sorts first: for values 1 and 0 this returns -1, so the
            // channel with 1 comes earlier.
            return top_pindao > other.top_pindao ? -1 : 1;
        }
        // Ties are broken by the newer create_time first (200 against 100 gives -1); comparing
        // instead of subtracting keeps long differences from overflowing the int result.
        return create_time == other.create_time ? 0 : create_time > other.create_time ? -1 : 1;
    }
}
