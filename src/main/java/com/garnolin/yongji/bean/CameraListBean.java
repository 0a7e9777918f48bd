/*
 * Holds one page of the feed as a list of posts, each carrying its poster's nickname and avatar.
 * Gson fills the list and the nested types by field name, so field names must match the JSON keys.
 */
package com.garnolin.yongji.bean;

import java.util.List;

/**
 * One page of the 拍客 feed.
 */
public class CameraListBean {
    /**
     * Is null if the reply has no "list" key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String content;
        /**
         * All of the post's images come as a single string.
         */
        private String imgs;
        /**
         * The count arrives as its own field and is not derived from imgs.
         */
        private int img_count;
        private int status;
        /**
         * Is null when the reply omits "user_info", so callers should check it before reading a
         * nickname.
         */
        private UserInfoBean user_info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }

        public int getImg_count() {
            return img_count;
        }

        public int getStatus() {
            return status;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * Carries only the nickname and avatar that a feed row needs.
         */
        public static class UserInfoBean {
            private String nickname;
            private String thumb;

            public String getNickname() {
                return nickname;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
