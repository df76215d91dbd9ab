/*
 * Generic single-choice list popup. setItems swaps the adapter content and the SelectionListener
 * together, then shows the popup. The listener renders each row through bindItem and also receives
 * taps. Without a listener, rows fall back to toString() and taps only close the popup. An
 * optional title is set through setTitle, and show and dismiss fade.
 */
package com.telvoro.sschat.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.sschat.R;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

/**
 * Vertical list popup. Tapping an item reports it and then calls dismiss(false). Items and
 * listener are supplied together through setItems.
 */
public class SingleSelectionPopup<T> extends BasePopupWindow {

    private RecyclerView recyclerView;
    private TextView titleText,
            cancelText;

    /**
     * Rows come from SelectionViewHolder.
     */
    protected RecyclerArrayAdapter<T> adapter;
    /**
     * Null until setItems runs. The click handler indexes into it.
     */
    private List<T> items;

    /**
     * Used both for binding rows and for taps, so it controls how rows look as well as what a tap
     * does.
     */
    private SelectionListener<T> listener;

    public SingleSelectionPopup(Activity activity) {
        super(activity);
        setContentView(R.layout.popup_sigle_select1);
        recyclerView = findViewById(R.id.mRecyclerView);
        titleText = findViewById(R.id.title);
        cancelText = findViewById(R.id.cancle);
        // Single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<T>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SelectionViewHolder(parent);
            }
        };
        // Reads items by position, so items must be the list last passed to setItems. With no
        // listener, the tap still runs dismiss(false).
        adapter.setOnItemClickListener(position -> {
            if(listener != null) {
                listener.onItemClick(items.get(position), position);
            }
            dismiss(false);
        });

        recyclerView.setAdapter(adapter);
        // Cancel closes the popup without telling the listener.
        cancelText.setOnClickListener(view -> dismiss());
    }

    /**
     * The adapter is cleared first, so repeated calls replace the items rather than append to
     * them. The listener is stored before showPopupWindow.
     */
    public void setItems(List<T> items, SelectionListener<T> l) {
        this.items = items;
        adapter.clear();
        adapter.addAll(this.items);
        this.listener = l;
        showPopupWindow();
    }

    public void setTitle(String title) {
        // A null or empty title hides the title view. A non-empty title sets the text and shows
        // the title view.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    /**
     * Row view for popup_sigle_select_item1.
     */
    class SelectionViewHolder extends BaseViewHolder<T> {

        TextView contentText;

        public SelectionViewHolder(ViewGroup parent) {
            super(parent, R.layout.popup_sigle_select_item1);

            // The id comes from org.litepal.R, so the item layout must contain a view with that
            // id.
            contentText = getView(org.litepal.R.id.content);

        }

        @Override
        public void setData(T data) {
            super.setData(data);
            // The listener is read at bind time, so rows bound after setItems use whichever
            // listener is current.
            if (listener != null) {
                listener.bindItem(contentText, data);
            } else {
                contentText.setText(data.toString());
            }
        }
    }

    /**
     * Implementations supply both the row text and the tap handling.
     */
    public interface SelectionListener<T> {

        /**
         * 点击item
         */
        void onItemClick(T data, int position);

        /**
         * bind item
         */
        void bindItem(TextView textView, T data);
    }
}
