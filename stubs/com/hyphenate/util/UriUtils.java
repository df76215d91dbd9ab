// Stand-in for the IM chat SDK's uri helper (com.hyphenate.util): file uris and content uris.
package com.hyphenate.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

public class UriUtils {
    public static String getFilePath(Context context, String uri) {
        return uri == null ? "" : getFilePath(context, Uri.parse(uri));
    }

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) return "";
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
        } catch (Exception ignored) {
        }
        return uri.toString();
    }

    public static boolean isFileExistByUri(Context context, Uri uri) {
        if (uri == null) return false;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return new File(uri.getPath()).exists();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
