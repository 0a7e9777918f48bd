/*
 * Shows a full-screen splash image taken from the launching intent, then opens MainActivity when
 * the skip label is tapped or when a once-per-second countdown reaches zero. onCreate lays out and
 * binds the views before initView reads the intent. The one Timer field is shared by the skip
 * handler, the countdown task and onDestroy, and each of them cancels it, so the countdown stops
 * whichever way the screen ends.
 */
package com.garnolin.yongji.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;
import com.garnolin.yongji.bean.LoadingBean;
import com.garnolin.yongji.utils.CountDownTimerUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页
 */
public class WelcomeActivity extends FragmentActivity {

    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.skip)
    TextView skip;

    private int times;
    private Unbinder unbinder;
    private CountDownTimerUtils mCountDownTimerUtils;
    List<LoadingBean> list;
    private final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind a transparent status bar; setStatusBarColor exists only from
        // Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_welcome);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {

        // The "image" extra must hold a List of LoadingBean.
        list = (List<LoadingBean>) getIntent().getSerializableExtra("image");
        // Each bean overwrites times and reloads the same ImageView, so only the last bean's image
        // and show time take effect; an empty list leaves times at 0.
        for (LoadingBean loadingBean : list) {
            times = loadingBean.getShow_time();
            Glide.with(this).load(loadingBean.getAnimation_img()).into(imageView);
        }

        //跳过点击事件
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first keeps a pending tick from starting MainActivity a second time.
                timer.cancel();
                finish();
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Ticks run on the timer's own thread, the first at once and then every 1000 ms. With a
        // show time of 3, the ticks at 0, 1 and 2 s count times down to 0 and the tick at 3 s
        // opens MainActivity, so the screen lasts about show-time seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (times > 0) {
                    times--;
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    timer.cancel();
                    finish();
                }
            }
        },0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so a screen left early opens nothing, and releases the views bound
        // in onCreate.
        timer.cancel();
        unbinder.unbind();
    }
}
