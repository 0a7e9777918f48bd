/*
 * Finds the two views WelcomeActivity needs in its layout, assigns them to its fields, and sets
 * them back to null on unbind.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // The target reference is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.skip = null;
  }
}
