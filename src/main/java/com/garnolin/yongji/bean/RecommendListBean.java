/*
 * Holds one recommended column as parsed data: a name, an icon string and a list of item records,
 * each with numeric ids, counters and flag fields plus text fields. Accessors only read and write
 * fields; nothing checks or derives a value. column_name and icon have getters but no setters, so
 * outside code cannot assign them through a method.
 */
package com.garnolin.yongji.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended column with its news; created_at is in seconds, cover is set for videos.
 */
public class RecommendListBean implements Serializable {
    private String column_name;
    private String icon;
    /**
     * The element type resolves to the nested NewsBean below, not the top-level NewsBean in this
     * package, because a member type shadows a same-package class of the same name.
     */
    private List<NewsBean> news;

    public String getColumn_name() {
        return column_name;
    }

    public String getIcon() {
        return icon;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    /**
     * Static, so items are created without an outer RecommendListBean. Some fields have only a
     * setter (cid, content, status, is_comments, is_review, is_top, send_user), and cover has only
     * a getter.
     */
    public static class NewsBean {
        private int id;
        private int cid;
        private String title;
        private String content;
        private String thumbnail;
        private String cover;
        private int views;
        private String news_time;
        /**
         * Kept as a 32-bit int, so its value must fit in the int range.
         */
        private int created_at;
        private int show_status;
        private int status;
        private int is_comments;
        private int is_review;
        private int is_top;
        private String send_user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCover() {
            return cover;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public String getNews_time() {
            return news_time;
        }

        public void setNews_time(String news_time) {
            this.news_time = news_time;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getShow_status() {
            return show_status;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIs_comments(int is_comments) {
            this.is_comments = is_comments;
        }

        public void setIs_review(int is_review) {
            this.is_review = is_review;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setSend_user(String send_user) {
            this.send_user = send_user;
        }
    }
}
