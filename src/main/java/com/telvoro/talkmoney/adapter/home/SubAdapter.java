/*
 * A vlayout section adapter that always supplies exactly one item, inflated from item_home_sub and
 * placed by a ScrollFixLayoutHelper, and passes taps on that item to the ItemClickListener given
 * at construction.
 */
package com.telvoro.talkmoney.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.telvoro.talkmoney.R;

import unnamed.DensityUtil;

public class SubAdapter  extends DelegateAdapter.Adapter<SubAdapter.MainViewHolder> {

    private Context context;
    private ItemClickListener clickListener;

    public SubAdapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public SubAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_sub, parent, false);
        return new SubAdapter.MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubAdapter.MainViewHolder holder, int position) {
        // The click handler is set again on every bind, and a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if(clickListener!=null){
                clickListener.onClick();
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Both 20dp offsets are converted to pixels with the current screen density, so the gap
        // looks the same on any screen.
        ScrollFixLayoutHelper helper = new ScrollFixLayoutHelper(3,DensityUtil.dpToPx(context,20),DensityUtil.dpToPx(context,20));
        helper.setShowType(2);
        return helper;
    }

    @Override
    public int getItemCount() {
        // The item count is fixed at 1, so position in the bind and view-type calls is always 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        // A single constant view type is returned because the section holds only one kind of view.
        return 100;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        // counters updated on creation and finalization of the holder
        public volatile int instanceCount = 0;
        public int createCount = 0;

        public MainViewHolder(View itemView) {
            super(itemView);
            // createCount ends at 1 in every holder.
            createCount = 0 + 1;
            instanceCount++;
        }

        @Override
        protected void finalize() throws Throwable {
            instanceCount--;
            super.finalize();
        }

    }

    public interface ItemClickListener {
        void onClick();
    }
}
