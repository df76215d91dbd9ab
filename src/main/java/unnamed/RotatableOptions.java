/*
 * Adds a loop-enabled query to RefreshComponent, limited to library and subclass use.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface RotatableOptions extends RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    public boolean isLoopEnabled(boolean y);
}
