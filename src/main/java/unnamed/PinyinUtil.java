/*
 * Converts a string to pinyin, one syllable per character with its first letter capitalized,
 * copying characters up to code 128 through unchanged. pinyin4j supplies the lowercase, toneless
 * readings of each character. When a character has several different readings, toPinyin tries each
 * reading against a static dictionary and keeps the first one whose word list contains the
 * character's surrounding text. loadDictionary fills that dictionary from an asset on the first
 * call. capitalize shapes every appended syllable.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    /**
     * Maps a toneless lowercase reading, with "u:" written as "v", to the words or characters the
     * asset lists for it; toPinyin looks keys up in exactly that form.
     */
    private static Map<String, List<String>> pinyinDict = new HashMap<>();
    public static String toPinyin(Context context, String chinese) {
        // Loading is lazy: if the asset is missing or empty, the map stays empty and loading is
        // retried on every call.
        if (pinyinDict.size() == 0) {
            loadDictionary(context, "duoyinzi_dic.txt");
        }
        StringBuffer pybf = new StringBuffer();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Dictionary keys must match this format, lowercase with tone marks, or lookups miss.
        // Without tones: the "u:" handling below needs a form pinyin4j allows with its default u.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        char[] chars = chinese.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // ASCII letters, digits and spaces are appended as is, with no capitalization.
            if (chars[i] <= 128) {
                pybf.append(chars[i]);
                continue;
            }
            try {
                String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                if (pinyinArray == null) {
                    // A character above 128 that pinyin4j has no reading for abandons the whole
                    // conversion, dropping everything already built.
                    return "";
                }
                if (pinyinArray.length == 1) {
                    String pinyin = pinyinArray[0];
                    if (pinyin.contains("u:")) {
                        pinyin = pinyin.replace("u:", "v");
                    }
                    pybf.append(capitalize(pinyin));
                } else if (pinyinArray.length>0 && pinyinArray[0].equals(pinyinArray[1])){
                    pybf.append(capitalize(pinyinArray[0].replace("u:", "v")));
                } else {
                    // Records whether any context window matched; if none did, the
                    // single-character lookup below runs.
                    boolean hasFond = false;
                    int len = chinese.length();
                    // Readings are tried in pinyin4j's order, and for each one the windows are
                    // tried in a fixed order; the first hit wins. Example: for "银行" at i=1, only
                    // the window "银行" fits, so it is checked against the list for "xing" and then
                    // "hang", and the reading whose list contains it is appended.
                    for (int j = 0; j< pinyinArray.length; j++) {
                        String pinyin = pinyinArray[j];
                        if (pinyin.contains("u:")) {
                            pinyin = pinyin.replace("u:", "v");
                        }
                        List<String> duoyinziJson = pinyinDict.get(pinyin);

                        // 向后取2个字符
                        if (i+3 <= len) {
                            String duoyinzi = chinese.substring(i, i + 3);
                            if (duoyinziJson != null && duoyinziJson.contains(duoyinzi)) {
                                pybf.append(capitalize(pinyin));
                                hasFond = true;
                                break;
                            }
                        }
                        // 向后取1个字符
                        if (i+2 <= len) {
                            String duoyinzi = chinese.substring(i, i + 2);
                            if (duoyinziJson != null && duoyinziJson.contains(duoyinzi)) {
                                pybf.append(capitalize(pinyin));
                                hasFond = true;
                                break;
                            }
                        }
                        // 向前取2个字符
                        if (i-2 >=0 && i+1 <= len) {
                            String duoyinzi = chinese.substring(i-2, i + 1);
                            if (duoyinziJson != null && duoyinziJson.contains(duoyinzi)) {
                                pybf.append(capitalize(pinyin));
                                hasFond = true;
                                break;
                            }
                        }
                        // 向前取1个字符
                        if (i-1 >=0 && i+1 <= len) {
                            String duoyinzi = chinese.substring(i-1, i + 1);
                            if (duoyinziJson != null && duoyinziJson.contains(duoyinzi)) {
                                pybf.append(capitalize(pinyin));
                                hasFond = true;
                                break;
                            }
                        }
                        // 向前取1个字符，向后取1个
                        if (i-1 >=0 && i+2 <= len) {
                            String duoyinzi = chinese.substring(i-1, i + 2);
                            if (duoyinziJson != null && duoyinziJson.contains(duoyinzi)) {
                                pybf.append(capitalize(pinyin));
                                hasFond = true;
                                break;
                            }
                        }
                    }
                    if (!hasFond) {
                        String duoyinzi = String.valueOf(chars[i]);
                        // Falls back to asking which reading's list contains the lone character
                        // itself.
                        for (int j = 0; j< pinyinArray.length; j++) {
                            String pinyin = pinyinArray[j];
                            if (pinyin.contains("u:")) {
                                pinyin = pinyin.replace("u:", "v");
                            }
                            List<String> duoyinziJson = pinyinDict.get(pinyin);
                            if (duoyinziJson != null && duoyinziJson.contains(duoyinzi)) {
                                pybf.append(capitalize(pinyin));
                                break;
                            }
                        }
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return pybf.toString();
    }

    /**
     * Reads the UTF-8 asset line by line, where each line has the form "reading#entry entry ...".
     * A key that appears again replaces the earlier list.
     */
    public static void loadDictionary(Context context, String fileName) {
        InputStreamReader is;
        try {
            is = new InputStreamReader(context.getResources().getAssets().open(fileName), "UTF-8");
            BufferedReader br1 = new BufferedReader(is);
            String dicStr;
            try {
                while ((dicStr = br1.readLine()) != null) {
                    if (dicStr != null) {
                        String[] split = dicStr.split("#");
                        String key = split[0];
                        // Every line must contain '#'; a line without one has no second field, and
                        // the resulting exception is not an IOException, so nothing here catches
                        // it.
                        String val = split[1];
                        if (val != null) {
                            // Entries are separated by single spaces, so two spaces in a row
                            // produce an empty entry.
                            List<String> list = Arrays.asList(val.split(" "));
                            pinyinDict.put(key, list);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    br1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uppercases only the first character, for example "lv" to "Lv". Null input returns null, and
     * an empty string returns empty.
     */
    public static String capitalize(String str) {
        if (str == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (i == 0) {
                result.append(String.valueOf(chars[i]).toUpperCase());
            } else {
                result.append(chars[i]);
            }
        }
        return result.toString();
    }
}
