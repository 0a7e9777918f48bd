/*
 * Final registration step. It takes the phone and code passed in the intent and shows a three-bar
 * strength meter while the password is typed. On submit it checks that both entries match, then
 * sends the registration with the password hashed. Success shows a toast, calls
 * ActivityUtil.removeAll and opens LoginActivity. Failure shows the server message.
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
import com.garnolin.yongji.utils.ActivityUtil;
import com.garnolin.yongji.utils.CheckPassword;
import com.garnolin.yongji.utils.MD5Util;
import com.garnolin.yongji.utils.ToastUtil;

public class PasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.password_pass)
    EditText password;
    @BindView(R.id.password_sure)
    EditText passwordSure;
    @BindView(R.id.pass1)
    View pass1;
    @BindView(R.id.pass2)
    View pass2;
    @BindView(R.id.pass3)
    View pass3;
    @BindView(R.id.password_submit)
    Button submit;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.title_left_image)
    ImageView back;
    /**
     * getStringExtra returns null when an extra is absent, so these can be null after initView
     * despite the empty defaults.
     */
    private String phone = "";
    private String code = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        submit.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        title.setText("注册");
        back.setOnClickListener(this);
        back.setImageResource(R.mipmap.back);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The level label from CheckPassword lights bars from the left: strong lights all
                // three, medium two, weak one. An empty field resets all to the weak drawable, and
                // any other label leaves the bars unchanged.
                String level = CheckPassword.checkPassword(s.toString());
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
    public void onNetChange(int netState) {

    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, which closes this screen.
        super.onBackPressed();
    }

    public void sendData(String phone, String code, String password) {
        // The same MD5 hash is sent for both password parameters, because onClick already checked
        // that the two entries match. Only the hash leaves the device.
        NetBuild.service().register(phone, code, MD5Util.getMD5Str(password), MD5Util.getMD5Str(password)).enqueue(new BaseCallBack<UserInfoBean>() {
            @Override
            public void success(BaseRes<UserInfoBean> res) {
                ToastUtil.shortToast(PasswordActivity.this, "注册成功,请重新登录");
                ActivityUtil.removeAll();
                Intent intent = new Intent(PasswordActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void fail(String message) {
                // The server's message is appended so the user sees why registration failed.
                ToastUtil.shortToast(PasswordActivity.this, "注册失败" + message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the submit button and the back image send clicks here, because initView registered
        // this activity for both.
        switch (v.getId()) {
            case R.id.password_submit:
                String pass = password.getText().toString().trim();
                String passSure = passwordSure.getText().toString().trim();
                // Both entries are trimmed before comparing, so trailing spaces are ignored. Two
                // empty fields match and are sent.
                if (!pass.equals(passSure)) {
                    ToastUtil.shortToast(this, "两次输入的密码不一致");
                } else {
                    sendData(phone, code, pass);
                }
                break;
            case R.id.title_left_image:
                finish();
                break;
            default:
                break;
        }
    }
}
