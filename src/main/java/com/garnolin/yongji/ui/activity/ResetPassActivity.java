/*
 * Binds a phone number to the account identified by the openid, nickname, headimgurl and unionid
 * extras, then sets a password on it. initView copies those extras into fields for changePass and
 * makes the password field drive a three-bar strength meter. The send button requests a code
 * through bindSendCode and starts a 60-second countdown. Submit checks the phone and code, then
 * calls bindPhone. When that succeeds, it saves the token and uid, sends the hashed password, and
 * opens MainActivity. onDestroy cancels any running countdown.
 */
package com.garnolin.yongji.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.garnolin.yongji.utils.CheckPassword;
import com.garnolin.yongji.utils.CountDownTimerUtils;
import com.garnolin.yongji.utils.MD5Util;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;

public class ResetPassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left_image)
    ImageView close;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.reset_phone)
    EditText resetPhone;
    @BindView(R.id.reset_send)
    Button resetSend;
    @BindView(R.id.reset_code)
    EditText resetCode;
    @BindView(R.id.reset_pass)
    EditText resetPass;
    @BindView(R.id.reset_submit)
    Button resetSubmit;
    @BindView(R.id.pass1)
    View pass1;
    @BindView(R.id.pass2)
    View pass2;
    @BindView(R.id.pass3)
    View pass3;

    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * getStringExtra gives null for any extra the caller left out, and these values go to
     * bindPhone exactly as read.
     */
    private String openid, nickname, headimgurl, unionid;

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_pass;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        resetSubmit.setOnClickListener(this);
        resetSend.setOnClickListener(this);
        close.setOnClickListener(this);
        title.setText("请绑定手机号");
        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");
        unionid = getIntent().getStringExtra("unionid");
        // The meter is recomputed on every text change, not when editing ends.
        resetPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The level is computed before the empty check, but for empty text the first
                // branch wins whatever the level is.
                String level = CheckPassword.checkPassword(s.toString());
                // Mapping: empty text makes all three bars weak, the top level makes all three
                // strong, the middle level makes the first two strong, and the lowest level makes
                // only the first one strong. Any other returned string leaves the bars unchanged.
                if (s.toString().equals("")) {
                    pass1.setBackground(getDrawable(R.drawable.pass_weak));
                    pass2.setBackground(getDrawable(R.drawable.pass_weak));
                    pass3.setBackground(getDrawable(R.drawable.pass_weak));
                } else if (level.equals("强")) {
                    pass1.setBackground(getDrawable(R.drawable.pass_strong));
                    pass2.setBackground(getDrawable(R.drawable.pass_strong));
                    pass3.setBackground(getDrawable(R.drawable.pass_strong));
                } else if (level.equals("中")) {
                    pass1.setBackground(getDrawable(R.drawable.pass_strong));
                    pass2.setBackground(getDrawable(R.drawable.pass_strong));
                    pass3.setBackground(getDrawable(R.drawable.pass_weak));
                } else if (level.equals("弱")) {
                    pass1.setBackground(getDrawable(R.drawable.pass_strong));
                    pass2.setBackground(getDrawable(R.drawable.pass_weak));
                    pass3.setBackground(getDrawable(R.drawable.pass_weak));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        String phone = resetPhone.getText().toString().trim();
        String code = resetCode.getText().toString().trim();
        // Trimming means spaces at either end of the password are dropped before it is hashed in
        // changePass.
        String pass = resetPass.getText().toString().trim();
        switch (v.getId()) {
            case R.id.title_left_image:
                finish();
                break;
            case R.id.reset_send:
                // As with submit, only the length is tested, so any 11-character entry requests a
                // code.
                if (phone.length() == 11) {
                    changeSendCode(phone);
                } else {
                    ToastUtil.shortToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.reset_submit:
                if (phone.length() != 11) {
                    ToastUtil.shortToast(this, "请输入正确的手机号");
                    return;
                }
                // Only an empty code is rejected here; any non-empty value goes to the server to
                // check.
                if (code.equals("")) {
                    ToastUtil.shortToast(this, "请输入正确的验证码");
                    return;
                }
                changePass(phone, code, pass);
                break;
        }
    }

    /**
     * On success, this mirrors the sign-up countdown: 60000 ms in 1000 ms steps on resetSend, kept
     * so that onDestroy can cancel it.
     */
    public void changeSendCode(String phone) {
        NetBuild.service().bindSendCode(phone).enqueue(new BaseCallBack<String>() {
            @Override
            public void success(BaseRes<String> res) {
                ToastUtil.shortToast(ResetPassActivity.this, "发送验证码成功,请在5分钟内使用");
                mCountDownTimerUtils = new CountDownTimerUtils(resetSend, 60000, 1000, "获取");
                mCountDownTimerUtils.start();
            }

            @Override
            public void fail(String message) {
                ToastUtil.shortToast(ResetPassActivity.this, "发送验证码失败" + message);
            }
        });
    }

    public void changePass(String phone, String code, String password) {
        // The second request is made only after bindPhone succeeds, and it reuses the same phone
        // and code.
        NetBuild.service().bindPhone(phone, code, openid, nickname, headimgurl, unionid).enqueue(new BaseCallBack<UserInfoBean>() {
            @Override
            public void success(BaseRes<UserInfoBean> res) {
                ToastUtil.shortToast(ResetPassActivity.this, "绑定成功");
                // The token and uid (the id turned into a string by the + "" concatenation) are
                // stored before the password request is made.
                SharedPreferenceUtil.addContent(ResetPassActivity.this, "token", res.result.getToken());
                SharedPreferenceUtil.addContent(ResetPassActivity.this, "uid", res.result.getId() + "");
                // The password is set on the bound account with the same code, MD5-hashed as at
                // registration.
                NetBuild.service().changePass(phone, code, MD5Util.getMD5Str(password)).enqueue(new BaseCallBack<String>() {
                    @Override
                    public void success(BaseRes<String> res) {
                    }

                    @Override
                    public void fail(String message) {
                        ToastUtil.shortToast(ResetPassActivity.this, "设置密码失败" + message);
                    }
                });
                // MainActivity starts as soon as the password request is enqueued, without waiting
                // for its result. A password failure therefore shows its toast after the new
                // screen has opened, and this activity is not finished.
                startActivity(new Intent(ResetPassActivity.this, MainActivity.class));
            }

            @Override
            public void fail(String message) {
                ToastUtil.shortToast(ResetPassActivity.this, "绑定失败" + message);
            }
        });
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void onDestroy() {
        // Null unless a code send has succeeded, so screens that never sent a code skip the
        // cancel.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
