/*
 * Confirm handler for the moment-delete dialog: on click it dismisses the dialog first, then calls
 * deleteMoment on the detail activity that created it.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.view.View;

import com.view.dialog.RxDialogSureCancel;

class DeleteConfirmListener implements View.OnClickListener {
    final CircleDetailActivity activity;
    final RxDialogSureCancel dialog;

    DeleteConfirmListener(CircleDetailActivity activity, RxDialogSureCancel dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.deleteMoment();
    }
}
