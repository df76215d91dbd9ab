/*
 * Builds a picker's view as a vertical stack of three parts: a button bar, an optional divider
 * line and a content view that each subclass supplies. The bar sits above the content or below it,
 * depending on topFirst. The protected fields hold the look of each part and are read only while
 * createView, createTopBar or createBottomBar run, so most setters must be called before the view
 * is built. Each of the bar's cancel and confirm buttons calls dismiss and then its onCancelClick
 * or onConfirmClick hook, which subclasses override. The title view and both buttons are kept in
 * fields, so a few setters can restyle them after the build instead of only storing a value.
 */
package unnamed;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.TRUE;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.addapp.pickers.util.do_;

/**
 * PickerView基类
 */
public abstract class BasePickerView<V extends View> extends PickerViewBase<View> {

    // 分割线颜色
    protected boolean showDivider = true;
    /**
     * Colour fields are ARGB ints. dividerColor and dividerHeight are read only when showDivider
     * is true, and the height goes through do_.new__2 before it becomes the divider's layout
     * height.
     */
    protected int dividerColor = 0xFFDDDDDD;
    protected int dividerHeight = 1;

    // 标题栏
    protected int topBarColor = 0xFFFFFFFF;
    /**
     * Both bars use these: topBarHeight, passed through do_.new__2, sets the bar's layout height,
     * and topBarColor sets its background, in createTopBar and in createBottomBar.
     */
    protected int topBarHeight = 40;
    /**
     * Used as the left and right padding of both buttons and as the title's side margins, each
     * time passed through do_.new__2 first.
     */
    protected int horizontalPadding = 15;

    // 取消
    protected boolean cancelVisible = true;
    /**
     * True puts the bar above the content via createTopBar; false puts the content first and the
     * bar below it via createBottomBar.
     */
    protected boolean topFirst = true;
    /**
     * The constructor overwrites these two with the platform cancel and OK strings. An empty value
     * leaves that TextView's text unset.
     */
    protected CharSequence cancelText = "";
    protected CharSequence confirmText = "";
    protected CharSequence titleText = "";

    // 文字样式
    protected int cancelTextColor = 0xFF000000;
    protected int confirmTextColor = 0xFF000000;
    protected int titleTextColor = 0xFF000000;
    /**
     * Passed to do_.do__4 together with each button's own colour field when the buttons are built.
     */
    protected int buttonTextColor = 0xFF0288CE;
    /**
     * A size of 0 means the TextView keeps its default text size; any other value goes to
     * setTextSize.
     */
    protected int cancelTextSize = 0;
    protected int confirmTextSize = 0;
    protected int titleTextSize = 0;

    // 内容区
    protected int backgroundColor = 0xFFFFFFFF;
    /**
     * When non-zero, this resource replaces backgroundColor, because createView applies it after
     * the colour.
     */
    @DrawableRes
    protected int backgroundResource = 0;

    //  视图View
    private View titleView;
    /**
     * Recreated on every bar build. Until the first build they are null, so the colour setters
     * fall back to storing fields.
     */
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * Needs an Activity because the default button labels come from its string resources.
     */
    public BasePickerView(Activity act) {
        super(act);
        cancelText = act.getString(android.R.string.cancel);
        confirmText = act.getString(android.R.string.ok);
    }

    @Override
    protected final View createView() {
        // The root fills its parent both ways and stacks its children vertically, centred, with
        // zero padding.
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        root.setBackgroundColor(backgroundColor);
        // Applied second so that a resource background wins over the plain colour.
        if (backgroundResource != 0) {
            root.setBackgroundResource(backgroundResource);
        }

        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(0, 0, 0, 0);
        root.setClipToPadding(false);

        View topBar;
        LinearLayout.LayoutParams paramsContent;
        View divider;
        LinearLayout.LayoutParams paramsDivider;

        // Both branches add the same three parts; only their order and the bar method called
        // differ.
        if (topFirst) {
            // TopBar
            topBar = createTopBar();
            // The bar methods may return null, in which case no bar is added and the divider
            // becomes the first (or last) child.
            if (topBar != null) {
                root.addView(topBar);
            }

            // Divider
            if (showDivider) {
                divider = new View(context);
                paramsDivider = new LinearLayout.LayoutParams(
                        MATCH_PARENT, do_.new__2(context, dividerHeight));
                divider.setLayoutParams(paramsDivider);
                divider.setBackgroundColor(dividerColor);
                root.addView(divider);
            }

            // Content
            paramsContent = new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1);
            paramsContent.setMargins(0, 15, 0, 15);
            root.addView(createContent(), paramsContent);
        } else {
            // Content
            paramsContent = new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1);
            paramsContent.setMargins(0, 15, 0, 15);
            root.addView(createContent(), paramsContent);

