/*
 * Hosts PartyFragment in a bare FragmentActivity and drives its bridge WebView by calling
 * page-side handler URIs, then reads back the JavaScript the bridge evaluates as its reply. Each
 * test gets a fresh host from open(), which close() tears down, so started intents and evaluated
 * scripts never carry over between tests. call() is the only way the tests reach a handler. next()
 * removes each started intent as it returns it, so assertions must take intents in the order the
 * handlers start them.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.ResetPassActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.fragment.PartyFragment;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.ycbjie.webviewlib.X5WvWebView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 名吃特产: the shop page in the bridge WebView and the handlers the page calls. */
public class PartyFragmentTest extends AppTest {
    /**
     * Kept so close() can take the host through pause, stop and destroy after each test.
     */
    private ActivityController<FragmentActivity> host;
    private X5WvWebView web;

    @Before
    public void open() {
        // setup() takes the host through create, start and resume, so the fragment added next gets
        // its view at once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PartyFragment f = PartyFragment.newInstance();
        // commitNow attaches the fragment synchronously; with a plain commit, getView() on the
        // next line could still be null.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        web = f.getView().findViewById(R.id.web_view);
    }

    @After
    public void close() {
        host.pause().stop().destroy();
    }

    /** Calls a handler as the page does and returns the script the bridge runs with the reply. */
    private String call(String handler, String data) {
        // "cb" is the callback id the bridge echoes back, which is why every reply begins
        // WvBridgeCallback("cb",.
        web.call(handler, data, "cb");
        // Waits so the handler's reply has been evaluated before the script is read.
        idle(50);
        // Reads the last script from the platform WebView the bridge view wraps; if a handler
        // evaluates nothing, the earlier reply is returned again.
        return shadowOf((android.webkit.WebView) web.getView()).getLastEvaluatedJavascript();
    }

    private Intent next() {
        // Each call removes the intent it returns, so the next call sees the following start or
        // null.
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void shopPageAsksForLoginOrGetsTheToken() throws Exception {
        // The handler is called only once the shop URL has loaded.
        waitUntil(() -> "http://h5.example/shop/index".equals(web.getUrl()));
        // With no login, the reply carries code 300 and the handler also starts LoginActivity.
        String reply = call("smz://member/memberInfo", "{\"data\":{}}");
        assertTrue(reply, reply.startsWith("WvBridgeCallback(\"cb\",") && reply.contains("\"code\":300"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // After login, the same handler replies with code 200 and the token login returned, and
        // assertNull(next()) shows it starts no activity this time.
        String token = login("13800000001");
        reply = call("smz://member/memberInfo", "{\"data\":{}}");
        assertTrue(reply, reply.contains("\"code\":200") && reply.contains("\"token\":\"" + token + "\""));
        assertNull(next());
    }

    @Test
    public void bridgeHandlersActOnTheApp() throws Exception {
        // saveInfo replies with a bare code 200 and stores the value under its key in SPUtils'
        // default store.
        assertEquals("WvBridgeCallback(\"cb\",{\"code\":200})",
                call("sdjy://public/saveInfo", "{\"key\":\"shop_city\",\"value\":\"永济\"}"));
        assertEquals("永济", SPUtils.getInstance().getString("shop_city"));

        // openPhoneWebView hands the url to an ACTION_VIEW intent, while openNewWebView opens
        // TestActivity with the url in the "url" extra.
        call("smz://public/openPhoneWebView", "{\"data\":{\"url\":\"http://h5.example/map\"}}");
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://h5.example/map", view.getDataString());
        call("smz://public/openNewWebView", "{\"data\":{\"url\":\"http://h5.example/goods/1\"}}");
        Intent page = next();
        assertEquals(TestActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.example/goods/1", page.getStringExtra("url"));
        call("smz://member/setPassword", "{}");
        assertEquals(ResetPassActivity.class.getName(), next().getComponent().getClassName());

        // The file is created first so removeCache has something in the cache dir to delete.
        File cached = new File(host.get().getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        call("smz://public/removeCache", "{}");
        assertFalse(cached.exists());

        // Logs in first so logout has a token to clear; logout empties the "token" preference and
        // starts MainActivity.
        login("13800000002");
        call("smz://member/logout", "{}");
        assertEquals("", SharedPreferenceUtil.getContent(host.get(), "token", ""));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
