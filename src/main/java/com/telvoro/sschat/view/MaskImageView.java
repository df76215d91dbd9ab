/*
 * An ImageView that can paint a flat translucent color over its image, and that builds Glide
 * request options which blur the loaded bitmap. buildRequestOptions wraps a BlurTransformation.
 * That transformation first runs CenterCrop to the requested size, then hands the result to
 * blurBitmap, which shrinks it and blurs it with RenderScript's intrinsic blur. The Context given
 * to the constructor is stored and passed to each transformation, because blurBitmap needs it to
 * create a RenderScript instance.
 */
package com.telvoro.sschat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

@SuppressLint("AppCompatCustomView")
public class MaskImageView extends ImageView {

    private int maskColor = Color.parseColor("#81FFFFFF");//半透明
    /**
     * Read by onDraw; when true, the mask color is drawn over the canvas after the image.
     */
    private boolean showMask = false;
    /**
     * Kept for buildRequestOptions, which hands it to each new BlurTransformation.
     */
    private Context context;

    public MaskImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Glide bitmap transformation that runs the base transform step and then returns a blurred copy
     * at one fifth of the output size.
     */
    public class BlurTransformation extends CenterCrop {
        /**
         * Passed to blurBitmap so it can create a RenderScript context for each transform.
         */
        private Context context;

        BlurTransformation(Context context) {
            this.context = context;
        }

        // Applies the base transformation first, then blurs a downscaled copy of the result.
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap blurredBitmap = super.transform(pool, toTransform, outWidth, outHeight);
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            float radius = 25f;
            double scale = 0.2;

            // The cast truncates: a 500x300 target at scale 0.2 gives 100x60. A side under 5
            // pixels truncates to 0, which Bitmap.createScaledBitmap rejects.
            int scaledWidth = (int) (outWidth * scale);
            int scaledHeight = (int) (outHeight * scale);
            blurredBitmap = blurBitmap(context, blurredBitmap, radius, scaledWidth, scaledHeight);

            return blurredBitmap;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }


    public Bitmap blurBitmap(Context context, Bitmap bitmup, float radius, int scaledWidth, int scaledHeight) {
        // ScriptIntrinsicBlur needs API 17; on older devices the bitmap comes back unscaled and
        // unblurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Downscaling with filtering off makes the blur cheaper and fixes the result at
            // scaledWidth x scaledHeight. outputBitmap is made from inputBitmap so that both
            // allocations match in size and format.
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmup, scaledWidth, scaledHeight, false);
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
            RenderScript rs = RenderScript.create(context);
            // U8_4 is four 8-bit channels per pixel.
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

            intrinsicBlur.setRadius(radius);
            intrinsicBlur.setInput(tmpIn);
            intrinsicBlur.forEach(tmpOut);

            // The blur writes into the allocation, so its pixels must be copied back before it is
            // destroyed. Destroying the allocations, the script and rs afterwards frees their
            // native resources on every call.
            tmpOut.copyTo(outputBitmap);
            tmpIn.destroy();
            tmpOut.destroy();
            intrinsicBlur.destroy();
            rs.destroy();
            return outputBitmap;
        } else {
            return bitmup;
        }
    }

    /**
     * Each call creates a fresh BlurTransformation bound to this view's context and wraps it as
     * Glide bitmap-transform options.
     */
    public RequestOptions buildRequestOptions() {
        BlurTransformation blurTransformation = new BlurTransformation(context);
        return RequestOptions.bitmapTransform(blurTransformation);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the color fills the canvas clip on top of the image.
        if (showMask) {
            canvas.drawColor(maskColor);
        }
    }

}
