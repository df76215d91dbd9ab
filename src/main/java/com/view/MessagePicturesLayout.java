/*
 * Builds a grid of square tiles from video and picture lists and lays them out by hand in rows of
 * three. setPictures rebuilds the children each time, adding video tiles first and then picture
 * tiles until nine are placed. Each tile's tap goes to the current callback. onMeasure gives every
 * tile the same size and onLayout places them by child order, so the order tiles are added is the
 * order shown.
 */
package com.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * A grid of up to nine media tiles, three a row: the videos first (with a play mark), then the
 * pictures. A tap on a video or on a picture goes to the callback.
 */
public class MessagePicturesLayout extends ViewGroup {
    private static final int MAX = 9, COLUMNS = 3;
    /**
     * The gap between tiles is 4dp truncated to pixels; with density 2 it is 8.
     */
    private final int space = (int) (getResources().getDisplayMetrics().density * 4);
    /**
     * Picture tiles are keyed by their index in the thumbs list, not by child position, so with
     * two videos shown the first picture is still key 0.
     */
    private final SparseArray<ImageView> imageViews = new SparseArray<>();
    private List<Uri> data = new ArrayList<>();
    private Callback callback;

    public MessagePicturesLayout(Context context) {
        super(context);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPictures(List<Uri> thumbs, List<Uri> data) {
        setPictures(thumbs, data, null);
    }

    public void setPictures(List<Uri> thumbs, List<Uri> data, List<MediaPathItem> videos) {
        removeAllViews();
        imageViews.clear();
        // Picture click handlers read this field when tapped; a null list becomes an empty one.
        this.data = data == null ? new ArrayList<>() : data;
        if (videos != null) {
            for (MediaPathItem video : videos) {
                // Videos stop at the nine-tile limit, and pictures then fill only what remains, so
                // nine videos leave no room for pictures.
                if (getChildCount() == MAX) break;
                VideoImageView view = addTile(video.getThumbUrl());
                view.setPath(video);
                view.setVideo(true);
                view.setOnClickListener(v -> {
                    if (callback != null) callback.onVideoClick(view, video);
                });
            }
        }
        if (thumbs != null) {
            for (int i = 0; i < thumbs.size() && getChildCount() < MAX; i++) {
                VideoImageView view = addTile(thumbs.get(i));
                imageViews.put(i, view);
                view.setOnClickListener(v -> {
                    if (callback != null) callback.onImageClick(view, imageViews, this.data);
                });
            }
        }
        // With no tiles the view is GONE, so an empty row takes no space.
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }

    /** Drops the tiles of a recycled row. */
    public void release() {
        removeAllViews();
        imageViews.clear();
    }

    private VideoImageView addTile(Object model) {
        VideoImageView view = new VideoImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(view);
        ImageLoader.load(getContext(), model, view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int columns = count == 1 ? 2 : COLUMNS;
        // The tile side is a third of the width after two gaps: with width 300 and space 8, (300 -
        // 16) / 3 = 94. For a single tile columns is 2, but 3 / 2 is 1 in integer arithmetic, so
        // the side stays 94.
        int size = (width - space * (COLUMNS - 1)) / COLUMNS * (COLUMNS / columns);
        int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) getChildAt(i).measure(exact, exact);
        // Rows round up: five tiles in three columns give 2 rows and a height of 2 * 94 + 8 = 196.
        // No tiles give height 0.
        int rows = (count + columns - 1) / columns;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * size + (rows - 1) * space);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getChildCount() == 1 ? 2 : COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // The fifth tile (index 4) in three columns sits in column 1, row 1, so its left and
            // top are both 94 + 8 = 102.
            int left = (i % columns) * (size + space), top = (i / columns) * (size + space);
            child.layout(left, top, left + size, top + size);
        }
    }

    /** A video: where it plays from and its cover picture. */
    public static class MediaPathItem {
        private final String videoUrl;
        private final String thumbUrl;

        public MediaPathItem(String videoUrl, String thumbUrl) {
            // Null URLs become empty strings, so the getters never return null.
            this.videoUrl = videoUrl == null ? "" : videoUrl;
            this.thumbUrl = thumbUrl == null ? "" : thumbUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }
    }

    /**
     * Both methods have empty defaults, so an implementation overrides only the taps it needs.
     */
    public interface Callback {
        default void onVideoClick(ImageView imageView, MediaPathItem item) {
        }

        /** imageViews holds the picture tiles by their index in the pictures given. */
        default void onImageClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> data) {
        }
    }
}
