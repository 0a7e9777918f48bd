/*
 * Holds the login reply.
 */
package com.garnolin.yongji.bean;

/**
 * Login reply: user id and token.
 */
public class UserInfoBean {
    private int id;
    /**
     * The token is what other calls read back from shared preferences under the key "token".
     */
    private String token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
