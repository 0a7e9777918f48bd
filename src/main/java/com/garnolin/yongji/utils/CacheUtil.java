/*
 * Empties the app's internal and external cache folders recursively, leaving the two folders
 * themselves in place.
 */
package com.garnolin.yongji.utils;

import android.content.Context;

import java.io.File;

public class CacheUtil {

    /**
     * Deletes everything in the app's internal and external cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // listFiles gives null for plain files and for unreadable folders, and getExternalCacheDir
        // can return null when storage is unavailable; either case ends the recursion here.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteChildren(file);
            // Children are deleted before their folder because File.delete fails on a folder that
            // is not empty.
            file.delete();
        }
    }
}
