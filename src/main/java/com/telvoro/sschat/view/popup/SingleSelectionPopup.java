/*
 * A generic popup that lists items of type T in a vertical RecyclerView. Tapping a row reports
 * that item and its position to the listener and closes the popup without animation. setItems
 * replaces the adapter's contents and the listener together. The listener also sets each row's
 * text, and toString is used when no listener is set.
 */
package com.telvoro.sschat.view.popup;

import android.app.Activity;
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

public class SingleSelectionPopup<T> extends BasePopupWindow {
    private RecyclerView recyclerView;
    protected RecyclerArrayAdapter<T> adapter;
    private TextView titleText;
    /**
     * Kept next to the adapter so a click position can be turned back into its item; it is the
     * same list passed to setItems.
     */
    private List<T> items;
    private OnItemSelectedListener<T> listener;
    /**
     * Inner rather than static, so each bind reads the popup's current listener.
     */
    class ItemViewHolder extends BaseViewHolder<T> {
        TextView textView;

        public ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.popup_sigle_select_item);
            textView=getView(R.id.content);

        }

        @Override
        public void setData(T data) {
            super.setData(data);
            // The row layout's type and select views are hidden on every bind, leaving only the
            // text.
            setVisible(R.id.type,false);
            setVisible(R.id.select,false);
            if (listener!=null) {
                listener.bindItemText(textView, data);
            } else {
                textView.setText(data.toString());
            }
        }
    }

    public SingleSelectionPopup(Activity context) {
        super(context);
        setContentView(R.layout.popup_sigle_select);
        d(true);

        recyclerView=findViewById(R.id.mRecyclerView);
        titleText= findViewById(R.id.title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new RecyclerArrayAdapter<T>(getContext()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(parent);
            }
        };
        // items.get(position) depends on setItems having been called. Positions match because the
        // adapter was filled from the same list in the same order.
        adapter.setOnItemClickListener(position -> {
            if(listener!=null) {
                listener.onItemSelected(items.get(position),position);
            }
            dismiss(false);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter is cleared before adding, so repeated calls replace the rows instead of
     * appending to them.
     */
    public void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        this.items = items;
        adapter.clear();
        adapter.addAll(this.items);
        this.listener=listener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item,int position);
        void bindItemText(TextView textView, T item);
    }
}
