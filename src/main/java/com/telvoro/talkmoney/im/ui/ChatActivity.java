/*
 * Opens a chat screen for a single conversation by hosting a ChatFragment, configured from the
 * launching intent's userId, chatType and optional EXTRA_WBC flag. The setup in initData reads
 * those extras, adds the fragment to R.id.container and then attaches a listener for taps on
 * custom messages. A tap on a custom message either opens a dynamic detail screen or fetches the
 * red packet from the server. Depending on the result, it marks the message as opened and shows
 * packet details, or shows a popup for opening it. The activity also records the last touch
 * position and keeps a static reference to the live instance.
 */
package com.telvoro.talkmoney.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import byc.imagewatcher.do_;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.red_packet.RedPacketBean;
import com.telvoro.talkmoney.popup.OpenRedPacketPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.talkmoney.ui.chat.red_packet.PrivacyRedPacketDetailActivity;
import com.telvoro.talkmoney.ui.home.dynamic.DynamicDetailActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageWatcherHelper;
import unnamed.RedPacketListener;
import unnamed.HttpCallback;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.VideoClickListener;

public class ChatActivity extends BaseActivity implements do_.do__2, VideoClickListener {
    int chatType;
    String userId;
    private EaseChatFragment chatFragment;
    private do_ imageWatcher;
    /**
     * Set in initData and cleared in onDestroy only while it still points to this activity, so a
     * newer chat instance's reference is not wiped by an older one being destroyed.
     */
    public static ChatActivity instance = null;
    /**
     * Read from EXTRA_WBC, which defaults to false when the intent was built by createIntent.
     */
    private boolean isWbc;

    public static Intent createIntent(Context context, String userId,int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("chatType",chatType);
        return intent;
    }

    /**
     * Same extras as createIntent plus EXTRA_WBC, which makes the ImLoginSuccess event navigate to
     * this userId.
     */
    public static Intent createIntentWithWbc(Context context, String userId, int chatType,boolean isWbc) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("chatType",chatType);
        intent.putExtra("EXTRA_WBC",isWbc);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 聊天对象不同时，关闭当前页面并重新打开
        String newUserId = intent.getStringExtra("userId");
        // The same peer keeps this instance. A different peer finishes this one and starts a fresh
        // activity so the new extras are read from scratch.
        if(userId.equals(newUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
    }

    private void openRedPacketDetail(RedPacketBean detail) {
        Intent intent;
        // chatType 2 is handled as a group chat here and in the red packet click handling. Every
        // other value gets the private detail screen.
        if(chatType == 2) {
            intent = new Intent(mContext, GroupRedPacketDetailActivity.class);
        } else {
            intent = new Intent(mContext, PrivacyRedPacketDetailActivity.class);
        }
        intent.putExtra("id",detail.getRed_pack().getId());
        intent.putExtra("detail",detail);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // The event arrives as a plain string on the main thread. Any other string is ignored, as
        // is a launch without EXTRA_WBC.
        if ("ImLoginSuccess".equals(message)) {
            if (isWbc){
                ActivityNavigator.navigate(userId);
            }
        }
    }

    // 设置消息监听
    private void setMessageListener(){
        ((ChatFragment) chatFragment).setRedPacketListener(new RedPacketListener() {
            @Override
            public void onMessageClick(EMMessage message) {
                // Assumes every message reaching this listener carries a custom body. The params
                // map is edited in place below and written back.
                EMCustomMessageBody messageBody = (EMCustomMessageBody) message.getBody();
                Map<String,String> params = messageBody.getParams();
                String redType = params.get("redType");
                // redType "2" opens the dynamic detail with type 1 and "4" with type 2. Both pass
                // the message itself along.
                if ("2".equals(redType)){
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId",params.get("id"));
                    intent.putExtra("type",1);
                    intent.putExtra("emMessage",message);
                    startActivity(intent);
                }else if ("4".equals(redType)){
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId",params.get("id"));
                    intent.putExtra("type",2);
                    intent.putExtra("emMessage",message);
                    startActivity(intent);
                }else {
                    // Any other redType, including a missing one, is treated as a red packet and
                    // fetched by its id. The loading dialog is dismissed on both success and
                    // error.
                    showLoadingDialog("");
                    GetRequest getRequest = EasyHttp.get("red_pack/v1/red_pack");
                    getRequest.params("id",params.get("id"));
                    ((HttpRequest) getRequest).execute(new HttpCallback<RedPacketBean>() {
                        @Override
                        public void onSuccess(RedPacketBean detail) {
                            dismissLoadingDialog();
                            // A non-null self_receive_details means the current user already
                            // received this packet. The message is marked "1" in both the body
                            // params and an attribute before being saved through updateMessage.
                            if (detail.getSelf_receive_details()!=null){
                                // 已领取
                                params.put("state","1");
                                messageBody.setParams(params);
                                message.setAttribute("state","1");
                                EMClient.getInstance().chatManager().updateMessage(message);

                                // 打开红包详情
                                EventBus.getDefault().post("updateRedPacketRow");
                                openRedPacketDetail(detail);
                            }else if (chatType==2||UserManager.getInstance().getUserInfo().getUid().equals(detail.getRed_pack().getTo_member_id())){
                                // 群聊红包或发给自己的红包,打开弹窗
                                new OpenRedPacketPopup(mContext,userId,message,detail).show();
                            }else {
                                // 单聊中不是发给自己的红包，如果红包已经抢完则标记为点击过，如果未抢完则不标记
                                if (detail.getRed_pack().getReceive_num() == detail.getRed_pack().getNum()){
                                    params.put("state","1");
                                    messageBody.setParams(params);
                                    message.setAttribute("state","1");
                                }
                                EMClient.getInstance().chatManager().updateMessage(message);
                                EventBus.getDefault().post("updateRedPacketRow");
                                openRedPacketDetail(detail);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // Shows the exception's message as a toast. The message state is left
                            // untouched.
                            dismissLoadingDialog();
                            ToastUtils.show(e.getMessage());
                        }
                    });
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter, since this screen performs its network call directly.
        return null;
    }

    @Override
    protected void initData() {
        registerEventBus();
        instance = this;
        userId = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType",0);
        isWbc = getIntent().getBooleanExtra("EXTRA_WBC",false);
        // The fragment receives all of the intent's extras as arguments. The listener must be set
        // after this point, because setMessageListener casts chatFragment to ChatFragment.
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        setMessageListener();
        StatusBarHelper.setStatusBar(getWindow());
        imageWatcher = ImageWatcherHelper.create(this);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * 记录最近一次触摸的屏幕坐标
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the view hierarchy sees each event, so getRawX and getRawY always give the
        // latest screen position, truncated to whole pixels.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public do_ new__3() {
        return imageWatcher;
    }

    @Override
    public void onVideoClick(String url,String imageUrl,ImageView imageView) {
        // Skips starting the player while the activity is finishing.
        if (!isFinishing()){
            VideoPlayActivity.startWithTransition(this,url,imageUrl,imageView);
        }
    }

    private int rawX;

    public int getRawX() {
        return rawX;
    }

    private int rawY;

    public int getRawY() {
        return rawY;
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the fragment only when imageWatcher exists and do__4() returns false.
        // Otherwise this press does nothing more here.
        if (imageWatcher != null && !imageWatcher.do__4()) {
            chatFragment.onBackPressed();
            // When this chat is the only activity in the task, MainActivity is started with nav 0
            // so leaving the chat does not exit the app.
            if (EasyUtils.isSingleActivity(this)) {
                Intent intent = new Intent(ChatActivity.this, MainActivity.class);
                intent.putExtra("nav",0);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if no newer ChatActivity has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
