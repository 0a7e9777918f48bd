/*
 * Looks up the refresh layout and the list by id in the inflated view, casts each to its type, and
 * writes them into the fragment's package-private fields; unbind sets both back to null.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnolin.yongji.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Rejects a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
