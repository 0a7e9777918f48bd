/*
 * Shows a pull-to-refresh list of live items fetched from the liveList endpoint, and opens
 * LiveActivity for a tapped item. loadData fetches page 1 and replaces everything, while
 * getMoreData appends the next page. Both keep listBeans as every item received and rebuild
 * displayList from it, dropping items whose state is 3 and that have no remand URL. The adapter is
 * given displayList after each response, and item clicks index into displayList, so the two must
 * stay in step. page and limit are shared by the refresh, the load-more request and the paging
 * check.
 */
package com.garnolin.yongji.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.garnolin.yongji.bean.LiveListBean;
import com.garnolin.yongji.live.LiveActivity;
import com.garnolin.yongji.ui.adapter.LiveAdapter;
import com.garnolin.yongji.ui.adapter.PartyAdapter;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.SpacesItemDecoration;
import com.garnolin.yongji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment  extends BaseFragment{

    private static LiveFragment liveFragment;

    /**
     * Returns one shared instance held in a static field, so later calls get the same fragment.
     */
    public static LiveFragment newInstance() {
        if (liveFragment == null) {
            liveFragment = new LiveFragment();
        }
        return liveFragment;
    }
    @BindView(R.id.live_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.title_left_image)
    ImageView close;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private LiveAdapter liveAdapter;
    private List<LiveListBean.ListBean> listBeans;
    private List<LiveListBean.ListBean> displayList;
    private  String token;
    /**
     * page is the last page requested. It starts at 1 and each refresh resets it to 1. limit is
     * both the page size sent to the server and the measure of whether more pages may exist.
     */
    private int page=1;
    private int limit=1000;

    @Override
    public void onResume() {
        super.onResume();
        token= SharedPreferenceUtil.getContent(requireContext(),"token","").toString();
    }

    @Override
    public void initView() {
        close.setVisibility(View.GONE);
        title.setText("直播");
        listBeans=new ArrayList<>();
        displayList=new ArrayList<>();
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages are assumed only when every page so far came back full. With limit
                // 1000 after page 1, 1000 items trigger a request for page 2, while 850 show the
                // no-more-data toast. The count is taken from listBeans, so hidden items still
                // count.
                if (listBeans.size()==page*limit)
                {
                    getMoreData();
                }
                else
                {
                    ToastUtil.shortToast(requireActivity(),"没有更多数据了");
                    // The footer is closed here because no request will close it.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        liveAdapter=new LiveAdapter(listBeans,requireActivity());
        liveAdapter.setOnItemClick(new PartyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(requireActivity(), LiveActivity.class);
                // position is read from displayList, the list the adapter shows after any load.
                intent.putExtra("id",displayList.get(position).getId());
                intent.putExtra("state",displayList.get(position).getState());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(liveAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
    }

    public void getMoreData()
    {
        // page is raised before the request so the call below asks for the following page.
        page++;

        NetBuild.service().liveList(page,limit).enqueue(new BaseCallBack<LiveListBean>() {
            @Override
            public void success(BaseRes<LiveListBean> res) {

                // The new page is appended to listBeans, which keeps every item received since the
                // last refresh.
                listBeans.addAll(res.result.getList());

                // rebuilt from the whole list, so drop what was shown before
                displayList.clear();
                for(LiveListBean.ListBean listBean:listBeans)
                {
                    // Items with state 3 whose getRemand_url() is null are left out. Every other
                    // item is kept in list order.
                    if (listBean.getState()==3&& listBean.getRemand_url()==null)
                    {

                    }
                    else
                    {
                        displayList.add(listBean);
                    }
                }


                liveAdapter.setListBeans(displayList);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void fail(String s) {
                // the page was not loaded, so the next load more asks for it again
                page--;
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void loadData() {
        // A refresh always restarts paging from page 1, so a later load more asks for page 2.
        page=1;

        NetBuild.service().liveList(page,limit).enqueue(new BaseCallBack<LiveListBean>() {
            @Override
            public void success(BaseRes<LiveListBean> res) {
                // Both lists are cleared only once the response is in, so a failed refresh leaves
                // the current items on screen.
                listBeans.clear();
                displayList.clear();
                listBeans.addAll(res.result.getList());
                for(LiveListBean.ListBean listBean:listBeans)
                {
                    if (listBean.getState()==3&&listBean.getRemand_url()==null)
                    {

                    }
                    else
                    {
                        displayList.add(listBean);
                    }
                }

                liveAdapter.setListBeans(displayList);
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String s) {
                // Only the header is closed here. page stays at 1 after a failed refresh.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
