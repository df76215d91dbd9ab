package com.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;

/**
 * Dialog with a message with one button.
 */
public class RxDialogSure extends RxDialog {

    public RxDialogSure(Context context) {
        super(context);
        init();
    }

    public RxDialogSure(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        cancelView.setVisibility(View.GONE);
    }

    /** The sure button with its text and listener, held back for the given seconds while it counts down. */
    public void setSure(CharSequence text, int seconds, View.OnClickListener listener) {
        setSureListener(listener);
        sureView.setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                sureView.setText(text + "(" + (left + 999) / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                sureView.setText(text);
                sureView.setEnabled(true);
            }
        }.start();
    }
}
