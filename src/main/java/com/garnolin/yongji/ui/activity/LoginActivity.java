/*
 * Signs a user in by phone number and SMS code, or starts WeChat authorization, and links to
 * registration, password reset and two policy pages. The send-code button validates the phone
 * number, then requests a code and starts a countdown on the button. The submit button validates
 * the phone, the code and the agreement box in turn, then calls sendData. On success, sendData
 * stores the token and user id, reports RESULT_OK and closes the screen. WeChat login also
 * requires the agreement box and an installed client.
 */
package com.garnolin.yongji.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.UserInfoBean;
import com.garnolin.yongji.utils.CountDownTimerUtils;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_left_image)
    ImageView close;
    @BindView(R.id.title_mid_text)
    TextView title;

    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pass)
    EditText loginPass;

    @BindView(R.id.login_agree)
    CheckBox checkAgree;
    @BindView(R.id.login_agreement)
    TextView agreement;
    @BindView(R.id.private_text)
    TextView loginPrivacy;

    @BindView(R.id.login_submit)
    Button loginSubmit;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_find)
    TextView loginFind;

    @BindView(R.id.login_wx)
    TextView loginWx;
    /**
     * Created and registered in initView; startWxLogin sends its request through this instance.
     */
    IWXAPI iwxapi;

    @BindView(R.id.sendCode)
    Button sendCode;

    @BindView(R.id.login_code)
    EditText loginCode;

    /**
     * Replaced with a new timer on every successful code send.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        title.setText("登录");
        close.setOnClickListener(this);
        loginFind.setOnClickListener(this);
        loginRegister.setOnClickListener(this);
        loginPrivacy.setOnClickListener(this);
        loginSubmit.setOnClickListener(this);
        loginWx.setOnClickListener(this);
        agreement.setOnClickListener(this);

        sendCode.setOnClickListener(this);

        checkAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            }
        });
        // The same app id string is used for creation and registration, so requests sent later
        // through iwxapi go out under that id.
        iwxapi = WXAPIFactory.createWXAPI(this,"WECHAT_APP_ID",false);
        iwxapi.registerApp("WECHAT_APP_ID");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * On success, the token and the id are saved under the keys "token" and "uid". The id is
     * turned into a string by appending an empty string. setResult lets a caller that started this
     * screen for a result see that login succeeded. On failure, the server message is appended to
     * the toast.
     */
    public void sendData(String phone,String password){
        NetBuild.service().loginByPass(phone,password).enqueue(new BaseCallBack<UserInfoBean>() {
            @Override
            public void success(BaseRes<UserInfoBean> res) {
                ToastUtil.shortToast(LoginActivity.this,"登陆成功");
                SharedPreferenceUtil.addContent(LoginActivity.this,"token",res.result.getToken());
                SharedPreferenceUtil.addContent(LoginActivity.this,"uid",res.result.getId()+"");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(String message) {
                ToastUtil.shortToast(LoginActivity.this,"登陆失败"+message);
            }
        });
    }

    /**
     * The countdown starts only after the server accepts the request. It runs 60000 ms in 1000 ms
     * ticks, which is 60 steps, on the sendCode button.
     */
    public void sendLoginCode(String phone){
        NetBuild.service().loginSendCode(phone).enqueue(new BaseCallBack<String>() {
            @Override
            public void success(BaseRes<String> res) {
                ToastUtil.shortToast(LoginActivity.this,"验证码发送成功,有效期5分钟");
                mCountDownTimerUtils = new CountDownTimerUtils(sendCode, 60000, 1000,"获取");
                mCountDownTimerUtils.start();
            }

            @Override
            public void fail(String message) {
                ToastUtil.shortToast(LoginActivity.this,"验证码发送失败"+message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_image:
                finish();
                break;
            case R.id.login_find:
                startActivity(new Intent(this,ResetPassActivity.class));
                break;
            case R.id.login_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.private_text:
                TestActivity.loadUrl(this,"http://app.example/privacy/index","隐私政策","");
                break;
            case R.id.login_agreement:
                TestActivity.loadUrl(this,"http://app.example/agreement/index","用户协议","");
                break;
            case R.id.login_submit:
                // trim removes only leading and trailing spaces. For example, "138 0013 8000"
                // keeps its inner spaces, is 13 characters long and fails the 11-character check.
                String phone = loginPhone.getText().toString().trim();
                String code = loginCode.getText().toString().trim();
                // The checks run in order: phone, code, then agreement. The first failure shows
                // its toast and returns, so only one message appears per tap.
                if (phone.length()!=11){
                    ToastUtil.shortToast(this,"请输入正确的手机号");
                    return;
                }
                if (code.length()!=6){
                    ToastUtil.shortToast(this,"请输入正确的验证码");
                    return;
                }
                if (!checkAgree.isChecked()){
                    ToastUtil.shortToast(this,"请同意用户协议和隐私政策");
                    return;
                }
                // The trimmed code text is passed as the second argument, which sendData forwards
                // to loginByPass.
                sendData(phone,code);
                break;
            case R.id.sendCode:
                // The code request checks only the phone length, not the agreement box.
                String ph = loginPhone.getText().toString().trim();
                if (ph.length()!=11){
                    ToastUtil.shortToast(this,"请输入正确的手机号");
                    return;
                }
                sendLoginCode(ph);
                break;
            case R.id.login_wx:
                // WeChat login skips the phone and code checks but still needs the agreement box.
                if (!checkAgree.isChecked()){
                    ToastUtil.shortToast(this,"请同意用户协议和隐私政策");
                    return;
                }
                startWxLogin();
                break;
        }
    }

    /**
     * Returns before building a request when no WeChat client is installed. The snsapi_userinfo
     * scope asks for user-info authorization, and the WeChat SDK returns the state string with its
     * response.
     */
    private void startWxLogin() {
        if(!iwxapi.isWXAppInstalled()){
            ToastUtil.shortToast(this,"您的设备未安装微信客户端");
            return;
        }
        SendAuth.Req req=new SendAuth.Req();
        req.scope="snsapi_userinfo";
        req.state="wechat_sdk_demo_test";
        iwxapi.sendReq(req);
    }
}
