/*
 * Links MainActivity's viewPager and tabLayout fields to the views with those ids under a root
 * view, and clears them on unbind.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.garnolin.yongji.R;
import com.garnolin.yongji.ui.weiget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the activity window's decor view is used, so the ids are searched across
    // the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity source, View root) {
    this.target = source;

    // A missing id or a view of the wrong type throws, and the quoted field name appears in the
    // error.
    source.viewPager = Utils.findRequiredViewAsType(root, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    source.tabLayout = Utils.findRequiredViewAsType(root, R.id.tabLayout, "field 'tabLayout'", DslTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
