/*
 * Holds one special topic.
 */
package com.garnolin.yongji.bean;

/**
 * A special topic; show_status 0 shows home_img, else img.
 */
public class SpecialBean {
    private int id;
    private String name;
    /**
     * Two images are kept so the caller can choose between them.
     */
    private String img;
    private String home_img;
    /**
     * When this is 0 the home_img is shown; any other value shows img.
     */
    private int show_status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getHome_img() {
        return home_img;
    }

    public int getShow_status() {
        return show_status;
    }
}
