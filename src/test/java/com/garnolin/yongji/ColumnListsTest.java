/*
 * Hosts each home column fragment alone in a plain FragmentActivity and checks what the column
 * loads from the server. It covers the first page each column shows, the url a row opens, that a
 * recreated fragment reloads the same column, and how load more and refresh change the row count.
 * The host is built before each test and torn down after it. show() swaps the fragment into
 * android.R.id.content, and check() waits for an exact row count before reading the first title
 * through the RecommendTest helpers.
 */
package com.garnolin.yongji;

import static com.garnolin.yongji.RecommendTest.row;
import static com.garnolin.yongji.RecommendTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.fragment.home_child.CulturalFragment;
import com.garnolin.yongji.ui.fragment.home_child.LivelihoodFragment;
import com.garnolin.yongji.ui.fragment.home_child.OperaFragment;
import com.garnolin.yongji.ui.fragment.home_child.PoliticsFragment;
import com.garnolin.yongji.ui.fragment.home_child.XiquFragment;
import com.garnolin.yongji.ui.fragment.home_child.ZhanboFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home column lists (20 a page) with pull to refresh and load more. */
public class ColumnListsTest extends AppTest {
    /**
     * Replaced inside recreatedColumnLoadsItsOwnColumn, so close() tears down whichever host is
     * current.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void close() {
        host.pause().stop().destroy();
    }

    private RecyclerView show(Fragment f, int list) {
        // commitNow runs the transaction synchronously, so f.getView() is already non-null on the
        // next line.
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        return f.getView().findViewById(list);
    }

    private static void check(RecyclerView list, int count, int titleId, String first) {
        // Waits for an exact count, so a page that arrives twice or is cut short fails the test
        // instead of passing early.
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        assertEquals(first, text(row(list, 0), titleId));
    }

    @Test
    public void eachColumnShowsItsFirstPage() {
        RecyclerView politics = show(new PoliticsFragment(3), R.id.politics_recycle);
        // Column 3 fills a whole page of 20, which is why the load-more test below uses it.
        check(politics, 20, R.id.title_1, "永济市召开民营企业座谈会");
        row(politics, 0).findViewById(R.id.relativeTag).performClick();
        assertEquals("http://news-portal.example/news/detail?id=323",
                shadowOf(host.get()).getNextStartedActivity().getStringExtra("url"));
        check(show(CulturalFragment.newInstance(9), R.id.cultural_recycle), 2, R.id.title_1, "永济剪纸艺术展开幕");
        check(show(LivelihoodFragment.newInstance(8), R.id.livelihood_recycle), 3, R.id.title_1, "新增两条城乡公交线路");
        check(show(OperaFragment.newInstance(6), R.id.opera_recycle), 3, R.id.title_1, "线腔戏进校园");
        // Two more instances are made with the ids swapped after these; xiqu must still show
        // column 6 and zhanbo column 7, so each instance keeps its own argument.
        XiquFragment xiqu = XiquFragment.newInstance(6);
        ZhanboFragment zhanbo = ZhanboFragment.newInstance(7);
        XiquFragment.newInstance(7);
        ZhanboFragment.newInstance(6);
        check(show(xiqu, R.id.video_recycle), 3, R.id.video_recycle_title, "线腔戏进校园");
        check(show(zhanbo, R.id.video_recycle), 3, R.id.video_recycle_title, "永济美食纪录片");
    }

    /** A column the framework recreates from saved state (as after process death) loads its own column. */
    @Test
    public void recreatedColumnLoadsItsOwnColumn() {
        check(show(new PoliticsFragment(3), R.id.politics_recycle), 20, R.id.title_1, "永济市召开民营企业座谈会");
        Bundle saved = new Bundle();
        // saveInstanceState runs between stop and destroy, so the fragment manager's state is
        // captured. setup(saved) then restores the fragment without show(), and the column must
        // come only from what the fragment saved.
        host.pause().stop().saveInstanceState(saved).destroy();
        host = Robolectric.buildActivity(FragmentActivity.class).setup(saved);
        // The restored fragment is found by its container, because no reference to it survives the
        // rebuild.
        Fragment f = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        check(f.getView().findViewById(R.id.politics_recycle), 20, R.id.title_1, "永济市召开民营企业座谈会");
    }

    /**
     * More is asked for only while the list holds full pages; a load more that fails (server out of
     * reach) is asked for again by the next one; a refresh starts again at page 1.
     */
    @Test
    public void loadMoreAppendsUntilAShortPageThenRefreshResets() throws Exception {
        PoliticsFragment f = new PoliticsFragment(3);
        RecyclerView list = show(f, R.id.politics_recycle);
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.politics_refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // The client is pointed at port 1 on loopback, so this load more fails. The wait for no
        // running OkHttp calls ensures the failure has been handled before the real server comes
        // back.
        withServer("http://127.0.0.1:1/", () -> {
            refresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(() -> NetBuild.okHttpClient().dispatcher().runningCallsCount() == 0);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The failed load must not have advanced the page, so this request asks for page 2 again
        // and brings 20 + 3 = 23 rows.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        // Scrolls so the holder for the 23rd row, at index 22, is laid out before row() reads it.
        list.scrollToPosition(22);
        assertEquals("市委常委会传达学习省委全会精神", text(row(list, 22), R.id.title_1));
        // The failed load left no toast behind.
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page 2 held only 3 rows, fewer than 20, so paging has ended; the next load more only
        // toasts.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        idle(300);
        // The load more that only toasts adds no rows.
        assertEquals(23, list.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Refresh starts again at page 1, so the count drops back from 23 to 20.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }
}
