/*
 * Handles the reply to a square post's like request in the same way as the friend-moment case. An
 * error becomes a toast; a success flips is_like, shifts like_num by one, and refreshes the count
 * and icon on the holder.
 */
package com.telvoro.sschat.adapter;

import com.telvoro.sschat.R;

import unnamed.ToastUtils;
import unnamed.HttpCallback;
import unnamed.ApiException;

class SquareLikeCallback extends HttpCallback<Object> {

    final SquareLikeClickListener clickListener;

    SquareLikeCallback(SquareLikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showToast(clickListener.holder.activity, e.getMessage());
    }

    @Override
    public void onSuccess(Object o) {
        // For example, is_like 1 with like_num 3 becomes is_like 0 with like_num 2, because the
        // new state decides whether the count goes up or down.
        clickListener.dynamicInfo.setIs_like(clickListener.dynamicInfo.getIs_like() == 1 ? 0 : 1);
        clickListener.dynamicInfo.setLike_num(clickListener.dynamicInfo.getIs_like() == 1 ? clickListener.dynamicInfo.getLike_num() + 1 : clickListener.dynamicInfo.getLike_num() - 1);
        clickListener.holder.setText(R.id.tv_praise_num, "" + clickListener.dynamicInfo.getLike_num());
        boolean isLiked = clickListener.dynamicInfo.getIs_like() == 1;
        clickListener.holder.updateLikeState(isLiked);

    }

}
