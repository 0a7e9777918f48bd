/*
 * Lets the user write a post with a title, content, photos and one video; each picked file is
 * uploaded at once, and only the returned URLs are sent at submit. Picking goes from showPopup to
 * choseCamera, chosePicture or choseVideo, which remove the add tile and open the picker;
 * onActivityResult then adds the picked path to the grid, calls uploadImage and puts the add tile
 * back while the grid holds fewer than six entries. The upload callbacks fill the image URL and
 * path lists or the video URL and path, or drop the tile on failure, and deleting a tile undoes
 * that record. Submitting checks the two text fields and posts everything through sendData.
 */
package com.garnolin.yongji.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.UploadBean;
import com.garnolin.yongji.ui.adapter.ImageDisplayAdapter;
import com.garnolin.yongji.utils.GlideEngine;
import com.garnolin.yongji.utils.LogUtil;
import com.garnolin.yongji.utils.SaveImageToLocal;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts a title, content, uploaded images and an optional video. imageList holds local paths shown
 * in the grid, with defaultImage as the trailing "add" tile. uploadedImageUrls holds the server URLs
 * returned for images.
 */
public class UploadCameraActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_left_image)
    ImageView back;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.up_title)
    EditText upTitle;
    @BindView(R.id.up_content)
    EditText upContent;
    @BindView(R.id.upload_submit)
    Button submit;
    @BindView(R.id.up_recycle)
    RecyclerView recyclerView;

    private List<String> uploadedImageUrls;
    /**
     * The grid path of each entry of uploadedImageUrls, index for index, and the grid path of the
     * uploaded video.
     */
    private List<String> uploadedPaths;
    /**
     * Grid path of the file whose upload came back as a video; onDeleteClick compares against it
     * to decide whether to clear videoUrl.
     */
    private String videoPath;
    private PopupWindow popupWindow;
    private ImageDisplayAdapter imageDisplayAdapter;
    private List<String> imageList;
    /**
     * Created again by each showLoading call; the upload callbacks dismiss whichever dialog this
     * field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Local path of the add tile; every tile check (contains, remove) compares against this
     * string.
     */
    private String defaultImage = "";
    /**
     * Read once in initView from shared preferences, with an empty default, and sent with the
     * post.
     */
    private String token;
    /**
     * Stays empty until a video upload succeeds; sendData sends it as it is, so a post without a
     * video carries an empty string.
     */
    private String videoUrl = "";

    /**
     * Called on every RESULT_OK picker result before the uploads start; the dialog can't be
     * cancelled, so it stays until an upload callback dismisses it.
     */
    public void showLoading() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传中");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
    }

    @Override
    protected void initView() {
        title.setText("随手拍");
        back.setImageResource(R.mipmap.back);
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        token = SharedPreferenceUtil.getContent(this, "token", "").toString();
        imageList = new ArrayList<>();
        uploadedImageUrls = new ArrayList<>();
        uploadedPaths = new ArrayList<>();
        // The add tile is the default_image resource written to a local file, so the adapter can
        // treat it like any other path; its path is the returned value with the file name
        // appended.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.default_image);
        String flie = SaveImageToLocal.saveBitmap("defaultImage.png", b, this);
        defaultImage =  flie + "defaultImage.png";
        LogUtil.E(flie + "defaultImage.png");
        // The grid starts with only the add tile.
        imageList.add(defaultImage);

        imageDisplayAdapter = new ImageDisplayAdapter(imageList, this, new ImageDisplayAdapter.OnItemClickListener() {
            //删除
            @Override
            public void onDeleteClick(int position) {
                // Removes the tile and the URL uploaded for its path, if any; a full grid gets its
                // add tile back.
                String path = imageList.remove(position);
                // uploadedPaths and uploadedImageUrls share indexes, so removing the same index
                // from both keeps them aligned; a path that was never uploaded gives -1 and is
                // skipped.
                int uploaded = uploadedPaths.indexOf(path);
                if (uploaded >= 0) {
                    uploadedPaths.remove(uploaded);
                    uploadedImageUrls.remove(uploaded);
                }
                // The video URL is cleared only when no remaining tile shows the same path.
                if (path.equals(videoPath) && !imageList.contains(path)) {
                    videoUrl = "";
                }
                showImagesWithAddTile();
            }

            //重新选择
            @Override
            public void onAddClick(int position) {
                showPopup();
            }
        });
        initRecycle();
    }

    /**
     * Attaches the grid and, while it has fewer than six entries, makes sure the add tile is
     * present; it is also called after a cancelled picker, when a chose method has already removed
     * the tile.
     */
    public void initRecycle() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageDisplayAdapter);
        if (imageList.size() < 6) {
            if (!imageList.contains(defaultImage))
                imageList.add(defaultImage);
        }
        imageDisplayAdapter.setData(imageList);
    }

    /**
     * Builds a new bottom popup on each call and dims the window through popOutShadow; camera,
     * picture and cancel dismiss the popup before they act, while the video button leaves
     * dismissal to choseVideo.
     */
    public void showPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_chose_image, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popOutShadow(popupWindow);
        Button camera = view.findViewById(R.id.camera);
        Button image = view.findViewById(R.id.image);
        Button video = view.findViewById(R.id.video);
        Button cancels = view.findViewById(R.id.cancels);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.camera:
                        popupWindow.dismiss();
                        choseCamera();
                        break;
                    case R.id.image:
                        popupWindow.dismiss();
                        chosePicture();
                        break;
                    case R.id.video:
                        choseVideo();
                        break;
                    case R.id.cancels:
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        image.setOnClickListener(onClickListener);
        camera.setOnClickListener(onClickListener);
        video.setOnClickListener(onClickListener);
        cancels.setOnClickListener(onClickListener);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The add tile is removed before the picker opens, so a picked entry goes after the existing
     * ones and the tile can be added again at the end. Video uses CHOOSE_REQUEST, the same request
     * code as pictures, so its result takes the same branch, and uploadImage tells the two apart
     * by the returned file name.
     */
    public void choseVideo() {
        imageList.remove(defaultImage);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        popupWindow.dismiss();
    }

    /**
     * Opens a gallery pick of exactly one image, under the same request code as video.
     */
    public void chosePicture() {
        imageList.remove(defaultImage);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)//最小选择图片数量
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        popupWindow.dismiss();
    }

    /**
     * The captured photo comes back under REQUEST_CAMERA.
     */
    public void choseCamera() {
        imageList.remove(defaultImage);
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.REQUEST_CAMERA);
        popupWindow.dismiss();
    }

    /**
     * Dims the window to 0.7 alpha while the popup is shown; restoring 1.0 in the dismiss listener
     * covers every way the popup closes, including touches outside it.
     */
    private void popOutShadow(final PopupWindow window) {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
    }

    @Override
    public void onNetChange(int netState) {

    }

    //发送数据
    public void sendData(String upTitle, String upContent) {
        // Sends the token, the trimmed texts, all uploaded image URLs as an array and the video
        // URL. On success the screen closes; on failure it stays open and shows the message, so
        // the same data can be sent again.
        NetBuild.service().sendCamera(token, upTitle, upContent, uploadedImageUrls.toArray(),videoUrl)
                .enqueue(new BaseCallBack<String>() {
                    @Override
                    public void success(BaseRes<String> res) {
                        ToastUtil.shortToast(UploadCameraActivity.this, "上传成功");
                        finish();
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.shortToast(UploadCameraActivity.this, msg);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_upload_camera;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_image:
                finish();
                break;
            case R.id.upload_submit:
                // Title and content are both required after trimming, but images and video are
                // not, so a post can go out with an empty URL array.
                String tempTitle = upTitle.getText().toString().trim();
                if (tempTitle == null || tempTitle.equals("")) {
                    ToastUtil.shortToast(this, "请输入标题");
                    return;
                }
                String tempContent = upContent.getText().toString().trim();
                if (tempContent == null || tempContent.equals("")) {
                    ToastUtil.shortToast(this, "请输入内容");
                    return;
                }
                sendData(tempTitle, tempContent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled picker, goes to initRecycle, which restores the
        // add tile that was removed when the picker opened.
        if (resultCode == RESULT_OK) {
            // The loading dialog is shown before the uploads are queued, and their callbacks
            // dismiss it.
            showLoading();
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : images) {
                        // Gallery picks use the real path and camera shots use the plain path; the
                        // same string goes into the grid and into uploadImage, so later deletes
                        // and failed uploads match it.
                        imageList.add(localMedia.getRealPath());
                        File file = SaveImageToLocal.uri2File(this, localMedia.getRealPath());
                        uploadImage(file, localMedia.getRealPath());
                    }
                    // The tile comes back only below six entries. For example, five photos plus
                    // the tile make six; picking removes the tile (five), adds one photo (six),
                    // and no tile is added, so a full grid shows six photos.
                    if (imageList.size() < 6)
                        imageList.add(defaultImage);
                    imageDisplayAdapter.setData(imageList);
                    break;
                case PictureConfig.REQUEST_CAMERA:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("UploadCameraActivity", "selectList222---->" + selectList);
                    for (LocalMedia localMedia : selectList) {
                        imageList.add(localMedia.getPath());
                        File file = SaveImageToLocal.uri2File(this, localMedia.getPath());
                        uploadImage(file, localMedia.getPath());
                    }
                    if (imageList.size() < 6) {
                        imageList.add(defaultImage);
                    }
                    imageDisplayAdapter.setData(imageList);
                    break;
            }
        } else {
            initRecycle();
        }
    }

    /** Shows the grid, putting the add tile back when a removal left a full grid without it. */
    private void showImagesWithAddTile() {
        if (!imageList.contains(defaultImage))
            imageList.add(defaultImage);
        imageDisplayAdapter.setData(imageList);
    }

    //上传文件并记录返回的url
    public void uploadImage(File file, final String path) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        LogUtil.E(file.getPath() + file.getAbsolutePath());
        NetBuild.service().uploadFile(body).enqueue(new BaseCallBack<UploadBean>() {
            @Override
            public void success(BaseRes<UploadBean> res) {
                progressDialog.dismiss();
                UploadBean result = res.result;
                // The server's returned file name decides the kind: a name containing .mp4, .avi,
                // .3gp or .webm marks the video and replaces any earlier videoUrl and videoPath.
                // Anything else is added as an image, keeping both image lists aligned by index.
                if (result.getFilename().contains(".mp4") || result.getFilename().contains(".avi") ||
                        result.getFilename().contains(".3gp") || result.getFilename().contains(".webm")) {
                    videoUrl = result.getUrl();
                    videoPath = path;
                } else {
                    uploadedImageUrls.add(res.result.getUrl());
                    uploadedPaths.add(path);
                }

            }

            @Override
            public void fail(String msg) {
                progressDialog.dismiss();
                ToastUtil.shortToast(UploadCameraActivity.this, msg);
                // Nothing was recorded for this file, so its tile goes again.
                imageList.remove(path);
                showImagesWithAddTile();
            }
        });
    }
}
