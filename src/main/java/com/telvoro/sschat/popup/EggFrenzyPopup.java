/*
 * Shows a popup for a reward egg tied to a chat message. It shows either an unopened egg for the
 * user to tap or, when the message already holds a saved result, the opened egg with that result.
 * Tapping the egg plays an opening animation and posts the egg id to the receive endpoint at the
 * same time. A loading flag shared by the delayed reveal and the request callbacks decides whether
 * a loading dialog appears. A successful result is written back into the message and its
 * conversation and posted over EventBus, and the hosting Context must be a BaseActivity.
 */
package com.telvoro.sschat.popup;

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

import com.AppUrls.ApiPath;
import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.pool.SignResultBean;
import com.telvoro.sschat.ui.mine.IntegralActivity;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.JsonRequest;
import unnamed.EggAnimator;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class EggFrenzyPopup extends BasePopupWindow {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.rl_egg1)
    RelativeLayout rlEgg1;
    @BindView(R.id.close)
    ImageView close;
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
     * Sent as the golden_id parameter when the egg is opened.
     */
    private String goldenId;
    /**
     * Chat message that stores the result. It may be null, and then the result is only shown, not
     * saved.
     */
    private EMMessage message;
    /**
     * Conversation used both to find the message by id and to save the updated message.
     */
    private EMConversation conversation;
    /**
     * True from the moment the receive request is sent until either callback runs. The delayed
     * reveal reads it to decide whether to show a loading dialog.
     */
    private boolean loading;

    public EggFrenzyPopup(Context context, String golden_id, EMMessage message) {
        super(context);
        // initView must run first, because it binds tab1, ivOpen and the other view fields used
        // below.
        initView();
        this.goldenId = golden_id;
        this.message = message;
        conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.sendoutmsg.id,
                EaseCommonUtils.getConversationType(1), true);
        if (message != null) {
            String golden_msg = message.getStringAttribute("golden_msg", "");
            // A non-empty golden_msg means the egg was already opened, since openEgg's success
            // path writes it. The popup then skips the tap step and shows the saved result with
            // the final animation frame.
            if (!TextUtils.isEmpty(golden_msg)) {
                tab1.setVisibility(View.INVISIBLE);
                tab2.setVisibility(View.VISIBLE);
                ivOpen.setImageResource(R.drawable.goldegg_00059);
                // The result button opens IntegralActivity with argument 1 and closes the popup;
                // openEgg sets the same handler.
                btnResult.setOnClickListener(view -> {
                    getContext().startActivity(IntegralActivity.newIntent(getContext(), 1));
                    dismiss();
                });
                tvResult.setText(golden_msg);
                tvResult.setVisibility(View.VISIBLE);
                btnResult.setVisibility(View.VISIBLE);
            }
        }
    }

    public EggFrenzyPopup(Context context, String golden_id, String message_id) {
        super(context);
        initView();
        this.goldenId = golden_id;
        conversation = EMClient.getInstance().chatManager().getConversation(EaseConstant.SYSMSG.sendoutmsg.id,
                EaseCommonUtils.getConversationType(1), true);
        // The message is fetched by id from the conversation. If none is found it stays null and
        // the popup shows the unopened egg.
        this.message = conversation.getMessage(message_id, true);
        if (message != null) {
            String golden_msg = message.getStringAttribute("golden_msg", "");
            if (!TextUtils.isEmpty(golden_msg)) {
                tab1.setVisibility(View.INVISIBLE);
                tab2.setVisibility(View.VISIBLE);
                ivOpen.setImageResource(R.drawable.goldegg_00059);
                btnResult.setOnClickListener(view -> {
                    getContext().startActivity(IntegralActivity.newIntent(getContext(), 1));
                    dismiss();
                });
                tvResult.setText(golden_msg);
                tvResult.setVisibility(View.VISIBLE);
                btnResult.setVisibility(View.VISIBLE);
            }
        }
    }

    public View initView() {
        View view = createPopupById(R.layout.popup_egg_frenzy);
        setContentView(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // AnimationFactory.create must return an AnimationFactory.Builder or the cast below
        // throws. The dismiss animation uses the same DEFAULT type.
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

    /**
     * The click annotations route close and rl_egg1 here: close dismisses, and a tap on the egg
     * area starts the open flow.
     */
    @OnClick({R.id.close, R.id.rl_egg1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.rl_egg1:
                openEgg();
                break;
        }
    }

    private void openEgg() {
        // Switches to the result panel at once so the opening animation in ivOpen is visible while
        // the request runs.
        tab1.setVisibility(View.INVISIBLE);
        tab2.setVisibility(View.VISIBLE);
        btnResult.setOnClickListener(view -> {
            getContext().startActivity(IntegralActivity.newIntent(getContext(), 1));
            dismiss();
        });
        EggAnimator.getInstance().showEggImage(R.drawable.egg_open, ivOpen);
        // 2040 ms after the tap the animation counts as finished and the result views appear. The
        // runnable is posted before loading is set but runs later, so it sees whatever the
        // callbacks leave. A response at 800 ms clears loading and no dialog appears; a response
        // at 3000 ms dismisses the dialog that was shown at 2040 ms.
        tab2.postDelayed(() -> {
            EggAnimator.getInstance().setOpened(true);
            tvResult.setVisibility(View.VISIBLE);
            btnResult.setVisibility(View.VISIBLE);
            if (loading)
                ((BaseActivity) getContext()).showLoadingDialog("");
        }, 2040);
        loading = true;
        //领取活动奖励接口
        final HttpRequest request = EasyHttp.post(ApiPath.goldenReceivePath);
        request.addParam("golden_id", goldenId);
        ((JsonRequest) request).execute(new HttpCallback<SignResultBean>() {
            @Override
            public void onSuccess(SignResultBean bean) {
                // Clearing loading stops the delayed reveal from showing a dialog when the
                // response arrives first. dismissLoadingDialog is called whether or not a dialog
                // was shown.
                loading = false;
                ((BaseActivity) getContext()).dismissLoadingDialog();
                tvResult.setText(bean.getResult());
                if (message != null) {
                    // The result goes into msg, golden_msg and the text body. The constructors
                    // check golden_msg, so the next popup for this message opens in the result
                    // state. The body cast requires a text message.
                    message.setAttribute("msg", bean.getResult());
                    message.setAttribute("golden_msg", bean.getResult());
                    ((EMTextMessageBody) message.getBody()).setMessage(bean.getResult());
                    if (conversation != null) {
                        // Saves the edited message in the conversation, then posts
                        // ReceiveImMessage and a sticky RefreshUserMessage event carrying the
                        // conversation id. Because it is sticky, the second event also reaches
                        // subscribers that register after it is posted.
                        conversation.updateMessage(message);
                        EventBus.getDefault().post("ReceiveImMessage");
                        EventBus.getDefault().postSticky("RefreshUserMessage=" + EaseConstant.SYSMSG.sendoutmsg.id);
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
                // On failure the error text appears both as a toast and in the result view. The
                // message is left unchanged, so a new popup for it starts unopened again.
                ToastUtils.show(getContext(), error.getMessage());
                tvResult.setText(error.getMessage());
                loading = false;
                ((BaseActivity) getContext()).dismissLoadingDialog();
            }
        });
    }
}
