/*
 * Promotional popup whose icon, text, top margin, button label and button target depend on the
 * type argument and on the current user from UserSession. Type 0 hides the icon and offers the
 * lottery to agents or sign-in to everyone else. Any other type shows the icon and either just
 * closes for verified users or leads unverified users to the verification centre. Every branch
 * ends in setAction, which wires the single button.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.SignActivity;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.ui.mine.lottery.DailyLotteryActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ClickUtils;
import unnamed.NumberParser;

public class ChatMakeMoneyPopup extends BasePopupWindow {
    ImageView iconView;
    TextView contentText;
    TextView actionButton;

    public ChatMakeMoneyPopup(Context context, int type) {
        super(context);
        setContentView(R.layout.popup_chat_make_money);
        iconView = findViewById(R.id.iv_title);
        contentText = findViewById(R.id.tv_content);
        actionButton = findViewById(R.id.tv_confirm);
        UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
        // A user counts as verified only when is_bio is exactly the string 1; null or empty counts
        // as not verified.
        boolean isAuth = !TextUtils.isEmpty(userInfoBean.getIs_bio())
                && userInfoBean.getIs_bio().equals("1");
        // Any agent id that NumberParser turns into a value above zero marks the user as an agent.
        boolean isAgent = NumberParser.parseInt(userInfoBean.getAgent_id()) > 0;
        // The params are edited in place and reapplied at the end so the chosen top margin takes
        // effect. The cast assumes the text view sits inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentText.getLayoutParams();
        if(type == 0) {
            iconView.setVisibility(View.GONE);
            if(isAgent) {
                params.setMargins(0,(int)context.getResources().getDimension(R.dimen.dp_84),0,0);
                contentText.setText("每天签到看视频、\n聊天、学习、分享\n可获得专属奖励~\n还有机会每日抽奖");
                actionButton.setText("去抽奖");
                setAction(DailyLotteryActivity.class);
            } else {
                params.setMargins(0,(int)context.getResources().getDimension(R.dimen.dp_96),0,0);
                contentText.setText("每天签到看视频、\n聊天、学习、分享\n可获得专属奖励~");
                actionButton.setText("去签到");
                setAction(SignActivity.class);
            }
        } else {
            iconView.setVisibility(View.VISIBLE);
            params.setMargins(0,(int)context.getResources().getDimension(R.dimen.dp_110),0,0);
            if(isAuth) {
                contentText.setText("与好友聊天可获\n得幸运券奖励喔");
                actionButton.setText("去聊天");
                // A null target makes the button only dismiss the popup.
                setAction(null);
            } else {
                contentText.setText("完成实人认证后与好友\n聊天可获得幸运券奖励");
                actionButton.setText("去实人认证");
                setAction(AuthenCenterActivity.class);
            }
        }
        contentText.setLayoutParams(params);
    }

    /**
     * Installs the button's click listener. A tap that ClickUtils.isFastClick accepts starts
     * activityClass when it is non-null and then dismisses; other taps do nothing.
     */
    private void setAction(Class activityClass) {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) return;
                if(activityClass!=null) {
                    getContext().startActivity(new Intent(getContext(),activityClass));
                }
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }
}
