/*
 * Lists news items of one category in pages with pull-to-refresh and pull-up loading, using
 * newsList(type, page, limit). Being shown while resumed or pulling down runs loadData, which
 * restarts at page 1 and replaces the items; pulling up runs getMoreData, which adds the next page
 * only if the list exactly fills the pages fetched. The list, adapter and page counter are shared
 * by both loads, and the list and adapter only exist once initView has run. A tap opens the item's
 * detail page through TestActivity.loadUrl using its id.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.os.Bundle;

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
import com.garnolin.yongji.bean.NewsListBean;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.adapter.HomeUniversalAdapter;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OperaFragment extends BaseFragment {
    /**
     * One instance per process: created on the first newInstance call and reused afterwards.
     */
    private static OperaFragment operaFragment;
    private HomeUniversalAdapter adapter;
    /**
     * Built in initView and given to the adapter; loads edit it in place.
     */
    private List<NewsListBean.ListBean> listBeans;
    /**
     * Last page requested, from 1; reset by loadData and advanced by getMoreData.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Static, so the type from the latest newInstance call applies to the shared instance.
     */
    static int type;

    public static OperaFragment newInstance(int type) {
        if (operaFragment == null) {
            operaFragment = new OperaFragment();
        }
        OperaFragment.type = type;
        return operaFragment;
    }

    @BindView(R.id.opera_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.opera_refresh)
    SmartRefreshLayout refreshLayout;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when the fragment is both visible and resumed.
        if (isVisibleToUser && isResumed()) {
            loadData();
        }
    }

    @Override
    public void initView() {
        listBeans = new ArrayList<>();
        adapter = new HomeUniversalAdapter(listBeans, requireActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Indexes listBeans with the adapter position, valid because the adapter holds the same
        // list.
        adapter.setOnItemClick(new HomeUniversalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
                TestActivity.loadUrl(requireActivity(),"http://portal.example/news/detail?id="+listBeans.get(position).getId(),"新闻详情页",String.valueOf(listBeans.get(position).getId()));
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // For limit 20: page 1 giving 20 items means 20 == 1 × 20, so page 2 is requested; 8 more
        // make 28 ≠ 40, so the next pull stops with a toast.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // only a completely filled last page means more data may follow
                if (listBeans.size() == page * limit) {
                    getMoreData();
                } else {
                    ToastUtil.shortToast(requireActivity(), "没有更多数据了");
                    // No request runs here, so the footer is stopped directly.
                    refreshLayout.finishLoadMore();
                }


            }
        });

    }

    public void getMoreData() {
        // Advanced before the call so the request names the next page.
        page++;
        NetBuild.service().newsList(String.valueOf(type), String.valueOf(page), String.valueOf(limit)).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                refreshLayout.finishLoadMore();
                listBeans.addAll(res.result.getList());
                // Detaching and reattaching the adapter makes the RecyclerView drop its current
                // item views and rebuild them from the adapter, unlike loadData, which only calls
                // setData.
                recyclerView.setAdapter(null);
                recyclerView.setAdapter(adapter);
                adapter.setData(listBeans);
            }

            @Override
            public void fail(String msg) {
                // the page was not loaded, so step back to allow retrying it
                page--;
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void loadData() {
        // Starts again from page 1 so the load-more check counts one page.
        page = 1;
        NetBuild.service().newsList(String.valueOf(type), String.valueOf(page), String.valueOf(limit)).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                refreshLayout.finishRefresh();
                // Cleared first so a refresh replaces the items instead of appending to them.
                listBeans.clear();
                listBeans.addAll(res.result.getList());
                adapter.setData(listBeans);
            }

            @Override
            public void fail(String msg) {
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_opera;
    }
}
