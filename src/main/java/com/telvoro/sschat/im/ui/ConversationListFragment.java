/*
 * Extends the library conversation list with a network-error banner, routing of row taps, a
 * long-press popup and click handlers for the header rows. A tapped row's conversation id picks
 * the target: the system-message, announcement, dynamic-message or auto-friend screens for
 * reserved ids, a toast for the user's own id, and ChatActivity otherwise. Pinned conversation ids
 * are kept as a JSON string array in PreferenceManager; the popup reads that array to label its
 * pin item and rewrites it on toggle. After changes the fragment posts the string event
 * "ReceiveImMessage" on EventBus. It registers on EventBus in initView and unregisters in
 * onDestroy, which lets onSetSecretEvent receive SetSecretFriendEvent while the view exists.
 */
package com.telvoro.sschat.im.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aop.SingleClick;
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
import com.telvoro.sschat.R;
import com.telvoro.sschat.event.SetSecretFriendEvent;
import com.telvoro.sschat.ui.discover.circle.DynamicMessageActivity;
import com.telvoro.sschat.ui.message.AllAutoFriendActivity;
import com.telvoro.sschat.ui.message.NoticeAssistantActivity;
import com.telvoro.sschat.ui.message.SystemMessageActivity;
import com.telvoro.sschat.ui.search.GlobalSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ClickUtils;
import unnamed.ChatDbHelper;
import unnamed.ConversationPopupMenu;

