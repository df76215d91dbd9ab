/*
 * Supplies a single header row to a vlayout DelegateAdapter, using the LayoutHelper the caller
 * passes in. The row is inflated from layout_tbk_head and has no data to bind. Its only behaviour
 * is the search view's click, which starts TbkScreenActivity from the given activity with request
 * code 1000.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.cps.TbkScreenActivity;

public class TbkHeanAdapter extends DelegateAdapter.Adapter<TbkHeanAdapter.MainViewHolder> {

    private LayoutHelper layoutHelper;
    private Activity activity;

    public TbkHeanAdapter(Activity activity,  LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one header item, so the position is always 0.
        return 1;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_tbk_head, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int i) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header. The other adapters in this package return 1, 3, 4 or 5, so the
        // types do not collide.
        return 0;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{

        private View searchView;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            searchView = itemView.findViewById(R.id.search);
            // The listener is attached once per created holder rather than per bind, since the row
            // has no data. The screen is started for a result, so the activity gets the outcome
            // under request code 1000.
            searchView.setOnClickListener(v -> {
                Intent intent = new Intent(activity,TbkScreenActivity.class);
                activity.startActivityForResult(intent,1000);
            });
        }
    }

}
