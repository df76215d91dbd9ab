/*
 * Provides a single tab-bar row with three tabs. Tapping a tab shows its underline, hides the
 * other two and reports a platform code to OnTabSelectListener: tb gives 2, jd gives 1 and pdd
 * gives 3. These match the platform_type values TbkGoodsViewHolder uses to pick tittleicon_tb or
 * tittleicon_tm, tittleicon_jd and tittleicon_pdd. The selection lives only in the underline
 * views.
 */
package com.telvoro.talkmoney.c2c.viewholder;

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
import com.telvoro.talkmoney.R;

public class TbkTbJdAdapter extends DelegateAdapter.Adapter<TbkTbJdAdapter.MainViewHolder> {

    private Activity activity;

    private LayoutHelper layoutHelper;

    private OnTabSelectListener listener;

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public TbkTbJdAdapter(Activity activity, LayoutHelper layoutHelper){
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tbk_tb_jd,parent,false));
    }

    /**
     * Nothing is bound, so the shown selection is never restored from data; a newly created holder
     * starts with whatever underline visibility the layout declares.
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

    @Override
    public int getItemViewType(int position) {
        // Fixed type 4, distinct from the types the other section adapters here return.
        return 4;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout tbLayout;
        private TextView tbLine;

        private LinearLayout jdLayout;
        private TextView jdLine;

        private LinearLayout pddLayout;
        private TextView pddLine;
        public MainViewHolder(View itemView) {
            super(itemView);
            tbLine = itemView.findViewById(R.id.tb_line);
            jdLine = itemView.findViewById(R.id.jd_line);
            pddLine = itemView.findViewById(R.id.pdd_line);

            tbLayout = itemView.findViewById(R.id.tb);
            tbLayout.setOnClickListener(v -> {
                // INVISIBLE rather than GONE keeps each underline's space, so switching tabs does
                // not shift the layout.
                tbLine.setVisibility(View.VISIBLE);
                jdLine.setVisibility(View.INVISIBLE);
                pddLine.setVisibility(View.INVISIBLE);
                if (listener != null){
                    listener.onTabSelect(2);
                }
            });
            jdLayout = itemView.findViewById(R.id.jd);
            jdLayout.setOnClickListener(v -> {
                tbLine.setVisibility(View.INVISIBLE);
                jdLine.setVisibility(View.VISIBLE);
                pddLine.setVisibility(View.INVISIBLE);
                if (listener != null){
                    listener.onTabSelect(1);
                }
            });
            pddLayout = itemView.findViewById(R.id.pdd);
            pddLayout.setOnClickListener(v -> {
                tbLine.setVisibility(View.INVISIBLE);
                jdLine.setVisibility(View.INVISIBLE);
                pddLine.setVisibility(View.VISIBLE);
                if (listener != null){
                    listener.onTabSelect(3);
                }
            });
        }
    }

    /**
     * tabType is 1, 2 or 3 as sent by the three tab handlers; the listener is looked up at tap
     * time, so it can be set after the row is created.
     */
    public interface OnTabSelectListener{
        void onTabSelect(int tabType);
    }
}
