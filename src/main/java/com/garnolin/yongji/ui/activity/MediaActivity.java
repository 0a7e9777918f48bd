/*
 * Shows the activity_media layout and does nothing else: no data loading, no view setup and no
 * network-change handling.
 */
package com.garnolin.yongji.ui.activity;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;

public class MediaActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    public void onNetChange(int netState) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_media;
    }

    @Override
    protected void initView() {

    }
}
