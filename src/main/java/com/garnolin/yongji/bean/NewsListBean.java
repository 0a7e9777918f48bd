/*
 * Holds one page of a news column, with each row's flags and counters. Gson fills the rows by
 * field name.
 */
package com.garnolin.yongji.bean;

import java.util.List;

/**
 * One page of a news column; created_at is in seconds.
 */
public class NewsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /**
         * cid names the column the item belongs to.
         */
        private int cid;
        private String title;
        private String content;
        private String thumbnail;
        private int views;
        /**
         * news_time is a display string, while created_at is int seconds, so do not mix them in
         * date code.
         */
        private String news_time;
        private int created_at;
        /**
         * show_status, status, is_comments, is_review and is_top are int flags; only their 0 or 1
         * value is carried here, and their meaning is not.
         */
        private int show_status;
        private int status;
        private int is_comments;
        private int is_review;
        private int is_top;
        /**
         * Is a plain string, not a nested user object.
         */
        private String send_user;

        public int getId() {
            return id;
        }

        public int getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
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

        public int getCreated_at() {
            return created_at;
        }

        public int getShow_status() {
            return show_status;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_comments() {
            return is_comments;
        }

        public int getIs_review() {
            return is_review;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getSend_user() {
            return send_user;
        }
    }
}
