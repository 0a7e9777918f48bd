/*
 * Opens TestActivity the way the app does, through TestActivity.loadUrl from another activity, and
 * checks its title bar, load progress, close button and collect icon. open() captures the intent
 * loadUrl starts and builds the page from it, so url, title and showID reach the page only through
 * extras. icon() reads the resource id the collect ImageView's drawable was created from, which is
 * how the on and off states are told apart. Collect state lives on the server, so the tests toggle
 * it on the page and read it back with direct service calls.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The H5 page: title, load progress, close and the collect icon of a news page. */
public class TestActivityTest extends AppTest {

    private static TestActivity open(String url, String title, String showID) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestActivity.loadUrl(from, url, title, showID);
        // If loadUrl started nothing, getNextStartedActivity is null and building the page fails.
        return Robolectric.buildActivity(TestActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static int icon(TestActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.shoucang)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pageShowsTitleProgressAndCloses() {
        TestActivity a = open("http://h5.example/page", "新闻详情页", "");
        assertEquals("新闻详情页", ((TextView) a.findViewById(R.id.tv_gun_title)).getText().toString());
        WebView web = a.findViewById(R.id.webview_detail);
        assertEquals("http://h5.example/page", web.getUrl());
        // With an empty showID the collect icon is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.shoucang).getVisibility());

        View progress = a.findViewById(R.id.pb_progress);
        // The chrome client is set on the platform WebView inside the wrapper, so progress is fed
        // to it there: 60 shows the bar and 100 hides it.
        android.webkit.WebView inner = (android.webkit.WebView) web.getView();
        shadowOf(inner).getWebChromeClient().onProgressChanged(inner, 60);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(inner).getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, progress.getVisibility());

        a.findViewById(R.id.iv_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectNeedsLoginThenTogglesOnTheServer() throws Exception {
        TestActivity guest = open("http://news-portal.example/news/detail?id=1202", "新闻详情页", "1202");
        guest.findViewById(R.id.shoucang).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // With no login, tapping collect shows a toast and starts LoginActivity instead of calling
        // the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        String token = login("13800000003");
        // News 1202 is collected on the server before the page opens, so the on icon must come
        // from the state the page loads.
        NetBuild.service().callecNews(token, "1202").execute();
        TestActivity a = open("http://news-portal.example/news/detail?id=1202", "新闻详情页", "1202");
        waitUntil(() -> icon(a) == R.drawable.test_collect_on);
        a.findViewById(R.id.shoucang).performClick();
        waitUntil(() -> icon(a) == R.drawable.test_collect_off);
        // The detail reports is_collection 0 once the tap has uncollected the news.
        assertEquals(0, NetBuild.service().getNewsDetail(token, "1202").execute().body().result.getIs_collection());
        a.findViewById(R.id.shoucang).performClick();
        waitUntil(() -> icon(a) == R.drawable.test_collect_on);

        // a practice centre news page collects through the practice call
        TestActivity practice = open("http://portal.example/shijian/news/detail?id=5022", "新闻详情", "5022");
        practice.findViewById(R.id.shoucang).performClick();
        waitUntil(() -> icon(practice) == R.drawable.test_collect_on);
        // A direct practice call now reports status 0, which shows the page's tap went through
        // that same call and not through callecNews.
        assertEquals(0, NetBuild.service().callecWenmingNews(token, "5022").execute().body().result.getStatus());
    }
}
