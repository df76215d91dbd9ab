/*
 * Shows a popup with two caller-supplied messages, built from the popup_losing_lottery layout and
 * animated in and out through class__2 with true and false. Its button calls case__3(false) and
 * then opens SubsidyWalletActivity with the constructor's context.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.lucky_group.SubsidyWalletActivity;

import razerdp.basepopup.BasePopupWindow;

public class LGLosingLotPopup extends BasePopupWindow {

    public LGLosingLotPopup(Context context, String msg1, String msg2) {
        super(context);

        TextView tvMsg1 = findViewById(R.id.msg1);
        TextView tvMsg2 = findViewById(R.id.msg2);

        findViewById(R.id.btn).setOnClickListener(v -> {
            case__3(false);
            context.startActivity(new Intent(context, SubsidyWalletActivity.class));
        });
        tvMsg1.setText(msg1);
        tvMsg2.setText(msg2);

        // Taps on the button are consumed by its own listener, so this dismiss runs only for taps
        // elsewhere on the content view.
        findViewById(R.id.content).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_losing_lottery);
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
