/*
 * A horizontal row of title tabs. The two- and three-argument constructors read the tab height and
 * bottom-bar size from styled attributes. setTitles then rebuilds one inflated item per title
 * using those sizes, and wires each item's click to selectTab. selectTab highlights that item's
 * title and bar, greys the rest and notifies the listener. With the one-argument constructor the
 * three sizes stay 0, so items built by setTitles get zero height and a zero-sized bar.
 */
package com.telvoro.talkmoney.ui.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoro.talkmoney.R;

import java.util.List;

public class TitleTabLayout extends LinearLayout {

    private float titleHeight;
    private float barWidth;
    private float barHeight;

    public TitleTabLayout(Context context) {
        super(context);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.TitleTabLayout, 0, 0);

        if (attributes == null) return;

        try {
            // Reads by position in the styleable array, defaulting each size to 0 when the
            // attribute is absent.
            titleHeight = attributes.getDimension(2, 0.0f);
            barWidth = attributes.getDimension(1, 0.0f);
            barHeight = attributes.getDimension(0, 0.0f);

        } finally {
            // In finally so the TypedArray is recycled even if a read throws.
            attributes.recycle();
        }
    }


    /**
     * Expects every child to hold both views, as items from setTitles do. An index outside
     * 0..childCount-1 leaves all tabs grey but still reaches the listener.
     */
    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TextView title = child.findViewById(R.id.tv_title_name);
            TextView tab = child.findViewById(R.id.tv_title_bottom_bar);
            if (i == index) {
                title.setTextColor(0xff1676FE);
                tab.setBackgroundColor(0xff1676FE);
            } else {
                title.setTextColor(0xff707070);
                tab.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        // Runs for programmatic calls too, not only for clicks.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(index);
        }
    }


    private OnTabTitleClickListener tabClickListener;

    public void setOnTabTitleClickListener(OnTabTitleClickListener listener) {
        tabClickListener = listener;
    }

    public void setTitles(List<String> titleList) {

        // Replaces any earlier tabs; no tab is highlighted until selectTab is called.
        removeAllViews();
        setOrientation(HORIZONTAL);
        setWeightSum(titleList.size());
        for (int i = 0; i < titleList.size(); i++) {
            View titleView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_title_layout, this, false);
            // Inflating with this layout as root but not attached gives LinearLayout params, which
            // makes the cast hold.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            // Truncated to whole pixels; for example, 44.6 becomes 44.
            params.height = (int) titleHeight;
            TextView tvTitleName =  titleView.findViewById(R.id.tv_title_name);
            TextView tvTitleBottomBar =  titleView.findViewById(R.id.tv_title_bottom_bar);
            // Assumes the bar's parent in the item layout is a RelativeLayout.
            RelativeLayout.LayoutParams barLayoutParams = (RelativeLayout.LayoutParams) tvTitleBottomBar.getLayoutParams();
            barLayoutParams.height = (int) barHeight;
            barLayoutParams.width = (int) barWidth;
            tvTitleName.setText(titleList.get(i));
            // A final copy of the loop index, so each item's click selects its own position.
            final int pos = i;
            titleView.setOnClickListener(v -> {
                selectTab(pos);
            });
            addView(titleView);

        }

    }



    public TitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public interface OnTabTitleClickListener {
        void onTabClick(int index);
    }

}
