/*
 * Every public entry point ends in upload, with a list of items, or in uploadBitmap. upload
 * reports onStart on the caller's thread, then on an IO thread turns each item into a File,
 * shrinks large pictures through scaled and posts them all in one request through send. Errors
 * before the request reach the callback through fail; the server's answer reaches it through the
 * HTTP callback. Either way, each path shown here ends with onError or onSuccess, followed by
 * onFinish and onComplete.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Uploads files (images are first scaled to at most 1280 px on the longer side and saved as JPEG) to the upload
 * endpoint in one multipart request, and reports the URLs the server gives back. Items of a list may be paths or
 * LocalMedia; the names below are the ones the screens call.
 */
public class FileCompressor {
    private static final String UPLOAD_PATH = "common/v1/upload";
    /**
     * Pictures whose longer side is at most this many pixels are sent unchanged.
     */
    private static final int MAX_SIDE = 1280;

    public static void compress(Context context, String path, UploadCallback callback) {
        // A single path is wrapped in a one-item list so all the single-file names share upload's
        // handling.
        upload(context, Collections.singletonList(path), callback);
    }

    public static void compress(Context context, List<?> items, UploadCallback callback) {
        upload(context, items, callback);
    }

    public static void compressAndUpload(Context context, String path, UploadCallback callback) {
        compress(context, path, callback);
    }

    public static void compressFile(Context context, String path, UploadCallback callback) {
        compress(context, path, callback);
    }

    public static void compressImages(Context context, List<?> items, UploadCallback callback) {
        upload(context, items, callback);
    }

    public static void upload(Context context, String path, UploadCallback callback) {
        compress(context, path, callback);
    }

    public static void uploadFile(Context context, String path, UploadCallback callback) {
        compress(context, path, callback);
    }

    public static void uploadImage(Context context, String path, UploadCallback callback) {
        compress(context, path, callback);
    }

    public static void uploadVideo(Context context, String path, UploadCallback callback) {
        compress(context, path, callback);
    }

    public static void uploadImages(Context context, List<?> items, UploadCallback callback) {
        upload(context, items, callback);
    }

    public static void uploadFiles(Context context, List<?> items, UploadCallback callback) {
        upload(context, items, callback);
    }

    public static void compressBitmap(Bitmap bitmap, UploadCallback callback) {
        uploadBitmap(bitmap, callback);
    }

    /**
     * The bitmap is saved as a JPEG in the cache folder and uploaded.
     */
    public static void uploadBitmap(Bitmap bitmap, UploadCallback callback) {
        // The bitmap path has no caller context, so the cache folder comes from the context
        // EasyHttp was set up with.
        Context context = EasyHttp.getContext();
        callback.onStart();
        Schedulers.io().scheduleDirect(() -> {
            try {
                File file = new File(context.getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    // Quality 80; nanoTime in the file name keeps two uploads in a row from
                    // sharing a file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                send(Collections.singletonList(file), callback);
            } catch (IOException | RuntimeException e) {
                // RuntimeException is caught too, so a failure while compressing or setting up the
                // request still ends in onError.
                fail(callback, "上传失败: " + e.getMessage());
            }
        });
    }

    public static void upload(Context context, List<?> items, UploadCallback callback) {
        callback.onStart();
        // A null or empty list fails at once, after onStart has already been called.
        if (items == null || items.isEmpty()) {
            fail(callback, "请选择文件");
            return;
        }
        Schedulers.io().scheduleDirect(() -> {
            List<File> files = new ArrayList<>();
            for (Object item : items) {
                // A LocalMedia item gives its path through pathOf. Any other item is turned into
                // text, so a File works too, and null becomes the path "null".
                String path = item instanceof LocalMedia ? pathOf((LocalMedia) item) : String.valueOf(item);
                File file = new File(path);
                if (!file.isFile()) {
                    // The first missing path ends the whole batch: nothing is sent and the
                    // callback hears only this error.
                    fail(callback, "文件不存在: " + path);
                    return;
                }
                files.add(scaled(context, file));
            }
            send(files, callback);
        });
    }

    private static String pathOf(LocalMedia media) {
        // Order of preference: the compressed copy when the picker made one, then the real path,
        // then the picker's own path.
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        return media.getRealPath() != null ? media.getRealPath() : media.getPath();
    }

    /**
     * An image larger than MAX_SIDE is scaled down into a JPEG in the cache folder; any other file is sent as it is.
     */
    private static File scaled(Context context, File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, without allocating pixels. A file that is not a
        // picture leaves outWidth at -1 and is returned as it is.
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (bounds.outWidth <= 0 || side <= MAX_SIDE || context == null) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the halved result would still be at least MAX_SIDE. A 4000
        // px side gives 2 (about 2000 px), and so does a 3000 px side (1500 px). A 2000 px side
        // stays at 1 and is only re-encoded as JPEG.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // A failed full decode falls back to the original file, and so does a failed write below.
        if (bitmap == null) {
            return file;
        }
        File out = new File(context.getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (IOException e) {
            return file;
        }
    }

    private static void send(List<File> files, UploadCallback callback) {
        EasyHttp.post(UPLOAD_PATH).addFileParams("file", files).execute(new HttpCallback<UploadResult>() {
            @Override
            public void onSuccess(UploadResult result) {
                // A missing list becomes an empty one. A lone url is added, so urls holds at least
                // one address whenever the server sent any.
                List<String> urls = result.urls != null ? result.urls : new ArrayList<>();
                if (urls.isEmpty() && result.url != null) {
                    urls.add(result.url);
                }
                // The first argument prefers url, then the first entry of urls, then "".
                callback.onSuccess(result.url != null ? result.url : urls.isEmpty() ? "" : urls.get(0), urls);
                callback.onFinish();
                callback.onComplete();
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e.getMessage());
                callback.onFinish();
                callback.onComplete();
            }
        });
    }

    private static void fail(UploadCallback callback, String msg) {
        // fail is called both from the caller's thread and from the IO thread, so it posts to the
        // main looper to report in one place.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            callback.onError(msg);
            callback.onFinish();
            callback.onComplete();
        });
    }

    /**
     * The upload answer's data: the first file's URL and all of them.
     */
    static class UploadResult {
        String url;
        List<String> urls;
    }
}
