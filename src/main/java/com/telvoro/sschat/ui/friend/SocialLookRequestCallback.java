/*
 * Handles the server reply to a FriendInfoActivity request about a member's SocialBean account.
 * Either way it first hides the loading dialog. An error is shown as a toast. On success it sets
 * is_allow to 1 on the member's look-allow record, if there is one, and opens
 * SocialAccountLookPopup for the account.
 */
package com.telvoro.sschat.ui.friend;

import com.telvoro.sschat.entity.friend.MemberHomeBean;
import com.telvoro.sschat.entity.mine.SocialBean;
import com.telvoro.sschat.popup.SocialAccountLookPopup;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class SocialLookRequestCallback extends HttpCallback<Object> {
  final FriendInfoActivity activity;
  final MemberHomeBean.LookAllowBean lookAllowBean;
  final SocialBean socialBean;

  SocialLookRequestCallback(FriendInfoActivity activity, SocialBean socialAccountBean, MemberHomeBean memberHome) {
    super();
    this.activity = activity;
    // memberHome must not be null; its look-allow object is read once, here.
    this.lookAllowBean = memberHome.getLook_allow();
    this.socialBean = socialAccountBean;
  }

  @Override
  public void onError(ApiException e) {
    activity.dismissLoadingDialog();
    ToastUtils.showToast(activity.mContext, e.getMessage());
  }

  @Override
  public void onSuccess(Object o) {
    activity.dismissLoadingDialog();
    if (lookAllowBean != null) lookAllowBean.setIs_allow(1);
    new SocialAccountLookPopup(activity.mContext, socialBean).show();
  }
}
