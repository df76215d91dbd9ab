/*
 * Runs after the delete confirmation popup is confirmed. It sends a delete request with the
 * article id and type "0", registers it with the activity's addDisposable and hands the result to
 * DeleteCallback; cancelling does nothing.
 */
package com.telvoro.talkmoney.ui.home.learn;

import com.telvoro.talkmoney.popup.SureCancelPopup;
import com.zhouyou.http.EasyHttp;

class DeleteConfirmListener implements SureCancelPopup.SureCancelCallback {

    final MoreMenuItemListener itemListener;

    DeleteConfirmListener(MoreMenuItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void onSure() {
        itemListener.clickListener.activity.addDisposable(EasyHttp.delete("study/v2/creation/delete")
                .addParam("id", itemListener.clickListener.activity.articleId)
                .addParam("type", "0")
                .execute(new DeleteCallback(this)));
    }

    public void onCancel() {
    }
}
