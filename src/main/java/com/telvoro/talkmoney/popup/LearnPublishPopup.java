/*
 * Offers three publish choices, each opening PublishMediaActivity with mode 0, 1 or 2 once the
 * current user passes checkPublishPermission. Each launch goes through RxActivityResult, and its
 * subscription is handed to the activity through addDisposable. A RESULT_OK return calls try__2,
 * while any other result code leaves the popup as it is. A close button also calls try__2.
 */
package com.telvoro.talkmoney.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.base.BaseActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.home.learn.PublishMediaActivity;
import com.telvoro.talkmoney.ui.mine.vip.VipCardDetailActivity;

import razerdp.basepopup.BasePopupWindow;

import rx_activity_result2.RxActivityResult;

import unnamed.ClickUtils;
import unnamed.NumberParser;

public class LearnPublishPopup extends BasePopupWindow {

    public LearnPublishPopup(BaseActivity activity) {
        super(activity);

        findViewById(R.id.publish_article).setOnClickListener(v-> {
            // The handler continues only when ClickUtils.isFastClick(500L) returns true; the same
            // guard with the same interval sits on all three publish buttons.
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }

            // When the check fails it has already shown its own prompt, so nothing is launched
            // here.
            if (checkPublishPermission()) {
                // The subscription is registered with the activity instead of being held by the
                // popup.
                activity.addDisposable(RxActivityResult
                        .on(getContext())
                        .startIntent(PublishMediaActivity.createIntent(getContext(), 0))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                try__2();
                            }
                        }));
            }

        });

        findViewById(R.id.publish_audio).setOnClickListener(v->{
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }

            if (checkPublishPermission()) {
                activity.addDisposable(RxActivityResult
                        .on(getContext())
                        .startIntent(PublishMediaActivity.createIntent(getContext(), 1))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                try__2();
                            }
                        }));
            }

        });

        findViewById(R.id.publish_video).setOnClickListener(v-> {
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }

            if (checkPublishPermission()) {
                activity.addDisposable(RxActivityResult
                        .on(getContext())
                        .startIntent(PublishMediaActivity.createIntent(getContext(), 2))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                try__2();
                            }
                        }));

            }

        });

        findViewById(R.id.close).setOnClickListener(v -> try__2());
    }

    /**
     * Returns true when the user's agent_id parses to a number above zero. For example, "12" gives
     * 12.0 and passes, while "0" or a negative value shows a confirm prompt and returns false.
     */
    private boolean checkPublishPermission() {
        // Only users with an agent id may publish
        if (NumberParser.parseFloat(UserManager.getInstance().getUser().getAgent_id()) <= 0) {
            SureCancelPopup sureCancelPopup = new SureCancelPopup(getContext(), new SureCancelPopup.SureCancelCallback() {
                @Override
                public void onSure() {
                    // Confirming opens VipCardDetailActivity with false as its flag; cancelling
                    // does nothing, and the publish attempt simply ends.
                    getContext()
                            .startActivity(VipCardDetailActivity
                                .createIntent(getContext(), false));
                }

                @Override
                public void onCancel() {

                }
            });
            sureCancelPopup.setTitleText("仅限会员发布");
            sureCancelPopup.setContentText("您目前没有发布权限，兑换人脉卡成为合伙人即可发布");
            sureCancelPopup.setSureText("去兑换");
            // The prompt is shown on top of this popup, which is left open.
            sureCancelPopup.showPopupWindow();

            return false;
        }

        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.learn_publish_popup);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss both use class__2, with true for showing and false for dismissing.
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

}
