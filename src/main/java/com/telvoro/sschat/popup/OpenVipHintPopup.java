/*
 * Supplies the shared DEFAULT show and dismiss animations for a VIP hint popup. Its only
 * constructor is protected and passes a null context and zero sizes to BasePopupWindow.
 */
package com.telvoro.sschat.popup;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

/**
 * 开通VIP提醒
 */
public class OpenVipHintPopup extends BasePopupWindow {

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) builder).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) builder).getDismissAnimation();
    }

    protected OpenVipHintPopup() {
        super(null, 0, 0, 0);
    }
}
