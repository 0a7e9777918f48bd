/*
 * Holds the details of a running stream, including its play address and cover.
 */
package com.garnolin.yongji.bean;

/**
 * Details of a running live stream.
 */
public class LiveDetailBean {
    private int id;
    /**
     * Is plain text shown below the player.
     */
    private String introduction;
    private String cover;
    /**
     * Is the address the player opens.
     */
    private String play_url;

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCover() {
        return cover;
    }

    public String getPlay_url() {
        return play_url;
    }
}