            // Divider
            if (showDivider) {
                divider = new View(context);
                paramsDivider = new LinearLayout.LayoutParams(
                        MATCH_PARENT, do_.new__2(context, dividerHeight));
                divider.setLayoutParams(paramsDivider);
                divider.setBackgroundColor(dividerColor);
                root.addView(divider);
            }

            // BottomBar
            topBar = createBottomBar();
            if (topBar != null) {
                root.addView(topBar);
            }
        }

        return root;
    }

    /**
     * Must not return null; it becomes the weighted middle part in either order.
     */
    @NonNull
    protected abstract V createContent();

    /**
     * Lays the bar out as a RelativeLayout: cancel at the left edge, title centred and confirm at
     * the right edge, all centred vertically.
     */
    @Nullable
    protected View createTopBar() {
        RelativeLayout topBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                MATCH_PARENT, do_.new__2(context, topBarHeight));
        topBar.setLayoutParams(params);
        topBar.setBackgroundColor(topBarColor);
        topBar.setGravity(Gravity.CENTER_VERTICAL);

        // Button1, cancel
        cancelButton = new TextView(context);
        // Only the cancel button can be hidden. GONE removes it from layout, while the confirm
        // button is always shown.
        cancelButton.setVisibility(cancelVisible ? VISIBLE : GONE);
        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        cancelButton.setLayoutParams(params);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setGravity(Gravity.CENTER);
        // Computed once here and reused for the confirm button's padding below.
        int padding = do_.new__2(context, horizontalPadding);
        cancelButton.setPadding(padding, 0, padding, 0);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // The colour is chosen through do_.do__4 from the cancel-specific and shared button
        // colours.
        cancelButton.setTextColor(do_.do__4(cancelTextColor, buttonTextColor));
        if (cancelTextSize != 0) {
            cancelButton.setTextSize(cancelTextSize);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the hook, so onCancelClick is called after dismiss has
                // returned.
                dismiss();
                onCancelClick();
            }
        });
        topBar.addView(cancelButton);

        // TextView，title
        if (titleView == null) {
            TextView titleTextView = new TextView(context);
            params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // The side margins equal the buttons' horizontal padding, in the same converted units.
            params.leftMargin = params.rightMargin = do_.new__2(context, horizontalPadding);
            params.addRule(CENTER_HORIZONTAL, TRUE);
            params.addRule(CENTER_VERTICAL, TRUE);
            titleTextView.setLayoutParams(params);
            titleTextView.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(titleText)) {
                titleTextView.setText(titleText);
            }
            titleTextView.setTextColor(titleTextColor);
            if (titleTextSize != 0) {
                titleTextView.setTextSize(titleTextSize);
            }
            titleView = titleTextView;
        }
        topBar.addView(titleView);

        // Button2, confirm
        confirmButton = new TextView(context);
        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        confirmButton.setLayoutParams(params);
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(padding, 0, padding, 0);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        confirmButton.setTextColor(do_.do__4(confirmTextColor, buttonTextColor));
        if (confirmTextSize != 0) {
            confirmButton.setTextSize(confirmTextSize);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as cancel: dismiss first, then onConfirmClick.
                dismiss();
                onConfirmClick();
            }
        });
        topBar.addView(confirmButton);

        return topBar;
    }

    /**
     * Empty hooks; subclasses override them to react after a button has called dismiss.
     */
    protected void onCancelClick() {
    }

    protected void onConfirmClick() {
    }

    @Nullable
    protected View createBottomBar() {
        RelativeLayout bottomBar = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                MATCH_PARENT, do_.new__2(context, topBarHeight));
        bottomBar.setLayoutParams(params);
        bottomBar.setBackgroundColor(topBarColor);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);

        // Button1, cancel
        cancelButton = new TextView(context);
        cancelButton.setVisibility(cancelVisible ? VISIBLE : GONE);
        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        cancelButton.setLayoutParams(params);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        cancelButton.setGravity(Gravity.CENTER);
        int padding = do_.new__2(context, horizontalPadding);
        cancelButton.setPadding(padding, 0, padding, 0);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setTextColor(do_.do__4(cancelTextColor, buttonTextColor));
        if (cancelTextSize != 0) {
            cancelButton.setTextSize(cancelTextSize);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancelClick();
            }
        });
        bottomBar.addView(cancelButton);

        // TextView，title
        if (titleView == null) {
            TextView titleTextView = new TextView(context);
            params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.leftMargin = params.rightMargin = do_.new__2(context, horizontalPadding);
            params.addRule(CENTER_HORIZONTAL, TRUE);
            params.addRule(CENTER_VERTICAL, TRUE);
            titleTextView.setLayoutParams(params);
            titleTextView.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(titleText)) {
                titleTextView.setText(titleText);
            }
            titleTextView.setTextColor(titleTextColor);
            if (titleTextSize != 0) {
                titleTextView.setTextSize(titleTextSize);
            }
            titleView = titleTextView;
        }
        bottomBar.addView(titleView);

        // Button2, confirm
        confirmButton = new TextView(context);
        params = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);
        confirmButton.setLayoutParams(params);
        confirmButton.setBackgroundColor(Color.TRANSPARENT);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(padding, 0, padding, 0);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        confirmButton.setTextColor(do_.do__4(confirmTextColor, buttonTextColor));
        if (confirmTextSize != 0) {
            confirmButton.setTextSize(confirmTextSize);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirmClick();
            }
        });
        bottomBar.addView(confirmButton);

        return bottomBar;
    }

    /**
     * 设置标题栏高度
     *
     * @param topBarHeight 标题栏高度
     */
    public void setTopBarHeight(@IntRange(from = 10, to = 80) int topBarHeight) {
        // Only stored: the 10–80 range is a lint annotation, not checked at runtime, and the value
        // applies on the next bar build.
        this.topBarHeight = topBarHeight;
    }

    /**
     * 设置分割线颜色
     *
     * @param dividerColor 分割线颜色
     */
    public void setDividerColor(@ColorInt int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * 设置确定按钮字体大小，范围：10--40
     *
     * @param textSize 字体大小
     */
    public void setConfirmTextSize(@IntRange(from = 10, to = 40) int textSize) {
        // Only stored, so it affects the confirm button only if set before the bar is built.
        this.confirmTextSize = textSize;
    }

    /**
     * 设置标题，默认：空
     *
     * @param title 题目
     */
    public void setTitle(CharSequence title) {
        // The instanceof test also excludes null. Once a TextView title exists, the text goes
        // straight to it; otherwise titleText holds it for the first build.
        if (titleView != null && titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else {
            this.titleText = title;
        }
    }

    /**
     * 设置标题字体颜色，默认：0xFF000000
     *
     * @param textColor 颜色值
     */
    public void setTitleTextColor(@ColorInt int textColor) {
        if (titleView != null && titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(textColor);
        } else {
            this.titleTextColor = textColor;
        }
    }

    /**
     * 设置标题字体大小，范围：10--40
     *
     * @param textSize 字体大小
     */
    public void setTitleTextSize(@IntRange(from = 10, to = 40) int textSize) {
        // No live update, unlike setTitle and setTitleTextColor; once the title view exists, this
        // value is not read again.
        this.titleTextSize = textSize;
    }

    /**
     * 设置标题栏背景颜色，默认：0xFFFFFFFF
     *
     * @param color 颜色值
     */
    public void setTopBarColor(@ColorInt int color) {
        this.topBarColor = color;
    }

    /**
     * 设置背景颜色，默认：0xFFFFFFFF
     *
     * @param color 颜色值
     */
    public void setBackgroundColor(@ColorInt int color) {
        // Read in createView, so it affects only views built afterwards, and a non-zero
        // backgroundResource still overrides it.
        this.backgroundColor = color;
    }

    /**
     * 设置关闭按钮字体颜色
     *
     * @param textColor 颜色值
     */
    public void setCancelTextColor(@ColorInt int textColor) {
        // A live update sets the colour exactly as given, skipping the do_.do__4 step used at
        // build time.
        if (cancelButton != null) {
            cancelButton.setTextColor(textColor);
        } else {
            this.cancelTextColor = textColor;
        }
    }

    /**
     * 设置分割线高度，默认：1
     *
     * @param height 高度
     */
    public void setDividerHeight(int height) {
        // Passed through do_.new__2 when the divider is built, and unused when showDivider is
        // false.
        this.dividerHeight = height;
    }

    /**
     * 设置关闭按钮字体大小，范围：10--40
     *
     * @param textSize 字体大小
     */
    public void setCancelTextSize(@IntRange(from = 10, to = 40) int textSize) {
        this.cancelTextSize = textSize;
    }

    /**
     * 设置确定按钮字体颜色
     *
     * @param textColor 颜色值
     */
    public void setConfirmTextColor(@ColorInt int textColor) {
        // Same live-or-stored split as setCancelTextColor, again skipping do_.do__4 on the live
        // path.
        if (confirmButton != null) {
            confirmButton.setTextColor(textColor);
        } else {
            this.confirmTextColor = textColor;
        }
    }

    /**
     * 设置左右padding，默认：15
     *
     * @param padding 左右padding
     */
    public void setHorizontalPadding(int padding) {
        // Affects the button padding and title margins of bars built afterwards.
        this.horizontalPadding = padding;
    }

}
