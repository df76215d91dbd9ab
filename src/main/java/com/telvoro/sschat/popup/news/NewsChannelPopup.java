/*
 * Shows news channel names as clickable tags in a popup. The constructor inflates the layout,
 * copies each channel bean's name into a string list, and hands that list and the caller's click
 * listener to the tag container. The show and dismiss animations are each built from a new config
 * set to the default type and then cast to the factory's builder.
 */
package com.telvoro.sschat.popup.news;

import android.view.animation.Animation;

import com.base.BaseActivity;
import com.view.tagView.TagContainerLayout;
import com.view.tagView.TagView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.news.NewsDataBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class NewsChannelPopup extends BasePopupWindow {
    TagContainerLayout tagContainerLayout;

    public NewsChannelPopup(BaseActivity context, List<NewsDataBean> newsChannelList, TagView.OnTagClickListener onTagClickListener) {
        super(context);
        setContentView(R.layout.popup_news_channel);
        d(true);

        tagContainerLayout = (TagContainerLayout) findViewById(R.id.tagContainerLayout);
        // Tags follow the order of newsChannelList, one per bean, so an empty list gives an empty
        // container.
        List<String> channelList = new ArrayList<>();
        for (NewsDataBean newsDataBean : newsChannelList) {
            channelList.add(newsDataBean.getName());
        }
        tagContainerLayout.setTags(channelList);
        tagContainerLayout.setOnTagClickListener(onTagClickListener);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig animationConfig = AnimationFactory.create();
        animationConfig.setType(AnimationType.DEFAULT);
        // The cast only works if the object from AnimationFactory.create() is a Builder; any other
        // type throws ClassCastException here.
        AnimationFactory.Builder animationPair = (AnimationFactory.Builder) animationConfig;
        return animationPair.getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig animationConfig = AnimationFactory.create();
        animationConfig.setType(AnimationType.DEFAULT);
        AnimationFactory.Builder animationPair = (AnimationFactory.Builder) animationConfig;
        return animationPair.getDismissAnimation();
    }
}
