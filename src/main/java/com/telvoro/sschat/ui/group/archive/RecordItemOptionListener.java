/*
 * Carries out the option chosen for one archive entry in RecordActivity. Index 0 shows the input
 * menu with operation 0, and index 1 fills the move popup with a nested listener. Indexes 2 and 3
 * move the selected entry up or down, and index 4 deletes bean after confirmation. The moves work
 * on activity.selectedPosition, while delete works on the bean given to the constructor.
 */
package com.telvoro.sschat.ui.group.archive;

import android.view.View;
import android.widget.TextView;

import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.entity.group.ArchiveBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;

import java.util.Collections;

import unnamed.ToastUtils;

class RecordItemOptionListener implements SingleSelectionPopup.SelectionListener<String> {
    final RecordActivity activity;
    final ArchiveBean bean;

    RecordItemOptionListener(RecordActivity activity, ArchiveBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onItemClick(String option, int index) {
        if (index == 0) {
            // operation is set before the input menu is made visible; the move choices below set 1
            // instead.
            activity.operation = 0;
            activity.inputMenu.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            // Both move choices set operation 1 and then show the input menu. Choice 1 also
            // increments selectedPosition by one first.
            activity.movePopup.setItems(activity.moveOptions, new SingleSelectionPopup.SelectionListener<String>() {
                @Override
                public void onItemClick(String option, int index) {
                    if (index == 0) {
                        activity.operation = 1;
                    } else if (index == 1) {
                        activity.operation = 1;
                        activity.selectedPosition++;
                    }
                    activity.inputMenu.setVisibility(View.VISIBLE);
                }

                @Override
                public void bindItem(TextView textView, String option) {
                    textView.setText(option);
                }
            });

        } else if (index == 2) {// 上移
            // Position 0 is the top row, so there is nothing to swap with; a warning is shown and
            // nothing moves.
            if (activity.selectedPosition == 0) {
                ToastUtils.showWarning(activity.mContext, "已经是最上面一条了");
                return;
            }
            // archives and the adapter must be moved together so the list and its data stay in the
            // same order.
            Collections.swap(activity.archives, activity.selectedPosition, activity.selectedPosition - 1);
            // For example, with selectedPosition 3, the entries at 3 and 2 swap in archives and
            // the adapter animates row 3 to position 2.
            activity.adapter.notifyItemMoved(activity.selectedPosition, activity.selectedPosition - 1);
        } else if (index == 3) {// 下移
            // The bottom limit comes from the adapter's last position rather than from the size of
            // archives.
            if (activity.selectedPosition == activity.adapter.getLastPosition()) {
                ToastUtils.showWarning(activity.mContext, "已经是最下面一条了");
                return;
            }
            Collections.swap(activity.archives, activity.selectedPosition, activity.selectedPosition + 1);
            activity.adapter.notifyItemMoved(activity.selectedPosition, activity.selectedPosition + 1);
        } else if (index == 4) {
            RxDialogSureCancel dialog = new RxDialogSureCancel(activity.mContext);
            dialog.setContent("确定删除这条消息吗？");
            dialog.setSureListener(v -> {
                // Removed from both the adapter and archives to keep them in step.
                activity.adapter.removeItem(bean);
                activity.archives.remove(bean);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    @Override
    public void bindItem(TextView textView, String option) {
        textView.setText(option);
    }
}
