/*
 * Builds the recommend home tab: an auto-playing banner, a list of news columns with a load-more
 * entry, a list of special topics, and shortcut buttons that open web pages or an activity.
 * loadData runs on every resume and whenever the tab becomes visible while resumed. It reads the
 * stored token and starts four independent requests for banners, columns with their news, topics,
 * and the data passed to setDajia_list. Each callback refills a list that an adapter or a click
 * handler also holds, so the lists are changed in place. Load-more pages come from newsList and
 * are merged into the column named "推荐".
 */
package com.garnolin.yongji.ui.fragment.home_child;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.RecommendListBean;
import com.garnolin.yongji.bean.DajiaBean;
import com.garnolin.yongji.bean.HomeBannerBean;
import com.garnolin.yongji.bean.NewsListBean;
import com.garnolin.yongji.bean.SpecialBean;
import com.garnolin.yongji.ui.activity.CultureActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.adapter.HomeFirstAdapter;
import com.garnolin.yongji.ui.adapter.SpecialAdapter;
import com.garnolin.yongji.ui.weiget.BannerAdapter;
import com.garnolin.yongji.utils.OnItemClickListener;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Written by newInstance; because it is static, every call overwrites it for all holders of
     * the shared instance.
     */
    static int type;
    private static RecommendFragment recommendFragment;
    @BindView(R.id.recommend_media)
    RelativeLayout recommendMedia;
    @BindView(R.id.recommend_culture)
    RelativeLayout recommendCulture;
    @BindView(R.id.home_first_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.specialRecycle)
    RecyclerView specialRecycle;
    /**
     * Page of newsList merged so far. getListData resets it to 1 on success, and getMoreData
     * raises it before each request.
     */
    private int page = 1;
    private int limit = 5;
    private List<RecommendListBean> listBeans;
    private List<SpecialBean> specialBeans;
    private HomeFirstAdapter homeFirstAdapter;
    @BindView(R.id.recommend_banner)
    BannerViewPager banner;
    private SpecialAdapter specialAdapter;
    private List<HomeBannerBean> bannerList;
    private List<SpecialBean> specialList;
    /**
     * Re-read from preferences with an empty default on each loadData.
     */
    String token = "";
    private ProgressDialog progressDialog;
    @BindView(R.id.dangjian)
    RadioButton dangjian;
    @BindView(R.id.jiceng)
    RadioButton jiceng;
    @BindView(R.id.zhengwu)
    RadioButton zhengwu;
    @BindView(R.id.lvyou)
    RadioButton lvyou;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    public static RecommendFragment newInstance(int type) {
        // Creates the fragment on the first call and returns that same object afterwards, changing
        // only the static type.
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragment();
        }
        RecommendFragment.type = type;
        return recommendFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        bannerList = new ArrayList<>();
        specialList = new ArrayList<>();
        listBeans = new ArrayList<>();
        specialBeans = new ArrayList<>();

        setupViewPager();
        homeFirstAdapter = new HomeFirstAdapter(listBeans, requireActivity());
        homeFirstAdapter.setOnItemClick(new HomeFirstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, int childPosition) {
                // The column index and the index within that column's news both resolve against
                // listBeans, the list the adapter shares.
                TestActivity.loadUrl(
                        requireActivity(),
                        "http://news-portal.example/news/detail?id=" + listBeans.get(parentPosition).getNews().get(childPosition).getId(),
                        "新闻详情页", listBeans.get(parentPosition).getNews().get(childPosition).getId() + ""
                );
            }

            @Override
            public void onLoadmoreClick() {
                // The dialog is shown before the request and dismissed in both callbacks. Because
                // it is not cancellable, it blocks input until the request ends.
                showProgress();
                getMoreData();
            }

            @Override
            public void onVideoClick(int id) {
                // Video entries supply only an id, which goes into the play URL and into the last
                // argument.
                TestActivity.loadUrl(requireActivity(), "http://news-portal.example/video/play?id=" + id, "视频详情页", id + "");

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        specialAdapter = new SpecialAdapter(requireActivity(), specialBeans);
        specialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // postion indexes specialBeans, the same list the adapter displays.
                TestActivity.loadUrl(requireActivity(), "http://news-portal.example/special/index?id=" + specialBeans.get(postion).getId(), "专题", specialBeans.get(postion).getId() + "");
            }
        });
        for (SpecialBean item : specialBeans) {
            item.getShow_status();
        }
        specialRecycle.setAdapter(specialAdapter);
        recyclerView.setAdapter(homeFirstAdapter);
        recommendCulture.setOnClickListener(this);
        recommendMedia.setOnClickListener(this);
        dangjian.setOnClickListener(this);
        jiceng.setOnClickListener(this);
        zhengwu.setOnClickListener(this);
        lvyou.setOnClickListener(this);
    }

    public void showProgress() {
        // A new dialog is created on each call and stored in the field that getMoreData's
        // callbacks dismiss.
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setMessage("正在上传中");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    public void getMoreData() {
        page++;
        // Load-more pages always come from column "1", five items at a time.
        NetBuild.service().newsList("1",""+page,""+limit).enqueue(new BaseCallBack<NewsListBean>() {
            @Override
            public void success(BaseRes<NewsListBean> res) {
                progressDialog.dismiss();
                List<NewsListBean.ListBean> list = res.result.getList();
                // Each item of the page is copied field by field into a new NewsBean and appended
                // to every column named "推荐". Other columns keep their news unchanged. With limit
                // 5 and one such column, each success adds 5 rows to it.
                for (NewsListBean.ListBean item:list) {
                    for (RecommendListBean column: listBeans){
                        List<RecommendListBean.NewsBean> news = column.getNews();
                        if(column.getColumn_name().equals("推荐") ){
                            RecommendListBean.NewsBean newsBean = new RecommendListBean.NewsBean();
                            newsBean.setId(item.getId());
                            newsBean.setCid(item.getCid());
                            newsBean.setContent(item.getContent());
                            newsBean.setCreated_at(item.getCreated_at());
                            newsBean.setIs_comments(item.getIs_comments());
                            newsBean.setIs_review(item.getIs_review());
                            newsBean.setIs_top(item.getIs_top());
                            newsBean.setSend_user(item.getSend_user());
                            newsBean.setShow_status(item.getShow_status());
                            newsBean.setStatus(item.getStatus());
                            newsBean.setThumbnail(item.getThumbnail());
                            newsBean.setTitle(item.getTitle());
                            newsBean.setViews(item.getViews());
                            newsBean.setNews_time(item.getNews_time());
                            news.add(newsBean);
                        }
                        column.setNews(news);
                    }
                }
                // Detaching and reattaching the adapter makes the list rebuild its rows before the
                // merged data is set again.
                recyclerView.setAdapter(null);
                recyclerView.setAdapter(homeFirstAdapter);
                homeFirstAdapter.setData(listBeans);

            }

            @Override
            public void fail(String msg) {
                // The page is stepped back so the next load more asks for the same page again.
                page--;
                progressDialog.dismiss();
            }
        });
    }

    public void getListData() {
        NetBuild.service().recommendList("").enqueue(new BaseCallBack<List<RecommendListBean>>() {
            @Override
            public void success(BaseRes<List<RecommendListBean>> res) {
                // Clears both the backing list and the adapter's data, so the result replaces
                // earlier columns, including items added by load-more; paging starts again.
                page = 1;
                listBeans.clear();
                listBeans.addAll(res.result);
                homeFirstAdapter.clearData();
                homeFirstAdapter.setData(listBeans);
            }

            @Override
            public void fail(String msg) {
            }
        });
        // This runs independently of the column request above, so the two callbacks may arrive in
        // either order.
        NetBuild.service().specialList().enqueue(new BaseCallBack<List<SpecialBean>>() {
            @Override
            public void success(BaseRes<List<SpecialBean>> res) {
                // specialList holds the raw response. On an empty response, specialBeans and the
                // adapter keep the previous topics.
                specialList.clear();
                specialList.addAll(res.result);
                if (specialList.isEmpty()) return;
                specialBeans.clear();
                specialBeans.addAll(res.result);
                specialAdapter.setList(specialBeans);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(isResumed()){
                // onResume also calls loadData, so each resume and each later switch to visible
                // starts all requests again.
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    public void getBannerList() {
        NetBuild.service().getBannerList().enqueue(new BaseCallBack<List<HomeBannerBean>>() {
            @Override
            public void success(BaseRes<List<HomeBannerBean>> res) {
                // On an empty response the banner and bannerList keep the previous pages, so a tap
                // on a shown page still finds its item.
                if (res.result.isEmpty()) return;
                bannerList.clear();
                bannerList.addAll(res.result);
                banner.refreshData(bannerList);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    public void getDajia() {
        NetBuild.service().getDajia().enqueue(new BaseCallBack<List<DajiaBean>>() {
            @Override
            public void success(BaseRes<List<DajiaBean>> res) {
                // The result goes straight to the adapter; no list in this fragment keeps a copy.
                homeFirstAdapter.setDajia_list(res.result);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    @Override
    public void loadData() {
        // Read on every load so that a token stored since the last load is picked up.
        token = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
        getBannerList();
        getListData();
        getDajia();
    }

    private void setupViewPager() {
        BannerAdapter bannerAdapter = new BannerAdapter(requireActivity());
        // All options are chained and applied by create(): auto-play with an interval of 3000, a
        // scroll duration of 800, and the indicator sizes taken from dimension resources.
        banner.setAutoPlay(true)
                .setScrollDuration(800)
                .setIndicatorStyle(4)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderColor(Color.parseColor("#ffffff"), Color.parseColor("#f6f6f6"))  // 设置指示器颜色
                .setIndicatorSliderRadius(getResources().getDimensionPixelOffset(R.dimen.dp_5)) // 设置指示器的圆角大小
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_20))
                .setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSlideMode(5) // 设置指示器模式
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL) // 设置方向
                .setIndicatorStyle(4) // 设置指示器的样式
                .setInterval(3000) // 设置轮播间隔
                .setAdapter(bannerAdapter)
                .create();
        bannerAdapter.setOnItemClick(new BannerAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Routing order: a non-empty url opens as given; otherwise type 1 opens the
                // wenjuan page; otherwise non-empty content opens the banner detail page. A banner
                // with none of these does nothing. position indexes bannerList, which must match
                // the pages the banner shows.
                if(bannerList.get(position).getUrl()!=null&&!bannerList.get(position).getUrl().equals("")){
                    TestActivity.loadUrl(requireActivity(),bannerList.get(position).getUrl(),"融媒体",bannerList.get(position).getId()+"");
                }else {
                    if(bannerList.get(position).getType()==1){
                        TestActivity.loadUrl(requireActivity(),"http://news-portal.example/wenjuan/index?id="+bannerList.get(position).getId(),"",bannerList.get(position).getId()+"");
                    }else if(bannerList.get(position).getContent()!=null&&!bannerList.get(position).getContent().equals("")){
                        TestActivity.loadUrl(requireActivity(),"http://news-portal.example/banner/detail?id="+bannerList.get(position).getId(),"新闻详情",bannerList.get(position).getId()+"");
                    }
                }
            }
        });
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        int width = params.width;
        // Integer division runs first: a width of 750 gives 750 / 375 = 2, then 2 × 261 = 522.
        int height = width / 375 * 261;
        params.height = height;
        banner.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        // Each shortcut opens a fixed web page with an empty id, except the culture entry, which
        // starts CultureActivity.
        switch (v.getId()) {
            case R.id.recommend_media:
                TestActivity.loadUrl(requireActivity(),"http://news-portal.example/rongmei/index","永济融媒","");

                break;
            case R.id.recommend_culture:
                startActivity(new Intent(requireActivity(), CultureActivity.class));
                break;
            case R.id.dangjian:
                TestActivity.loadUrl(requireActivity(),"http://news-portal.example/dangjian/index","智慧党建","");
                break;
            case R.id.jiceng:
                TestActivity.loadUrl(requireActivity(),"http://news-portal.example/jiceng/index","基层动态","");

                break;
            case R.id.zhengwu:
                TestActivity.loadUrl(requireActivity(),"http://news-portal.example/zhengwu/index","政务服务","");
                break;
            case R.id.lvyou:
                TestActivity.loadUrl(requireActivity(),"http://news-portal.example/lvyou/index","文化旅游","");
                break;
        }
    }
}
