/*
 * Supplies the autocomplete dropdown with a list of AMap Tip objects, showing each tip's name and
 * district in a row. allTips keeps the full list, while getCount, getItem and getView read
 * displayTips. TipFilter keeps the tips whose names contain the typed text, ignoring case, and
 * falls back to the full list when none match; publishResults then swaps the result into
 * displayTips.
 */
package com.telvoro.maplib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends BaseAdapter implements Filterable {
    private List<Tip> allTips;
    private List<Tip> displayTips;

    public TipAdapter(List<Tip> tips) {
        // Both fields start as the same list, so every tip is shown until the filter runs.
        this.displayTips = tips;
        this.allTips = tips;
    }

    @Override
    public com.amap.api.services.help.Tip getItem(int position) {
        return displayTips.get(position);
    }

    @Override
    public int getCount() {
        return displayTips.size();
    }

    @Override
    public Filter getFilter() {
        return new TipFilter();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipViewHolder holder;
        View rowView = convertView;
        // Only new rows are inflated and given a holder with their two TextViews; recycled rows
        // reuse the holder from their tag.
        if (convertView == null) {
            holder = new TipViewHolder();
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_autocomplete, parent, false);

            holder.nameView = (TextView) rowView.findViewById(R.id.name);
            holder.districtView = (TextView) rowView.findViewById(R.id.district);
            rowView.setTag(holder);
        } else {
            holder = (TipViewHolder) rowView.getTag();
        }

        holder.nameView.setText(getItem(position).getName());
        holder.districtView.setText(getItem(position).getDistrict());

        return rowView;
    }

    class TipViewHolder {
        private TextView nameView;
        private TextView districtView;
    }

    class TipFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults newResults = new FilterResults();
            // With no tips it returns null, which publishResults ignores, so displayTips stays
            // unchanged.
            if (allTips.size() == 0) return null;

            // An empty or null constraint shows the full list.
            if (constraint == null || constraint.length() == 0) {
                newResults.values = allTips;
                newResults.count = allTips.size();
                return newResults;
            }

            // 名称包含输入内容的提示项列表
            String prefixString = constraint.toString().toLowerCase();

            List<com.amap.api.services.help.Tip> retList = new ArrayList<com.amap.api.services.help.Tip>();

            for (com.amap.api.services.help.Tip value : allTips) {
                if (value.getName().toLowerCase().contains(prefixString)) {
                    retList.add(value);
                }
            }

            // 用新列表设置结果过滤数
            if (retList.size() == 0) {
                // When nothing matches, the full list is shown instead of an empty one; for
                // example, "xyz" against tips named "Park" and "Station" keeps both.
                newResults.values = allTips;
                newResults.count = allTips.size();
            } else {
                newResults.values = retList;
                newResults.count = retList.size();
            }
            return newResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // 为这些过滤数结果添加项目列表值并通知数据集已改变
            if (results != null) {
                // Replaces the list that getCount and getView read, then tells the view to
                // refresh.
                displayTips = (ArrayList<com.amap.api.services.help.Tip>) results.values;
                if (results.count > 0) notifyDataSetChanged();
                else notifyDataSetInvalidated() ;
            }
        }
    }
}
