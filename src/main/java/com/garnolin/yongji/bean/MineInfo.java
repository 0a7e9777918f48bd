/*
 * Holds the Mine page profile together with the share settings the server sends.
 */
package com.garnolin.yongji.bean;

/**
 * Profile shown on the Mine page, with the share settings.
 */
public class MineInfo {
    private String thumb;
    private String nickname;
    private String phone;
    /**
     * Is an int score, 0 when the key is missing.
     */
    private int integral;
    /**
     * The four share fields travel with the profile, so the share action needs no separate
     * request.
     */
    private String shareTitle;
    private String shareDetail;
    private String shareUrl;
    /**
     * The key is spelled sharePlatFormTyp, so renaming the field would stop Gson from filling it.
     */
    private String sharePlatFormTyp;

    public String getThumb() {
        return thumb;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getIntegral() {
        return integral;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDetail() {
        return shareDetail;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharePlatFormTyp() {
        return sharePlatFormTyp;
    }
}
