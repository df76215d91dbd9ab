/*
 * Shows a goods offer with a daily coupon count and an action button that turns into a per-second
 * countdown. startLookCountdown records the start time under the "lookTime" preference. A later
 * popup's constructor reads that time and resumes whatever remains of a 60-second wait. When the
 * count reaches zero, the button text returns to the goods button label.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.AppContext;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.StoreBean;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.CountdownTarget;
import unnamed.UserPrefs;

public class XQVideoPopup extends BasePopupWindow implements CountdownTarget {
    TextView actionButton,
            titleText,
            descText,
            couponCountText;
    StoreBean.GoodsBean goodsBean;

    /**
     * Seconds left. startCountdown decrements it once per tick.
     */
    long countdownSeconds;

    public XQVideoPopup(Context context, StoreBean.GoodsBean goodsBean) {
        super(context);
        setContentView(R.layout.popup_video);
        this.goodsBean = goodsBean;
        p(false);
        g(true);

        couponCountText = findViewById(R.id.title);
        actionButton = findViewById(R.id.btn);
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_content);

        descText.setText(goodsBean.getDesc());
        actionButton.setText(goodsBean.getBtn());
        // Example: num 2 and total 5 show 今日得券次数(2/5).
        couponCountText.setText("今日得券次数(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");

        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });

        titleText.setText(goodsBean.getTitle());
        descText.setText(goodsBean.getDesc());

        // Resume the countdown if the last look started less than a minute ago
        long startTimeTmp = (Long) UserPrefs.getPreference(getContext(), "lookTime", 0L);
        // 0 is the default value, so when no start time is recorded the resume is skipped.
        if (startTimeTmp > 0) {
            // Integer division: 20.5 s elapsed gives 20, so the countdown resumes at 40. Under one
            // second gives 0, and 60 or more means no resume.
            long periodTime = (System.currentTimeMillis() - startTimeTmp) / 1000;
            if (periodTime > 0 && periodTime < 60L) {
                this.countdownSeconds = 60L - periodTime;
                startCountdown();
            }
        }
    }

    /**
     * Shows the current value, then decrements it after one second. At 0 or below it restores the
     * label; otherwise it calls itself again. Starting at 3, the button shows 3, 2, 1, then the
     * label. cancelCountdown() runs before each new tick is posted.
     */
    private void startCountdown() {
        actionButton.setText(countdownSeconds + "秒后可看");
        cancelCountdown();
        postDelayed(() -> {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                actionButton.setText(goodsBean.getBtn());
                return;
            }
            startCountdown();
        }, 1000L);
    }

    /**
     * Exposed so callers can read or change the button beyond setActionListener.
     */
    public TextView getActionButton() {
        return actionButton;
    }

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setActionListener(View.OnClickListener l) {
        actionButton.setOnClickListener(l);
    }

    /**
     * Updates the texts only. The goodsBean field, and the button label restored after a
     * countdown, stay as set in the constructor.
     */
    public void bindGoods(StoreBean.GoodsBean goodsBean) {
        titleText.setText(goodsBean.getTitle());
        descText.setText(goodsBean.getDesc());
        couponCountText.setText("今日得券次数(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
    }

    /**
     * The constructor's resume always counts from 60, whatever value of second is passed here.
     */
    public void startLookCountdown(long second) {

        this.countdownSeconds = second;

        // Stored through AppContext's context and read back in the constructor through
        // getContext().
        UserPrefs.putPreference(AppContext.getContext(), "lookTime", System.currentTimeMillis());
        startCountdown();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Same fade configuration as the dismiss animation below.
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }
}
