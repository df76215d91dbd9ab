package unnamed;

import android.content.Context;

import com.AppUrls;

public class UrlUtil {
    /** The base the app's H5 pages are served from (the server's, as set on the launcher). */
    public static String getH5Url(Context context) {
        return AppUrls.baseUrl + "/";
    }
}
