/*
 * Opens the article's more menu from the title bar, but only once articleDetail is loaded. It
 * builds two entries: collect or uncollect from is_collect, then report for another author's
 * article or delete for one's own. MoreMenuItemListener receives the entries and the collect
 * state.
 */
package com.telvoro.talkmoney.ui.home.learn;

import android.view.View;

import com.bean.MenuBean;
import com.milelia.MemusPopup2;
import com.telvoro.talkmoney.R;

import java.util.ArrayList;
import java.util.List;

class MoreMenuClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    MoreMenuClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.articleDetail == null) {
            return;
        }

        boolean isCollected;
        List<MenuBean> menuList;
        menuList = new ArrayList<>();
        isCollected = activity.articleDetail.getArticle().getIs_collect() == 1;
        // The MenuBean ids 0, 1 and 2 are what MoreMenuItemListener switches on, not the entry
        // positions.
        if (isCollected) {
            menuList.add(new MenuBean(R.drawable.icon_favorites_pressed, "取消收藏", 0));
        } else {
            menuList.add(new MenuBean(R.drawable.icon_favorites_default, "收藏", 0));
        }

        if (!activity.isSelf) {
            menuList.add(new MenuBean(R.drawable.chwl_more_jubao, "举报", 1));
        } else {
            menuList.add(new MenuBean(R.drawable.chwl_more_delete, "删除", 2));
        }

        MemusPopup2 memusPopup = new MemusPopup2(activity.mContext, menuList);
        memusPopup.showPopup(view);
        memusPopup.setOnMenuItemClickListener(new MoreMenuItemListener(this, menuList, isCollected));
    }
}
