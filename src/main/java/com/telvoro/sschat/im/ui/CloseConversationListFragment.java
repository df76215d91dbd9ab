/*
 * Shows the conversation list with the search row hidden and conversation type 1 set, adds a
 * network error row, and handles taps and long presses on items. A tap opens ChatActivity with
 * chatType 2 for groups, 3 for chat rooms and no chatType for private chats, unless the
 * conversation is the current user's own id; the conversation is then marked read. A long press
 * offers a popup to mark read, pin or unpin, or delete, with pinned conversation ids stored as a
 * JSON list in PreferenceManager. The fragment registers on EventBus in initView, unregisters in
 * onDestroy, and drops the local conversation when a SetSecretFriendEvent reports is_secret 0.
 */
package com.telvoro.sschat.im.ui;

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
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.NetUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.event.SetSecretFriendEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ChatDbHelper;
import unnamed.ConversationPopupMenu;

public class CloseConversationListFragment extends EaseConversationListFragment {
    /**
     * Set in initView from the inflated error row, so onConnectionDisconnected relies on initView
     * having run first.
     */
    private TextView connectErrorText;


    @Override
    protected void initView() {
        super.initView();
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        connectErrorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
        llSearch.setVisibility(View.GONE);
        setConversationType(1);
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With a network present the message blames the chat server connection; without one it
        // reports the network itself.
        if (NetUtils.hasNetwork(getActivity())) {
            connectErrorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            connectErrorText.setText(R.string.the_current_network);

        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header views, so the header count is subtracted; with one
                // header, tapped position 1 maps to item 0.
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String username = conversation.conversationId();
                // Tapping one's own id only shows a toast; the conversation is still marked read
                // below.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // start chat activity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Private chats put no chatType, so ChatActivity reads its default of 0.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // it's chat room
                            intent.putExtra("chatType", 3);
                        } else {
                            // it's group chat
                            intent.putExtra("chatType", 2);
                        }

                    }
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
                // Runs after startActivity in both branches, so the unread count is cleared
                // whether or not a chat was opened.
                conversation.markAllMessagesAsRead();
                onConversationStateChanged();
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String username = conversation.conversationId();

                List<String> items = new ArrayList<>();
                items.add("标记已读");
                // The JSON is read once when the menu opens; the toggle below parses this same
                // string, so it acts on the pinned state as of the long press.
                String json = PreferenceManager.getInstance().getTopChatListJson();
                List<String> pinnedList = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                // Pin state is a lookup in the stored list. The toggle below uses the same
                // lookup, so the label and the action agree.
                if (pinnedList != null && pinnedList.contains(username)) { // 包含
                    items.add("取消置顶");
                } else { // 不包含
                    items.add("置顶聊天");
                }
                items.add("删除聊天");
                ConversationPopupMenu popupMenu = new ConversationPopupMenu(view.getContext());
                popupMenu.setFocusable(true);
                popupMenu.setAnchorView(view);
                popupMenu.setItems(items);
                popupMenu.setCancelable(true);
                popupMenu.setWidth((int) getResources().getDimension(R.dimen.dp_96));
                popupMenu.show();

                // Menu positions follow the order items were added: 0 marks read, 1 toggles
                // pinning, 2 deletes.
                popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupMenu.dismiss();
                        if (position == 0) {//标记已读
                            conversation.markAllMessagesAsRead();
                            onConversationStateChanged();
                            refresh();
                        } else if (position == 1) { // 置顶聊天
                            // A null parse result becomes an empty list; the id is removed if
                            // present and added otherwise, e.g. ["a"] with username "b" becomes
                            // ["a","b"], then saved before "ReceiveImMessage" is posted on
                            // EventBus.
                            List<String> tempList = new Gson().fromJson(json, new TypeToken<List<String>>() {
                            }.getType());
                            if (tempList == null) {
                                tempList = new ArrayList<>();
                            }
                            if (tempList.contains(username)) { // 包含
                                tempList.remove(username);
                            } else { // 不包含
                                tempList.add(username);
                            }
                            PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(tempList));
                            EventBus.getDefault().post("ReceiveImMessage");
                        } else if (position == 2) { // 删除聊天  隐藏聊天

                            if (items.size() == 3) {
                                deleteConversation2(conversation);
                            } else {
                                onConversationHidden(conversation);
                            }
                        } else if (position == 3) { //删除聊天
                            deleteConversation2(conversation);
                        }
                    }
                });


                return true;
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    private void deleteConversation2(EMConversation conversation) {
        // Group chats also drop their at-me record before the conversation itself is removed.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
        }
        // The SDK conversation and its messages, the local database rows for this id and the ding
        // data are removed in that order; an exception skips the remaining steps but the list is
        // still refreshed below.
        try {
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
            new ChatDbHelper(getActivity()).deleteByUser(conversation.conversationId());
            EaseDingMessageHelper.get().delete(conversation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onConversationStateChanged();
        refresh();
    }

    private void onConversationHidden(EMConversation conversation) {

    }

    /**
     * 更新了会话列表
     */
    private void onConversationStateChanged() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSetSecretEvent(SetSecretFriendEvent event) {
        // Only is_secret 0 triggers removal; the numeric member id is converted to a string to
        // serve as the conversation id, and false keeps its messages, unlike the true passed in
        // deleteConversation2.
        if (event.getIs_secret() == 0) {
            EMClient.getInstance().chatManager().deleteConversation("" + event.getMember_id(), false);
            refresh();
        }
    }


}
