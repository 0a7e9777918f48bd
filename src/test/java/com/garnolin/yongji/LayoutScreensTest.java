/*
 * Smoke-checks screens that mostly inflate layouts. WebActivity must load the news list page under
 * NetBuild.SERVER into its WebView, and MediaActivity must be shown. Four home fragments must each
 * attach to a plain FragmentActivity and be visible. The host's saved state is then fed to a new
 * activity, which fails if the fragment manager cannot rebuild any of them.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.MediaActivity;
import com.garnolin.yongji.ui.activity.WebActivity;
import com.garnolin.yongji.ui.fragment.InformationFragment;
import com.garnolin.yongji.ui.fragment.home_child.ImageFragment;
import com.garnolin.yongji.ui.fragment.home_child.SecondaryFragment;
import com.garnolin.yongji.ui.fragment.home_child.ShopFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LayoutScreensTest extends AppTest {
    @Test
    public void layoutOnlyScreensOpen() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(NetBuild.SERVER + "m/#/news/list", ((WebView) web.findViewById(R.id.wv_task)).getUrl());
        assertTrue(Robolectric.buildActivity(MediaActivity.class).setup().get().getWindow().getDecorView().isShown());

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        Fragment[] fragments = {ImageFragment.newInstance(), InformationFragment.newInstance(),
                ShopFragment.newInstance(), new SecondaryFragment(1)};
        for (Fragment f : fragments) {
            // commitNow attaches synchronously, so getView is ready for the assertion; the class
            // name serves as the failure message.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertTrue(f.getClass().getSimpleName(), f.getView().isShown());
        }
        // the system rebuilds the screen with its fragments (as after the process was ended in the background)
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        host = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
        // All four fragments must come back from the Bundle alone.
        assertEquals(fragments.length, host.getSupportFragmentManager().getFragments().size());
    }
}
