/*
 * Handles the result of the more menu's collect request. The success toast and the new is_collect
 * value both follow the isCollected flag captured when the menu opened, and failures show the
 * server's message.
 */
package com.telvoro.talkmoney.ui.home.learn;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class CollectCallback extends HttpCallback<Object> {

    final MoreMenuItemListener itemListener;

    CollectCallback(MoreMenuItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void onSuccess(Object data) {
        if(itemListener.isCollected) {
            ToastUtils.showSuccess(itemListener.clickListener.activity.mContext, "取消收藏成功");
        } else {
            ToastUtils.showSuccess(itemListener.clickListener.activity.mContext, "收藏成功");
        }

        // Writes the opposite of the captured state, so the next menu opening shows the matching
        // collect entry.
        itemListener.clickListener.activity.articleDetail.getArticle().setIs_collect(itemListener.isCollected ? 0 : 1);
    }

    public void onError(ApiException e) {
        ToastUtils.showToast(itemListener.clickListener.activity.mContext, e.getMessage());
    }
}
