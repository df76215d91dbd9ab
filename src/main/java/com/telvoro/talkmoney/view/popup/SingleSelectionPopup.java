/*
 * Lists items of any type in a RecyclerView, reports the tapped one to an ItemListener, then
 * closes. setItems replaces both the backing list and the listener. Each row's text comes from
 * listener.bindText, or from toString when no listener is set.
 */
package com.telvoro.talkmoney.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.talkmoney.R;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class SingleSelectionPopup<T extends Object> extends BasePopupWindow {

    private RecyclerView recyclerView;

    public interface ItemListener<T extends Object> {
        void onSelect(T item, int pos);

        void bindText(TextView typeText, T item);
    }

    protected RecyclerArrayAdapter<T> adapter;
    private ItemListener<T> listener;
    /**
     * Kept alongside the adapter because the tap handler looks items up here by position, so it
     * must hold the same list, in the same order, that was given to the adapter.
     */
    private List<T> items;

    public SingleSelectionPopup(Activity activity) {
        super(activity);

        c(true);

        recyclerView = (RecyclerView) goto__2(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(break__2()));

        adapter = new RecyclerArrayAdapter<T>(break__2()) {

            @Override
            public BaseViewHolder if__3(ViewGroup viewGroup, int i) {
                return new ItemViewHolder(viewGroup);
            }
        };

        // The popup closes on each tap, whether or not a listener is set.
        adapter.b(pos -> {
            if (listener != null) {
                listener.onSelect(items.get(pos), pos);
            }
            dismiss(false);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the adapter before adding, so a repeated call replaces the rows instead of appending
     * to them.
     */
    public void setItems(List<T> items, ItemListener<T> listener) {
        this.items = items;
        adapter.clear();
        adapter.class__2(this.items);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return new__3(R.layout.popup_sigle_select);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    /**
     * An inner class, not static, so setData can read the popup's current listener each time a row
     * is bound.
     */
    class ItemViewHolder extends BaseViewHolder<T> {

        private TextView contentText;

        public ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.popup_sigle_select_item);
            contentText = (TextView) else__2(R.id.content);
        }

        @Override
        public void setData(T data) {
            super.setData(data);

            final__2(R.id.type, false);
            final__2(R.id.select, false);
            if (listener != null) {
                listener.bindText(contentText, data);
            } else {
                // Fallback when no listener is set; data must then be non-null.
                contentText.setText(data.toString());
            }
        }
    }
}
