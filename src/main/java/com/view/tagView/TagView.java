/*
 * Styles itself as a grey rounded chip and sets click and long-click handlers that report its
 * position and text. A tap is split into a cross click or a tag click by comparing the press
 * position, recorded in onTouchEvent, with the width the cross text takes at the right edge.
 */
package com.view.tagView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout. With the cross shown, a tap on its right end (the "×") is a
 * cross click, anywhere else a tag click.
 */
@SuppressLint("AppCompatCustomView")
public class TagView extends TextView {
    private static final String CROSS = "  ×";
    private final String tagText;
    private float downX;

    public TagView(Context context, String text, boolean cross, int position, OnTagClickListener listener) {
        super(context);
        tagText = text;
        setText(cross ? text + CROSS : text);
        setTextSize(13);
        setTextColor(0xFF666666);
        float dp = getResources().getDisplayMetrics().density;
        setPadding((int) (10 * dp), (int) (4 * dp), (int) (10 * dp), (int) (4 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF2F2F2);
        bg.setCornerRadius(12 * dp);
        setBackground(bg);
        // With no listener, no handlers are set, so the view stays unclickable.
        if (listener == null) return;
        setOnClickListener(v -> {
            // The cross zone starts at the width minus the cross text's width minus the right
            // padding: 200 - 20 - 30 = 150, so a press at x 160 is a cross click.
            if (cross && downX > getWidth() - getPaint().measureText(CROSS) - getPaddingRight()) {
                listener.onTagCrossClick(position);
            } else {
                listener.onTagClick(position, tagText);
            }
        });
        setOnLongClickListener(v -> {
            listener.onTagLongClick(position, tagText);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return super.onTouchEvent(event);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
