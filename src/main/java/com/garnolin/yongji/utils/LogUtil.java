/*
 * Wraps android.util.Log with the fixed "yongji" tag, or a given tag for debug messages.
 */
package com.garnolin.yongji.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "yongji";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void E(String msg) {
        Log.e(TAG, msg);
    }
}
