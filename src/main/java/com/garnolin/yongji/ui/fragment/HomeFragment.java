/*
 * Builds the home screen's category tabs from a server list. getTopData fetches the categories
 * with the stored token, then initTab turns each one into a child fragment chosen by its name and
 * hands the fragments to a view pager through a FragmentPagerAdapter. cateList and fragmentList
 * are kept parallel by index. Categories load again each time the fragment is shown after being
 * hidden, and when SearchActivity returns with result code 10010.
 */
package com.garnolin.yongji.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.HomeTopBean;
import com.garnolin.yongji.ui.activity.SearchActivity;
import com.garnolin.yongji.ui.fragment.home_child.PoliticsFragment;
import com.garnolin.yongji.ui.fragment.home_child.RecommendFragment;
import com.garnolin.yongji.ui.fragment.home_child.VideoFragment;
import com.garnolin.yongji.ui.fragment.home_child.XiquFragment;
import com.garnolin.yongji.ui.fragment.home_child.ZhanboFragment;
import com.garnolin.yongji.ui.weiget.NoScrollViewPager;
import com.garnolin.yongji.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private static HomeFragment homeFragment;
    private String[] tabs = {};

    @BindView(R.id.home_tab)
    TabLayout tabLayout;
    @BindView(R.id.home_viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.search)
    RelativeLayout search;
    private List<BaseFragment> fragmentList;
    private List<HomeTopBean> cateList;
    private String token;

    /**
     * One static instance is shared, so fragmentList and cateList persist across newInstance calls.
     */
    public static HomeFragment newInstance() {

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        cateList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        search.setOnClickListener(this);
    }

    /**
     * Does nothing until at least one tab exists, and pos must be below the tab count for getTabAt
     * to return a tab.
     */
    public void setSelect(int pos) {
        if (tabLayout != null && tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(pos).select();
        }
    }

    private void initTab() {
        // Names are matched exactly, and any name not listed falls through to a PoliticsFragment
        // built with that category's id.
        for (int i = 0; i < cateList.size(); i++) {
            // setupWithViewPager later fills the TabLayout from the adapter's page titles,
            // replacing the tabs added here.
            tabLayout.addTab(tabLayout.newTab().setText(cateList.get(i).getCate_name()));
            if (cateList.get(i).getCate_name().equals("推荐")) {
                if (!fragmentList.contains(RecommendFragment.newInstance(cateList.get(i).getId()))) {
                    fragmentList.add(RecommendFragment.newInstance(cateList.get(i).getId()));
                }
            } else if (cateList.get(i).getCate_name().equals("视频")) {
                if (!fragmentList.contains(VideoFragment.newInstance(cateList.get(i).getId()))) {
                    fragmentList.add(VideoFragment.newInstance(cateList.get(i).getId()));
                }
            } else if (cateList.get(i).getCate_name().equals("名吃特产")) {
                // These two categories ignore the category id and use each fragment's own
                // newInstance.
                fragmentList.add(PartyFragment.newInstance());
            } else if (cateList.get(i).getCate_name().equals("专栏")) {
                fragmentList.add(ZhuanlanFragment.newInstance());
            } else if (cateList.get(i).getCate_name().equals("戏曲")) {
                fragmentList.add(XiquFragment.newInstance(cateList.get(i).getId()));
            } else if (cateList.get(i).getCate_name().equals("视频展播")) {
                fragmentList.add(ZhanboFragment.newInstance(cateList.get(i).getId()));
            } else {
                fragmentList.add(new PoliticsFragment(cateList.get(i).getId()));
            }
        }


        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches RESUMED and the
        // others stay STARTED, so each child's onResume marks it becoming current.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from cateList by position, so cateList and fragmentList must keep the
                // same length and order.
                return cateList.get(position).getCate_name();
            }
        };

        // A new adapter is set on each reload, so the pager rebuilds its pages from the fresh
        // fragmentList.
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setNoScroll(false);
        // A limit equal to the category count keeps every page alive once created. With six
        // categories, all six are kept.
        viewPager.setOffscreenPageLimit(cateList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getTopData() {
        if (requireActivity() == null) {
            return;
        }
        // The token is read again on each load, so the request uses whatever token is stored now.
        token = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();

        // Nothing changes on failure, so the tabs from the last successful load stay in place.
        NetBuild.service().getTopList(token).enqueue(new BaseCallBack<List<HomeTopBean>>() {
            @Override
            public void success(BaseRes<List<HomeTopBean>> res) {
                // Both lists are cleared before the rebuild, so a reload does not repeat the tabs.
                cateList.clear();
                for (HomeTopBean topBean : res.result) {
                    cateList.add(topBean);
                }
                fragmentList.clear();
                initTab();
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    @Override
    public void loadData() {
        getTopData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                startActivityForResult(new Intent(requireActivity(), SearchActivity.class), 10010);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when SearchActivity finishes with result code 10010, and the
        // request code is not checked.
        if (resultCode == 10010) {
            loadData();
        }
    }
}
