/*
 * Holds one culture centre banner: its image, title, link and content.
 */
package com.garnolin.yongji.bean;

/**
 * A banner of the culture centre home page.
 */
public class CultureBannerBean {
    private int id;
    private String title;
    /**
     * The image comes as a string and is kept as given.
     */
    private String banner_img;
    /**
     * Can be the target that a tap opens.
     */
    private String url;
    private String content;

    public int getId() {
        return id;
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
