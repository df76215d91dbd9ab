/*
 * Shows a conversation list built on EaseConversationListFragment, adds a network-error row and
 * hides the search row when views are built, and wires tap and long-press handlers onto the list.
 * A tap opens ChatActivity for the tapped conversation. A long-press opens a three-entry popup
 * that marks the conversation read, pins or unpins it in the JSON pin list kept by
 * PreferenceManager, or deletes it. The fragment registers with EventBus in initView and
 * unregisters in onDestroy. Between those calls, a SetSecretFriendEvent with is_secret 0 removes
 * the matching conversation and refreshes the list.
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
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.NetUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.event.SetSecretFriendEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ConversationStore;
import unnamed.DensityUtil;
import unnamed.ItemMenuPopup;

public class CloseConversationListFragment extends EaseConversationListFragment {
    /**
     * Message view inside the inflated network-error row; it is assigned in initView, so
     * onConnectionDisconnected relies on initView having run first.
     */
    private TextView networkErrorText;

    /**
     * Removes a conversation from every place this code tracks it: for group chats the at-me
     * record goes first, then the SDK deletes the conversation along with its messages (true),
     * ConversationStore drops its entry and EaseDingMessageHelper deletes its records.
     */
    private void deleteConversation2(EMConversation emConversation) {
        if (emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(emConversation.conversationId());
        }
        // Any exception is printed and swallowed, and the steps after the failing one are skipped,
        // but the refresh below still runs so the list redraws.
        try {
            EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), true);
            new ConversationStore(getActivity()).removeConversation(emConversation.conversationId());
            EaseDingMessageHelper.get().delete(emConversation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyConversationChanged();
        refresh();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration lets onSetSecretEvent receive posts; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The error row is inflated without a parent and added to errorItemContainer by hand, and
        // its message view is kept for onConnectionDisconnected.
        LinearLayout neterrorItem = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(neterrorItem);
        networkErrorText = (TextView) neterrorItem.findViewById(R.id.tv_connect_errormsg);
        // The search row is hidden in this list.
        llSearch.setVisibility(View.GONE);
        setConversationType(1);
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With a network present, the failure lies in reaching the chat server, so that message is
        // shown; with no network, the network message is shown instead.
        if (NetUtils.hasNetwork(getActivity())) {
            networkErrorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            networkErrorText.setText(R.string.the_current_network);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to, and keeping a reference to, a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSetSecretEvent(SetSecretFriendEvent event) {
        // Only is_secret 0 acts; the member id becomes the conversation id by string
        // concatenation, and false asks the SDK to keep the stored messages while it removes the
        // conversation.
        if (event.getIs_secret() == 0) {
            EMClient.getInstance().chatManager().deleteConversation("" + event.getMember_id(), false);
            refresh();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // List positions include header rows, so the header count is subtracted; with one
                // header, a tap at position 3 reads item 2.
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String conversationId = conversation.conversationId();
                // The user's own conversation is refused with a toast instead of opening a chat
                // with oneself.
                if (conversationId.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Chat rooms get chatType 3 and other group conversations get 2; one-to-one
                    // chats carry no chatType extra.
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
                // This runs after either branch, so even a refused tap clears the unread count.
                conversation.markAllMessagesAsRead();
                notifyConversationChanged();
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                EMConversation emConversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                final String conversationId = emConversation.conversationId();
                // The entries are mark as read, pin or unpin, and delete, so popup positions 0, 1
                // and 2 map to them in that order.
                final List<String> menuItems = new ArrayList<>();
                menuItems.add("标记已读");
                // Pinned ids are stored as one JSON array of strings, and a null parse result
                // counts as not pinned; with stored ["a","b"], a long-press on b gives isPinned
                // true and the unpin label.
                final String topChatListJson = PreferenceManager.getInstance().getTopChatListJson();
                final List<String> pinnedIds = new Gson().fromJson(topChatListJson, new TypeToken<List<String>>() {
                }.getType());
                final boolean isPinned = pinnedIds != null && pinnedIds.contains(conversationId);
                if (isPinned) {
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
                // This final copy lets the popup's anonymous listener capture the conversation.
                final EMConversation conversation = emConversation;
                popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        popupMenu.dismiss();
                        // Here position is the popup menu index, which shadows the list position
                        // of the long-press.
                        if (position == 0) {
                            conversation.markAllMessagesAsRead();
                            notifyConversationChanged();
                            CloseConversationListFragment.this.refresh();
                        } else if (position == 1) {
                            // The JSON captured when the menu opened is parsed again to get a
                            // fresh list to edit, and a null result becomes an empty list;
                            // continuing the example, unpinning b writes ["a"] back.
                            List<String> topChatList = new Gson().fromJson(topChatListJson, new TypeToken<List<String>>() {
                            }.getType());
                            if (topChatList == null) topChatList = new ArrayList<>();
                            if (isPinned) {
                                topChatList.remove(conversationId);
                            } else
                                topChatList.add(conversationId);
                            PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatList));
                            // After the write, the string "ReceiveImMessage" is posted on EventBus
                            // so any subscriber to it can react to the new pin list.
                            EventBus.getDefault().post("ReceiveImMessage");
                        } else if (position == 2) {
                            // Three entries were added above, so position 2 is the delete entry.
                            if (menuItems.size() == 3) {
                                deleteConversation2(conversation);
                            } else {
                                clearConversationHistory(conversation);
                            }
                        } else if (position == 3)
                            deleteConversation2(conversation);
                    }
                });
                // Returning true consumes the long-press, so no tap is delivered for the same
                // touch.
                return true;
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void clearConversationHistory(EMConversation conversation) {

    }

    private void notifyConversationChanged() {
    }
}
