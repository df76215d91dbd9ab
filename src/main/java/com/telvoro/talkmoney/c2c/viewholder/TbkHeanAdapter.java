/*
 * Supplies a single header row to a vlayout DelegateAdapter, laid out by the LayoutHelper passed
 * in. Its search view starts TbkScreenActivity from the given activity with request code 1000, so
 * the result comes back to that activity's onActivityResult under that code.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.cps.TbkScreenActivity;

public class TbkHeanAdapter extends DelegateAdapter.Adapter<TbkHeanAdapter.MainViewHolder> {

    private Activity activity;

    private LayoutHelper layoutHelper;

    public TbkHeanAdapter(Activity activity,LayoutHelper layoutHelper){
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_tbk_head,parent,false));
    }

    /**
     * Nothing is bound per position; the row's only behaviour is the click handler set when the
     * holder is created.
     */
    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Type 0 differs from the types the other section adapters here return (1, 3 or 5, and 4).
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{
        private View searchView;
        public MainViewHolder(View itemView) {
            super(itemView);
            searchView = itemView.findViewById(R.id.search);
            searchView.setOnClickListener(v -> {
                Intent intent = new Intent(activity,TbkScreenActivity.class);
                activity.startActivityForResult(intent,1000);
            });
        }
    }
}
