/*
 * Connects CultureHomeFragment's view fields to the views of an inflated layout, and disconnects
 * them later. The constructor looks up each id under source, checks that the view has the expected
 * type and stores it on the target. unbind sets every one of those fields back to null and drops
 * the target, so it can succeed only once per binding.
 */
package com.garnolin.yongji.ui.fragment.culture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garnolin.yongji.R;
import com.zhpan.bannerview.BannerViewPager;

public class CultureHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were bound; it becomes null once unbind has run.
   */
  private CultureHomeFragment target;

  public CultureHomeFragment_ViewBinding(CultureHomeFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a missing view or a view of the wrong type is
    // reported against the field it was meant for.
    target.banner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, "field 'banner'", BannerViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_first_recycle, "field 'recyclerView'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.cultural_more, "field 'more'", TextView.class);
    target.guangrong = Utils.findRequiredViewAsType(source, R.id.guangrong, "field 'guangrong'", RadioButton.class);
    target.zhiyuanzhe = Utils.findRequiredViewAsType(source, R.id.zhiyuanzhe, "field 'zhiyuanzhe'", RadioButton.class);
    target.geren = Utils.findRequiredViewAsType(source, R.id.GEREN, "field 'geren'", RadioButton.class);
    target.liuda = Utils.findRequiredViewAsType(source, R.id.liuda, "field 'liuda'", RadioButton.class);
    target.qiuzhu = Utils.findRequiredViewAsType(source, R.id.middle_1, "field 'qiuzhu'", ImageView.class);
    target.zhaomu = Utils.findRequiredViewAsType(source, R.id.middle_2, "field 'zhaomu'", ImageView.class);
    target.zuzhi = Utils.findRequiredViewAsType(source, R.id.middle_3, "field 'zuzhi'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CultureHomeFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fields such as banner are null, so any callback that reads them later has to
    // allow for that.
    target.banner = null;
    target.recyclerView = null;
    target.more = null;
    target.guangrong = null;
    target.zhiyuanzhe = null;
    target.geren = null;
    target.liuda = null;
    target.qiuzhu = null;
    target.zhaomu = null;
    target.zuzhi = null;
    target.refreshLayout = null;
  }
}
