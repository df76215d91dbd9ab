/*
 * Popup class that only supplies the default show and dismiss animations and sets no content view.
 */
package com.telvoro.sschat.popup;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class CompleteCoupleTaskPopup extends BasePopupWindow {
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }

    /**
     * Because the constructor is protected, only subclasses or code in the same package can create
     * this popup. It passes a null context and zero for the remaining arguments.
     */
    protected CompleteCoupleTaskPopup() {
        super(null, 0, 0, 0);
    }
}
