/*
 * Holds one home category tab as an id and a label.
 */
package com.garnolin.yongji.bean;

/**
 * A home page category tab.
 */
public class HomeTopBean {
    /**
     * The id is passed back to fetch that tab's list.
     */
    private int id;
    private String cate_name;

    public int getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
