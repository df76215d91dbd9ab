/*
 * Click handler for NewsListActivity's channel tag popup: tapping a tag selects the tab at the
 * same position and then closes the popup; long-press, cross and drag events do nothing.
 */
package com.telvoro.sschat.ui.discover.news;

import com.view.tagView.TagView;

class NewsListTabListener implements TagView.OnTagClickListener {

    final NewsListActivity activity;

    NewsListTabListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int position, String text) {
        // The popup is dismissed even when no tab exists at that position.
        if (activity.mTabLayout.getTabAt(position) != null) {
            activity.mTabLayout.getTabAt(position).select();
        }
        activity.channelPopup.dismiss();
    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }

    @Override
    public void onSelectedTagDrag(int position, String text) {

    }
}
