/*
 * Holds one 专栏 column.
 */
package com.garnolin.yongji.bean;

/**
 * A 专栏 column; created_at is shown as given.
 */
public class ZhuanlanBean {
    /**
     * Identifies the column.
     */
    private int id;
    private String tname;
    private String thumb;
    /**
     * Unlike other beans, this is a String, so it is shown as given rather than converted from
     * seconds.
     */
    private String created_at;

    public int getId() {
        return id;
    }

    public String getTname() {
        return tname;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCreated_at() {
        return created_at;
    }
}
