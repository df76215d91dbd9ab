/*
 * Lays out a list of image URLs as one large square or as a grid of square thumbnails, loading
 * each into an ImageView with Glide. All sizes depend on containerWidth, which stays 0 until
 * onMeasure sees a positive width. Until then, setList only stores the list and layoutImages shows
 * an empty placeholder. The first measured width calls setList again, which computes sizes, builds
 * shared LayoutParams in initLayoutParams and rebuilds the rows through createImageView. A click
 * on an image reports its list position through OnItemClickListener.
 */
package com.telvoro.sschat.view.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.DensityUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MultiImageView extends LinearLayout {
    /**
     * Width in pixels available for the images. 0 means not yet measured, and in that case
     * layoutImages adds a placeholder instead of images.
     */
    public int containerWidth = 0;

    private LinearLayout.LayoutParams rowParams;
    private LinearLayout.LayoutParams firstColumnParams;
    private LinearLayout.LayoutParams otherColumnParams;
    private int gridImageSize = 0;
    /**
     * Gap in pixels between thumbnails. It is the left margin of every column after the first and
     * the top padding of every row after the first.
     */
    private int spacing = DensityUtil.dpToPx(getContext(), 3.0F);
    private int singleImageSize;
    private int columnCount = 3;
    private OnItemClickListener itemClickListener;
    /**
     * Maps each list position to the ImageView created for it; clearImages reads it with keys 0 to
     * size-1.
     */
    private final SparseArray<ImageView> imageViews = new SparseArray<>();


    private List<String> imageUrls;
    /**
     * 点击图片的index
     */
    private class ImageClickListener implements OnClickListener {
        private int position;

        public ImageClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after the views were built still
            // receives clicks.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, this.position);
            }
        }
    }

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is captured once; later passes with another width keep the first value and do
        // not resize the images.
        if (containerWidth == 0) {
            int width = measureSize(widthMeasureSpec);
            if (width > 0) {
                containerWidth = width;
                if (imageUrls != null && imageUrls.size() > 0) {
                    // Rebuilds now that sizes can be computed, replacing the placeholder added
                    // while the width was unknown.
                    setList(imageUrls);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Only an EXACTLY spec returns its size; other modes leave the result at 0, so onMeasure
        // waits for a later pass.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    public void setList(List<String> lists) throws IllegalArgumentException {
        if (lists == null) {
            // Null is rejected, but an empty list is accepted and shows no images.
            throw new IllegalArgumentException("imageList is null...");
        }
        imageUrls = lists;
        if (containerWidth > 0) {
            // Three thumbnails plus two gaps fill the width. With containerWidth 1080 and spacing
            // 9, each thumbnail is (1080 - 18) / 3 = 354 px, and a single image is 1080 * 2 / 3 =
            // 720 px.
            gridImageSize = (containerWidth - spacing * 2) / 3;
            singleImageSize = containerWidth * 2 / 3;
            initLayoutParams();
        }

        layoutImages();
    }

    private void initLayoutParams() {
        LinearLayout.LayoutParams layoutParams_Linearyout_Wrap = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstColumnParams = new LinearLayout.LayoutParams(gridImageSize, gridImageSize);
        otherColumnParams = new LinearLayout.LayoutParams(gridImageSize, gridImageSize);
        otherColumnParams.setMargins(spacing, 0, 0, 0);
        rowParams = new LinearLayout.LayoutParams(containerWidth, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 拼接视图
     * 几张图片拼接成怎样的布局
     */
    private void layoutImages() {
        this.setOrientation(VERTICAL);
        removeAllViews();
        if (containerWidth == 0) {
            addView(new View(getContext()));
            return;
        }
        // An empty list leaves the view with no children.
        if (imageUrls == null || imageUrls.size() == 0) {

        } else if (imageUrls.size() == 1) {
            addView(createImageView(0, false));
        } else {
            int imageem = imageUrls.size();
            //格式：九宫图,2行2列，重新设置列数
            if (imageem==4) {
                columnCount = 2;
            }else {
                columnCount = 3;
            }
            // Ceiling division: 5 images in 3 columns give 5 / 3 + 1 = 2 rows, and 4 images in 2
            // columns give 2 rows.
            int rowCount = imageem / columnCount + (imageem % columnCount > 0 ? 1 : 0);//多少行
            for (int rowCursor = 0; rowCursor < rowCount; rowCursor++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);
                if (rowCursor != 0) {
                    rowLayout.setPadding(0, spacing, 0, 0);
                }
                int columnCount = this.columnCount;
                // A partial last row holds only the remainder, so for 5 images the second row
                // shows 5 % 3 = 2 images.
                if (imageem % columnCount != 0) {
                    if (rowCursor == (rowCount - 1)) {
                        columnCount = imageem % columnCount;//求余
                    }
                } else {
                    if (rowCursor != (rowCount - 1)) {
                        columnCount = this.columnCount;
                    }
                }
                addView(rowLayout);

                // The offset uses the full column count, not the shortened local one, so the
                // second row of 5 images starts at position 3 and shows positions 3 and 4.
                int rowOffset = rowCursor * this.columnCount;
                for (int columnCursor = 0; columnCursor < columnCount; columnCursor++) {
                    int position = columnCursor + rowOffset;
                    rowLayout.addView(createImageView(position, true));
                }
            }
        }
    }

    public void clearImages() {
        // Loads are cleared only when the context is an Activity that is not finishing; otherwise
        // nothing happens.
        if (getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
            for (int i = 0; i < imageViews.size(); i++) {
                Glide.with(getContext()).clear(imageViews.get(i));
            }
        }
    }

    /**
     * 创建图片视图
     */
    private ImageView createImageView(int position, boolean isMultiImage) {
        String url = imageUrls.get(position);
        // For URLs on the one image host checked here, a width-250 resize parameter is appended,
        // joined with & if a query string already exists and with ? otherwise.
        if (url.contains("img.chatmakemoney.com")) {
            url += (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_250";
        }
        ImageView imageView = new ColorFilterImageView(getContext());
        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Positions divisible by the column count start a row and get no left margin; with
            // four images in two columns, positions 0 and 2 use firstColumnParams.
            imageView.setLayoutParams(position % columnCount != 0 ? otherColumnParams : firstColumnParams);
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(singleImageSize, singleImageSize));
        }
        // The ID comes from the URL's hash, so identical URLs in one list give their views the
        // same ID.
        imageView.setId(url.hashCode());
        imageView.setOnClickListener(new ImageClickListener(position));
        imageView.setBackgroundColor(Color.parseColor("#cccccc"));
        // DiskCacheStrategy.ALL lets Glide keep both the downloaded original and the resized
        // result on disk.
        Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        this.imageViews.put(position, imageView);
        return imageView;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
