/*
 * Hub of the personal settings screen. Most rows open another settings activity, feedback opens a
 * form and shows a thank-you toast on RESULT_OK, and logout clears the session and returns to the
 * splash screen. A three-second long press on a small icon opens a password prompt; a matching
 * password leads to a domain dialog. That dialog validates the new address, saves it with
 * ImageUrlUtils.setDomain and logs out with a SwitchDomainCallback built from this activity.
 * restartApp clears the session, relaunches via SplashActivity and kills the process, and the
 * handler created in initData is emptied in onDestroy.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.EMCallBack;
import com.view.dialog.RxDialogEditSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.SplashActivity;
import com.telvoro.talkmoney.singleton.UserManager;

import rx_activity_result2.RxActivityResult;

import unnamed.ClickUtils;
import unnamed.LongPressUtil;
import unnamed.SessionUtil;
import unnamed.ToastUtils;

public class MySettingActivity extends BaseActivity {
    /**
     * Created in initData and passed to the long-press helper; onDestroy clears its queue.
     */
    private Handler handler;

    @OnClick({R.id.rl_account, R.id.ll_setting_about, R.id.rl_new_message, R.id.rl_privacy, R.id.rl_general,
            R.id.rl_feedback, R.id.rl_cache, R.id.tv_logout, R.id.rl_no_bother, R.id.rl_forward_setting})
    public void onClick(View view) {
        // The guard lets a click through only when isFastClick returns true; any other tap returns
        // here before the switch.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_account:
                readyGo(AccountSafeActivity.class);
                break;
            case R.id.rl_new_message:
                readyGo(NewMsgRemindActivity.class);
                break;
            case R.id.rl_no_bother://免打扰
                readyGo(NoBotherActivity.class);
                break;
            case R.id.rl_privacy:
                readyGo(PrivacyActivity.class);
                break;
            case R.id.rl_general:
                readyGo(GeneralActivity.class);
                break;
            case R.id.rl_cache:
                readyGo(ClearCacheActivity.class);
                break;
            case R.id.rl_feedback:
                // The feedback screen is started through RxActivityResult so its result arrives in
                // the subscriber, and the subscription is passed to addDisposable.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, FeedbackActivity.class))
                        .subscribe(result -> {
                            // -1 is Activity.RESULT_OK; a cancelled form or any other result code
                            // shows nothing.
                            if (result.resultCode() == -1) {
                                ToastUtils.showToastLong(mContext, "感谢您的反馈，我们会及时跟进处理！");
                            }
                        }));
                break;
            case R.id.rl_forward_setting:
                //转发设置
                readyGo(ForwardSettingActivity.class);
                break;
            case R.id.tv_logout://退出登录
                // The loading dialog stays up until one of the logout callbacks dismisses it.
                showLoadingDialog("");
                // The cancel broadcast is sent before logout starts, whatever the outcome of the
                // logout.
                sendBroadcast(new Intent("action_cancel"));
                UserManager.getInstance().logout(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        dismissLoadingDialog();
                        SessionUtil.clearSession();
                        startActivity(new Intent(mContext, SplashActivity.class));
                    }

                    @Override
                    public void onError(int i, String s) {
                        dismissLoadingDialog();
                        SessionUtil.clearSession();
                        startActivity(new Intent(mContext, SplashActivity.class));
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
                break;
            case R.id.ll_setting_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // handler is null if initData never ran. removeCallbacksAndMessages(null) drops every
        // pending callback and message on it, so nothing queued there runs after the activity is
        // destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @BindView(R.id.test)
    ImageView test;

    @Override
    protected void initData() {
        //三秒长按小图标，进入域名切换页面
        handler = new Handler();
        // The long press only opens the unlock prompt; the password check happens inside that
        // dialog.
        LongPressUtil.bindLongPress(handler, test, 3000, v -> {
            showUnlockDialog();
            return true;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        setTitle("我的设置");
    }

    private void showUnlockDialog() {
        // The confirm button's listener is set directly, so the dialog stays open on empty or
        // wrong input and closes only on a match or on cancel.
        RxDialogEditSureCancel inputDialog = new RxDialogEditSureCancel(this, false, null);
        inputDialog.setContent("非开发人员请取消");
        inputDialog.getEditText().setHint("请输入解锁密码");
        inputDialog.getConfirmButton().setOnClickListener(v -> {
            String text = inputDialog.getEditText().getText().toString();
            // Empty input only shows a hint toast and leaves the dialog open.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(mContext, "请输入解锁密码！");
                return;
            }
            // Only an exact, case-sensitive match of the whole untrimmed text opens the domain
            // dialog, so the right password with a trailing space fails.
            if (text.equals("<UNLOCK_PASSWORD>")) {
                inputDialog.dismiss();
                showDomainDialog();
            } else {
                ToastUtils.showToast(mContext, "解锁密码错误！");
            }
        });
        inputDialog.getCancelButton().setOnClickListener(v -> inputDialog.dismiss());
        inputDialog.show();
    }

    private void showDomainDialog() {
        RxDialogEditSureCancel inputDialog = new RxDialogEditSureCancel(mContext);
        // The current domain is both shown in the message and prefilled in the field, so the user
        // edits it rather than retyping it.
        inputDialog.setContent("当前域名为：" + ImageUrlUtils.domain + "\n切换域名后将重新启动app\n\n请输入需要切换的域名");
        inputDialog.getEditText().setText(ImageUrlUtils.domain);
        inputDialog.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        inputDialog.setSureListener(v -> {
            // Surrounding whitespace is trimmed before both checks, so the current domain with an
            // extra trailing space still counts as unchanged.
            String text = inputDialog.getEditText().getText().toString().trim();
            if (!text.startsWith("http")) {
                ToastUtils.showToast(mContext, "域名需要https://，请确认 —.—！");
                return;
            }
            // Comparing against the current value blocks a switch to the same domain; in both
            // rejected cases the dialog stays open.
            if (ImageUrlUtils.domain.equals(text)) {
                ToastUtils.showToast(mContext, "域名未变化，请确认 —.—！");
                return;
            }
            // The new domain is stored before logout starts, so it is already set when the logout
            // callback runs.
            ImageUrlUtils.setDomain(text);
            inputDialog.dismiss();
            showLoadingDialog("");
            // Logout continues in SwitchDomainCallback, which is given this activity. That class
            // is referenced without an import, so it lives in this package and can call the
            // package-visible restartApp.
            UserManager.getInstance().logout(new SwitchDomainCallback(this));
        });
        inputDialog.setCancelListener(v -> inputDialog.dismiss());
        inputDialog.show();
    }

    /**
     * Clears the session at once, then after 500 ms starts SplashActivity as a new, cleared task
     * and kills this process. Posting to the main looper makes the delayed part run on the UI
     * thread even when this is called from another thread.
     */
    final void restartApp() {
        SessionUtil.clearSession();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //跳转到启动页
            startActivity(intent);
            //结束进程
            Process.killProcess(Process.myPid());
        }, 500);
    }
}
