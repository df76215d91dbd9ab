/*
 * Handles a popup choice for one archive entry by asking for delete confirmation, whichever option
 * was picked. On confirm, the entry is removed from both the adapter and the activity's archives
 * list so the two stay in step, and the dialog is then closed.
 */
package com.telvoro.sschat.ui.group.archive;

import android.widget.TextView;

import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.entity.group.ArchiveBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;

class RecordDeleteOptionListener implements SingleSelectionPopup.SelectionListener<String> {
    final RecordActivity activity;
    final ArchiveBean bean;

    RecordDeleteOptionListener(RecordActivity activity, ArchiveBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onItemClick(String option, int index) {
        RxDialogSureCancel dialog = new RxDialogSureCancel(activity.mContext);
        dialog.setContent("确定删除这条消息吗？");
        dialog.setSureListener(v -> {
            activity.adapter.removeItem(bean);
            activity.archives.remove(bean);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void bindItem(TextView textView, String option) {
        textView.setText(option);
    }
}
