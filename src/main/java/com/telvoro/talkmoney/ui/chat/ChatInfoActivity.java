/*
 * Shows settings for one chat, identified by the "chatId" intent extra: the contact's avatar and
 * name, pin and do-not-disturb switches, and entries that clear, search, refetch or restyle the
 * chat history, file a complaint, or start a group. initData loads the contact and reads two JSON
 * lists of chat ids from PreferenceManager. Each switch edits its list in memory, writes the whole
 * list back as JSON and posts the string event "ReceiveImMessage" on the default EventBus. Clicks
 * from the bound views all arrive in onViewClicked, which dispatches on view id to a dialog,
 * another activity or the chat SDK.
 */
package com.telvoro.talkmoney.ui.chat;

import android.app.Activity;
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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.view.dialog.CommonDialog;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.friend.ComplaintActivity;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx_activity_result2.RxActivityResult;

import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;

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
     * Chat id read from the intent in initData. Every action on this screen passes it on, and it
     * is the value looked up in the pinned and muted lists.
     */
    private String chatId;
    /**
     * Null when EaseUserUtils has no entry for chatId. In that case the header is not filled and
     * both confirmation dialogs show the raw chatId instead of a nickname.
     */
    private EaseUser userInfo;
    /**
     * Ids of pinned chats, kept in step with the JSON stored by PreferenceManager; each toggle
     * rewrites the full list.
     */
    private List<String> topChatIds;
    /**
     * Ids of chats with do-not-disturb on, loaded and rewritten the same way as topChatIds.
     */
    private List<String> noBotherChatIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_info);
        setTitle(R.string.chat_info);
    }

    @Override
    protected void initData() {
        chatId = getIntent().getStringExtra("chatId");
        userInfo = EaseUserUtils.getUserInfo(chatId);
        if (userInfo != null) {
            loadUserInfo();
        }

        String topChatListJson = PreferenceManager.getInstance().getTopChatListJson();
        // Gson returns null for a null or empty string, so the check below falls back to an empty
        // list instead of leaving the field null.
        topChatIds = new Gson().fromJson(topChatListJson, new TypeToken<List<String>>() {
        }.getType());
        if (null == topChatIds) {
            topChatIds = new ArrayList<>();
        }
        // The checked state is restored before the listener is attached, so restoring it does not
        // write the list back or post an event.
        messageTop.setChecked(topChatIds.contains(chatId));
        messageTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    topChatIds.add(chatId);
                } else {
                    // chatId is a String, so this calls List.remove(Object), which drops the first
                    // equal entry; the index-based overload is not used.
                    topChatIds.remove(chatId);
                }
                PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatIds));
                // Any EventBus subscriber that takes String events receives this, so other screens
                // can re-read the changed list.
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });


        String noBotherChatListJson = PreferenceManager.getInstance().getNoBotherChatListJson();
        noBotherChatIds = new Gson().fromJson(noBotherChatListJson, new TypeToken<List<String>>() {
        }.getType());
        if (null == noBotherChatIds) {
            noBotherChatIds = new ArrayList<>();
        }
        noDisturbing.setChecked(noBotherChatIds.contains(chatId));
        noDisturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noBotherChatIds.add(chatId);
                } else {
                    noBotherChatIds.remove(chatId);
                }
                PreferenceManager.getInstance().setNoBotherChatListJson(new Gson().toJson(noBotherChatIds));
                EventBus.getDefault().post("ReceiveImMessage");
            }
        });
    }

    /**
     * Fills the header from userInfo, so callers must make sure userInfo is non-null, as initData
     * does.
     */
    private void loadUserInfo() {
        ImageLoader.load(mContext, userInfo.getAvatar(), ivUserHead);
        tvUserName.setText(userInfo.getNickname());
        EventBus.getDefault().post("ReceiveImMessage");
    }

    /**
     * Builds the intent this screen expects; initData reads the same "chatId" key back.
     */
    public static Intent createIntent(Context context, String chatId) {
        Intent intent = new Intent(context, ChatInfoActivity.class);
        intent.putExtra("chatId", chatId);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.clear_chat_record_ll, R.id.find_chat_record_ll,
            R.id.chat_background_ll, R.id.iv_create_group, R.id.ll_user,
            R.id.complaint_ll, R.id.get_chat_record_ll})
    public void onViewClicked(View view) {
        // The handler goes on only when ClickUtils.isFastClick() returns true; otherwise the click
        // is dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.clear_chat_record_ll:
                clearChatRecords();
                break;
            case R.id.find_chat_record_ll:
                startActivity(SearchChatRecordActivity.createIntent(mContext, chatId));
                break;
            case R.id.get_chat_record_ll:
                fetchChatHistory();
                break;
            case R.id.chat_background_ll:
                startActivity(SelectChatBgActivity.createIntent(mContext, chatId));
                break;
            case R.id.complaint_ll://投诉
                // The result subscription is handed to addDisposable. A confirmation toast appears
                // only when the complaint screen finishes with RESULT_OK.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(ComplaintActivity.getStartIntent(mContext, chatId, 1))
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                ToastUtils.showToast(mContext, "您的投诉我们已收到，我们会及时跟进处理");
                            }
                        }));
                break;
            case R.id.iv_create_group:
                if (ActivityNavigator.isLoggedIn()) {
                    // The current chat's id is passed as preselected to the friend picker, which
                    // is started with request code 100.
                    ArrayList<String> selectedIds = new ArrayList<>();
                    selectedIds.add(chatId);
                    startActivityForResult(SelectFriendsActivity.newSelectIntent(mContext, 5, selectedIds, false), 100);
                }
                break;
            case R.id.ll_user:
                ActivityNavigator.openUserProfile(mContext, chatId, "8");
                break;
        }
    }

    /**
     * Asks for confirmation, then empties the local conversation for chatId. The prompt uses the
     * nickname when userInfo is known, and chatId otherwise.
     */
    private void clearChatRecords() {
        CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(mContext);
        dialogBuilder.setMessage("确定清除" + (userInfo != null ? userInfo.getNickname() : chatId) + "聊天记录？");
        dialogBuilder.setPositiveButton("清空", (dialog, which) -> {
            dialog.dismiss();
            // The final true argument asks the SDK to create the conversation if it does not exist
            // yet, before its messages are cleared.
            EMClient
                    .getInstance()
                    .chatManager()
                    .getConversation(chatId, EaseCommonUtils.getConversationType(1), true)
                    .clearAllMessages();

            ToastUtils.showToast(mContext, "清除成功");
        });

        CommonDialog dialog = dialogBuilder.create();
        dialog.show();

    }


    /**
     * Asks for confirmation, then asks the SDK for up to 1000 history messages of this one-to-one
     * chat. The outcome goes to a FetchHistoryCallback built with this activity.
     */
    private void fetchChatHistory() {
        CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(mContext);
        dialogBuilder.setMessage("确定重新获取" + (userInfo != null ? userInfo.getNickname() : chatId) + "聊天记录？");
        dialogBuilder.setPositiveButton("获取", (dialog, which) -> {
            dialog.dismiss();
            EMClient.getInstance().chatManager().asyncFetchHistoryMessage(chatId, EMConversation.EMConversationType.Chat, 1000, "", new FetchHistoryCallback(this));
        });

        CommonDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
