/*
 * Butter Knife binding that looks up LiveActivity's seven @BindView views by id, assigns each to
 * its field, and clears them again on unbind.
 */
package com.garnolin.yongji.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garnolin.yongji.R;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent or the view is not of the given class; the
   * quoted field name is used in that error.
   */
  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", StandardGSYVideoPlayer.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.liveRecycle, "field 'recyclerView'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.liveBack, "field 'back'", ImageView.class);
    target.liveMsg = Utils.findRequiredViewAsType(source, R.id.liveMsg, "field 'liveMsg'", EditText.class);
    target.livePerson = Utils.findRequiredViewAsType(source, R.id.livePerson, "field 'livePerson'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.liveSubmit, "field 'submit'", TextView.class);
  }

  /**
   * Only one call is allowed: the first clears target, so a second finds it null and throws. Each
   * field is nulled so the activity keeps no view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.liveTitle = null;
    target.recyclerView = null;
    target.back = null;
    target.liveMsg = null;
    target.livePerson = null;
    target.submit = null;
  }
}
