/*
 * Shows a pull-to-refresh list of camera posts from getCameraList, limit items per page. loadData
 * fetches page one and replaces the list, and getMoreData fetches the next page and appends it.
 * Both stop their refresh or load-more animation on success and on failure. The listBeans object
 * is shared with CameraAdapter and changed in place. A tap on a post or on the submit button goes
 * to LoginActivity when no token is stored. Otherwise it opens the detail page in TestActivity, or
 * UploadCameraActivity for the button.
 */
package com.garnolin.yongji.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.CameraListBean;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.activity.UploadCameraActivity;
import com.garnolin.yongji.ui.adapter.CameraAdapter;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends BaseFragment implements View.OnClickListener {
    /**
     * newInstance hands back this one instance every time, so its fields and list outlive a single
     * showing of the screen.
     */
    private static CameraFragment cameraFragment;
    private CameraAdapter cameraAdapter;
    private String token;
    private List<CameraListBean.ListBean> listBeans;
    /**
     * page is one-based and counts the pages loaded so far. limit is the page size sent to the
     * server and also the size used to detect a full page.
     */
    private int page = 1;
    private int limit = 20;

    public static CameraFragment newInstance() {
        if (cameraFragment == null) {
            cameraFragment = new CameraFragment();
        }
        return cameraFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admonition;
    }

    @BindView(R.id.camera_submit)
    Button submit;
    @BindView(R.id.camera_class)
    RelativeLayout classroom;
    @BindView(R.id.camera_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.title_left_image)
    ImageView back;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.camera_refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The token is read once for the list requests. The click handlers read storage again when
        // they run.
        token = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
        classroom.setOnClickListener(this);
        submit.setOnClickListener(this);
        title.setText("拍客");
        back.setVisibility(View.GONE);

        listBeans = new ArrayList<>();
        // The cast holds because listBeans was just created as an ArrayList. From here on, the
        // adapter and this fragment share the same list object.
        cameraAdapter = new CameraAdapter((ArrayList<CameraListBean.ListBean>) listBeans, requireActivity());
        cameraAdapter.setOnItemClickListener(new CameraAdapter.OnItemClickListener() {  //接口回调
            @Override
            public void onItemClick(int position) {
                // Storage is checked at click time, so a login completed after initView counts at
                // once.
                if (SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString().equals("")) {
                    ToastUtil.shortToast(requireActivity(), "请登录后查看");
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    TestActivity.loadUrl(requireActivity(), "http://media.example/paike/detail?id=" + listBeans.get(position).getId(), listBeans.get(position).getTitle(), listBeans.get(position).getId() + "");
                }
            }
        });
        recyclerView.setAdapter(cameraAdapter);
        // Turns off nested scrolling for the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();

            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A full last page means more may exist. With page 2 and limit 20, exactly 40
                // items trigger a fetch, while 37 show the toast and close the footer at once.
                if (listBeans.size() == (page * limit)) {
                    getMoreData();
                } else {
                    ToastUtil.shortToast(requireActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                }

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only if already resumed. Before that, onResume does the load.
        if (isVisibleToUser && isResumed()) {
            loadData();
        }
    }

    public void getMoreData() {
        // page is raised before the request so the call asks for the next page.
        page++;
        NetBuild.service().getCameraList(token, String.valueOf(page), String.valueOf(limit)).enqueue(new BaseCallBack<CameraListBean>() {
            @Override
            public void success(BaseRes<CameraListBean> res) {

                // Appends to the shared list in place, then setData redraws with that same list.
                listBeans.addAll(res.result.getList());
                cameraAdapter.setData(listBeans);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void fail(String msg) {
                // The page was not added, so the next load-more asks for it again.
                page--;
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void loadData() {
        // Resetting page to 1 keeps the load-more size check in step, since after success the list
        // holds only the first page.
        page = 1;
        NetBuild.service().getCameraList(token, String.valueOf(page), String.valueOf(limit)).enqueue(new BaseCallBack<CameraListBean>() {
            @Override
            public void success(BaseRes<CameraListBean> res) {

                // The list is cleared only once new data has arrived, so old items stay visible
                // during the request and a failure leaves them untouched.
                listBeans.clear();
                listBeans.addAll(res.result.getList());
                cameraAdapter.setData(listBeans);
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String msg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, for example when coming back from
        // UploadCameraActivity or LoginActivity.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_submit: {
                // This local token hides the field and is read again here, so a login since
                // initView takes effect.
                String token = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();

                if (token == null || token.equals("")) {
                    ToastUtil.shortToast(requireActivity(), "请先登录");
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(requireActivity(), UploadCameraActivity.class));
                }
            }
            break;

        }
    }

}
