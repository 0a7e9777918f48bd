/*
 * Shows the platform columns in a vertical list, each with its news items. initView builds the
 * adapter over listBeans, and initData fills that same list from one request and hands it back to
 * the adapter. Click handlers look items up in listBeans at click time, so they always see the
 * latest reload.
 */
package com.garnolin.yongji.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.SixPlatformBean;
import com.garnolin.yongji.ui.adapter.SixPlatformFirstAdapter;
import com.garnolin.yongji.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 六大平台: the platforms as columns with their news, laid out like TourismActivity's list.
 */
public class SixPlatformActivity extends BaseActivity {

    /**
     * Is built once in initView and updated with setData.
     */
    private SixPlatformFirstAdapter firstAdapter;
    /**
     * Is shared with the adapter and the click handlers, and only replaced in place by clear and
     * addAll.
     */
    private List<SixPlatformBean> listBeans;
    /**
     * page and limit go to getSix as strings, so one request asks for page 1 with 5 as the limit.
     */
    private int page = 1;
    private int limit = 5;

    @Override
    protected int initLayout() {
        return R.layout.activity_six_platform;
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        TextView title = findViewById(R.id.title_mid_text);
        ImageView back = findViewById(R.id.title_left_image);
        title.setText("六大平台");
        back.setImageResource(R.mipmap.back);
        back.setOnClickListener(v -> finish());
        // position indexes listBeans, and newsPosition indexes that column's news list.
        firstAdapter = new SixPlatformFirstAdapter(this, listBeans, new SixPlatformFirstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int newsPosition) {
                SixPlatformBean.NewsBean news = listBeans.get(position).getNews().get(newsPosition);
                // Passing the news id as showID makes TestActivity show its collect icon. Because
                // the link contains "/shijian/", collecting uses the practice call.
                String url = "http://portal.example/shijian/news/detail?id=" + news.getId();
                TestActivity.loadUrl(SixPlatformActivity.this, url, "新闻详情", String.valueOf(news.getId()));
            }

            @Override
            public void onMoreClick(int position) {
                // Opens the column's full list. The empty showID hides the collect icon.
                String url = "http://portal.example/shijian/news/list?id=" + listBeans.get(position).getId();
                TestActivity.loadUrl(SixPlatformActivity.this, url, listBeans.get(position).getColumn_name(), "");
            }
        });
        // A linear manager gives a single vertical column of platforms.
        RecyclerView recyclerView = findViewById(R.id.six_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(firstAdapter);
        // The decoration gets a spacing value of 50.
        recyclerView.addItemDecoration(new SpacesItemDecoration(50));
    }

    @Override
    protected void initData() {
        // The third argument is sent as an empty string.
        NetBuild.service().getSix(String.valueOf(page), String.valueOf(limit), "")
                .enqueue(new BaseCallBack<List<SixPlatformBean>>() {
                    @Override
                    public void success(BaseRes<List<SixPlatformBean>> res) {
                        // clear then addAll keeps the same list object, so the adapter and click
                        // handlers keep pointing at the current data.
                        listBeans.clear();
                        listBeans.addAll(res.result);
                        // Hands the same list back so the adapter redraws.
                        firstAdapter.setData(listBeans);
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
    }

    @Override
    public void onNetChange(int netState) {

    }
}
