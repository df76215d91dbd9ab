/*
 * Bottom-anchored action sheet with take-picture, select-photo and cancel rows; the first two are
 * reported to an OnAddCircleListener. onCreate inflates the layout and stretches the window to
 * full width at the bottom. It then lets ButterKnife wire the rows to onClick through
 * AddCircleDialog_ViewBinding. Each handled click dismisses the sheet before any callback runs.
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

public class AddCircleDialog extends Dialog {

    private Context context;
    /**
     * onClick calls this without a null check, so it must be non-null for the picture and photo
     * rows.
     */
    private OnAddCircleListener listener;

    public AddCircleDialog(Context context, OnAddCircleListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_circle, null, false);
        setContentView(contentView);
        Window window = getWindow();
        // Both variables refer to the object getAttributes returns, so the gravity and size set
        // below land in the same window parameters.
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Tapping outside closes the sheet without calling the listener.
        setCanceledOnTouchOutside(true);

        // Attaches onClick to the three rows found in contentView; the binding throws if any id is
        // missing.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.ll_take_picture, R.id.ll_select_photo, R.id.ll_cancel})
    public void onClick(View view) {
        // A click is handled only when ClickUtils.isFastClick() returns true; otherwise the tap
        // does nothing.
        if (ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_take_picture:
                    // The sheet is dismissed before the listener runs, so it is already closing
                    // when the callback acts.
                    dismiss();
                    listener.onTakePicture();

                    break;
                case R.id.ll_select_photo:
                    dismiss();
                    listener.onSelectPhoto();
                    break;
                case R.id.ll_cancel:
                    dismiss();
                    break;

            }
        }
    }

    public interface OnAddCircleListener {
        void onTakePicture();

        void onSelectPhoto();
    }

}
