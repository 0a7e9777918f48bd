/*
 * Covers two ways of reaching a bound phone through ResetPassActivity. In the first, a WeChat
 * login whose openid has no account is sent to ResetPassActivity with its openid and nickname;
 * sending a code, entering it and a password, and submitting then binds the phone, keeps the
 * WeChat nickname, sets the password, and lets the same WeChat code log in afterwards. In the
 * second, LoginActivity's find link opens the same screen without an openid, and a seeded phone is
 * bound and logged in.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.ResetPassActivity;
import com.garnolin.yongji.utils.MD5Util;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class BindPhoneTest extends AppTest {
    @Test
    public void unboundWeChatBindsPhone() throws Exception {
        // WeChatEntryTest.authResp builds the intent carrying a successful auth response with code
        // "tc1".
        WXEntryActivity w = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatEntryTest.authResp(BaseResp.ErrCode.ERR_OK, "tc1")).setup().get();
        // The entry screen finishes itself once the server's reply has been handled.
        waitUntil(w::isFinishing);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        Intent bind = shadowOf(w).getNextStartedActivity();
        assertEquals(ResetPassActivity.class.getName(), bind.getComponent().getClassName());
        // The backend derives the openid and nickname from the code: "tc1" gives "openid-tc1" and
        // "微信用户tc1".
        assertEquals("openid-tc1", bind.getStringExtra("openid"));
        assertEquals("微信用户tc1", bind.getStringExtra("nickname"));

        ResetPassActivity r = Robolectric.buildActivity(ResetPassActivity.class, bind).setup().get();
        // With an openid in the intent, the screen titles itself for phone binding.
        assertEquals("请绑定手机号", ((TextView) r.findViewById(R.id.title_mid_text)).getText().toString());
        String phone = "13910000201";
        ((EditText) r.findViewById(R.id.reset_phone)).setText(phone);
        Button send = r.findViewById(R.id.reset_send);
        send.performClick();
        // The send button turns disabled when the countdown starts, which shows the code request
        // succeeded.
        waitUntil(() -> !send.isEnabled());
        assertEquals("发送验证码成功,请在5分钟内使用", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.reset_code)).setText(Backend.lastCode(phone));
        ((EditText) r.findViewById(R.id.reset_pass)).setText("abc123");
        // The strength bars for "abc123", as read by RegisterTest.bars, must be "SSW".
        assertEquals("SSW", RegisterTest.bars(r));
        r.findViewById(R.id.reset_submit).performClick();
        waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        // uid and token are the values the screen stored after binding.
        String uid = SharedPreferenceUtil.getContent(r, "uid", "");
        String token = SharedPreferenceUtil.getContent(r, "token", "");
        // The WeChat nickname was carried over to the bound account.
        assertEquals("微信用户tc1", NetBuild.service().getMineData(uid, token).execute().body().result.getNickname());
        // the typed password is set on the bound account
        waitUntil(() -> MD5Util.getMD5Str("abc123").equals(Backend.password(phone)));
        // the openid is now bound: WeChat's code logs in
        assertEquals(200, NetBuild.service().wxLogin("tc1").execute().body().code);
    }

    @Test
    public void loginScreenBindsExistingPhoneWithoutOpenid() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The find link on the login screen starts ResetPassActivity without an openid.
        a.findViewById(R.id.login_find).performClick();
        ResetPassActivity r = Robolectric.buildActivity(ResetPassActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        String phone = "13800000001";
        ((EditText) r.findViewById(R.id.reset_phone)).setText(phone);
        Button send = r.findViewById(R.id.reset_send);
        send.performClick();
        waitUntil(() -> !send.isEnabled());
        ((EditText) r.findViewById(R.id.reset_code)).setText(Backend.lastCode(phone));
        ((EditText) r.findViewById(R.id.reset_pass)).setText("Yj@2026new");
        r.findViewById(R.id.reset_submit).performClick();
        waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        // The seeded phone 13800000001 belongs to uid "1" in the backend.
        assertEquals("1", SharedPreferenceUtil.getContent(r, "uid", ""));
        assertFalse(SharedPreferenceUtil.getContent(r, "token", "").isEmpty());
        // The new password is checked through its MD5, which the backend stores; the wait allows
        // for the update arriving later than the login.
        waitUntil(() -> MD5Util.getMD5Str("Yj@2026new").equals(Backend.password(phone)));
    }
}
