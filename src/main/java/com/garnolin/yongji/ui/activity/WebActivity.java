/*
 * Shows a news list page hosted on the server in a WebView that keeps all navigation inside
 * itself. initView sets zoom, image loading and UTF-8 text encoding, then loads NetBuild.SERVER
 * with the page path appended. It also installs clients that load every link in the same view and
 * log load progress. The lifecycle methods pass resume and pause on to the view, and onDestroy
 * destroys the view before the activity's own teardown.
 */
package com.garnolin.yongji.ui.activity;

import butterknife.BindView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.utils.LogUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebActivity extends BaseActivity {
    @BindView(R.id.wv_task)
    WebView wvTask;

    @Override
    public void onResume() {
        super.onResume();
        wvTask.onResume();
        // JavaScript is switched on at every resume, not once in initView.
        wvTask.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        wvTask.onPause();
        wvTask.getSettings().setLightTouchEnabled(false);
    }

    @Override
    protected void initView() {
        wvTask.getSettings().setSupportZoom(true);  //支持缩放
        wvTask.getSettings().setBuiltInZoomControls(true);
        wvTask.getSettings().setDisplayZoomControls(true);
        wvTask.getSettings().setBlockNetworkImage(false); // 不阻止加载网络图片
        wvTask.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        wvTask.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式

        String url = NetBuild.SERVER + "m/#/news/list";
        wvTask.loadUrl(url);
        LogUtil.d("监控界面加载的url为: " + url);
        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wvTask.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("监控界面加载的进度为: " + newProgress);
            }
        });

    }

    @Override
    public void onDestroy() {
        if (wvTask != null) {
            wvTask.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_web2;
    }

    @Override
    public void onNetChange(int netState) {

    }

}
