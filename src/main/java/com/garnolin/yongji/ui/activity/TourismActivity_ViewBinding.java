/*
 * Binds TourismActivity's four view fields from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. Each view is looked
 * up by id and checked against its expected type, and the field description is used in the error
 * if the view is missing. unbind works only once: it clears the target and the fields, and a
 * second call throws IllegalStateException.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class TourismActivity_ViewBinding implements Unbinder {
  private TourismActivity target;

  public TourismActivity_ViewBinding(TourismActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TourismActivity_ViewBinding(TourismActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tourism_recycle, "field 'recyclerView'", RecyclerView.class);
    target.titleRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'titleRecycle'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_mid_text, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_left_image, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TourismActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleRecycle = null;
    target.title = null;
    target.back = null;
  }
}
