/*
 * Supplies one vlayout section of itemCount identical items. Every position reports the viewType
 * passed to the constructor, and each holder wraps either the supplied View or a layout inflated
 * from layoutId. The caller's LayoutHelper places the section, and binding does nothing, so
 * content must already be on the view.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {


    private View view;
    private int layoutId = -1;
    private Context context;
    private LayoutHelper layoutHelper;
    private int itemCount=-1;
    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper,View view,int itemCount,int viewType) {
        this.context = context;
        this.itemCount = itemCount;
        this.layoutHelper = layoutHelper;
        this.view = view;
        this.viewType = viewType;
    }

    private int viewType=-1;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type gets no holder; getItemViewType returns this.viewType for every
        // position, so this adapter's own items always match.
        if (viewType == this.viewType) {
            if (view == null)
                return new BaseViewHolder<>(LayoutInflater.from(context).inflate(layoutId, parent, false));
            else
                return new BaseViewHolder<>(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


}
