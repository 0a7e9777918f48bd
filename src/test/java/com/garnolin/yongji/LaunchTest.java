/*
 * Checks the launch path. LaunchActivity asks the server for splash data. It then starts
 * WelcomeActivity with a list of LoadingBean under the "image" extra, or MainActivity when the
 * answer has no splash data, and it finishes itself either way. welcomeIntent is the shared first
 * step. The tests then drive WelcomeActivity by skipping it, by waiting out its show time, or by
 * leaving it early.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.LoadingBean;
import com.garnolin.yongji.ui.activity.LaunchActivity;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.WelcomeActivity;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {
    /**
     * Builds LaunchActivity and returns the first activity it starts. getNextStartedActivity
     * removes the Intent it returns, so the lambda stores it in a one-element array; calling it
     * again afterwards would give null.
     */
    private Intent welcomeIntent() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        // The launch screen is expected to be closing as soon as it has started the next screen.
        assertTrue(launch.isFinishing());
        return next[0];
    }

    @Test
    public void launcherOpensWelcomeWithSplashAndSkipOpensMain() {
        Intent intent = welcomeIntent();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is a serialized List. Its first entry is the splash shown: a show time of 3
        // and an image path under NetBuild.SERVER.
        LoadingBean splash = ((List<LoadingBean>) intent.getSerializableExtra("image")).get(0);
        assertEquals(3, splash.getShow_time());
        assertEquals(NetBuild.SERVER + "img/splash.png", splash.getAnimation_img());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        welcome.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void launcherWithNoSplashOpensMain() throws Exception {
        // A private MockWebServer answers the one request with code 200 and no splash data.
        // withServer gets its URL and the check to run, and the server is shut down afterwards.
        MockWebServer noSplash = new MockWebServer();
        noSplash.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"success\"}"));
        withServer(noSplash.url("/").toString(),
                () -> assertEquals(MainActivity.class.getName(), welcomeIntent().getComponent().getClassName()));
        noSplash.shutdown();
    }

    @Test
    public void welcomeOpensMainByItselfAfterShowTime() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent()).setup().get();
        // One second in, with a show time of 3, nothing has been started yet; the wait below
        // catches the start the screen makes by itself.
        idle(1000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // a splash left with back before the countdown ends opens nothing later
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent()).setup();
        // Back plus the full pause, stop and destroy cycle must cancel the countdown: 4.5 s is
        // well past the 3 s show time, yet no start is recorded.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(4500);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
