/*
 * Holds the shared settings for a view animation (interpolator, duration, pivots, fill flags) and
 * leaves building the concrete Animation to subclasses through createAnimation. Callers chain the
 * setters, which return the object cast to T, and then call buildAnimation. That method logs the
 * settings, builds the animation and, if chosen at construction, resets the settings and runs
 * onEnd. applyTo copies the fill flags, duration and interpolator onto an animation that has been
 * built.
 */
package unnamed;

import android.content.res.Resources;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;

public abstract class AnimationConfig2<T> {

    protected String tag = getClass().getSimpleName();
    static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Read once, when the class loads, from the platform's medium animation time resource, so
     * every new instance and every reset gets the same value.
     */
    static final long DEFAULT_DURATION = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
    final boolean resetAfterUse;
    final boolean callOnEnd;
    Interpolator interpolator;
    long duration;
    float pivotX;
    float pivotY;
    float fromPivotX;
    float fromPivotY;
    boolean fillAfter;
    boolean fillBefore;

    AnimationConfig2(boolean resetAfterUse, boolean callOnEnd) {
        this.interpolator = DEFAULT_INTERPOLATOR;
        this.duration = DEFAULT_DURATION;
        this.fillAfter = true;
        this.resetAfterUse = resetAfterUse;
        this.callOnEnd = callOnEnd;
    }

    void logConfig() {
        if (Logger.isEnabled()) {
            Logger.d(tag, describe(), toString());
        }
    }

    /**
     * The order matters: createAnimation must read the current settings before reset clears them,
     * and onEnd runs after the reset, so it sees default values whenever resetAfterUse is true.
     */
    final Animation buildAnimation(boolean isDisappear) {
        logConfig();
        Animation result = createAnimation(isDisappear);
        if (resetAfterUse) {
            reset();
        }
        if (callOnEnd) {
            onEnd();
        }
        return result;
    }

    protected abstract Animation createAnimation(boolean isDisappear);

    public T setPivot(@FloatRange(from = 0.0, to = 1) float pivotX, @FloatRange(from = 0.0, to = 1) float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Unchecked cast; chaining only gets the right type when the subclass passes its own type
        // as T.
        return (T) this;
    }

    T setFromPivot(@FloatRange(from = 0.0, to = 1) float fromPivotX, @FloatRange(from = 0.0, to = 1) float fromPivotY) {
        this.fromPivotX = fromPivotX;
        this.fromPivotY = fromPivotY;
        return (T) this;
    }


    public String describe() {
        String interpolatorName = interpolator == null ? "null" : interpolator.getClass().getSimpleName();
        return new StringBuilder()
                .append("BaseConfig{")
                .append("interpolator=")
                .append(interpolatorName)
                .append(", duration=")
                .append(duration)
                .append(", pivotX=")
                .append(pivotX)
                .append(", pivotY=")
                .append(pivotY)
                .append(", fillBefore=")
                .append(fillBefore)
                .append(", fillAfter=")
                .append(fillAfter)
                .append("}")
                .toString();
    }

    /**
     * A null animation is ignored, and pivots are not set here, so createAnimation has to apply
     * them itself.
     */
    void applyTo(Animation animation) {
        if (animation == null)
            return;
        animation.setFillBefore(fillBefore);
        animation.setFillAfter(fillAfter);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
    }

    /**
     * Restores the constructor defaults and sets pivotX, pivotY, fromPivotX and fromPivotY to 0.
     */
    void reset() {
        this.duration = DEFAULT_DURATION;
        this.interpolator = DEFAULT_INTERPOLATOR;
        this.fromPivotX = this.pivotX = 0;
        this.fromPivotY = this.pivotY = 0;
        this.fillBefore = false;
        this.fillAfter = true;
    }

    void onEnd() {

    }

    /**
     * Gives the same value for every instance of one class, because it hashes the class's string
     * form, which is "class " followed by the fully qualified name.
     */
    protected int classHash() {
        return String.valueOf(getClass()).hashCode();
    }
}
