/*
 * Holds one page of videos.
 */
package com.garnolin.yongji.bean;

import java.util.List;

/**
 * One page of videos; created_at is in seconds.
 */
public class VideoListBean {
    /**
     * Is null if the "list" key is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Carries id, title and cover for a row.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String cover;
        /**
         * Is int seconds, so convert with 1000L when formatting a date to avoid int overflow.
         */
        private int created_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getCreated_at() {
            return created_at;
        }
    }
}
