/*
 * Walks a new phone number through registration: RegisterActivity sends the code, submitting it
 * starts PasswordActivity, the password is set there, and then the number can log in. bars() reads
 * the solid colour of each strength bar's GradientDrawable and writes S for the pass_strong colour
 * and W for anything else. Backend supplies the code that was sent and the password that was
 * stored, so the test can fill the form and also check what the app sent.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.PasswordActivity;
import com.garnolin.yongji.ui.activity.RegisterActivity;
import com.garnolin.yongji.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class RegisterTest extends AppTest {
    /** The strength bars pass1..pass3: S for pass_strong, W for pass_weak. */
    static String bars(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.pass1, R.id.pass2, R.id.pass3}) {
            // Assumes each bar's background is a GradientDrawable with a single solid colour; any
            // other drawable fails the cast.
            int color = ((GradientDrawable) a.findViewById(id).getBackground()).getColor().getDefaultColor();
            // Any colour other than this one, pass_weak included, counts as W.
            s.append(color == 0xFF43A047 ? 'S' : 'W');
        }
        return s.toString();
    }

    @Test
    public void registerThenLogin() throws Exception {
        String phone = "13910000001";
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) r.findViewById(R.id.register_phone)).setText(phone);
        Button send = r.findViewById(R.id.register_send);
        send.performClick();
        // The send button turning disabled is taken as the sign that the code request succeeded.
        waitUntil(() -> !send.isEnabled());
        assertEquals("发送验证码成功,请在5分钟内使用", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.register_code)).setText(Backend.lastCode(phone));
        ((CheckBox) r.findViewById(R.id.register_agree)).setChecked(true);
        r.findViewById(R.id.register_submit).performClick();
        // With the code filled in and the agreement checked, submit starts PasswordActivity, and
        // that intent is reused below so PasswordActivity gets the same extras.
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());

        PasswordActivity p = Robolectric.buildActivity(PasswordActivity.class, next).setup().get();
        EditText pass = p.findViewById(R.id.password_pass);
        // CheckPassword: under 6 characters or one kind "弱", two kinds "中", three or more "强"
        String[][] levels = {{"Ab1", "SWW"}, {"abcdef", "SWW"}, {"abc123", "SSW"}, {"Abc123", "SSS"}, {"", "WWW"}};
        for (String[] level : levels) {
            pass.setText(level[0]);
            assertEquals(level[0], level[1], bars(p));
        }
        pass.setText("Abc123");
        ((EditText) p.findViewById(R.id.password_sure)).setText("Abc123");
        p.findViewById(R.id.password_submit).performClick();
        // Submitting the password finishes PasswordActivity, and RegisterActivity is finishing
        // too, as checked below.
        waitUntil(p::isFinishing);
        assertEquals("注册成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(login(phone));
        // The backend holds the MD5 of the password, so matching MD5Util's hash of "Abc123" checks
        // what the app sent.
        assertEquals(MD5Util.getMD5Str("Abc123"), Backend.password(phone));
    }
}
