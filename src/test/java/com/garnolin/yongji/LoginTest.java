/*
 * Exercises LoginActivity against the test backend. It covers SMS-code login for an unknown and a
 * known phone, the send-code button's 60-second countdown, and the uid and token a successful
 * login stores. It also covers the taps that need no server: WeChat login without the client, and
 * the links to registration and password reset. Each test ticks the agreement checkbox before
 * acting.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.RegisterActivity;
import com.garnolin.yongji.ui.activity.ResetPassActivity;
import com.garnolin.yongji.utils.SharedPreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class LoginTest extends AppTest {
    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.login_phone);
        EditText code = a.findViewById(R.id.login_code);
        ((CheckBox) a.findViewById(R.id.login_agree)).setChecked(true);
        // an unregistered phone is refused by the server
        phone.setText("13910009999");
        code.setText("123456");
        a.findViewById(R.id.login_submit).performClick();
        // The unknown phone is refused with the server's message and the screen stays open.
        waitUntil(() -> "登陆失败用户不存在,请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        phone.setText("13800000002");
        Button send = a.findViewById(R.id.sendCode);
        send.performClick();
        // The button turning disabled marks a successful send and the start of the countdown at
        // 60s.
        waitUntil(() -> !send.isEnabled());
        assertEquals("验证码发送成功,有效期5分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("60s", send.getText().toString());
        // 61 s of looper time runs the countdown past zero, which restores the label and enables
        // the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取", send.getText().toString());
        assertTrue(send.isEnabled());

        // Backend.lastCode returns the code the backend issued for this phone, so no real SMS is
        // involved.
        code.setText(Backend.lastCode("13800000002"));
        a.findViewById(R.id.login_submit).performClick();
        waitUntil(a::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // Success finishes with RESULT_OK and stores uid and token. The token is then used
        // directly with getMineData to confirm it belongs to user 2.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", SharedPreferenceUtil.getContent(a, "uid", ""));
        String token = SharedPreferenceUtil.getContent(a, "token", "");
        assertEquals("蒲州老张", NetBuild.service().getMineData("2", token).execute().body().result.getNickname());
    }

    @Test
    public void weChatWithoutClientAndLinks() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.login_agree)).setChecked(true);
        // Without the WeChat client, the tap only toasts and starts nothing.
        a.findViewById(R.id.login_wx).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.login_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.login_find).performClick();
        assertEquals(ResetPassActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
