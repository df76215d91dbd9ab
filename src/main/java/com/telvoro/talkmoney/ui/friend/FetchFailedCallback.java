/*
 * Runs on the UI thread when the member fetch fails: it closes the loading dialog and still opens
 * the apply menu for that row.
 */
package com.telvoro.talkmoney.ui.friend;

class FetchFailedCallback implements Runnable {

    final MemberCheckTask task;

    FetchFailedCallback(MemberCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.fragment.dismissLoadingDialog();
        task.listener.fragment.showGroupApplyMenu(task.view, task.bean);
    }
}
