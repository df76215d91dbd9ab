package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Speed curve of a popup animation: DECELERATE for showing, ACCELERATE for dismissing.
 */
public enum InterpolatorType {
    DECELERATE, ACCELERATE;

    Interpolator create() {
        return this == DECELERATE ? new DecelerateInterpolator() : new AccelerateInterpolator();
    }
}
