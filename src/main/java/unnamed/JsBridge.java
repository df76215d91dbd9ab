package unnamed;

import android.app.Activity;

/**
 * The script interface of the fuel-discount page (WebPageNavigationActivity): holds the request header the page
 * asks to be sent with its next link, which the screen sends once and then clears.
 */
public class JsBridge {
    private final Activity activity;
    private String headerKey;
    private String headerValue;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    public String getHeaderKey() {
        return headerKey;
    }

    public void setHeaderKey(String headerKey) {
        this.headerKey = headerKey;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }
}
