// Stand-in for com.umeng.socialize.ShareAction (Umeng share, not served): no platform client is
// installed, so share() and open() report an error to the listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Umeng's share opens the chosen platform's client, but here onStart and onError always follow
     * at once.
     */
    public void share() {
        listener.onStart(platform);
        listener.onError(platform, new Throwable("没有安装" + platform.clientName + "客户端"));
    }

    public void open() {
        listener.onError(null, new Throwable("没有安装可分享的客户端"));
    }
}
