/*
 * Starts MainActivity and checks the home page: categories from the server become tabs whose page
 * class depends on the category kind. A HomeFragment hidden and shown again reloads them into a
 * new adapter with the same tab count. It also follows the search bar into SearchActivity, started
 * for a result, and on to a TestActivity page whose url carries the encoded keyword. Each test
 * starts through start(), which sets the controller that closeMain() tears down.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.SearchActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.fragment.HomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    private ActivityController<MainActivity> main;

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void closeMain() {
        main.pause().stop().destroy();
    }

    @Test
    public void categoriesBecomeTabsWithPagePerKind() {
        MainActivity a = start();
        TabLayout tabs = a.findViewById(R.id.home_tab);
        waitUntil(() -> tabs.getTabCount() > 0);
        // 时政, 民生 and 文化 all use PoliticsFragment, so the page class follows the category kind, not
        // the title.
        String[][] expected = {{"推荐", "RecommendFragment"}, {"视频", "VideoFragment"}, {"时政", "PoliticsFragment"},
                {"名吃特产", "PartyFragment"}, {"专栏", "ZhuanlanFragment"}, {"戏曲", "XiquFragment"},
                {"视频展播", "ZhanboFragment"}, {"民生", "PoliticsFragment"}, {"文化", "PoliticsFragment"}};
        assertEquals(expected.length, tabs.getTabCount());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.home_viewPager)).getAdapter();
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], tabs.getTabAt(i).getText().toString());
            // The tab title is the assert message, so a failure names the tab.
            assertEquals(expected[i][0], expected[i][1], pages.getItem(i).getClass().getSimpleName());
        }
        // shown again after being hidden, the page reloads the categories into the same tabs
        HomeFragment home = HomeFragment.newInstance();
        a.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        a.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        // A different adapter instance shows the reload happened; the unchanged tab count of 9
        // shows no tabs were added twice.
        waitUntil(() -> ((ViewPager) a.findViewById(R.id.home_viewPager)).getAdapter() != pages);
        assertEquals(expected.length, tabs.getTabCount());
    }

    @Test
    public void searchBarOpensSearchWhichOpensResultPage() {
        MainActivity a = start();
        a.findViewById(R.id.search).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, so the check holds even if upper bits were set when
        // routing the request.
        assertEquals(10010, started.requestCode & 0xffff);
        shadowOf(a).clearNextStartedActivities();

        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        EditText keyword = s.findViewById(R.id.search_keyword);
        // A keyword of spaces only is treated as empty.
        keyword.setText("  ");
        s.findViewById(R.id.search_submit).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        keyword.setText("永济 新闻");
        s.findViewById(R.id.search_submit).performClick();
        Intent page = shadowOf(s).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), page.getComponent().getClassName());
        // The keyword is percent-encoded as UTF-8, with the space written as %20 rather than +.
        assertEquals("http://portal.example/search?keyword=%E6%B0%B8%E6%B5%8E%20%E6%96%B0%E9%97%BB", page.getStringExtra("url"));
        assertEquals("搜索", page.getStringExtra("title"));
    }
}
