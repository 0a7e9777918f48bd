/*
 * Links a ViewPager and a DslTabLayout in both directions. As a page-change listener it forwards
 * scroll, selection and scroll-state events to the tab layout, so the tabs follow the pager. As
 * the tab layout's ViewPagerDelegate it reads and sets the pager's current item when a tab is
 * chosen.
 */
package com.garnolin.yongji.ui.weiget;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;

public class MyDelegate implements ViewPager.OnPageChangeListener, ViewPagerDelegate {

    private ViewPager viewPager;
    private DslTabLayout dslTabLayout;

    public MyDelegate(ViewPager viewPager, DslTabLayout dslTabLayout) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dslTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        dslTabLayout.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        dslTabLayout.onPageScrollStateChanged(state);
    }

    @Override
    public int onGetCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onSetCurrentItem(int currentItem, int updateIndex) {
        // Only moves to a neighbouring page are animated: going from 2 to 3 scrolls smoothly,
        // while going from 0 to 4 jumps straight to the target.
        viewPager.setCurrentItem(updateIndex, Math.abs(updateIndex - currentItem) <= 1);
    }

}
