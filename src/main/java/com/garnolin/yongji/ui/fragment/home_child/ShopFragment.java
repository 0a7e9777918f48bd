/*
 * Shop tab that only supplies its layout id; its data, view and load hooks do nothing.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.os.Bundle;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;

public class ShopFragment extends BaseFragment {

    private static ShopFragment shopFragment;

    public static ShopFragment newInstance() {
        // Created on the first call and reused afterwards, so every caller receives the same
        // fragment object.
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
        }
        return shopFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
       
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }
}
