/*
 * Shows a column list loaded from the network. initData starts loadData, whose callback builds a
 * ZhuanlanAdapter over the returned list and attaches it to the recycler view, while a failure
 * shows a toast. newInstance returns one cached instance for the whole process.
 */
package com.garnolin.yongji.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.ZhuanlanBean;
import com.garnolin.yongji.ui.adapter.ZhuanlanAdapter;
import com.garnolin.yongji.utils.ToastUtil;

import java.util.List;

public class ZhuanlanFragment extends BaseFragment implements View.OnClickListener{

    private static ZhuanlanFragment zhuanlanFragment;

    /**
     * Every caller after the first receives the same fragment object.
     */
    public static ZhuanlanFragment newInstance() {
        if (zhuanlanFragment == null) {
            zhuanlanFragment = new ZhuanlanFragment();
        }
        return zhuanlanFragment;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhuanlan;
    }

    @Override
    public void initData(Bundle bundle) {
        loadData();
    }

    @Override
    public void initView() {

    }


    @Override
    public void loadData() {
        // Each successful call creates a new adapter over res.result, replacing whatever adapter
        // was attached before.
        NetBuild.service().zhuanlan().enqueue(new BaseCallBack<List<ZhuanlanBean>>() {
            @Override
            public void success(BaseRes<List<ZhuanlanBean>> res) {
                List<ZhuanlanBean> result = res.result;
                ZhuanlanAdapter zhuanlanAdapter = new ZhuanlanAdapter(result, getActivity());
                recyclerview.setAdapter(zhuanlanAdapter);
            }

            @Override
            public void fail(String error) {
                // Appending "" turns a null error into the text "null" rather than passing null to
                // the toast.
                ToastUtil.shortToast(getContext(),error+"");
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
