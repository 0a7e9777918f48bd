/*
 * Supplies a fragment whose screen is the fragment_information layout, with no view setup, data
 * loading or saved-state handling of its own.
 */
package com.garnolin.yongji.ui.fragment;

import android.os.Bundle;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;

public class InformationFragment  extends BaseFragment {
    private static InformationFragment informationFragment;
    /**
     * Returns one shared instance kept in a static field, which is created on the first call.
     */
    public static InformationFragment newInstance() {
        if (informationFragment == null) {
            informationFragment = new InformationFragment();
        }
        return informationFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }
}
