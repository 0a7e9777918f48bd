/*
 * Shows one category of news as a paged vertical list, with pull-to-refresh and load-more.
 * getDefaultData fetches page 1 and replaces the rows; getMoreData fetches the next page and
 * appends it. page records the last page loaded, so load-more can tell whether more rows may
 * exist. The category type is kept in the fragment arguments, so initData can read it back.
 * initView must run before any load, because it creates listBeans and the adapter that the
 * callbacks fill; loadData and setUserVisibleHint both start a page-1 load.
 */
package com.garnolin.yongji.ui.fragment.culture;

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

public class SecondaryFragment extends BaseFragment {
    
    /**
     * 列表分类类型，由构造方法放入参数，系统重建时从参数读回
     */
    private int type = -1;
    /**
     * Last page loaded, starting at 1. getMoreData raises it before a request and lowers it again
     * on failure.
     */
    private int page = 1;
    /**
     * Rows asked for per request; also used to decide whether the pages loaded so far all came
     * back full.
     */
    private int size = 20;
    
    /**
     * No-argument constructor for when the system recreates the fragment; type is then restored
     * from the arguments in initData.
     */
    public SecondaryFragment() {
    }
    
    /**
     * Puts type both in the field and in the arguments, so the value survives recreation through
     * the no-argument constructor.
     */
    public SecondaryFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }
    
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    
    private List<NewsListBean.ListBean> listBeans;
    private HomeUniversalAdapter adapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_secondary;
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the fragment has to be built with
        // the type constructor or given arguments with a type.
        type = requireArguments().getInt("type");
    }
    
    @Override
    public void initView() {
        listBeans = new ArrayList<>();
        adapter = new HomeUniversalAdapter(listBeans, requireActivity());
        LinearLayoutManager mLayout = new LinearLayoutManager(requireActivity());
        mLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayout);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new HomeUniversalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
                //点击后根据位置打开对应的新闻详情页
                TestActivity.loadUrl(requireActivity(), "http://portal.example/shijian/news/detail?id="+listBeans.get(position).getId()+"", "新闻详情", listBeans.get(position).getId() + "");
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDefaultData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More rows can only exist if every page so far came back full. With size 20 and
                // page 2, 40 rows request page 3, while 37 rows show the no-more toast and end the
                // load.
                if (listBeans.size() == page * size) {
                    getMoreData();
                } else {
                    ToastUtil.shortToast(requireActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    
    /**
     * Raises page before the request, so the call asks for the page after the last one loaded. For
     * example, page 1 holding 20 rows makes this request page 2.
     */
    public void getMoreData() {
        page++;
        NetBuild.service().cultureListData(type, page, size).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                // Appends rather than replaces, so rows keep their order across pages.
                listBeans.addAll(res.result.getList());
                refreshLayout.finishLoadMore();
                adapter.setData(listBeans);
            }
            
            @Override
            public void fail(String msg) {
                //请求失败时回退页码，以便再次加载同一页
                page--;
                refreshLayout.finishLoadMore();
            }
        });
    }
    
    /**
     * Reloads page 1 each time the fragment is shown as a pager page, but the isResumed check
     * skips calls that arrive before the fragment is resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()){
            loadData();
        }
    }
    
    public void getDefaultData() {
        // Always asks for page 1 with the current type and size.
        NetBuild.service().cultureListData(type,  1, size).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                // The list is cleared and paging reset only after a successful response, so a
                // failed refresh keeps the old items and their page. The next load more asks for
                // page 2.
                page = 1;
                listBeans.clear();
                listBeans.addAll(res.result.getList());
                refreshLayout.finishRefresh();
                adapter.setData(listBeans);
            }
            
            @Override
            public void fail(String msg) {
                refreshLayout.finishRefresh();
            }
        });
    }
    
    
    /**
     * The first load does the same work as a pull-to-refresh.
     */
    @Override
    public void loadData() {
        getDefaultData();
    }
}
