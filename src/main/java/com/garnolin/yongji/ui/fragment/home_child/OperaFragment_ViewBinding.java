/*
 * Binds OperaFragment's recyclerView and refreshLayout to the opera ids in an inflated view and
 * clears both on unbind.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnolin.yongji.R;

public class OperaFragment_ViewBinding implements Unbinder {
  private OperaFragment target;

  public OperaFragment_ViewBinding(OperaFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text identifies the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.opera_recycle, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.opera_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OperaFragment target = this.target;
    // Target is cleared on the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
