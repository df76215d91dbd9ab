/*
 * Lists three fixed removal reasons in a dialog and reports a tapped row to the listener as a
 * one-based type string.
 */
package com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Asks the party's host why a member is removed; the chosen reason's type ("1", "2" or "3") goes
 * to the listener.
 */
public class RxDialogParty extends Dialog {
    /**
     * The order fixes the type: the first reason is "1" and the last is "3".
     */
    private static final String[] REASONS = {"未按约定到场", "违反聚会规则", "其他原因"};
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(String type);
    }

    public RxDialogParty(Context context) {
        super(context);
        setTitle("请选择移出原因");
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, REASONS));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position + 1 turns row 0 into "1". With no listener set the tap does nothing, and
            // the tap itself does not close the dialog.
            if (listener != null) listener.onSelect(String.valueOf(position + 1));
        });
        setContentView(list);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
