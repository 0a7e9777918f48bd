/*
 * Binds ZhanboFragment's views for ButterKnife. The constructor finds the refresh layout and
 * recycler view by id in the inflated source view and assigns them to the fragment's fields, and
 * it fails if either view is missing or has the wrong type. unbind clears both fields and clears
 * its own target.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnolin.yongji.R;

public class ZhanboFragment_ViewBinding implements Unbinder {
  private ZhanboFragment target;

  public ZhanboFragment_ViewBinding(ZhanboFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhanboFragment target = this.target;
    // Because target is cleared below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
