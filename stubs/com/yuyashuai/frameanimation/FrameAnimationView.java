// Stand-in for FrameAnimation (com.yuyashuai.frameanimation): a view that plays the images of an
// asset folder in name order, one every frame interval, decoded by the library's
// unnamed.AssetBitmapDecoder. playAnimationFromAssets(folder) starts it, stopAnimation stops it,
// resumeAnimation goes on from there.
package com.yuyashuai.frameanimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AssetBitmapDecoder;

/**
 * Plays frames in a plain View: nextFrame decodes each image on the main thread and schedules the
 * next one with postDelayed, so a slow decode pushes every later frame back. Only asset folders
 * can be played, and their file names are sorted as strings, so "f10.png" comes before "f2.png".
 */
public class FrameAnimationView extends View {
    private final AssetBitmapDecoder decoder;
    private final List<FrameAnimation.PathData> frames = new ArrayList<>();
    private final Runnable tick = this::nextFrame;
    private FrameAnimation.RepeatMode repeatMode = FrameAnimation.RepeatMode.ONCE;
    private FrameAnimation.ScaleType scaleType = FrameAnimation.ScaleType.FIT_CENTER;
    private int frameInterval = 32;
    private int index;
    private boolean running;
    private Bitmap bitmap;

    public FrameAnimationView(Context context) {
        this(context, null);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        decoder = new AssetBitmapDecoder(context);
    }

    public void setRepeatMode(FrameAnimation.RepeatMode mode) {
        repeatMode = mode;
    }

    public void setFrameInterval(int millis) {
        frameInterval = millis;
    }

    public void setScaleType(FrameAnimation.ScaleType type) {
        scaleType = type;
    }

    /** Plays the frames of an asset folder from the first one. */
    public void playAnimationFromAssets(String assetFolder) {
        stopAnimation();
        frames.clear();
        try {
            final String[] names = getContext().getAssets().list(assetFolder);
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    frames.add(new FrameAnimation.PathData(assetFolder + "/" + name, FrameAnimation.PATH_ASSETS));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        index = 0;
        resumeAnimation();
    }

    /** Stops at the current frame. */
    public void stopAnimation() {
        running = false;
        removeCallbacks(tick);
    }

    /** Goes on from the current frame, if frames were given. */
    public void resumeAnimation() {
        if (!running && !frames.isEmpty()) {
            running = true;
            nextFrame();
        }
    }

    private void nextFrame() {
        if (!running) {
            return;
        }
        if (index >= frames.size()) {
            if (repeatMode != FrameAnimation.RepeatMode.INFINITE) {
                running = false;
                return;
            }
            index = 0;
        }
        final Bitmap decoded = decoder.decodeBitmap(frames.get(index++), bitmap);
        if (decoded != null) {
            bitmap = decoded;
        }
        invalidate();
        postDelayed(tick, frameInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        final RectF dst = new RectF(0, 0, getWidth(), getHeight());
        if (scaleType == FrameAnimation.ScaleType.FIT_CENTER) {
            final float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            final float w = bitmap.getWidth() * s;
            final float h = bitmap.getHeight() * s;
            dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dst, null);
    }
}
