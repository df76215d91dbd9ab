package com.telvoro.sschat.start;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The phone's decoder as the app's video readers see it (loaded for every run by robolectric.properties): any source is a video
 * of 640×360, as long as the start's player makes any source, and any frame asked for is a plain grey picture. What a test
 * registers with ShadowMediaMetadataRetriever comes first.
 */
@Implements(MediaMetadataRetriever.class)
public class Decoder extends ShadowMediaMetadataRetriever {
    private static final int WIDTH = 640, HEIGHT = 360;

    @Implementation
    @Override
    protected String extractMetadata(int key) {
        String value = super.extractMetadata(key);
        if (value != null) return value;
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION: return String.valueOf(Start.LENGTH);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return String.valueOf(WIDTH);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return String.valueOf(HEIGHT);
            default: return null;
        }
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap frame = super.getFrameAtTime(timeUs, option);
        return frame != null ? frame : placeholder(WIDTH, HEIGHT);
    }

    /** A frame scaled to fit the size asked for, keeping the video's shape. */
    @Implementation
    @Override
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        Bitmap frame = super.getScaledFrameAtTime(timeUs, option, width, height);
        float scale = Math.min(width / (float) WIDTH, height / (float) HEIGHT);
        return frame != null ? frame : placeholder(Math.max(1, Math.round(WIDTH * scale)), Math.max(1, Math.round(HEIGHT * scale)));
    }

    @Implementation(minSdk = Build.VERSION_CODES.R)
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height, MediaMetadataRetriever.BitmapParams params) {
        return getScaledFrameAtTime(timeUs, option, width, height);
    }

    private static Bitmap placeholder(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF808080);
        return frame;
    }
}
