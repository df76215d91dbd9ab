// Stand-in for BackgroundLibrary (com.noober.background): the BL* views' XML background
// (bl_corners_radius, bl_solid_color, bl_stroke_width, bl_stroke_color in widgets_attrs.xml),
// made with DrawableCreator when any of them is set.
package com.noober.background.view;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;

final class BLBackground {
    private BLBackground() {}

    static void apply(View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        final TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.BLView);
        // Reads only these four bl_* attributes; BackgroundLibrary's real views also take
        // gradient, pressed-state and other bl_* attributes, which this stub ignores.
        if (a.getIndexCount() > 0) {
            final DrawableCreator.Builder builder = new DrawableCreator.Builder()
                    .setCornersRadius(a.getDimension(R.styleable.BLView_bl_corners_radius, 0))
                    .setStrokeWidth(a.getDimension(R.styleable.BLView_bl_stroke_width, 0))
                    .setStrokeColor(a.getColor(R.styleable.BLView_bl_stroke_color, 0));
            if (a.hasValue(R.styleable.BLView_bl_solid_color)) {
                builder.setSolidColor(a.getColor(R.styleable.BLView_bl_solid_color, 0));
            }
            view.setBackground(builder.build());
        }
        a.recycle();
    }
}
