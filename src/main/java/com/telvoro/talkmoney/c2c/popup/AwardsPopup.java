/*
 * Displays a prize amount after a draw, with a close icon and one action button. An isXyz value of
 * "1" swaps in the orange background. A jumpType of "1" makes the button open
 * CardTicketCenterActivity, unless the popup was built from that activity. The button dismisses
 * the popup whether or not it navigates.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.lucky_group.CardTicketCenterActivity;

import razerdp.basepopup.BasePopupWindow;

public class AwardsPopup extends BasePopupWindow {
    private ImageView bgImage,closeButton;
    private TextView button;
    private TextView numberText;
    public AwardsPopup(Context context, String isXyz,String jumpType,String awards) {
        super(context);
        {
            bgImage = (ImageView) findViewById(R.id.bgImg);
            closeButton = (ImageView) findViewById(R.id.close);
            button = (TextView) findViewById(R.id.btn);
            numberText = (TextView) findViewById(R.id.number);
        }
        numberText.setText(awards);
        closeButton.setOnClickListener(v -> dismiss());
        // Any other isXyz value keeps the layout's default background.
        if(isXyz.equals("1")){
            bgImage.setImageResource(R.mipmap.popup_c_orange);
        }
        button.setOnClickListener(v -> {
            // The instanceof check keeps a second copy of the ticket center from being opened on
            // top of the one that built this popup.
            if(jumpType.equals("1") && !(context instanceof CardTicketCenterActivity)){
                getContext().startActivity(new Intent(getContext(),CardTicketCenterActivity.class));
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_awards);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}
