/*
 * Acts on a tap in the title-bar more menu, dispatching on each MenuBean's id rather than its list
 * position. Id 0 posts a collect request handled by CollectCallback, id 1 opens the complaint
 * screen for this audio, and id 2 asks for confirmation before DeleteConfirmListener deletes it.
 * TitleBarClickListener captures the menu list and the collect state when it builds the menu.
 */
package com.telvoro.sschat.ui.home.learn;

import com.bean.MenuBean;
import com.milelia.MemusPopup2;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.ui.friend.ComplaintActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import unnamed.HttpRequest;
import unnamed.PostRequest;

class MenuItemListener implements MemusPopup2.OnMenuItemClickListener {
    final TitleBarClickListener titleBarListener;
    final List items;
    /**
     * Collect state when the menu was built; CollectCallback reads it to pick the toast and the
     * new flag value.
     */
    final boolean isCollected;

    MenuItemListener(TitleBarClickListener titleBarClickListener, List items, boolean isCollected) {
        this.titleBarListener = titleBarClickListener;
        this.items = items;
        this.isCollected = isCollected;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the same list the popup was built from, so the id decides the
        // action whatever order the entries have.
        final MenuBean menuBean = (MenuBean) this.items.get(position);
        switch (menuBean.getId()){
            case 0://收藏
                // The same endpoint is posted for both directions; which way it went is read from
                // isCollected only when the reply arrives.
                HttpRequest request = EasyHttp.post("study/v2/creation/collect");
                request.params("id", this.titleBarListener.activity.audioId);
                request.params("type","1");
                this.titleBarListener.activity.addDisposable(((PostRequest)request).execute(new CollectCallback(this)));
                break;
            case 1://举报
                this.titleBarListener.activity.startActivity(ComplaintActivity.createIntent(this.titleBarListener.activity.mContext, this.titleBarListener.activity.audioId, 5));
                break;
            case 2://删除
                SureCancelPopup popup = new SureCancelPopup(this.titleBarListener.activity.mContext, new DeleteConfirmListener(this));
                popup.setTitleText("提示");
                popup.setContentText("确定删除该音频吗?");
                popup.setSureText("删除");
                popup.show();
                break;
        }
    }
}
