/*
 * Handles the confirm button of the job, school or hobby edit dialog that MineLabelActivity opens.
 * It checks the typed text, writes it into the matching label on the activity and closes the
 * dialog. It then sends all five profile labels to the server through the activity's
 * updateProfile.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.sschat.R;

import unnamed.StringMasker;
import unnamed.ToastUtils;

class LabelEditConfirmListener implements View.OnClickListener {

    /**
     * Owner whose label TextViews are read and written, and whose updateProfile sends the change.
     */
    final MineLabelActivity activity;
    final RxDialogEditSureCancel cancel;
    /**
     * The row that opened the dialog; its id picks which label the text goes into.
     */
    final View clickedView;

    LabelEditConfirmListener(MineLabelActivity activity, RxDialogEditSureCancel cancel, View clickedView) {
        this.activity = activity;
        this.cancel = cancel;
        this.clickedView = clickedView;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed before the check, the comparison and storage, so "  cook " and
        // "cook" count as the same value.
        String str = this.cancel.getEditText().getText().toString().trim();
        if (StringMasker.containsSensitiveWord(str)) {
            // The dialog is not dismissed on this path, so the user can edit the text again.
            ToastUtils.showWarning(this.activity.mContext, "当前输入了敏感词,请重新编辑");

            return;
        }
        switch (this.clickedView.getId()) {
            case R.id.hobby_ll:
                // An unchanged value only closes the dialog, so no request is sent.
                if (this.activity.tvFourDetailHobby.getText().toString().equals(str)) {
                    this.cancel.dismiss();
                    return;
                }
                this.activity.tvFourDetailHobby.setText(str);
                break;
            case R.id.job_ll:
                if (this.activity.tvFourDetailJob.getText().toString().equals(str)) {
                    this.cancel.dismiss();
                    return;
                }
                this.activity.tvFourDetailJob.setText(str);
                break;
            case R.id.school_ll:
                if (this.activity.tvFourDetailSchool.getText().toString().equals(str)) {
                    this.cancel.dismiss();
                    return;
                }
                this.activity.tvFourDetailSchool.setText(str);
                break;
            // Any other id skips the label write but still reaches the dismiss and the request
            // below.
            default:
                break;
        }

        this.cancel.dismiss();
        // All five current label texts are sent, not only the edited one, so the other fields keep
        // the values shown on screen.
        this.activity.updateProfile(this.activity.tvFourDetailJob.getText().toString(), this.activity.tvFourDetailHeight.getText().toString(), this.activity.tvFourDetailConstellation.getText().toString(), this.activity.tvFourDetailSchool.getText().toString(), this.activity.tvFourDetailHobby.getText().toString());
    }
}
