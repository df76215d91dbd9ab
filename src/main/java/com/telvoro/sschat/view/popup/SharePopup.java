/*
 * A share sheet in which each tapped target calls the matching ShareListener method, if a listener
 * is set, and then closes the popup. The group and user targets are shown and wired only when
 * isShowMyGroupShare is true. Otherwise they are hidden with GONE and get no click handlers. The
 * show animation uses direction BOTTOM with deceleration, and the dismiss animation uses TOP with
 * acceleration.
 */
package com.telvoro.sschat.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.InterpolatorType;
import unnamed.SlideDirection;

/**
 * 文件描述：分享弹出框
 */
public class SharePopup extends BasePopupWindow {

    private ShareListener listener;

    public SharePopup(Activity activity,boolean isShowMyGroupShare) {
        super(activity);
        setContentView(R.layout.layout_share_dialog);

        // The listener is called before dismiss, so it runs while the popup is still open.
        findViewById(R.id.share_to_qq_friend).setOnClickListener(view -> {
            if (listener!=null){
                listener.onQqFriend();
            }
            dismiss();
        });

        findViewById(R.id.share_to_wechat).setOnClickListener(view -> {
            if (listener!=null){
                listener.onWechat();
            }
            dismiss();
        });

        findViewById(R.id.share_to_wechat_moment).setOnClickListener(view -> {
            if (listener!=null){
                listener.onWechatMoment();
            }
            dismiss();
        });


        LinearLayout myGroupShare =findViewById(R.id.share_to_myGroup);
        LinearLayout myUserShare =findViewById(R.id.share_to_myUser);
        // Both targets are switched together; one cannot be shown without the other.
        if (isShowMyGroupShare){
            myGroupShare.setVisibility(View.VISIBLE);
            myUserShare.setVisibility(View.VISIBLE);
            myGroupShare.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMyGroup();
                }
                dismiss();
            });
            myUserShare.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMyUser();
                }
                dismiss();
            });
        }else {
            myGroupShare.setVisibility(View.GONE);
            myUserShare.setVisibility(View.GONE);
        }

    }

    /**
     * May be set at any time before a tap. Without a listener, a tap only closes the popup.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener{
        void onMyGroup();

        void onMyUser();

        void onWechatMoment();

        void onWechat();

        void onQqFriend();

    }


    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setDirection(SlideDirection.BOTTOM);
        config.setInterpolator(InterpolatorType.DECELERATE);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setDirection(SlideDirection.TOP);
        config.setInterpolator(InterpolatorType.ACCELERATE);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

}
