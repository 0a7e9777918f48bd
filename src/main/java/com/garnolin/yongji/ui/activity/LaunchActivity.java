/*
 * Acts as the entry screen and holds no UI of its own. It starts one splash request and waits for
 * its reply, then opens WelcomeActivity with the splash data or MainActivity otherwise, and
 * finishes itself either way. Because callbacks are posted to the main thread, startActivity and
 * finish run on the UI thread.
 */
package com.garnolin.yongji.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.LoadingBean;

import java.util.ArrayList;

/**
 * Launcher: fetches the splash animation and opens WelcomeActivity with it, or MainActivity when
 * the request fails or there is no splash.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts straight away in onCreate, and nothing cancels it if the activity
        // ends early.
        NetBuild.service().getLoadingList().enqueue(new BaseCallBack<LoadingBean>() {
            @Override
            public void success(BaseRes<LoadingBean> res) {
                // An empty payload is routed through fail, so there is one path to MainActivity
                // for both a missing splash and a network error.
                if (res.result == null) {
                    fail(res.msg);
                    return;
                }
                // The single bean is wrapped in an ArrayList, which is Serializable, so it can be
                // stored under "image" as one extra.
                ArrayList<LoadingBean> list = new ArrayList<>();
                list.add(res.result);
                Intent intent = new Intent(LaunchActivity.this, WelcomeActivity.class);
                intent.putExtra("image", list);
                startActivity(intent);
                // Finishing removes the launcher from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }

            @Override
            public void fail(String msg) {
                // On failure the app still opens, just without the splash.
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
