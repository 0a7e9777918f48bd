/*
 * Tests MineFragment inside a real MainActivity. Logged out, every row leads to LoginActivity and
 * 去登录 has a double-start guard. Logged in, the header shows the user's data and each row opens
 * TestActivity with its H5 page. mine() builds the MainActivity and returns the view of the
 * fragment from MineFragment.newInstance(). The @After method destroys that activity, so every
 * test must call mine() to set main.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.fragment.MineFragment;
import com.garnolin.yongji.utils.SharedPreferenceUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {
    /**
     * Set by mine(); close() calls through it, so it must be set in every test.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        main.pause().stop().destroy();  // frees the MineFragment singleton for the next MainActivity
    }

    private View mine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Per the teardown note, newInstance hands back the fragment MainActivity already shows,
        // so this is the on-screen view.
        return MineFragment.newInstance().getView();
    }

    private Intent click(View v, int id) {
        v.findViewById(id).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Logs in through AppTest's login, then stores the given uid under "uid" in shared
     * preferences.
     */
    private static void logIn(String phone, String uid) throws Exception {
        login(phone);
        SharedPreferenceUtil.addContent(RuntimeEnvironment.getApplication(), "uid", uid);
    }

    @Test
    public void loggedOutRowsGuardThenLogin() throws Exception {
        View v = mine();
        assertEquals(View.VISIBLE, v.findViewById(R.id.toLogin).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.mine_name).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.title_right_image).getVisibility());
        // Logged out, each of these rows starts LoginActivity.
        for (int row : new int[]{R.id.mine_photo, R.id.mine_opinion, R.id.mine_comment, R.id.mine_route, R.id.mine_collection}) {
            assertEquals(LoginActivity.class.getName(), click(v, row).getComponent().getClassName());
        }
        // double-start guard: a second tap on 去登录 at once starts nothing; one 600 ms later does
        Intent login = click(v, R.id.toLogin);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(click(v, R.id.toLogin));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LoginActivity.class.getName(), click(v, R.id.toLogin).getComponent().getClassName());

        logIn("13800000001", "1");
        // Delivering RESULT_OK for the login intent makes the fragment reload; the header then
        // shows the nickname, 120 points and the phone for uid 1.
        shadowOf(main.get()).receiveResult(login, Activity.RESULT_OK, null);
        waitUntil(() -> text(v, R.id.mine_name).equals("永济网友"));
        assertEquals("积分:120", text(v, R.id.mine_integral));
        assertEquals("13800000001", text(v, R.id.mine_phone));
        assertEquals(View.GONE, v.findViewById(R.id.toLogin).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.title_right_image).getVisibility());
    }

    @Test
    public void loggedInRowsAndShare() throws Exception {
        logIn("13800000002", "2");
        View v = mine();
        waitUntil(() -> text(v, R.id.mine_name).equals("蒲州老张"));
        String[][] rows = {{"paike", "我的拍客"}, {"feedback", "意见反馈"}, {"comments", "我的评论"},
                {"track", "我的足迹"}, {"collect", "我的收藏"}, {"setup", "个人设置"}};
        int[] ids = {R.id.mine_photo, R.id.mine_opinion, R.id.mine_comment, R.id.mine_route, R.id.mine_collection, R.id.title_right_image};
        for (int i = 0; i < ids.length; i++) {
            Intent page = click(v, ids[i]);
            assertEquals(TestActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://media.example/my/" + rows[i][0], page.getStringExtra("url"));
            assertEquals(rows[i][1], page.getStringExtra("title"));
        }
        v.findViewById(R.id.mine_share).performClick();
        // With no client able to share, the share tap only toasts.
        assertEquals("失败没有安装可分享的客户端", ShadowToast.getTextOfLatestToast());
    }
}
