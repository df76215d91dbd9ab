// Stand-in for EaseUI (com.hyphenate.easeui), the IM SDK's UI kit, which no registry serves: the chat
// screen this app extends. It shows a conversation of the IM stand-in, sends what the user writes,
// picks or records, and hands taps on messages, avatars and "+" items to the app's helper.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    /** The app's answers to what happens on the chat screen. */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int ITEM_PICTURE = 2;

    protected Bundle fragmentArgs;
    protected int chatType = EaseConstant.CHATTYPE_SINGLE;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected boolean isRoaming;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected EMMessage contextMenuMessage;
    public ClipboardManager clipboard;

    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected ImageView ivChatBg;
    protected RecyclerView groupRecyclerView;
    protected View groupAnnounce;
    protected TextView announceTv;
    protected ImageView announceIv;
    protected View close;
    protected RecyclerView mRecyclerView;
    protected View rlUserInfo;
    protected View ivClose;
    protected ImageView ivUserHead;
    protected TextView tvUserName;
    protected ImageView ivVip;
    protected View llSex;
    protected ImageView ivSex;
    protected TextView tvAge;
    protected TextView tvSocialStatus;
    protected View llBanner;
    protected ImageView ivImage1;
    protected ImageView ivImage2;
    protected ImageView ivImage3;

    protected final EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = (itemId, view) -> {
        if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) return;
        if (itemId == ITEM_PICTURE) selectPicFromLocal();
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        int type = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        chatType = type == EaseConstant.CHATTYPE_GROUP || type == EaseConstant.CHATTYPE_CHATROOM ? type : EaseConstant.CHATTYPE_SINGLE;
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        // The flag is stored but never read, unlike EaseUI, which fetches the conversation's
        // history from the server when it is set.
        isRoaming = roaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        View v = getView();
        clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        titleBar = v.findViewById(R.id.title_bar);
        messageList = v.findViewById(R.id.message_list);
        inputMenu = v.findViewById(R.id.input_menu);
        voiceRecorderView = v.findViewById(R.id.voice_recorder);
        ivChatBg = v.findViewById(R.id.iv_chat_bg);
        groupRecyclerView = v.findViewById(R.id.group_recycler_view);
        groupAnnounce = v.findViewById(R.id.ll_group_announce);
        announceTv = v.findViewById(R.id.tv_announce);
        announceIv = v.findViewById(R.id.iv_announce);
        close = v.findViewById(R.id.iv_announce_close);
        mRecyclerView = v.findViewById(R.id.rv_select_menu);
        rlUserInfo = v.findViewById(R.id.rl_user_info);
        ivClose = v.findViewById(R.id.iv_user_info_close);
        ivUserHead = v.findViewById(R.id.iv_user_head);
        tvUserName = v.findViewById(R.id.tv_user_name);
        ivVip = v.findViewById(R.id.iv_vip);
        llSex = v.findViewById(R.id.ll_sex);
        ivSex = v.findViewById(R.id.iv_sex);
        tvAge = v.findViewById(R.id.tv_age);
        tvSocialStatus = v.findViewById(R.id.tv_social_status);
        llBanner = v.findViewById(R.id.ll_banner);
        ivImage1 = v.findViewById(R.id.iv_image1);
        ivImage2 = v.findViewById(R.id.iv_image2);
        ivImage3 = v.findViewById(R.id.iv_image3);
        registerExtendMenuItem();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, android.view.MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (path, length) -> sendVoiceMessage(path, length));
            }
        });
    }

    protected void setUpView() {
        titleBar.setTitle(titleFor(toChatUsername));
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        titleBar.setRightLayoutClickListener(v -> {
            if (chatFragmentHelper != null) chatFragmentHelper.onEnterToChatDetails();
        });
        // Chat rooms take this same path with no join, unlike EaseUI, which first joins the room
        // before loading its messages.
        onConversationInit();
        onMessageListInit();
        setChatBg();
    }

    private String titleFor(String id) {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            EaseUser user = EaseUserUtils.getUserInfo(id);
            return user != null ? user.getNickname() : id;
        }
        EaseGroup group = EaseUserUtils.getGroupInfo(id);
        if (group != null && group.getGroupName() != null) return group.getGroupName();
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(id);
        return emGroup != null ? emGroup.getGroupName() : id;
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        if (messageList != null) messageList.refreshSelectLast();
    }

    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(message);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) chatFragmentHelper.onAvatarClick(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) chatFragmentHelper.onAvatarLongClick(username);
            }

            @Override
            public void onResendClick(EMMessage message) {
                message.setStatus(EMMessage.Status.CREATE);
                sendMessage(message);
            }
        });
    }

    protected void registerExtendMenuItem() {
        // Registers only the picture item, unlike EaseUI, whose default menu also offers taking a
        // photo and sending a location.
        inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_image, ITEM_PICTURE, extendMenuItemClickListener);
    }

    /** Whether the other side is told that this user is typing (nobody to tell here). */
    protected boolean turnOnTyping() {
        return false;
    }

    protected void setChatBg() {
    }

    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            sendImageMessage(data.getData());
        }
    }

    // sending

    protected void sendTextMessage(String content) {
        if (content == null || content.trim().isEmpty()) return;
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage(name == null ? "" : name, toChatUsername);
        message.setAttribute("em_is_big_expression", true);
        if (identityCode != null) message.setAttribute("em_expression_id", identityCode);
        sendMessage(message);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendImageMessage(Uri imageUri) {
        sendMessage(EMMessage.createImageSendMessage(imageUri, false, toChatUsername));
    }

    public void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        sendMessage(EMMessage.createFileSendMessage(uri, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) return;
        if (chatType == EaseConstant.CHATTYPE_GROUP) message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == EaseConstant.CHATTYPE_CHATROOM) message.setChatType(EMMessage.ChatType.ChatRoom);
        EaseUI.setDefAttribute(message);
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                messageList.refresh();
            }

            @Override
            public void onError(int code, String error) {
                messageList.refresh();
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
        EventBus.getDefault().post("ReceiveImMessage");
    }

    // @-mentions

    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (username == null || username.equals(EMClient.getInstance().getCurrentUser()) || chatType != EaseConstant.CHATTYPE_GROUP) return;
        EaseUser user = EaseUserUtils.getUserInfo(username);
        String name = user != null ? user.getNickname() : username;
        inputMenu.insertText((autoAddAtSymbol ? "@" : "") + name + " ");
    }

    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    public void onBackPressed() {
        if (inputMenu == null || inputMenu.onBackPressed()) {
            // Only finishes the activity, unlike EaseUI, which on leaving a group chat also clears
            // its @-mention mark and on leaving a chat room leaves the room.
            if (getActivity() != null) getActivity().finish();
        }
    }

    // messages arriving

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Messages of other conversations are ignored, unlike EaseUI, whose chat screen also has
        // its notifier vibrate or play a tone for each incoming message.
        for (EMMessage message : messages) {
            if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                conversation.markMessageAsRead(message.getMsgId());
                messageList.refreshSelectLast();
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (messageList != null) messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (messageList != null && toChatUsername != null && toChatUsername.equals(message.conversationId())) messageList.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (messageList != null) messageList.refresh();
    }

    @Override
    public void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onStop();
    }

    protected EditText getEditText() {
        return inputMenu.getPrimaryMenu().getEditText();
    }
}
