/*
 * Picks the app's cache folder, using the external one and falling back to internal storage when
 * that is missing. It also tells whether a path exists or names a video, and copies a video file
 * into the shared Movies collection through MediaStore, with a toast telling whether it worked.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's cache folder and small file facts; saving a video into the phone's album.
 */
public class CacheDirs {

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCachePath(Context context) {
        return getCacheDir(context).getAbsolutePath();
    }

    /**
     * A null or empty path answers false before any File is made.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** By the file's extension. */
    public static boolean isVideoFile(String path) {
        if (path == null) return false;
        String fileName = new File(path).getName();
        int dot = fileName.lastIndexOf('.');
        // A name with no dot has no type, and the extension is lowercased, so clip.MP4 matches the
        // same way as clip.mp4.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
        return type != null && type.startsWith("video/");
    }

    /** Copies the video into the Movies album under the given name. */
    public static void saveFile(Context context, File file, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        // insert can return null; the try below then gets a null stream and throws, which ends in
        // the failure toast.
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = new FileInputStream(file);
             OutputStream out = uri == null ? null : context.getContentResolver().openOutputStream(uri)) {
            if (out == null) throw new java.io.IOException("no album");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            ToastUtils.show(context, "已保存到相册");
        } catch (Exception e) {
            // The album entry made by insert is removed, so a failed copy leaves no empty video
            // behind.
            if (uri != null) context.getContentResolver().delete(uri, null, null);
            ToastUtils.show(context, "保存失败");
        }
    }
}
