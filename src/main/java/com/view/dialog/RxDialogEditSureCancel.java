/*
 * An RxDialog with its input field shown, for asking the user to type a value and then confirm or
 * cancel.
 */
package com.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog with an input field with a cancel and a sure button.
 */
public class RxDialogEditSureCancel extends RxDialog {

    public RxDialogEditSureCancel(Context context) {
        super(context);
        init();
    }

    public RxDialogEditSureCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs after the super constructor, which has already created the field and hidden it.
     */
    private void init() {
        editText.setVisibility(View.VISIBLE);
    }

    public android.widget.EditText getEditText() {
        return editText;
    }
}
