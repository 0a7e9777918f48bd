/*
 * Binds SecondaryFragment's recyclerView and refreshLayout by id from the inflated layout and
 * clears both on unbind. A second unbind throws, because target is already null.
 */
package com.garnolin.yongji.ui.fragment.culture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnolin.yongji.R;

public class SecondaryFragment_ViewBinding implements Unbinder {
  private SecondaryFragment target;

  public SecondaryFragment_ViewBinding(SecondaryFragment target, View source) {
    this.target = target;

    // Both ids must be present in the layout with the stated types, otherwise the lookup fails and
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SecondaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
