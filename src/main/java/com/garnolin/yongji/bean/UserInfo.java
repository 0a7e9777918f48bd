/*
 * Holds the logged-in user's nickname and avatar.
 */
package com.garnolin.yongji.bean;

/**
 * The logged-in user's name and avatar.
 */
public class UserInfo {
    private String nickname;
    /**
     * The avatar is kept as a string.
     */
    private String thumb;

    public String getNickname() {
        return nickname;
    }

    public String getThumb() {
        return thumb;
    }
}
