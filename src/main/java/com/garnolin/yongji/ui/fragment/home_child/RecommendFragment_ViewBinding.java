/*
 * Binds the nine views that RecommendFragment declares with @BindView. Each id is looked up in the
 * inflated layout and cast to the field's type, and unbind undoes the binding. A missing id or a
 * view of another type makes the lookup throw, with the field named in the message. unbind clears
 * target before nulling every bound field, so a second call throws instead of running again.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnolin.yongji.R;
import com.zhpan.bannerview.BannerViewPager;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Lookups run in this order, and the first one that throws ends the constructor, leaving later
    // fields unset.
    target.banner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, "field 'banner'", BannerViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_first_recycle, "field 'recyclerView'", RecyclerView.class);
    target.specialRecycle = Utils.findRequiredViewAsType(source, R.id.specialRecycle, "field 'specialRecycle'", RecyclerView.class);
    target.dangjian = Utils.findRequiredViewAsType(source, R.id.dangjian, "field 'dangjian'", RadioButton.class);
    target.jiceng = Utils.findRequiredViewAsType(source, R.id.jiceng, "field 'jiceng'", RadioButton.class);
    target.zhengwu = Utils.findRequiredViewAsType(source, R.id.zhengwu, "field 'zhengwu'", RadioButton.class);
    target.lvyou = Utils.findRequiredViewAsType(source, R.id.lvyou, "field 'lvyou'", RadioButton.class);
    target.recommendMedia = Utils.findRequiredViewAsType(source, R.id.recommend_media, "field 'recommendMedia'", RelativeLayout.class);
    target.recommendCulture = Utils.findRequiredViewAsType(source, R.id.recommend_culture, "field 'recommendCulture'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.specialRecycle = null;
    target.dangjian = null;
    target.jiceng = null;
    target.zhengwu = null;
    target.lvyou = null;
    target.recommendMedia = null;
    target.recommendCulture = null;
  }
}
