package unnamed;

import android.util.Patterns;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Numbers from the server's strings; a missing or malformed value is 0. Also the few text helpers
 * that read numbers or links out of a text.
 */
public class NumberParser {
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)(?:1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})(?!\\d)");
    static String levelId;

    public static double parseDouble(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(Object value) {
        return (float) parseDouble(value);
    }

    public static int parseInt(Object value) {
        return (int) parseLong(value);
    }

    public static long parseLong(Object value) {
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(value);
        }
    }

    /** The member's level, kept for the store screens. */
    public static void setLevelId(String id) {
        levelId = id;
    }

    /** The card number with all but its last four digits hidden. */
    public static String formatBankCard(String number) {
        if (number == null || number.length() <= 4) return number;
        return "**** **** **** " + number.substring(number.length() - 4);
    }

    /** An 11-digit mobile number with its middle four digits hidden. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Mobile and fixed-line numbers in the text, in order. */
    public static ArrayList<String> parseNumbers(String text) {
        return find(PHONE, text);
    }

    /** Web addresses in the text, in order. */
    public static ArrayList<String> extractLinks(String text) {
        return find(Patterns.WEB_URL, text);
    }

    private static ArrayList<String> find(Pattern pattern, String text) {
        ArrayList<String> found = new ArrayList<>();
        if (text == null) return found;
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) found.add(matcher.group());
        return found;
    }

    /** The object's top-level values as strings. */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
