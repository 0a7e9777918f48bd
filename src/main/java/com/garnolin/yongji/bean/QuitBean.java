/*
 * Is the outgoing frame sent on leaving a live room.
 */
package com.garnolin.yongji.bean;

/**
 * Live socket frame sent on leaving a live room (type "out").
 */
public class QuitBean {
    /**
     * There are no getters, so the values are set only through the constructor.
     */
    private String type;
    private String liveId;
    private String text;
    private String nickname;
    private String headImg;

    /**
     * Argument order is type, liveId, text, nickname, headImg, and swapping the strings compiles
     * without error.
     */
    public QuitBean(String type, String liveId, String text, String nickname, String headImg) {
        this.type = type;
        this.liveId = liveId;
        this.text = text;
        this.nickname = nickname;
        this.headImg = headImg;
    }
}
