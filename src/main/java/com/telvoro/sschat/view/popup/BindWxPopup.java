package com.telvoro.sschat.view.popup;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class BindWxPopup extends BasePopupWindow {

    /**
     * Protected, so instances come only from subclasses or from this package.
     */
    protected BindWxPopup() {
        super(null, 0, 0, 0);
    }

    @Override
    protected Animation extends__2() {
        // The cast needs create() to return an AnimationPair, otherwise it throws
        // ClassCastException. extends__2 returns the forward animation and static__2 the reverse.
        AnimationConfig config = AnimationFactory.create();
        config.withType(AnimationType.DEFAULT);
        return ((AnimationFactory.AnimationPair)config).forwardAnimation();
    }

    @Override
    protected Animation static__2() {
        AnimationConfig config = AnimationFactory.create();
        config.withType(AnimationType.DEFAULT);
        return ((AnimationFactory.AnimationPair)config).reverseAnimation();
    }
}
