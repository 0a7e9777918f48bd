/*
 * Shows a tabbed screen of culture-practice categories whose tabs exist only after the category
 * list arrives from the server. initView prepares the title bar and the two empty lists, and
 * initData starts the request. The success callback replaces cateList and calls initTab, which
 * fills fragmentList in step with it, adds tabs and attaches the pager adapter. onResume refreshes
 * the adapter once it exists.
 */
package com.garnolin.yongji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.PracticeCateBean;
import com.garnolin.yongji.ui.fragment.culture.CultureHomeFragment;
import com.garnolin.yongji.ui.fragment.culture.SecondaryFragment;
import com.garnolin.yongji.ui.weiget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CultureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.title_left_image)
    ImageView back;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Index i in cateList and index i in fragmentList describe the same category. Page titles come
     * from cateList and page content from fragmentList.
     */
    private List<PracticeCateBean> cateList;
    //    视图的集合
    private List<BaseFragment> fragmentList;

    /**
     * Stays null until the first successful category response, which is why onResume checks it.
     */
    private FragmentPagerAdapter adapter;

    @Override
    protected void initView() {
        // Only the back image gets a listener; onClick finishes the activity for it.
        back.setImageResource(R.mipmap.back);
        back.setOnClickListener(this);
        title.setText("新时代文明实践中心");

        // The network callback in initData writes into these lists, so they must be created before
        // the response arrives.
        cateList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    /**
     * Builds one page per category in list order. A category whose name equals the home label gets
     * CultureHomeFragment, built through its factory with the category id. Every other category
     * gets a SecondaryFragment built from its id.
     */
    private void initTab() {
        for (int i = 0; i < cateList.size(); i++) {
            if (cateList.get(i).getCname().equals("首页")) {
                fragmentList.add(CultureHomeFragment.newInstance(cateList.get(i).getId()));
                tabLayout.addTab(tabLayout.newTab().setText("首页"));
            } else {
                fragmentList.add(new SecondaryFragment(cateList.get(i).getId()));
                tabLayout.addTab(tabLayout.newTab().setText(cateList.get(i).getCname()));
            }
        }
        // With this behaviour, only the visible fragment is moved to RESUMED, while the other
        // pages stop at STARTED.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return cateList.get(position).getCname();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        // Using the category count as the limit keeps every page alive. For example, with 4
        // categories and the limit at 4, no page is ever destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(cateList.size());
        // setupWithViewPager rebuilds the tabs from getPageTitle, so the labels shown come from
        // cateList.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first response there is no adapter to refresh.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The request is asynchronous; failures are ignored, leaving the screen with no tabs.
        NetBuild.service().practiceCate().enqueue(new BaseCallBack<List<PracticeCateBean>>() {
            @Override
            public void success(BaseRes<List<PracticeCateBean>> res) {
                // Clearing first makes cateList hold exactly the latest response.
                cateList.clear();
                cateList.addAll(res.result);
                initTab();
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                finish();
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_culture;
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
