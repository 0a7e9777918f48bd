/*
 * Checks that the app starts under Robolectric: the application is MyApp, MyApp.newInstance
 * returns that same object, xUtils' http manager is available, and MediaActivity sets up with a
 * shown window.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garnolin.yongji.ui.activity.MediaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

public class AppStartTest extends AppTest {
    @Test
    public void myAppStartsDespitePushRegistrationFailure() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertSame(RuntimeEnvironment.getApplication(), MyApp.newInstance());
        assertNotNull(x.http());
        assertTrue(Robolectric.buildActivity(MediaActivity.class).setup().get().getWindow().getDecorView().isShown());
    }
}
