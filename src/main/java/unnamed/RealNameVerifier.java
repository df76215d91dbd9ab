package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.base.BaseActivity;
import com.view.dialog.RxDialogSure;
import com.telvoro.sschat.entity.mine.VerifyBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.view.popup.PeopleCertificationPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class RealNameVerifier {

    /**
     * Shared instance handed out by getInstance; dismiss sets it back to null.
     */
    public static RealNameVerifier instance;
    /**
     * Created lazily by showCertificationPopup and kept for reuse. requestVerifyUrl closes it
     * after each response.
     */
    PeopleCertificationPopup popup;
    public BaseActivity activity;

    /**
     * Static, so every instance shares it. It is set to 5 when the verification URL is launched,
     * lowered by one on each rejected or failed result query, and reset to 0 on success.
     */
    public static int retryCount = 0;

    public RealNameVerifier(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the existing instance when there is one and ignores the activity passed in. A new
     * activity is bound only after dismiss clears the instance.
     */
    public static RealNameVerifier getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new RealNameVerifier(activity);
        }
        return instance;
    }

    /**
     * Clears the static instance first, so the next getInstance binds to a fresh activity. The popup
     * is dismissed only when it is showing, but the popup reference is dropped either way.
     */
    public void dismiss() {
        instance = null;
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup = null;
        }
    }

    /**
     * 检查认证状态
     */
    public void checkBioVerify(VerifyCallback callback, String callbackUrl, String bizId) {
        // The status is cached per bizId for 86400 seconds (60*60*24) under the cache-first mode.
        // The entry is removed on error and on a verified answer, so the next check goes to the
        // server. Unverified and rejected answers stay cached.
        activity.showLoadingDialog("");
        EasyHttp.get("member/v1/bio_verify/check_bio_verify")
                .setCacheKey("member/v1/bio_verify/check_bio_verify" + bizId)
                .setCacheMode(CacheMode.FIRSTCACHE)
                .setCacheTime(60 * 60 * 24)
                .execute(new HttpCallback<VerifyBean>() {
                    @Override
                    public void onError(ApiException uh) {
                        callback.onFail(uh.getCode(), uh.getMessage());
                        activity.dismissLoadingDialog();
                        EasyHttp.removeCache("member/v1/bio_verify/check_bio_verify" + bizId);
                    }

                    @Override
                    public void onSuccess(VerifyBean bean) {
                        activity.dismissLoadingDialog();
                        // A type other than 0, 1 or 2 only dismisses the loading dialog and never
                        // calls the callback.
                        if (bean.getType() == 0) {
                            //处理未认证的，弹框提醒认证
                            RxDialogSure rxDialogSure = new RxDialogSure(AppHolder.getInstance().getCurrentActivity());
                            rxDialogSure.setTitle("温馨提示");
                            rxDialogSure.setContent(bean.getMsg());
                            rxDialogSure.setSure("确认", 10, v1 -> {
                                showCertificationPopup(callback, callbackUrl);
                                rxDialogSure.dismiss();
                            });
                            rxDialogSure.show();
                        } else if (bean.getType() == 1) {
                            //已经认证
                            callback.onSuccess(bean.getType(), "");
                            EasyHttp.removeCache("member/v1/bio_verify/check_bio_verify" + bizId);
                        } else if (bean.getType() == 2) {
                            //拒绝
                            callback.onFail(0, "验证失败，请联系客服进行人工验证");
                        }
                    }
                });

    }

    /**
     * 获取验证结果
     */
    public void queryVerifyResult(VerifyCallback callback, String callbackUrl) {
        // Does nothing unless retryCount is positive. Each rejected or failed answer uses up one
        // of the five tries set by requestVerifyUrl, while a type 0 answer leaves the count
        // unchanged.
        if (retryCount > 0) {
            activity.showLoadingDialog("", false);
            EasyHttp.get("member/v1/bio_verify/get_bio_verify_result")
                    .execute(new HttpCallback<VerifyBean>() {
                        @Override
                        public void onSuccess(VerifyBean bean) {
                            activity.dismissLoadingDialog();
                            if (bean.getType() == 0) {
                                RxDialogSure rxDialogSure = new RxDialogSure(AppHolder.getInstance().getCurrentActivity());
                                rxDialogSure.setTitle("温馨提示");
                                rxDialogSure.setContent(bean.getMsg());
                                rxDialogSure.setSureListener(v -> {
                                    showCertificationPopup(callback, callbackUrl);
                                    rxDialogSure.dismiss();
                                });
                                rxDialogSure.show();
                            } else if (bean.getType() == 1) {
                                // Unlike the other success paths, this one passes the server's
                                // content as the result string.
                                callback.onSuccess(bean.getType(), bean.getContent());
                                retryCount = 0;
                            } else if (bean.getType() == 2) {
                                callback.onFail(0, "验证失败，请联系客服进行人工验证");
                                retryCount--;
                            }
                        }

                        @Override
                        public void onError(ApiException uh) {
                            callback.onFail(uh.getCode(), uh.getMessage());
                            activity.dismissLoadingDialog();
                            retryCount--;
                        }
                    });
        }
    }

    /**
     * 实名认证
     */
    public void verifyRealName(VerifyCallback callback, String callbackUrl) {
        if (("1").equals(UserSession.getInstance().getUserInfo())) {
            callback.onSuccess(1, "");
            return;
        }
        // The user's uid becomes the bizId, so the cached status is kept per user.
        checkBioVerify(callback, callbackUrl, UserSession.getInstance().getUserInfo().getUid());
    }

    /**
     * 请求认证链接
     */
    public void requestVerifyUrl(String realName, String IDCard, String payPwd, VerifyCallback callback, String callbackUrl) {
        // payPwd is null when this is called from the popup listener.
        activity.showLoadingDialog("");
        EasyHttp.post("member/v1/bio_verify/get_bio_verify_url")
                .addParam("realname", realName)
                .addParam("card", IDCard)
                .addParam("callback", callbackUrl)
                .addParam("paypwd", payPwd)
                .execute(new HttpCallback<VerifyBean>() {
                    @Override
                    public void onError(ApiException uh) {
                        callback.onFail(uh.getCode(), uh.getMessage());
                        activity.dismissLoadingDialog();
                        // In both outcomes the kept popup is closed with its auth button enabled
                        // again, so a later show starts from an enabled button.
                        if (popup != null) {
                            popup.getAuthButton().setEnabled(true);
                            popup.dismiss(false);
                        }
                    }

                    @Override
                    public void onSuccess(VerifyBean bean) {
                        activity.dismissLoadingDialog();
                        if (popup != null) {
                            popup.getAuthButton().setEnabled(true);
                            popup.dismiss(false);
                        }
                        if (bean.getType() == 0) {
                            // Opens the five-try window for queryVerifyResult before handing off
                            // to the external app.
                            retryCount = 5;
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(bean.getUrl())));
                            try {
                                AppHolder.getInstance().getCurrentActivity().startActivity(intent);
                                // Ten seconds (10000 ms) after the launch, a plain string event is
                                // posted on the default EventBus.
                                new Handler().postDelayed(() -> EventBus.getDefault().post("ZFBverification"), 10000);
                            } catch (Exception e) {
                                new AlertDialog.Builder(AppHolder.getInstance().getCurrentActivity())
                                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                                        .setPositiveButton("立即安装", (dialog, which) -> {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            AppHolder.getInstance().getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                        }).setNegativeButton("取消", null).show();
                            }
                        } else if (bean.getType() == 1) {
                            callback.onSuccess(bean.getType(), "");
                        } else if (bean.getType() == 2) {
                            callback.onFail(0, "验证失败，请联系客服进行人工验证");
                        }
                    }
                });
    }

    public void showCertificationPopup(VerifyCallback verifyCallback, String callbackUrl) {
        // The popup and its listener are built only once. Later calls reuse the callback and
        // callbackUrl captured on the first call until dismiss drops the popup.
        if (popup == null) {
            popup = new PeopleCertificationPopup(AppHolder.getInstance().getCurrentActivity());
            popup.setListener((realName, idCard) -> requestVerifyUrl(realName, idCard, null, verifyCallback, callbackUrl));
        }
        popup.show();

    }


    /**
     * onSuccess receives type 1 in every shown call, with an empty string or the server content as
     * the result. onFail receives the ApiException code and message, or code 0 for a rejection.
     */
    public interface VerifyCallback {
        void onSuccess(int type, String result);

        void onFail(int code, String msg);
    }
}
