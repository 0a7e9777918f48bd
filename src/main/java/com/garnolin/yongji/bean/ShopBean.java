/*
 * Holds the shop page address.
 */
package com.garnolin.yongji.bean;

/**
 * Address of the shop page.
 */
public class ShopBean {
    /**
     * Is opened as given.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
