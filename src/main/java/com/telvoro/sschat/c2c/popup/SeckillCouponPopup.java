package com.telvoro.sschat.c2c.popup;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

/**
 * Popup with no layout or fields of its own; only the show and dismiss animations are defined.
 */
public class SeckillCouponPopup extends BasePopupWindow {

    protected SeckillCouponPopup() {
        super(null, 0, 0, 0);
    }

    @Override
    protected Animation extends__2() {
        AnimationConfig config = AnimationFactory.createConfig();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.AnimationBuilder) config).getShowAnimation();
    }

    @Override
    protected Animation static__2() {
        AnimationConfig config = AnimationFactory.createConfig();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.AnimationBuilder) config).getDismissAnimation();
    }
}
