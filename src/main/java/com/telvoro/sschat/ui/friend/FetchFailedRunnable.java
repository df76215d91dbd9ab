/*
 * UI-thread fallback when the member fetch throws: it hides loading and still offers the apply
 * menu.
 */
package com.telvoro.sschat.ui.friend;

class FetchFailedRunnable implements Runnable {
  final FetchMembersTask task;
  FetchFailedRunnable(FetchMembersTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.fragment.dismissLoading();
    task.listener.fragment.showApplyMenu(task.view, task.bean);
  }
}
