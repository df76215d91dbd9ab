/*
 * Displays a ranking card that pairs the current user's avatar and nickname from UserSession with
 * the rank and price strings passed in by the caller. The lock button opens IntegralActivity and
 * closes the card. The save button renders the content view to an image file and leaves the card
 * open.
 */
package com.telvoro.sschat.popup;

import android.app.Activity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.IntegralActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ImageLoader;
import unnamed.ViewImageUtil;

/**
 * 幸运排名
 */
public class LuckyRankingPopup extends BasePopupWindow {
    public LuckyRankingPopup(Activity context, String rank, String price) {
        super(context);
        setContentView(R.layout.popup_lucky_ranking);
        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });

        ImageView avatarView = (ImageView) findViewById(R.id.head);
        TextView nameView = (TextView) findViewById(R.id.name);
        // Avatar and nickname come from the session at construction time, not from the constructor
        // arguments.
        ImageLoader.load(getContext(), UserSession.getInstance().getUserInfo().getAvatar(), avatarView);
        nameView.setText(UserSession.getInstance().getUserInfo().getNickname());

        TextView rankingView = (TextView) findViewById(R.id.ranking);
        TextView priceView = (TextView) findViewById(R.id.price);

        // rank and price are shown verbatim, so any formatting has to be done by the caller.
        rankingView.setText(rank);
        priceView.setText(price);

        findViewById(R.id.lock).setOnClickListener(view -> {
            context.startActivity(IntegralActivity.newIntent(context, 1));
            // dismiss(false) closes the popup without the dismiss animation, after the new
            // activity has been started.
            dismiss(false);
        });

        findViewById(R.id.save).setOnClickListener(view -> {
           // Only the R.id.content view is captured, and the file is named with the current time
           // in milliseconds plus .jpeg. The toast comes from the save callback.
           ViewImageUtil.saveImage(findViewById(R.id.content), System.currentTimeMillis() + ".jpeg",
                   (bitmap, path) -> ToastUtils.show("保存成功"));
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        // The cast requires AnimationFactory.create() to return an AnimationFactory.Builder.
        return ((AnimationFactory.Builder) builder).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig builder = AnimationFactory.create();
        builder.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) builder).getDismissAnimation();
    }
}
