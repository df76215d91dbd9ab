// Stand-in for BackgroundLibrary (com.noober.background), which no registry here serves: the
// Builder makes a GradientDrawable (solid or gradient fill, corners, stroke, shape), or a
// StateListDrawable when selected/enabled colours are given.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE), Oval(GradientDrawable.OVAL),
        Line(GradientDrawable.LINE), Ring(GradientDrawable.RING);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private int[] gradientColors;
        private int gradientAngle = -1;
        private float radius;
        private float[] radii;
        private float strokeWidth;
        private int strokeColor;
        private Integer selectedSolid, unselectedSolid, selectedStroke, unselectedStroke;
        private Integer enabledSolid, disabledSolid;

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            this.radius = radius;
            radii = null;
            return this;
        }

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setSelectedSolidColor(int selected, int unselected) {
            selectedSolid = selected;
            unselectedSolid = unselected;
            return this;
        }

        public Builder setSelectedStrokeColor(int selected, int unselected) {
            selectedStroke = selected;
            unselectedStroke = unselected;
            return this;
        }

        public Builder setEnabledSolidColor(int enabled, int disabled) {
            enabledSolid = enabled;
            disabledSolid = disabled;
            return this;
        }

        public Drawable build() {
            // When selected colours are set, any enabled/disabled colours are dropped in this
            // stub; the library builds one StateListDrawable from all the states it is given.
            if (selectedSolid != null || selectedStroke != null) {
                final StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_selected}, make(selectedSolid, selectedStroke));
                states.addState(new int[]{}, make(unselectedSolid, unselectedStroke));
                return states;
            }
            if (enabledSolid != null) {
                final StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{-android.R.attr.state_enabled}, make(disabledSolid, null));
                states.addState(new int[]{}, make(enabledSolid, null));
                return states;
            }
            return make(null, null);
        }

        private GradientDrawable make(Integer solid, Integer stroke) {
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (gradientColors != null) {
                drawable.setColors(gradientColors);
                drawable.setOrientation(orientation(gradientAngle < 0 ? 0 : gradientAngle));
            } else if (solid != null || solidColor != null) {
                drawable.setColor(solid != null ? solid : solidColor);
            }
            if (radii != null) {
                drawable.setCornerRadii(radii);
            } else if (radius > 0) {
                drawable.setCornerRadius(radius);
            }
            if (strokeWidth > 0 || stroke != null) {
                drawable.setStroke((int) Math.max(strokeWidth, 1), stroke != null ? stroke : strokeColor);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360 / 45) {
                case 1: return GradientDrawable.Orientation.BL_TR;
                case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3: return GradientDrawable.Orientation.BR_TL;
                case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5: return GradientDrawable.Orientation.TR_BL;
                case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
