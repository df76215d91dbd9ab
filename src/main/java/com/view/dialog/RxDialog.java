/*
 * Builds the dialog's card in code: a title, a message, a hidden input, and a row with cancel and
 * sure buttons. Title and message stay hidden until they are given non-empty text. The input stays
 * hidden unless a subclass shows it. Both buttons start out only dismissing the dialog, and the
 * listener setters replace that.
 */
package com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the Rx dialogs: a white card with a title, a message, an optional input field and a row
 * of buttons. The subclasses choose which of these show.
 */
public class RxDialog extends Dialog {
    /**
     * Protected so that subclasses can show or read these parts after this constructor has built
     * them.
     */
    protected final TextView titleView;
    protected final TextView contentView;
    protected final EditText editText;
    protected final TextView cancelView;
    protected final TextView sureView;

    public RxDialog(Context context) {
        super(context);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp truncates to whole pixels: with density 2.75, dp(8) is 22.
        background.setCornerRadius(dp(8));
        card.setBackground(background);
        card.setPadding(dp(20), dp(16), dp(20), dp(8));
        titleView = text(context, 18, Color.BLACK);
        titleView.setVisibility(View.GONE);
        contentView = text(context, 15, Color.DKGRAY);
        contentView.setVisibility(View.GONE);
        editText = new EditText(context);
        editText.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelView = text(context, 16, Color.GRAY);
        // The default labels are cancel and confirm in Chinese; setCancelText and setSureText
        // replace them.
        cancelView.setText("取消");
        sureView = text(context, 16, Color.parseColor("#FF2D8CF0"));
        sureView.setText("确定");
        buttons.addView(cancelView);
        buttons.addView(sureView);
        card.addView(titleView);
        card.addView(contentView);
        card.addView(editText);
        card.addView(buttons);
        setContentView(card);
        // By default both buttons only close the dialog.
        cancelView.setOnClickListener(v -> dismiss());
        sureView.setOnClickListener(v -> dismiss());
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context);
        // Cancelable covers back presses and taps outside. The cancel listener fires for those but
        // not for the default buttons, which call dismiss.
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Dialog.setTitle is overridden without calling super, so the title shows in the card and
        // not in a window title bar. An empty or null title hides the title view.
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setSureText(CharSequence text) {
        sureView.setText(text);
    }

    public void setCancelText(CharSequence text) {
        cancelView.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        // Replaces the default dismiss, so a listener that should close the dialog must dismiss it
        // itself.
        sureView.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        // Like setSureListener, this replaces the default dismiss.
        cancelView.setOnClickListener(listener);
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
