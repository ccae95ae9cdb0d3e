/*
 * File helpers: turning a uri into a path, deleting quietly, and re-encoding an image as JPEG.
 * compressFile falls back to the source file when decoding or writing fails, so callers always get
 * a file back.
 */
package com.elvavik.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * The file path behind a file or media-store uri; null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        // A file uri already carries the path; any other uri is queried for the media DATA column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // A provider without that column throws from getColumnIndexOrThrow, or returns no row;
            // both paths end in null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the return inside try, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static void delFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // A missing file is a no-op, and the result of delete is ignored.
            file.delete();
        }
    }

    /**
     * Re-encodes an image as JPEG of this quality. Without a context dest is the output file;
     * with one, dest is a folder and the file is named after the time. When the image cannot be
     * read or written, the source file is returned unchanged.
     */
    public static File compressFile(Context context, String src, String dest, int quality) {
        // The context only selects the mode: with one, a dest folder gives
        // dest/compress_<millis>.jpg.
        File out = context == null ? new File(dest) : new File(dest, "compress_" + System.currentTimeMillis() + ".jpg");
        // decodeFile returns null for a missing or non-image file, which leads to the fallback.
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return new File(src);
        }
        FileOutputStream fos = null;
        try {
            out.getParentFile().mkdirs();
            fos = new FileOutputStream(out);
            // Always JPEG at the given quality, from 0 to 100, even when the source was PNG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return new File(src);
        } finally {
            // Frees the pixels on every path, so the bitmap must not be used after this method.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
