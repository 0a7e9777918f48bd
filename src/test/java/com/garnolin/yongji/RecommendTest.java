/*
 * Hosts RecommendFragment in a bare FragmentActivity and checks what its banner, columns, topics,
 * dajia row and shortcuts show, and which url each tap opens. The static row() and text() helpers
 * idle the main looper before reading a view holder, because rows added by a fresh response are
 * laid out only on a later frame; TourismTest and VideoZhuanlanTest reuse them. Paging state lives
 * in the fragment. Load more grows a column from 5 to 10, a failed load more leaves the next tap
 * asking for the same page, and a resume reloads page one. withServer runs a block against another
 * server address to produce failures and empty replies.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.CultureActivity;
import com.garnolin.yongji.ui.fragment.home_child.RecommendFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The 推荐 tab: banner, columns with load more, topics, dajia and shortcuts. */
public class RecommendTest extends AppTest {
    private ActivityController<FragmentActivity> host;
    private View page;

    @Before
    public void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecommendFragment f = RecommendFragment.newInstance(1);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        page = f.getView();
    }

    @After
    public void close() {
        host.pause().stop().destroy();
    }

    static View row(RecyclerView list, int position) {
        // Without this idle, a row from a just-delivered response is not yet laid out,
        // findViewHolderForAdapterPosition returns null, and the itemView read throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the view lacks it.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void pageShowsBannerColumnsTopicsDajiaAndShortcuts() {
        RecyclerView columns = page.findViewById(R.id.home_first_recycle);
        RecyclerView topics = page.findViewById(R.id.specialRecycle);
        // The banner widget's first child is a ViewPager2, whose own first child is the
        // RecyclerView that row() reads for banner pages.
        ViewPager2 banner = (ViewPager2) ((ViewGroup) page.findViewById(R.id.recommend_banner)).getChildAt(0);
        // The four lists load independently, so one wait covers all of them: 4 banner pages, 3
        // columns, 2 topics and 3 dajia tiles inside column 0.
        waitUntil(() -> banner.getAdapter().getItemCount() == 4 && columns.getAdapter().getItemCount() == 3
                && topics.getAdapter().getItemCount() == 2
                && ((RecyclerView) row(columns, 0).findViewById(R.id.rl_dajia)).getAdapter().getItemCount() == 3);
        assertEquals("鹳雀楼景区夏季开放", text(row((RecyclerView) banner.getChildAt(0), 0), R.id.tv_describe));
        assertEquals("时政", text(row(columns, 1), R.id.home_title));

        // The dajia list sits inside column 0's row, so it can only be reached once that row is
        // laid out.
        RecyclerView dajia = row(columns, 0).findViewById(R.id.rl_dajia);
        row(dajia, 0).findViewById(R.id.iv_dajia).performClick();
        assertEquals("http://h5.example/dajia/report", next().getStringExtra("url"));

        RecyclerView news = row(columns, 1).findViewById(R.id.home_recycle);
        row(news, 0).findViewById(R.id.relativeTag).performClick();
        assertEquals("http://news-portal.example/news/detail?id=323", next().getStringExtra("url"));

        // Each column starts with 5 news; tapping home_more shows a loading dialog, and once the
        // next page arrives the column holds 10 and the dialog is closed.
        assertEquals(5, ((RecyclerView) row(columns, 0).findViewById(R.id.home_recycle)).getAdapter().getItemCount());
        row(columns, 0).findViewById(R.id.home_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> ((RecyclerView) row(columns, 0).findViewById(R.id.home_recycle)).getAdapter().getItemCount() == 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the tapped column grows; column 1 stays at 5.
        assertEquals(5, ((RecyclerView) row(columns, 1).findViewById(R.id.home_recycle)).getAdapter().getItemCount());
        // each resume reloads the first page, and paging starts over
        host.pause().resume();
        // Waiting for 5, not 10, shows that the reload replaced the paged list instead of
        // appending to it.
        waitUntil(() -> ((RecyclerView) row(columns, 0).findViewById(R.id.home_recycle)).getAdapter().getItemCount() == 5);
        row(columns, 0).findViewById(R.id.home_more).performClick();
        // Reaching 10 again shows the next load more asked for page two once more, not page three.
        waitUntil(() -> ((RecyclerView) row(columns, 0).findViewById(R.id.home_recycle)).getAdapter().getItemCount() == 10);

        assertEquals("黄河流域生态保护", text(row(topics, 0), R.id.title));
        row(topics, 0).performClick();
        assertEquals("http://news-portal.example/special/index?id=1", next().getStringExtra("url"));

        page.findViewById(R.id.recommend_culture).performClick();
        assertEquals(CultureActivity.class.getName(), next().getComponent().getClassName());
        page.findViewById(R.id.dangjian).performClick();
        Intent web = next();
        // The dangjian shortcut passes both a url and a title extra to the web page.
        assertEquals("http://news-portal.example/dangjian/index", web.getStringExtra("url"));
        assertEquals("智慧党建", web.getStringExtra("title"));
    }

    @Test
    public void bannerClickPrecedence() {
        ViewPager2 banner = (ViewPager2) ((ViewGroup) page.findViewById(R.id.recommend_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getItemCount() == 4);
        // The expected url for banner pages 0 to 3 in order; null means tapping that page starts
        // no activity.
        String[] expected = {"http://h5.example/banner/1", "http://news-portal.example/wenjuan/index?id=2",
                "http://news-portal.example/banner/detail?id=3", null};
        for (int i = 0; i < 4; i++) {
            // Jumps without animation so the page at position i is laid out when row() reads it.
            banner.setCurrentItem(i, false);
            row((RecyclerView) banner.getChildAt(0), i).findViewById(R.id.banner_image).performClick();
            Intent web = next();
            if (expected[i] == null) {
                assertNull(web);
            } else {
                assertEquals(expected[i], web.getStringExtra("url"));
            }
        }
    }

    /** A load more that can't reach the server leaves the next one to ask for the same page. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        RecyclerView columns = page.findViewById(R.id.home_first_recycle);
        waitUntil(() -> columns.getAdapter().getItemCount() == 3);
        // The first id of this direct newsList call must match the item at position 5 after the
        // retry, which shows the retry fetched this list and not a later one.
        int second = NetBuild.service().newsList("1", "2", "5").execute().body().result.getList().get(0).getId();
        // While the unreachable address is in use, the load more fails; waiting for the dialog to
        // close makes sure the failed request has ended before the normal server is back.
        withServer("http://127.0.0.1:1/", () -> {
            row(columns, 0).findViewById(R.id.home_more).performClick();
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // Back on the normal server, the second tap must still grow the column to 10.
        row(columns, 0).findViewById(R.id.home_more).performClick();
        waitUntil(() -> ((RecyclerView) row(columns, 0).findViewById(R.id.home_recycle)).getAdapter().getItemCount() == 10);
        row(row(columns, 0).findViewById(R.id.home_recycle), 5).findViewById(R.id.relativeTag).performClick();
        assertEquals("http://news-portal.example/news/detail?id=" + second, next().getStringExtra("url"));
    }

    /** A reload whose banner list comes back empty leaves the shown banner pages working. */
    @Test
    public void emptyBannerReloadKeepsShownPages() throws Exception {
        ViewPager2 banner = (ViewPager2) ((ViewGroup) page.findViewById(R.id.recommend_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getItemCount() == 4);
        // A resume is expected to send four requests, and each is queued an empty data list.
        MockWebServer empty = new MockWebServer();
        for (int i = 0; i < 4; i++) {
            empty.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"success\",\"data\":[]}"));
        }
        withServer(empty.url("/").toString(), () -> {
            host.pause().resume();
            // Waiting for four requests makes sure every reload has been answered before the extra
            // idle lets the replies be handled.
            waitUntil(() -> empty.getRequestCount() == 4);
            idle(300);
        });
        // Shut down only after the block, so later requests go to the normal server.
        empty.shutdown();
        banner.setCurrentItem(0, false);
        // Page 0 still opens its first url, so the empty reply did not replace the banner pages
        // already shown.
        row((RecyclerView) banner.getChildAt(0), 0).findViewById(R.id.banner_image).performClick();
        assertEquals("http://h5.example/banner/1", next().getStringExtra("url"));
    }
}
