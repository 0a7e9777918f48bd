/*
 * Drives LiveActivity against the test backend. A live loads its detail and hands a stream URL to
 * the StandardGSYVideoPlayer. Once a user is logged in, it joins a WebSocket chat whose frames
 * fill liveRecycle and set the livePerson count. A replay loads comments and posts new ones, and
 * any other state shows a not-started dialog. The player's url field and the activity's webSocket
 * field are read by reflection, so renaming either breaks these tests. Controllers are destroyed
 * at the end so their sockets do not leak into later checks.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.live.LiveActivity;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.fragment.LiveFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import okhttp3.WebSocket;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The live list and LiveActivity: live (detail, play, chat over the WebSocket), replay (comments), not started. */
public class LiveTest extends AppTest {
    private static final String SERVER = NetBuild.SERVER;

    /**
     * id picks the entry and state the mode: 2 is live and 3 is replay in these tests, and other
     * values count as not started.
     */
    private static ActivityController<LiveActivity> live(int id, int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("id", id).putExtra("state", state);
        return Robolectric.buildActivity(LiveActivity.class, intent).setup();
    }

    /**
     * Makes the active network a connected Wi-Fi one, so LiveActivity plays without the non-Wi-Fi
     * prompt.
     */
    private static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The URL the app handed to the player. */
    private static String played(LiveActivity screen) throws Exception {
        // Reads the player's private url field, so null means no URL was handed to the player.
        Field url = StandardGSYVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(screen.findViewById(R.id.surfaceView));
    }

    /** The screen's chat socket, or null. */
    private static WebSocket socket(LiveActivity screen) throws Exception {
        // Reflection on the private webSocket field lets tests cancel the connection or check that
        // none was opened.
        Field socket = LiveActivity.class.getDeclaredField("webSocket");
        socket.setAccessible(true);
        return (WebSocket) socket.get(screen);
    }

    private static String text(LiveActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView chat(LiveActivity screen) {
        return screen.findViewById(R.id.liveRecycle);
    }

    /** Name and text of a chat row ("message" rows), or the welcome line of a join. */
    private static String row(LiveActivity screen, int position) {
        // Runs pending main-thread work (adapter update and layout) so a view holder exists for
        // the position; findViewHolderForAdapterPosition gives null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = chat(screen).findViewHolderForAdapterPosition(position).itemView;
        TextView name = row.findViewById(R.id.name);
        // Join rows have no name view, so they read as the content alone; message rows read
        // "name:content".
        return (name == null ? "" : name.getText() + ":") + ((TextView) row.findViewById(R.id.content)).getText();
    }

    private static String lastRow(LiveActivity screen) {
        return row(screen, chat(screen).getAdapter().getItemCount() - 1);
    }

    /** Taps send without a login (gate), then logs in and comes back, which opens the chat socket. */
    private static void loginThroughGate(ActivityController<LiveActivity> c, String phone) throws Exception {
        // While logged out, send must toast and start LoginActivity instead of sending anything.
        c.get().findViewById(R.id.liveSubmit).performClick();
        assertEquals("请登录后评论", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        login(phone);
        // The pause and resume make the screen act on the new login and open the socket; a
        // non-empty person count shows the join was answered.
        c.pause().resume();
        waitUntil(() -> !text(c.get(), R.id.livePerson).isEmpty());
    }

    private static void send(LiveActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.liveMsg)).setText(text);
        screen.findViewById(R.id.liveSubmit).performClick();
    }

