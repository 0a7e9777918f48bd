/*
 * Checks the 文化旅游 columns in both places they appear, TourismActivity and a TourismFragment in a
 * bare host, by running the same checkColumns on each. checkColumns waits for the title grid and
 * the column list, reads column 0's news, then taps a news row, a title tile and a column's more
 * link. It takes each started intent in turn from the activity it is given. The row() and text()
 * helpers from RecommendTest idle the looper before reading a row.
 */
package com.garnolin.yongji;

import static com.garnolin.yongji.RecommendTest.row;
import static com.garnolin.yongji.RecommendTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.activity.TourismActivity;
import com.garnolin.yongji.ui.fragment.home_child.TourismFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 文化旅游: the columns of news/list cid 10 as a title grid and as lists of their news. */
public class TourismTest extends AppTest {

    /** Checks the grid and the columns and taps a news item, a title tile and a column's "more". */
    private static void checkColumns(Activity a, View page) {
        RecyclerView titles = page.findViewById(R.id.recycle);
        RecyclerView columns = page.findViewById(R.id.tourism_recycle);
        // The two lists load separately, so one wait covers 2 columns and 2 title tiles.
        waitUntil(() -> columns.getAdapter().getItemCount() == 2 && titles.getAdapter().getItemCount() == 2);
        assertEquals("特色美食", text(row(titles, 1), R.id.tourism_title));
        assertEquals("景区景点", text(row(columns, 0), R.id.home_title));
        RecyclerView news = row(columns, 0).findViewById(R.id.home_recycle);
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals("普救寺：西厢故事发生地", text(row(news, 0), R.id.title_1));

        row(news, 0).findViewById(R.id.relativeTag).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), detail.getComponent().getClassName());
        // The news row opens TestActivity with the news id both in the url and as showID.
        assertEquals("http://news.example/news/detail?id=1103", detail.getStringExtra("url"));
        assertEquals("1103", detail.getStringExtra("showID"));
        row(titles, 1).findViewById(R.id.tourism_title).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        // Title tile 1 opens list id=12 with its own title, while column 0's more link passes
        // showID 11 instead.
        assertEquals("http://news.example/news/list?id=12", list.getStringExtra("url"));
        assertEquals("特色美食", list.getStringExtra("title"));
        row(columns, 0).findViewById(R.id.checkMore).performClick();
        assertEquals("11", shadowOf(a).getNextStartedActivity().getStringExtra("showID"));
    }

    @Test
    public void tourismActivityShowsColumnsAndNews() {
        TourismActivity a = Robolectric.buildActivity(TourismActivity.class).setup().get();
        // The decor view serves as the page root, since the activity's layout carries the same ids
        // as the fragment's.
        assertEquals("文化旅游", text(a.getWindow().getDecorView(), R.id.title_mid_text));
        checkColumns(a, a.getWindow().getDecorView());
        // The back arrow finishes the activity.
        a.findViewById(R.id.title_left_image).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tourismFragmentShowsColumnsAndNews() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TourismFragment f = TourismFragment.newInstance(10);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The host is passed because the fragment's starts are recorded on its host activity.
        checkColumns(host, f.getView());
    }
}
