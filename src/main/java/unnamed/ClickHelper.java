package unnamed;

import android.view.View;

/**
 * What a screen does by default with a click it does not handle itself: nothing.
 */
public final class ClickHelper {
    private ClickHelper() {
    }

    public static void onClick(Object screen, View v) {
    }
}