    @Test
    public void listShowsStatesAndOpensLive() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LiveFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.live_recycle);
        // the replay without remand_url (id 4) is left out
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Gives layout time to bind all three rows before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        String[] states = {"即将直播", "正在直播", "直播回放"};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(states[i], ((TextView) row.findViewById(R.id.party_recycle_sataus)).getText());
            // Only the replay row, position 2, shows over_tag.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.over_tag).getVisibility());
        }
        assertEquals("五老峰云海直播", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.party_recycle_title)).getText());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.party_recycle_rela).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
        // Position 1 carries id 2 and state 2, and position 2 carries id 3, so the extras follow
        // the filtered list.
        assertEquals(2, open.getIntExtra("id", 0));
        assertEquals(2, open.getIntExtra("state", 0));
        // the row after the hidden replay opens its own live
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.party_recycle_rela).performClick();
        assertEquals(3, shadowOf(host).getNextStartedActivity().getIntExtra("id", 0));
    }

    /** Every row of a chat list. */
    private static List<String> rows(LiveActivity screen) {
        // Waits 200 ms so late frames land before the rows are read.
        idle(200);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < chat(screen).getAdapter().getItemCount(); i++) {
            rows.add(row(screen, i));
        }
        return rows;
    }

    @Test
    public void liveChatGoesThroughTheSocket() throws Exception {
        wifi();
        ActivityController<LiveActivity> c = live(2, 2);
        LiveActivity first = c.get();
        waitUntil(() -> text(first, R.id.liveTitle).equals("跟随镜头登上五老峰，看云海日出"));
        assertEquals(SERVER + "video/live2.m3u8", played(first));
        loginThroughGate(c, "13800000001");
        // After the first join, one person is counted.
        assertEquals("1", text(first, R.id.livePerson));

        // a second user opens the same live (logged in, so the screen joins at once)
        login("13800000003");
        ActivityController<LiveActivity> c2 = live(2, 2);
        LiveActivity second = c2.get();
        // Both screens must show 2, so the second join also reaches the first screen.
        waitUntil(() -> text(first, R.id.livePerson).equals("2") && text(second, R.id.livePerson).equals("2"));

        // The row count is taken before sending, so the next check can show the frame has not been
        // applied yet.
        int shown = chat(second).getAdapter().getItemCount();
        send(first, "云海真美");
        // the frame reaches the list only through the main thread
        Thread.sleep(300);
        // The main looper has not advanced, so the second list still has exactly shown rows.
        assertEquals(shown, chat(second).getAdapter().getItemCount());
        waitUntil(() -> lastRow(second).equals("永济网友:云海真美"));
        // A sent message clears the input box.
        assertEquals("", text(first, R.id.liveMsg));
        send(second, "我也在看");
        waitUntil(() -> lastRow(first).equals("鹳雀楼下:我也在看"));
        List<String> talk = Arrays.asList("永济网友:云海真美", "鹳雀楼下:我也在看");
        List<String> both = new ArrayList<>(Arrays.asList("欢迎永济网友加入本场直播", "欢迎鹳雀楼下加入本场直播"));
        both.addAll(talk);
        assertEquals(both, rows(first));
        // The second screen joined after the first welcome, so it holds only the last three rows
        // (subList 1 to 4).
        assertEquals(both.subList(1, 4), rows(second));
        assertEquals("2", text(first, R.id.livePerson));

        // the connection drops: the first user comes back as itself, not as the one who joined last
        socket(first).cancel();
        idle(500);
        send(first, "又回来了");
        waitUntil(() -> lastRow(second).equals("永济网友:又回来了"));

        // leaving takes the leaving screen's own user out: coming back is a new join
        c.pause().stop().destroy();
        login("13800000001");
        ActivityController<LiveActivity> again = live(2, 2);
        waitUntil(() -> lastRow(second).equals("欢迎永济网友加入本场直播"));
        // The count stays at 2: the destroyed screen's leave removed its user before the rejoin
        // added them back.
        assertEquals("2", text(second, R.id.livePerson));
        // Both screens are destroyed so their sockets do not carry into later tests.
        again.pause().stop().destroy();
        c2.pause().stop().destroy();
    }

    @Test
    public void replayShowsAndTakesComments() throws Exception {
        wifi();
        ActivityController<LiveActivity> c = live(3, 3);
        LiveActivity screen = c.get();
        // The replay's two stored comments fill the list first.
        waitUntil(() -> chat(screen).getAdapter().getItemCount() == 2);
        assertEquals("第三届鹳雀楼诗会精彩回放", text(screen, R.id.liveTitle));
        assertEquals("永济网友:诗会办得真好", row(screen, 0));
        assertEquals("蒲州老张:明年还来", row(screen, 1));
        assertEquals(SERVER + "video/replay3.mp4", played(screen));
        loginThroughGate(c, "13800000003");
        int rows = chat(screen).getAdapter().getItemCount();

        send(screen, "下次一定去");
        // Posting adds exactly one row, and the backend is then queried directly: the new comment
        // is the third entry (index 2) under the sender's nickname.
        waitUntil(() -> chat(screen).getAdapter().getItemCount() == rows + 1);
        assertEquals("鹳雀楼下:下次一定去", lastRow(screen));
        assertEquals("鹳雀楼下", NetBuild.service().replayDetail(3).execute().body().result.getComments().get(2).getUser_info().getNickname());
        c.pause().stop().destroy();
        // leaving closed the socket: the next viewer is alone
        login("13800000001");
        LiveActivity next = live(3, 3).get();
        waitUntil(() -> !text(next, R.id.livePerson).isEmpty());
        assertEquals("1", text(next, R.id.livePerson));
    }

    @Test
    public void playsOnWifiOrAfterAskingAndNotStartedCloses() throws Exception {
        // not on Wi-Fi (Robolectric's default is 2G): ask first, then play the live or the replay URL
        for (int id : new int[]{2, 3}) {
            // Here id and state coincide: 2 is a live and 3 is a replay.
            LiveActivity screen = live(id, id).get();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("当前非WIFI环境,确定播放吗", ((TextView) ask.findViewById(android.R.id.message)).getText());
            // Until the user confirms, nothing is handed to the player.
            assertNull(played(screen));
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(10);
            assertEquals(SERVER + (id == 2 ? "video/live2.m3u8" : "video/replay3.mp4"), played(screen));
            // reset clears the recorded dialogs, so each round's latest dialog is its own.
            ShadowDialog.reset();
        }
        // on Wi-Fi a replay without remand_url shows without asking and has nothing to play
        wifi();
        LiveActivity empty = live(4, 3).get();
        waitUntil(() -> text(empty, R.id.liveTitle).equals("回放视频整理中"));
        // No dialog appears after the reset, because the prompt is skipped on Wi-Fi.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(played(empty));
        // any other state: the not-started dialog, whose 确定 closes the screen; with no live loaded a
        // logged-in user gets no chat socket
        login("13800000001");
        LiveActivity coming = live(1, 1).get();
        idle(500);
        assertNull(socket(coming));
        Dialog notStarted = ShadowDialog.getLatestDialog();
        assertEquals("当前直播暂未开始", ((TextView) notStarted.findViewById(android.R.id.message)).getText());
        // The dialog alone does not close the screen; only its positive button does.
        assertFalse(coming.isFinishing());
        ((AlertDialog) notStarted).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(coming.isFinishing());
    }
}
