/*
 * Adapts a list of IconBean entries to one vlayout DelegateAdapter section, creating a
 * TbkIconViewHolder for each item with view type 1. The listener stored by setOnIconClickListener
 * is handed to each holder at bind time. setIcons replaces the list and refreshes the whole
 * section.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.sschat.c2c.bean.TbkBean;

import java.util.List;

public class TbkIconAdapter extends DelegateAdapter.Adapter<TbkIconViewHolder> {

    private LayoutHelper layoutHelper;
    private BaseActivity activity;
    private List<TbkBean.IconBean> icons;
    private TbkIconViewHolder.OnIconItemClickListener clickListener;

    public TbkIconAdapter(BaseActivity activity, List<TbkBean.IconBean> icons, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.icons = icons;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not called and icons.get is never
        // reached with a null list.
        return icons == null ? 0 : icons.size();
    }

    @NonNull
    @Override
    public TbkIconViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TbkIconViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull TbkIconViewHolder tbkIconViewHolder, int i) {
        // The listener is passed on each bind because holders are created without one. A null
        // listener leaves whatever the holder already has.
        if (clickListener != null) tbkIconViewHolder.setOnIconClickListener(clickListener);
        tbkIconViewHolder.setData(icons.get(i));
    }

    public void setIcons(List<TbkBean.IconBean> icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    public void setOnIconClickListener(TbkIconViewHolder.OnIconItemClickListener listener){
        this.clickListener = listener;
    }

}
