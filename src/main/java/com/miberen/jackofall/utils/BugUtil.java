/*
 * Resolves an image picker's URI to a filesystem path. File URIs give their path directly.
 * Document URIs from the external storage, media and downloads providers are mapped either to a
 * direct path or to a content URI that can be queried, and other URIs are queried as given. When
 * the query yields no _data value or fails, the content is copied into the cache directory and the
 * copy's path is returned.
 */
package com.miberen.jackofall.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the URI of a picked image into a file path that can be uploaded.
 */
public class BugUtil {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        // Document ids have the form type:id; for example image:42 splits into [image, 42].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            // Primary external storage maps straight to a path under the external storage
            // directory. Other volumes fall through to a query on the document URI itself.
            if ("com.android.externalstorage.documents".equals(authority) && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media documents become a query by _id on the matching MediaStore table, and any
                // type other than video or audio is treated as an image.
                uri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = "_id=?";
                args = new String[]{split[1]};
            } else if ("com.android.providers.downloads.documents".equals(authority) && split.length == 1) {
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[0]));
            }
        }
        String path = queryData(context, uri, selection, args);
        // If no path comes back, a copy is made instead, so callers get null only when both steps
        // fail.
        return path != null ? path : copyToCache(context, uri);
    }

    /** The MediaStore "_data" column of the row, if the provider has one. */
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor. A provider error is caught and handled like a
        // missing column, so it returns null and triggers the copy.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Copies the content into the cache dir when the provider gives no file path. */
    private static String copyToCache(Context context, Uri uri) {
        // The name is timestamped and always ends in .jpg, whatever the actual content type is.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream. A 0 also ends the loop, but InputStream.read
            // returns 0 only for an empty buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
