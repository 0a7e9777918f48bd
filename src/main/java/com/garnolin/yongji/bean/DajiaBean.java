/*
 * Holds a strip entry made of an image and a link.
 */
package com.garnolin.yongji.bean;

/**
 * An entry of the home page dajia strip.
 */
public class DajiaBean {
    private String thumb;
    /**
     * Is used as given, with no check here.
     */
    private String link_url;

    public String getThumb() {
        return thumb;
    }

    public String getLink_url() {
        return link_url;
    }
}
