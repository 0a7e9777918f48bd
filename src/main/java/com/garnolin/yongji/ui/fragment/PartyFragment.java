/*
 * Runs the classroom tab, which shows a pull-to-refresh list and an embedded web view inside one
 * layout. initView sets up the title bar, the list and the refresh controls, then configures the
 * web view, requests the page address with getShopData and registers the JavaScript bridge
 * handlers. The page reaches native code only through those handlers. They answer login-state
 * queries, store key/value pairs, clear the cache, log out, open URLs and control web navigation.
 * Pull-to-refresh is routed to loadData, and load-more is gated by comparing the list size against
 * page times limit.
 */
package com.garnolin.yongji.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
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
import com.garnolin.yongji.bean.CacheData;
import com.garnolin.yongji.bean.H5ReturnBean;
import com.garnolin.yongji.bean.PartyListBean;
import com.garnolin.yongji.bean.SendUser;
import com.garnolin.yongji.bean.ShopBean;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.ResetPassActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.adapter.PartyAdapter;
import com.garnolin.yongji.utils.ActivityUtil;
import com.garnolin.yongji.utils.CacheUtil;
import com.garnolin.yongji.utils.GsonUtils;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.SpacesItemDecoration;
import com.garnolin.yongji.utils.ToastUtil;
import com.ycbjie.webviewlib.WvWebView;
import com.ycbjie.webviewlib.X5WvWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Holds the one instance that newInstance hands out for the rest of the process.
     */
    private static PartyFragment partyFragment;

    @BindView(R.id.title_left_image)
    ImageView close;
    @BindView(R.id.party_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.web_view)
    X5WvWebView webView;

    /**
     * Given to PartyAdapter in initView, and also the list whose size decides whether load-more
     * proceeds.
     */
    private List<PartyListBean> listBeans;
    private PartyAdapter partyAdapter;
    private String token;
    /**
     * page and limit only feed the load-more check. With page 1 and limit 20, exactly 20 items
     * counts as a full page.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Set from the response in getShopData before that address is loaded into the web view.
     */
    private String shopUrl = "";


    /**
     * Reuses the cached fragment on every call after the first, so every caller gets the same
     * object and the same view fields.
     */
    public static PartyFragment newInstance() {
        if (partyFragment == null) {
            partyFragment = new PartyFragment();
        }
        return partyFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_party;
    }

    @Override
    public void initData(Bundle bundle) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadData() {
    }

    public void getMoreData(){
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initView() {
        // The title bar's left image is hidden, so this tab shows no close control.
        close.setVisibility(View.GONE);
        title.setText("课堂");
        listBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        // The adapter is built over listBeans while that list is still empty.
        partyAdapter = new PartyAdapter(listBeans,requireActivity());
        recyclerView.setAdapter(partyAdapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));

        //刷新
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
                //判断是否可下一页了
                if (listBeans.size() == (page * limit))
                    //加载更多
                    getMoreData();
                else {
                    ToastUtil.shortToast(requireActivity(), "没有更多数据了");
                    refreshLayout.finishLoadMore();
                }
            }
        });


        //webview初始化
        String userAgentString = webView.getSettings().getUserAgentString();
        // The page sees this suffix at the end of its user agent string when it runs inside this
        // view.
        webView.getSettings().setUserAgentString(userAgentString+";shanmuzhi");
        //设置webview缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both the per-load cache mode and the app cache are turned off, so pages are requested
        // again rather than served from local storage.
        webView.getSettings().setAppCacheEnabled(false);

        // This only starts the request. The page address is loaded later, from the callback.
        getShopData();

        initBridge();
    }

    /**
     * Each handler is keyed by a scheme-style name that the page uses when it calls native code.
     * Handlers that call callback.onResult send a JSON reply back to the page, and the others send
     * nothing.
     */
    public void initBridge() {
        webView.registerHandler("smz://member/memberInfo", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {

                Log.e("TestActivity",message.toString());

                // If the message has no data object or no notCallLogin key, parsing fails, the
                // value stays empty, and the normal login check runs.
                String notCallLogin = "";
                try {
                    JSONObject jsonObject = new JSONObject(message.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    notCallLogin = data.getString("notCallLogin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When the page passes "1", the handler returns without calling the callback, so
                // the page gets no reply and no login screen opens.
                if(notCallLogin.equals("1")){
                    return;
                }

                // The token is read from shared preferences, with an empty default when none is
                // stored.
                token = SharedPreferenceUtil.getContent(requireContext(), "token", "").toString();
                BaseRes baseRes = new BaseRes();
                SendUser sendUser = new SendUser();
                // Worked example: with no stored token, the reply is code 300 with data.token "",
                // and LoginActivity is started with request code 10010. The page gets its reply
                // immediately, without waiting for the login result.
                if (token == null || token.equals("")){
                    baseRes.setCode(300);
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    startActivityForResult(intent,10010);
                }else{
                    baseRes.setCode(200);
                }
                sendUser.setToken(token);
                baseRes.setData(sendUser);
                JSONObject userJson = null;
                try {
                    // The BaseRes is serialized with Gson and re-parsed into a JSONObject, so the
                    // page receives an object rather than a string.
                    userJson = new JSONObject(new Gson().toJson(baseRes));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("json", userJson.toString());

                callback.onResult(userJson);   // 反馈给JS的数据
            }
        });
        webView.registerHandler("smz://member/setPassword", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {
                //跳转密码设置页面
                Intent intent = new Intent(requireContext(), ResetPassActivity.class);
                startActivity(intent);
            }
        });

        webView.registerHandler("sdjy://public/saveInfo", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {

                // The message is mapped onto CacheData, and its key and value are stored in the
                // default SPUtils store.
                CacheData cacheData = GsonUtils.parse(message.toString(), CacheData.class);
                SPUtils.getInstance().put(cacheData.getKey(),cacheData.getValue());

                JSONObject userJson = null;
                try {
                    // The reply is a freshly built H5ReturnBean in its default state.
                    H5ReturnBean h5ReturnBean = new H5ReturnBean();
                    userJson = new JSONObject(GsonUtils.toJson(h5ReturnBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(userJson);   // 反馈给JS的数据
            }
        });

        webView.registerHandler("smz://public/removeCache", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {
                //清除缓存
                CacheUtil.clearAllCache(requireContext());
            }
        });
        webView.registerHandler("smz://member/logout", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {
                //退出登录，清除token，同时返回主页
                //清除登录
                SharedPreferenceUtil.clearAll(requireContext());
                //退出登录
                Intent i = new Intent(requireContext(),MainActivity.class);
                // MainActivity is started before ActivityUtil.removeAll runs.
                startActivity(i);
                ActivityUtil.removeAll();
            }
        });
        webView.registerHandler("smz://public/openPhoneWebView", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {

                // ACTION_VIEW with the URL's data hands the address to another app on the device,
                // rather than loading it in this web view.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                // Stays empty if the message lacks data.url, and that empty string is then parsed
                // and sent as the intent data.
                String url = "";

                Log.e("TestActivity",message.toString());

                try {

                    JSONObject jsonObject = new JSONObject(message.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    url = data.getString("url");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("TestActivity",url);

                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);

            }
        });
        webView.registerHandler("smz://navigation/style", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {

                // naviTitle and rightStyle are only parsed and logged; neither changes the title
                // bar.
                String naviTitle = "";
                String rightStyle = "";
                Log.e("TestActivity",message.toString());

                try {
                    JSONObject jsonObject = new JSONObject(message.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    naviTitle = data.getString("naviTitle");
                    rightStyle = data.getString("rightStyle");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("TestActivity",naviTitle+rightStyle);


                if(rightStyle!=null&&rightStyle.equals("")){

                }

            }
        });
        webView.registerHandler("smz://public/openNewWebView", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {
                String url = "";

                Log.e("TestActivity",message.toString());


                try {
                    JSONObject jsonObject = new JSONObject(message.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    url = data.getString("url");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Opens the address through TestActivity.loadUrl, passing empty strings for the
                // last two arguments.
                TestActivity.loadUrl(requireContext(),url,"","");
            }
        });

        webView.registerHandler("smz://public/back", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {


                Log.e("TestActivity  back",message.toString());

                // Steps back only when the web view has history. Otherwise the call does nothing.
                if(webView.canGoBack()) {

                    webView.goBack();
                }

            }
        });
        webView.registerHandler("smz://common/rightButtonAction", new WvWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object message, WvWebView.WVJBResponseCallback<Object> callback) {


                Log.e("TestActivity  refresh",message.toString());

                // Reloads the current page in response to the page's right-button action.
                webView.reLoadView();

            }
        });
    }
    private void getShopData() {
        NetBuild.service().getShopList().enqueue(new BaseCallBack<ShopBean>() {
            @Override
            public void success(BaseRes<ShopBean> res) {
                // shopUrl keeps the returned address, and the web view loads it immediately.
                shopUrl = res.result.getUrl();
                webView.loadUrl(shopUrl);

            }

            @Override
            public void fail(String error) {
                // requireActivity throws once the fragment is detached, so the error toast appears
                // only while it is added.
                if (isAdded()) {
                    ToastUtil.shortToast(requireActivity(), error);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
