/*
 * Handles the server reply to a like toggle on a dynamic post. An error shows the exception
 * message as a toast, and success flips the post's like flag, adjusts its count and refreshes the
 * like count and icon through the holder.
 */
package com.telvoro.sschat.adapter.home;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.DynamicInfoBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class LikeCallback extends HttpCallback<Object> {
    final DynamicListViewHolder holder;
    final DynamicInfoBean bean;

    LikeCallback(DynamicListViewHolder dynamicListViewHolder, DynamicInfoBean dynamicInfoBean) {
        this.holder = dynamicListViewHolder;
        this.bean = dynamicInfoBean;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(holder.activity,e.getMessage());
    }

    @Override
    public void onSuccess(Object o) {
        // The flag is flipped first and the count below reads the new value; for example is_like 0
        // with like_num 5 becomes is_like 1 with like_num 6.
        bean.setIs_like(bean.getIs_like() == 1 ? 0 : 1);
        bean.setLike_num(bean.getIs_like() == 1 ? bean.getLike_num() + 1 : bean.getLike_num() - 1);
        holder.setText(R.id.tv_like_num, "" + bean.getLike_num());
        holder.setLiked(bean.getIs_like() == 1);
    }
}
