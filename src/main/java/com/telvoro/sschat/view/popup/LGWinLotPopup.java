/*
 * Declares a popup with only default show and dismiss animations from AnimationFactory; it sets no
 * content view.
 */
package com.telvoro.sschat.view.popup;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class LGWinLotPopup extends BasePopupWindow {

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    /**
     * Passes null and three zeros straight to the base constructor.
     */
    protected LGWinLotPopup() {
        super(null, 0, 0, 0);
    }
}
