// Stand-in for com.ycbjie.webviewlib.X5WebUtils (YCWebView library, not served): no X5 core is
// loaded, so TBS WebViews fall back to the system WebView.
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.Log;

public class X5WebUtils {

    public static void init(Context context) {
        Log.i("X5WebUtils", "X5 core not loaded; using the system WebView");
    }
}
