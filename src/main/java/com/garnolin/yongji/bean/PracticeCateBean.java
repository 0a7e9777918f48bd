/*
 * Holds one culture centre category tab.
 */
package com.garnolin.yongji.bean;

/**
 * A culture centre category tab.
 */
public class PracticeCateBean {
    /**
     * The id selects that tab's content.
     */
    private int id;
    private String cname;

    public int getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }
}
