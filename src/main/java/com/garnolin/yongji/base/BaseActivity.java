/*
 * Base for the app's activities. onCreate applies the window options, sets the layout from
 * initLayout, registers with the Aria download library and binds views, then calls initView and
 * initData in that order. After that it stores itself in the static netEvent field and adds itself
 * to ActivityUtil, and onDestroy undoes the binding and that entry. It also offers a shared toast,
 * helpers to show or hide the soft keyboard, and two click listener bases, one of which drops
 * clicks that come within 1000 ms of the last accepted one.
 */
package com.garnolin.yongji.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arialyy.aria.core.Aria;
import com.garnolin.yongji.utils.ActivityUtil;
import com.garnolin.yongji.utils.net.NetWorkBroadcastReceiver;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseActivity extends FragmentActivity implements NetWorkBroadcastReceiver.NetEvent {
    protected final String TAG = this.getClass().getSimpleName();

    private boolean isShowTitle = true;

    private boolean isFullScreen = false;
    private boolean isAllowScreenRoate = true;
    public Context context;
    private Unbinder unbinder;
    /**
     * Static, so it holds whichever activity ran onCreate most recently; each new activity
     * overwrites it.
     */
    public static NetWorkBroadcastReceiver.NetEvent netEvent;
    private static Toast toast;


    private RxPermissions rxPermissions;//权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Window features have to be requested before setContentView. So setShowTitle and
        // setFullScreen take effect only if a subclass calls them before super.onCreate.
        if (!isShowTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(initLayout());

        Aria.download(this).register();
        unbinder = ButterKnife.bind(this);
        // initView runs after binding, so the bound view fields are already filled in when it
        // runs; initData follows it.
        initView();
        initData();
        netEvent = this;
        ActivityUtil.addActivity(this);
    }




    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化布局
     *
     * @return 布局id
     */
    protected abstract int initLayout();

    /**
     * 描述 初始化控件
     */
    protected abstract void initView();


    /**
     * 描述 初始化数据
     */
    protected abstract void initData();



    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setAllowScreenRoate(boolean isAllowScreenRotate) {
        isAllowScreenRoate = isAllowScreenRotate;
    }

    /**
     * 显示Toast
     *
     * @param text
     */
    public void showToast(final String text) {
        try {
            // One static Toast is shared by all activities and is created with the application
            // context. Later calls only replace its text.
            if (toast == null) {      // 复用同一个Toast
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            // Showing is posted to the UI thread, so the call can come from any thread as long as
            // the toast was set up without error.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        } catch (Exception e) {
            // If creating or updating the shared toast throws, a one-off toast is built with the
            // activity context instead, on the UI thread.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() != null && inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 显示虚拟键盘
     */
    public void showSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The views are unbound before the framework teardown in super.onDestroy runs.
        unbinder.unbind();// 解除绑定避免内存泄露
        super.onDestroy();

        ActivityUtil.removeActivity(this);
    }


    /**
     * Forwards every click to onMultiClick, with no filtering.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }

    /**
     * 防止连续点击控件  两次点击(间隔1s) 只执行一次
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {

        // 两次点击按钮之间的点击间隔不能少于1000毫秒
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click always passes the check.
         */
        private long lastClickTime;
        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Example: a click passes at t=5000 ms, so a click at 5600 is dropped without
            // resetting the time, and a click at 6000 passes because the gap is exactly 1000.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);

            }
        }
        public abstract void onSingleClick(View v);
    }
}
