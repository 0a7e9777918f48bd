/*
 * Holds a reply about an uploaded file.
 */
package com.garnolin.yongji.bean;

/**
 * An uploaded file's name and address.
 */
public class UploadBean {
    private String filename;
    /**
     * Is the address of the stored file.
     */
    private String url;

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }
}
