/*
 * Runs WXEntryActivity in Robolectric on a made-up WeChat authorization reply and checks both
 * outcomes. An OK reply with a code must log in, show a toast, open MainActivity and store a uid
 * and token that the backend accepts. A cancelled reply must only close the activity.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WeChatEntryTest extends AppTest {
    /** The Intent WeChat sends back after an authorization request. */
    static Intent authResp(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle b = new Bundle();
        resp.toBundle(b);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        i.putExtras(b);
        // Besides the fields toBundle wrote, the Intent carries WeChat's message token, the SDK
        // version, the sending package and a CHECK_SUM extra computed from that version and
        // package.
        i.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        i.putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT);
        i.putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm");
        i.putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.b.a(null, Build.SDK_INT, "com.tencent.mm"));
        return i;
    }

    @Test
    public void boundCodeLogsIn() throws Exception {
        // Server answers user/wechat by looking up the user whose openid is "openid-" plus the
        // code. So "demo" must belong to a seeded user, and the checks below expect that user to
        // have uid 3.
        WXEntryActivity w = Robolectric.buildActivity(WXEntryActivity.class, authResp(BaseResp.ErrCode.ERR_OK, "demo")).setup().get();
        waitUntil(w::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", SharedPreferenceUtil.getContent(w, "uid", ""));
        String token = SharedPreferenceUtil.getContent(w, "token", "");
        // Calling the backend with the stored token proves it is a live session for uid 3, not
        // just a saved string.
        assertEquals("鹳雀楼下", NetBuild.service().getMineData("3", token).execute().body().result.getNickname());
    }

    @Test
    public void cancelledOnlyCloses() {
        WXEntryActivity w = Robolectric.buildActivity(WXEntryActivity.class, authResp(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        // A fixed idle is used because there is no event to wait for: the activity must finish
        // without starting any screen.
        idle(300);
        assertTrue(w.isFinishing());
        assertNull(shadowOf(w).getNextStartedActivity());
    }
}
