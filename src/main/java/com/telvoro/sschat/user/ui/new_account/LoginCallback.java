/*
 * Handles the password-login response for LoginNewActivity. On success it stores the token and uid
 * and caches the member. A user whose hobby record is marked complete (is_perfect == 1) then goes
 * to the main screen, and any other user goes to profile completion. On error it re-enables the
 * login button, which the activity disabled before sending.
 */
package com.telvoro.sschat.user.ui.new_account;

import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.LoginBean;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.bean.UserMemberBean;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.MemberCache;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

class LoginCallback extends HttpCallback<LoginBean> {
    final LoginNewActivity loginActivity;

    LoginCallback(LoginNewActivity loginNewActivity) {
        this.loginActivity = loginNewActivity;
    }

    @Override
    public void onSuccess(LoginBean data) {
        loginActivity.dismissLoadingDialog();
        UserPrefs.saveLoginInfo(data.getToken(), data.getMember().getUid());
        UserMemberBean userMember = data.getMember();
        MemberCache.save(userMember);
        userMember.setToken(data.getToken());

        UserInfoBean userInfoBean= new UserInfoBean();

        // A null hobby counts as an incomplete profile.
        if (userMember.getHobby() != null && userMember.getHobby().getIs_perfect() == 1) {
            userInfoBean.setUserInfo(data.getMember());

            UserSession.getInstance().saveUserInfo(userInfoBean);

            loginActivity.goToMain();
        } else {
            loginActivity.navigateToPerfectInfo(userMember);
        }
    }

    @Override
    public void onError(ApiException e) {
        loginActivity.dismissLoadingDialog();
        // Undoes the setEnabled(false) done in the tv_login branch, so the user can retry.
        loginActivity.loginButton.setEnabled(true);
        ToastUtils.show(loginActivity.mContext, e.getMessage());
    }
}
