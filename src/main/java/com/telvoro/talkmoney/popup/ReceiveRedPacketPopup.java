/*
 * Shows a popup announcing a received reward. The constructor takes the views of
 * popup_receive_red_packet, picks a title image and size from type, and puts the bean's amount in
 * the amount text. It then wires two taps: the receive button only closes the popup, while the
 * voucher link opens IntegralActivity and leaves the popup open. The show and dismiss animations
 * both come from class__2, with true for showing and false for dismissing.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.ReceiveDetailBean;
import com.telvoro.talkmoney.ui.mine.IntegralActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickUtils;
import unnamed.DensityUtil;

/**
 * 领取红包
 */
public class ReceiveRedPacketPopup extends BasePopupWindow{
    private TextView amountText, receiveButton, unitText, viewVoucherText;
    private ImageView titleImage;

    public ReceiveRedPacketPopup(Context context, int type, ReceiveDetailBean bean) {
        super(context);
        amountText = findViewById(R.id.tv_receive_amount);
        receiveButton = findViewById(R.id.tv_receive);
        titleImage = findViewById(R.id.iv_title);
        unitText = findViewById(R.id.tv_unit);
        viewVoucherText = findViewById(R.id.tv_view_voucher);

        // The title image's current layout params are changed in place. The cast requires the
        // image to sit in a RelativeLayout, or a ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
        // With type 0 the title is ic_read_envelope at 120 by 24 dp. Any other type gets read at
        // 84 by 24 dp, and both branches set the same 券 unit text.
        if (type == 0) {
            titleImage.setImageResource(R.drawable.ic_read_envelope);
            layoutParams.width = DensityUtil.dpToPx(context, 120.0F);
            layoutParams.height = DensityUtil.dpToPx(context, 24.0F);
            unitText.setText("券");
        } else {
            titleImage.setImageResource(R.drawable.read);
            layoutParams.width = DensityUtil.dpToPx(context, 84.0F);
            layoutParams.height = DensityUtil.dpToPx(context, 24.0F);
            unitText.setText("券");
        }
        // bean must not be null, because getAmount() is called on it directly.
        amountText.setText(bean.getAmount());
        // Receiving only closes the popup and reports nothing back to the caller.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        viewVoucherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick() rejects start nothing.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The popup stays open behind the new screen, and IntegralActivity.newIntent gets
                // 1 as its second argument.
                context.startActivity(IntegralActivity.newIntent(context, 1));
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_receive_red_packet);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}
