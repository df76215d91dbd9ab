/*
 * Handles the reply to an archive lookup that starts from a chat bubble click, and decides what to
 * open. If the archive id is zero or less, a toast is shown and nothing opens. If the archive
 * belongs to the current user, RecordActivity opens directly. For other users' archives, a
 * password popup opens when pay or publicX equals 1, and RecordActivity opens otherwise.
 */
package com.telvoro.sschat.im.widget;

import android.app.Activity;

import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.popup.ArchivePwdPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.group.archive.RecordActivity;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class ArchiveCallback extends HttpCallback<ArchhiveListBean> {
    final ArchivePresenter presenter;

    ArchiveCallback(ArchivePresenter _this) {
        super();
        this.presenter = _this;
    }

    @Override
    public void onSuccess(ArchhiveListBean body) {
        if (body.getId() <= 0) {
            // The context is cast to Activity, so the presenter must sit in an Activity context.
            ToastUtils.show((Activity) presenter.getContext(), "文档已经不存在");
            return;
        }
        if (body.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid())) {
            presenter.getContext().startActivity(RecordActivity.createIntent(presenter.getContext(), body, 3, ""));
        } else {
            if (body.getPay() == 1) {
                new ArchivePwdPopup(presenter.getContext(), body).showPopup();
            } else if (body.getPublicX() == 1) {
                new ArchivePwdPopup(presenter.getContext(), body).showPopup();
            } else {
                presenter.getContext().startActivity(RecordActivity.createIntent(presenter.getContext(), body, 3, ""));
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        // Any API failure is shown to the user as a toast with the exception message.
        ToastUtils.show((Activity) presenter.getContext(), e.getMessage());
    }
}
