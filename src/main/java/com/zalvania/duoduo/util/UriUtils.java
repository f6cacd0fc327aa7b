/*
 * Turns a Uri into a file path. A file Uri gives its own path. A content Uri is queried for the
 * DATA column and the first row's value is returned. Any other scheme gives null.
 */
package com.zalvania.duoduo.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {
    /**
     * File path behind a file or content Uri; null when the provider has no DATA column value.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // A cursor with no rows falls through to null.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // Closed in finally, so it is also closed when the value is returned.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
