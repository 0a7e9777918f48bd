/*
 * Holds a key/value pair that Gson fills from a web page message.
 */
package com.garnolin.yongji.bean;

/**
 * A key/value pair sent by the web page to be saved locally.
 */
public class CacheData {
    /**
     * There are no setters, so the values come only from deserialization.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
