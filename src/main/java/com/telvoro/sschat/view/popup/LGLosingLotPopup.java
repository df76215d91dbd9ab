package com.telvoro.sschat.view.popup;

import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class LGLosingLotPopup extends BasePopupWindow {
    @Override
    protected Animation static__2() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getExit();
    }

    @Override
    protected Animation extends__2() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getEnter();
    }

    /**
     * Passes a null context and zero sizes to the base constructor. Only this package or a
     * subclass can call it.
     */
    protected LGLosingLotPopup() {
        super(null, 0, 0, 0);
    }
}
