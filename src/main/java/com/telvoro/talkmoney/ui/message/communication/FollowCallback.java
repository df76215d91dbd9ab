/*
 * Answers a follow-button request: success inverts the row's follow flag and redraws its button
 * from it, and failure shows the error message as a toast.
 */
package com.telvoro.talkmoney.ui.message.communication;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class FollowCallback extends HttpCallback<Object> {
    final FollowClickListener listener;

    FollowCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        // The reply body is not read, so the new state is just the inverse of the old flag.
        listener.bean.setFollow(!listener.bean.isFollow());
        listener.holder.updateFollowButton(listener.bean.isFollow());
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(listener.holder.getFragment().context, e.getMessage());
    }

}
