/*
 * Builds a row of equally weighted tab items from a list of titles and marks one as selected.
 * setTitles inflates one item per title, sizes it from the tabHeight, indicatorWidth and
 * indicatorHeight attributes, and wires each item's click to selectTab. selectTab recolours every
 * item's title and bottom bar, then tells the registered listener.
 */
package com.telvoro.sschat.ui.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;

import java.util.List;

public class TitleTabLayout extends LinearLayout {

    private float tabHeight;
    private float indicatorHeight;
    private float indicatorWidth;
    private OnTabTitleClickListener tabClickListener;

    public TitleTabLayout(Context context) {
        super(context);
    }

    public TitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Missing attributes read as 0, and the one-argument constructor never calls this, so all
     * three sizes stay 0 there.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TitleTabLayout, 0, 0);
        if (a == null) {
            return;
        }

        try {
            tabHeight = a.getDimension(R.styleable.TitleTabLayout_tabHeight, 0);
            indicatorWidth = a.getDimension(R.styleable.TitleTabLayout_indicatorWidth, 0);
            indicatorHeight = a.getDimension(R.styleable.TitleTabLayout_indicatorHeight, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * A position outside the children leaves every tab in the unselected colours; the listener is
     * still called, for clicks and direct calls alike.
     */
    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            TextView titleTv = (TextView) itemView.findViewById(R.id.tv_title_name);
            TextView bottomTv = (TextView) itemView.findViewById(R.id.tv_title_bottom_bar);
            if (i == position) {
                titleTv.setTextColor(0xFF1676FE);
                bottomTv.setBackgroundColor(0xFF1676FE);
            } else {
                titleTv.setTextColor(0xFF707070);
                bottomTv.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }

        if (tabClickListener != null) {
            tabClickListener.onTabTitleClick(position);
        }
    }

    public void setOnTabTitleClickListener(OnTabTitleClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setTitles(List<String> titles) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        // One weight unit per title; an empty list gives a weight sum of 0 and no children.
        setWeightSum(titles.size());
        for (int i = 0; i < titles.size(); i++) {
            // Inflating against this layout without attaching yields LinearLayout params for the
            // cast below; the item is only added at the end of the loop.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_title_layout, this, false);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
            // The float dimension is truncated, e.g. 48.6 px becomes 48.
            layoutParams.height = (int) tabHeight;
            TextView titleTv = (TextView) itemView.findViewById(R.id.tv_title_name);
            TextView bottomTv = (TextView) itemView.findViewById(R.id.tv_title_bottom_bar);
            // This cast requires the bottom bar's parent in the item layout to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomTv.getLayoutParams();
            bottomParams.height = (int) indicatorHeight;
            bottomParams.width = (int) indicatorWidth;

            titleTv.setText(titles.get(i));
            // The lambda needs an effectively final copy of the loop index.
            int index = i;
            itemView.setOnClickListener(v -> selectTab(index));

            addView(itemView);
        }
    }

    public interface OnTabTitleClickListener {
        void onTabTitleClick(int index);
    }
}
