/*
 * Exercises CultureActivity, covering its seven category tabs, the home page's banner, activity
 * list and buttons, a category news list, the 六大平台 screen, and rebuilds from saved state. home()
 * builds the shared culture controller that close() tears down, and it waits for the tabs and the
 * three activities. page() finds a pager page by the tag FragmentPagerAdapter gives it, and
 * opened() consumes the next started intent and asserts it targets TestActivity with the given
 * title. The login-gated buttons are tried as three seeded users, whose two statuses choose
 * between opening a page and one of several toasts.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.NewsListBean;
import com.garnolin.yongji.bean.SixPlatformBean;
import com.garnolin.yongji.bean.TourismListBean;
import com.garnolin.yongji.ui.activity.CultureActivity;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.SixPlatformActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.adapter.HomeUniversalAdapter;
import com.garnolin.yongji.ui.adapter.SixPlatformSecondAdapter;
import com.garnolin.yongji.ui.adapter.TourismSecondAdapter;
import com.garnolin.yongji.ui.weiget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 新时代文明实践中心: category tabs, the home page (banner, activities, buttons), category lists, 六大平台. */
public class CultureTest extends AppTest {
    /**
     * Set by home() or directly by a test; close() needs it set.
     */
    private ActivityController<CultureActivity> culture;

    @After
    public void close() {
        culture.pause().stop().destroy();
    }

