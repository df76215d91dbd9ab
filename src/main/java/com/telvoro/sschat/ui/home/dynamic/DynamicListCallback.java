/*
 * Handles the topic list response by wrapping the topics in a new RecommendData on the fragment.
 * On the first load only, it clears firstLoad and calls loadData2; errors are ignored.
 */
package com.telvoro.sschat.ui.home.dynamic;

import com.telvoro.sschat.entity.home.TopicBean;

import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;

class DynamicListCallback extends HttpCallback<List<TopicBean>> {

    DynamicListFragment fragment;

    @Override
    public void onSuccess(List<TopicBean> data) {

        fragment.recommendData = fragment.new RecommendData();
        fragment.recommendData.setData(data);

        if (fragment.firstLoad) {

            fragment.firstLoad = false;
            fragment.loadData2();
        }
    }

    @Override
    public void onError(ApiException err) {
    }
}
