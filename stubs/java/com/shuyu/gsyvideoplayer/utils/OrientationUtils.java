// Stand-in for com.shuyu.gsyvideoplayer.utils.OrientationUtils (GSYVideoPlayer, not served): the
// player's rotation helper; nothing is rotated here.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
    }

    /**
     * Does nothing here, whereas GSYVideoPlayer's version turns the screen between portrait and
     * landscape.
     */
    public void resolveByClick() {
    }

    public void releaseListener() {
    }
}
