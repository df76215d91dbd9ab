/*
 * Performs the more-menu action chosen by the tapped entry's MenuBean id. Id 0 sends the collect
 * request, whose outcome CollectCallback handles. Id 1 opens ComplaintActivity through
 * RxActivityResult and shows a toast when it returns RESULT_OK. Id 2 asks for confirmation before
 * DeleteConfirmListener deletes the article. All requests go through the activity's addDisposable.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.app.Activity;

import com.bean.MenuBean;
import com.milelia.MemusPopup2;
import com.telvoro.talkmoney.popup.SureCancelPopup;
import com.telvoro.talkmoney.ui.friend.ComplaintActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import rx_activity_result2.RxActivityResult;

import unnamed.ToastUtils;

class MoreMenuItemListener implements MemusPopup2.OnMenuItemClickListener {

    final MoreMenuClickListener clickListener;
    final List menuList;
    final boolean isCollected;

    MoreMenuItemListener(final MoreMenuClickListener clickListener, final List menuList, final boolean isCollected) {
        this.clickListener = clickListener;
        this.menuList = menuList;
        this.isCollected = isCollected;
    }

    @Override
    public void onItemClick(int position) {
        // The entry is looked up by position, but the action is chosen by its id, so the menu
        // order can change freely.
        MenuBean item = (MenuBean) menuList.get(position);
        switch (item.getId()) {
            case 0:
                //收藏/取消收藏
                clickListener.activity.addDisposable(EasyHttp.post("study/v2/creation/collect")
                .addParam("id", clickListener.activity.articleId)
                .addParam("type", "0")
                .execute(new CollectCallback(this)));
                break;
            case 1:
                //举报
                clickListener.activity.addDisposable(RxActivityResult.on(clickListener.activity.mContext).startIntent(ComplaintActivity.getStartIntent(clickListener.activity.mContext, clickListener.activity.articleId, 4))
                .subscribe(result -> {
                    // Only a RESULT_OK result from the complaint screen produces the
                    // acknowledgement toast.
                    if (result.resultCode() == Activity.RESULT_OK) {
                        ToastUtils.showSuccess(clickListener.activity.mContext, "您的举报我们已收到，我们会及时跟进处理");
                    }
                }));
                break;
            case 2:
                //删除
                SureCancelPopup sureCancelPopup = new SureCancelPopup(clickListener.activity.mContext, new DeleteConfirmListener(this));
                sureCancelPopup.setTitleText("提示");
                sureCancelPopup.setContentText("确定删除该文章吗?");
                sureCancelPopup.setConfirmText("删除");
                sureCancelPopup.showPopup();
                break;
        }
    }
}
