/*
 * Drives the camera feed on the third page of MainActivity against the server and checks several
 * behaviours: the first page holds 20 posts, load more appends the rest and then toasts, a
 * refreshed row with fewer pictures clears its third image, and both the detail link and the
 * submit button require a login. Every test builds its screen through feed(), which sets the
 * shared main controller that close() tears down afterwards. Rows are read through row(), which
 * first idles the main looper so the RecyclerView has laid out holders.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.activity.UploadCameraActivity;
import com.garnolin.yongji.ui.fragment.CameraFragment;
import com.garnolin.yongji.ui.weiget.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 拍客 tab of MainActivity: the feed from fact/list in pages of 20, and its login gates. */
public class CameraTest extends AppTest {
    /**
     * Set only by feed(), and close() dereferences it, so every test here calls feed() before
     * teardown.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    private View feed() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((NoScrollViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // The view is read at once, so the test relies on newInstance() handing back the fragment
        // the pager already attached; an unattached fragment's getView() would be null.
        return CameraFragment.newInstance().getView();
    }

    private static RecyclerView.Adapter<?> rows(View feed) {
        return ((RecyclerView) feed.findViewById(R.id.camera_recycle)).getAdapter();
    }

    private static View row(View feed, int position) {
        RecyclerView list = feed.findViewById(R.id.camera_recycle);
        // Advances 50 ms of main-looper time so pending layout passes run;
        // findViewHolderForAdapterPosition gives null for positions not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedLoadsFirstPageThenMore() throws Exception {
        String token = login("13800000002");
        // Counts the account's posts, fetching up to 100 in one page, so the loop below can top
        // them up.
        int total = NetBuild.service().getCameraList(token, "1", "100").execute().body().result.getList().size();
        // Brings the list to at least 21 posts, a full first page of 20 plus one for load more;
        // with 5 existing posts, 16 are sent and total ends at 21.
        for (; total < 21; total++) {
            NetBuild.service().sendCamera(token, "拍客" + total, "内容", new Object[0], "").execute();
        }
        // Page 1 with a page size of 1 yields the newest post, which must head the feed.
        String newest = NetBuild.service().getCameraList(token, "1", "1").execute().body().result.getList().get(0).getTitle();
        View feed = feed();
        waitUntil(() -> rows(feed).getItemCount() == 20);
        idle(300);
        assertEquals(newest, ((TextView) row(feed, 0).findViewById(R.id.title)).getText().toString());

        SmartRefreshLayout refresh = feed.findViewById(R.id.camera_refresh);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Copied because the lambda below needs an effectively final value.
        int all = total;
        waitUntil(() -> rows(feed).getItemCount() == all);
        // Advances the looper before the second load more, which finds nothing left and shows the
        // no-more toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reusedRowShowsOnlyItsOwnPictures() throws Exception {
        String token = login("13800000002");
        String img = NetBuild.SERVER + "img/f1.png";
        // A three-picture post is sent first, so that row 0's holder gets image3 filled.
        NetBuild.service().sendCamera(token, "三张图", "内容", new Object[]{img, img, img}, "").execute();
        View feed = feed();
        waitUntil(() -> rows(feed).getItemCount() > 0);
        idle(300);
        // This post is sent after the feed has loaded, so only the refresh brings it in, and it
        // becomes row 0 in the holder that showed three pictures.
        NetBuild.service().sendCamera(token, "两张图", "内容", new Object[]{img, img}, "").execute();
        ((SmartRefreshLayout) feed.findViewById(R.id.camera_refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> "两张图".equals(((TextView) row(feed, 0).findViewById(R.id.title)).getText().toString()));
        // A null drawable means the reused holder dropped the earlier row's third picture.
        assertNull(((ImageView) row(feed, 0).findViewById(R.id.image3)).getDrawable());
    }

    @Test
    public void detailAndUploadNeedLogin() throws Exception {
        // Nobody is logged in yet, so both taps below are refused.
        View feed = feed();
        waitUntil(() -> rows(feed).getItemCount() > 0);
        row(feed, 0).findViewById(R.id.relativeTag).performClick();
        assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
        // Each refused tap also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        feed.findViewById(R.id.camera_submit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // The same feed is kept without being rebuilt, so the taps below must see the new login.
        login("13800000001");
        // The newest post's id, read with an empty token and turned into a String, forms the
        // expected detail url.
        String id = NetBuild.service().getCameraList("", "1", "1").execute().body().result.getList().get(0).getId() + "";
        row(feed, 0).findViewById(R.id.relativeTag).performClick();
        Intent detail = next();
        assertEquals(TestActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://media.example/paike/detail?id=" + id, detail.getStringExtra("url"));
        feed.findViewById(R.id.camera_submit).performClick();
        assertEquals(UploadCameraActivity.class.getName(), next().getComponent().getClassName());
    }

    private Intent next() {
        // Pops the next started intent, so each call consumes one and the asserts must follow the
        // start order.
        return shadowOf(main.get()).getNextStartedActivity();
    }
}
