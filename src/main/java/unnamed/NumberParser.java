package unnamed;

/**
 * Numbers from the server's strings; a missing or malformed value is 0.
 */
public class NumberParser {

    public static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
