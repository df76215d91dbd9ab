/*
 * Asks the user to confirm a refund for an LGCardOrderBean, filling four labels with its unused
 * count, money, payment name and nickname. Cancel only dismisses. Confirm calls the caller's
 * ConfirmListener and then dismisses, so the refund itself is carried out by the listener. The
 * popup uses the popup_lg_refuse_card layout with the default scale animation for showing and
 * dismissing.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LGCardOrderBean;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickUtils;

public class LGRefuseCardPopup extends BasePopupWindow {
    public LGRefuseCardPopup(Context context, LGCardOrderBean dataBean, ConfirmListener listener) {
        super(context);
        TextView number = findViewById(R.id.number);
        TextView price = findViewById(R.id.price);
        TextView type = findViewById(R.id.type);
        TextView nickname = findViewById(R.id.nickname);
        TextView cancel = findViewById(R.id.cancel);
        TextView confirm = findViewById(R.id.confirm);

        // Each value goes through %s, so a bean field that is null prints as the text "null"
        // rather than failing.
        number.setText(String.format("退款张数：%s", dataBean.getNo_use_sum()));
        price.setText(String.format("退款金额：%s", dataBean.getMoney()));
        type.setText(String.format("退款方式：%s", dataBean.getPayment_name()));
        nickname.setText(String.format("退款账号：%s", dataBean.getNickname()));

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // Goes on only when ClickUtils.isFastClick() returns true; any other tap is ignored.
            if (!ClickUtils.isFastClick()) return;
            // The listener is called without a null check, so the constructor needs a non-null
            // ConfirmListener; it runs before dismiss().
            listener.confirm();
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lg_refuse_card);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }


    /**
     * The callback carries no data, so a caller that needs the order must keep its own reference
     * to it.
     */
    public interface ConfirmListener{
        void confirm();
    }
}
