/*
 * Provides a single tab row with three platform choices as one vlayout section of view type 4.
 * Clicking a choice makes its own underline VISIBLE, sets the other two INVISIBLE and reports a
 * platform code: 2 for tb, 1 for jd and 3 for pdd. These are the same codes TbkGoodsViewHolder
 * switches on for its badges. The selection is kept only in the three views' visibility, and
 * onBindViewHolder sets nothing.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.telvoro.sschat.R;

public class TbkTbJdAdapter extends DelegateAdapter.Adapter<TbkTbJdAdapter.MainViewHolder> {

    private LayoutHelper layoutHelper;
    private Activity activity;
    /**
     * Read when a tab is clicked, so it can be set after the holder exists. While it is null,
     * clicks only move the underline.
     */
    private OnPlatformSelectListener listener;

    public TbkTbJdAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tbk_tb_jd, viewGroup, false));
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
        return 4;
    }

    public void setOnPlatformSelectListener(OnPlatformSelectListener listener){
        this.listener = listener;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout tbLayout;
        private LinearLayout jdLayout;
        private LinearLayout pddLayout;

        private TextView tbLine;
        private TextView jdLine;
        private TextView pddLine;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            tbLine = itemView.findViewById(R.id.tb_line);
            jdLine = itemView.findViewById(R.id.jd_line);
            pddLine = itemView.findViewById(R.id.pdd_line);
            tbLayout = (LinearLayout) itemView.findViewById(R.id.tb);
            tbLayout.setOnClickListener((v)->{
                tbLine.setVisibility(View.VISIBLE);
                jdLine.setVisibility(View.INVISIBLE);
                pddLine.setVisibility(View.INVISIBLE);

                // INVISIBLE rather than GONE keeps each line's space, so the row keeps the same
                // layout whichever tab is selected.
                if (listener != null) listener.onPlatformSelect(2);
            });
            jdLayout = (LinearLayout) itemView.findViewById(R.id.jd);
            jdLayout.setOnClickListener((v)->{
                tbLine.setVisibility(View.INVISIBLE);
                jdLine.setVisibility(View.VISIBLE);
                pddLine.setVisibility(View.INVISIBLE);
                if (listener != null) listener.onPlatformSelect(1);
            });
            pddLayout = (LinearLayout) itemView.findViewById(R.id.pdd);
            pddLayout.setOnClickListener((v)->{
                tbLine.setVisibility(View.INVISIBLE);
                jdLine.setVisibility(View.INVISIBLE);
                pddLine.setVisibility(View.VISIBLE);
                if (listener != null) listener.onPlatformSelect(3);
            });
        }
    }

    /**
     * Called from the click handler after the underline has already moved to the chosen tab.
     */
    public interface OnPlatformSelectListener{
        void onPlatformSelect(int platform);
    }

}
