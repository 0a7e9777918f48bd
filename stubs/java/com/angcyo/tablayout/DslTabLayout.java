// Stand-in for com.angcyo.tablayout.DslTabLayout (DslTabLayout library, not served): a horizontal
// row whose XML children are the tabs; a tap selects a tab, moves the pager and notifies the config.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DslTabLayout extends LinearLayout {
    private final DslTabLayoutConfig config = new DslTabLayoutConfig();
    private ViewPagerDelegate viewPagerDelegate;
    private int currentItem = -1;

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v), true));
    }

    public void setupViewPager(ViewPagerDelegate viewPagerDelegate) {
        this.viewPagerDelegate = viewPagerDelegate;
    }

    public void configTabLayoutConfig(Function1<DslTabLayoutConfig, Unit> action) {
        action.invoke(config);
    }

    public void setCurrentItem(int index, boolean notify) {
        int fromIndex = currentItem;
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (viewPagerDelegate != null) {
            viewPagerDelegate.onSetCurrentItem(viewPagerDelegate.onGetCurrentItem(), index);
        }
        if (notify && config.onSelectIndexChange != null) {
            config.onSelectIndexChange.invoke(fromIndex, Collections.singletonList(index), fromIndex == index);
        }
    }

    /**
     * Empty here; in the DslTabLayout library this moves the tab indicator along with the page
     * scroll.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (position != currentItem) {
            setCurrentItem(position, true);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
