/*
 * Holds the comment text that the server sends back.
 */
package com.garnolin.yongji.bean;

/**
 * A replay comment as echoed by the server.
 */
public class CommentBean {
    /**
     * Has no setter, so the value comes only from JSON.
     */
    private String comments;

    public String getComments() {
        return comments;
    }
}
