/*
 * Placeholder fragment that inflates fragment_image, leaves its view, data and load hooks empty,
 * and is handed out as one shared instance.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.os.Bundle;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;

public class ImageFragment extends BaseFragment {
    private static ImageFragment imageFragment;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ImageFragment newInstance() {
        if (imageFragment == null) {
            imageFragment = new ImageFragment();
        }
        return imageFragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }
}
