/*
 * Binds the tabLayout, viewPager and search fields of HomeFragment to the views in its layout, and
 * clears those fields again on unbind.
 */
package com.garnolin.yongji.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garnolin.yongji.R;
import com.garnolin.yongji.ui.weiget.NoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is absent or the view has another class. The
    // quoted field name goes into that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.search = null;
  }
}
