package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Lets an amount field take a number with at most two (or the set number of) decimals and no more
 * than the maximum; input past the maximum is refused and the listener told.
 */
public class DecimalInputFilter implements InputFilter {
    private final double max;
    private final OnMaxExceededListener listener;
    private int decimalDigits = 2;

    public interface OnMaxExceededListener {
        void onMaxExceeded(double max);
    }

    public DecimalInputFilter(EditText editText) {
        this(editText, 0, null);
    }

    public DecimalInputFilter(EditText editText, double max) {
        this(editText, max, null);
    }

    /** max 0: no maximum. */
    public DecimalInputFilter(EditText editText, double max, OnMaxExceededListener listener) {
        this.max = max;
        this.listener = listener;
    }

    public void setDecimalDigits(int digits) {
        decimalDigits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (!result.matches(decimalDigits > 0 ? "\\d*(\\.\\d{0," + decimalDigits + "})?" : "\\d*")) return "";
        if (max > 0 && NumberParser.parseDouble(result) > max) {
            if (listener != null) listener.onMaxExceeded(max);
            return "";
        }
        return null;
    }
}
