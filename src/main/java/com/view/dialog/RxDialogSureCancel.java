package com.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog with a message with a cancel and a sure button.
 */
public class RxDialogSureCancel extends RxDialog {

    public RxDialogSureCancel(Context context) {
        super(context);
    }

    public RxDialogSureCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
