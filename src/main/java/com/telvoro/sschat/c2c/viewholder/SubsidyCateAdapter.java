/*
 * Shows CatetabBean categories as one section of a vlayout DelegateAdapter, each row with an image
 * and a name, and opens SubsidyGoodsActivity for the tapped category. Callers reset the section
 * with clear() and append pages with addItems(). items stays null until one of those runs, and
 * getItemCount reports 0 until then. The type string given at construction is passed unchanged to
 * every screen that opens, and the layout helper passed in decides how the section is laid out.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.CatetabBean;
import com.telvoro.sschat.c2c.subsidy.SubsidyGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickUtils;
import unnamed.ImageLoader;

public class SubsidyCateAdapter extends DelegateAdapter.Adapter<SubsidyCateAdapter.SubsidyCateHolder> {
    private BaseActivity activity;
    private LayoutHelper layoutHelper;
    private List<CatetabBean> items;
    /**
     * Only read when a row is tapped, where it becomes the "type" extra of the
     * SubsidyGoodsActivity launch.
     */
    private String type;

    public SubsidyCateAdapter(BaseActivity activity, LayoutHelper layoutHelper, String type) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.type = type;
    }

    /**
     * Empties the list in place, or creates it on first use, then refreshes the whole section.
     */
    public void clear() {
        if (items == null)
            items = new ArrayList<>();
        else
            items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends data after the current rows and announces only the new range. For example, 10 rows
     * plus 5 new ones inserts positions 10–14. data must not be null, because addAll would throw.
     */
    public void addItems(List<CatetabBean> data) {
        if (items == null)
            items = new ArrayList<>();
        int originSize = items.size();
        items.addAll(data);
        notifyItemRangeInserted(originSize, data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull SubsidyCateHolder holder, int position) {
        holder.setData(items.get(position));
        // The tapped bean is read again from items at click time and sent as the "CatetabBean"
        // extra.
        holder.itemView.setOnClickListener(view -> {
            // The launch goes ahead only when ClickUtils.isFastClick() returns true.
            if (!ClickUtils.isFastClick()) return;
            CatetabBean bean = items.get(position);
            Intent intent = new Intent(activity, SubsidyGoodsActivity.class);
            intent.putExtra("CatetabBean", bean);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemViewType(int i) {
        return 2;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SubsidyCateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SubsidyCateHolder(viewGroup);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Row view for one category. It inflates R.layout.itrm_fujin, loads the image through
     * ImageLoader and writes the name into R.id.title.
     */
    class SubsidyCateHolder extends BaseViewHolder<CatetabBean> {
        ImageView image;
        TextView titleView;

        public SubsidyCateHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.itrm_fujin);
            image = (ImageView) getView(R.id.image);
            titleView = (TextView) getView(R.id.title);
        }

        @Override
        public void setData(CatetabBean data) {
            super.setData(data);
            ImageLoader.load(getContext(), data.getImg(), image);
            setText(R.id.title, data.getName());
        }
    }
}
