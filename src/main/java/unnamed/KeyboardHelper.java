package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard: show, hide or toggle it for a screen's input field, and hear when it comes
 * up or goes down with its height.
 */
public class KeyboardHelper {

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    /** owner: the screen or part asking (an Activity is used when the view is null). */
    public static void showKeyboard(Object owner, View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager manager = manager(view.getContext());
        if (manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Object owner, View view) {
        if (view == null && owner instanceof Activity) view = ((Activity) owner).getCurrentFocus();
        if (view == null) return;
        InputMethodManager manager = manager(view.getContext());
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleSoftInput(Object owner, View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager manager = manager(view.getContext());
        if (manager != null) manager.toggleSoftInput(0, 0);
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Tells the listener each time the keyboard covers more (or less) than a fifth of the screen. */
    public static void register(Activity activity, KeyboardHeightListener listener) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight() - visible.bottom;
                boolean now = height > root.getRootView().getHeight() / 5;
                if (now == shown) return;
                shown = now;
                if (now) listener.onKeyboardShown(height);
                else listener.onKeyboardHidden(height);
            }
        });
    }
}
