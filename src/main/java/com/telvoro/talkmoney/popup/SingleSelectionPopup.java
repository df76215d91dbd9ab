/*
 * A generic single-choice list popup. setItems stores the items, passes them to adapter.class__2,
 * sets the listener and shows the popup. A position callback registered through adapter.b hands
 * the chosen item and its position to OnItemSelectListener, then calls case__3(false). When a
 * listener is set, its onBindItem draws each row; otherwise the row shows the item's toString().
 * items stays null until setItems runs.
 */
package com.telvoro.talkmoney.popup;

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

/**
 * 单选弹窗
 */
public class SingleSelectionPopup<T> extends BasePopupWindow {
    private RecyclerView recyclerView;
    private TextView titleText, cancelText;
    protected RecyclerArrayAdapter<T> adapter;
    private List<T> items;

    private OnItemSelectListener<T> itemSelectListener;

    public SingleSelectionPopup(Activity activity) {
        super(activity);
        recyclerView = findViewById(R.id.mRecyclerView);
        titleText = findViewById(R.id.title);
        cancelText = findViewById(R.id.cancle);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RecyclerArrayAdapter<T>(getContext()) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new ItemViewHolder(parent);
            }
        };
        // position indexes the list most recently passed to setItems.
        adapter.b(position -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemClick(items.get(position), position);
            }
            case__3(false);
        });
        recyclerView.setAdapter(adapter);

        cancelText.setOnClickListener(view->dismiss());
    }

    /**
     * Replaces the rows and the listener together, then shows the popup. With a null listener,
     * rows fall back to toString() and a tap only calls case__3(false).
     */
    public void setItems(List<T> items, OnItemSelectListener<T> listener) {
        this.items = items;
        adapter.clear();
        adapter.class__2(this.items);

        itemSelectListener = listener;
        showPopupWindow();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sigle_select1);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    /**
     * Binds one popup_sigle_select_item1 row; what it shows depends on itemSelectListener at the
     * moment the row is bound.
     */
    class ItemViewHolder extends BaseViewHolder<T> {

        TextView contentText;

        public ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.popup_sigle_select_item1);
            contentText = (TextView) else__2(R.id.content);
        }

        @Override
        public void this__2(T data) {
            super.this__2(data);
            // Without a listener, a null item would make toString() throw a NullPointerException.
            if (itemSelectListener != null) {
                itemSelectListener.onBindItem(contentText, data);
            } else {
                contentText.setText(data.toString());
            }
        }
    }

    /**
     * onBindItem fills the row's text view for each bound item, and onItemClick receives the
     * tapped item with its position.
     */
    public interface OnItemSelectListener<T> {
        void onBindItem(TextView contentText, T item);
        void onItemClick(T data, int position);
    }
}
