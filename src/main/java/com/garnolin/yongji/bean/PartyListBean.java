/*
 * Holds one 课堂 row as a title and a time.
 */
package com.garnolin.yongji.bean;

/**
 * A row of the 课堂 list.
 */
public class PartyListBean {
    private String title;
    /**
     * The time is a string shown as given.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
