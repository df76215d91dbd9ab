/*
 * Supplies one clickable header cell to a vlayout DelegateAdapter. The cell is placed by a
 * ScrollFixLayoutHelper with alignment 3 and offsets of dp_20 on both axes, and show type 2 is
 * passed straight to the helper. A tap on the cell calls the listener given at construction, if
 * one was given. The view holder keeps two per-instance counters that it changes in its
 * constructor and finalizer.
 */
package com.telvoro.sschat.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.telvoro.sschat.R;

public class SubAdapter extends DelegateAdapter.Adapter<SubAdapter.MainViewHolder> {

    private Context context;
    private SubAdapter.ClickListener listener;

    public SubAdapter(Context context, ClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder inflates the same item_home_sub layout, whatever the view type.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The click handler is set again on each bind and checks for a null listener at tap time,
        // so a null listener only makes taps do nothing.
        holder.itemView.setOnClickListener(v->{
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        ScrollFixLayoutHelper gridLayoutHelper = new ScrollFixLayoutHelper(3, (int)context.getResources().getDimension(R.dimen.dp_20),
                (int)context.getResources().getDimension(R.dimen.dp_20));
        gridLayoutHelper.setShowType(2);
        return gridLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one cell, so onBindViewHolder only ever sees position 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A constant view type for the single cell.
        return 100;
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * Field initializers run before the constructor body, so each holder finishes construction
     * with flag and liveCount both at 1.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
            flag++;
            liveCount++;
        }

        public volatile int liveCount = 0;
        public int  flag = 0;

        @Override
        protected void finalize() throws Throwable {
            liveCount --;
            super.finalize();
        }
    }
}
