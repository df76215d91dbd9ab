// Stand-in for EaseUI (com.hyphenate.easeui): opening a received file with another app, and a
// document uri's file path.
package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.hyphenate.util.UriUtils;

import java.io.File;

public class EaseCompat {
    public static void openFile(File file, Activity activity) {
        openFile(activity, Uri.fromFile(file));
    }

    public static void openFile(File file, Context context) {
        openFile(context, Uri.fromFile(file));
    }

    public static void openFile(Context context, Uri uri) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getPath(Context context, Uri uri) {
        return UriUtils.getFilePath(context, uri);
    }
}
