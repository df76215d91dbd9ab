/*
 * Image view that can mark its content as a video by drawing a play icon centred over the image,
 * and that carries the media path item it shows. The icon is decoded and scaled to a square of
 * videoTagSize on the first draw that needs it, then kept until the view is detached, when it is
 * recycled.
 */
package com.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.yuan.basemodule.R;

import unnamed.CacheDirs;

public class VideoImageView extends AppCompatImageView {
    private MessagePicturesLayout.MediaPathItem path;
    private boolean videoFlag = false; // 是否设置过视频了
    private Bitmap playIcon = null;
    /**
     * Read from a dimension resource when the view is constructed; it is the icon's edge length in
     * pixels.
     */
    private int videoTagSize = (int) getResources().getDimension(R.dimen.dp_24); // 视频标识大小

    /**
     * Scale factors are the target size divided by the source size; a 96x96 source with a target
     * of 72 gives 0.75 on each axis and a 72x72 result.
     */
    private static Bitmap scaleBitmap(Bitmap b1, double diffX, double diffY) {
        float bWidth = b1.getWidth();
        float bHeight = b1.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) diffX / bWidth, (float) diffY / bHeight);
        return Bitmap.createBitmap(b1, 0, 0, (int) bWidth, (int) bHeight, matrix, true);
    }

    public VideoImageView(Context context) {
        super(context);
    }

    public MessagePicturesLayout.MediaPathItem getPath() {
        return path;
    }

    public boolean isVideo() {
        return videoFlag;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycling frees the icon's pixels; clearing the field lets a reattached view decode a
        // fresh one.
        if (playIcon != null) {
            playIcon.recycle();
            playIcon = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (videoFlag) {
            if (playIcon == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_video_play);
                playIcon = scaleBitmap(bitmap, videoTagSize, videoTagSize);
            }
            // Integer division centres the icon; for odd leftover space it sits one pixel toward
            // the top-left.
            canvas.drawBitmap(playIcon, (canvas.getWidth() - playIcon.getWidth()) / 2, (canvas.getHeight() - playIcon.getHeight()) / 2, null);
        }
    }

    public void setPath(MessagePicturesLayout.MediaPathItem path) {
        this.path = path;
    }

    public void setVideo(String path) {
        // The flag comes from the CacheDirs file check on the path string.
        videoFlag = CacheDirs.isVideoFile(path);
        requestLayout();
    }

    public void setVideoTagSize(int videoTagSize) {
        this.videoTagSize = videoTagSize;
        requestLayout();
    }

    public void setVideo(boolean videoFlag) {
        this.videoFlag = videoFlag;
        requestLayout();
    }

    public VideoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
