/*
 * Holds the collect state of one news item.
 */
package com.garnolin.yongji.bean;

/**
 * Detail of one news item; is_collection 1 means the user collected it.
 */
public class NewsDetail {
    /**
     * TestActivity.initData sets the icon to collected only when this is 1.
     */
    private int is_collection;

    public int getIs_collection() {
        return is_collection;
    }
}
