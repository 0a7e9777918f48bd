/*
 * Holds the login reply in one of two shapes.
 */
package com.garnolin.yongji.bean;

/**
 * WeChat login reply: id and token, or the profile to bind (code 201).
 */
public class WxLogBean {
    private int id;
    /**
     * When token is present the login is done; otherwise openid, nickname, headimgurl and unionid
     * describe the account waiting to be bound.
     */
    private String token;
    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * Is a separate identifier from openid.
     */
    private String unionid;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
