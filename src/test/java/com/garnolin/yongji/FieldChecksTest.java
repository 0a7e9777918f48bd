/*
 * Checks the local validation on the login, register, set-password and reset screens by filling
 * fields, tapping a button and reading the toast. The checks run in a fixed order: phone first,
 * then code, then the agreement box. Field text persists across taps within a test, so later taps
 * set only what changes. None of these screens starts another activity while a check fails.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.PasswordActivity;
import com.garnolin.yongji.ui.activity.RegisterActivity;
import com.garnolin.yongji.ui.activity.ResetPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FieldChecksTest extends AppTest {
    /**
     * The three toasts shared by the screens, matched exactly.
     */
    private static final String PHONE = "请输入正确的手机号", CODE = "请输入正确的验证码", AGREE = "请同意用户协议和隐私政策";

    /** Types into the fields (id, text pairs), taps the button and returns the toast it shows. */
    private static String tap(Activity a, int button, Object... fields) {
        // The fields arrive as id/text pairs, so an odd count would index past the end.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        // Reset so a tap that shows no toast returns null rather than an earlier text.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, tap(a, R.id.sendCode, R.id.login_phone, ""));
        // Ten digits fail, because the phone must have eleven.
        assertEquals(PHONE, tap(a, R.id.login_submit, R.id.login_phone, "1380000000"));
        // A 5-digit code fails once the phone passes; 6 digits pass below.
        assertEquals(CODE, tap(a, R.id.login_submit, R.id.login_phone, "13800000001", R.id.login_code, "12345"));
        // The phone is kept from the previous tap. With phone and code valid, the unticked
        // agreement is what stops the tap.
        assertEquals(AGREE, tap(a, R.id.login_submit, R.id.login_code, "123456"));
        // The WeChat login is gated by the agreement too.
        assertEquals(AGREE, tap(a, R.id.login_wx));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void register() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(PHONE, tap(a, R.id.register_send, R.id.register_phone, "139100"));
        assertEquals(PHONE, tap(a, R.id.register_submit));
        // An empty code fails after a valid phone.
        assertEquals(CODE, tap(a, R.id.register_submit, R.id.register_phone, "13910000002", R.id.register_code, ""));
        assertEquals(AGREE, tap(a, R.id.register_submit, R.id.register_code, "123456"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // PasswordActivity is given the phone and code as extras, as the register flow passes them
        // on.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("phone", "13910000002").putExtra("code", "123456");
        PasswordActivity p = Robolectric.buildActivity(PasswordActivity.class, extras).setup().get();
        // The two passwords differ only in the last character, which is enough to be refused.
        assertEquals("两次输入的密码不一致", tap(p, R.id.password_submit, R.id.password_pass, "Abc123", R.id.password_sure, "Abc124"));
    }

    @Test
    public void bind() {
        ResetPassActivity a = Robolectric.buildActivity(ResetPassActivity.class).setup().get();
        assertEquals(PHONE, tap(a, R.id.reset_send, R.id.reset_phone, "1391000020"));
        assertEquals(PHONE, tap(a, R.id.reset_submit));
        // A single space counts as a wrong code.
        assertEquals(CODE, tap(a, R.id.reset_submit, R.id.reset_phone, "13910000202", R.id.reset_code, " "));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
