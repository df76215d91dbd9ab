/*
 * Collects an SMS verification code for either registration or password reset, chosen by the
 * "type" extra, and exchanges it for an SMS token. startIntent packs phone and type into the
 * intent, and initData reads them back, sets the title, links the code view to the next-step
 * button and starts a 60-second resend countdown. Tapping resend calls the inherited sendSmsCode,
 * whose onSmsSent callback restarts the countdown. Tapping next posts phone, code and a scene
 * parameter derived from the type to the token endpoint. On success it forwards phone and token to
 * the register or forget-password screen and closes itself.
 */
package com.telvoro.talkmoney.user.ui.new_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.drawable.DrawableCreator;
import com.tuo.customview.VerificationCodeView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.user.bean.TokenBean;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 输入验证码
 */

public class InputSmsCodeActivity extends BaseGetSmsActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.codeView)
    VerificationCodeView codeView;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Phone number read from the launch intent; it is sent with every resend and every token
     * request.
     */
    private String phone2;
    /**
     * 1注册  2忘记密码
     */
    private int accountType = 1;

    /**
     * @param type  1注册  2忘记密码
     */
    public static Intent startIntent(Context context, String phone, int type) {

        // The extra keys "phone" and "type" must match the keys initData reads.
        Intent intent = new Intent(context, InputSmsCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        return intent;
    }

    private void startCountdown() {
        // intervalRange emits 1 through 60, the first value at once and then one per second; the
        // subscription goes through addDisposable so it is tracked with the activity's other work.
        addDisposable(Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Tick 1 shows "59s" and tick 59 shows "1s", both with the button disabled;
                    // only the final tick, 60, re-enables it with the resend text.
                    if (aLong == 60L) {
                        tvGetCode.setText("重新发送验证码");
                        tvGetCode.setEnabled(true);
                    } else {
                        tvGetCode.setText(60L - aLong + "s");
                        tvGetCode.setEnabled(false);
                    }
                }));
    }

    /**
     * Switches the next button between a highlighted fill with dark text and a grey fill with grey
     * text, both with a 20dp corner radius, and sets the enabled state to match so a greyed button
     * also ignores taps.
     */
    private void updateNextButton(boolean isEnabled) {
        Drawable drawable;
        if (isEnabled) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvNextStep.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#E5E5E5"))
                    .build();
            tvNextStep.setTextColor(Color.parseColor("#9C9C9C"));
        }
        tvNextStep.setBackground(drawable);
        tvNextStep.setEnabled(isEnabled);
    }

    @Override
    public void onSmsSent(String phone) {
        super.onSmsSent(phone);
        // Restarts the countdown after each successful send, so resend is blocked again for 60
        // seconds.
        startCountdown();

    }

    @Override
    protected void initData() {
        super.initData();
        phone2 = getIntent().getStringExtra("phone");
        // Default 1 means a missing extra is treated as registration.
        accountType = getIntent().getIntExtra("type", 1);

        // Any type other than 1 or 2 leaves the title unchanged.
        if (accountType == 1) {
            tvTitle.setText("注册");
        } else if (accountType == 2) {
            tvTitle.setText("忘记密码");
        }

        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void do__4() {
                // The do__4 callback always greys out the next button.
                updateNextButton(false);
            }

            @Override
            public void if__3() {
                // The if__3 callback enables the button only when the code view holds at least 6
                // characters; for example, 5 characters keeps it disabled.
                if (codeView.getInputContent().length() >= 6) {
                    updateNextButton(true);
                } else {
                    updateNextButton(false);

                }
            }
        });

        // The countdown starts as soon as the screen is set up, so resend is blocked for the first
        // 60 seconds.
        startCountdown();
    }


    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_next_step})
    public void onClick(View view) {
        // The click is dropped whenever ClickUtils.isFastClick returns false, which throttles
        // repeated taps on all three views.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                sendSmsCode(phone2, accountType);
                break;
            case R.id.tv_next_step:
                String code = codeView.getInputContent();
                // Scene parameter for the token request; a type other than 1 or 2 sends an empty
                // string.
                String param = "";
                if (accountType == 1) {
                    param = "member_register";
                } else if (accountType == 2) {
                    param = "member_upd_password";
                }
                // The loading dialog stays up until one of the two callbacks dismisses it.
                showLoadingDialog("");
                addDisposable(EasyHttp.post("captcha/v1/sms/token")
                        .params("mobile", phone2)
                        .params("code", code)
                        .params("param", param)
                        .execute(new HttpCallback<TokenBean>() {
                            @Override
                            public void onSuccess(TokenBean tokenBean) {
                                dismissLoadingDialog();
                                Intent intent=null;
                                if (accountType == 1) {
                                    intent = new Intent(mContext, RegisterActivity.class);
                                }else if (accountType == 2) {
                                    intent = new Intent(mContext, ForgetPwdActivity.class);
                                }
                                intent.putExtra("phone", phone2);
                                // The server-issued token, not the raw code, is handed to the next
                                // screen.
                                intent.putExtra("sms_token", tokenBean.getToken());
                                startActivity(intent);
                                // finish removes this screen, so pressing back on the next screen
                                // does not return here.
                                finish();
                            }

                            @Override
                            public void onError(ApiException e) {

                                dismissLoadingDialog();
                                // On failure the user stays here with the error shown and can edit
                                // the code and retry.
                                ToastUtils.show(mContext, e.getMessage());
                            }
                        }));

                break;
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_sms_code);
    }

}
