/*
 * Shows a points result popup whose content depends on type. For 1 it fills the amount, plus the
 * silver row and the tip when those strings are non-empty; for 2 it fills the amount and an
 * optional tip. Any other type leaves the layout unchanged. initView looks up the views by id
 * once, and a tap anywhere on the root layout closes the popup.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class IntegralObtainPopup extends BasePopupWindow {

    private ImageView typeIcon;
    private TextView numText;
    private TextView typeText;
    private LinearLayout silverLayout;
    private TextView silverText;
    private TextView giveTip;

    public IntegralObtainPopup(Context context, int type, String num, String silver, String tip) {
        super(context);
        // initView must run first, since it sets the content and caches the views used below.
        initView();

        if (type == 1) {
            numText.setText(num);
            // The silver row and the tip keep their layout state when their strings are null or
            // empty, because TextUtils.isEmpty is true for both.
            if (!TextUtils.isEmpty(silver)) {
                silverLayout.setVisibility(View.VISIBLE);
                silverText.setText(silver);
            }
            if (!TextUtils.isEmpty(tip)) {
                giveTip.setVisibility(View.VISIBLE);
                giveTip.setText(tip);
            }
        } else if (type == 2) {
            numText.setText(num);
            if (!TextUtils.isEmpty(tip)) {
                giveTip.setVisibility(View.VISIBLE);
                giveTip.setText(tip);
            }
        }
    }

    private void initView() {
        setContentView(R.layout.popup_integral_obtain);
        typeIcon = findViewById(R.id.typeIv);
        numText = findViewById(R.id.num);
        typeText = findViewById(R.id.typeTv);
        silverLayout = findViewById(R.id.ll_silver);
        silverText = findViewById(R.id.tv_silver);
        giveTip = findViewById(R.id.give_tip);
        // The whole root area is the close target; the popup sets no other click handler.
        findViewById(R.id.ll_root).setOnClickListener(view -> dismiss());
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Same DEFAULT show and dismiss animations as the other popups; create must return an
        // AnimationFactory.Builder for the cast to succeed.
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
