/*
 * Popup shown after lucky cards are bought, displaying the current card count num. Its button
 * dismisses the popup. When from is 1 it then finishes the current activity; for any other value
 * it opens LuckyGroupActivity.
 */
package com.telvoro.talkmoney.view.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.lucky_group.LuckyGroupActivity;

import razerdp.basepopup.BasePopupWindow;

public class LGBugSucceedPopup extends BasePopupWindow {

    public LGBugSucceedPopup(Context context, int num, int from) {
        super(context);
        findViewById(R.id.goGroup).setOnClickListener(v->{
            dismiss(false);
            if (from == 1) {
                // With from equal to 1, the current screen is closed instead of opening a new one.
                getContext().finish();
            }else {
                // 购买成功
                Intent intent = new Intent(getContext(), LuckyGroupActivity.class);
                getContext().startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.use_num)).setText(String.format("您当前有%d张幸运卡",num));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_buy_card_succeed);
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
