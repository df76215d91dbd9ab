/*
 * Shows a winning-result popup with four caller-supplied messages in the popup_win_lottery layout,
 * animated in and out through class__2. The btn TextView and the btn2 LinearLayout both dismiss
 * the popup and then open CardTicketCenterActivity through getContext(). Tapping elsewhere on the
 * content view only dismisses it.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.lucky_group.CardTicketCenterActivity;

import razerdp.basepopup.BasePopupWindow;

public class LGWinLotPopup extends BasePopupWindow {

    public LGWinLotPopup(Context context, String msg, String msg1, String msg2, String msg3) {
        super(context);

        TextView tvMsg = findViewById(R.id.msg);
        TextView tvMsg1 = findViewById(R.id.msg1);
        TextView tvMsg2 = findViewById(R.id.msg2);
        TextView tvMsg3 = findViewById(R.id.msg3);
        TextView btnOk = findViewById(R.id.btn);
        LinearLayout btnOk2 = findViewById(R.id.btn2);
        // The two buttons have identical handlers, so a change to the navigation target has to be
        // made in both lambdas.
        btnOk2.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(getContext(), CardTicketCenterActivity.class);
            getContext().startActivity(intent);
        });
        btnOk.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(getContext(), CardTicketCenterActivity.class);
            getContext().startActivity(intent);
        });
        tvMsg.setText(msg);
        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);
        tvMsg3.setText(msg3);

        // Button taps are handled by their own listeners and never reach this one, so this only
        // covers taps on the rest of the content.
        findViewById(R.id.content).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_win_lottery);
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
