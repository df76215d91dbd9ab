/*
 * Shows a publish menu with three buttons that each open PublishMediaActivity with a different
 * type code (0, 1 or 2), plus a close button. Each publish click first passes a click gate and
 * then checkCanPublish. That check blocks users whose parsed agent_id is not positive and shows a
 * SureCancelPopup leading to VipCardDetailActivity instead. The menu stays open while the publish
 * screen runs and closes only when that screen returns RESULT_OK, so a cancelled publish brings
 * the user back to this menu.
 */
package com.telvoro.sschat.popup;

import android.app.Activity;
import android.view.animation.Animation;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.home.learn.PublishMediaActivity;
import com.telvoro.sschat.ui.mine.vip.VipCardDetailActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ClickUtils;
import unnamed.NumberParser;

/**
 * 发布学习
 */
public class LearnPublishPopup extends BasePopupWindow {
    public LearnPublishPopup(BaseActivity context) {
        super(context);
        setContentView(R.layout.learn_publish_popup);

        findViewById(R.id.publish_article).setOnClickListener(view -> {
            // The handler continues only when ClickUtils.isFastClick(500L) returns true; the audio
            // and video buttons use the same gate with the same 500 ms value.
            if(!ClickUtils.isFastClick(500L)){
                return;
            }

            if(!checkCanPublish()){
                return;
            }

            // Uses BaseActivity's callback form of startActivityForResult, so the result arrives
            // in this lambda rather than in onActivityResult; the type code is 0 here, 1 for audio
            // and 2 for video.
            context.startActivityForResult(PublishMediaActivity.getPublishIntent(getContext(), 0), (resultCode, data) -> {
                if(resultCode == Activity.RESULT_OK){
                    dismiss();
                }
            });
        });

        findViewById(R.id.publish_audio).setOnClickListener(view -> {
            if(!ClickUtils.isFastClick(500L)){
                return;
            }
            if(!checkCanPublish()){
                return;
            }
            context.startActivityForResult(PublishMediaActivity.getPublishIntent(getContext(), 1), (resultCode, data) -> {
                if(resultCode == Activity.RESULT_OK){
                    dismiss();
                }
            });
        });

        findViewById(R.id.publish_video).setOnClickListener(view -> {
            if(!ClickUtils.isFastClick(500L)){
                return;
            }
            if(!checkCanPublish()){
                return;
            }
            context.startActivityForResult(PublishMediaActivity.getPublishIntent(getContext(), 2), (resultCode, data) -> {
                if(resultCode == Activity.RESULT_OK){
                    dismiss();
                }
            });
        });

        findViewById(R.id.close).setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Returns false after showing a prompt when agent_id parses to zero or less; for example "0"
     * blocks and "12" passes. User info is read from UserSession on every click, so a changed
     * agent_id applies without recreating the popup.
     */
    private boolean checkCanPublish(){
        int agentId = NumberParser.parseInt(UserSession.getInstance().getUserInfo().getAgent_id());
        if(agentId <= 0){
            SureCancelPopup sureCancelPopup = new SureCancelPopup(getContext(), new SureCancelPopup.SureCancelListener() {
                @Override
                public void onSure() {
                    // The false flag goes unchanged to VipCardDetailActivity.newIntent; the cancel
                    // callback does nothing and leaves this menu open.
                    getContext().startActivity(VipCardDetailActivity.newIntent(getContext(), false));
                }

                @Override
                public void onCancel() {

                }
            });
            sureCancelPopup.setTitleText("仅限会员发布");
            sureCancelPopup.setContentText("您目前没有发布权限，兑换人脉卡成为合伙人即可发布");
            sureCancelPopup.setSureText("去兑换");
            sureCancelPopup.showPopupWindow();
            // Returning false makes the calling click handler skip starting the publish screen.
            return false;
        }
        return true;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        // The cast assumes AnimationFactory.create() returns an AnimationFactory.Builder,
        // otherwise it throws ClassCastException; the dismiss animation below is built the same
        // way.
        return ((AnimationFactory.Builder) builder).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) builder).getDismissAnimation();
    }
}
