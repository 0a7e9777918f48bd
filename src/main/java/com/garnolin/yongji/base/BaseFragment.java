/*
 * Base for the app's fragments. onCreateView inflates the getLayoutId layout without attaching it,
 * binds views to it and stores the context. It then calls initView, initData and loadData in that
 * order and returns the view. onCreate asks for the instance to be retained across configuration
 * changes.
 */
package com.garnolin.yongji.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 碎片基类
 */

public abstract class BaseFragment extends Fragment {

    private View mContentView;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定布局
        mContentView = inflater.inflate(getLayoutId(), container,false);
        // Binding reads the view through getContentView, so it only works after the inflation
        // above.
        ButterKnife.bind(this,getContentView());
        mContext = getContext();
        initView();
        initData(savedInstanceState);
        // 加载数据
        loadData();

        return mContentView;
    }

    //布局id
    public abstract int getLayoutId();

    public View getContentView(){
        return mContentView;
    }
    // 初始化一些控件的监听,得到引用后的操作在这里
    public abstract void initView();

    //初始化一些值
    public abstract void initData(Bundle savedInstanceState);
    // 在这里实现Fragment数据的加载
    public abstract void loadData();

    public Context getMContext() {
        return mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This is requested before super.onCreate, on every creation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }
}
