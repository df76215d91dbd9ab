/*
 * Provides a global search screen that matches the typed keyword against the user's friend list
 * and the locally stored chat history, and shows the results in two stacked lists. The friend list
 * is fetched once in onCreate and kept in friendList. Every text change in the search box rebuilds
 * both result lists from scratch. The final child counts of those lists then decide whether the
 * results scroll view or the no-data panel is visible. Chat results follow getSortedConversations'
 * order: pinned conversations first, then the rest newest first.
 */
package com.telvoro.talkmoney.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.im.ui.IMSystemMsgActivity;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.chat.SearchChatRecordActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class GlobalSearchActivity extends BaseActivity {

    @BindView(R.id.qe)
    ClearWriteEditText etSearch;
    @BindView(com.telvoro.talkmoney.R.id.ll_chat_record_list)
    LinearLayout llChatRecordList;
    @BindView(com.telvoro.talkmoney.R.id.ll_friend_list)
    LinearLayout llFriendList;
    @BindView(com.telvoro.talkmoney.R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(com.telvoro.talkmoney.R.id.sv_search_result)
    ScrollView svSearchResult;

    /**
     * Filled asynchronously by loadFriendList; until that callback runs, friend filtering sees an
     * empty list and matches nothing.
     */
    protected List<FriendBean> friendList = new ArrayList<>();

    @Override
    protected void initData() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input made only of spaces counts as empty and shows the no-data
                // panel instead of running a search.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    llNoData.setVisibility(View.VISIBLE);
                    svSearchResult.setVisibility(View.GONE);
                } else {
                    filterFriends(keyword);
                    searchChatRecords(keyword);
                    // Visibility is checked only after both lists have been rebuilt, because each
                    // rebuild first removes the old rows; checking earlier would read stale
                    // counts.
                    if (llFriendList.getChildCount() == 0 && llChatRecordList.getChildCount() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        svSearchResult.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        svSearchResult.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_global_search);

        loadFriendList();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @OnClick(com.sobot.chat.R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case com.sobot.chat.R.id.iv_back: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * The cache key has the current user's uid appended, so different accounts on one device do
     * not share a cached friend list.
     */
    protected void loadFriendList() {
        addDisposable(EasyHttp.get("friend/v2/friend/list").cacheKey("friend/v2/friend/list" + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT).execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> result) {
                        // Clearing before adding replaces the whole list; with a cache-then-remote
                        // mode the callback may run more than once, and without the clear entries
                        // would repeat.
                        friendList.clear();
                        friendList.addAll(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * 筛选好友列表
     */
    private void filterFriends(String keyword) {
        llFriendList.removeAllViews();
        List<FriendBean> beanList = new ArrayList<>();
        for (FriendBean bean : friendList) {
            // Matching is a plain case-sensitive substring test on the display name, so "an"
            // matches "Daniel" but "AN" does not.
            if (bean.getShowName().contains(keyword)) {
                beanList.add(bean);
            }
        }
        for (FriendBean friendBean : beanList) {
            View view = LayoutInflater.from(mContext).inflate(com.telvoro.talkmoney.R.layout.item_search_friend_layout, llFriendList, false);
            ImageView ivAvatar = view.findViewById(com.telvoro.talkmoney.R.id.iv_user_head);
            TextView tvName = view.findViewById(com.telvoro.talkmoney.R.id.tv_user_name);
            ImageLoader.load(mContext, friendBean.getAvatar(), com.telvoro.talkmoney.R.drawable.ic_default_img, ivAvatar);
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#ED1E1E"));
            SpannableStringBuilder builder = new SpannableStringBuilder(friendBean.getShowName());
            // indexOf returns the first occurrence, so only that one is highlighted; for "Daniel"
            // and "an", start is 1 and end is 3. The contains check above guarantees start is not
            // -1.
            int start = friendBean.getShowName().indexOf(keyword);
            int end = start + keyword.length();
            builder.setSpan(highlightSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvName.setText(builder);
            view.setOnClickListener(v -> {
                // The profile opens only when ClickUtils.isFastClick returns true; otherwise the
                // tap is ignored.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The id is concatenated with an empty string, so the profile screen receives it
                // as a String.
                ActivityNavigator.openUserProfile(mContext, friendBean.getFriend_member_id() + "");
            });
            llFriendList.addView(view);
        }
    }

    private void searchChatRecords(String keyword) {
        llChatRecordList.removeAllViews();
        List<EMConversation> conversationList = getSortedConversations();
        for (EMConversation conversation : conversationList) {
            // Queries the local message store for this conversation with a start time of 0 and a
            // cap of 50000 messages. Conversations with no hits produce no row.
            List<EMMessage> messageList = conversation.searchMsgFromDB(keyword, 0, 50000, "", EMConversation.EMSearchDirection.DOWN);
            if (messageList == null || messageList.isEmpty()) {
                continue;
            }
            // Both values start empty, so a conversation that is neither single nor group chat, or
            // whose contact or group is not found, shows a blank title and the default avatar.
            String avatar = "", title = "";
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                EaseUser easeUser = ChatMessageSender.getInstance().getContactMap().get(conversation.conversationId());
                if (easeUser != null) {
                    avatar = easeUser.getAvatar();
                    // Falls back to the username only when the nickname is null; an empty nickname
                    // is still used as is.
                    title = easeUser.getNickname() == null ? easeUser.getUsername() : easeUser.getNickname();
                }
            } else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EaseGroup group = ChatMessageSender.getInstance().getGroup(conversation.conversationId());
                if (group != null) {
                    avatar = group.getAvatar();
                    title = group.getGroupName();
                }
            }
            View rootView = LayoutInflater.from(mContext).inflate(com.telvoro.talkmoney.R.layout.item_search_chat_record_layout, llChatRecordList, false);
            ImageView ivAvatar = rootView.findViewById(com.telvoro.talkmoney.R.id.iv_user_head);
            TextView tvName = rootView.findViewById(com.telvoro.talkmoney.R.id.tv_user_name);
            TextView tvRecordNum = rootView.findViewById(com.telvoro.talkmoney.R.id.tv_record_num);
            TextView tvCreateTime = rootView.findViewById(com.telvoro.talkmoney.R.id.tv_create_time);
            ImageLoader.load(mContext, avatar, com.telvoro.talkmoney.R.drawable.ic_default_img, ivAvatar);
            tvName.setText(title);
            tvRecordNum.setText(messageList.size() + "条聊天记录");
            // The date shown is taken from the last element of the search result, formatted as
            // year-month-day.
            tvCreateTime.setText(DateUtils3.format(new Date(messageList.get(messageList.size() - 1).getMsgTime()), "yyyy-MM-dd"));
            rootView.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // System-message conversations open their own screen; every other conversation
                // opens the chat record search with the keyword carried over.
                if (EaseConstant.getSysMsgIds().contains(conversation.conversationId())) {
                    startActivity(IMSystemMsgActivity.newIntent(mContext, "系统消息", conversation.conversationId()));
                } else {
                    startActivity(SearchChatRecordActivity.createIntentWithKeyword(mContext, conversation.conversationId(), keyword));
                }
            });
            llChatRecordList.addView(rootView);
        }
    }

    /**
     * 获取置顶会话排在最前面，其他的按时间排序
     */
    protected List<EMConversation> getSortedConversations() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // The pinned list is read as one JSON string, and membership below is a substring test on
        // it. An id contained inside a longer pinned id would also count as pinned.
        String topChatListStr = PreferenceManager.getInstance().getTopChatListJson();

        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Both passes lock the conversation map while iterating it. Conversations with no loaded
        // messages are skipped in both passes, so getLastMessage is only called when at least one
        // message exists.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0 && topChatListStr.contains(conversation.conversationId())) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }

        // Each conversation goes into exactly one of the two lists, since the second pass uses the
        // negated pinned test.
        List<Pair<Long, EMConversation>> untops = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0 && !topChatListStr.contains(conversation.conversationId())) {
                    untops.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the exception is only printed and the unpinned list keeps its map
        // iteration order.
        try {
            sortConversationsByTime(untops);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> conversationList = new ArrayList<EMConversation>();
        // Pinned conversations are never sorted, so they appear in the map's iteration order,
        // ahead of every unpinned one.
        for (Pair<Long, EMConversation> sortItem : sortList) {
            conversationList.add(sortItem.second);
        }
        for (Pair<Long, EMConversation> sortItem : untops) {
            conversationList.add(sortItem.second);
        }
        return conversationList;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationsByTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first by last message time. With times 100 and 200, con2 (200) is larger,
        // so compare returns 1 and 200 ends up ahead of 100. Equal times return 0 and keep their
        // relative order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }
}
