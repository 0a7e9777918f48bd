/*
 * Runs the app's main screen: five tabs over a non-swiping pager, plus a version check and a
 * consent prompt. initView starts two async URL lookups, fills fragmentList in tab order and links
 * the pager to the DslTabLayout. Selecting tab 1 or 3 opens a web page with the fetched URL.
 * initData asks the server for the latest version and shows showPopup's update dialog, whose
 * confirm button hands the URL to the system. The down and installAPK path shares progressStatus
 * and file with mHandler: download callbacks write them and post message codes, and the handler
 * updates the dialog or starts the installer.
 */
package com.garnolin.yongji.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.blankj.utilcode.util.SPUtils;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.UrlBean;
import com.garnolin.yongji.bean.VersionBean;
import com.garnolin.yongji.ui.fragment.CameraFragment;
import com.garnolin.yongji.ui.fragment.HomeFragment;
import com.garnolin.yongji.ui.fragment.MineFragment;
import com.garnolin.yongji.ui.fragment.home_child.ImageFragment;
import com.garnolin.yongji.ui.weiget.AgreementDialog;
import com.garnolin.yongji.ui.weiget.MyDelegate;
import com.garnolin.yongji.ui.weiget.NoScrollViewPager;
import com.garnolin.yongji.utils.ActivityUtil;
import com.garnolin.yongji.utils.LogUtil;
import com.garnolin.yongji.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Tab positions are fixed by index: 0 HomeFragment, 1 and 3 ImageFragment, 2 CameraFragment, 4
 * MineFragment.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    DslTabLayout tabLayout;
    /**
     * Its size sets how many fragments initTab adds and the pager's offscreen limit. It stays null
     * until initView runs, which onResume checks.
     */
    private List<String> mTitleList = null;
    /**
     * Backing list for HomeAdapter, so its order must match the tab order in mTitleList.
     */
    private List<BaseFragment> fragmentList;
    HomeAdapter homeAdapter;

    /**
     * onBackPressed compares against it with a 2000 ms window. Starting at 0 makes the first press
     * always show the toast.
     */
    private long firstTime = 0;//记录第一次点击返回按钮的时间
    private ProgressDialog progressDialog;//进度条
    private boolean mIsCancel = false;
    /**
     * A percentage from 0 to 100, written by onLoading and read by mHandler when it handles code
     * 0x111.
     */
    private int progressStatus;//进度
    /**
     * The saved download, which mHandler passes to installAPK on code 0x222.
     */
    private File file = null;
    /**
     * Both URLs are filled asynchronously by getPartyUrl and stay null until a response arrives or
     * if a request fails.
     */
    private String partyUrl;
    private String zhiBoUrl;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * dialog updates and the installer launch run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 0x111 needs progressDialog to have been created by showProgress first.
            if (msg.what == 0x111) {
                progressDialog.setProgress(progressStatus);
            } else if (msg.what == 0x222) {
                installAPK(MainActivity.this, file);
                Log.i(MainActivity.class.getSimpleName(), "下载完成");
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The version check runs once per initData call, and its result decides whether showPopup
        // shows anything.
        NetBuild.service().getVersionUpdate("android").enqueue(new BaseCallBack<VersionBean>() {
            @Override
            public void success(BaseRes<VersionBean> res) {
                if (res.result != null) {
                    boolean must = false;
                    // Only a force value of 1 makes the update mandatory. Any other value lets the
                    // user dismiss the dialog.
                    if (res.result.getForce() == 1) {
                        must = true;
                    }
                    // The exception can come only from the lookup of this app's own package info
                    // in showPopup. It is printed and no dialog appears.
                    try {
                        showPopup(res.result.getVersion_number(), res.result.getUrl(), must);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure the check is dropped silently, with no dialog and no retry.
            @Override
            public void fail(String message) {

            }
        });
    }

    /**
     * The maximum of 100 matches the percentage that onLoading computes. setCancelable(false)
     * keeps the dialog up until the activity dismisses it.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setMessage("正在下载中");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    /**
     * An exact string match returns at once. Otherwise the dialog shows only when the installed
     * name compares numerically at or below the server's. For example, installed 1.2.7 against
     * server 1.2.10 gives -1 and shows it, while installed 1.3 against 1.2 gives 1 and shows
     * nothing. Names like 1.2 and 1.2.0 differ as strings but compare equal, so they still show
     * it.
     */
    private void showPopup(String version, String url, boolean must) throws PackageManager.NameNotFoundException {
        String verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        if (verName.equals(version)) {
            return;
        }
        if (compareVersion(verName, version) <= 0) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            // The neutral button labelled cancel exits the whole app when the update is forced and
            // only closes the dialog otherwise. The negative button labelled confirm opens the
            // URL.
            builder.setTitle("提示")
                    .setMessage("您当前的版本是:" + verName + "最新版本是:" + version + ",请按确定更新,取消退出更新")
                    .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (must) {
                                ActivityUtil.exit();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toDownload(url);
                        }
                    })
                    .show().setCancelable(false);
        }
    }

    /** Compares dotted version names part by part as numbers, so 1.2.10 is newer than 1.2.7. */
    private static int compareVersion(String a, String b) {
        // A part that is not a plain integer, such as "2-beta", makes Integer.parseInt throw
        // NumberFormatException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0. For "1.2" against "1.2.1", the index-2 step compares 0
            // with 1 and returns -1.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * The download is handed to whichever app handles ACTION_VIEW for the URL, so the app itself
     * does no fetching here.
     */
    private void toDownload(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }


    /**
     * The file is always saved to the same path, Download/file.apk under the app's external files
     * directory.
     */
    public void down(String url) {
        LogUtil.E("" + url);
        String target = getExternalFilesDir(null) + "/Download/file.apk";
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(target);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                Log.i(MainActivity.class.getSimpleName(), "正在下载：onWaiting");
            }

            @Override
            public void onStarted() {
                Log.i(MainActivity.class.getSimpleName(), "正在下载：onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Float division keeps the fraction before scaling. For example, current 512 of
                // total 2048 gives 0.25 × 100 = 25.
                int progress = (int) (((float) current / total) * 100);
                Log.i(MainActivity.class.getSimpleName(), "正在下载：" + progress);
                progressStatus = progress;
                // The dialog is updated through mHandler, not directly from this callback.
                mHandler.sendEmptyMessage(0x111);
            }

            @Override
            public void onSuccess(File result) {
                // This signals the handler to install. The handler reads the file field, which the
                // next line sets to the saved download.
                mHandler.sendEmptyMessage(0x222);
                file = result;
            }

            // Errors and cancellations are only logged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(MainActivity.class.getSimpleName(), "正在下载：onError" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.i(MainActivity.class.getSimpleName(), "正在下载：onCancelled");
            }

            @Override
            public void onFinished() {
                Log.i(MainActivity.class.getSimpleName(), "正在下载：onFinished");
            }
        });
    }

    @Override
    protected void initView() {
        // Starts the async URL lookups that tabs 1 and 3 read when they are selected.
        getPartyUrl();
        mTitleList = new ArrayList<>();
        mTitleList.add("首页");
        mTitleList.add("直播");
        mTitleList.add("拍客");
        mTitleList.add("课堂");
        mTitleList.add("我的");
        fragmentList = new ArrayList<>();
        initTab();
        // The consent prompt shows whenever the stored "tongyi" value is empty. It stops showing
        // once isSave stores "ok".
        String tongyi = SPUtils.getInstance().getString("tongyi");
        if (TextUtils.isEmpty(tongyi)) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.show();
            dialog.setIsClicked(new AgreementDialog.IsClicked() {
                @Override
                public void isSave() {
                    SPUtils.getInstance().put("tongyi", "ok");
                }
            });
        }
    }

    /**
     * 安装下载好的APK
     *
     * @param context
     * @param file
     */
    public void installAPK(Context context, File file) {
        Uri uri = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Concatenating the File uses its path string.
            uri = Uri.parse("file://" + file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void initTab() {
        for (int i = 0; i < mTitleList.size(); i++) {
            if (i == 0) {
                if (!fragmentList.contains(HomeFragment.newInstance())) {
                    fragmentList.add(HomeFragment.newInstance());
                }
            } else if (i == 1) {
                if (!fragmentList.contains(ImageFragment.newInstance())) {
                    fragmentList.add(ImageFragment.newInstance());
                }
            } else if (i == 2) {
                if (!fragmentList.contains(CameraFragment.newInstance())) {
                    fragmentList.add(CameraFragment.newInstance());
                }
            } else if (i == 3) {
                if (!fragmentList.contains(ImageFragment.newInstance())) {
                    fragmentList.add(ImageFragment.newInstance());
                }
            } else if (i == 4) {
                if (!fragmentList.contains(MineFragment.newInstance())) {
                    fragmentList.add(MineFragment.newInstance());
                }
            }
        }
        // fragmentList must already be filled here, because the adapter reads its size and items
        // straight from the list.
        homeAdapter = new HomeAdapter(getSupportFragmentManager());
        viewPager.setNoScroll(true);
        // Setting the limit to the tab count keeps all five pages alive instead of recreating them
        // when switching.
        viewPager.setOffscreenPageLimit(mTitleList.size());
        viewPager.setAdapter(homeAdapter);
        MyDelegate delegate = new MyDelegate(viewPager, tabLayout);
        tabLayout.setupViewPager(delegate);
        tabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                // The second argument lists the selected indices, and its first entry is the newly
                // selected tab. Tab 3 opens partyUrl, tab 1 opens zhiBoUrl, and tab 0 calls
                // setSelect(0). Tabs 2 and 4 only show their pager page.
                dslTabLayoutConfig.setOnSelectIndexChange(new Function3<Integer, List<Integer>, Boolean, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, List<Integer> integers, Boolean aBoolean) {
                        //选中回调
                        Log.e("configTabLayoutConfig","configTabLayoutConfig"+String.valueOf(integers.get(0)));
                        if(integers.get(0) == 3){
                            TestActivity.loadUrl(MainActivity.this,partyUrl,"课堂","");
                        }else if (integers.get(0) == 0){
                            HomeFragment.newInstance().setSelect(0);
                        }else if (integers.get(0) == 1){
                            TestActivity.loadUrl(MainActivity.this,zhiBoUrl,"直播","");
                        }
                        return null;
                    }
                });
                return null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard skips the reset until initView has built both lists. After that, every resume,
        // such as returning from a tab-opened web page, jumps back to tab 0.
        if (fragmentList != null && mTitleList != null && !fragmentList.isEmpty() && !mTitleList.isEmpty()) {
            tabLayout.setCurrentItem(0, true);
        }
    }

    /**
     * Two independent requests. Failures are ignored, so the matching URL field stays null.
     */
    public void getPartyUrl() {
        NetBuild.service().partyUrl().enqueue(new BaseCallBack<UrlBean>() {
            @Override
            public void success(BaseRes<UrlBean> res) {
                partyUrl = res.result.getUrl();
            }

            @Override
            public void fail(String message) {

            }
        });
        NetBuild.service().h5Url("zhibo").enqueue(new BaseCallBack<UrlBean>() {
            @Override
            public void success(BaseRes<UrlBean> res) {
                zhiBoUrl = res.result.getUrl();
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    /**
     * Serves pages straight from fragmentList, so the page count always equals the list size.
     */
    private class HomeAdapter extends FragmentStatePagerAdapter {
        public HomeAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onNetChange(int netState) {

    }

    @Override
    public void onBackPressed() {
        // For example, presses at 10000 ms and 11500 ms differ by 1500, so the app exits. Presses
        // at 10000 ms and 12500 ms differ by 2500, so the toast shows again and the timer
        // restarts.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            ToastUtil.shortToast(this, "再按一次退出程序");
            firstTime = secondTime;
        } else {
            ActivityUtil.exit();
        }
    }
}
