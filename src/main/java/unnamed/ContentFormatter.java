package unnamed;

/**
 * The text of a moment comment as it is shown; a comment without text shows nothing.
 */
public class ContentFormatter {
    public static CharSequence format(String content) {
        return content == null ? "" : content;
    }
}
