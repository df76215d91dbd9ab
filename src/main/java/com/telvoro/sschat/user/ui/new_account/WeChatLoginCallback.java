/*
 * Links WeChat authorization to the app's own login. WeChatHelper delivers an authorization code
 * to onSuccess, which posts it to wechat/v1/login. The LoginBean reply is handled like
 * LoginCallback's: the token and uid are saved and the member cached, then a completed profile
 * goes to the main screen and any other to profile completion. Unlike LoginCallback, it neither
 * sets the token on the member object nor touches the login button, which this path never
 * disables.
 */
package com.telvoro.sschat.user.ui.new_account;

import androidx.annotation.Nullable;

import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.LoginBean;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.bean.UserMemberBean;
import com.telvoro.sschat.wxapi.WeChatHelper;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.MemberCache;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

class WeChatLoginCallback implements WeChatHelper.WxResultCallback {
    final LoginNewActivity loginActivity;

    WeChatLoginCallback(LoginNewActivity activity) {
        this.loginActivity = activity;

    }

    @Override
    public void onSuccess(String data) {
        loginActivity.showLoadingDialog("");
        // Registered through the activity's addDisposable, the same way the activity registers its
        // own requests.
        loginActivity.addDisposable(EasyHttp.post("wechat/v1/login")
                .params("code", data)
                .execute(new HttpCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean data1) {
                        loginActivity.dismissLoadingDialog();
                        UserPrefs.saveLoginInfo(data1.getToken(), data1.getMember().getUid());
                        UserMemberBean userMember = data1.getMember();
                        MemberCache.save(userMember);
                        UserInfoBean userInfo = new UserInfoBean();
                        // Same completion test as LoginCallback: a null hobby or any is_perfect
                        // other than 1 leads to profile completion.
                        if (userMember.getHobby() != null && userMember.getHobby().getIs_perfect() == 1) {
                            userInfo.setUserInfo(data1.getMember());

                            UserSession.getInstance().saveUserInfo(userInfo);

                            loginActivity.goToMain();
                        } else {
                            loginActivity.navigateToPerfectInfo(userMember);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        loginActivity.dismissLoadingDialog();
                        // Shows the server message and keeps the user on the login screen.
                        ToastUtils.show(loginActivity.mContext, e.getMessage());
                    }
                }));
    }

    @Override
    public void onFailed(int errorCode, @Nullable String message) {
        
    }
}
