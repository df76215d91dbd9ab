/*
 * Reports the outcome of the collect request sent from the title-bar menu. Errors and successes
 * become toasts on the activity's context. On success the audio's is_collect flag is flipped,
 * based on the state captured when the menu was built.
 */
package com.telvoro.sschat.ui.home.learn;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class CollectCallback extends HttpCallback<Object> {
    final MenuItemListener menuItemListener;

    CollectCallback(MenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showError(this.menuItemListener.titleBarListener.activity.mContext, e.getMessage());
    }

    @Override
    public void onSuccess(Object data) {
        if (this.menuItemListener.isCollected){
            ToastUtils.showSuccess(this.menuItemListener.titleBarListener.activity.mContext,"取消收藏成功");
        }else {
            ToastUtils.showSuccess(this.menuItemListener.titleBarListener.activity.mContext,"收藏成功");
        }
        // isCollected is the state before the request, so 1 becomes 0 and 0 becomes 1; the next
        // menu build reads this flag.
        this.menuItemListener.titleBarListener.activity.detail.getAudio().setIs_collect(!this.menuItemListener.isCollected ? 1 : 0);
    }
}
