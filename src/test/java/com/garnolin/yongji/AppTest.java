/*
 * Base class for Robolectric tests at a fixed 360×640 dp xhdpi screen, with the local backend
 * started once per test class. Replies from the server are delivered to the main looper, which
 * Robolectric runs only when it is idled, so tests wait with waitUntil and idle. The class also
 * offers helpers to log in through the SMS-code API and to point NetBuild at another address for a
 * block of steps.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.utils.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/** Runs the app under Robolectric against the backend replacement on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    @BeforeClass
    public static void startBackend() {
        // Runs once before the tests of each subclass.
        Backend.start();
    }

    /** Idles the main looper (where the server's replies are delivered) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives each wait a 10-second budget.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test instead of looping forever when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idles in 20 ms slices so replies on network threads get time to arrive between
            // checks.
            idle(20);
        }
    }

    /** Lets queued work and replies arriving within the given time run. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // A do-while idles at least once, even for 0 ms.
        do {
            // Runs everything currently queued on the main looper, including callbacks posted by
            // Retrofit.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping without the main thread busy lets background network threads finish and
                // post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Logs a seeded user in through the server's SMS code login and stores the token as the app does. */
    public static String login(String phone) throws Exception {
        // execute() runs synchronously on the calling thread, so no idling is needed here.
        NetBuild.service().loginSendCode(phone).execute();
        // The code that the backend last issued for this phone is passed as loginByPass's second
        // argument, and the token is taken from the reply's result.
        String token = NetBuild.service().loginByPass(phone, Backend.lastCode(phone)).execute().body().result.getToken();
        SharedPreferenceUtil.addContent(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    /** Runs the steps with the app's server setting pointing at another address. */
    public static void withServer(String url, Runnable steps) throws Exception {
        // Reflection reaches NetBuild's static service field.
        Field service = NetBuild.class.getDeclaredField("service");
        service.setAccessible(true);
        String server = NetBuild.SERVER;
        NetBuild.SERVER = url;
        // The field is nulled both when switching and in finally, so the steps do not start with,
        // and later tests do not keep, an instance made before the address change.
        service.set(null, null);
        try {
            steps.run();
        } finally {
            NetBuild.SERVER = server;
            service.set(null, null);
        }
    }
}
