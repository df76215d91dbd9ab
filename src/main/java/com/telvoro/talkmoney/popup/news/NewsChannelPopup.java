/*
 * Shows a popup of tags, one per NewsDataBean name in list order, and hands tag clicks to the
 * caller's listener. The layout comes from onCreateContentView, and the show and dismiss
 * animations both come from class__2, with true and false.
 */
package com.telvoro.talkmoney.popup.news;

import android.view.View;
import android.view.animation.Animation;

import com.base.BaseActivity;
import com.view.tagView.TagContainerLayout;
import com.view.tagView.TagView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.news.NewsDataBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class NewsChannelPopup extends BasePopupWindow {
    TagContainerLayout tagLayout;

    public NewsChannelPopup(BaseActivity aty, List<NewsDataBean> beans, TagView.OnTagClickListener onTagClickListener) {
        super(aty);
        c(true);
        tagLayout = (TagContainerLayout) findViewById(R.id.tagContainerLayout);
        List<String> tags = new ArrayList<>();
        // Tags are added in bean order, so the position a listener receives indexes the same beans
        // list; an empty list gives an empty tag area.
        for (NewsDataBean b : beans) {
            tags.add(b.getName());
        }
        tagLayout.setTags(tags);
        tagLayout.setOnTagClickListener(onTagClickListener);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.popup_news_channel);

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}
