package com.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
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
}
