/*
 * Drives the SMS-code step shared by registration (type 1) and password reset (type 2). It reads
 * the phone number and type from its launch intent, sets the title and starts a 60-second resend
 * countdown. The next button is styled and enabled only once the code view holds at least six
 * characters. Pressing next posts the phone, the code and a type-specific param to
 * captcha/v1/sms/token, and TokenCallback reads this activity's phone2 and type fields to pick the
 * follow-up screen. Resend goes through the base class's requestSmsCode, and its onSmsSent hook
 * restarts the countdown.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.noober.background.drawable.DrawableCreator;
import com.tuo.customview.VerificationCodeView;
import com.telvoro.sschat.R;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class InputSmsCodeActivity
        extends BaseGetSmsActivity
{
    /**
     * Phone number from the launch intent; package-private so TokenCallback can forward it to the
     * next screen.
     */
    String phone2;

    @BindView(R.id.codeView)
    VerificationCodeView codeView;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 1 for registration and 2 for password reset; TokenCallback branches on it, and a missing
     * extra keeps 1.
     */
    int type = 1;

    /**
     * Builds the launch intent with the extras that initData reads back under the same keys,
     * "phone" and "type".
     */
    public static Intent createIntent(Context context, String phone, int type) {
        Intent intent = new Intent(context, InputSmsCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Switches the button between a filled yellow and a grey background, both using the dp_20
     * corner radius, and sets the enabled state so a greyed button ignores taps.
     */
    private void updateNextButton(boolean canNext) {
        Drawable drawable;
        if (canNext) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#FFDB06")).build();
            tvNextStep.setTextColor(Color.parseColor("#363636"));
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                    .setSolidColor(Color.parseColor("#E5E5E5")).build();
            tvNextStep.setTextColor(Color.parseColor("#9C9C9C"));
        }
        tvNextStep.setBackground(drawable);
        tvNextStep.setEnabled(canNext);
    }

    private void startCountdown() {
        // intervalRange(1, 60, 0, 1s) emits 1 through 60, with the first value emitted
        // immediately. Tick 1 shows "59s", tick 59 shows "1s", and tick 60 re-enables the button
        // with the resend text, so the button stays disabled for 59 seconds. Ticks are observed on
        // the main thread because they update views.
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong == 60) {
                        tvGetCode.setText("重新发送验证码");
                        tvGetCode.setEnabled(true);
                    } else {
                        tvGetCode.setText((60 - aLong) + "s");
                        tvGetCode.setEnabled(false);
                    }
                }));
    }

    @Override
    protected void initData() {
        super.initData();

        phone2 = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", 1);

        if (type == 1) {
            tvTitle.setText("注册");
        } else if (type == 2) {
            tvTitle.setText("忘记密码");
        }

        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
                updateNextButton(false);
            }

            @Override
            public void inputComplete() {
                // Enables next only for six or more characters; shorter input, or any deletion,
                // keeps it disabled.
                if (codeView.getInputContent().length() >= 6) {
                    updateNextButton(true);
                } else {
                    updateNextButton(false);
                }
            }
        });

        // The countdown starts on entry, so resend is unavailable for the first 59 seconds.
        startCountdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_sms_code);
    }

    @SingleClick
    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                requestSmsCode(phone2, type);
                break;
            case R.id.tv_next_step:
                String inputContent = codeView.getInputContent();
                // Any type other than 1 or 2 leaves param empty.
                String param = "";
                if (type == 1) {
                    param = "member_register";
                } else if (type == 2) {
                    param = "member_upd_password";
                }
                // TokenCallback dismisses this dialog on both success and error.
                showLoadingDialog("");
                String finalParam = param;
                addDisposable(EasyHttp.post("captcha/v1/sms/token")
                        .params("mobile", phone2)
                        .params("code", inputContent)
                        .params("param", finalParam)
                        .execute(new TokenCallback(this)));
                break;
        }
    }

    /**
     * 开始倒计时
     */
    @Override
    public void onSmsSent(String bizId) {
        super.onSmsSent(bizId);
        // Each successful send restarts the 60-tick sequence, which disables resend again.
        startCountdown();
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
