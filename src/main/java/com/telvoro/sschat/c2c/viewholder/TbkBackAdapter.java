/*
 * Provides a one-row header section with a back icon and an action label for a vlayout
 * DelegateAdapter. Both views report taps through BackActionListener.onAction with a code: 2 for
 * the back icon and 1 for the action label. The row has no data to bind, so the click handlers are
 * attached once, when the holder is created.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.sschat.R;

public class TbkBackAdapter extends DelegateAdapter.Adapter<TbkBackAdapter.MainViewHolder> {
    private Activity activity;
    /**
     * Can be set or replaced at any time. Each click reads the current value, and clicks do
     * nothing while it is null.
     */
    private BackActionListener listener;
    private LayoutHelper layoutHelper;

    public TbkBackAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so that the RecyclerView adds the view itself.
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tbk_hean_back, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int i) {

    }

    @Override
    public int getItemViewType(int i) {
        return 10;
    }

    public void setListener(BackActionListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        private ImageView backButton;
        private TextView actionText;

        public MainViewHolder(View view) {
            super(view);
            backButton = view.findViewById(R.id.back);
            actionText = view.findViewById(R.id.action);
            // The back icon sends action 2.
            backButton.setOnClickListener(view1 -> {
                if (listener != null) {
                    listener.onAction(2);
                }
            });
            // The action label sends action 1.
            actionText.setOnClickListener(view1 -> {
                if (listener != null) {
                    listener.onAction(1);
                }
            });
        }
    }

    /**
     * Receives the code of the tapped header view, either 1 or 2.
     */
    public interface BackActionListener {
        void onAction(int action);
    }
}
