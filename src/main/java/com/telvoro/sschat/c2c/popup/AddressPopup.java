/*
 * Declares a popup whose show and dismiss animations come from the shared animation factory with
 * the default type; its protected constructor passes the base class a null context and three
 * zeros.
 */
package com.telvoro.sschat.c2c.popup;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class AddressPopup extends BasePopupWindow {

    protected AddressPopup() {
        super(null, 0, 0, 0);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // A new config is built on every call, and the cast to AnimationFactory.Builder is what
        // exposes getShowAnimation, so create must return that builder type or the cast throws
        // ClassCastException.
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }
}
