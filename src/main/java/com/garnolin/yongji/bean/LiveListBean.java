/*
 * Holds one page of live list rows, each with a state that picks how the row behaves.
 */
package com.garnolin.yongji.bean;

import java.util.List;

/**
 * One page of the live list; state 1 coming, 2 live, 3 replay.
 */
public class LiveListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /**
         * 1 means coming, 2 live, 3 replay; other values are not defined here.
         */
        private int state;
        private String title;
        private String cover;
        /**
         * Is an int count of seconds.
         */
        private int created_at;
        /**
         * Has the same key name as ReplayBean's remand_url field.
         */
        private String remand_url;

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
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

        public String getRemand_url() {
            return remand_url;
        }
    }
}
