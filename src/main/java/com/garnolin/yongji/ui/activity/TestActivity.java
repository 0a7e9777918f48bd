/*
 * Shows a web page with a title, a progress bar, a close button and, for news pages, a collect
 * toggle. loadUrl packs url, title and showID into the intent. initView loads the page and decides
 * whether the icon shows, and initData reads the current collect state from the server. A tap on
 * the icon goes through collect, which needs the saved token and picks the practice or the normal
 * call by the page address.
 */
package com.garnolin.yongji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.CallectionBean;
import com.garnolin.yongji.bean.NewsDetail;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;
import com.garnolin.yongji.web.tencentx5.config.WebProgress;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.X5WvWebView;

/**
 * H5 page with a title, load progress, close and, for a news page (showID), a collect icon. The
 * practice centre's news pages (under shijian/) are collected through the practice call.
 */
public class TestActivity extends BaseActivity {

    @BindView(R.id.webview_detail)
    X5WvWebView webView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_gun_title)
    TextView tvGunTitle;
    @BindView(R.id.pb_progress)
    WebProgress mProgressBar;
    @BindView(R.id.shoucang)
    ImageView callec;

    /**
     * A non-empty value marks a news page, is sent as the news id, and turns on the collect icon.
     */
    private String showID;
    /**
     * Is true when the URL contains "/shijian/". It picks the practice collect call and skips the
     * initial state lookup.
     */
    private boolean practice;

    /**
     * An empty or null showID opens the page without collecting.
     */
    public static void loadUrl(Context context, String url, String title, String showID) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showID", showID);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        showID = getIntent().getStringExtra("showID");
        // Is computed from the URL once, before loading, so the flag is fixed for the life of the
        // screen.
        practice = getIntent().getStringExtra("url").contains("/shijian/");
        tvGunTitle.setText(getIntent().getStringExtra("title"));
        iv_close.setOnClickListener(v -> finish());
        // Forwards progress to the bar and hides it at 100, so the bar stays visible while a page
        // is still loading.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setWebProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.hide();
                }
            }
        });
        // Shows the bar before loadUrl so the first progress updates have something to draw on.
        mProgressBar.show();
        webView.loadUrl(getIntent().getStringExtra("url"));
        // A hidden icon is gone from the layout and receives no taps, even though its listener is
        // still set below.
        if (TextUtils.isEmpty(showID)) {
            callec.setVisibility(View.GONE);
        }
        callec.setOnClickListener(v -> collect());
    }

    @Override
    protected void initData() {
        // Practice pages skip this lookup, so their icon starts in the layout's default image
        // until the first toggle.
        if (TextUtils.isEmpty(showID) || practice) {
            return;
        }
        // An empty token is sent when no one is logged in.
        String token = SharedPreferenceUtil.getContent(this, "token", "").toString();
        NetBuild.service().getNewsDetail(token, showID).enqueue(new BaseCallBack<NewsDetail>() {
            @Override
            public void success(BaseRes<NewsDetail> res) {
                // 1 shows collected, and any other value shows uncollected.
                showCollect(res.result.getIs_collection() == 1);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * The server toggles the state, and the reply's status sets the icon.
     */
    private void collect() {
        String token = SharedPreferenceUtil.getContent(this, "token", "").toString();
        // Without a token this opens login and sends no request.
        if (token.equals("")) {
            ToastUtil.shortToast(this, "请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        (practice ? NetBuild.service().callecWenmingNews(token, showID) : NetBuild.service().callecNews(token, showID)).enqueue(new BaseCallBack<CallectionBean>() {
            @Override
            public void success(BaseRes<CallectionBean> res) {
                showCollect(res.result.getStatus() == 1);
            }

            @Override
            public void fail(String msg) {
                // The server message is appended to the failure toast.
                ToastUtil.shortToast(TestActivity.this, "收藏失败" + msg);
            }
        });
    }

    /**
     * Is the only place that sets the icon image, so both the initial state and each toggle go
     * through it.
     */
    private void showCollect(boolean collected) {
        callec.setImageResource(collected ? R.drawable.test_collect_on : R.drawable.test_collect_off);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy unbinds it.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Network changes are ignored here.
     */
    @Override
    public void onNetChange(int netState) {

    }
}
