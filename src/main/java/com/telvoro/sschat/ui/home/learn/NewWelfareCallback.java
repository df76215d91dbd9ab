/*
 * Handles a welfare request made from the article detail screen: on success it shows the server's
 * message and marks the activity's result as OK for its caller.
 */
package com.telvoro.sschat.ui.home.learn;

import android.app.Activity;

import com.telvoro.sschat.entity.mine.NewWelfareBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class NewWelfareCallback extends HttpCallback<NewWelfareBean> {

    final ArticleDetailActivity activity;

    NewWelfareCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NewWelfareBean data) {
        ToastUtils.showToast(activity.mContext, data.getMsg());
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onError(ApiException e) {

    }
}
