/*
 * Holds one tourism column with its news, the same shape as SixPlatformBean.
 */
package com.garnolin.yongji.bean;

import java.util.List;

/**
 * A tourism column with its news.
 */
public class TourismListBean {
    /**
     * Identifies the column.
     */
    private int id;
    private String column_name;
    private List<NewsBean> news;

    public int getId() {
        return id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    /**
     * Is a separate nested type from SixPlatformBean.NewsBean, even though its fields match.
     */
    public static class NewsBean {
        private int id;
        private String title;
        private String thumbnail;
        private int views;
        private String news_time;
        /**
         * Is an int flag passed through as given.
         */
        private int show_status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getViews() {
            return views;
        }

        public String getNews_time() {
            return news_time;
        }

        public int getShow_status() {
            return show_status;
        }
    }
}
