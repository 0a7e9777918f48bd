/*
 * Holds one culture centre activity with its time window and sign-up counts.
 */
package com.garnolin.yongji.bean;

/**
 * An activity on the culture centre home page; times are in seconds.
 */
public class CultureHomeBean {
    private int id;
    private String title;
    private String thumb;
    private String content;
    /**
     * Both times are int seconds, so multiply by 1000L (a long) to get milliseconds: 1,600,000,000
     * × 1000 done in int arithmetic overflows.
     */
    private int start_time;
    private int end_time;
    /**
     * number and sign_number are separate counts, and nothing here compares them.
     */
    private int number;
    private int sign_number;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getNumber() {
        return number;
    }

    public int getSign_number() {
        return sign_number;
    }
}
