/*
 * Holds the latest version info.
 */
package com.garnolin.yongji.bean;

/**
 * Latest app version; force 1 means the update is required.
 */
public class VersionBean {
    /**
     * Is a string, so ordering versions needs parsing first.
     */
    private String version_number;
    private String url;
    /**
     * Only 1 means the update is required; any other value leaves it optional.
     */
    private int force;

    public String getVersion_number() {
        return version_number;
    }

    public String getUrl() {
        return url;
    }

    public int getForce() {
        return force;
    }
}
