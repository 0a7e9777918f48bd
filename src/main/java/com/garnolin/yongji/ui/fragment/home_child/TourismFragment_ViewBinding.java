/*
 * Fills the fragment's two package-private RecyclerView fields from the inflated view by id, with
 * each view required and cast to RecyclerView, and clears them again on unbind.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class TourismFragment_ViewBinding implements Unbinder {
  private TourismFragment target;

  public TourismFragment_ViewBinding(TourismFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tourism_recycle, "field 'recyclerView'", RecyclerView.class);
    target.titleRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'titleRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TourismFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleRecycle = null;
  }
}
