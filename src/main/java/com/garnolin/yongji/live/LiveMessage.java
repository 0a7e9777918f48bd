/*
 * Is the mutable row model for the live chat list.
 */
package com.garnolin.yongji.live;

/**
 * A row of the live chat list.
 */
public class LiveMessage {
    private String type;
    private String nickname;
    private String message;
    private String headImg;
    /**
     * Has a setter but no getter here, so it is stored on the row without being read from it.
     */
    private int count;

    public String getType() {
        return type;
    }

    /**
     * Is set from the socket frame's type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Is the sender's avatar address.
     */
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
