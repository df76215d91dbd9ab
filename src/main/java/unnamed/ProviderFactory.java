/*
 * Returns a new DiskCacheImpl on each call, so callers that need one shared cache must keep it.
 */
package unnamed;

import android.content.Context;

public class ProviderFactory {
    public static DiskCache create(Context context) {
        return new DiskCacheImpl(context);
    }
}