    /** Opens the centre and waits for its tabs and the home page's activities. */
    private View home() {
        culture = Robolectric.buildActivity(CultureActivity.class).setup();
        TabLayout tabs = culture.get().findViewById(R.id.tabLayout);
        // Seven tabs mean the categories have arrived from the server.
        waitUntil(() -> tabs.getTabCount() == 7);
        View home = page(0);
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.home_first_recycle)).getAdapter().getItemCount() == 3);
        return home;
    }

    private View page(int position) {
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so only
        // pages the adapter has already instantiated are found.
        return culture.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private static View row(RecyclerView list, int position) {
        // Idles 50 ms so pending layout runs; positions that are not laid out have no holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String opened(String title) {
        // Consumes the intent, so two checks in a row see two separate starts.
        Intent next = shadowOf(culture.get()).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        return next.getStringExtra("url");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsHomeAndCategoryList() {
        View home = home();
        TabLayout tabs = culture.get().findViewById(R.id.tabLayout);
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("志愿服务", tabs.getTabAt(6).getText());

        // BannerViewPager's first child is a ViewPager2, and the ViewPager2's first child is the
        // RecyclerView holding its pages.
        ViewPager2 banner = (ViewPager2) ((BannerViewPager<?>) home.findViewById(R.id.recommend_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getItemCount() == 2);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        assertEquals("新时代文明实践在永济", text(row(pages, 0), R.id.tv_describe));

        RecyclerView activities = home.findViewById(R.id.home_first_recycle);
        assertEquals("黄河湿地清洁行动", text(row(activities, 0), R.id.culture_title));
        // The first activity's count shows signed-up people against its recruit number.
        assertEquals("12人已报名 / 招募30人", text(row(activities, 0), R.id.culture_number));
        // The second activity shows the other form of the count text, with 人数不限 in place of a
        // number.
        assertEquals("25人已报名 / 人数不限", text(row(activities, 1), R.id.culture_number));
        row(activities, 0).findViewById(R.id.linTag).performClick();
        assertEquals("http://portal.example/huodong/detail?id=1", opened("活动详情"));

        ((NoScrollViewPager) culture.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView news = page(1).findViewById(R.id.recycle);
        waitUntil(() -> news.getAdapter().getItemCount() == 2);
        row(news, 0).findViewById(R.id.relativeTag).performClick();
        assertEquals("http://portal.example/shijian/news/detail?id=5022", opened("新闻详情"));
    }

    @Test
    public void bannerOpensUrlOrDetail() {
        View home = home();
        ViewPager2 banner = (ViewPager2) ((BannerViewPager<?>) home.findViewById(R.id.recommend_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getItemCount() == 2);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        row(pages, 0).findViewById(R.id.banner_image).performClick();
        // The first banner item opens its own url under the title 融媒体.
        assertEquals("http://h5.example/practice/intro", opened("融媒体"));
        // Jumping without smooth scrolling lets position 1's holder be bound by the next idle in
        // row().
        banner.setCurrentItem(1, false);
        row(pages, 1).findViewById(R.id.banner_image).performClick();
        // The second banner item opens a detail page by id under the title 新闻详情.
        assertEquals("http://portal.example/banner/detail?id=2", opened("新闻详情"));
    }

    /** A pull to refresh that can't reach the server leaves the banner and the activities on show. */
    @Test
    public void failedRefreshKeepsTheHomePage() throws Exception {
        View home = home();
        ViewPager2 banner = (ViewPager2) ((BannerViewPager<?>) home.findViewById(R.id.recommend_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getItemCount() == 2);
        // Port 1 on loopback refuses the connection, so the refresh fails; idle(500) gives the
        // failure time to arrive.
        withServer("http://127.0.0.1:1/", () -> {
            ((SmartRefreshLayout) home.findViewById(R.id.refresh)).autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idle(500);
        });
        // Both counts are unchanged from before the failed refresh.
        assertEquals(2, banner.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.home_first_recycle)).getAdapter().getItemCount());
    }

    /** The centre rebuilt by the system (as after the process was ended in the background) lists each category's own news again. */
    @Test
    public void restoredCentreListsCategoryNews() {
        home();
        Bundle state = new Bundle();
        // The saved Bundle is passed to setup below, so the pager's pages are restored by the
        // fragment manager rather than created afresh.
        culture.saveInstanceState(state).pause().stop().destroy();
        culture = Robolectric.buildActivity(CultureActivity.class).setup(state);
        RecyclerView news = page(1).findViewById(R.id.recycle);
        // Page 1 is restored rather than newly made, and it must still load its own category's 2
        // news.
        waitUntil(() -> news.getAdapter().getItemCount() == 2);
    }

    @Test
    public void volunteerAndOrganisationByStatus() throws Exception {
        View home = home();
        // Logged out, each of the three buttons toasts and starts LoginActivity.
        for (int button : new int[]{R.id.middle_2, R.id.middle_3, R.id.GEREN}) {
            home.findViewById(button).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(culture.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // seeded users: organization / volunteer status 0/0, 1/3, 3/1
        as("13800000001");
        // The first user has both statuses 0, so both apply buttons open their forms. click() is
        // used because these buttons ask the server before deciding.
        click(home, R.id.middle_2);
        assertEquals("http://portal.example/applay/volunteer", opened("志愿招募"));
        click(home, R.id.middle_3);
        assertEquals("http://portal.example/applay/zuzhi", opened("入驻组织"));
        // GEREN starts its page without a server round trip, so a plain tap is enough before
        // opened().
        home.findViewById(R.id.GEREN).performClick();
        assertEquals("http://portal.example/shijian/center", opened("个人中心"));
        as("13800000002");
        // The second user is 1/3: the volunteer status 3 gives the already-a-volunteer toast, and
        // the organisation status 1 gives the under-review toast.
        assertEquals("您已经是志愿者了", click(home, R.id.middle_2));
        assertEquals("您的提交正在审核", click(home, R.id.middle_3));
        as("13800000003");
        // The third user is 3/1, the reverse: volunteer 1 is under review and organisation 3 is
        // already settled.
        assertEquals("您的提交正在审核", click(home, R.id.middle_2));
        assertEquals("您已经是入驻组织了", click(home, R.id.middle_3));
    }

    /** Logs in and comes back to the centre (its home page rereads the token on resume). */
    private void as(String phone) throws Exception {
        login(phone);
        culture.pause().resume();
    }

    /** Taps a button that asks the server first; gives the toast it shows, if any. */
    private String click(View home, int button) {
        // Clears earlier toasts, so the null returned on a started activity is not mistaken for an
        // old text.
        ShadowToast.reset();
        home.findViewById(button).performClick();
        // Waits for either outcome. peek leaves any started intent queued for opened(), and the
        // method returns null in that case.
        waitUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(culture.get()).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sixPlatformsListNews() {
        View home = home();
        home.findViewById(R.id.liuda).performClick();
        Intent next = shadowOf(culture.get()).getNextStartedActivity();
        assertEquals(SixPlatformActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so whatever extras CultureActivity put in it reach the
        // new screen.
        SixPlatformActivity six = Robolectric.buildActivity(SixPlatformActivity.class, next).setup().get();
        RecyclerView platforms = six.findViewById(R.id.six_recycle);
        waitUntil(() -> platforms.getAdapter().getItemCount() == 6);
        View first = row(platforms, 0);
        assertEquals("理论宣讲", text(first, R.id.home_title));
        // Each platform row embeds its own news list; the first row's list has 2 items.
        RecyclerView news = first.findViewById(R.id.home_recycle);
        assertEquals(2, news.getAdapter().getItemCount());
        row(news, 1).findViewById(R.id.relativeTag).performClick();
        Intent detail = shadowOf(six).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://portal.example/shijian/news/detail?id=5021", detail.getStringExtra("url"));
    }

    /** A three-picture row's holder bound again to a one-picture row (as a list does on scrolling) keeps no picture of the first. */
    @Test
    public void reboundRowShowsNoPictureOfTheEarlierRow() {
        // The activity serves only as a Context and content host; the adapters below are made
        // directly.
        culture = Robolectric.buildActivity(CultureActivity.class).setup();
        Activity a = culture.get();
        String img = NetBuild.SERVER + "img/";
        // Gson's reader accepts the unquoted names and single quotes. The thumbnails are
        // comma-joined urls, three for row 0 and one for row 1.
        String rows = "[{show_status:1,thumbnail:'" + img + "a.png," + img + "b.png," + img + "c.png'},{show_status:1,thumbnail:'" + img + "d.png'}]";
        Gson gson = new Gson();
        RecyclerView.Adapter<?>[] adapters = {
                new HomeUniversalAdapter(gson.fromJson(rows, new TypeToken<List<NewsListBean.ListBean>>() {}.getType()), a),
                new SixPlatformSecondAdapter(gson.fromJson(rows, new TypeToken<List<SixPlatformBean.NewsBean>>() {}.getType()), a, null),
                new TourismSecondAdapter(gson.fromJson(rows, new TypeToken<List<TourismListBean.NewsBean>>() {}.getType()), a, null)};
        for (RecyclerView.Adapter adapter : adapters) {
            // One holder is created for row 0's view type and then bound to row 1, as a recycling
            // list would do.
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(a), adapter.getItemViewType(0));
            // Makes the row the activity's content, so its image views are attached before
            // pictures are loaded into them.
            a.setContentView(row.itemView);
            ImageView second = row.itemView.findViewById(R.id.image2), third = row.itemView.findViewById(R.id.image3);
            adapter.bindViewHolder(row, 0);
            // Waits until both extra pictures of the three-picture row are loaded as bitmaps.
            waitUntil(() -> second.getDrawable() instanceof BitmapDrawable && third.getDrawable() instanceof BitmapDrawable);
            adapter.bindViewHolder(row, 1);
            // The check runs straight after binding to the one-picture row, so the adapter must
            // clear slots 2 and 3 during the bind itself.
            assertFalse(second.getDrawable() instanceof BitmapDrawable || third.getDrawable() instanceof BitmapDrawable);
        }
    }
}
