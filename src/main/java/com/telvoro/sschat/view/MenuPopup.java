/*
 * Wraps a PopupWindow around a ListView. setItems fills the list, setOnItemClickListener hears
 * choices, and show drops the popup under the view given to setAnchorView, which must be called
 * first.
 */
package com.telvoro.sschat.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A small drop-down list of text choices shown under an anchor view.
 */
public class MenuPopup extends PopupWindow {
    private final ListView list;
    private View anchor;

    public MenuPopup(Context context) {
        super(context);
        list = new ListView(context);
        setContentView(list);
        // The background is opaque white, so the list doesn't show what lies beneath it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    public void setItems(List<String> items) {
        // Each call replaces the adapter, so the list holds only the latest items.
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, items));
    }

    /** A modal menu takes the focus, so a touch outside closes it. */
    public void setModal(boolean modal) {
        setFocusable(modal);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The popup does not close itself on a choice; the listener has to dismiss it.
        list.setOnItemClickListener(listener);
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
