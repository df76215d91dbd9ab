package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns files into uris and media uris back into file paths.
 */
public class UriPathResolver {

    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * The file path a "content:" uri stands for; the uri's own path when the media store has none.
     */
    public static String resolve(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return path;
            }
        } catch (Exception ignored) {
        }
        return uri.getPath();
    }
}
