package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of views (cards, posters, QR codes): drawn into a bitmap and written as a JPEG into the
 * app's pictures folder (toAlbum) or its cache, then handed to the callback with the file's path.
 */
public final class ViewImageUtil {
    private ViewImageUtil() {
    }

    public interface ShareCallback {
        void onShare(Bitmap bitmap, String imagePath);
    }

    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static void saveImage(View view, String fileName, ShareCallback callback) {
        saveImage(view, fileName, true, callback);
    }

    public static void saveImage(View view, String fileName, boolean toAlbum, ShareCallback callback) {
        Context context = view.getContext();
        File dir = toAlbum ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getCacheDir();
        if (dir == null) dir = context.getFilesDir();
        Bitmap bitmap = captureView(view);
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.show(context, "保存失败");
            return;
        }
        if (callback != null) callback.onShare(bitmap, file.getAbsolutePath());
    }
}
