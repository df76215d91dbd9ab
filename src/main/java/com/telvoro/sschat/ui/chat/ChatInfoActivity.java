/*
 * Shows the settings screen for one single chat, keyed by the "chatId" string extra: the peer's
 * avatar and nickname, two switches, and rows that open other screens or run confirmed history
 * actions. The pin-to-top and do-not-disturb switches each mirror a JSON array of chat ids kept in
 * PreferenceManager. initData loads each array into a list. Every toggle edits that list, writes
 * the whole list back as JSON and posts the string "ReceiveImMessage" on the default EventBus.
 * Clearing and re-fetching history both go through a SheetDialog and act only when its single item
 * is tapped. Every click action relies on initData having set chatId.
 */
package com.telvoro.sschat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.view.dialog.SheetDialog;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.friend.ComplaintActivity;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class ChatInfoActivity extends BaseActivity {

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.no_disturbing)
    Switch noDisturbing;
    @BindView(R.id.message_top)
    Switch messageTop;
    /**
     * Conversation id of the peer. It serves as the key for user lookup, the id of the
     * conversation to clear or fetch, and the entry stored in both preference lists.
     */
    private String chatId;
    /**
     * Stays null when EaseUserUtils has no info for chatId; the dialog titles then show chatId
     * instead of a nickname.
     */
    private EaseUser chatUser;
    private List<String> noBotherChatList;
    private List<String> topChatList;

    /**
     * The extra key must match the one initData reads, or chatId ends up null.
     */
    public static Intent getStartIntent(Context context, String chatId) {
        Intent intent = new Intent(context, ChatInfoActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    /**
     * Builds a bottom sheet whose title asks to confirm clearing this chat's records; nothing is
     * deleted unless its one item is tapped.
     */
    private void clearChatRecord() {
        SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
        builder.setTitle("确定清除" + (chatUser != null ? chatUser.getNickname() : chatId) + "聊天记录？");
        builder.addItem("清空", (dialog, which) -> {
            dialog.dismiss();
            // Runs only after the dialog is dismissed. It wipes every message of the conversation
            // and then toasts success without waiting for any result.
            EMClient.getInstance().chatManager().getConversation(chatId, EaseCommonUtils.getConversationType(1), true).clearAllMessages();
            ToastUtils.showToast(mContext, "清除成功");
        });
        SheetDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same confirmation pattern as clearChatRecord, but the item starts a server history fetch
     * instead of a local wipe.
     */
    private void fetchChatRecord() {
        SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
        builder.setTitle("确定重新获取" + (chatUser != null ? chatUser.getNickname() : chatId) + "聊天记录？");
        builder.addItem("获取", (dialog, which) -> {
            dialog.dismiss();
            // Fetch up to 1000 history messages of this single chat from the server
            EMClient.getInstance().chatManager()
                    .asyncFetchHistoryMessage(chatId, EMConversation.EMConversationType.Chat, 1000, "", new ChatInfoMessageCallback(ChatInfoActivity.this));
        });
        SheetDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_info);
        setTitle(R.string.chat_info);
    }

    @Override
    protected void initData() {
        // Both the user lookup and the two switch states below depend on this id, so it is read
        // first.
        chatId = getIntent().getStringExtra("chatId");
        chatUser = EaseUserUtils.getUserInfo(chatId);
        if (chatUser != null) {
            showUserInfo();
        }
        //聊天置顶列表
        String topString = PreferenceManager.getInstance().getTopChatListJson();
        // Gson returns null for a missing or empty stored string, so the fallback below turns
        // "nothing saved yet" into an empty list rather than a crash on contains.
        topChatList = new Gson().fromJson(topString, new TypeToken<List<String>>() {
        }.getType());
        if (topChatList == null) {
            topChatList = new ArrayList<>();
        }
        // The initial state is set before the listener is attached, so restoring it does not add a
        // duplicate id or rewrite the preference.
        messageTop.setChecked(topChatList.contains(chatId));
        messageTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking removes one occurrence of chatId. For example, with stored ["a","b"]
                // and chatId "b", checking gives ["a","b","b"] only if "b" was already there;
                // normally the list simply gains or loses this one id.
                if (isChecked) {
                    topChatList.add(chatId);
                } else {
                    topChatList.remove(chatId);
                }
                // The whole list is serialized on every toggle, so the preference always holds the
                // complete current set, not a delta.
                PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatList));
                // Any EventBus subscriber for this string is notified after each change to the pin
                // list.
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });
        //聊天不打扰列表
        String noBotherString = PreferenceManager.getInstance().getNoBotherChatListJson();
        noBotherChatList = new Gson().fromJson(noBotherString, new TypeToken<List<String>>() {
        }.getType());
        if (noBotherChatList == null) {
            noBotherChatList = new ArrayList<>();
        }
        // Mirrors the pin switch: the state is restored first, the listener is attached
        // afterwards, and each toggle rewrites the whole no-bother list.
        noDisturbing.setChecked(noBotherChatList.contains(chatId));
        noDisturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noBotherChatList.add(chatId);
                } else {
                    noBotherChatList.remove(chatId);
                }
                PreferenceManager.getInstance().setNoBotherChatListJson(new Gson().toJson(noBotherChatList));
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });
    }

    /**
     * Called only when chatUser is non-null, so the getters here need no null check.
     */
    private void showUserInfo() {
        ImageLoader.load(mContext, chatUser.getAvatar(), ivUserHead);
        tvUserName.setText(chatUser.getNickname());
        EventBus.getDefault().post("ReceiveImMessage");
    }

    @SingleClick
    @OnClick({R.id.chat_background_ll, R.id.clear_chat_record_ll, R.id.complaint_ll, R.id.find_chat_record_ll, R.id.get_chat_record_ll, R.id.iv_create_group, R.id.ll_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_background_ll:
                startActivity(SelectChatBgActivity.newIntent(mContext, chatId));
                break;
            case R.id.clear_chat_record_ll:
                clearChatRecord();
                break;
            case R.id.complaint_ll:
                startActivity(ComplaintActivity.createIntent(mContext, chatId, 1));
                break;
            case R.id.find_chat_record_ll:
                startActivity(SearchChatRecordActivity.getStartIntent(mContext, chatId));
                break;
            case R.id.get_chat_record_ll:
                fetchChatRecord();
                break;
            case R.id.iv_create_group:
                // Only when ActivityNavigator allows it does this open friend selection with the
                // current peer already in the selected-id list.
                if (ActivityNavigator.canCreateGroup()) {
                    ArrayList<String> defaultFriendsIds = new ArrayList<>();
                    defaultFriendsIds.add(chatId);
                    Intent intent = SelectFriendsActivity.createIntentWithIds(mContext, 5, defaultFriendsIds, false);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_user:
                ActivityNavigator.openUserProfile(mContext, chatId, "8");
                break;
        }
    }
}
