/*
 * Hosts the chat screen for one peer or group: initData reads the userId, chatType and EXTRA_WBC
 * extras, attaches a ChatFragment that receives the same extras, and installs a click listener for
 * custom messages. Clicks on dynamic-type messages open a detail screen, while other custom
 * messages fetch red packet data over HTTP, may rewrite the stored message's state and post
 * "updateRedPacketRow" on EventBus, then open a detail screen or an open-packet popup. EventBus
 * subscribers show a reward popup for matching asset notices and reopen the chat after IM login
 * when EXTRA_WBC was set. The raw position of the most recent touch is recorded on every dispatch
 * and exposed through getTouchX and getTouchY.
 */
package com.telvoro.sschat.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.chat.AssetMessageBean;
import com.telvoro.sschat.entity.red_packet.RedPacketBean;
import com.telvoro.sschat.popup.ChatRewardPopup;
import com.telvoro.sschat.popup.OpenRedPacketPopup;
import com.telvoro.sschat.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.sschat.ui.chat.red_packet.PrivacyRedPacketDetailActivity;
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import byc.imagewatcher.ImageWatcher;
import com.zhouyou.http.EasyHttp;
import com.telvoro.sschat.singleton.UserSession;
import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageWatcherHelper;
import unnamed.OnMessageClickListener;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.ToolbarListener;

/**
 * Chat screen for one peer or group, hosting a ChatFragment. The static instance points at the
 * most recent activity that ran initData, until that activity is destroyed.
 */
public class ChatActivity extends BaseActivity implements ImageWatcher.VideoOpenListener, ToolbarListener {
    public static ChatActivity instance;
    private EaseChatFragment chatFragment;
    /**
     * Defaults to 0 when the extra is absent; the branching below treats 2 as a group chat and
     * every other value as private.
     */
    int chatType;
    String userId;

    /**
     * Read from EXTRA_WBC with a default of false; only onEvent consults it.
     */
    private boolean wbcChat;
    private ImageWatcher imageWatcher;
    /**
     * Screen-relative raw coordinates of the latest touch event, overwritten on every dispatch.
     */
    private int touchX, touchY;

    public static Intent createIntent(Context context, String userId, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("chatType", chatType);
        return intent;
    }


