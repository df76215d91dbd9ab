/*
 * Receives the delete confirmation popup's buttons; cancelling does nothing. Confirming sends a
 * DELETE with the audio id and type "1", ties it to the activity's disposables and hands the reply
 * to DeleteCallback.
 */
package com.telvoro.sschat.ui.home.learn;

import com.telvoro.sschat.popup.SureCancelPopup;
import com.zhouyou.http.EasyHttp;

import unnamed.CallbackDeleteRequest;
import unnamed.HttpRequest;

class DeleteConfirmListener implements SureCancelPopup.SureCancelListener {
    final MenuItemListener menuItemListener;

    DeleteConfirmListener(MenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSure() {
        HttpRequest request = EasyHttp.delete("study/v2/creation/delete");
        request.params("id", this.menuItemListener.titleBarListener.activity.audioId);
        request.params("type","1");
        this.menuItemListener.titleBarListener.activity.addDisposable(((CallbackDeleteRequest)request).execute(new DeleteCallback(this)));
    }
}
