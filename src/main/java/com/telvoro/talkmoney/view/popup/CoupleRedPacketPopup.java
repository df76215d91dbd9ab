/*
 * Popup offering a couple red packet. The close button dismisses it. The receive button opens
 * ReceiveCouplePacketActivity from the constructor's context and then dismisses the popup.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.lucky_group.packet.ReceiveCouplePacketActivity;

import razerdp.basepopup.BasePopupWindow;

public class CoupleRedPacketPopup extends BasePopupWindow {
    ImageView closeButton, receiveButton;
    public CoupleRedPacketPopup(Context context) {
        super(context);
        t(false);
        f(false);
        closeButton = (ImageView) findViewById(R.id.iv_close_dialog);
        receiveButton = (ImageView) findViewById(R.id.iv_receive_immediate);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started before dismiss, using the context captured by the
                // constructor.
                context.startActivity(new Intent(context, ReceiveCouplePacketActivity.class));
                dismiss();
            }
        });
    }
    @Override
    public View onCreateContentView() {
        // This layout must contain iv_close_dialog and iv_receive_immediate, which the constructor
        // looks up.
        return createPopupById(R.layout.popup_couple_red_packet);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
