/*
 * Routes WeChat SDK results delivered to this activity. onCreate creates the API object, registers
 * the app ID and passes the launching intent to handleIntent, which calls back onReq or onResp on
 * this handler. A successful login response carries a one-time code, which getAccessToken sends to
 * the app server's wxLogin call. Its asynchronous answer then either opens ResetPassActivity with
 * the WeChat profile fields, or stores token and uid in shared preferences and opens MainActivity.
 */
package com.garnolin.yongji.wxapi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.WxLogBean;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.ResetPassActivity;
import com.garnolin.yongji.utils.LogUtil;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Receives WeChat SDK callbacks for both sharing and login, and closes itself once each one is
 * handled; a login the server refuses leaves it open.
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    /**
     * Used both to create the API object and to register the app, so the two calls in onCreate
     * refer to the same ID.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI iwxapi;
    ProgressDialog mProgressDialog;

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("fantasychongwxlogin", "" + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("fantasychongwxlogin", "" + baseResp.toString());
        // Denied, cancelled and any error code not listed here all just close the activity; only
        // ERR_OK goes on to further work.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 分享回调直接关闭，登录回调用 code 换取登录信息
                if (baseResp.toString().contains("SendMessageToWX")) {
                    finish();
                } else {
                    String code = ((SendAuth.Resp) baseResp).code;
                    getAccessToken(code);
                }
                break;
            default:
                finish();
        }
    }

    /**
     * 获取openid accessToken值用于后期操作
     */
    private void getAccessToken(String wxCode) {
        NetBuild.service().wxLogin(wxCode).enqueue(new BaseCallBack<WxLogBean>() {
            @Override
            public void success(BaseRes<WxLogBean> res) {
                LogUtil.d(res.toString());
                // Code 201 means the account must bind a phone number first, so the WeChat openid,
                // nickname, head image URL and unionid are forwarded to that screen.
                if (res.code==201){
                    finish();
                    ToastUtil.shortToast(WXEntryActivity.this,"请绑定手机号");
                    Intent intent = new Intent(WXEntryActivity.this, ResetPassActivity.class);
                    intent.putExtra("openid", res.result.getOpenid());
                    intent.putExtra("nickname", res.result.getNickname());
                    intent.putExtra("headimgurl", res.result.getHeadimgurl());
                    intent.putExtra("unionid", res.result.getUnionid());
                    startActivity(intent);

                }else {
                    // finish() only marks the activity to close, so the toast, preference writes
                    // and startActivity below can still use it as context.
                    finish();
                    ToastUtil.shortToast(WXEntryActivity.this,"登陆成功");
                    SharedPreferenceUtil.addContent(WXEntryActivity.this, "token", res.result.getToken());
                    SharedPreferenceUtil.addContent(WXEntryActivity.this, "uid", res.result.getId()+"");
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));

                }
            }

            @Override
            public void fail(String message) {

            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        iwxapi.registerApp(WECHAT_APP_ID);
        // Parses the intent WeChat launched this activity with and dispatches it to onReq or
        // onResp on this handler.
        iwxapi.handleIntent(getIntent(), this);
    }
}
