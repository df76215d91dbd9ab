/*
 * Shows CatetabBean categories as image-and-title cells in a vlayout DelegateAdapter, and opens
 * SubsidyGoodsActivity for the tapped one. Callers fill the list through clear and addItems. Each
 * bind hands the bean to CateHolder and attaches a click handler that sends the bean and the
 * constructor's type string as Intent extras. The LayoutHelper given at construction is returned
 * as is to place the cells.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.CatetabBean;
import com.telvoro.talkmoney.c2c.subsidy.SubsidyGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickUtils;
import unnamed.ImageLoader;

public class SubsidyCateAdapter extends DelegateAdapter.Adapter<SubsidyCateAdapter.CateHolder> {

    private LayoutHelper layoutHelper;
    private BaseActivity activity;
    private List<CatetabBean> items;
    /**
     * Not used for display; it is forwarded unchanged as the "type" extra of every
     * SubsidyGoodsActivity launch.
     */
    private String type;

    public SubsidyCateAdapter(BaseActivity activity, LayoutHelper layoutHelper,String type) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.type=type;
    }

    /**
     * Inflates R.layout.itrm_fujin once per holder and keeps the image and title views for reuse
     * across binds.
     */
    class CateHolder extends BaseViewHolder<CatetabBean> {

        ImageView image;
        TextView title;

        public CateHolder(ViewGroup parent) {
            super(parent, R.layout.itrm_fujin);
            image = (ImageView) else__2(R.id.image);
            title = (TextView) else__2(R.id.title);
        }


        @Override
        public void this__2(CatetabBean catetabBean) {
            super.this__2(catetabBean);
            ImageLoader.load(for__3(), catetabBean.getImg(), image);
            class__2(R.id.title, catetabBean.getName());
        }
    }

    /**
     * Creates the list on first use, so getItemCount and addItems work afterwards, then requests a
     * full redraw.
     */
    public void clear() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void addItems(List<CatetabBean> datas) {
        if (items == null) {
            items = new ArrayList<>();
        }

        // Example: with 5 items held and 3 added, the inserted range starts at 5 with count 3.
        // datas must not be null, since both addAll and size are called on it.
        int preSize = items.size();

        items.addAll(datas);
        notifyItemRangeInserted(preSize, datas.size());
    }


    @Override
    public void onBindViewHolder(@NonNull CateHolder holder, int position) {

        holder.this__2(items.get(position));
        // Taps inside ClickUtils's fast-click window are dropped. The bean is read from items at
        // tap time, using the position captured at bind.
        holder.itemView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            CatetabBean goodsBean = items.get(position);
            Intent intent = new Intent(activity, SubsidyGoodsActivity.class);
            // The bean travels inside the Intent, so CatetabBean has to be Serializable or
            // Parcelable for this putExtra to compile.
            intent.putExtra("CatetabBean", goodsBean);
            intent.putExtra("type",type);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Stays 0 until clear or addItems has created the list.
        return items == null ? 0 : items.size();
    }

    @Override
    public CateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CateHolder(parent);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 2.
        return 2;
    }


}
