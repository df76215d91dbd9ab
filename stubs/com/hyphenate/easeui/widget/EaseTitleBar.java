// Stand-in for EaseUI (com.hyphenate.easeui): the chat screen's title bar (back, title with a
// distance/online line under it, details button).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EaseTitleBar extends RelativeLayout {
    private final TextView leftLayout;
    private final TextView titleView;
    private final TextView distanceOnLineTv;
    private final TextView rightLayout;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Back arrow, dots and colours are fixed text here and the AttributeSet is not read, unlike
     * EaseUI's title bar, which takes its title, background and button images from layout
     * attributes.
     */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
        leftLayout = text(context, "〈", 18);
        leftLayout.setPadding(pad, pad, pad, pad);
        addView(leftLayout, rule(ALIGN_PARENT_START));
        rightLayout = text(context, "···", 18);
        rightLayout.setPadding(pad, pad, pad, pad);
        addView(rightLayout, rule(ALIGN_PARENT_END));
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        titleView = text(context, "", 17);
        distanceOnLineTv = text(context, "", 11);
        distanceOnLineTv.setVisibility(GONE);
        center.addView(titleView);
        center.addView(distanceOnLineTv);
        addView(center, rule(CENTER_IN_PARENT));
    }

    private static TextView text(Context context, String text, int sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static LayoutParams rule(int verb) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(verb);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDistanceOnLineTv() {
        return distanceOnLineTv;
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }
}
