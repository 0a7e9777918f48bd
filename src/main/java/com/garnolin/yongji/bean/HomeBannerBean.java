/*
 * Holds one recommend page banner with its image, link and content.
 */
package com.garnolin.yongji.bean;

/**
 * A banner of the recommend page.
 */
public class HomeBannerBean {
    private int id;
    /**
     * Lets callers pick a different tap action for each banner kind.
     */
    private int type;
    private String title;
    private String banner_img;
    /**
     * url and content are both optional, depending on the type.
     */
    private String url;
    private String content;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
