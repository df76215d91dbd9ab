/*
 * Handles the reply to a request that deletes one judge entry shown in PartyEvaluateActivity: an
 * error toasts the server message; success toasts, removes the entry from the activity's items and
 * then passes it to the adapter's package__2.
 */
package com.telvoro.sschat.ui.home.party;

import com.telvoro.sschat.entity.party.PartyEvaluateBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class PartyEvaluateDeleteCallback extends HttpCallback<Object> {

    final PartyEvaluateActivity activity;
    final PartyEvaluateBean.ActivityJudgeOfBean judgeBean;

    PartyEvaluateDeleteCallback(PartyEvaluateActivity activity, PartyEvaluateBean.ActivityJudgeOfBean judgeBean) {
        this.activity = activity;
        this.judgeBean = judgeBean;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.showSuccess("删除成功");
        activity.items.remove(judgeBean);
        activity.adapter.package__2(judgeBean);
    }
}
