/*
 * Sums and empties both the internal and the external cache folders. size and delete walk the
 * folder trees recursively, and a missing external folder counts as empty.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The size of the app's caches, and emptying them.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        // Both totals are added before formatting, so the caller gets one short string for the two
        // folders.
        return Formatter.formatShortFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) total += size(child);
        return total;
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // The child's contents go first, because File.delete fails on a folder that still
            // holds files.
            delete(child);
            child.delete();
        }
    }
}
