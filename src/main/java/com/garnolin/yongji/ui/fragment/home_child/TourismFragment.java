/*
 * Shows a tab of news columns. loadData fetches one page of columns for the static type and copies
 * them into listBeans. Both adapters share that list, so one response fills the vertical column
 * list in recyclerView and the three-wide title grid in titleRecycle. Clicks on a news item, a
 * column's more link or a grid title open a page through TestActivity.loadUrl, using ids read from
 * listBeans at the clicked position. initView must run before loadData, because the callback
 * writes into the list and adapters that initView creates.
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.TourismListBean;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.adapter.TourismFirstAdapter;
import com.garnolin.yongji.ui.adapter.TourismTitleAdapter;
import com.garnolin.yongji.utils.OnItemClickListener;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游 Tab
 */
public class TourismFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Created on the first newInstance call and returned by every later call.
	 */
	private static TourismFragment tourismFragment;
	/**
	 * Static, so each newInstance call replaces it for the shared instance; loadData sends
	 * whatever value is current when it runs.
	 */
	static int type;

	@BindView(R.id.tourism_recycle)
	RecyclerView recyclerView;

	@BindView(R.id.recycle)
	RecyclerView titleRecycle;

	/**
	 * Stays 1 here, since loadData is the only code that sets it and no later page is ever
	 * requested.
	 */
	private int page = 1;

	private int limit = 5;

	private List<TourismListBean> listBeans;

	TourismFirstAdapter tourismFirstAdapter;

	TourismTitleAdapter titleAdapter;

	public static TourismFragment newInstance(int index) {
		if (tourismFragment == null) {
			tourismFragment = new TourismFragment();
		}
		//保存到fragment
		type = index;
		return tourismFragment;
	}

	@Override
	public void initView() {
		listBeans = new ArrayList<>();
		strings = new ArrayList<>();

		// position picks the column in listBeans and newsPosition picks the news item inside it;
		// the detail page gets that item's id in its query and again as the last argument.
		tourismFirstAdapter = new TourismFirstAdapter(requireActivity(), listBeans, new TourismFirstAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, int newsPosition) {
				SharedPreferenceUtil.getContent(requireActivity(),"token","").toString();
				TestActivity.loadUrl(requireActivity(), "http://news.example/news/detail?id=" + listBeans.get(position).getNews().get(newsPosition).getId(), "新闻详情页", String.valueOf(listBeans.get(position).getNews().get(newsPosition).getId()));
			}

			@Override
			public void onMoreClick(int position) {
				TestActivity.loadUrl(requireActivity(), "http://news.example/news/list?id=" + listBeans.get(position).getId(), listBeans.get(position).getColumn_name(), listBeans.get(position).getId() + "");
			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(tourismFirstAdapter);
		recyclerView.addItemDecoration(new SpacesItemDecoration(50));

		// Gets the same list object as tourismFirstAdapter, so clearing and refilling listBeans in
		// loadData changes what both adapters hold.
		titleAdapter = new TourismTitleAdapter(listBeans, requireActivity());
		titleAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Opens the same column list as onMoreClick, but passes an empty string where
				// onMoreClick passes the column id.
				TestActivity.loadUrl(requireActivity(), "http://news.example/news/list?id=" + listBeans.get(position).getId(), listBeans.get(position).getColumn_name(), "");
			}
		});
		titleRecycle.setAdapter(titleAdapter);
		GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
		titleRecycle.setLayoutManager(manager);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_notice;
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void loadData() {
		page = 1;
		NetBuild.service()
				.tourismList(String.valueOf(type), String.valueOf(page), String.valueOf(limit))
				.enqueue(new BaseCallBack<List<TourismListBean>>() {
					@Override
					public void success(BaseRes<List<TourismListBean>> res) {
						// Refills the list in place rather than replacing it, which keeps the
						// reference that both adapters and the click handlers hold. For example,
						// five returned columns replace whatever the last load left.
						listBeans.clear();
						listBeans.addAll(res.result);
						tourismFirstAdapter.setData(listBeans);
						titleAdapter.setData(listBeans);
					}

					// A failed request leaves the previous columns on screen.
					@Override
					public void fail(String message) {

					}
				});
	}

	private List<String> strings;//其实没什么用……

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only when the tab becomes visible after the fragment is resumed, so a visibility
		// hint that arrives earlier does not fetch.
		if (isVisibleToUser && isResumed()) {
			loadData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}
