package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji (and other symbols outside the basic plane) out of a text field.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) return "";
        }
        return null;
    }
}
