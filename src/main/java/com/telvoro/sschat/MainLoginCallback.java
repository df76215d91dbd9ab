/*
 * Receives an EMCallBack result for MainActivity. Success and error run the same steps: hide the
 * loading dialog, close any open token error dialog, then call AppHolder's finishAll.
 */
package com.telvoro.sschat;

import com.hyphenate.EMCallBack;

import unnamed.AppHolder;

class MainLoginCallback implements EMCallBack {
    final MainActivity mainActivity;

    MainLoginCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess() {
        mainActivity.dismissLoadingDialog();
        // The null check lets this run when no token error dialog is open. Clearing the field
        // keeps a later callback from dismissing the same dialog again.
        if (mainActivity.tokenErrorDialog != null) {
            mainActivity.tokenErrorDialog.dismiss();
            mainActivity.tokenErrorDialog = null;
        }
        AppHolder.get().finishAll();
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {
        mainActivity.dismissLoadingDialog();
        if (mainActivity.tokenErrorDialog != null) {
            mainActivity.tokenErrorDialog.dismiss();
            mainActivity.tokenErrorDialog = null;
        }
        AppHolder.get().finishAll();
    }
}
