/*
 * Drives the main conversation list on EaseConversationListFragment. It adds a network-error row,
 * routes taps on header shortcuts and list items to the matching screens, and offers a long-press
 * popup to mark a conversation read, pin or unpin it, or delete it. Taps on conversation ids from
 * EaseConstant's system-message set open dedicated screens, while ordinary ids open ChatActivity.
 * Pinned ids live as a JSON string array in PreferenceManager; isTopChat reads them and the pin
 * toggle rewrites them. Changes are announced by posting the string "ReceiveImMessage" on
 * EventBus, and the fragment stays registered from initView until onDestroy to receive
 * SetSecretFriendEvent.
 */
package com.telvoro.talkmoney.im.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.NetUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.event.SetSecretFriendEvent;
import com.telvoro.talkmoney.ui.discover.circle.DynamicMessageActivity;
import com.telvoro.talkmoney.ui.message.AllAutoFriendActivity;
import com.telvoro.talkmoney.ui.message.NoticeAssistantActivity;
import com.telvoro.talkmoney.ui.message.SystemMessageActivity;
import com.telvoro.talkmoney.ui.search.GlobalSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ClickUtils;
import unnamed.ConversationStore;
import unnamed.DensityUtil;
import unnamed.ItemMenuPopup;

/**
 * The fragment itself is the click listener for the five header views registered at the end of
 * setUpView.
 */
