/*
 * Checks MainActivity's startup behaviour and helpers. The five-tab bar has live and class tabs
 * that open TestActivity with an H5 URL instead of switching pages. The tests also cover the two
 * agreement dialogs whose consent is kept in SPUtils, the version prompt, the double-back exit,
 * and the APK download that ends in an install intent through the FileProvider. start() builds the
 * activity and waits until the shared OkHttp dispatcher has no running calls, so startup requests
 * have answered before dialogs are inspected. Dialog checks read Robolectric's latest-dialog
 * records, so the order of starts within a test matters.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.ui.activity.MainActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.ui.fragment.CameraFragment;
import com.garnolin.yongji.ui.weiget.AgreementDialog;
import com.garnolin.yongji.ui.weiget.AgreementDialog2;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import okio.Okio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on runningCallsCount covers the requests fired during setup; idle(100) then lets
        // their callbacks post to the UI.
        waitUntil(() -> NetBuild.okHttpClient().dispatcher().runningCallsCount() == 0);
        idle(100);
        return a;
    }

    /**
     * Returns the activity the tab started, or null when the tab only switches the pager.
     */
    private static Intent clickTab(MainActivity a, int index) {
        ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(index).performClick();
        idle(50);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void fiveTabsAndLiveAndClassTabsOpenH5Pages() {
        MainActivity a = start();
        ViewGroup tabs = a.findViewById(R.id.tabLayout);
        String[] names = {"首页", "直播", "拍客", "课堂", "我的"};
        assertEquals(names.length, tabs.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        Intent live = clickTab(a, 1);
        assertEquals(TestActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("http://h5.example/zhibo/index", live.getStringExtra("url"));
        assertEquals("直播", live.getStringExtra("title"));
        Intent course = clickTab(a, 3);
        assertEquals("http://h5.example/ketang/index", course.getStringExtra("url"));
        assertEquals("课堂", course.getStringExtra("title"));
        // The third tab starts nothing; it moves the pager to a page whose fragment is a
        // CameraFragment.
        assertNull(clickTab(a, 2));
        ViewPager pager = a.findViewById(R.id.viewPager);
        // getItem is asked for the current page to learn which fragment type it holds.
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof CameraFragment);
    }

    @Test
    public void agreementDeclineShowsSecondDialogAgreeIsRemembered() {
        start();
        // The agreement dialog shows on this first start while nothing is stored under tongyi.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof AgreementDialog);
        // Cancelling replaces the first dialog with AgreementDialog2, whose bt_look reopens
        // AgreementDialog.
        first.findViewById(R.id.bt_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof AgreementDialog2);
        assertFalse(first.isShowing());
        second.findViewById(R.id.bt_look).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AgreementDialog);
        again.findViewById(R.id.bt_ok).performClick();
        assertFalse(again.isShowing());
        // Agreeing stores "ok" under tongyi. A further start then adds no shown dialog, as the
        // unchanged count proves.
        assertEquals("ok", SPUtils.getInstance().getString("tongyi"));
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void versionPromptOnlyForOlderInstalledVersion() {
        start();
        // With the default installed version there is no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // versions compare by number: 1.2.10 is newer than the server's 1.2.7
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.2.10";
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 1.2.6 is older than the server's 1.2.7, so the prompt names both versions.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.2.6";
        MainActivity a = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您当前的版本是:1.2.6最新版本是:1.2.7,请按确定更新,取消退出更新", shadowOf(prompt).getMessage().toString());
        // The negative button starts an ACTION_VIEW on the 1.2.7 apk URL under NetBuild.SERVER.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        Intent update = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(NetBuild.SERVER + "upload/yongji-1.2.7.apk", update.getDataString());
    }

    @Test
    public void backTwiceExits() {
        MainActivity a = start();
        // The first back only toasts; a second back right after it finishes the activity.
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void downShowsProgressThenInstallsThroughFileProvider() throws Exception {
        MainActivity a = start();
        // showProgress is called first so a ProgressDialog is the latest dialog; its progress must
        // read 100 once down has started the install.
        a.showProgress();
        a.down(NetBuild.SERVER + "img/app.png");
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The content URI maps Download/file.apk in the external files dir through the
        // fileProvider authority's external_files root.
        assertEquals("content://com.garnolin.yongji.fileProvider/external_files/Download/file.apk", install[0].getDataString());
        // the manifest's provider serves the saved file to the installer
        byte[] saved = Files.readAllBytes(new File(a.getExternalFilesDir(null), "Download/file.apk").toPath());
        assertTrue(saved.length > 0);
        try (InputStream in = a.getContentResolver().openInputStream(install[0].getData())) {
            // Okio reads the whole stream for a byte-for-byte comparison with the file on disk.
            assertArrayEquals(saved, Okio.buffer(Okio.source(in)).readByteArray());
        }
    }
}
