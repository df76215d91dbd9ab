/*
 * Handles the reply to a request that deletes one judge entry shown in PartyDynamicFragment: an
 * error toasts the server message, and success toasts and takes the entry off the screen.
 */
package com.telvoro.sschat.ui.home.party;

import com.telvoro.sschat.entity.party.PartyEvaluateBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class PartyDynamicDeleteCallback extends HttpCallback<Object> {

    final PartyDynamicFragment fragment;
    final PartyEvaluateBean.ActivityJudgeOfBean judgeBean;

    PartyDynamicDeleteCallback(PartyDynamicFragment fragment, PartyEvaluateBean.ActivityJudgeOfBean judgeBean) {
        this.fragment = fragment;
        this.judgeBean = judgeBean;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showSuccess("删除成功");
        // The entry is removed from both the fragment's items list and its adapter, so the data
        // and the shown rows stay in step.
        fragment.items.remove(judgeBean);
        fragment.adapter.remove(judgeBean);
    }
}
