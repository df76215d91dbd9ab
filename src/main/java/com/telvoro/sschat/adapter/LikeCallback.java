/*
 * Handles the server's reply to the friend-moment like toggle. On error, it shows the server's
 * message as a toast in the holder's activity. On success, it flips is_like, moves like_num by one
 * in the bean, and redraws the count and icon on the holder. The bean changes only after a
 * success, so a failed request leaves both the row and the bean as they were.
 */
package com.telvoro.sschat.adapter;

import com.telvoro.sschat.R;

import unnamed.ToastUtils;
import unnamed.HttpCallback;
import unnamed.ApiException;

class LikeCallback extends HttpCallback<Object> {

    final LikeClickListener clickListener;

    LikeCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showToast(clickListener.holder.activity, e.getMessage());
    }

    @Override
    public void onSuccess(Object o) {
        // is_like is flipped first, and then the count moves toward the new state. For example,
        // is_like 0 with like_num 4 becomes is_like 1 with like_num 5, and the next success
        // returns it to 0 and 4.
        clickListener.dynamicInfo.setIs_like(clickListener.dynamicInfo.getIs_like() == 1 ? 0 : 1);
        clickListener.dynamicInfo.setLike_num(clickListener.dynamicInfo.getIs_like() == 1 ? clickListener.dynamicInfo.getLike_num() + 1 : clickListener.dynamicInfo.getLike_num() - 1);
        clickListener.holder.setText(R.id.tv_praise_num, "" + clickListener.dynamicInfo.getLike_num());
        boolean isLiked = clickListener.dynamicInfo.getIs_like() == 1;
        clickListener.holder.updateLikeState(isLiked);
    }

}
