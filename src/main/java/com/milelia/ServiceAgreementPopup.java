/*
 * Shows a consent popup that keeps the user in place until they agree. Its text carries two
 * tappable ranges that open the registration agreement and privacy policy pages in
 * WebViewActivity. Cancel opens a second dialog: "exit" closes the popup and finishes the
 * activity, while "agree" only closes the dialog and returns to the popup. What the agree button
 * does is left to the caller through setOnAgreeClickListener.
 */
package com.milelia;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.AppUrls;
import com.WebViewActivity;
import com.view.dialog.RxDialogSureCancel;
import com.yuan.basemodule.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class ServiceAgreementPopup extends BasePopupWindow {

    TextView agreeView;

    public ServiceAgreementPopup(Activity activity) {
        super(activity);
        setContentView(R.layout.popup_service_agm);
        p(false);
        g(false);

        agreeView = (TextView) findViewById(R.id.agree);
        findViewById(R.id.cancel).setOnClickListener(view -> {
            RxDialogSureCancel rx = new RxDialogSureCancel(activity);
            rx.setTitle("请同意注册协议和隐私政策");
            rx.setContent("若您不同意本《注册协议》和《隐私政策》，很遗憾我们将无法为您提供服务。");
            rx.setCancelText("退出应用");
            rx.setSureText("同意协议");
            // Exiting dismisses the popup before finishing the host activity.
            rx.setCancelListener(v -> {
                rx.dismiss();
                dismiss(false);
                activity.finish();
            });
            // Confirming here only closes the dialog. The popup stays open, so the user still has
            // to press the popup's own agree button.
            rx.setSureListener(v -> {
                rx.dismiss();
            });
            rx.show();
        });

        TextView serviceView = (TextView) findViewById(R.id.service);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String text1 = "你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        ssb.append(text1);

        // 为《注册协议》和《隐私政策》添加ClickableSpan
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startWithUrl(activity, AppUrls.AGREEMENT_URL, "注册协议");
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startWithUrl(activity, AppUrls.PRIVACY_URL, "隐私政策");
            }
        };

        // The offsets index into text1 with an exclusive end: [4,10) is 《注册协议》 and [11,17) is
        // 《隐私政策》. Any change to text1 means recounting these and the color ranges below.
        ssb.setSpan(clickableSpan1, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 协议文字的颜色
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3aa3ff")), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3aa3ff")), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans.
        serviceView.setMovementMethod(LinkMovementMethod.getInstance());
        serviceView.setText(ssb);
    }

    /**
     * Nothing in this class dismisses the popup on agree, so the supplied listener has to do it.
     */
    public void setOnAgreeClickListener(View.OnClickListener listener) {
        agreeView.setOnClickListener(listener);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

}
