package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Finds and masks the words of the app's sensitive word list (assets/sensitive_words.txt, one
 * word a line) in what users type.
 */
public class StringMasker {
    private static final Set<String> WORDS = new LinkedHashSet<>();

    /** Loads the word list once; later calls keep the loaded list. */
    public static synchronized void init(Context context) {
        if (!WORDS.isEmpty()) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("sensitive_words.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) WORDS.add(line.trim());
            }
        } catch (IOException e) {
            AppLog.logWithTag("StringMasker", String.valueOf(e.getMessage()));
        }
    }

    public static boolean containsSensitiveWord(String text) {
        if (text == null) return false;
        for (String word : WORDS) {
            if (text.contains(word)) return true;
        }
        return false;
    }

    /** The text with each sensitive word replaced by as many mask characters. */
    public static String mask(String text, char maskChar) {
        if (text == null) return null;
        for (String word : WORDS) {
            text = text.replace(word, new String(new char[word.length()]).replace('\0', maskChar));
        }
        return text;
    }
}
