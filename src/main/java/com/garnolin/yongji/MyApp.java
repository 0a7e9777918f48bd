/*
 * Sets up the application process when it starts. onCreate stores the instance in a static field
 * so that newInstance can hand it out, registers phone-vendor push channels only in the main
 * process, then initialises crash reporting, the X5 web view, xUtils, Umeng and the share platform
 * keys. Last it registers the push agent, whose callbacks only log the device token or the
 * failure.
 */
package com.garnolin.yongji;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.ycbjie.webviewlib.X5WebUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.xutils.x;

public class MyApp extends Application {

    private static final String TAG = MyApp.class.getName();
    static MyApp myApp;



    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before any other setup, so newInstance returns this application object from
        // here on instead of creating a separate one.
        myApp = this;



        // Other processes skip vendor channel registration but still run the rest of onCreate.
        if (ProcessUtils.isMainProcess()) {
            initChannel();
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        X5WebUtils.init(this);
        x.Ext.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(true);

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.garnolin.yongji.fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.garnolin.yongji.fileprovider");

        PlatformConfig.setSinaFileProvider("com.garnolin.yongji.fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "");
        // Any exception thrown while setting up or registering the push agent is caught and
        // printed, so onCreate still completes.
        try {

            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.setResourcePackageName("com.garnolin.yongji");
            mPushAgent.setNotificationOnForeground(true);
            // The registration result comes back through this callback, and neither branch changes
            // any state.
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                    Log.i(TAG, "注册成功：deviceToken：-------->  " + deviceToken);
                }

                @Override
                public void onFailure(String code, String message) {
                    Log.e(TAG, "注册失败：-------->  " + "code:" + code + ",message:" + message);
                }
            });



        }catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Registers the four vendor push channels; it is called only from onCreate, in the main
     * process.
     */
    private void initChannel() {
        MiPushRegistar.register(MyApp.this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(this);
    }


    /**
     * Android creates the Application through this public no-argument constructor.
     */
    public MyApp() {

    }

    /**
     * Returns the running application, which onCreate keeps in the static field; before that it
     * lazily creates one MyApp. It is synchronized so that concurrent callers get the same object.
     */
    public static synchronized MyApp newInstance() {
        if (myApp == null) {
            myApp = new MyApp();
        }
        return myApp;
    }






}
