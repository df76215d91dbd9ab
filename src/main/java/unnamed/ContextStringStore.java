/*
 * Declares how string values are stored and removed by key against an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextStringStore {
    void storeValue(Context context,String key,String value);
    void removeValue(Context context,String key,String value);
}
