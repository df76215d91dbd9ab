package unnamed;

import android.view.View;

/**
 * What a screen's title bar does by default when its title or right-hand item is tapped: nothing;
 * screens that want an action override onTitleClick/onRightClick.
 */
public final class TitleBarHelper {
    private TitleBarHelper() {
    }

    public static void onTitleClick(Object screen, View v) {
    }

    public static void onRightClick(Object screen, View v) {
    }
}
