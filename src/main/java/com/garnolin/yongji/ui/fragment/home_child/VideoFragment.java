/*
 * Shows a pull-to-refresh, paged list of videos. loadData fetches page 1 and replaces listBeans,
 * getMoreData appends the next page, and both hand the list to VideoAdapter. page and listBeans
 * are shared between them, and the load-more listener compares them to decide whether another page
 * can exist. Tapping a row opens that video's play page through TestActivity.loadUrl with the
 * row's id and title. newInstance returns one shared instance.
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
import com.garnolin.yongji.bean.VideoListBean;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.adapter.PartyAdapter;
import com.garnolin.yongji.ui.adapter.VideoAdapter;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 微视频 Tab
 */
public class VideoFragment extends BaseFragment {

	private static VideoFragment videoFragment;
	static int type;

	@BindView(R.id.video_recycle)
	RecyclerView recyclerView;
	@BindView(R.id.video_refresh)
	SmartRefreshLayout refreshLayout;

	private VideoAdapter adapter;

	private int page = 1;

	private int limit = 20;

	/**
	 * Shared by the adapter, the click handler and both callbacks; it is cleared on refresh and
	 * appended to on load more.
	 */
	private List<VideoListBean.ListBean> listBeans;

	public static VideoFragment newInstance(int index) {
		if (videoFragment == null) {
			videoFragment = new VideoFragment();
		}
		//保存到fragment
		type = index;
		return videoFragment;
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
		adapter = new VideoAdapter(listBeans, requireActivity());
		LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		// position indexes listBeans directly, so the adapter's rows must follow the list's order.
		adapter.setOnItemClick(new PartyAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				SharedPreferenceUtil.getContent(requireActivity(),"token","").toString();
				TestActivity.loadUrl(requireActivity(), "http://news.example/video/play?id=" + listBeans.get(position).getId(), listBeans.get(position).getTitle(), String.valueOf(listBeans.get(position).getId()));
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
				// A full last page means more may follow. With limit 20, 20 items on page 1 gives
				// 20 == 1*20 and fetches page 2, while 15 items gives 15 != 20 and shows the
				// no-more toast. If page 2 also returns 20 items, 40 == 2*20 allows page 3.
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
		// Raised before the request, so the call asks for the next page.
		page++;
		NetBuild.service()
				.videoList(String.valueOf(page), String.valueOf(limit))
				.enqueue(new BaseCallBack<VideoListBean>() {
					@Override
					public void success(BaseRes<VideoListBean> res) {
						// Ends the footer's loading state, then adds the new items after the
						// existing ones.
						refreshLayout.finishLoadMore();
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

	}

	@Override
	public void loadData() {
		// Refresh restarts paging, so the next load-more check compares against a single page
		// again.
		page = 1;
		NetBuild.service()
				.videoList(String.valueOf(page), String.valueOf(limit))
				.enqueue(new BaseCallBack<VideoListBean>() {
					@Override
					public void success(BaseRes<VideoListBean> res) {
						// The header is stopped on both success and failure, so the refresh
						// spinner never stays on after a response.
						refreshLayout.finishRefresh();
						listBeans.clear();
						listBeans.addAll(res.result.getList());
						adapter.setData(listBeans);
					}

					@Override
					public void fail(String message) {
						refreshLayout.finishRefresh();
					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_video;
	}
}
