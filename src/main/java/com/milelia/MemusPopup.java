/*
 * Popup base that supplies only the DEFAULT show and dismiss animations and sets no content view
 * of its own. Its protected no-argument constructor passes a null context and zeros to the
 * superclass, so only subclasses or same-package code can create it.
 */
package com.milelia;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class MemusPopup extends BasePopupWindow {

    @Override
    protected Animation onCreateShowAnimation() {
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

    protected MemusPopup() {
        super(null, 0, 0, 0);
    }
}
