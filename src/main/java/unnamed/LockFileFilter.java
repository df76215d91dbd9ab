/*
 * Filters file listings, rejecting empty names and lock files.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

class LockFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String s) {
        // Lowercasing first means "A.LOCK" is rejected, while "a.lock.tmp" is accepted.
        if (TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".lock")) {
            return false;
        }
        return true;
    }
}