    /**
     * Same extras as createIntent plus the EXTRA_WBC flag that initData reads into wbcChat.
     */
    public static Intent createIntentWithWbc(Context context, String userId, int chatType, boolean wbc) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("chatType", chatType);
        intent.putExtra("EXTRA_WBC", wbc);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    public int getTouchY() {
        return touchY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before super.dispatchTouchEvent, so touches that a child view consumes still
        // update the stored position.
        touchX = (int) ev.getRawX();
        touchY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void openVideo(String uri, String coverUrl, ImageView imageView) {
        // Skips the player when the activity is already finishing, for example when the callback
        // arrives after back was pressed.
        if (!isFinishing()) {
            VideoPlayActivity.startActivity(this, uri, coverUrl, imageView);
        }
    }

    @Override
    protected void initData() {
        registerEventBus();
        instance = this;
        userId = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", 0);
        wbcChat = getIntent().getBooleanExtra("EXTRA_WBC", false);
        // The fragment gets the whole extras bundle, so it sees the same userId and chatType keys
        // read above.
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // Must follow the fragment's creation, because setupMessageClick casts chatFragment to
        // ChatFragment to attach the listener.
        setupMessageClick();

        StatusBarUtils2.setTranslucent(getWindow());
        imageWatcher = ImageWatcherHelper.with(this);
    }

    @Override
    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetNoticeEvent(AssetMessageBean event) {
        // Only notices whose by_member_id equals this chat's userId show the popup; notices about
        // other members are ignored.
        if (userId.equals(event.getBy_member_id())) {
            ChatRewardPopup chatRewardPopup = new ChatRewardPopup(mContext, event.getPrice());
            chatRewardPopup.show();
        }
    }


    private void setupMessageClick() {
        ((ChatFragment) chatFragment).setRedPacketListener(new OnMessageClickListener() {
            /**
             * 点击自定义消息：动态类型打开详情，其余按红包处理
             */
            @Override
            public void onMessageClick(EMMessage message) {
                // The listener expects a custom message body whose params carry redType, id and,
                // once handled, state.
                EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
                Map<String, String> params = body.getParams();
                String redType = params.get("redType");
                // redType "2" opens the dynamic detail with type 1 and "4" with type 2, both
                // passing the message itself; any other value, null included, is handled as a red
                // packet.
                if ("2".equals(redType)) {
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId", params.get("id"));
                    intent.putExtra("type", 1);
                    intent.putExtra("emMessage", message);
                    startActivity(intent);
                } else if ("4".equals(redType)) {
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId", params.get("id"));
                    intent.putExtra("type", 2);
                    intent.putExtra("emMessage", message);
                    startActivity(intent);
                } else {
                    // The loading dialog is dismissed in both onSuccess and onError, so it cannot
                    // outlive the request.
                    showLoadingDialog("");
                    HttpRequest request = EasyHttp.get("red_pack/v1/red_pack");
                    request.addParam("id", params.get("id"));
                    ((GetRequest) request).execute(new HttpCallback<RedPacketBean>() {
                        @Override
                        public void onSuccess(RedPacketBean redPacketBean) {
                            dismissLoadingDialog();
                            // 已经领取
                            if (redPacketBean.getSelf_receive_details() != null) {
                                params.put("state", "1");
                                body.setParams(params);
                                message.setAttribute("state", "1");
                                EMClient.getInstance().chatManager().updateMessage(message);
                                EventBus.getDefault().post("updateRedPacketRow");
                                openRedPacketDetail(redPacketBean);
                            } else {
                                // 私聊 自己不是接收者
                                if (chatType != 2
                                        && !(UserSession.getInstance().getUserInfo().getUid().equals(redPacketBean.getRed_pack().getTo_member_id()))) {
                                    if (redPacketBean.getRed_pack().getReceive_num() == redPacketBean.getRed_pack().getNum()) {
                                        params.put("state", "1");
                                        body.setParams(params);
                                        message.setAttribute("state", "1");
                                    }
                                    EMClient.getInstance().chatManager().updateMessage(message);
                                    EventBus.getDefault().post("updateRedPacketRow");
                                    openRedPacketDetail(redPacketBean);
                                } else {
                                    new OpenRedPacketPopup(mContext, userId, message, redPacketBean).show();
                                }
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissLoadingDialog();
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private void openRedPacketDetail(RedPacketBean redPacketBean) {
        Intent intent;
        // chatType 2 picks the group detail screen; any other value, including the default 0,
        // picks the private one.
        if (chatType == 2) {
            intent = new Intent(mContext, GroupRedPacketDetailActivity.class);
        } else {
            intent = new Intent(mContext, PrivacyRedPacketDetailActivity.class);
        }
        intent.putExtra("id", redPacketBean.getRed_pack().getId());
        intent.putExtra("detail", redPacketBean);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The image watcher gets the back press first; only when it does not consume it does the
        // fragment handle back. If MainActivity is not in the stack it is then started with nav 0,
        // so leaving the chat lands on the main screen.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            chatFragment.onBackPressed();
            if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
                Intent intent = new Intent(ChatActivity.this, MainActivity.class);
                intent.putExtra("nav", 0);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only while it still points here, so a newer ChatActivity
        // that ran initData later keeps its entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // Only chats opened with EXTRA_WBC react to "ImLoginSuccess", reopening the chat for the
        // same userId.
        if ("ImLoginSuccess".equals(action) && wbcChat) {
            ActivityNavigator.openChat(userId);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // Equal ids pass to super and the current screen keeps its data; a different id finishes
        // this instance and starts the incoming intent, so the new activity runs initData with the
        // new extras.
        if (userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    public int getTouchX() {
        return touchX;
    }

    @Override
    public void onClick(View v) {
        // These toolbar callbacks delegate to the ToolbarListener default implementations without
        // adding behaviour.
        ToolbarListener.super.onClick(v);
    }

    @Override
    public void onTitleClick(View v) {
        ToolbarListener.super.onTitleClick(v);
    }

    @Override
    public void onRightClick(View v) {
        ToolbarListener.super.onRightClick(v);
    }

    @Override
    public void hideKeyboard(View v) {
        ToolbarListener.super.hideKeyboard(v);
    }

    @Override
    public void showKeyboard(View v) {
        ToolbarListener.super.showKeyboard(v);
    }

    @Override
    public void toggleSoftInput(View v) {
        ToolbarListener.super.toggleSoftInput(v);
    }
}
