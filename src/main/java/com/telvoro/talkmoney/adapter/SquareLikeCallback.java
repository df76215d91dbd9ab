/*
 * Handles the reply to a square like request sent by SquareLikeClickListener. On success it
 * inverts the bean's like flag, moves the count one step in the new direction and redraws the
 * praise row; on failure it only shows the error message as a toast.
 */
package com.telvoro.talkmoney.adapter;

import com.telvoro.talkmoney.R;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class SquareLikeCallback extends HttpCallback<Object> {

    final SquareLikeClickListener listener;

    SquareLikeCallback(SquareLikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        // Flag first, then count: is_like 1 with like_num 3 becomes is_like 0 with like_num 2.
        listener.bean.setIs_like(listener.bean.getIs_like() == 1 ? 0 : 1);
        listener.bean.setLike_num(listener.bean.getIs_like() == 1 ? listener.bean.getLike_num() + 1 : listener.bean.getLike_num() - 1);
        // The count text and icon are redrawn on the holder captured by the click listener.
        listener.holder.class__2(R.id.tv_praise_num, listener.bean.getLike_num() + "");
        listener.holder.setLikeState(listener.bean.getIs_like() == 1);
    }

    @Override
    public void onError(ApiException e) {
        // The bean keeps its old state on error.
        ToastUtils.show(listener.holder.activity, e.getMessage());
    }
}
