package com.telvoro.sschat.view.popup;

import android.content.Context;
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

    /** The certification centre's WeChat row opens it over the screen. */
    public BindWxPopup(Context context) {
        super(context);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The cast needs create() to return an AnimationFactory.Builder, otherwise it throws
        // ClassCastException. onCreateShowAnimation returns the forward animation and onCreateDismissAnimation the reverse.
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder)config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder)config).getDismissAnimation();
    }
}
