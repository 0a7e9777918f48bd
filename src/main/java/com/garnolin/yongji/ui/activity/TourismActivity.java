/*
 * Shows a culture and tourism screen: a vertical list of column sections and a three-column grid
 * of column titles, both drawn from one list of column beans loaded from the server. initView sets
 * up the title bar, both adapters and their click handlers, and initData then requests the first
 * page and refills the shared list. Each click reads an id from that list and opens a web page
 * through TestActivity.loadUrl with a URL, a page title and a show id.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.TourismListBean;
import com.garnolin.yongji.ui.adapter.TourismFirstAdapter;
import com.garnolin.yongji.ui.adapter.TourismTitleAdapter;
import com.garnolin.yongji.utils.OnItemClickListener;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TourismActivity extends BaseActivity {

    @BindView(R.id.tourism_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.recycle)
    RecyclerView titleRecycle;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.title_left_image)
    ImageView back;

    TourismTitleAdapter titleAdapter;
    TourismFirstAdapter tourismFirstAdapter;
    /**
     * Both adapters are built with this list and are handed it again after each load, so clearing
     * and refilling it changes both views.
     */
    private List<TourismListBean> listBeans;
    private List<String> strings;
    /**
     * initData always resets page to 1, so every load asks for page 1 with limit 5, both sent as
     * strings.
     */
    private int page = 1;
    private int limit = 5;
    /**
     * Sent as the type argument of tourismList; being static, it is shared by every instance of
     * this activity.
     */
    static int type = 10;

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        strings = new ArrayList<>();
        title.setText("文化旅游");
        back.setImageResource(R.mipmap.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Handles two kinds of click: a news item inside a section, given by section position and
        // news position, and the section's "more" link.
        tourismFirstAdapter = new TourismFirstAdapter(this, listBeans, new TourismFirstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int newsPosition) {
                // The token read here is not used.
                String token = SharedPreferenceUtil.getContent(TourismActivity.this,
                        "token", "").toString();
                // The detail URL and the show id both come from the clicked news item's id; news
                // id 42 gives a URL ending in detail?id=42 and the show id "42".
                String url = "http://news.example/news/detail?id=" + listBeans.get(position).getNews().get(newsPosition).getId();
                String title = "新闻详情页";
                String showID = String.valueOf(listBeans.get(position).getNews().get(newsPosition).getId());
                TestActivity.loadUrl(TourismActivity.this, url, title,showID);
            }

            @Override
            public void onMoreClick(int position) {
                // The more link opens the section's list page, titled with its column name, and
                // passes the column id as the show id.
                String url = "http://news.example/news/list?id=" + listBeans.get(position).getId();
                String title = listBeans.get(position).getColumn_name();
                String showID = listBeans.get(position).getId()+"";
                TestActivity.loadUrl(TourismActivity.this, url, title,showID);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(tourismFirstAdapter);
        // Adds 50 units of spacing between items through SpacesItemDecoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(50));
        titleAdapter = new TourismTitleAdapter(listBeans, this);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the same list URL as onMoreClick, but with an empty show id.
                String url = "http://news.example/news/list?id=" + listBeans.get(position).getId();
                String title = listBeans.get(position).getColumn_name();
                String showID = "";
                TestActivity.loadUrl(TourismActivity.this, url, title,showID);
            }
        });
        titleRecycle.setAdapter(titleAdapter);
        // With three spans, five columns fill one row of three and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        titleRecycle.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        // Each call starts again at page 1, and the callback below replaces the list rather than
        // adding to it.
        page = 1;
        NetBuild.service().tourismList(String.valueOf(type), String.valueOf(page), String.valueOf(limit))
                .enqueue(new BaseCallBack<List<TourismListBean>>() {
                    @Override
                    public void success(BaseRes<List<TourismListBean>> res) {
                        // Clear and addAll keep the same list object that the adapters and click
                        // handlers read from; the callback needs both adapters, so it must run
                        // after initView has created them.
                        listBeans.clear();
                        listBeans.addAll(res.result);
                        tourismFirstAdapter.setData(listBeans);
                        titleAdapter.setData(listBeans);
                    }

                    // A failed request leaves the current list and views as they were.
                    @Override
                    public void fail(String msg) {

                    }
                });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_tourism;
    }


    @Override
    public void onNetChange(int netState) {

    }

}
