/*
 * Titled popup that lists ExchangeItems, each an icon and a name, in a vertical RecyclerView. The
 * constructor binds the title, the close button and an adapter over the given list.
 * setItemClickListener registers a handler that closes the popup and then reports the tapped
 * position and item. The item is looked up by adapter position in the items field, which holds the
 * same list passed to the adapter.
 */
package com.telvoro.sschat.view.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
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

public class ExchangeListPopup extends BasePopupWindow {

    RecyclerArrayAdapter<ExchangeItem> adapter;
    List<ExchangeItem> items;
    ExchangeItemClickListener listener;

    public interface ExchangeItemClickListener {
        void onItemClick(int position, ExchangeItem item);
    }

    public ExchangeListPopup(Context context, String title, List<ExchangeItem> items) {
        super(context);
        this.setContentView(R.layout.popup_exchange_list);
        findViewById(R.id.close).setOnClickListener(view -> {
            dismiss();
        });

        TextView titleText = findViewById(R.id.title);
        // The RecyclerView id comes from the com.telvoro.maplib R class, not this module's.
        RecyclerView mRecyclerView = findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        titleText.setText(title);
        this.items = items;
        // Every view type gets an ExchangeItemHolder.
        adapter = new RecyclerArrayAdapter<ExchangeItem>(context, items) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExchangeItemHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Clicks do nothing until this is called, and calling it again replaces the listener and
     * re-registers the adapter hook.
     */
    public void setItemClickListener(ExchangeItemClickListener listener) {
        this.listener = listener;
        adapter.setOnItemClickListener(position -> {
            if (this.listener != null) {
                // The popup closes before the callback runs.
                dismiss(false);
                // The adapter position indexes items directly, so position 2 yields the third
                // element.
                this.listener.onItemClick(position, items.get(position));
            }
        });
    }

    class ExchangeItemHolder extends BaseViewHolder<ExchangeItem> {

        /**
         * Field initializers run after the super constructor has inflated item_exchange_list, so
         * getView can find the image.
         */
        ImageView iconView = (ImageView) getView(R.id.imageView);

        public ExchangeItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_exchange_list);
        }

        @Override
        public void setData(ExchangeItem item) {
            // getIcon must return a drawable resource id.
            iconView.setImageResource(item.getIcon());
            setText(R.id.table, item.getName());
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder)config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder)config).getDismissAnimation();
    }

    /**
     * Plain value pair: a drawable resource id for the icon and the display name.
     */
    public static class ExchangeItem {
        int icon;
        String name;

        public ExchangeItem(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
