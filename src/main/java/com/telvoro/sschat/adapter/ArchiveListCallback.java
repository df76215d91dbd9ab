/*
 * Handles the reply to an archive lookup made for a CollectAdapter row. A positive id means the
 * archive exists: it then opens ArchivePwdPopup or goes straight to RecordActivity, and anything
 * else ends in a toast.
 */
package com.telvoro.sschat.adapter;

import android.app.Activity;

import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.popup.ArchivePwdPopup;
import com.telvoro.sschat.ui.group.archive.RecordActivity;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class ArchiveListCallback extends HttpCallback<ArchhiveListBean> {
    final CollectAdapter adapter;

    ArchiveListCallback(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ArchhiveListBean bean) {
        if (bean.getId() > 0) {
            // Both pay == 1 and publicX == 1 open the same popup. Only when neither is 1 does
            // RecordActivity open, with mode 3 and an empty string.
            if (bean.getPay() == 1) {
                new ArchivePwdPopup(adapter.getContext(), bean).show();

            } else {
                if (bean.getPublicX() == 1) {
                    new ArchivePwdPopup(adapter.getContext(), bean).show();

                } else {
                    adapter.getContext().startActivity(RecordActivity.createIntent(adapter.getContext(), bean, 3, ""));
                }
            }
        } else {
            // The adapter's context is cast to Activity here and in onError, so it must be an
            // Activity.
            ToastUtils.showToast((Activity) adapter.getContext(), "文档已经不存在");
        }

    }

    @Override
    public void onError(ApiException exception) {
        ToastUtils.showToast((Activity) adapter.getContext(), exception.getMessage());
    }
}
