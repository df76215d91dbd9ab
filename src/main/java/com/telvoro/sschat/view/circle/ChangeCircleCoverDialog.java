/*
 * Bottom action sheet with a change-cover row and a cancel row. Choosing change-cover dismisses
 * the sheet and calls OnChangeCoverListener.onConfirm. Setup matches AddCircleDialog: inflate the
 * layout, anchor a full-width window at the bottom, then bind through
 * ChangeCircleCoverDialog_ViewBinding.
 */
package com.telvoro.sschat.view.circle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoro.sschat.R;

import unnamed.ClickUtils;

public class ChangeCircleCoverDialog extends Dialog {
    private Context context;
    /**
     * Used without a null check for the change-cover row, so pass a non-null listener.
     */
    private OnChangeCoverListener listener;

    public ChangeCircleCoverDialog(Context context, OnChangeCoverListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_change_circle_cover, null, false);
        setContentView(contentView);
        Window window = getWindow();
        // Both variables refer to the same window attributes object, so gravity and size edit one
        // set of parameters.
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // An outside tap closes the sheet and never reaches onConfirm.
        setCanceledOnTouchOutside(true);
        // Binds the two rows in contentView to onClick; it must run after inflation.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.ll_change_cover, R.id.ll_cancel})
    public void onClick(View view) {
        // A click is handled only when ClickUtils.isFastClick() returns true; other taps are
        // dropped.
        if (ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_change_cover:
                    // Dismissal comes first, so the sheet is already closing when onConfirm runs.
                    dismiss();
                    listener.onConfirm();
                    break;
                case R.id.ll_cancel:
                    dismiss();
                    break;

            }
        }
    }

    public interface OnChangeCoverListener {
        void onConfirm();
    }
}
