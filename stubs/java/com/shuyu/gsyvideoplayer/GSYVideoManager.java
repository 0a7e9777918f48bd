// Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer, not served): no player
// holds anything, so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    /**
     * Empty here; in GSYVideoPlayer this releases the player and the video it plays.
     */
    public static void releaseAllVideos() {
    }
}
