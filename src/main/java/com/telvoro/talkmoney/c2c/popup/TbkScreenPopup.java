/*
 * Presents a filter panel for a goods list: a minimum and maximum price, three check boxes, and,
 * except for types 1 and 3, a three-column grid of single-choice regions. The region choice is
 * stored in the region field as soon as a grid box is ticked. Price and service choices are read
 * from the widgets only when confirm is tapped. Confirm builds a "min-max" price string and a
 * comma-joined service code string, hands region, price and services to the FilterListener, then
 * calls case__3(false). Reset clears the widgets and all three strings without calling the
 * listener.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.view.roundview.RoundTextView;
import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

import unnamed.NumberParser;

public class TbkScreenPopup extends BasePopupWindow {

    /**
     * The three filter strings stay null when nothing is chosen. They keep their values between
     * confirms until reset clears them or a new choice replaces them.
     */
    String region = null;
    String priceRange = null;
    String serviceTypes = null;

    /**
     * These initializers run after super(context) returns and before the constructor body, so each
     * lookup searches whatever content view the base class holds at that point.
     */
    EditText minPrice = (EditText) findViewById(R.id.minPrice);
    EditText maxPrice = (EditText) findViewById(R.id.maxPrice);
    CheckBox coupon = (CheckBox) findViewById(R.id.coupon);
    CheckBox postage = (CheckBox) findViewById(R.id.postage);
    CheckBox tmall = (CheckBox) findViewById(R.id.tmall);
    RoundTextView reset = (RoundTextView) findViewById(R.id.reset);
    RoundTextView confirm = (RoundTextView) findViewById(R.id.confirm);

    RecyclerView recyclerView;

    RecyclerArrayAdapter<RegionItem> adapter;

    /**
     * Stays null for types 1 and 3, which is why reset tests it before walking it.
     */
    List<RegionItem> regions;

    FilterListener listener;

    public TbkScreenPopup(Context context, int type) {
        super(context);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Types 1 and 3 offer no region, postage or Tmall filters
        if (type == 1 || type == 3) {
            tmall.setVisibility(View.GONE);
            postage.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.ids4)).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            regions = createRegions();
            // The anonymous adapter builds a RegionViewHolder for every cell through if__3.
            adapter = new RecyclerArrayAdapter<RegionItem>(context, regions) {
                @Override
                public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                    return new RegionViewHolder(parent);
                }
            };
            recyclerView.setAdapter(adapter);
        }
        // Reset only clears state; the listener is not told, so the caller keeps its last filter
        // until the next confirm.
        reset.setOnClickListener(v -> {
            minPrice.setText("");
            maxPrice.setText("");
            coupon.setChecked(false);
            postage.setChecked(false);
            tmall.setChecked(false);
            region = null;
            serviceTypes = null;
            priceRange = null;
            // For types 1 and 3 there is no region list, so the guard skips clearing ticks;
            // otherwise notifyDataSetChanged redraws every cell unticked.
            if (type != 1 && regions != null) {
                for (RegionItem item : regions) {
                    item.selected = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
        confirm.setOnClickListener(v -> {
            String min = minPrice.getText().toString().trim();
            String max = maxPrice.getText().toString().trim();
            // Swap the bounds when the minimum is greater than the maximum
            if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
                if (NumberParser.parseFloat(min) > NumberParser.parseFloat(max)) {
                    minPrice.setText(max);
                    maxPrice.setText(min);
                    // Re-reading from the fields keeps min and max in step with what is shown:
                    // entering 50 and 20 leaves the fields showing 20 and 50, and the range
                    // becomes "20-50".
                    min = minPrice.getText().toString().trim();
                    max = maxPrice.getText().toString().trim();
                }
            }
            // A missing bound is filled in: only max 30 gives "0-30", only min 50 gives
            // "50-10000", and both empty gives null, so no price filter is sent.
            if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                priceRange = null;
            } else if (TextUtils.isEmpty(min)) {
                priceRange = "0-" + max;
            } else if (TextUtils.isEmpty(max)) {
                priceRange = min + "-" + 10000;
            } else {
                priceRange = min + "-" + max;
            }
            // Cleared before rebuilding so a box unticked since the last confirm does not linger.
            // Each ticked box adds its code, comma-joined in the fixed order 1, 20, 30; for
            // example, coupon and Tmall give "1,30".
            serviceTypes = null;
            if (coupon.isChecked()) {
                serviceTypes = "1";
            }
            if (postage.isChecked()) {
                if (TextUtils.isEmpty(serviceTypes)) {
                    serviceTypes = "20";
                } else {
                    serviceTypes += ",20";
                }
            }
            if (tmall.isChecked()) {
                if (TextUtils.isEmpty(serviceTypes)) {
                    serviceTypes = "30";
                } else {
                    serviceTypes += ",30";
                }
            }
            // With no listener set, the strings are still stored but nothing is reported and
            // case__3 is not called.
            if (listener != null) {
                listener.onFilter(region, priceRange, serviceTypes);
                case__3(false);
            }
        });
    }

    /**
     * Builds a fresh list of region names in display order, each starting unselected; the name is
     * the exact string later passed as region.
     */
    private List<RegionItem> createRegions() {
        List<RegionItem> regions = new ArrayList<>();
        regions.add(new RegionItem("江浙泸"));
        regions.add(new RegionItem("珠三角"));
        regions.add(new RegionItem("港澳台"));
        regions.add(new RegionItem("海外"));
        regions.add(new RegionItem("北京"));
        regions.add(new RegionItem("上海"));
        regions.add(new RegionItem("广州"));
        regions.add(new RegionItem("深圳"));
        regions.add(new RegionItem("杭州"));
        regions.add(new RegionItem("温州"));
        regions.add(new RegionItem("天津"));
        regions.add(new RegionItem("重庆"));
        regions.add(new RegionItem("广东"));
        regions.add(new RegionItem("广西"));
        regions.add(new RegionItem("河北"));
        regions.add(new RegionItem("山西"));
        regions.add(new RegionItem("辽宁"));
        regions.add(new RegionItem("吉林"));
        regions.add(new RegionItem("黑龙江"));
        regions.add(new RegionItem("内蒙古"));
        regions.add(new RegionItem("江苏"));
        regions.add(new RegionItem("浙江"));
        regions.add(new RegionItem("安徽"));
        regions.add(new RegionItem("福建"));
        regions.add(new RegionItem("江西"));
        regions.add(new RegionItem("山东"));
        regions.add(new RegionItem("河南"));
        regions.add(new RegionItem("湖北"));
        regions.add(new RegionItem("湖南"));
        regions.add(new RegionItem("海南"));
        regions.add(new RegionItem("四川"));
        regions.add(new RegionItem("贵州"));
        regions.add(new RegionItem("云南"));
        regions.add(new RegionItem("西藏"));
        regions.add(new RegionItem("陕西"));
        regions.add(new RegionItem("甘肃"));
        regions.add(new RegionItem("青海"));
        regions.add(new RegionItem("宁夏"));
        regions.add(new RegionItem("新疆"));
        regions.add(new RegionItem("台湾"));
        regions.add(new RegionItem("香港"));
        regions.add(new RegionItem("澳门"));
        return regions;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_goods_screen);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }


    /**
     * Binds one region cell as a check box whose ticked state mirrors RegionItem.selected.
     */
    class RegionViewHolder extends BaseViewHolder<RegionItem> {


        CheckBox checkBox;

        public RegionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tbk_ad);
            checkBox = (CheckBox) else__2(R.id.title);
        }

        @Override
        public void setData(RegionItem data) {
            super.setData(data);
            class__2(R.id.title, data.name);
            goto__2(R.id.title, data.selected);
            // The click listener is replaced on every bind, so it always captures the item
            // currently shown in this recycled cell.
            checkBox.setOnClickListener(v -> {
                // Ticking makes the choice single-select: every item is cleared, this one is
                // marked, and the adapter redraws so the previously ticked cell unticks. Unticking
                // clears region without a redraw, since only this box changed.
                if (checkBox.isChecked()) {
                    for (RegionItem item : regions) {
                        item.selected = false;
                    }
                    data.selected = true;
                    region = data.name;
                    adapter.notifyDataSetChanged();
                } else {
                    region = null;
                    data.selected = false;
                }
            });
        }
    }

    /**
     * A mutable model for one grid cell. The click listener and reset write selected, and setData
     * reads it.
     */
    class RegionItem {
        String name;
        boolean selected;

        public RegionItem(String name) {
            this.name = name;
        }
    }

    public interface FilterListener {
        void onFilter(String region, String priceRange, String serviceTypes);
    }
}
