/*
 * Hint popup that inflates popup_open_vip_hint and returns class__2(true) as its show animation
 * and class__2(false) as its dismiss animation; its only constructor is protected.
 */
package com.telvoro.talkmoney.popup;

import android.view.View;
import android.view.animation.Animation;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

public class OpenVipHintPopup extends BasePopupWindow {
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_open_vip_hint);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    protected OpenVipHintPopup() {
        super(null,0,0,0);
    }
}
