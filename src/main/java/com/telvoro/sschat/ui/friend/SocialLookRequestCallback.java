package com.telvoro.sschat.ui.friend;

import com.telvoro.sschat.entity.friend.MemberHomeBean;
import com.telvoro.sschat.entity.mine.SocialBean;
import com.telvoro.sschat.popup.SocialAccountLookPopup;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * Both outcomes dismiss the loading dialog first. On success the account is marked viewable and
 * shown.
 */
class SocialLookRequestCallback extends HttpCallback<Object> {
  final SocialLookHolder holder;
  final MemberHomeBean.LookAllowBean lookAllowBean;
  final SocialBean socialBean;

  SocialLookRequestCallback(SocialLookHolder holder, MemberHomeBean.LookAllowBean jsonBean,
      SocialBean socialAccountBean) {
    super();
    this.holder = holder;
    this.lookAllowBean = jsonBean;
    this.socialBean = socialAccountBean;
  }

  @Override
  public void onError(ApiException e) {
    holder.outer.activity.dismissLoadingDialog();
    ToastUtils.showToast(holder.outer.activity.mContext, e.getMessage());
  }

  @Override
  public void onSuccess(Object o) {
    holder.outer.activity.dismissLoadingDialog();
    // The bean passed in is changed in place, so its owner sees the granted state.
    lookAllowBean.setIs_allow(1);
    new SocialAccountLookPopup(holder.outer.activity.mContext, socialBean).show();
  }
}
