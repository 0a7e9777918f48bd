/*
 * Opens an OkHttp WebSocket to NetBuild.SERVER for a room and logs each listener event without
 * acting on it. Nothing here sends frames or tracks connection state beyond the socket and the
 * room id.
 */
package com.garnolin.yongji.live;

import androidx.lifecycle.LifecycleObserver;

import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.utils.LogUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class LiveSocket implements LifecycleObserver {
    /**
     * Holds only the socket from the latest createSocket call.
     */
    private WebSocket webSocket;
    public LiveSocket() {
        
    }
    /**
     * Taken from the bean once the connection has been started.
     */
    private String roomId= "";

    /**
     * Each call starts a new connection. The bean must be non-null, since getRoomId is called on
     * it after the socket is created.
     */
    public void createSocket(RoomBean bean) {
        Request request = new Request.Builder().url(NetBuild.SERVER).build();
        webSocket = NetBuild.okHttpClient().newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(@NotNull WebSocket webSocket, @NotNull Response response) {
                super.onOpen(webSocket, response);
                LogUtil.E("onOpen");
            }


            // OkHttp calls these on its own threads; only the event name is logged, never the
            // payload.
            @Override
            public void onMessage(@NotNull WebSocket webSocket, @NotNull String text) {
                super.onMessage(webSocket, text);
                LogUtil.E("onMessage");
            }

            // Binary frames are handled like text frames: logged by name only.
            @Override
            public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString bytes) {
                super.onMessage(webSocket, bytes);
                LogUtil.E("onMessage");
            }

            @Override
            public void onClosing(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtil.E("onClosing");
            }

            @Override
            public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtil.E("onClosed");
            }

            @Override
            public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                LogUtil.E("onFailure");
            }
        });
        roomId = bean.getRoomId();
    }

    public void closeSocket() {

    }
}
