/*
 * Builds a bottom-anchored action sheet from a Builder that collects an optional title, text rows
 * with click listeners and an optional cancel listener into a Params object. create() turns that
 * state into a full-width SheetDialog. It inflates the sheet_dialog layout and adds a title row,
 * one TextView per item and 1px dividers between rows into the container. It then wires the cancel
 * view. Rows appear in the order addItem was called, and each create() call builds a new dialog
 * from the same Params.
 */
package com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;


/**
 * Dialog shell whose content and window are set up entirely by Builder.create(); the theme id the
 * builder passes selects the shadow or no-shadow style.
 */
public class SheetDialog extends Dialog {
    public SheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Applied in create() both to touches outside the window and to cancelling with the back
         * key.
         */
        private boolean cancelable = true;
        /**
         * Chooses between the shadow and no-shadow dialog themes in create().
         */
        private boolean shadow = true;

        /**
         * Holds everything the setters collect; create() only reads it.
         */
        private final Params P;

        public Builder(Context context) {
            P = new Params();
            P.context = context;
        }

        public SheetDialog create() {
            // The theme is chosen here because a Dialog's theme is fixed when it is constructed.
            final SheetDialog dialog = new SheetDialog(P.context, shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            // Window setup: bottom slide animation style, zero decor padding so the MATCH_PARENT
            // width reaches the screen edges, wrap-content height and bottom gravity.
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.DialogBottom);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layout = window.getAttributes();
            layout.width = WindowManager.LayoutParams.MATCH_PARENT;
            layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layout);
            window.setGravity(Gravity.BOTTOM);
            // Inflated without a parent, so the root's own layout params are dropped and the
            // window attributes set above decide the size.
            View inflate = LayoutInflater.from(P.context).inflate(R.layout.sheet_dialog, null);
            TextView vCancel = (TextView) inflate.findViewById(R.id.vCancel);
            ViewGroup layContainer = (ViewGroup) inflate.findViewById(R.id.layContainer);
            // One instance is shared by the title and every item row, and lineLp is shared by
            // every 1px divider.
            LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // vertical padding of each row: 1dp rounded to pixels, times 12
            int padding = (int) (1 * P.context.getResources().getDisplayMetrics().density + 0.5f) * 12;
            boolean hasTitle = false;
            // A null or empty title adds no title row and leaves hasTitle false, which changes the
            // first item's background below.
            if (!TextUtils.isEmpty(P.title)) {
                hasTitle = true;
                TextView title = new TextView(P.context);
                title.setLayoutParams(layoutLp);
                title.setGravity(Gravity.CENTER);
                int TitleColor = 0xff8f8f8f;
                title.setTextColor(TitleColor);
                title.setText(P.title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, P.context.getResources().getDimension(R.dimen.sp_17));
                // For a density of 2.75, padding is (int)(2.75 + 0.5) * 12 = 3 * 12 = 36 px above
                // and below.
                title.setPadding(0, padding, 0, padding);
                title.setBackgroundResource(R.drawable.sheet_dialog_top_selector);
                layContainer.addView(title);
                // The divider under the title is added even when no items follow.
                View lineView = new View(P.context);
                lineView.setLayoutParams(lineLp);
                int lineColor = 0xffced2d6;
                lineView.setBackgroundColor(lineColor);
                layContainer.addView(lineView);
            }
            for (int i = 0; i < P.items.size(); i++) {
                final SheetItem item = P.items.get(i);
                TextView textView = new TextView(P.context);
                textView.setLayoutParams(layoutLp);
                // background depends on the row's position and on whether a title is shown
                int bg = R.drawable.sheet_dialog_center_selector;
                // With three items and no title the rows get top, center, bottom. With a title the
                // first row becomes center, because the title already carries the top selector. A
                // single item gets bottom under a title and singleton otherwise. With no items the
                // loop does not run.
                if (P.items.size() > 1) {
                    if (i == 0) {
                        bg = (hasTitle ? R.drawable.sheet_dialog_center_selector : R.drawable.sheet_dialog_top_selector);
                    } else if (i == P.items.size() - 1) {
                        bg = R.drawable.sheet_dialog_bottom_selector;
                    }
                } else if (P.items.size() == 1) {
                    bg = (hasTitle ? R.drawable.sheet_dialog_bottom_selector : R.drawable.sheet_dialog_singleton_selector);
                }
                textView.setBackgroundResource(bg);
                textView.setPadding(0, padding, 0, padding);
                textView.setGravity(Gravity.CENTER);
                textView.setText(item.text);
                int TextColor = 0xff007aff;
                textView.setTextColor(TextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, P.context.getResources().getDimension(R.dimen.sp_19));
                // Copied to a final local so the anonymous listener captures this row's index;
                // Java would not let it capture the changing loop variable.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the dialog and the zero-based row index, and nothing here
                        // dismisses the dialog, so the listener must close it if the sheet should
                        // go away. The listener is never null because addItem rejects null.
                        item.listener.onClick(dialog, index);
                    }
                });
                layContainer.addView(textView);
                // Dividers go only between items, so n items get n-1 dividers.
                if (i != P.items.size() - 1) {
                    View lineView = new View(P.context);
                    lineView.setLayoutParams(lineLp);
                    int lineColor = 0xffced2d6;
                    lineView.setBackgroundColor(lineColor);
                    layContainer.addView(lineView);
                }
            }
            // A null or empty cancelText keeps whatever text the layout gives vCancel.
            if (!TextUtils.isEmpty(P.cancelText)) {
                vCancel.setText(P.cancelText);
            }
            // A custom cancel listener replaces the default dismiss and receives which=0; it has
            // to dismiss the dialog itself.
            if (P.cancelListener != null) {
                vCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        P.cancelListener.onClick(dialog, 0);
                    }
                });
            } else {
                vCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(inflate);
            dialog.setCanceledOnTouchOutside(cancelable);

            dialog.setCancelable(cancelable);
            return dialog;
        }

        public Builder addItem(String text, DialogInterface.OnClickListener listener) {
            // Rejecting nulls here lets the row click handler call item.listener without a check
            // and keeps setText from receiving null.
            if (listener == null || text == null) {
                throw new NullPointerException("text or  listener null");
            }
            SheetItem item = new SheetItem(text, listener);
            P.items.add(item);
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            P.cancelListener = cancelListener;
            return this;
        }

        /**
         * Null or empty means no title row is built in create().
         */
        public Builder setTitle(String title) {
            P.title = title;
            return this;
        }
    }

    /**
     * Mutable state shared between the Builder setters and create(); its private fields are
     * reachable from Builder because both classes are nested in SheetDialog.
     */
    public static class Params {
        private Context context;
        private DialogInterface.OnClickListener cancelListener;
        private String cancelText;
        private String title;
        /**
         * Rows in insertion order; duplicate texts are kept as separate rows.
         */
        private final List<SheetItem> items = new ArrayList<>();
    }

    /**
     * One row: its label and the listener called with the dialog and the row index.
     */
    static class SheetItem {
        public String text;
        public DialogInterface.OnClickListener listener;

        public SheetItem(String text, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
