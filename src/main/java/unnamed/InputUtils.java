package unnamed;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Limits on what an input field takes.
 */
public class InputUtils {

    /** At most max characters, on top of the field's other filters. */
    public static void setMaxLength(EditText editText, int max) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.LengthFilter(max);
        editText.setFilters(filters);
    }
}
