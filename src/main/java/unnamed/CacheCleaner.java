/*
 * Clears the cache held by the CacheManager instance for the given context.
 */
package unnamed;

import android.content.Context;

public class CacheCleaner {

    public static void clearCache(Context context){
        CacheManager.getInstance(context).clear();
    }
}
