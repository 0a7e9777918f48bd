/*
 * Is the fixed acknowledgement object returned to a web page.
 */
package com.garnolin.yongji.bean;

/**
 * Reply to the web page after a bridge call has been handled.
 */
public class H5ReturnBean {
    /**
     * Has no setter, so every instance serializes with code 200.
     */
    private int code = 200;
}
