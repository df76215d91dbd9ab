/*
 * Routes the title bar's back action through the activity's handleBack, so the learning-task check
 * applies to both exits, and builds a fresh more menu on each tap of the right button.
 */
package com.telvoro.sschat.ui.home.learn;

import android.view.View;

import com.bean.MenuBean;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.milelia.MemusPopup2;
import com.telvoro.sschat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar handler. ACTION_LEFT_TEXT is back and ACTION_RIGHT_BUTTON opens the more menu.
 */
class TitleBarClickListener implements CommonTitleBar.OnTitleBarListener {
    final VoicePlayActivity activity;

    TitleBarClickListener(VoicePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view, int action, String title) {
        if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
            activity.handleBack();
        }else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON){
            final List<MenuBean> list = new ArrayList<>();
            // Rebuilt on every tap, so the favourite entry reflects the current is_collect value
            // and the report or delete entry follows isOwner, which stays false until bindDetail
            // runs.
            final boolean collect = activity.detail.getAudio().getIs_collect() == 1;
            if (collect) list.add(new MenuBean(R.drawable.icon_favorites_pressed,"取消收藏",0));
            else list.add(new MenuBean(R.drawable.icon_favorites_default,"收藏",0));
            if (!activity.isOwner)
                list.add(new MenuBean(R.drawable.chwl_more_jubao,"举报",1));
            else
                list.add(new MenuBean(R.drawable.chwl_more_delete,"删除",2));

            final MemusPopup2 memusPopup = new MemusPopup2(activity.mContext, list);
            memusPopup.showAtView(view);
            // The collect flag snapshot travels with the list so the reply handler knows which way
            // the toggle went.
            memusPopup.setItemClickListener(new MenuItemListener(this, list, collect));
        }
    }
}
