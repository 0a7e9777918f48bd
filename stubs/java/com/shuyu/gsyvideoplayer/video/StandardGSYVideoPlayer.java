// Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (GSYVideoPlayer, not served): a
// plain frame with a thumbnail slot, a back and a fullscreen button; it keeps the URL but plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumb;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only the URL is kept here; the library also applies the title and the cache choice.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
    }

    public void setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
    }

    /**
     * Only logs here; in GSYVideoPlayer this starts preparing and playing the set URL.
     */
    public void startPlayLogic() {
        Log.i("GSYVideoPlayer", "no video player here, not playing " + url);
    }

    public void onVideoPause() {
    }

    /**
     * Opens nothing here, unlike the library, which moves playback into a fullscreen player.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    }
}
