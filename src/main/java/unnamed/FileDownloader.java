/*
 * Each download resolves its URL to a fixed file under files/download, named by the MD5 of the URL
 * plus its extension. A second request for the same URL therefore finds the file and skips the
 * network. The fetch and any gallery copy run on an IO thread. Progress and the final onSuccess or
 * onError are posted to the main thread, and nothing is posted for a null callback. Until init
 * runs, the EasyHttp context is used.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;

/**
 * Downloads a remote file once into the app's download folder (named after the URL, so getLocalPath finds it
 * again); with toGallery the file is also copied to the shared DCIM folder and shown to the media scanner.
 * The callback, which may be null, hears about progress and the end on the main thread.
 */
public class FileDownloader {
    /**
     * Bound to the main looper, so every callback method runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Application context set by init; it outlives any screen that starts a download.
     */
    private static Context appContext;

    public abstract static class Callback {
        public abstract void onSuccess(String path);

        /**
         * Empty by default so callers override only what they need; onSuccess alone is required.
         */
        public void onError(Throwable e) {
        }

        public void onProgress(int progress, int total) {
        }
    }

    /**
     * Keeps the application, whose folders the downloads go to.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static Context context() {
        return appContext != null ? appContext : EasyHttp.getContext();
    }

    public static void download(String url, boolean toGallery, Callback callback) {
        // No gallery name and type 0, so a gallery copy goes to DCIM/Camera under the local file's
        // hashed name.
        download(url, null, 0, toGallery, callback);
    }

    public static void downloadVoice(String url, boolean toGallery, Callback callback) {
        download(url, toGallery, callback);
    }

    public static void downloadFile(String url, boolean toGallery, Callback callback) {
        download(url, toGallery, callback);
    }

    public static void downloadVideo(String url, boolean toGallery, Callback callback) {
        download(url, toGallery, callback);
    }

    /**
     * The downloaded copy of this URL, or "" when there is none yet.
     */
    public static String getLocalPath(String url) {
        File file = localFile(url);
        // A path is returned only once the finished file exists; a download still in progress
        // lives under a .part name and is not found.
        return file != null && file.isFile() ? file.getPath() : "";
    }

    /**
     * fileName names the gallery copy (the URL's last segment when empty); type 0 is an image, 1 a video.
     */
    public static void download(String url, String fileName, int type, boolean toGallery, Callback callback) {
        Context context = context();
        File target = localFile(url);
        // No context or an empty URL leaves no place to save, which is reported as an IOException.
        if (context == null || target == null) {
            post(callback, null, new IOException("cannot download " + url));
            return;
        }
        Schedulers.io().scheduleDirect(() -> {
            try {
                // An existing local file is reused without any request; only the gallery step
                // below repeats.
                if (!target.isFile()) {
                    fetch(url, target, callback);
                }
                File result = target;
                if (toGallery) {
                    String name = TextUtils.isEmpty(fileName) ? target.getName() : fileName;
                    // Type 1 goes to DCIM/Video and any other type to DCIM/Camera. A gallery file
                    // with the same name is overwritten.
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            type == 1 ? "Video" : "Camera");
                    dir.mkdirs();
                    result = new File(dir, name);
                    copy(target, result);
                    // The scan makes the copy show up in gallery apps; it is started without
                    // waiting for its result.
                    MediaScannerConnection.scanFile(context, new String[]{result.getPath()}, null, null);
                }
                post(callback, result.getPath(), null);
            } catch (IOException | RuntimeException e) {
                post(callback, null, e);
            }
        });
    }

    private static File localFile(String url) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        // The query and fragment are cut off before taking the last path segment. The extension is
        // kept only when the dot is within the last six characters. For example, "a/clip.mp4?x=1"
        // gives ".mp4", while "a/archive.backup1" gives none.
        String last = url.replaceAll("[?#].*$", "");
        last = last.substring(last.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        String ext = dot >= 0 && last.length() - dot <= 6 ? last.substring(dot) : "";
        File dir = new File(context.getFilesDir(), "download");
        dir.mkdirs();
        // The hash covers the whole URL, query included, so two URLs differing only in their query
        // get separate files.
        return new File(dir, ByteString.encodeUtf8(url).md5().hex() + ext);
    }

    private static void fetch(String url, File target, Callback callback) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Writing to a .part file and renaming it at the end keeps a broken download from
            // passing the isFile check as finished.
            File part = new File(target.getPath() + ".part");
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // contentLength is -1 when the server sends no length, so progress is only
                    // reported when the total is known. Each chunk posts one message, with both
                    // counts cast to int.
                    if (callback != null && total > 0) {
                        int progress = (int) done;
                        MAIN.post(() -> callback.onProgress(progress, (int) total));
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot keep " + target);
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new java.io.FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * A null callback drops the result; an error takes precedence over a path.
     */
    private static void post(Callback callback, String path, Throwable error) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(path);
            }
        });
    }
}
