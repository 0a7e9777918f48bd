/*
 * Fragment that supplies BaseFragment with the fragment_secondary layout and keeps an integer type
 * from its constructor; its view, data and bundle hooks do nothing.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.os.Bundle;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;

public class SecondaryFragment extends BaseFragment{
    /**
     * Stays -1 when the fragment is built through the no-argument constructor.
     */
    private int type=-1;

    public SecondaryFragment() {
    }

    public SecondaryFragment(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_secondary;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle bundle) {

    }
}
