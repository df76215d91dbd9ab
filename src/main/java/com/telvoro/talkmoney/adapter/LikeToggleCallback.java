/*
 * Handles the reply to a like toggle sent by LikeToggleClickListener. On success it flips the
 * shared bean's like state, adjusts the count and redraws the holder's praise row; on failure it
 * shows the error message as a toast and leaves the bean unchanged.
 */
package com.telvoro.talkmoney.adapter;

import com.telvoro.talkmoney.R;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class LikeToggleCallback extends HttpCallback<Object> {

    final LikeToggleClickListener listener;

    LikeToggleCallback(LikeToggleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        // The flag is flipped first and the count then follows the new flag: is_like 0 with
        // like_num 5 becomes is_like 1 with like_num 6, and the reverse gives 5 again.
        listener.bean.setIs_like(listener.bean.getIs_like() == 1 ? 0 : 1);
        listener.bean.setLike_num(listener.bean.getIs_like() == 1 ? listener.bean.getLike_num() + 1 : listener.bean.getLike_num() - 1);
        // The count text and icon are redrawn on the holder that was current when the click
        // listener was built.
        listener.holder.class__2(R.id.tv_praise_num, listener.bean.getLike_num() + "");
        listener.holder.setLikeState(listener.bean.getIs_like() == 1);
    }

    @Override
    public void onError(ApiException e) {
        // On error the bean and view keep their old state.
        ToastUtils.show(listener.holder.activity, e.getMessage());
    }
}
