/*
 * Collects a popup's animation settings through chained setters and turns them into one Animation
 * on request. Show and dismiss come from the same build with the start and end values swapped, so
 * every kind plays forward on show and in reverse on dismiss.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the show and dismiss animations of popups (onCreateShowAnimation / onCreateDismissAnimation).
 */
public class AnimationFactory {

    static final long DURATION = 300L;

    public static Builder create() {
        return new Builder();
    }

    /**
     * A slide direction, when set, wins over the type. The dismiss animation is the show animation run
     * backwards.
     */
    public static class Builder implements AnimationConfig {
        private AnimationType type = AnimationType.DEFAULT;
        private SlideDirection direction;
        private InterpolatorType interpolator;

        @Override
        public Builder setType(AnimationType type) {
            this.type = type;
            return this;
        }

        @Override
        public Builder setDirection(SlideDirection direction) {
            this.direction = direction;
            return this;
        }

        @Override
        public Builder setInterpolator(InterpolatorType interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Animation getShowAnimation() {
            return build(true);
        }

        public Animation getDismissAnimation() {
            return build(false);
        }

        private Animation build(boolean show) {
            // Progress runs from 0 to 1 on show and from 1 to 0 on dismiss; every branch derives
            // its values from these two.
            float from = show ? 0f : 1f, to = show ? 1f : 0f;
            Animation animation;
            if (direction != null || type == AnimationType.BOTTOM) {
                // BOTTOM without a direction slides by one own height, and a set direction slides
                // by its offset. With an edge of 1, Y moves from 1 to 0 on show and from 0 to 1 on
                // dismiss.
                float edge = direction == null ? 1f : direction.offset;
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, edge * (1f - from), Animation.RELATIVE_TO_SELF, edge * (1f - to));
            } else if (type == AnimationType.FADE || type == AnimationType.ALPHA) {
                animation = new AlphaAnimation(from, to);
            } else {
                // Scale goes from 0.5 to 1 on show and from 1 to 0.5 on dismiss, pivoting on the
                // view's centre.
                float start = 0.5f + from / 2f, end = 0.5f + to / 2f;
                Animation scale = new ScaleAnimation(start, end, start, end,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                if (type == AnimationType.CENTER) {
                    animation = scale;
                } else {
                    // The true flag makes the scale and the fade share the set's interpolator, so
                    // the one applied below drives both children.
                    AnimationSet set = new AnimationSet(true);
                    set.addAnimation(scale);
                    set.addAnimation(new AlphaAnimation(from, to));
                    animation = set;
                }
            }
            animation.setDuration(DURATION);
            if (interpolator != null) animation.setInterpolator(interpolator.create());
            return animation;
        }
    }
}
