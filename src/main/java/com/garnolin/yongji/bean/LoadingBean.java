/*
 * Holds the splash image and how long it shows.
 */
package com.garnolin.yongji.bean;

import java.io.Serializable;

/**
 * Splash image and how many seconds it shows.
 */
public class LoadingBean implements Serializable {
    private int show_time;
    private String animation_img;

    public int getShow_time() {
        return show_time;
    }

    public String getAnimation_img() {
        return animation_img;
    }
}
