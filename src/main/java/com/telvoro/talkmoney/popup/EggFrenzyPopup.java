/*
 * Shows a golden egg that the user taps to open, plays an opening animation and reports the
 * server's result. Both constructors resolve the system-message conversation and a message, given
 * directly or looked up by id. If that message already carries a golden_msg attribute, the popup
 * goes straight to the result view. openEgg switches to the result view, starts the frame
 * animation and sends the open request at once. The loading flag links the 2040 ms animation timer
 * with the request, so a loading dialog appears only if the answer is still pending when the
 * animation ends. On success the result is written back into the chat message.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.ApiUrls;
import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.pool.SignResultBean;
import com.telvoro.talkmoney.ui.mine.IntegralActivity;
import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.FrameAnimationPlayer;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class EggFrenzyPopup extends BasePopupWindow {
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_egg1)
    RelativeLayout rlEgg1;
    @BindView(R.id.close)
    ImageView close;//关闭按钮
    @BindView(R.id.tab1)
    RelativeLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_result)
    BLTextView btnResult;
    /**
     * Null when no message was given or the id was not found; the result is then shown but not
     * stored in the chat.
     */
    private EMMessage message;
    private EMConversation conversation;
    private String goldenId;
    /**
     * True from just before the request is sent until it succeeds or fails.
     */
    private boolean loading;

    public EggFrenzyPopup(Context context, String goldenId, EMMessage message) {
        super(context);
        this.goldenId = goldenId;
        this.message = message;
        conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.sendoutmsg.id, EaseCommonUtils.getConversationType(1), true);
        if (message != null) {
            String msg = message.getStringAttribute("golden_msg", "");
            // A non-empty golden_msg means this egg was already opened; the result button then
            // starts IntegralActivity and calls try__2.
            if (!TextUtils.isEmpty(msg)) {//有结果
                tab1.setVisibility(View.INVISIBLE);
                tab2.setVisibility(View.VISIBLE);
                // Shows the final animation frame instead of playing the animation again.
                ivOpen.setImageResource(R.drawable.goldegg_00059);
                btnResult.setOnClickListener(view -> {
                    break__2().startActivity(IntegralActivity.newIntent(break__2(), 1));
                    try__2();
                });
                tvResult.setText(msg);
                tvResult.setVisibility(View.VISIBLE);
                btnResult.setVisibility(View.VISIBLE);
            }
        }
    }

    public EggFrenzyPopup(Context context, String goldenId, String msgId) {
        super(context);
        this.goldenId = goldenId;
        conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.sendoutmsg.id, EaseCommonUtils.getConversationType(1), true);
        // Looks the message up in the conversation by msgId; the result may be null.
        message = conversation.getMessage(msgId, true);
        if (message != null) {
            String msg = message.getStringAttribute("golden_msg", "");
            if (!TextUtils.isEmpty(msg)) {//有结果
                tab1.setVisibility(View.INVISIBLE);
                tab2.setVisibility(View.VISIBLE);
                ivOpen.setImageResource(R.drawable.goldegg_00059);
                btnResult.setOnClickListener(view -> {
                    break__2().startActivity(IntegralActivity.newIntent(break__2(), 1));
                    try__2();
                });
                tvResult.setText(msg);
                tvResult.setVisibility(View.VISIBLE);
                btnResult.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openEgg() {
        tab1.setVisibility(View.INVISIBLE);
        tab2.setVisibility(View.VISIBLE);
        btnResult.setOnClickListener(view -> {
            break__2().startActivity(IntegralActivity.newIntent(break__2(), 1));
            try__2();
        });
        FrameAnimationPlayer.getInstance().play(R.drawable.egg_open, ivOpen);
        // After 2040 ms the animation stops and the result controls appear. If the request has not
        // returned by then, a loading dialog covers the wait; if the response came first, loading
        // is already false and no dialog opens.
        tab2.postDelayed(() -> {
            FrameAnimationPlayer.getInstance().stop(true);
            tvResult.setVisibility(View.VISIBLE);
            btnResult.setVisibility(View.VISIBLE);
            if (loading) {
                ((BaseActivity) break__2()).showLoadingDialog("");
            }
        }, 2040);
        // Set before the request is sent so the timer treats the answer as pending.
        loading = true;
        EasyHttp.post(ApiUrls.OPEN_GOLDEN_EGG)
                .params("golden_id", goldenId)
                .execute(new HttpCallback<SignResultBean>() {
                    @Override
                    public void onSuccess(SignResultBean bean) {
                        // Clearing the flag first stops the timer from opening a dialog after the
                        // answer has arrived.
                        loading = false;
                        ((BaseActivity) break__2()).dismissLoadingDialog();
                        tvResult.setText(bean.getResult());
                        if (message != null) {
                            message.setAttribute("msg", bean.getResult());
                            // Storing golden_msg makes any later popup for this message open
                            // directly in the result view.
                            message.setAttribute("golden_msg", bean.getResult());
                            ((EMTextMessageBody) message.getBody()).setMessage(bean.getResult());
                            if (conversation != null) {
                                // The update and both events happen only when the conversation was
                                // resolved; the sticky event names the system conversation id.
                                conversation.updateMessage(message);
                                org.greenrobot.eventbus.EventBus.getDefault().post("ReceiveImMessage");
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky("RefreshUserMessage=" + EaseConstant.SYSMSG.sendoutmsg.id);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(break__2(), e.getMessage());
                        // The error text also fills the result slot, so the result view does not
                        // stay empty.
                        tvResult.setText(e.getMessage());
                        loading = false;
                        ((BaseActivity) break__2()).dismissLoadingDialog();
                    }
                });
    }

    @Override
    public View do__4() {
        View view = new__3(R.layout.popup_egg_frenzy);
        // Assigns the @BindView fields through EggFrenzyPopup_ViewBinding; the constructors and
        // openEgg read these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation extends__2() {
        return class__2(true);
    }

    @Override
    protected Animation static__2() {
        return class__2(false);
    }

    /**
     * Clicks arrive through the listeners set up by the generated binding; every tap on the egg
     * calls openEgg again.
     */
    @OnClick({R.id.close, R.id.rl_egg1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                try__2();
                break;
            case R.id.rl_egg1:
                openEgg();
                break;
        }
    }
}
