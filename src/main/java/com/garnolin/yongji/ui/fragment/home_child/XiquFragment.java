/*
 * Shows a pull-to-refresh, paged list of news items for one column. The column index travels in
 * the fragment's arguments; initData copies it into type, and loadData and getMoreData send it
 * with each request. loadData replaces listBeans with page 1 and getMoreData appends the next
 * page, and both hand the list to XiquAdapter. The load-more listener compares the list size with
 * page times limit to decide whether to fetch. Tapping a row opens that news item's detail page
 * through TestActivity.loadUrl.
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

public class XiquFragment extends BaseFragment {

	/**
	 * Points to the instance made by the latest newInstance call.
	 */
	private static XiquFragment xiquFragment;
	/**
	 * This fragment's column, sent in both newsList requests; read from the arguments newInstance
	 * sets, so a fragment the framework recreates keeps it.
	 */
	private int type;

	@BindView(R.id.video_recycle)
	RecyclerView recyclerView;
	@BindView(R.id.video_refresh)
	SmartRefreshLayout refreshLayout;

	private XiquAdapter adapter;

	private int page = 1;

	private int limit = 20;

	private List<NewsListBean.ListBean> listBeans;

	public static XiquFragment newInstance(int index) {
		// Every call builds a new fragment, so each tab keeps its own index in its own arguments.
		xiquFragment = new XiquFragment();
		//保存到fragment
		Bundle args = new Bundle();
		// Stored under the key type, which is the key initData reads back.
		args.putInt("type", index);
		xiquFragment.setArguments(args);
		return xiquFragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			loadData();
		}
	}

	@Override
	public void initView() {
		listBeans = new ArrayList<>();
		adapter = new XiquAdapter(listBeans, requireActivity());
		LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClick(new PartyAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				SharedPreferenceUtil.getContent(requireActivity(),"token","").toString();
				TestActivity.loadUrl(requireActivity(), "http://news.example/news/detail?id=" + listBeans.get(position).getId(), "新闻详情页", String.valueOf(listBeans.get(position).getId()));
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
				// Another page is requested only when every page so far came back full. With limit
				// 20, 40 items after page 2 matches 2*20 and fetches page 3, while 35 items does
				// not match and shows the toast.
				if (listBeans.size() == page * limit) {
					getMoreData();
				} else {
					ToastUtil.shortToast(requireActivity(), "没有更多数据了");
					refreshLayout.finishLoadMore();
				}
			}
		});
	}

	/**
	 * 加载更多
	 */
	public void getMoreData() {
		// Advanced before the request, so the first load more after a refresh sends page 2.
		page++;
		NetBuild.service()
				.newsList(String.valueOf(type), String.valueOf(page), String.valueOf(limit))
				.enqueue(new BaseCallBack<NewsListBean>() {
					@Override
					public void success(BaseRes<NewsListBean> res) {
						refreshLayout.finishLoadMore();
						// Appends to the shared list, so earlier pages stay above the new ones.
						listBeans.addAll(res.result.getList());
						adapter.setData(listBeans);
					}

					@Override
					public void fail(String message) {
						// the page was not loaded, so step back to allow retrying it
						page--;
						refreshLayout.finishLoadMore();
					}
				});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// requireArguments throws IllegalStateException when no arguments were set, so the
		// fragment must come from newInstance. This must run before loadData, or type is still 0
		// when the request is sent.
		type = requireArguments().getInt("type");

	}

	@Override
	public void loadData() {
		// Refresh restarts paging at 1 and replaces the list, so the load-more check starts over.
		page = 1;
		NetBuild.service()
				.newsList(String.valueOf(type), String.valueOf(page), String.valueOf(limit))
				.enqueue(new BaseCallBack<NewsListBean>() {
					@Override
					public void success(BaseRes<NewsListBean> res) {
						refreshLayout.finishRefresh();
						listBeans.clear();
						listBeans.addAll(res.result.getList());
						adapter.setData(listBeans);
					}

					@Override
					public void fail(String message) {
						// Ends the header's refreshing state even when the request fails, and the
						// previous list stays on screen.
						refreshLayout.finishRefresh();
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_xiqu;
	}
}