public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {

    /**
     * Bound in initView to the banner's message view; onConnectionDisconnected writes the
     * disconnect reason into it.
     */
    private TextView errorMessageView;

    @Override
    protected void initView() {
        super.initView();
        // Inflated without a parent and then added to errorItemContainer, a container inherited
        // from the base fragment.
        LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        errorMessageView = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
        // EventBus rejects registration of an object without a @Subscribe method, so this relies
        // on onSetSecretEvent; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tap is handled only when ClickUtils.isFastClick returns true; otherwise it
                // is ignored.
                if (!ClickUtils.isFastClick()) return;
                // enter chat activity
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                final String userId = conversation.conversationId();

                // Checks run in order and the first match wins, so ids in the system-message list
                // are never compared against the later reserved ids.
                if (EaseConstant.getSysMsgIds().contains(userId)) {
                    IMSystemMsgActivity.launch(getActivity(), "系统消息", userId);
                } else if (EaseConstant.SYSMSG.communique.id.equals(userId)) {
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                } else if (EaseConstant.SYSMSG.dynamicmsg.id.equals(userId)) {
                    startActivity(new Intent(getActivity(), DynamicMessageActivity.class));
                }else if(EaseConstant.SYSMSG.payfriendmsg.id.equals(userId)){
                    AllAutoFriendActivity.start(getActivity(),1);
                }else if(EaseConstant.SYSMSG.systemfriendmsg.id.equals(userId)){
                    AllAutoFriendActivity.start(getActivity(),0);
                }else if (userId.equals(EMClient.getInstance().getCurrentUser())){
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                }else{
                    // start chat acitivity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Chat rooms get chatType 3 and other group conversations 2; one-to-one chats
                    // put no chatType extra.
                    if(conversation.isGroup()){
                        if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                            // it's a chat room
                            intent.putExtra("chatType", 3);
                        }else{
                            intent.putExtra("chatType", 2);
                        }

                    }
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same header offset as the tap handler, so the popup acts on the pressed row.
                final EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String conversationId = conversation.conversationId();
                // match the whole JSON string element, not a substring of another id
                String quotedId = "\"" + conversationId + "\"";
                // Items are always mark-read, pin or unpin, and delete, in that order, so the
                // click positions below are 0, 1 and 2.
                List<String > popList = new ArrayList<>();
                popList.add("标记已读");
                // Read once per long press; the popup's click handler reuses this snapshot instead
                // of reading the preference again.
                String json = PreferenceManager.getInstance().getTopChatListJson();
                // With the stored array ["123"], id 12 builds the quoted "\"12\"", which does not
                // occur, so the menu offers pinning rather than unpinning.
                if (json.contains(quotedId)){
                    popList.add("取消置顶");
                }else {
                    popList.add("置顶聊天");
                }
                popList.add("删除聊天");
                ConversationPopupMenu popMenu = new ConversationPopupMenu(view.getContext());
                popMenu.setFocusable(true);
                popMenu.setAnchorView(view);
                popMenu.setItems(popList);
                popMenu.setModal(true);
                popMenu.setWidth((int) getResources().getDimension(R.dimen.dp_96));
                popMenu.show();
                popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The popup is dismissed before any action so it never stays open over a
                        // refreshed list.
                        popMenu.dismiss();
                        if (position == 0){
                            // For group chats the at-me marker is cleared too, so the mention
                            // indicator disappears along with the unread count.
                            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                                EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
                            }
                            //标记已读
                            conversation.markAllMessagesAsRead();
                            refreshConversationList();
                        }else if (position == 1){
                            //置顶
                            List<String> lists = new Gson().fromJson(json, new TypeToken<List<String>>() {
                            }.getType());
                            if (lists == null) {
                                lists = new ArrayList<>();
                            }
                            // Uses the same quoted test that chose the menu label, so the action
                            // matches the text the user tapped.
                            if (json.contains(quotedId)){
                                // List.remove drops only the first equal id; a duplicated id would
                                // stay pinned.
                                lists.remove(conversationId);
                            }else {
                                lists.add(conversationId);
                            }
                            String listJson = new Gson().toJson(lists);
                            PreferenceManager.getInstance().setTopChatListJson(listJson);
                            // Only the event is posted here; whatever redraws the list in pinned
                            // order does so on receiving "ReceiveImMessage".
                            EventBus.getDefault().post("ReceiveImMessage");
                        }else if (position == 2){
                            // The menu holds three entries, so position 2 takes the delete branch.
                            if (popList.size() == 3){
                                //删除
                                removeConversation(conversation);
                            }else {
                                markConversationTop(conversation);
                            }
                        }else if (position == 3){
                            //删除
                            removeConversation(conversation);
                        }
                    }
                });
                return true;
            }
        });
        llSearch.setOnClickListener(this);
        llOfficialAnnounce.setOnClickListener(this);
        llSystemMessage.setOnClickListener(this);
        llNoticeAssistant.setOnClickListener(this);
        llAssetNotice.setOnClickListener(this);
    }

    private void markConversationTop(EMConversation conversation) {

    }

    /**
     * Clears the at-me marker for groups, then deletes the SDK conversation with its messages, the
     * rows kept by ChatDbHelper for that id and its ding-message data.
     */
    private void removeConversation(final EMConversation conversation){
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat){
            EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
        }
        try{
            //删除此会话
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
            new ChatDbHelper(getActivity()).deleteByUser(conversation.conversationId());
            EaseDingMessageHelper.get().delete(conversation);
        }catch (Exception e){
            // A failure in any delete step skips the steps after it but does not stop the refresh.
            e.printStackTrace();
        }
        refreshConversationList();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The system-message and asset-notice rows open the same activity with different reserved
        // ids; announcements open SystemMessageActivity, the same screen as the communique
        // conversation.
        switch (v.getId()) {
            case R.id.ll_search:
                //全局搜索
                startActivity(new Intent(getContext(), GlobalSearchActivity.class));
                break;
            case R.id.ll_notice_assistant:
                //公告小助手
                startActivity(new Intent(getContext(), NoticeAssistantActivity.class));
                break;
            case R.id.ll_official_announce:
                //官方公告
                startActivity(new Intent(getContext(), SystemMessageActivity.class));
                break;
            case R.id.ll_system_message:
                //系统消息
                IMSystemMsgActivity.launch(getContext(), "系统消息", EaseConstant.SYSMSG.sendoutmsg.id);
                break;
            case R.id.ll_asset_notice:
                //资产提醒
                IMSystemMsgActivity.launch(getContext(), "系统消息", EaseConstant.SYSMSG.AssetNotice.id);
                break;
        }
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With a network present the fault is reported as the chat server connection; without one,
        // as the device's own network.
        if (NetUtils.hasNetwork(getActivity())){
            errorMessageView.setText(R.string.can_not_connect_chat_server_connection);
        }else{
            errorMessageView.setText(R.string.the_current_network);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initView so the destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void  onSetSecretEvent(SetSecretFriendEvent event){
        //删除此会话
        EMClient.getInstance().chatManager().deleteConversation(event.getMember_id()+"", false);
        refresh();
        EventBus.getDefault().post("ReceiveImMessage");
    }

    private void refreshConversationList() {
        // Posts the event before refreshing this list, so other subscribers and this view both
        // update after a local change.
        EventBus.getDefault().post("ReceiveImMessage");
        refresh();
    }
}
