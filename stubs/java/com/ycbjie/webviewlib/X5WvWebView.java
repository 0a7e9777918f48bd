// Stand-in for com.ycbjie.webviewlib.X5WvWebView (YCWebView library, not served): a TBS WebView with
// a JS bridge. The page calls WvBridge.call(handlerName, data, callbackId); the named handler runs on
// the main thread and its result goes back to the page as WvBridgeCallback(callbackId, result).
package com.ycbjie.webviewlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class X5WvWebView extends WebView {
    private final Map<String, WvWebView.WVJBHandler<Object, Object>> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public X5WvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WvBridge");
    }

    public void registerHandler(String handlerName, WvWebView.WVJBHandler<Object, Object> handler) {
        handlers.put(handlerName, handler);
    }

    @JavascriptInterface
    public void call(String handlerName, String data, String callbackId) {
        mainHandler.post(() -> {
            WvWebView.WVJBHandler<Object, Object> handler = handlers.get(handlerName);
            if (handler != null) {
                handler.handler(data, result -> evaluateJavascript(
                        "WvBridgeCallback(" + JSONObject.quote(callbackId) + "," + result + ")", null));
            }
        });
    }

    public void reLoadView() {
        reload();
    }
}
