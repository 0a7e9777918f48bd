/*
 * Plays a live stream or a replay, chosen by the "state" intent extra, with a chat list under the
 * player. initView loads the matching detail over HTTP. Once a detail and the user profile are
 * both loaded, initSocket opens a WebSocket, queues a join message and turns incoming frames into
 * LiveMessage rows, which runnableUi hands to the adapter on the main thread. Live chat goes over
 * the socket and replay comments through an HTTP call. onDestroy releases the player and closes or
 * cancels the socket.
 */
package com.garnolin.yongji.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.CommentBean;
import com.garnolin.yongji.bean.ConnectMessage;
import com.garnolin.yongji.bean.LiveDetailBean;
import com.garnolin.yongji.bean.MessageBean;
import com.garnolin.yongji.bean.QuitBean;
import com.garnolin.yongji.bean.ReplayBean;
import com.garnolin.yongji.bean.UserInfo;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.utils.GsonUtils;
import com.garnolin.yongji.utils.LogUtil;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.garnolin.yongji.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class LiveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.surfaceView)
    StandardGSYVideoPlayer surfaceView;
    @BindView(R.id.liveTitle)
    TextView liveTitle;
    @BindView(R.id.liveRecycle)
    RecyclerView recyclerView;
    @BindView(R.id.liveBack)
    ImageView back;
    @BindView(R.id.liveMsg)
    EditText liveMsg;
    @BindView(R.id.livePerson)
    TextView livePerson;
    @BindView(R.id.liveSubmit)
    TextView submit;
    private OrientationUtils orientationUtils;

    @Override
    protected int initLayout() {
        return R.layout.activity_live;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a token saved by the login screen is picked up without
        // recreating this screen.
        token = SharedPreferenceUtil.getContent(this, "token", "").toString();
        surfaceView.startPlayLogic();
        // isLogin stays false until a profile fetch succeeds, so each resume with a token retries
        // it; that fetch in turn tries to open the chat socket.
        if (!isLogin && !TextUtils.isEmpty(token)) {
            getUserInfo();
        }
    }

    @Override
    protected void initView() {
        submit.setOnClickListener(this);
        back.setOnClickListener(this);
        // This back view is hidden, so leaving goes through the player's own back button, which
        // calls onBackPressed.
        back.setVisibility(View.GONE);
        // One list for the whole screen: HTTP callbacks, socket frames and the adapter all use
        // this same instance.
        liveMessages = new ArrayList<>();
        orientationUtils = new OrientationUtils(this, surfaceView);
        surfaceView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                surfaceView.startWindowFullscreen(LiveActivity.this, false, true);
            }
        });
        surfaceView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        token = SharedPreferenceUtil.getContent(this, "token", "").toString();
        id = getIntent().getIntExtra("id", -1);
        state = getIntent().getIntExtra("state", -1);
        // State 2 loads live details and 3 loads the replay. Any other value, including the -1
        // default for a missing extra, shows the not-started dialog, whose button finishes the
        // screen.
        if (state == 2) {
            //直播界面
            getLiveDetail();
        } else if (state == 3) {
            getReplay();
            //回放界面
        }else {
            showNotStartDialog();
        }
        // The adapter wraps liveMessages by reference, so later adds only need a refresh through
        // runnableUi.
        adapter = new LiveingAdapter(liveMessages, this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void onNetChange(int netMobile) {

    }


    /**
     * Posts the typed text as a replay comment over HTTP. On success it clears the input and adds
     * a "message" row whose text comes from the response, with the loaded profile's nickname and
     * avatar. userInfo is set by then, because onClick only calls this once isLogin is true.
     */
    public void sendReplayComment() {
        String contents = liveMsg.getText().toString();
        NetBuild.service().replayComment(id, contents, token).enqueue(new BaseCallBack<CommentBean>() {
            @Override
            public void success(BaseRes<CommentBean> response) {
                liveMsg.getText().clear();
                LiveMessage message = new LiveMessage();
                message.setMessage(response.result.getComments());
                message.setNickname(userInfo.getNickname());
                message.setType("message");
                headImg = userInfo.getThumb();
                message.setHeadImg(headImg);
                liveMessages.add(message);
                handler.post(runnableUi);
            }

            @Override
            public void fail(String message) {

            }
        });

    }


    public void sendReplayMsg() {

    }



    /**
     * Skips super and finishes directly, so back always closes the screen.
     */
    @Override
    public void onBackPressed() {
            finish();

    }

    /**
     * Loads the replay, shows its title and cover, and fills the chat with its stored comments as
     * "message" rows. It joins the chat now only if the profile has already arrived; otherwise a
     * later getUserInfo success opens the socket. On Wi-Fi playback starts at once; on any other
     * network it waits for showDialog.
     */
    public void getReplay() {
        NetBuild.service().replayDetail(id).enqueue(new BaseCallBack<ReplayBean>() {
            @Override
            public void success(BaseRes<ReplayBean> response) {
                replayBean = response.result;
                liveTitle.setText(replayBean.getIntroduction());
                ImageView imageView = new ImageView(LiveActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(LiveActivity.this).load(replayBean.getCover()).into(imageView);
                surfaceView.setThumbImageView(imageView);
                List<ReplayBean.CommentsBean> comments = replayBean.getComments();
                for (ReplayBean.CommentsBean comment : comments) {
                    LiveMessage message = new LiveMessage();
                    message.setMessage(comment.getComments());
                    message.setNickname(comment.getUser_info().getNickname());
                    message.setType("message");
                    headImg = comment.getUser_info().getThumb();
                    message.setHeadImg(headImg);
                    liveMessages.add(message);
                }
                handler.post(runnableUi);
                // A user loaded before the replay joins its chat now that its id is known.
                if (userInfo != null) {
                    initSocket();
                }
                // Any network type other than Wi-Fi, including no network, goes through the
                // confirmation dialog.
                if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    surfaceView.setUp(replayBean.getRemand_url(), false, "");
                    surfaceView.startPlayLogic();
                } else {
                    showDialog();
                }
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    /**
     * The player and orientation resources are released first, so they are freed even when no
     * socket was ever opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (webSocket==null){
            return;
        }
        if (connect && liveDetailBean != null) {
            // The quit notice carries the live id, so it is only sent after a connected live
            // session.
            QuitBean quitBean = new QuitBean("out", liveDetailBean.getId() + "", "close", nickname, headImg);
            Gson gson = new Gson();
            String json = gson.toJson(quitBean);
            webSocket.send(json);
        }
        // close sends what is queued (the quit notice) first; a socket still connecting is cancelled.
        if (connect) {
            webSocket.close(1000, null);
        } else {
            webSocket.cancel();
        }
        webSocket = null;
    }

    /**
     * Pauses playback whenever the screen leaves the foreground; onResume starts it again with
     * startPlayLogic.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (surfaceView != null) {
            surfaceView.onVideoPause();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (surfaceView != null) {
            surfaceView.onVideoPause();
        }
    }

    /**
     * True from onOpen until onFailure of the current socket. It is written on OkHttp's listener
     * thread and read on the main thread by sendMessage and onDestroy.
     */
    private boolean connect = false;
    private LiveDetailBean liveDetailBean;
    private String token;
    private int id;
    private WebSocket webSocket;
    private LiveingAdapter adapter;
    private List<LiveMessage> liveMessages;
    /**
     * Latest viewer count from a connect frame, kept as text. It is empty until the first such
     * frame and is shown in livePerson on each refresh.
     */
    private String count = "";
    /**
     * Created with the activity on the main thread, so anything posted from socket threads runs on
     * the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Hands the whole list to the adapter and scrolls to the last row; the null checks return
     * early if it runs before initView has built the views and list.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            if (adapter==null){
                return;
            }
            if (recyclerView==null){
                return;
            }
            if (liveMessages==null){
                return;
            }
            adapter.setList(liveMessages);
            recyclerView.scrollToPosition(liveMessages.size() - 1);
            livePerson.setText(count);
        }
    };
    /**
     * 2 for live, 3 for replay. It decides whether submit uses sendMessage or sendReplayComment,
     * and which URL showDialog plays.
     */
    private int state;
    private ReplayBean replayBean;
    private UserInfo userInfo;
    /**
     * nickname and headImg go into join, chat and quit messages, and stay empty until the profile
     * loads.
     */
    private String nickname = "";
    private String headImg = "";
    /**
     * Set only after user info loads and initSocket has been called.
     */
    private boolean isLogin = false;

    /**
     * With an empty token it opens LoginActivity for a result so that onActivityResult can re-read
     * the token. Otherwise it fetches the profile, keeps the nickname and avatar for socket
     * messages and opens the socket. A failure leaves isLogin false, so a later resume or submit
     * tries again.
     */
    public void getUserInfo() {
        if (token.equals("")) {
            ToastUtil.shortToast(this, "请登录后操作");
            startActivityForResult(new Intent(this, LoginActivity.class), 10012);
        } else {
            NetBuild.service().getUserInfo(token).enqueue(new BaseCallBack<UserInfo>() {
                @Override
                public void success(BaseRes<UserInfo> response) {
                    LiveActivity.this.userInfo = response.result;
                    nickname = userInfo.getNickname();
                    headImg = userInfo.getThumb();
                    // initSocket does nothing until a live or replay detail has loaded, and a
                    // second success while a socket exists is also a no-op.
                    initSocket();
                    isLogin = true;
                }

                @Override
                public void fail(String message) {

                }
            });
        }
    }

    /**
     * Re-reads the token whatever the request or result code; onResume, which runs after this when
     * the screen returns, then fetches the profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        token = SharedPreferenceUtil.getContent(this, "token", "").toString();
    }

    /**
     * Sends the token and id. On success it shows the title and cover and plays at once on Wi-Fi
     * or asks first. It then fetches the profile when a token exists, so the socket can join with
     * this live's id.
     */
    public void getLiveDetail() {
        NetBuild.service().liveDetail(token, id).enqueue(new BaseCallBack<LiveDetailBean>() {
            @Override
            public void success(BaseRes<LiveDetailBean> response) {
                liveDetailBean = response.result;
                liveTitle.setText(liveDetailBean.getIntroduction());
                ImageView imageView = new ImageView(LiveActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(LiveActivity.this).load(liveDetailBean.getCover()).into(imageView);
                surfaceView.setThumbImageView(imageView);
                if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    surfaceView.setUp(liveDetailBean.getPlay_url(), false, null, "");
                    surfaceView.startPlayLogic();
                } else {
                    showDialog();
                }
                if (!TextUtils.isEmpty(token)){
                    getUserInfo();
                }

            }

            @Override
            public void fail(String message) {

            }
        });

    }

    /**
     * Counts attempts in a row without an onOpen; initSocket raises it before each attempt and
     * onOpen resets it to 0.
     */
    private int connectNum = 0;

    /**
     * Adds a chat row on the main thread, where the adapter reads the list, and refreshes it.
     */
    private void showMessage(final LiveMessage message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                liveMessages.add(message);
                runnableUi.run();
            }
        });
    }

    /**
     * Each call opens a new socket and queues a join message, unless no live or replay is loaded
     * yet or a socket is already open. Calls 1 to 7 connect and the 8th returns. Once over the
     * limit, later calls from sendMessage also return at once until an onOpen resets the count.
     */
    public void initSocket() {
        // the join needs a loaded id; one socket at a time
        if ((liveDetailBean == null && replayBean == null) || webSocket != null) {
            return;
        }
        // give up after 7 reconnect attempts in a row
        connectNum++;
        if (connectNum > 7) {
            return;
        }
        // Every socket goes to NetBuild.SERVER; only the liveId in the join message names the
        // room.
        Request request = new Request.Builder().url(NetBuild.SERVER).build();
        webSocket = NetBuild.okHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
                super.onOpen(webSocket, response);
                // Runs on OkHttp's thread; from here on, sendMessage sends instead of
                // reconnecting.
                connect = true;
                LogUtil.E("onOpen");
                connectNum = 0;
            }

            @Override
            public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
                super.onMessage(webSocket, text);
                LogUtil.E("onMessage" + text);
                // Matching is by substring and "message" is tested first, so a frame containing
                // both words is parsed as a MessageBean; a frame with neither word is dropped.
                if (text.contains("message")) {
                    LiveMessage message = new LiveMessage();
                    Gson gson = new Gson();
                    MessageBean bean = gson.fromJson(text, MessageBean.class);
                    message.setMessage(bean.getMessage());
                    message.setNickname(bean.getNickname());
                    message.setType(bean.getType());
                    message.setHeadImg(bean.getHeadImg());
                    showMessage(message);
                } else if (text.contains("connect")) {
                    LiveMessage message = new LiveMessage();
                    Gson gson = new Gson();
                    ConnectMessage connectMessage = gson.fromJson(text, ConnectMessage.class);
                    message.setNickname(connectMessage.getNickname());
                    message.setType(connectMessage.getType());
                    message.setCount(connectMessage.getCount());
                    // Kept for runnableUi, which the showMessage below runs, so livePerson updates
                    // together with the join row.
                    count = connectMessage.getCount() + "";
                    // The row type comes from the frame; any type but "message" shows as a join
                    // notice in LiveingAdapter.
                    showMessage(message);
                }
            }


            @Override
            public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                LogUtil.E("onFailure");
                connect = false;
                // Retries at once on the main thread, in place of the failed socket and not once
                // the screen is gone; connectNum bounds the chain.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            // Cleared first because initSocket returns at once while webSocket is
                            // set.
                            LiveActivity.this.webSocket = null;
                            initSocket();
                        }
                    }
                });
            }

        });
        // OkHttp queues the join until the handshake completes. liveId is the live id when live
        // details exist, otherwise the replay id.
        if (liveDetailBean != null) {
            webSocket.send(GsonUtils.toJson(new ChatBean(headImg, liveDetailBean.getId(), "connect", nickname, "in")));
        } else {
            webSocket.send(GsonUtils.toJson(new ChatBean(headImg, replayBean.getId(), "connect", nickname, "in")));

        }
    }

    /**
     * Confirming finishes the screen; the dialog is cancelable, so dismissing it with back or an
     * outside tap closes only the dialog.
     */
    public void showNotStartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前直播暂未开始");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Shown off Wi-Fi. Only confirming sets up and starts playback: the live URL when state is 2,
     * the replay URL otherwise. Cancel leaves playback unstarted.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前非WIFI环境,确定播放吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (state == 2) {
                    surfaceView.setUp(liveDetailBean.getPlay_url(), false, "");
                } else {
                    surfaceView.setUp(replayBean.getRemand_url(), false, "");
                }
                surfaceView.startPlayLogic();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Sends the typed text over the socket as a "message" ChatBean with the live id. No local row
     * is added, so the text shows in the list only when a matching frame comes back through
     * onMessage.
     */
    public void sendMessage() {
        String content = liveMsg.getText().toString();
        if (connect) {
            String json = GsonUtils.toJson(new ChatBean(headImg, liveDetailBean.getId(), "message", nickname, content));
            // send returns false when OkHttp will not queue the frame, for example once the socket
            // is closing or closed; the text then stays in the input.
            boolean send = webSocket.send(json);
            if (send) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        liveMsg.getText().clear();
                    }
                });
            }
        } else {
            // The text stays in the input so it can be sent again once onOpen sets connect.
            ToastUtil.shortToast(this, "正在连接中");
            initSocket();
        }
    }

    /**
     * Submit goes through three steps. With no token it opens login. With a token but no loaded
     * profile it fetches the profile, which also connects. Only with the profile loaded does it
     * send live chat for state 2, or a replay comment for any other state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveBack:
                finish();
                break;
            case R.id.liveSubmit:
                if (token.equals("")) {
                    ToastUtil.shortToast(this, "请登录后评论");
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (!isLogin) {
                    getUserInfo();
                } else {
                    if (state == 2) {
                        sendMessage();
                    } else {
                        sendReplayComment();
                    }
                }
                break;
        }
    }
}
