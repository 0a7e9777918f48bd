/*
 * Holds the result of the collect toggle call.
 */
package com.garnolin.yongji.bean;

/**
 * Reply of the news collect toggle; status 1 means collected.
 */
public class CallectionBean {
    /**
     * TestActivity shows the collected icon only when this is 1, and the uncollected icon for any
     * other value.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
