/*
 * Popup that holds only the seckill coupon layout and uses the same class__2 show and dismiss
 * calls as the other popups here. Its protected constructor passes a null context and zeros to the
 * base class, so it can only be created from this package or a subclass.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.view.View;
import android.view.animation.Animation;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

public class SeckillCouponPopup extends BasePopupWindow {
    protected SeckillCouponPopup() {
        super(null,0,0,0);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_seckill_coupon);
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
