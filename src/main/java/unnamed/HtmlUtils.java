package unnamed;

import android.text.Html;

/**
 * Server HTML: read as plain text for list rows and shares, or made into a page for a web view.
 */
public class HtmlUtils {

    /** The text without tags, entities decoded, trimmed. */
    public static String toPlainText(String html) {
        if (html == null) return "";
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** A page around the fragment whose pictures fit the screen's width. */
    public static String wrapHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
