/*
 * Holds a replay with its video address, cover and comment list. Each comment carries its own
 * nickname and avatar, so rows are drawn without extra lookups.
 */
package com.garnolin.yongji.bean;

import java.util.List;

/**
 * A live replay with its comments.
 */
public class ReplayBean {
    private int id;
    private String introduction;
    private String cover;
    /**
     * Is the replay's video address.
     */
    private String remand_url;
    /**
     * Is null if the reply has no "comments" key, so check before iterating.
     */
    private List<CommentsBean> comments;

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCover() {
        return cover;
    }

    public String getRemand_url() {
        return remand_url;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Each element pairs the comment text with the commenter.
     */
    public static class CommentsBean {
        private String comments;
        private UserInfoBean user_info;

        public String getComments() {
            return comments;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * This class is nested separately from CameraListBean's type of the same name, so the two
         * are not interchangeable.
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
