/*
 * Holds a chat frame from the live socket.
 */
package com.garnolin.yongji.bean;

/**
 * Live socket chat frame.
 */
public class MessageBean {
    /**
     * Is read first to tell chat frames from the join frames that ConnectMessage holds.
     */
    private String type;
    private String message;
    private String nickname;
    /**
     * Is the sender's avatar.
     */
    private String headImg;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }
}
