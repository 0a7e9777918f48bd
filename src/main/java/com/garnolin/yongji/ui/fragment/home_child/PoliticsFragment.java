/*
 * Shows one news column as a paged vertical list with pull-to-refresh and load-more. The column id
 * is fixed per fragment through its arguments and is sent with every newsList request, along with
 * page and limit. loadData fetches page 1 and replaces the contents of listBeans. getMoreData
 * moves to the next page and appends to the same list, which the adapter and the click handler
 * both index. Loading runs on a refresh pull and when the page becomes visible while already
 * resumed.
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

public class PoliticsFragment extends BaseFragment{

    @BindView(R.id.politics_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.politics_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based index of the last page merged into listBeans. loadData resets it to 1, and
     * getMoreData raises it before each request.
     */
    private int page = 1;
    private HomeUniversalAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and filled in place rather
     * than replaced.
     */
    private List<NewsListBean.ListBean> listBeans;
    /**
     * Page size; together with page it decides whether another page may exist.
     */
    private int limit = 20;
    private int type;
    public PoliticsFragment(){

    }
    /**
     * type is sent as the column argument of every newsList request. It is also kept in the
     * arguments, from which initData reads it, since the framework recreates the fragment through
     * the no-arg constructor.
     */
    public PoliticsFragment(int type){
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_politics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so a fragment made with the no-arg
        // constructor must be given a "type" argument first.
        type = requireArguments().getInt("type");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible after it is already resumed; a visibility
        // change before resume loads nothing here.
        if (isVisibleToUser) {
            if(isResumed()){
                loadData();
            }
        }
    }

    @Override
    public void initView() {
        listBeans = new ArrayList<>();
        adapter = new HomeUniversalAdapter(listBeans,requireActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new HomeUniversalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String token = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
                // Opens the detail page for the tapped item and passes its id both in the query
                // string and as the last argument.
                TestActivity.loadUrl(requireActivity(), "http://news-portal.example/news/detail?id=" + listBeans.get(position).getId(), "新闻详情页", String.valueOf(listBeans.get(position).getId()));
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
                // More is requested only when every page so far came back full. At page 2 with
                // limit 20, 40 items fetch page 3, while 35 items show the no-more toast and end
                // the load-more animation.
                if (listBeans.size() == page * limit) {
                    getMoreData();
                } else {
                    ToastUtil.shortToast(requireActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void getMoreData(){
        // Raised before the call so that the request carries the next page number.
        page++;
        NetBuild.service().newsList(String.valueOf(type), String.valueOf(page),String.valueOf(limit)).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                refreshLayout.finishLoadMore();
                // Appends to the list already shown, so positions used by the click handler keep
                // matching the adapter rows.
                listBeans.addAll(res.result.getList());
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
        // Restarting at page 1 drops every appended page on success, and the load-more check then
        // compares against 20 again.
        page = 1;
        NetBuild.service().newsList(String.valueOf(type), String.valueOf(page),String.valueOf(limit)).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                refreshLayout.finishRefresh();
                // Cleared only once a response arrives, so on failure the old items stay on
                // screen.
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
}
