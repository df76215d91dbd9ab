package unnamed;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * A screen part that finds its views, and shows or hides the soft keyboard for its input fields.
 */
public interface KeyboardAware {
    <V extends View> V findViewById(@IdRes int id);
}
