/*
 * Hosts the settings menu: one click handler opens each sub-screen, and logout runs through
 * UserSession with a LogoutCallback that returns to the splash screen. A three-second long press
 * on the test image opens a code prompt. The right code stores a per-user flag and then opens a
 * dialog that changes AppUrls.baseUrl and logs out again with MySettingCallback. The handler
 * created in initData drives the long press and is cleared in onDestroy, so no pending callback
 * runs after the screen is gone.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.SplashActivity;
import com.telvoro.sschat.singleton.UserSession;

import unnamed.AppHolder;
import unnamed.LongPressHelper;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.test)
    ImageView test;

    /**
     * Created in initData and handed to LongPressHelper; onDestroy removes everything posted to
     * it.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        setTitle("我的设置");
    }

    @Override
    protected void initData() {
        handler = new Handler();
        // Holding the test image for three seconds opens the developer unlock dialog.
        LongPressHelper.attachLongPress(handler, test, 3000, v -> {
            showUnlockDialog();
            return true;
        });
    }

    private void showUnlockDialog() {
        final RxDialogEditSureCancel cancel = new RxDialogEditSureCancel(this,false,null);
        cancel.setTitle("非开发人员请取消");
        cancel.getEditText().setHint("请输入解锁密码");
        cancel.getSureView().setOnClickListener(v -> {
            // An empty entry and a wrong code each only show a toast and leave the prompt open, so
            // the user can try again.
            String password = cancel.getEditText().getText().toString();
            if (TextUtils.isEmpty(password)){
                ToastUtils.showToast(mContext,"请输入解锁密码！");
            }else if (password.equals("301302")){
                // The flag key ends with the current user's uid, so it applies only to the account
                // that is signed in; reading getUid here needs a logged-in user.
                UserPrefs.putPreference(mContext,"IS_CAN_DELETE_COMMENT" + UserSession.getInstance().getUserInfo().getUid(),Boolean.TRUE);
                cancel.dismiss();
                // The prompt is dismissed before the domain dialog opens, so only one of the two
                // dialogs is shown at a time.
                showDomainDialog();
            }else {
                ToastUtils.showToast(mContext,"解锁密码错误！");
            }
        });
        cancel.getCancelView().setOnClickListener(v -> cancel.dismiss());
        cancel.show();
    }

    @Override
    protected void onDestroy() {
        if (handler != null){
            // Passing null removes every pending callback and message, including a long-press
            // timer that is still waiting.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_account, R.id.rl_forward_setting, R.id.rl_new_message, R.id.rl_no_bother, R.id.rl_privacy, R.id.rl_general, R.id.rl_cache, R.id.rl_feedback, R.id.tv_logout,R.id.ll_setting_about})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_account:
                startActivity(AccountSafeActivity.class);
                break;

            case R.id.rl_forward_setting:
                startActivity(ForwardSettingActivity.class);
                break;
            case R.id.ll_setting_about:
                startActivity(new Intent(mContext,AboutActivity.class));
                break;
            case R.id.rl_new_message:
                startActivity(NewMsgRemindActivity.class);
                break;
            case R.id.rl_no_bother:
                startActivity(NoBotherActivity.class);
                break;
            case R.id.rl_privacy:
                startActivity(PrivacyActivity.class);
                break;
            case R.id.rl_general:
                startActivity(GeneralActivity.class);
                break;
            case R.id.rl_cache:
                startActivity(ClearCacheActivity.class);
                break;
            case R.id.rl_feedback:
                // The thank-you toast appears only when FeedbackActivity finishes with RESULT_OK;
                // a cancelled feedback shows nothing.
                startActivityForResult(FeedbackActivity.class, (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        ToastUtils.showLong(mContext, "感谢您的反馈，我们会及时跟进处理！");
                    }
                });
                break;
            case R.id.tv_logout:
                // The loading dialog stays up until LogoutCallback dismisses it, whichever result
                // comes back.
                showLoadingDialog("");
                // Receivers registered for action_cancel are notified before the logout call
                // starts.
                sendBroadcast(new Intent("action_cancel"));
                UserSession.getInstance().logout(new LogoutCallback(this));
                break;
        }
    }

    // Closes all screens, reopens the splash screen and then kills the process.
    final void restartApp(){
        // AppHolder is cleared at once, while starting the splash screen and killing the process
        // both wait 500 ms on the main looper; NEW_TASK lets the intent start even with no screens
        // left in the task.
        AppHolder.getInstance().clear();
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            Intent intent = new Intent(mContext,SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        },500);
    }

    private void showDomainDialog() {
        RxDialogEditSureCancel dialog = new RxDialogEditSureCancel(mContext);
        dialog.setTitle("当前域名为：" + AppUrls.baseUrl + "\n切换域名后将重新启动app\n\n请输入需要切换的域名");
        dialog.getEditText().setText(AppUrls.baseUrl);
        dialog.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        dialog.setSureListener(v -> {
            String newDomain = dialog.getEditText().getText().toString().trim();
            // The input is trimmed and must start with http. An entry typed without a scheme is
            // rejected with a toast, and the dialog stays open for correction.
            if (!newDomain.startsWith("http")) {
                ToastUtils.showToast(mContext, "域名需要https://，请确认 —.—！");
                return;
            }
            // An unchanged URL is rejected so that confirming without an edit does not log the
            // user out.
            if (AppUrls.baseUrl.equals(newDomain)) {
                ToastUtils.showToast(mContext, "域名未变化，请确认 —.—！");
                return;
            }
            // The new base URL is stored before logout starts, and the loading dialog covers the
            // wait for MySettingCallback to receive the result.
            AppUrls.setBaseUrl(newDomain);
            dialog.dismiss();
            showLoadingDialog("");
            UserSession.getInstance().logout(new MySettingCallback(this));
        });
        dialog.setCancelListener(view-> dialog.dismiss());
        dialog.show();
    }
}
