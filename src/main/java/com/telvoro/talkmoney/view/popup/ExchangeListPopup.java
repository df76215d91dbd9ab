/*
 * Popup showing ExchangeItem entries, each an image and a label, in a RecyclerView under a title.
 * The constructor binds the list to a RecyclerArrayAdapter whose rows are ExchangeViewHolder
 * instances. setOnExchangeListener adds the row click handler, which dismisses the popup and
 * passes the selected position and item to the listener. No row click handler is registered until
 * that method is called.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.talkmoney.R;

import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class ExchangeListPopup extends BasePopupWindow {
    RecyclerArrayAdapter<ExchangeItem> adapter;
    List<ExchangeItem> items;
    OnExchangeSelectListener listener;


    public ExchangeListPopup(Context context, String title, List<ExchangeItem> items) {
        super(context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(title);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        // The same list backs the adapter and the lookup in the click handler, so an adapter
        // position indexes it directly.
        this.items = items;
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<ExchangeItem>(context, items) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExchangeViewHolder(parent);
            }
        });
    }

    public void setOnExchangeListener(OnExchangeSelectListener listener) {
        this.listener = listener;
        adapter.setOnItemClickListener(position -> {
            // The handler reads this.listener at click time, so a null listener makes row clicks
            // do nothing.
            if (this.listener!=null) {
                // The popup is closed with dismiss(false) before the listener runs.
                dismiss(false);
                this.listener.onExchangeSelect(position, items.get(position));
            }
        });
    }

    public interface OnExchangeSelectListener {
        void onExchangeSelect(int position, ExchangeItem item);
    }

    

    /**
     * Holds the drawable resource id and the text label for one row.
     */
    public static class ExchangeItem {
        int imageRes;
        String label;

        public ExchangeItem(int imageRes, String label) {
            this.imageRes = imageRes;
            this.label = label;
        }

        public int getImageRes() {
            return imageRes;
        }

        public String getLabel() {
            return label;
        }
    }

    class ExchangeViewHolder extends BaseViewHolder<ExchangeItem> {
        ImageView imageView;

        public ExchangeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exchange_list);
            imageView = (ImageView) else__2(R.id.imageView);
        }

        @Override
        public void setData(ExchangeItem data) {
            // The image comes straight from the stored resource id, so the id must name a valid
            // drawable.
            imageView.setImageResource(data.getImageRes());
            class__2(R.id.table, data.getLabel());
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_exchange_list);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
