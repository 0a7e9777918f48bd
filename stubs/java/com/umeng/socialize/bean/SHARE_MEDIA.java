// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share, not served): the platforms the app
// shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four of Umeng's share platforms are defined here.
     */
    WEIXIN("微信"), WEIXIN_CIRCLE("微信"), QQ("QQ"), SINA("微博");

    public final String clientName;

    SHARE_MEDIA(String clientName) {
        this.clientName = clientName;
    }
}
