/*
 * Shows a one-cell header from item_tbk_hean_back containing a back icon and a rule text. Taps on
 * them are reported to an OnBackClickListener as the codes 2 and 1. The click handlers are
 * installed once, when the holder is created, and onBindViewHolder does nothing. The listener
 * field is read at tap time, so setListener can be called before or after the cell exists.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.talkmoney.R;

public class TbkBackAdapter extends DelegateAdapter.Adapter<TbkBackAdapter.MainViewHolder> {


    public class MainViewHolder extends RecyclerView.ViewHolder {

        private ImageView backButton;
        private TextView ruleText;

        public MainViewHolder(View itemView) {
            super(itemView);
            backButton = (ImageView) itemView.findViewById(R.id.back);
            ruleText = (TextView) itemView.findViewById(R.id.rule);
            // If no listener is set, taps are ignored.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // The argument is a fixed code (2 for back, 1 for rule), not an adapter
                        // position.
                        listener.onItemClick(2);
                    }
                }
            });
            ruleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(1);
                    }
                }
            });
        }
    }

    private Activity activity;

    private LayoutHelper layoutHelper;

    private OnBackClickListener listener;

    public TbkBackAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public TbkBackAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tbk_hean_back, parent, false);
        return new MainViewHolder(view);
    }

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing changes per bind; all behavior was set in the holder's constructor.
     */
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }


    /**
     * From this adapter, the value received is only 2 (back) or 1 (rule).
     */
    public interface OnBackClickListener {
        void onItemClick(int position);
    }
}
