package unnamed;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * A screen part whose clicks run through the app's aspects; it finds its own views and handles the
 * keyboard for them.
 */
public interface AroundClosure extends KeyboardAware {
    <V extends View> V findViewById(@IdRes int id);
}
