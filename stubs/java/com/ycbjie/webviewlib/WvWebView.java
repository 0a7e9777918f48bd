// Stand-in for com.ycbjie.webviewlib.WvWebView (YCWebView library, not served): only the JS bridge
// handler and response callback types the app uses.
package com.ycbjie.webviewlib;

public interface WvWebView {

    interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    interface WVJBResponseCallback<T> {
        void onResult(T result);
    }
}
