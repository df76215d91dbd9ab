/*
 * Every load method goes through request, which refuses a null context or a destroyed activity. It
 * then applies options such as a placeholder, a width limit or a circle crop before Glide puts the
 * result into the view. saveImage instead loads a bitmap with the application context, writes it
 * into the shared Pictures collection through MediaStore and reports the result with a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.OutputStream;

/**
 * Loads a picture (address, local path, Uri, File or drawable id) into an ImageView with Glide.
 */
public class ImageLoader {

    public static void load(Context context, Object model, ImageView view) {
        // 0 means no placeholder and no width limit.
        load(context, model, view, 0, 0);
    }

    public static void load(Context context, Object model, int placeholder, ImageView view) {
        load(context, model, view, placeholder, 0);
    }

    /** Decoded at most width pixels wide, keeping its proportions. */
    public static void loadWithWidth(Context context, Object model, ImageView view, int width) {
        load(context, model, view, 0, width);
    }

    public static void loadCircle(Context context, Object model, ImageView view) {
        RequestBuilder<Drawable> request = request(context, model);
        // A refused request does nothing, leaving the view's current image in place.
        if (request != null) request.apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** The placeholder shows while loading and on failure; width 0 keeps the view's size. */
    public static void load(Context context, Object model, ImageView view, int placeholder, int width) {
        RequestBuilder<Drawable> request = request(context, model);
        if (request == null) return;
        RequestOptions options = new RequestOptions();
        // The same drawable is used while loading and on error; 0 sets neither.
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder);
        // Only the width is bounded; the height is left at SIZE_ORIGINAL.
        if (width > 0) options = options.override(width, Target.SIZE_ORIGINAL);
        request.apply(options).into(view);
    }

    private static RequestBuilder<Drawable> request(Context context, Object model) {
        // Glide rejects a load for a destroyed activity, so such a call returns null and loads
        // nothing.
        if (context == null || context instanceof Activity && ((Activity) context).isDestroyed()) return null;
        return Glide.with(context).load(model);
    }

    /** Downloads the picture into the phone's Pictures album. */
    public static void saveImage(Context context, Object model) {
        // The application context lets the load finish even if the calling screen closes.
        Context app = context.getApplicationContext();
        Glide.with(app).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                ContentValues values = new ContentValues();
                // The millisecond time keeps names apart between saves.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // insert gives null when the row cannot be made. That case, a null stream and a
                // failed compress all become an IOException, so one catch shows the failure toast.
                Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = uri == null ? null : app.getContentResolver().openOutputStream(uri)) {
                    if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) throw new java.io.IOException();
                    ToastUtils.show(app, "已保存到相册");
                } catch (Exception e) {
                    ToastUtils.show(app, "保存失败");
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ToastUtils.show(app, "保存失败");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
