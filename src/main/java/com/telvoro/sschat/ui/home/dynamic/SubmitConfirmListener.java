/*
 * Receives the result of the pay-password check started by AddDynamicActivity.submitData. When
 * that result is true, it opens a password popup showing the amount: priceStr for kind 0, or the
 * "amount" entry in params for the other kinds. Once the password is complete, it stores the
 * password, shows loading and starts the upload or submit path for the current mode.
 */
package com.telvoro.sschat.ui.home.dynamic;

import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;

import unnamed.ToggleListener;

class SubmitConfirmListener implements ToggleListener {
    final AddDynamicActivity activity;
    final String price;

    SubmitConfirmListener(AddDynamicActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onToggled(boolean isChecked) {
        if (isChecked) {
            SelectPopupWindow pswPayPwd = new SelectPopupWindow(activity.mContext,
                    "",
                    (activity.dynamicType == 0 ? this.price : activity.params.get("amount")) + "券",
                    (input, isFinished, isForgetPwd) -> {
                        if (isForgetPwd) {
                            //忘记密码
                            activity.startActivity(ForgetPWDActivity.createIntent(activity.mContext, 1, true));
                            return;
                        }
                        if (isFinished) {
                            // The password key differs by kind, and mode 0 is tagged dynamic_type
                            // 2, while picture and video modes are tagged 1.
                            activity.params.put(activity.dynamicType == 0 ? "pay_password" : "paypwd", input);
                            activity.showLoadingDialog("");
                            if (activity.mode == 0) {
                                activity.params.put("dynamic_type", 2);
                                activity.submitDynamic();
                            } else if (activity.mode == 1) {
                                activity.params.put("dynamic_type", 1);
                                activity.uploadPictures();
                            } else if (activity.mode == 2) {
                                activity.params.put("dynamic_type", 1);
                                activity.uploadVideo();
                            }
                        }
                    });
            pswPayPwd.show();
        }
    }
}
