/*
 * Shows a popup reporting how far a voucher invite goal has progressed. The constructor inflates
 * the layout, finds the views and wires the close icon. updateVoucherProgress then fills in the
 * earned count, a read-only progress bar and both buttons. It takes one of two paths: an
 * unfinished goal gets a countdown and an invite action, and a finished goal gets view-vouchers
 * and accept actions. The countdown timer is the only state shared between updateVoucherProgress
 * and onDestroy. Each update cancels the previous timer, and onDestroy cancels the last one.
 */
package com.telvoro.sschat.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.home.CoupleInviteFriendActivity;
import com.telvoro.sschat.ui.mine.IntegralActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.CountDownManager;
import unnamed.NumberParser;

/**
 * 邀请成功弹框
 */
public class InviteSuccessPopup extends BasePopupWindow {
    TextView voucherCountView;
    RangeSeekBar progressBar;
    TextView voucherTotalView;
    TextView primaryButton;
    TextView secondaryButton;
    ImageView closeButton;

    private CountDownManager countDownTimer;

    /**
     * The findViewById lookups only work after setContentView, because the views come from that
     * layout; the progress bar's id is taken from the RangeSeekBar library's R class, not the
     * app's.
     */
    public InviteSuccessPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_invite_success);
        p(false);
        g(false);

        voucherCountView = (TextView) findViewById(R.id.tv_amount);
        progressBar = (RangeSeekBar) findViewById(com.jaygoo.widget.R.id.range);
        voucherTotalView = (TextView) findViewById(R.id.tv_total_voucher);
        primaryButton = (TextView) findViewById(R.id.btn_ok);
        secondaryButton = (TextView) findViewById(R.id.btn_cancel);
        closeButton = (ImageView) findViewById(R.id.iv_close_dialog);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteSuccessPopup.this.dismiss();
            }
        });
    }

    /**
     * progress is a fraction where 1 means the goal is met. The earned count is round(total ×
     * progress). For example, total "50" and progress 0.3 give 15 earned, a bar value of 30 and
     * the indicator "还差35券".
     */
    public void updateVoucherProgress(String totalVouchers, float progress, long countDownSeconds) {
        long currentVouchers = Math.round(NumberParser.parseDouble(totalVouchers) * progress);
        voucherCountView.setText(currentVouchers + "");
        // Disabling the bar keeps it for display only, so the user cannot drag the shown progress.
        progressBar.setEnabled(false);
        // The bar works on a 0–100 scale, so the fraction is multiplied by 100.
        progressBar.setProgress(progress * 100);
        if (progress >= 1) {
            progressBar.setIndicatorText("完成啦");
        } else {
            progressBar.setIndicatorText("还差" + Math.round(NumberParser.parseDouble(totalVouchers) - currentVouchers) + "券");
        }
        voucherTotalView.setText(totalVouchers + "券");


        // Cancelling first means a repeated call never leaves two timers writing to the primary
        // button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Any progress other than exactly 1 starts a fresh countdown and offers the invite action.
        if (progress != 1) {
            countDownTimer = new CountDownManager();
            // The seconds are converted to milliseconds. Each tick pads days, hours and minutes to
            // two digits and drops seconds. For example, 1 day, 5 hours and 30 minutes shows
            // "剩余时间：01天05时30分".
            countDownTimer.start(countDownSeconds * 1000, new CountDownManager.CountDownListener() {
                @Override
                public void onTick(int day, int hour, int minute, int second) {
                    StringBuffer stringBuffer = new StringBuffer("剩余时间：");
                    if (day < 10) {
                        stringBuffer.append("0" + day + "天");
                    } else {
                        stringBuffer.append(day + "天");
                    }
                    if (hour < 10) {
                        stringBuffer.append("0" + hour + "时");
                    } else {
                        stringBuffer.append(hour + "时");
                    }
                    if (minute < 10) {
                        stringBuffer.append("0" + minute + "分");
                    } else {
                        stringBuffer.append(minute + "分");
                    }
                    primaryButton.setText(stringBuffer.toString());
                }

                @Override
                public void onFinish() {

                }
            });
            secondaryButton.setText("去邀请继续拆红包");
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the invite-friend screen and then closes this popup.
                    getContext().startActivity(new Intent(getContext(), CoupleInviteFriendActivity.class));
                    dismiss();
                }
            });
        } else {
            primaryButton.setText("查看我的幸运券");
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(IntegralActivity.newIntent(getContext(), 1));
                    dismiss();
                }
            });
            secondaryButton.setText("开心收下");
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    /**
     * Stops the countdown so its ticks no longer update the button text after the popup is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
