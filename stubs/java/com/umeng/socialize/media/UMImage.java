// Stand-in for com.umeng.socialize.media.UMImage (Umeng share, not served): a share thumbnail from a
// resource or a URL; nothing is sent, so it holds nothing.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
