/*
 * Holds one image string field with a plain getter and setter.
 */
package com.garnolin.yongji.bean;

public class SpecialTip {
    private String special_img;

    public String getSpecial_img() {
        return special_img;
    }

    public void setSpecial_img(String special_img) {
        this.special_img = special_img;
    }
}
