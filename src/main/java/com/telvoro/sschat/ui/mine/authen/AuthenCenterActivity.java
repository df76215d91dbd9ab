/*
 * Shows the user's verification statuses and lets them start any check that is not yet done.
 * initData reads the cached user info from UserSession, sets each row's label, and attaches this
 * activity as click listener only to rows that can still be acted on; onClick then dispatches by
 * view id. A successful check can arrive three ways: onActivityResult with request code 2,
 * authListener from AuthHelper, or the manual poll in requestBioVerifyResult. Each success updates
 * labels, removes listeners, persists userInfo, sets RESULT_OK and posts "RefreshUserInfo" on
 * EventBus. authListener is rebound on every onResume and AuthHelper is released in onDestroy.
 */
package com.telvoro.sschat.ui.mine.authen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.VerifyBean;
import com.telvoro.sschat.popup.CertificationSuccessPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.message.FriendingActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.view.popup.BindWxPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.CustomApiResult;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AuthHelper;
import unnamed.ClickUtils;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UrlUtil;

public class AuthenCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_auth_01)
    TextView tvAuth01;
    @BindView(R.id.tv_auth_03)
    TextView tvAuth03;
    @BindView(R.id.tv_auth_04)
    TextView tvAuth04;
    @BindView(R.id.auth5)
    TextView auth5;
    /**
     * Clicking this row starts the AuthHelper flow; its listener is removed once is_bio becomes
     * "1".
     */
    @BindView(R.id.ll_certification_zhi)
    LinearLayout shiren;
    @BindView(R.id.ll_certification_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_certification_skills)
    LinearLayout llSkill;

    @BindView(R.id.ll_certification_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_face_auth)
    LinearLayout ll_face_auth;
    @BindView(R.id.tv_face_auth)
    TextView tv_face_auth;
    @BindView(R.id.verification)
    TextView verification;

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar toolbar;
    /**
     * Stays non-null from the first click until the popup is dismissed, so repeated clicks reuse
     * one popup instead of stacking new ones.
     */
    private BindWxPopup wxPopup;

    /**
     * Loaded in initData and changed in place by every success path, so initData must run before
     * any callback that touches it.
     */
    private UserInfoBean userInfo;

    /**
     * Confirming opens FriendingActivity; cancelling only closes the popup.
     */
    private void showCertSuccess(String Message) {
        new CertificationSuccessPopup(mContext, Message, new CertificationSuccessPopup.CertificationListener() {
            @Override
            public void onSure() {
                readyGo(FriendingActivity.class);
            }

            @Override
            public void onCancel() {

            }
        }).showPopupWindow();
    }

    /**
     * The manual result check is offered only while AuthHelper.verifyCount is positive. It is
     * called from initData and on the "ZFBverification" event, and calling it again just replaces
     * the same listener.
     */
    private void showVerifyEntry() {
        if (AuthHelper.verifyCount > 0) {
            verification.setVisibility(View.VISIBLE);
            verification.setOnClickListener(v -> {
                // Returns early unless ClickUtils.isFastClick() is true, so a rapid second tap
                // does not send a second poll.
                if (!ClickUtils.isFastClick()) return;
                requestBioVerifyResult();
            });
        }
    }

    /**
     * The request code comes back in onActivityResult; this class only launches with code 2.
     */
    private void navigateForResult(Class activityClass, int requestCode) {
        startActivityForResult(new Intent(mContext, activityClass), requestCode);
    }

    /**
     * Reads LitePal row id 1 fresh rather than userInfo. The popup opens only when openid or
     * ping_id is empty, so with both set a click does nothing.
     */
    private void showBindWxPopup() {
        UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1);
        if (TextUtils.isEmpty(userInfoBean.getOpenid()) || TextUtils.isEmpty(userInfoBean.getPing_id())) {
            if (wxPopup == null) {
                wxPopup = new BindWxPopup(mContext);
                wxPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        wxPopup = null;
                        // Re-reads the stored row because binding may have changed it while the
                        // popup was open; only ping_id decides the label and whether the row stays
                        // clickable.
                        if (!TextUtils.isEmpty(LitePal.find(UserInfoBean.class, 1).getPing_id())) {
                            tvAuth04.setText("已认证");
                            llWx.setOnClickListener(null);
                        } else {
                            tvAuth04.setText("未认证");
                            llWx.setOnClickListener(AuthenCenterActivity.this);
                        }
                    }
                });
            }
            wxPopup.showPopupWindow();
        }
    }

    /**
     * Fetches the body as a raw string and parses it with a TypeToken into
     * CustomApiResult<VerifyBean>. Data type 0 shows the server message, 1 is success, 2 shows a
     * contact-support toast, and any other value does nothing.
     */
    private void requestBioVerifyResult() {
        showLoadingDialog("");
        EasyHttp.get("member/v1/bio_verify/get_bio_verify_result")
                .execute(new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        dismissLoadingDialog();
                        Type type = new TypeToken<CustomApiResult<VerifyBean>>() {
                        }.getType();
                        CustomApiResult<VerifyBean> resultBean = GsonFactory.newGsonBuilder().create()
                                .fromJson(data, type);
                        if (resultBean.isOk()) {

                            // getData() is dereferenced for each branch, so an OK result must
                            // carry data.
                            if (resultBean.getData().getType() == 0) {
                                ToastUtils.showToast(mContext, resultBean.getMsg());
                            } else if (resultBean.getData().getType() == 1) {
                                ToastUtils.showSuccess(mContext, "您已经通过验证");
                                verification.setVisibility(View.GONE);
                                userInfo.setIs_bio("1");
                                auth5.setText("已认证");
                                shiren.setOnClickListener(null);
                                userInfo.setIdCardAuthen("1");
                                tv_face_auth.setText("已认证");
                                ll_face_auth.setOnClickListener(null);
                                // This path saves through UserSession, while authListener and
                                // onActivityResult save through LitePal saveOrUpdate on row id 1.
                                UserSession.getInstance().saveUserInfo(userInfo);
                                // Sets RESULT_OK so the activity that opened this screen sees a
                                // change when it closes.
                                setResult(RESULT_OK, getIntent());
                                EventBus.getDefault().post("RefreshUserInfo");
                                showCertSuccess((resultBean).getData().getContent());
                            } else if (resultBean.getData().getType() == 2) {
                                ToastUtils.showToast(mContext, "验证失败，请联系客服进行人工验证");
                            }
                        } else {
                            ToastUtils.showToast(mContext, resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Needed before onEventMainThread can receive the "ZFBverification" event.
        registerEventBus();
        userInfo = UserSession.getInstance().getUserInfo();
        // Always labelled verified on open; only request code 1 in onActivityResult changes it to
        // in progress.
        tvAuth01.setText("已认证");

        //实人验证
        if (!TextUtils.isEmpty(userInfo.getIdCardAuthen())) {
            // "1" marks the ID card verified and then checks the bio flag; "2" shows failed and
            // allows retry; any other non-empty value counts as unverified and also offers the
            // manual check. An empty value is unverified but does not call showVerifyEntry.
            switch (userInfo.getIdCardAuthen()) {
                case "1":
                    tv_face_auth.setText("已认证");
                    // Only is_bio equal to "1" counts; null, empty or any other value leaves the
                    // bio row clickable.
                    if (!TextUtils.isEmpty(userInfo.getIs_bio()) && userInfo.getIs_bio().equals("1")) {
                        auth5.setText("已认证");
                        shiren.setOnClickListener(null);
                    } else {
                        auth5.setText("未认证");
                        shiren.setOnClickListener(AuthenCenterActivity.this);
                        showVerifyEntry();
                    }
                    break;
                case "2":
                    tv_face_auth.setText("认证失败");
                    ll_face_auth.setOnClickListener(AuthenCenterActivity.this);
                    break;
                default:
                    tv_face_auth.setText("未认证");
                    ll_face_auth.setOnClickListener(AuthenCenterActivity.this);
                    showVerifyEntry();
                    break;
            }
        } else {
            tv_face_auth.setText("未认证");
            ll_face_auth.setOnClickListener(AuthenCenterActivity.this);
        }


        //技能验证
        if (!TextUtils.isEmpty(userInfo.getSkillAuthen())) {
            // "0" (in progress) and "1" (verified) leave the skill row without a listener; "2",
            // other values and empty all attach one.
            switch (userInfo.getSkillAuthen()) {
                case "0":
                    tvAuth03.setText("认证中");
                    break;
                case "1":
                    tvAuth03.setText("已认证");
                    break;
                case "2":
                    tvAuth03.setText("认证失败");
                    llSkill.setOnClickListener(AuthenCenterActivity.this);
                    break;
                default:
                    tvAuth03.setText("未认证");
                    llSkill.setOnClickListener(AuthenCenterActivity.this);
                    break;
            }
        } else {
            tvAuth03.setText("未认证");
            llSkill.setOnClickListener(AuthenCenterActivity.this);
        }

        // Only ping_id is checked here, whereas showBindWxPopup also requires openid.
        if (!TextUtils.isEmpty(userInfo.getPing_id())) {
            tvAuth04.setText("已认证");
        } else {
            tvAuth04.setText("未认证");
            llWx.setOnClickListener(AuthenCenterActivity.this);
        }

    }

    /**
     * Success mirrors the poll's success branch; neither callback reads the type argument.
     */
    AuthHelper.Listener authListener = new AuthHelper.Listener() {
        @Override
        public void onSuccess(int type, String msg) {
            verification.setVisibility(View.GONE);
            userInfo.setIs_bio("1");
            auth5.setText("已认证");
            shiren.setOnClickListener(null);
            userInfo.setIdCardAuthen("1");
            tv_face_auth.setText("已认证");
            ll_face_auth.setOnClickListener(null);
            userInfo.saveOrUpdate("id = 1");
            setResult(RESULT_OK, getIntent());
            EventBus.getDefault().post("RefreshUserInfo");
            showCertSuccess(msg);
        }

        @Override
        public void onError(int type, String msg) {
            ToastUtils.showToast(mContext, msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_authen);
        setTitle("认证中心");
    }

    @Override
    public void onClick(View v) {
        // Continues only when ClickUtils.isFastClick() returns true. The phone row never gets a
        // listener in this class.
        if (!ClickUtils.isFastClick()) return;
        // Clicks from views not listed here fall through with no effect.
        switch (v.getId()) {

            case R.id.ll_certification_wx:
                showBindWxPopup();
                break;
            case R.id.ll_certification_zhi:
                // Passes authListener along with the H5 base URL with "authen" appended.
                AuthHelper.getInstance(mContext).startAuth(authListener, UrlUtil.getH5Url(mContext) + "authen");
                break;
            case R.id.ll_face_auth:
                navigateForResult(IDCardAuthenActivity.class, 2);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave every row as it was.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Code 1 marks the phone row in progress and code 4 the skill row; both drop the
                // row's listener so it cannot be restarted.
                case 1:
                    tvAuth01.setText("认证中");
                    llPhone.setOnClickListener(null);
                    break;

                case 4:
                    tvAuth03.setText("认证中");
                    llSkill.setOnClickListener(null);
                    break;


                // Code 2 comes from IDCardAuthenActivity and marks the ID card verified locally
                // without querying the server.
                case 2:
                    userInfo.setIdCardAuthen("1");
                    userInfo.saveOrUpdate("id = 1");
                    tv_face_auth.setText("已认证");
                    ll_face_auth.setOnClickListener(null);
                    EventBus.getDefault().post("RefreshUserInfo");
                    ToastUtils.showSuccess(mContext, "认证通过");
                    setResult(RESULT_OK, getIntent());
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy() so the helper drops its hold on this activity's
        // context and listener.
        AuthHelper.getInstance(mContext).release();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Other strings, including the "RefreshUserInfo" this class posts itself, are ignored.
        if ("ZFBverification".equals(event)) {
            showVerifyEntry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebound on every resume so authListener stays attached after the user returns from the
        // external verification flow.
        AuthHelper.getInstance(mContext).bindListener(authListener, "rong://app.example/authen");
    }
}
