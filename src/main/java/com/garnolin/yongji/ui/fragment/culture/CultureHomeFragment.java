/*
 * Builds the culture home screen: a rotating banner and a vertical activity list, each filled by
 * its own network call that loadData sends and that pull-to-refresh sends again. initView must run
 * before loadData, because it creates the two backing lists and the adapters that the callbacks
 * write into. Taps on the banner, the list rows, the radio buttons and the three images open web
 * pages through TestActivity.loadUrl or open native screens. The volunteer and organization
 * entries first check the stored token, then ask the server for the user's application status
 * before choosing where to go. The token is read from shared preferences in initData and again in
 * every onResume.
 */
package com.garnolin.yongji.ui.fragment.culture;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.CultureBannerBean;
import com.garnolin.yongji.bean.CultureHomeBean;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.SixPlatformActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.adapter.CultureBannerAdpater;
import com.garnolin.yongji.ui.adapter.CultureListAdapter;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化页面首页
 */
public class CultureHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Single shared instance handed out by newInstance; once created, it is returned on every
     * later call.
     */
    private static CultureHomeFragment culturalFragment;
    /**
     * Written by newInstance; because it is static, each call overwrites it for the one shared
     * instance.
     */
    private static int type;
    /**
     * These view fields are filled by CultureHomeFragment_ViewBinding when the layout is bound and
     * set back to null on unbind.
     */
    @BindView(R.id.recommend_banner)
    BannerViewPager banner;
    @BindView(R.id.cultural_more)
    TextView more;
    @BindView(R.id.GEREN)
    RadioButton geren;
    @BindView(R.id.guangrong)
    RadioButton guangrong;
    @BindView(R.id.zhiyuanzhe)
    RadioButton zhiyuanzhe;
    @BindView(R.id.liuda)
    RadioButton liuda;
    @BindView(R.id.home_first_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.middle_1)
    ImageView qiuzhu;
    @BindView(R.id.middle_2)
    ImageView zhaomu;
    @BindView(R.id.middle_3)
    ImageView zuzhi;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    
    
    /**
     * Banner items from cultureList; the click and page callbacks index this list by banner
     * position, so it must hold the same items, in the same order, as the pages passed to
     * refreshData.
     */
    private List<CultureBannerBean> list;
    /**
     * Activity rows from cultureHome; the list adapter is created over this list, and the row
     * click reads ids from it by position.
     */
    private List<CultureHomeBean> listBeans;
    private CultureListAdapter cultureListAdapter;
    
    /**
     * 登录token，为空表示未登录
     */
    private String token;
    
    @Override
    public void initData(Bundle bundle) {
        //从本地存储读取登录token
        token  = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        //回到页面时重新读取token，登录状态可能已变化
        token = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();
    }
    
    /**
     * Returns the one cached fragment and creates it only on the first call. The argument only
     * updates the static field, so newInstance(1) followed by newInstance(2) returns the same
     * object both times and leaves type at 2.
     */
    public static CultureHomeFragment newInstance(int type) {
        if (culturalFragment == null) {
            culturalFragment = new CultureHomeFragment();
        }
        CultureHomeFragment.type = type;
        return culturalFragment;
    }
    
    /**
     * Creates list before setupViewPager registers the banner callbacks that index into it, and
     * creates listBeans before the list adapter is built over it.
     */
    @Override
    public void initView() {
        list = new ArrayList<>();
        setupViewPager();
        listBeans = new ArrayList<>();
        more.setOnClickListener(this);
        guangrong.setOnClickListener(this);
        zhiyuanzhe.setOnClickListener(this);
        qiuzhu.setOnClickListener(this);
        zhaomu.setOnClickListener(this);
        zuzhi.setOnClickListener(this);
        geren.setOnClickListener(this);
        liuda.setOnClickListener(this);
        cultureListAdapter = new CultureListAdapter(listBeans, requireActivity());
        // The detail page address is built from the id of the row at the clicked position in
        // listBeans.
        cultureListAdapter.setOnItemClick(position -> {
            TestActivity.loadUrl(requireActivity(), "http://portal.example/huodong/detail?id=" + listBeans.get(position).getId(), "活动详情", "");
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(cultureListAdapter);
  
        // Pulling down runs loadData again, which sends both requests; each of their callbacks
        // calls finishRefresh.
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        
    }
    
    
    /**
     * Sends the banner request and the list request at the same time. The two share nothing but
     * refreshLayout, so their callbacks may arrive in either order.
     */
    @Override
    public void loadData() {
        NetBuild.service().cultureList().enqueue(new BaseCallBack<List<CultureBannerBean>>() {
            @Override
            public void success(BaseRes<List<CultureBannerBean>> res) {
                // An empty result leaves the banner and the list showing their previous pages.
                if (res.result.isEmpty()) return;
                // Refills list in place, so banner position i keeps matching list index i. For
                // example, three results give pages 0 to 2, read as list.get(0) to list.get(2).
                list.clear();
                list.addAll(res.result);
                // An unbound banner leaves the banner showing its previous pages.
                if (banner == null) return;
                banner.refreshData(list);
                refreshLayout.finishRefresh();
                
            }
            @Override
            public void fail(String msg) {
                refreshLayout.finishRefresh();
            }
        });
        
        // Replaces listBeans with the response and hands that same list to the adapter. Unlike the
        // banner call, an empty response here does clear the rows.
        NetBuild.service().cultureHome().enqueue(new BaseCallBack<List<CultureHomeBean>>() {
            @Override
            public void success(BaseRes<List<CultureHomeBean>> res) {
                listBeans.clear();
                listBeans.addAll(res.result);
                cultureListAdapter.setData(listBeans);
                refreshLayout.finishRefresh();
            }
            @Override
            public void fail(String msg) {
                refreshLayout.finishRefresh();
                
            }
        });
    }
    

    /**
     * Configures the banner once: it plays automatically every 3000 ms with 800 ms page scrolls,
     * pages horizontally, draws a slider indicator sized from dimension resources, and receives
     * this fragment's lifecycle. create() ends the chain. Pages arrive later, through refreshData
     * in loadData.
     */
    private void setupViewPager() {
        CultureBannerAdpater adapter = new CultureBannerAdpater(requireActivity());
        
        banner.setAutoPlay(true)
                .setScrollDuration(800)
                .setIndicatorStyle(4)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderColor(Color.parseColor("#50000000"), Color.parseColor("#FFFFFF"))
                .setIndicatorSliderRadius(getResources().getDimensionPixelOffset(R.dimen.dp_5))
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_20))
                .setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSlideMode(5)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(3000)
                .setAdapter(adapter)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // position indexes list, which holds the items last passed to refreshData.
                        CultureBannerBean item = list.get(position);
                    }
                })
                .create();
        
        // A banner tap opens a non-empty url directly. Failing that, non-empty content opens the
        // detail page built from the item id, and an item with neither does nothing. For example,
        // an item with a null url and content "x" opens the detail page for its id.
        adapter.setOnItemClick(position -> {
            if (list.get(position).getUrl() != null && !list.get(position).getUrl().equals("")){
                TestActivity.loadUrl(requireActivity(), list.get(position).getUrl(), "融媒体", list.get(position).getId()+"");
            }else if (list.get(position).getContent() != null && !list.get(position).getContent().equals("")){
                TestActivity.loadUrl(requireActivity(), "http://portal.example/banner/detail?id="+list.get(position).getId(), "新闻详情", list.get(position).getId()+"");
            }
        });
    }
    
    /**
     * Asks the server for the organization application status using the current token. A result of
     * 1 shows an under-review toast, 3 says the user is already a settled organization, and any
     * other value opens the application page. A failure whose message contains "token" is taken as
     * not logged in and opens LoginActivity; other failures show nothing.
     */
    private void isOri(){
        NetBuild.service()
                .judgeOrganization(token)
                .enqueue(new BaseCallBack<Integer>() {
                    @Override
                    public void success(BaseRes<Integer> res) {
                         if (res.result==1){
                            ToastUtil.shortToast(requireContext(),"您的提交正在审核");
                        }else if (res.result==3){
                             ToastUtil.shortToast(requireContext(),"您已经是入驻组织了");
                        }else{
                            TestActivity.loadUrl(requireActivity(), "http://portal.example/applay/zuzhi", "入驻组织", "");
                        }
                    }
    
                    @Override
                    public void fail(String msg) {
    
                       if (msg.contains("token")){
                           ToastUtil.shortToast(requireContext(),"请先登录");
                           Intent intent=new Intent(requireContext(), LoginActivity.class);
                           startActivity(intent);
                       }
                    }
                });
    }
   
    /**
     * Same flow as isOri, for volunteer recruitment: 1 means under review, 3 means already a
     * volunteer, and any other value opens the volunteer application page. A token-related failure
     * sends the user to log in.
     */
    public void isVolunteer(){
        NetBuild.service()
                .judgeVolunteer(token)
                .enqueue(new BaseCallBack<Integer>() {
                    @Override
                    public void success(BaseRes<Integer> res) {
    
                        if (res.result==1){
                            ToastUtil.shortToast(requireContext(),"您的提交正在审核");
                        }else if (res.result==3){
                            ToastUtil.shortToast(requireContext(),"您已经是志愿者了");
                        }else{
                            TestActivity.loadUrl(requireActivity(), "http://portal.example/applay/volunteer", "志愿招募", "");
                        }
                        
                    }
    
                    @Override
                    public void fail(String msg) {
                       if (msg.contains("token")){
                           ToastUtil.shortToast(requireContext(),"请先登录");
                           Intent intent=new Intent(requireContext(), LoginActivity.class);
                           startActivity(intent);
                       }
                    }
                });
    }
   
   

    /**
     * Routes taps by view id. GEREN, middle_2 and middle_3 need a non-empty token, and the last
     * two also contact the server before navigating.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cultural_more:
                //跳转到更多活动列表
                TestActivity.loadUrl(requireActivity(), "http://portal.example/huodong/list", "文化活动", "");
                break;
            case R.id.guangrong:
                //跳转到光荣榜单
                TestActivity.loadUrl(requireActivity(), "http://portal.example/bangdan/index", "光荣榜单", "");
                break;
            case R.id.zhiyuanzhe:
                //跳转到志愿者活动列表
                TestActivity.loadUrl(requireActivity(), "http://portal.example/huodong/list", "志愿者活动", "");
                break;
            case R.id.GEREN:
                // When the token is empty, the user goes to LoginActivity instead; onResume reads
                // the token again when they come back.
                if (token.equals("")) {
                    ToastUtil.shortToast(requireContext(), "请先登录");
                    //新建意图，跳转到登录界面
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                } else {
                    //已登录，跳转到个人中心
                    TestActivity.loadUrl(requireActivity(), "http://portal.example/shijian/center", "个人中心", "");
                }
                break;
            case R.id.liuda:
                //跳转到六大平台列表
                startActivity(new Intent(requireActivity(), SixPlatformActivity.class));
                break;
            case R.id.middle_1:
                //跳转到求助点单页面
                TestActivity.loadUrl(requireActivity(), "http://portal.example/help/index", "求助点单", "");
                break;
            case R.id.middle_2:
                //未登录时先跳转登录
                if (token.equals("")) {
                    ToastUtil.shortToast(requireContext(), "请先登录");
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                } else {
                    //先查询志愿者申请状态
                    isVolunteer();
                }
                break;
            case R.id.middle_3:
                //未登录时先跳转登录
                if (token.equals("")) {
                    ToastUtil.shortToast(requireContext(), "请先登录");
                    //新建意图，跳转到登录界面
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                } else {
                    //先查询组织入驻申请状态
                    isOri();
                }
            default:
                break;
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_culture_home;
    }
}
