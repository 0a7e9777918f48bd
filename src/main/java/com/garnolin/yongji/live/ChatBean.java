/*
 * Outgoing socket payload that LiveActivity serializes with GsonUtils.toJson for joins ("connect")
 * and chat ("message"); its fields have no accessors.
 */
package com.garnolin.yongji.live;

public class ChatBean {
    private String headImg;
    private int liveId;
    private String type;
    private String nickname;
    private String text;

    public ChatBean(String headImg, int liveId, String type, String nickname, String text) {
        this.headImg = headImg;
        this.liveId = liveId;
        this.type = type;
        this.nickname = nickname;
        this.text = text;
    }
}
