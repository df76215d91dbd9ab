/*
 * Presents share targets and forwards a tap to the matching ShareListener method, then calls
 * try__2 whether or not a listener is set. The two in-app targets are shown and wired only when
 * isMember is true. Otherwise they are hidden with GONE and get no click handlers.
 */
package com.telvoro.talkmoney.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.DensityUtil;

public class SharePopup extends BasePopupWindow {

    private ShareListener listener;

    public interface ShareListener {
        void onShareWechatMoment();

        void onShareQq();

        void onShareMyUser();

        void onShareWechat();

        void onShareMyGroup();
    }

    public SharePopup(Activity activity, boolean isMember) {
        super(activity);

        // Each handler reads the listener at tap time, so setShareListener may be called after
        // construction.
        goto__2(R.id.share_to_qq_friend).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShareQq();
            }
            try__2();
        });

        goto__2(R.id.share_to_wechat).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShareWechat();
            }
            try__2();
        });

        goto__2(R.id.share_to_wechat_moment).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShareWechatMoment();
            }
            try__2();
        });

        LinearLayout myGroupLayout = (LinearLayout) goto__2(R.id.share_to_myGroup);
        LinearLayout myUserLayout = (LinearLayout) goto__2(R.id.share_to_myUser);

        if (isMember) {
            myGroupLayout.setVisibility(View.VISIBLE);
            myUserLayout.setVisibility(View.VISIBLE);
            myGroupLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onShareMyGroup();
                }
                try__2();
            });

            myUserLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onShareMyUser();
                }
                try__2();
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden targets take no space in the layout.
            myGroupLayout.setVisibility(View.GONE);
            myUserLayout.setVisibility(View.GONE);
        }
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return new__3(R.layout.layout_share_dialog);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show and dismiss animations pass the same two values in swapped order, 105 dp
        // converted to pixels and 0, with 360 as the third argument both times.
        return final__2(DensityUtil.dpToPx(break__2(), 105.0F), 0, 360);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return final__2(0, DensityUtil.dpToPx(break__2(), 105.0F), 360);
    }
}
