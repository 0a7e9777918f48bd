// Stand-in for com.angcyo.tablayout.ViewPagerDelegate (DslTabLayout library, not served): lets the
// tab layout read and move the pager.
package com.angcyo.tablayout;

public interface ViewPagerDelegate {
    int onGetCurrentItem();

    void onSetCurrentItem(int fromIndex, int toIndex);
}
