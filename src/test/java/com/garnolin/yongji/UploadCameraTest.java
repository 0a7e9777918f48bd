/*
 * Drives UploadCameraActivity for a logged-in user. The add tile opens a popup, a popup button
 * starts a PictureSelector screen for a result, and the test answers with a LocalMedia pointing at
 * a file it wrote. The grid always ends with the add tile, so n picked items give n + 1 tiles.
 * submit() fills title and content, waits for the screen to finish and reads the newest post from
 * the list service. Image bytes are fetched from the test server before picking and again from the
 * post's urls, so the comparison covers the whole upload.
 */
package com.garnolin.yongji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.CameraListBean;
import com.garnolin.yongji.ui.activity.UploadCameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 随手拍: pick images (PictureSelector results), upload them, post title + content with fact/send and read the post back from fact/list. */
public class UploadCameraTest extends AppTest {
    /**
     * Set by open(), which every test calls first; login runs before the screen is built.
     */
    private UploadCameraActivity screen;

    private void open() throws Exception {
        login("13800000003");
        screen = Robolectric.buildActivity(UploadCameraActivity.class).setup().get();
    }

    private RecyclerView grid() {
        // Idles so tiles added by a result are laid out before a view holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen.findViewById(R.id.up_recycle);
    }

    private View tile(int position) {
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the add tile (the last one), then a button of the popup; gives the picker it started. */
    private IntentForResult choose(int button) throws Exception {
        Thread.sleep(900); // PictureSelector drops a second forResult within 800 ms
        // The add tile is always at the last position.
        tile(grid().getAdapter().getItemCount() - 1).findViewById(R.id.display_image).performClick();
        // Popups are recorded on the application shadow, not the activity's.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        // Every popup button closes the popup, cancel included.
        assertFalse(popup.isShowing());
        // Null when the button started nothing, as with cancel.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Answers the picker with one real image file, written to the cache dir, as PictureSelector does. */
    private byte[] pick(IntentForResult picker, String name, boolean camera) throws Exception {
        // The bytes come from the test server so they can later be compared with what the post's
        // image urls return.
        byte[] png = NetBuild.okHttpClient().newCall(new Request.Builder().url(NetBuild.SERVER + "img/" + name).build()).execute().body().bytes();
        File file = new File(screen.getCacheDir(), name);
        Files.write(file.toPath(), png);
        LocalMedia media = new LocalMedia();
        // A camera result carries the file in path and a gallery result in realPath, so the
        // activity must handle both fields.
        if (camera) {
            media.setPath(file.getPath());
        } else {
            media.setRealPath(file.getPath());
        }
        // Delivers RESULT_OK with a one-item media list, as if the picker had returned.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // A dialog is shown while the picked file is handled; waiting for it to close makes sure
        // the tile has been added.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return png;
    }

    private CameraListBean.ListBean submit(String title, String content) throws Exception {
        ((EditText) screen.findViewById(R.id.up_title)).setText(title);
        ((EditText) screen.findViewById(R.id.up_content)).setText(content);
        screen.findViewById(R.id.upload_submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Page 1 with limit 1 of the fact list is taken as the newest post, the one just sent.
        CameraListBean.ListBean post = NetBuild.service().getCameraList("", "1", "1").execute().body().result.getList().get(0);
        assertEquals(title, post.getTitle());
        assertEquals(content, post.getContent());
        return post;
    }

    private static byte[] get(String url) throws Exception {
        return NetBuild.okHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void picksUploadsAndPosts() throws Exception {
        open();
        IntentForResult gallery = choose(R.id.image);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.intent.getComponent().getClassName());
        byte[] first = pick(gallery, "pick1.png", false);
        IntentForResult camera = choose(R.id.camera);
        assertEquals("com.luck.picture.lib.PictureSelectorCameraEmptyActivity", camera.intent.getComponent().getClassName());
        byte[] second = pick(camera, "shot2.png", true);
        // Two picks plus the add tile.
        assertEquals(3, grid().getAdapter().getItemCount());

        // imgs is comma-joined in pick order, so each url's bytes must match the file picked at
        // that position.
        String[] imgs = submit("路口积水", "雨后中山路口积水很深").getImgs().split(",");
        assertEquals(2, imgs.length);
        assertArrayEquals(first, get(imgs[0]));
        assertArrayEquals(second, get(imgs[1]));
    }

    @Test
    public void submitNeedsTitleAndContent() throws Exception {
        open();
        View send = screen.findViewById(R.id.upload_submit);
        ((EditText) screen.findViewById(R.id.up_content)).setText("内容");
        ((EditText) screen.findViewById(R.id.up_title)).setText("  ");
        // A title of only spaces counts as empty, so "  " gets 请输入标题; a content of " " below gets
        // 请输入内容 the same way.
        send.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.up_title)).setText("标题");
        ((EditText) screen.findViewById(R.id.up_content)).setText(" ");
        send.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // After a short idle the screen is still open, so neither rejected submit posted anything.
        idle(300);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void addTileOpensPickerRealTilesDelete() throws Exception {
        open();
        // With nothing picked, the only tile is the add tile, and it has no delete button.
        assertEquals(View.GONE, tile(0).findViewById(R.id.display_delete).getVisibility());
        // Cancel starts no picker, and a RESULT_CANCELED from the gallery adds nothing, leaving
        // one tile.
        assertNull(choose(R.id.cancels));
        shadowOf(screen).receiveResult(choose(R.id.image).intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, grid().getAdapter().getItemCount());

        pick(choose(R.id.image), "pick3.png", false);
        assertEquals(2, grid().getAdapter().getItemCount());
        // Picked tiles show delete; the add tile never does.
        assertEquals(View.VISIBLE, tile(0).findViewById(R.id.display_delete).getVisibility());
        assertEquals(View.GONE, tile(1).findViewById(R.id.display_delete).getVisibility());
        tile(0).findViewById(R.id.display_delete).performClick();
        assertEquals(1, grid().getAdapter().getItemCount());
        // Deleting the only image leaves the post with an empty imgs string.
        assertTrue(submit("删图后发布", "只有文字").getImgs().isEmpty());
    }

    @Test
    public void deletingTheVideoKeepsThePicture() throws Exception {
        open();
        // The mp4 goes in through the video button, so tile 0 is the video; deleting it leaves the
        // picture and the add tile.
        pick(choose(R.id.video), "clip.mp4", false);
        byte[] picture = pick(choose(R.id.image), "pick4.png", false);
        tile(0).findViewById(R.id.display_delete).performClick();
        assertEquals(2, grid().getAdapter().getItemCount());
        assertArrayEquals(picture, get(submit("删掉视频", "只留图片").getImgs()));
        // The video field is checked in the raw list JSON to be empty once the video was deleted.
        assertTrue(new String(get(NetBuild.SERVER + "api/fact/list?page=1&limit=1"), "UTF-8").contains("\"video\":\"\""));
    }
}
