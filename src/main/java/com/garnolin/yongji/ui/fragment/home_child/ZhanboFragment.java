/*
 * Shows a paged, pull-to-refresh list of news items for one category, which it fetches with
 * newsList(type, page, limit). loadData starts again at page 1 and replaces the list, while
 * getMoreData asks for the next page and appends it. Both methods share listBeans, page and limit,
 * and listBeans is the same list object the adapter was built with. Data is loaded when the
 * fragment becomes visible while resumed, and on every pull-down. Tapping a row opens that item's
 * detail page in TestActivity, keyed by the item id.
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
import com.garnolin.yongji.ui.adapter.PartyAdapter;
import com.garnolin.yongji.ui.adapter.XiquAdapter;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhanboFragment extends BaseFragment {
    /**
     * Holds the most recently created instance, since each newInstance call overwrites it.
     */
    private static ZhanboFragment zhanboFragment;
    @BindView(R.id.video_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.video_recycle)
    RecyclerView recyclerView;
    /**
     * Category sent as the first newsList argument, converted to a string.
     */
    private int type;
    /**
     * Backing list handed to the adapter at construction, so clearing or appending here changes
     * what the adapter holds.
     */
    private List<NewsListBean.ListBean> listBeans;
    private XiquAdapter adapter;
    /**
     * One-based page number. getMoreData moves it forward before requesting and moves it back if
     * the request fails.
     */
    private int page=1;
    /**
     * Page size, also used by the load-more check to tell whether the last page came back full.
     */
    private int limit=20;


    /**
     * Keeps the type in the returned instance's arguments, from which initData reads it, so a
     * fragment the framework recreates keeps it.
     */
    public static ZhanboFragment newInstance(int type) {
        zhanboFragment = new ZhanboFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        zhanboFragment.setArguments(args);
        return zhanboFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The success callbacks touch refreshLayout and listBeans, so a visibility change that
        // arrives before the fragment is resumed does not start a load.
        if (isVisibleToUser && isResumed()) {
            //fragment可见时加载数据
            loadData();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiqu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // requireArguments throws if no arguments were set, so the fragment has to be given a
        // bundle, as newInstance does, and getInt yields 0 when the key is missing.
        type = requireArguments().getInt("type");
    }

    @Override
    public void initView() {
        listBeans = new ArrayList<>();
        adapter = new XiquAdapter(listBeans, requireActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new PartyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

        SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
       // position indexes listBeans directly, which holds because the adapter shows this same list
       // in order. The item id is used both in the URL query and as the last argument.
       TestActivity.loadUrl(requireActivity(), "http://newsportal.example/news/detail?id="+listBeans.get(position).getId(), "新闻详情页",String.valueOf(listBeans.get(position).getId()));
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
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page is assumed to exist only when every page so far came back full.
                // With limit 20 on page 2, 40 items fetches page 3, but 35 items shows "no more
                // data".
                if (listBeans.size()==page*limit){
                    getMoreData();
                }else {
                    ToastUtil.shortToast(requireActivity(), "没有更多数据了");
                    // No request is made on this branch, so the footer's loading state has to be
                    // closed here.
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    public void getMoreData() {
        // Incremented before the call so the request asks for the next page. A failure undoes
        // this, so a retry asks for the same page again.
        page++;
        NetBuild.service().newsList(String.valueOf(type),String.valueOf(page),String.valueOf(limit)).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                refreshLayout.finishLoadMore();
               listBeans.addAll(res.result.getList());
                adapter.setData( listBeans);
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
        // Going back to page 1 keeps the size check in onLoadMore matched to a list that holds
        // just the first page again.
        page = 1;
        NetBuild.service().newsList(String.valueOf(type),String.valueOf(page),String.valueOf(limit)).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                refreshLayout.finishRefresh();
                // Clearing first makes a refresh replace the rows instead of adding the first page
                // on top of them.
                listBeans.clear();
                listBeans.addAll(res.result.getList());
                adapter.setData( listBeans);
            }

            @Override
            public void fail(String msg) {

                // The header is closed on failure too, and the rows already shown stay unchanged.
                refreshLayout.finishRefresh();
            }
        });
    }
}
