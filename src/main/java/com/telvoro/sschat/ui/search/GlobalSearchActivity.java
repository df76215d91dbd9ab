/*
 * Lets the user type a keyword and shows matching friends and conversations whose stored messages
 * contain it. The friend list is fetched once in onCreate through MemberApi and kept in friends.
 * Each text change rebuilds both result lists from scratch, then shows either the result scroll
 * view or the no-data view depending on whether either list got any rows. Conversations are
 * searched in the order from getSortedConversations: pinned ones first, then the rest by newest
 * last message. Back-icon clicks go through onViewClicked to the single-click aspect, which may
 * run handleBackClick through ViewClickInvoker.
 */
package com.telvoro.sschat.ui.search;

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

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.view.ClearWriteEditText;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.im.ui.IMSystemMsgActivity;
import com.telvoro.sschat.ui.chat.SearchChatRecordActivity;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DemoHelper;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MemberApi;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GlobalSearchActivity extends BaseActivity {
    /**
     * Describes the onViewClicked execution; built once in the static initializer and used on
     * every click to make a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart;
    private static Annotation singleClickAnnotation;

    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.sv_search_result)
    ScrollView svSearchResult;
    @BindView(R.id.ll_friend_list)
    LinearLayout llFriendList;
    @BindView(R.id.ll_chat_record_list)
    LinearLayout llChatRecordList;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    static {
        initJoinPoints();
    }

    // Describes the onViewClicked execution for the single-click aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("GlobalSearchActivity.java", GlobalSearchActivity.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.search.GlobalSearchActivity",
                        "android.view.View", "v", "", "void"), 287);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_global_search);
        // The fetch is asynchronous, so a search typed before the callback arrives matches no
        // friends until the text changes again.
        loadFriends();
    }

    protected void loadFriends() {
        MemberApi.INSTANCE.getFriendList(mContext, new HttpCallback<List<FriendBean>>() {
            @Override
            public void onSuccess(List<FriendBean> data) {
                // Clearing before adding replaces the contents, so a repeated fetch does not
                // duplicate friends.
                friends.clear();
                friends.addAll(data);
            }

            @Override
            public void onError(ApiException exception) {
                ToastUtils.show(exception.getMessage());
            }

        });
    }

    /**
     * Written by the loadFriends callback and read by showFriendResults; empty until the first
     * successful fetch.
     */
    protected List<FriendBean> friends = new ArrayList<>();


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
                // Trimmed first, so whitespace-only input is treated as empty and shows the
                // no-data view.
                String search = s.toString().trim();
                if (TextUtils.isEmpty(search)) {
                    llNoData.setVisibility(View.VISIBLE);
                    svSearchResult.setVisibility(View.GONE);
                } else {
                    showFriendResults(search);
                    showChatRecords(search);
                    // Both lists must be rebuilt before this check, because the decision reads
                    // child counts from the views themselves.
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

    private void showFriendResults(String search) {
        llFriendList.removeAllViews();
        List<FriendBean> fs = new ArrayList<>();
        for (FriendBean friend : friends) {
            // Case-sensitive substring match on the display name; for example, "an" matches "Dan"
            // but not "DAN".
            if (friend.getShowName().contains(search)) {
                fs.add(friend);
            }
        }
        for (FriendBean f : fs) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_friend_layout, llFriendList, false);
            ImageView headImg = (ImageView) view.findViewById(R.id.iv_user_head);
            TextView nameTv = (TextView) view.findViewById(R.id.tv_user_name);

            ImageLoader.load(mContext, f.getAvatar(), R.drawable.ic_default_img, headImg);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ED1E1E"));
            SpannableStringBuilder ssb = new SpannableStringBuilder(f.getShowName());

            // Highlights only the first occurrence; for example, the name "Anna" searched with "n"
            // gets the span 1..2. indexOf cannot return -1 here because the filter above already
            // required contains.
            ssb.setSpan(span, f.getShowName().indexOf(search), f.getShowName().indexOf(search) + search.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            nameTv.setText(ssb);
            view.setOnClickListener(v -> {
                // The tap goes on only when ClickUtils.isFastClick returns true; otherwise it is
                // dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                ActivityNavigator.openUserProfile(mContext, f.getFriend_member_id() + "");
            });
            llFriendList.addView(view);
        }
    }

    private void showChatRecords(String search) {
        llChatRecordList.removeAllViews();
        // The order of this list decides the order of the rows added below.
        List<EMConversation> conversationList = getSortedConversations();
        for (EMConversation conversation : conversationList) {
            // Searches the local message store from timestamp 0 with an empty sender filter,
            // asking for at most 50000 matches in this conversation.
            List<EMMessage> messages = conversation.searchMsgFromDB(search, 0, 50000, "", EMConversation.EMSearchDirection.DOWN);
            // Conversations with no matching messages add no row.
            if (messages != null && !messages.isEmpty()) {
                String avatar = "";
                String username = "";
                // Conversation types other than Chat and GroupChat keep an empty name and avatar;
                // so does a user or group missing from the cache.
                if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                    EaseUser user = (EaseUser) DemoHelper.getInstance().getUserCache().get(conversation.conversationId());
                    if (user != null) {
                        // Falls back to the username only when the nickname is null; an empty
                        // nickname is still shown.
                        username = user.getNickname() == null ? user.getUsername() : user.getNickname();
                        avatar = user.getAvatar();
                    }
                } else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    EaseGroup group = DemoHelper.getInstance().getGroupById(conversation.conversationId());
                    if (group != null) {
                        username = group.getGroupName();
                        avatar = group.getAvatar();
                    }
                }
                addConversation(conversation, search, messages, avatar, username);
            }
        }
    }

    private void addConversation(EMConversation conversation, String search, List<EMMessage> messages, String avatar, String username) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_chat_record_layout, llChatRecordList, false);
        ImageView headImg = (ImageView) view.findViewById(R.id.iv_user_head);
        TextView nameTv = (TextView) view.findViewById(R.id.tv_user_name);
        TextView recordTv = (TextView) view.findViewById(R.id.tv_record_num);
        TextView timeTv = (TextView) view.findViewById(R.id.tv_create_time);

        ImageLoader.load(mContext, avatar, R.drawable.ic_default_img, headImg);
        nameTv.setText(username);
        // The count is the number of matched messages, not the total number of messages in the
        // conversation.
        recordTv.setText(messages.size() + "条聊天记录");
        // The date comes from the last element of the search result, formatted as yyyy-MM-dd.
        timeTv.setText(DateUtils3.formatByPattern(new Date(messages.get(messages.size() - 1).getMsgTime()), "yyyy-MM-dd"));

        view.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // System-message conversations open the system message screen without the keyword; all
            // others open the in-chat search with the keyword.
            if (EaseConstant.getSysMsgIds().contains(conversation.conversationId())) {
                startActivity(IMSystemMsgActivity.createIntent(mContext, "系统消息", conversation.conversationId()));
                return;
            }
            startActivity(SearchChatRecordActivity.getSearchIntent(mContext, conversation.conversationId(), search));
        });
        llChatRecordList.addView(view);
    }

    @SingleClick
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Any throwable from the aspect, the reflection lookup or the handler is rethrown
        // unchanged through rethrow.
        try {
            // Routes the click through SingleClickAspect, which decides whether handleBackClick runs.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order must match the casts in ViewClickInvoker.run: activity, view, then
            // join point.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ViewClickInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The reflective lookup happens only on the first click; later clicks read the cached
            // field.
            if (annotation == null) {
                annotation = GlobalSearchActivity.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static, so the closure can call it with the activity passed in; it finishes the activity
     * only when the clicked view has the back id.
     */
    static final void handleBackClick(GlobalSearchActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == com.sobot.chat.R.id.iv_back) {
            activity.finish();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so checked exceptions pass through without
        // wrapping; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Splits conversations that have messages into pinned and unpinned groups, sorts the unpinned
     * group, and returns the pinned group followed by the unpinned one.
     */
    protected List<EMConversation> getSortedConversations() {
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        // A conversation counts as pinned when its id, wrapped in double quotes, appears anywhere
        // in this JSON text; for example, id abc is pinned if the text contains "abc" with the
        // quotes.
        String topChatListJsonStr = PreferenceManager.getInstance().getTopChatListJson();
        // filter the conversation that has no message
        List<Pair<Long, EMConversation>> no = new ArrayList<Pair<Long, EMConversation>>();
        List<Pair<Long, EMConversation>> yes = new ArrayList<Pair<Long, EMConversation>>();

        // Locks the shared map while its values are iterated.
        synchronized (conversationMap) {
            for (EMConversation conversation : conversationMap.values()) {
                // Empty conversations are skipped, which also keeps getLastMessage from being
                // called on them.
                if (conversation.getAllMessages().size() != 0 &&
                        topChatListJsonStr.contains("\"" + conversation.conversationId() + "\"")) {
                    yes.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        synchronized (conversationMap) {
            for (EMConversation conversation : conversationMap.values()) {
                if (conversation.getAllMessages().size() != 0 &&
                        !topChatListJsonStr.contains("\"" + conversation.conversationId() + "\"")) {
                    no.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }

        try {
            // Only the unpinned group is sorted; pinned conversations keep the map's iteration
            // order. A failure in the sort is logged and leaves the group in its current order.
            sortByLastMessageTime(no);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> sortList = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : yes) {
            sortList.add(sortItem.second);
        }
        for (Pair<Long, EMConversation> sortItem : no) {
            sortList.add(sortItem.second);
        }
        return sortList;
    }


    /**
     * Sorts in place by the pair's first value, newest first.
     */
    private void sortByLastMessageTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // For example, with times 100 and 200, compare(100, 200) returns 1, so 200 comes
                // first; equal times return 0 and keep their relative order.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }
}
