/*
 * Shows a password-entry popup with optional description and price lines, a 12-key numeric keypad
 * in a GridView, and a PswView showing what has been typed. Each key tap edits the password string
 * kept in the popup, refreshes PswView and reports the new value through OnInputListener. Reaching
 * passwordLength digits reports isFinish=true and closes the popup. The forgot-password link
 * reports isForget=true with the current value.
 */
package com.view.inputpwd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectPopupWindow extends BasePopupWindow {
    /**
     * Accumulated input; it starts empty and is changed only by the keypad handler.
     */
    private String password = "";
    private TextView describeView, priceView, forgetPwdView;
    private PswView pswView;
    /**
     * Digits needed to finish; with 6, the sixth digit completes the entry.
     */
    private int passwordLength = 6;
    /**
     * Called on every change without a null check, so a null listener fails on the first tap.
     */
    private OnInputListener listener;

    public SelectPopupWindow(
            Activity activity,
            OnInputListener listener) {
        super(activity);
        this.init(activity, null, null, listener);
    }

    public SelectPopupWindow(Activity activity, String describe, String price, OnInputListener listener) {
        super(activity);
        this.init(activity, describe, price, listener);
    }

    private void init(Activity activity, String describe, String price, OnInputListener listener) {
        this.listener = listener;
        // The content view must be set before initViews, which looks up its children by id.
        setContentView(R.layout.layout_popwindow_dialog_input_psw);
        this.initViews(activity, describe, price);
    }

    private void initViews(Activity activity, String describe, String price) {
        describeView = (TextView) findViewById(R.id.describe);
        priceView = (TextView) findViewById(R.id.price);
        forgetPwdView = (TextView) findViewById(R.id.forgetPwd);
        setDescribe(describe);
        setPrice(price);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());

        GridView gridView = (GridView) findViewById(R.id.gridView);
        pswView = (PswView) findViewById(R.id.pswView);
        // An index in these two arrays equals the grid position, and bindKeyboard relies on that:
        // 9 is the empty key, 10 is 0, and 11 is delete.
        String[] values = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "delete"};
        String[] values_eng = new String[]{"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", "delete"};
        List<KeyItem> keys = new ArrayList<>();
        // 12 matches the length of both arrays.
        for (int i = 0; i < 12; i++) {
            KeyItem key = new KeyItem();
            key.setKey(values[i]);
            key.setKeyEng(values_eng[i]);
            keys.add(key);
        }
        gridView.setAdapter(new KeyAdapter(activity, keys, R.layout.item_gridview_keyboard));
        bindKeyboard(gridView, keys, pswView);
    }

    public void setDescribe(String describe) {
        // Only a non-empty value shows the view; an empty one does not hide a line that is already
        // shown.
        if (!TextUtils.isEmpty(describe)) {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(describe);
        }
    }

    public void setPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(price);
        }
    }

    private void bindKeyboard(GridView gridView, List<KeyItem> keys, PswView pswView) {
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // position 9 is the blank key, position 11 the delete key
            if (position == 9) {
                return;
            }
            if (position == 11) {
                // Delete on an empty password leaves it empty but still refreshes PswView and
                // notifies the listener with an empty string.
                if (password.length() > 0) {
                    password = password.substring(0, password.length() - 1);
                }
                pswView.setDatas(password);
                listener.onInput(password, false, false);
            } else {
                // Appends the digit for this position; for example, "12" plus position 4 gives
                // "125".
                password += keys.get(position).getKey();
                pswView.setDatas(password);
                // Only an exact length match finishes: the listener is told isFinish=true and
                // dismiss() is called on the same tap.
                if (password.length() == passwordLength) {
                    listener.onInput(password, true, false);
                    dismiss();
                } else {
                    listener.onInput(password, false, false);
                }
            }
        });
        // Passes the current partial password with isForget=true and leaves the popup open.
        forgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInput(password, false, true);
            }
        });
    }

    class KeyAdapter extends CommonAdapter<KeyItem> {
        public KeyAdapter(Context context, List<KeyItem> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, KeyItem obj, int position) {
            // Each branch sets the delete icon, the background and the label block, so a recycled
            // holder never keeps the previous key's look. INVISIBLE keeps the labels' space in the
            // layout, while GONE removes the icon.
            if (obj.getKey().equals("delete")) {
                holder.findView(R.id.iv_delete).setVisibility(View.VISIBLE);
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else if (TextUtils.isEmpty(obj.getKey())) {
                holder.findView(R.id.iv_delete).setVisibility(View.GONE);
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector_gray));
                holder.findView(R.id.ll_keys).setVisibility(View.INVISIBLE);
            } else {
                holder.findView(R.id.rela_item).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg_selector));
                holder.findView(R.id.iv_delete).setVisibility(View.GONE);
                holder.findView(R.id.ll_keys).setVisibility(View.VISIBLE);
                holder.setText2(R.id.tv_key, obj.getKey());
                holder.setText2(R.id.tv_key_eng, obj.getKeyEng());
            }
        }
    }

    /**
     * isFinish is true only when passwordLength digits are reached, and isForget is true only for
     * the forgot-password link.
     */
    public interface OnInputListener {
        void onInput(String password, boolean isFinish, boolean isForget);
    }
}
