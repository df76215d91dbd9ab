/*
 * Stores a tag picked in LearnTagPopup into PublishMediaActivity: its id into tagId for publishing
 * and its name into tvTag for display.
 */
package com.telvoro.sschat.ui.home.learn;

import com.telvoro.sschat.entity.article.LearnTagBean;
import com.telvoro.sschat.popup.LearnTagPopup;

class TagSelectListener implements LearnTagPopup.OnTagSelectListener {
    final PublishMediaActivity activity;

    TagSelectListener(PublishMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(LearnTagBean learnTagBean) {
        activity.tagId = learnTagBean.getId();
        activity.tvTag.setText(learnTagBean.getName());
    }
}