public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {
    /**
     * Message view of the network-error row; it is set in initView and read by
     * onConnectionDisconnected.
     */
    private TextView networkErrorText;

    /**
     * For group chats, drops the at-me record, then has the SDK delete the conversation with its
     * messages (true), then removes the ConversationStore entry and the ding records.
     */
    private void deleteConversation3(EMConversation emConversation) {
        if (emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(emConversation.conversationId());
        }
        // A thrown exception skips the remaining removals and is printed, but
        // notifyConversationChanged still runs.
        try {
            EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), true);
            new ConversationStore(getActivity()).removeConversation(emConversation.conversationId());
            EaseDingMessageHelper.get().delete(emConversation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyConversationChanged();
    }

    /**
     * Posts the "ReceiveImMessage" string on EventBus and then reloads this list; the mark-read
     * and delete actions both go through here.
     */
    private void notifyConversationChanged() {
        EventBus.getDefault().post("ReceiveImMessage");
        refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout neterrorItem = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(neterrorItem);
        networkErrorText = (TextView) neterrorItem.findViewById(R.id.tv_connect_errormsg);
        // Registration is paired with the unregister in onDestroy and lets onSetSecretEvent
        // receive posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks refused by ClickUtils.isFastClick are dropped before any screen opens.
        if (!ClickUtils.isFastClick()) return;
        Intent intent;
        // Each header id maps to one screen, and an id not listed does nothing; both system
        // messages and asset notices open IMSystemMsgActivity with the same title (system
        // messages) but different EaseConstant.SYSMSG ids.
        switch (view.getId()) {
            case R.id.ll_notice_assistant:
                intent = new Intent(getContext(), NoticeAssistantActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_official_announce:
                startActivity(new Intent(getContext(), SystemMessageActivity.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(getContext(), GlobalSearchActivity.class));
                break;
            case R.id.ll_system_message:
                IMSystemMsgActivity.start(getContext(), "系统消息", EaseConstant.SYSMSG.sendoutmsg.id);
                break;
            case R.id.ll_asset_notice:
                IMSystemMsgActivity.start(getContext(), "系统消息", EaseConstant.SYSMSG.AssetNotice.id);
                break;
        }
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With a network present, the failure is in reaching the chat server; with no network, the
        // network message is shown instead.
        if (NetUtils.hasNetwork(getActivity())) {
            networkErrorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            networkErrorText.setText(R.string.the_current_network);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSetSecretEvent(SetSecretFriendEvent event) {
        // Every SetSecretFriendEvent removes the member's conversation, whatever its is_secret
        // value, while keeping stored messages (false); the list is then reloaded and
        // "ReceiveImMessage" is posted.
        EMClient.getInstance().chatManager().deleteConversation("" + event.getMember_id(), false);
        refresh();
        EventBus.getDefault().post("ReceiveImMessage");
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Fast repeated taps are dropped before any lookup, the same guard used in
                // onClick.
                if (!ClickUtils.isFastClick()) return;
                // The header count is subtracted because list positions include header rows; with
                // two headers, position 5 reads item 3.
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String conversationId = conversation.conversationId();
                // The checks run in order and the first match wins: the system-message id set,
                // then announcements, updates, and two friend lists that open
                // AllAutoFriendActivity with 1 and 0, then the own-account check, and only then a
                // normal chat.
                if (EaseConstant.getSysMsgIds().contains(conversationId)) {
                    IMSystemMsgActivity.start(getActivity(), "系统消息", conversationId);
                } else if (EaseConstant.SYSMSG.communique.id.equals(conversationId)) {//通告
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                } else if (EaseConstant.SYSMSG.dynamicmsg.id.equals(conversationId)) {//动态
                    startActivity(new Intent(getActivity(), DynamicMessageActivity.class));
                } else if (EaseConstant.SYSMSG.payfriendmsg.id.equals(conversationId)) {
                    AllAutoFriendActivity.start(getActivity(), 1);
                } else if (EaseConstant.SYSMSG.systemfriendmsg.id.equals(conversationId)) {
                    AllAutoFriendActivity.start(getActivity(), 0);
                } else if (conversationId.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Chat rooms get chatType 3 and other groups get 2; one-to-one chats get no
                    // chatType extra.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", 3);
                        } else {
                            intent.putExtra("chatType", 2);
                        }
                    }
                    intent.putExtra("userId", conversationId);
                    startActivity(intent);
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The same header offset as for taps turns the list position into the item index.
                EMConversation emConversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                final String conversationId = emConversation.conversationId();
                // The entries are mark as read, pin or unpin, and delete, so popup positions 0 to
                // 2 follow that order.
                final List<String> menuItems = new ArrayList<>();
                menuItems.add("标记已读");

                // isTopChat picks the label from the JSON read now, and the toggle below reuses
                // this same captured string.
                final String topChatListJson = PreferenceManager.getInstance().getTopChatListJson();
                if (isTopChat(topChatListJson, conversationId)) {
                    menuItems.add("取消置顶");
                } else {
                    menuItems.add("置顶聊天");
                }
                menuItems.add("删除聊天");

                final ItemMenuPopup popupMenu = new ItemMenuPopup(view.getContext());
                popupMenu.setOutsideTouchable(true);
                popupMenu.setAnchorView(view);
                popupMenu.setItems(menuItems);
                popupMenu.setModal(true);
                popupMenu.setWidth(DensityUtil.dpToPx(getActivity(), 96.0F));
                popupMenu.show();
                final EMConversation conversation = emConversation;
                popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        popupMenu.dismiss();
                        if (position == 0) {
                            conversation.markAllMessagesAsRead();
                            notifyConversationChanged();
                        } else if (position == 1) {
                            // A fresh list is parsed from the captured JSON, and a null result
                            // becomes empty; with stored ["a"], pinning b writes ["a","b"].
                            List<String> topChatList = new Gson().fromJson(topChatListJson, new TypeToken<List<String>>() {
                            }.getType());
                            if (topChatList == null) topChatList = new ArrayList<>();
                            // This is the same membership test that chose the label, so the action
                            // always matches the text shown.
                            if (topChatList.contains(conversationId)) {
                                topChatList.remove(conversationId);
                            } else
                                topChatList.add(conversationId);
                            PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatList));
                            // Only the event is posted here; this fragment's refresh is not called
                            // directly for a pin change.
                            EventBus.getDefault().post("ReceiveImMessage");
                        } else if (position == 2) {
                            // Three entries were added above, so position 2 is the delete entry.
                            if (menuItems.size() == 3) {
                                deleteConversation3(conversation);
                            } else {
                                clearConversationHistory(conversation);
                            }
                        } else if (position == 3)
                            deleteConversation3(conversation);
                    }
                });
                // Returning true consumes the long-press, so no tap follows it.
                return true;
            }
        });
        // All five header views share this fragment's onClick, which dispatches on the view id.
        llSearch.setOnClickListener(this);
        llOfficialAnnounce.setOnClickListener(this);
        llSystemMessage.setOnClickListener(this);
        llNoticeAssistant.setOnClickListener(this);
        llAssetNotice.setOnClickListener(this);
    }

    /**
     * Parses the stored JSON string array and tests membership, and a null parse result gives
     * false; for example, ["a","b"] with id "c" gives false.
     */
    private static boolean isTopChat(String json, String id) {
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list != null && list.contains(id);
    }

    private void clearConversationHistory(EMConversation conversation) {

    }
}
