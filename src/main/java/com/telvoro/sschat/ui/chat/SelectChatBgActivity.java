/*
 * Lets the user pick a chat background: the default, or an image from the album. It applies to one
 * chat given by the chatId extra, or to all chats when chatId is empty. initData reads the stored
 * path to choose whether ivDefault or ivFromAlbum is visible. Clicks on the two rows enter
 * onViewClicked, which wraps onViewClickedBody in the SingleClick aspect through
 * SelectChatBgClickInvoker. Choosing default stores an empty path at once; choosing from the album
 * opens the picker, and ChatBgResultCallback stores the path later. Both paths post
 * "RefreshChatBgEvent" after storing.
 */
package com.telvoro.sschat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.sschat.R;

import java.lang.annotation.Annotation;

import org.greenrobot.eventbus.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PictureHelper;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 选择聊天背景
 */
public class SelectChatBgActivity extends BaseActivity {

    /**
     * Built once in the static initializer and reused as the static part of every click's join
     * point.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;
    /**
     * Filled by reflection on the first click, then reused for later clicks.
     */
    private static Annotation singleClickAnnotation;

    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.iv_from_album)
    ImageView ivFromAlbum;

    /**
     * Set in initData from the intent. ChatBgResultCallback and onViewClickedBody read it to pick
     * the preference key; null or empty selects the global key.
     */
    String chatId;

    static {
        // Must run before any click, because onViewClicked passes onViewClickedStaticPart to
        // Factory.makeJP.
        initJoinPoints();
    }

    // Prepares the join point that the click aspect wraps around onViewClicked
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectChatBgActivity.java", SelectChatBgActivity.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.chat.SelectChatBgActivity",
                        "android.view.View", "v", "", "void"), 75);
    }

    /**
     * Passing null or "" as chatId makes the screen edit the global background instead of one
     * chat's.
     */
    public static Intent newIntent(Context mContext, String chatId) {
        Intent intent = new Intent(mContext, SelectChatBgActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_chat_bg);
        setTitle("选择聊天背景");
    }

    @Override
    protected void initData() {
        // Reads the key with the same rule that is used when saving, so the screen reflects what
        // was last stored for this chat or globally.
        chatId = getIntent().getStringExtra("chatId");
        String bgPath;
        if (TextUtils.isEmpty(chatId))
            bgPath = PreferenceManager.getInstance().getChatBg("GlobalChatBg");
        else
            bgPath = PreferenceManager.getInstance().getChatBg(chatId);

        // A missing or empty stored path means the default background is selected, and an empty
        // path is exactly what the rl_default branch stores.
        if (TextUtils.isEmpty(bgPath)) {
            ivDefault.setVisibility(View.VISIBLE);
            ivFromAlbum.setVisibility(View.GONE);
        } else {
            ivDefault.setVisibility(View.GONE);
            ivFromAlbum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the real click logic and runs only when SelectChatBgClickInvoker.run is called by the
     * proceeding aspect. A view id other than the two rows does nothing.
     */
    static final void onViewClickedBody(SelectChatBgActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.rl_default:
                activity.ivDefault.setVisibility(View.VISIBLE);
                activity.ivFromAlbum.setVisibility(View.GONE);
                // Stores an empty path under this chat's key, or the global key when there is no
                // chatId. initData treats an empty path as the default background.
                PreferenceManager.getInstance().setChatBg(TextUtils.isEmpty(activity.chatId) ? "GlobalChatBg" : activity.chatId, "");
                EventBus.getDefault().post("RefreshChatBgEvent");
                break;
            case R.id.rl_from_album:
                // Only opens the picker. Saving, switching the views and posting the event happen
                // later in ChatBgResultCallback.onResult, and cancelling changes nothing.
                PictureHelper.selectImage(activity, new ChatBgResultCallback(activity), false);
                break;
        }
    }

    @SingleClick
    @OnClick({R.id.rl_default, R.id.rl_from_album})
    public void onViewClicked(View view) {
        try {
            // Builds a fresh join point per click, carrying this activity and the clicked view as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The args order must match the casts in SelectChatBgClickInvoker.run: activity, view,
            // join point.
            ProceedingJoinPoint proceedingJoinPoint = new SelectChatBgClickInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = SelectChatBgActivity.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // onViewClickedBody runs only if the aspect proceeds this join point.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // aroundJoinPoint declares Throwable. Rethrowing through sneakyThrow lets checked
            // exceptions escape unchanged from a method that cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never throws ClassCastException. The method always
        // throws, so the caller's own throw is never reached.
        throw (T) thrown;
    }
}
