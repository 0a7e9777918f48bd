/*
 * Stores string values in the private preferences file "yongji_data". apply updates the in-memory
 * copy at once and writes to disk in the background, so a getContent right after addContent
 * already sees the new value.
 */
package com.garnolin.yongji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login data (token, uid) kept in one preferences file.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "yongji_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void addContent(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getContent(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void clearAll(Context context) {
        // Removes every key in the file, not only the login values.
        sp(context).edit().clear().apply();
    }
}
