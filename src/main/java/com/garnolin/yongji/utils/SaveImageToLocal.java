/*
 * Turns images into files the app can read: it writes a bitmap into the private files folder, and
 * it resolves a picked path or content uri to a File, copying content into the cache folder when
 * needed.
 */
package com.garnolin.yongji.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveImageToLocal {

    /**
     * Writes the bitmap as PNG into the app's files folder under the given name and returns that
     * folder's path ending with a separator, so the caller appends the name to get the file.
     */
    public static String saveBitmap(String name, Bitmap bitmap, Context context) {
        File dir = context.getFilesDir();
        // FileOutputStream truncates any existing file with this name, and try-with-resources
        // closes the stream even if compress throws.
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Write errors are printed and not rethrown; the same folder path is returned either
            // way.
            e.printStackTrace();
        }
        return dir.getPath() + File.separator;
    }

    /**
     * A picked media path as a File: a plain path is used as it is, a content:// uri is copied
     * into the cache folder first.
     */
    public static File uri2File(Context context, String path) {
        Uri uri = Uri.parse(path);
        // A plain path such as "/storage/emulated/0/a.jpg" has no scheme, so it is wrapped
        // directly without copying.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return new File(path);
        }
        ContentResolver resolver = context.getContentResolver();
        // Maps the resolver's MIME type to an extension, for example "image/jpeg" to "jpg".
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        // Naming the copy after the current time in milliseconds keeps successive copies from
        // overwriting each other.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "." + ext);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
