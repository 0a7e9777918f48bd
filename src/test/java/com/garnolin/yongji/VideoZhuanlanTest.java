/*
 * Adds VideoFragment or ZhuanlanFragment to a fresh bare host and checks one loaded row's text and
 * the web page its tap opens. show() commits the fragment synchronously, then waits until its list
 * has an adapter with at least one row, since data arrives after the view exists. Row reads go
 * through RecommendTest.row, which idles the looper first.
 */
package com.garnolin.yongji;

import static com.garnolin.yongji.RecommendTest.row;
import static com.garnolin.yongji.RecommendTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.ui.fragment.ZhuanlanFragment;
import com.garnolin.yongji.ui.fragment.home_child.VideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The 视频 tab (videos from video/recommend) and the 专栏 tab (zhuanlan/type). */
public class VideoZhuanlanTest extends AppTest {
    private ActivityController<FragmentActivity> host;

    @Before
    public void open() {
        // A new host for each test, destroyed in close().
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void close() {
        host.pause().stop().destroy();
    }

    private RecyclerView show(Fragment f, int list) {
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rows = f.getView().findViewById(list);
        // The adapter is checked for null first, since waitUntil may poll before any adapter is
        // set.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    @Test
    public void videosShowAndOpenTheirPlayPage() {
        RecyclerView rows = show(VideoFragment.newInstance(2), R.id.video_recycle);
        // show() waits for only one row, so a count of 5 here means the whole list arrived with
        // the first load.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("普救寺晨钟", text(row(rows, 0), R.id.video_recycle_title));
        // The image is the tap target and opens the play page, with the video's title passed as
        // well.
        row(rows, 0).findViewById(R.id.video_recycle_image).performClick();
        Intent web = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("http://news.example/video/play?id=204", web.getStringExtra("url"));
        assertEquals("普救寺晨钟", web.getStringExtra("title"));
    }

    @Test
    public void zhuanlanShowsColumnsAndOpensTheirList() {
        RecyclerView rows = show(ZhuanlanFragment.newInstance(), R.id.recyclerview);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("蒲州故事", text(row(rows, 1), R.id.tv_title));
        assertEquals("2024-05-12", text(row(rows, 1), R.id.tv_time));
        // Here the whole row is the tap target and opens the column's list with its title.
        row(rows, 1).performClick();
        Intent web = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("http://media.example/zhuanlan/list?id=2", web.getStringExtra("url"));
        assertEquals("蒲州故事", web.getStringExtra("title"));
    }
}
