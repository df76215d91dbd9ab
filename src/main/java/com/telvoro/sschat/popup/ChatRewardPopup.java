/*
 * Reward popup that shows a caller-supplied amount string. The receive button closes it, and the
 * voucher button opens IntegralActivity.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.mine.IntegralActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ClickUtils;

public class ChatRewardPopup extends BasePopupWindow {
    private TextView amountText;
    private TextView receiveButton,viewVoucherButton;

    public ChatRewardPopup(Context context,String amountValue) {
        super(context);
        setContentView(R.layout.popup_chat_reward);
        amountText = findViewById(R.id.tv_receive_amount);
        receiveButton = findViewById(R.id.tv_receive);
        viewVoucherButton = findViewById(R.id.tv_view_voucher);
        // The amount string is shown exactly as given, with no formatting.
        amountText.setText(amountValue);
        // Receiving only dismisses the popup; no request or callback is made here.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        viewVoucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The voucher button does not dismiss, so the popup remains after IntegralActivity
                // starts. Taps for which ClickUtils.isFastClick returns false are dropped.
                if (!ClickUtils.isFastClick()) return;
                context.startActivity(IntegralActivity.newIntent(context,1));
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }
}
