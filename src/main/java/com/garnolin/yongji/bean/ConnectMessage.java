/*
 * Holds a live socket frame carrying a joiner's nickname and the online count.
 */
package com.garnolin.yongji.bean;

/**
 * Live socket frame telling who joined and how many are online.
 */
public class ConnectMessage {
    /**
     * Frames are told apart by type before this class is chosen.
     */
    private String type;
    private String nickname;
    /**
     * Defaults to 0 when the frame omits the key.
     */
    private int count;

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCount() {
        return count;
    }
}
