/*
 * Carries the login token out to a web page.
 */
package com.garnolin.yongji.bean;

/**
 * The login token handed to the web page.
 */
public class SendUser {
    /**
     * Is write-only, set through setToken before serialization.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
