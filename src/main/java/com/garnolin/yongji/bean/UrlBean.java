/*
 * Holds a page address sent by the server.
 */
package com.garnolin.yongji.bean;

/**
 * An H5 page address.
 */
public class UrlBean {
    /**
     * Has no setter, so it is filled only from JSON.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
