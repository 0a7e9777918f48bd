/*
 * First step of sign-up: collects a phone number and an SMS code, asks the server to send the
 * code, and hands both to PasswordActivity once the form checks pass. initView routes every
 * clickable view to the single onClick, which reads both text fields and then dispatches on the
 * view id. When a send succeeds, sendCode starts a 60-second countdown on the send button and
 * keeps it in mCountDownTimerUtils so that onDestroy can cancel it.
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
import com.garnolin.yongji.utils.CountDownTimerUtils;
import com.garnolin.yongji.utils.ToastUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_send)
    Button registerSend;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_agree)
    CheckBox registerAgree;
    @BindView(R.id.register_agreement)
    TextView agreement;
    @BindView(R.id.private_text)
    TextView privacy;
    @BindView(R.id.register_submit)
    Button submit;
    @BindView(R.id.title_left_image)
    ImageView close;
    @BindView(R.id.title_mid_text)
    TextView title;

    /**
     * Stays null until the first successful send, and each later success creates a new one, which
     * is why onDestroy checks for null.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The five views share this activity as their listener, so onClick must tell them apart by
        // getId.
        submit.setOnClickListener(this);
        privacy.setOnClickListener(this);
        agreement.setOnClickListener(this);
        registerSend.setOnClickListener(this);
        close.setOnClickListener(this);
        title.setText("注册");
        //添加监听器
        registerAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, even for close or the agreement links,
        // so spaces at either end don't count toward the length checks below.
        String phone = registerPhone.getText().toString().trim();
        String code = registerCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.title_left_image:
                finish();
                break;
            case R.id.register_agreement:
                TestActivity.loadUrl(this, "http://media.example/agreement/index", "用户协议", "");
                break;
            case R.id.private_text:
                TestActivity.loadUrl(this, "http://media.example/privacy/index", "隐私政策", "");
                break;
            case R.id.register_send:
                // Only the length is tested, not the characters, so any 11-character entry goes on
                // to sendCode.
                if (phone.length() != 11) {
                    ToastUtil.shortToast(this, "请输入正确的手机号");
                    return;
                }
                sendCode(phone);
                break;
            case R.id.register_submit:
                // The checks run in order (phone, then code, then agreement), and the first one
                // that fails shows its toast and returns, so only one message appears per tap.
                if (phone.length() != 11) {
                    ToastUtil.shortToast(this, "请输入正确的手机号");
                    return;
                }
                if (code.length() != 6) {
                    ToastUtil.shortToast(this, "请输入正确的验证码");
                    return;
                }
                if (!registerAgree.isChecked()) {
                    ToastUtil.shortToast(this, "请同意用户协议和隐私政策");
                    return;
                }
                // The code is not verified here; it is only carried forward with the phone number.
                toPass(phone, code);
                break;
        }
    }

    /**
     * Puts the values under the extra keys "phone" and "code", which the receiving screen has to
     * look up by these exact names.
     */
    public void toPass(String phone, String code) {
        Intent intent = new Intent(this, PasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    /**
     * The request is asynchronous: the result arrives later in success or fail, and a failure
     * toast has the server's message appended.
     */
    public void sendCode(String phone) {
        NetBuild.service().registerSend(phone).enqueue(new BaseCallBack<String>() {
            @Override
            public void success(BaseRes<String> res) {
                ToastUtil.shortToast(RegisterActivity.this, "发送验证码成功,请在5分钟内使用");
                // 60000 ms counted down in 1000 ms steps gives 60 ticks on registerSend, with the
                // label string passed as the last argument.
                mCountDownTimerUtils = new CountDownTimerUtils(registerSend, 60000, 1000, "获取");
                mCountDownTimerUtils.start();
            }

            @Override
            public void fail(String message) {
                ToastUtil.shortToast(RegisterActivity.this, "发送验证码失败" + message);
            }
        });

    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected void onDestroy() {
        // The timer exists only if a send has succeeded, so the null check covers screens that
        // never sent a code.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
