package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only what an account name may hold: letters, digits, '_' and '-'.
 */
public class AccountInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_' || c == '-') kept.append(c);
        }
        return kept.length() == end - start ? null : kept;
    }
}
