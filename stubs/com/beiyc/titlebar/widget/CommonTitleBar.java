// Stand-in for the CommonTitleBar library (com.beiyc.titlebar), which no registry here serves: a
// title bar of Android views (optional status bar filler, left text or button, centre title, right
// text or button, bottom line) set up from the attributes in res/values/widgets_attrs.xml; without
// them it shows a back button on the left. A tap reports the part tapped to the listener as an
// action number.
package com.beiyc.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;

public class CommonTitleBar extends LinearLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_CENTER_TEXT = 9;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final View statusBar;
    private final TextView leftTextView;
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    private final View buttomLine;
    private final RelativeLayout bar;
    private View rightView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        final float dp = getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);

        statusBar = new View(context);
        int statusHeight = 0;
        final int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusId != 0 && a.getBoolean(R.styleable.CommonTitleBar_fillStatusBar, false)) {
            statusHeight = getResources().getDimensionPixelSize(statusId);
        }
        statusBar.setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_statusBarColor, Color.TRANSPARENT));
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, statusHeight));

        if (a.hasValue(R.styleable.CommonTitleBar_titleBarColor) || getBackground() == null) {
            setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
        }
        bar = new RelativeLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT,
                a.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight, (int) (44 * dp))));
        final int pad = (int) (12 * dp);

        leftTextView = text(context, a.getString(R.styleable.CommonTitleBar_leftText),
                a.getColor(R.styleable.CommonTitleBar_leftTextColor, Color.DKGRAY), 15, pad);
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(a.getResourceId(R.styleable.CommonTitleBar_leftDrawable, 0), 0, 0, 0);
        leftImageButton = button(context, a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, R.drawable.widgets_title_back), pad);
        rightTextView = text(context, a.getString(R.styleable.CommonTitleBar_rightText),
                a.getColor(R.styleable.CommonTitleBar_rightTextColor, Color.DKGRAY), 15, pad);
        rightImageButton = button(context, a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0), pad);
        centerTextView = text(context, a.getString(R.styleable.CommonTitleBar_centerText),
                a.getColor(R.styleable.CommonTitleBar_centerTextColor, Color.BLACK), 17, 0);
        final float centerSize = a.getDimension(R.styleable.CommonTitleBar_centerTextSize, 0);
        if (centerSize > 0) {
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerSize);
        }
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setMaxWidth((int) (200 * dp));

        final int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, 2);
        final int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, 0);
        leftTextView.setVisibility(leftType == 1 ? VISIBLE : GONE);
        leftImageButton.setVisibility(leftType == 2 ? VISIBLE : GONE);
        rightTextView.setVisibility(rightType == 1 ? VISIBLE : GONE);
        rightImageButton.setVisibility(rightType == 2 ? VISIBLE : GONE);
        bar.addView(leftTextView, side(RelativeLayout.ALIGN_PARENT_LEFT));
        bar.addView(leftImageButton, side(RelativeLayout.ALIGN_PARENT_LEFT));
        bar.addView(rightTextView, side(RelativeLayout.ALIGN_PARENT_RIGHT));
        bar.addView(rightImageButton, side(RelativeLayout.ALIGN_PARENT_RIGHT));
        final RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(centerTextView, center);

        buttomLine = new View(context);
        buttomLine.setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_bottomLineColor, 0xFFDDDDDD));
        buttomLine.setVisibility(a.getBoolean(R.styleable.CommonTitleBar_showBottomLine, true) ? VISIBLE : GONE);
        addView(buttomLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * dp))));
        a.recycle();

        leftTextView.setOnClickListener(v -> report(v, ACTION_LEFT_TEXT, leftTextView));
        leftImageButton.setOnClickListener(v -> report(v, ACTION_LEFT_BUTTON, null));
        rightTextView.setOnClickListener(v -> report(v, ACTION_RIGHT_TEXT, rightTextView));
        rightImageButton.setOnClickListener(v -> report(v, ACTION_RIGHT_BUTTON, null));
        centerTextView.setOnClickListener(v -> report(v, ACTION_CENTER_TEXT, centerTextView));
    }

    private static TextView text(Context context, String text, int color, int sp, int pad) {
        final TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private static ImageButton button(Context context, int image, int pad) {
        final ImageButton view = new ImageButton(context);
        if (image != 0) {
            view.setImageResource(image);
        }
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private static RelativeLayout.LayoutParams side(int rule) {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        return lp;
    }

    private void report(View v, int action, TextView source) {
        if (listener != null) {
            listener.onClicked(v, action, source == null ? "" : source.getText().toString());
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setStatusBarColor(int color) {
        statusBar.setBackgroundColor(color);
    }

    /** Shows view in the centre in place of the title. */
    public void setCenterView(View view) {
        final RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerTextView.setVisibility(GONE);
        bar.addView(view, center);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** Puts a screen's own view on the right in place of the right text and button. */
    public void setRightView(View view) {
        if (rightView != null) bar.removeView(rightView);
        rightView = view;
        rightTextView.setVisibility(GONE);
        rightImageButton.setVisibility(GONE);
        bar.addView(view, side(RelativeLayout.ALIGN_PARENT_RIGHT));
    }

    public View getButtomLine() {
        return buttomLine;
    }
}
