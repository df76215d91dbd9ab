package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

/**
 * The long-press menu of a conversation: a list of item titles next to the pressed row.
 */
public class ConversationPopupMenu extends ListPopupWindow {
    private final Context context;

    public ConversationPopupMenu(Context context) {
        super(context);
        this.context = context;
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    /** A focusable menu takes the keys and closes on back. */
    public void setFocusable(boolean focusable) {
        setModal(focusable);
    }

    /** A cancelable menu closes on a touch outside it. */
    public void setCancelable(boolean cancelable) {
        setModal(cancelable);
    }
}
