/*
 * Shows the user's friends as an alphabetical list with letter headers, a side index bar for
 * jumping between letters, a search box and a footer with the friend count. FriendListCallback
 * supplies the data by filling allFriends and then calling updateFriendList. That method rebuilds
 * displayItems, the list the adapter draws, and for fresh network data it also saves, on a
 * background thread, the profiles of friends who already have a chat. Search filters allFriends
 * locally, and EventBus events trigger reloads, removals and remark updates.
 */
package com.telvoro.sschat.ui.message.communication;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aop.SingleClick;
import com.base.BaseFragment;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.SideIndexBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.NewFriendListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.message.AutoDisplayBean;
import com.telvoro.sschat.entity.message.SystemUserBean;
import com.telvoro.sschat.event.DeleteFriendEvent;
import com.telvoro.sschat.event.UpdateFriendInfoEvent;
import com.telvoro.sschat.im.ui.IMSystemMsgActivity;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.NewFriendActivity;
import com.telvoro.sschat.ui.friend.tag.MyFriendTagActivity;
import com.telvoro.sschat.ui.group.MyGroupActivity;
import com.telvoro.sschat.ui.message.FriendingActivity;
import com.telvoro.sschat.ui.message.NewMessageFragment;
import com.telvoro.sschat.ui.mine.MassAssistantActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.MemberApi;

public class FriendFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private NewFriendListAdapter adapter;

    private SideIndexBar sideIndexBar;
    private TextView overlayView;
    TextView friendNumView;
    private TextView unreadView;
    private EditText searchEdit;

    ImageView autoAddImage;

    private LinearLayoutManager layoutManager;

    SmartRefreshLayout refreshLayout;

    /**
     * Set while a background contact save is running, and volatile because that thread writes it
     * while the main thread reads it. A new save is skipped, not queued, while this flag is set.
     */
    private volatile boolean loading;

    /**
     * Holds the unfiltered friends from the latest load. FriendListCallback replaces its contents,
     * and search, deletion and remark updates all read from it.
     */
    List<Object> allFriends = new ArrayList<>();

    /**
     * Passed to the adapter's constructor, so it is always cleared and refilled in place rather
     * than reassigned. Item types are 1 for a letter header, 2 for a FriendBean, 3 for a
     * SystemUserBean and 4 for the footer text.
     */
    private List<BaseMultiItemEntity> displayItems = new ArrayList<>();
    AutoDisplayBean autoDisplay;

    /**
     * Set by newInstance. When true, loads keep only online friends, the footer uses its online
     * wording and contact saving is turned off.
     */
    boolean onlineOnly = false;

    public static Fragment newInstance(boolean onlineOnly) {
        FriendFragment friendFragment = new FriendFragment();
        friendFragment.onlineOnly = onlineOnly;
        return friendFragment;
    }

    /**
     * Rebuilds displayItems from friendList and refreshes the adapter, and with updateServer true
     * it also caches chat contacts. FriendListCallback calls it after a load; search and deletion
     * call it with updateServer false.
     */
    final void updateFriendList(List<Object> friendList, boolean updateServer) {
        displayItems.clear();

        // Group entries by first letter, then add them in side-index order.
        Map<String, List<Object>> groupFriendList = new HashMap<>();
        // Entries keep their input order within a letter. For example, Ann (A), Bob (B), Al (A)
        // gives A: Ann, Al and B: Bob.
        for (Object o : friendList) {
            String letter = ((FriendBean) o).getFirstLetter();
            List<Object> list;
            if (groupFriendList.get(letter) != null) {
                list = groupFriendList.get(letter);
            } else {
                list = new ArrayList<>();
            }
            list.add(o);
            groupFriendList.put(letter, list);
        }

        // Walking SideIndexBar.indexLetters fixes the section order. A letter with no entries gets
        // no header, and entries whose letter is not in that array are left out of the list. The
        // example above yields header A, Ann, Al, header B, Bob.
        for (String indexLetter : SideIndexBar.indexLetters) {
            if (groupFriendList.get(indexLetter) != null && !groupFriendList.get(indexLetter).isEmpty()) {
                displayItems.add(new BaseMultiItemEntity(indexLetter, 1));

                for (Object object : groupFriendList.get(indexLetter)) {
                    if (object instanceof FriendBean) {
                        FriendBean friendBean = (FriendBean) object;
                        displayItems.add(new BaseMultiItemEntity(friendBean, 2));
                    } else if (object instanceof SystemUserBean) {
                        SystemUserBean systemUserBean = (SystemUserBean) object;
                        displayItems.add(new BaseMultiItemEntity(systemUserBean, 3));
                    }
                }
            }
        }

        // The footer counts allFriends, not friendList, so while a search filters the rows it
        // still shows the size of the full loaded list.
        if (onlineOnly) {
            displayItems.add(new BaseMultiItemEntity("- 共有在线" + allFriends.size() + "个好友 -", 4));
        } else {
            displayItems.add(new BaseMultiItemEntity("- 共有" + allFriends.size() + "个好友 -", 4));
        }
        adapter.notifyDataSetChanged();

        // Only FriendListCallback can pass true, and only for a non-cached load in a fragment that
        // is not online-only.
        if (!updateServer) return;
        // Cache profiles of friends that already have a chat conversation.
        List<EaseUser> contacts = new ArrayList<>();
        List<String> conversations = new ArrayList<>();
        // Collects the ids of one-to-one chat conversations from the message list; a friend is
        // cached only if its member id is one of them.
        for (EMConversation conversation : NewMessageFragment.conversationListFragment.getConversationList()) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                conversations.add(conversation.conversationId());
            }
        }
        for (Object object : friendList) {
            if (object instanceof FriendBean) {
                FriendBean friendBean = (FriendBean) object;
                if (conversations.contains(friendBean.getFriend_member_id())) {
                    EaseUser user = new EaseUser(friendBean.getFriend_member_id());
                    user.setAvatar(friendBean.getAvatar());
                    user.setNickname(friendBean.getNickname());
                    user.setRemark_name(friendBean.getRemark_name());
                    contacts.add(user);
                }
            }
        }
        // If a save is already running, this batch is dropped rather than queued, and the next
        // fresh load gets another chance to save.
        if (!loading && contacts.size() > 0) {
            loading = true;
            // Saving runs off the main thread. Afterwards the contacts are marked as synced and a
            // ReceiveImMessage event is posted. A locked database skips that step quietly, and in
            // both cases loading is cleared so later loads can save again.
            new Thread(() -> {
                try {
                    DemoHelper.getInstance().saveContacts(contacts);
                    DemoHelper.getInstance().getUserProfileManager().setContactsSynced(true);
                    EventBus.getDefault().post("ReceiveImMessage");
                } catch (SQLiteDatabaseLockedException ignored) {
                }
                loading = false;
            }).start();
        }
    }

    private void setupSideIndex() {
        sideIndexBar.setMode(1);

        // Scrolls to the first String row equal to the touched letter, which is that letter's
        // header, and offset 0 puts that header at the top. If the letter has no header, for
        // example after a search removed its friends, nothing moves.
        sideIndexBar.setOnIndexChangedListener((letter, position) -> {
            int scrollPosition = -1;
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i).data instanceof String && displayItems.get(i).data.equals(letter)) {
                    scrollPosition = i;
                    break;
                }
            }
            if (scrollPosition == -1) return;
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
        });
        sideIndexBar.setOverlayView(overlayView);
    }

    private void setupRecyclerView() {
        adapter = new NewFriendListAdapter(displayItems);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Clicks are ignored when ClickUtils.isFastClick(500L) returns false, and so are positions
        // past the end of displayItems. Friend rows open the profile and pass the row's avatar and
        // name views; system rows open the system message screen for their target id. Headers and
        // the footer do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ClickUtils.isFastClick(500L)) return;
            if (position < displayItems.size()) {
                BaseMultiItemEntity baseMultiItemEntity = displayItems.get(position);
                int itemType = baseMultiItemEntity.itemType;
                switch (itemType) {
                    case 2:
                        FriendBean friendBean = (FriendBean) baseMultiItemEntity.data;
                        ImageView ivHead = view.findViewById(R.id.iv_user_head);
                        TextView tvName = view.findViewById(R.id.tv_user_name);
                        ActivityNavigator.openUserProfile(activity, friendBean.getFriend_member_id(), "5", ivHead, tvName, friendBean.getAvatar(), friendBean.getNickname());
                        break;
                    case 3:
                        SystemUserBean systemUserBean = (SystemUserBean) baseMultiItemEntity.data;
                        IMSystemMsgActivity.launch(activity, "", systemUserBean.getTargetId());
                        break;
                }
            }
        });
    }

    @SingleClick
    private void getFriendsList() {
        MemberApi.INSTANCE.getFriendList(activity, new FriendListCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        searchEdit = findViewById(R.id.et_search_friend);
        unreadView = findViewById(R.id.tv_friend_unread);
        autoAddImage = findViewById(R.id.iv_auto_add_friend);
        friendNumView = findViewById(R.id.tv_friend_num);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        overlayView = findViewById(R.id.cp_overlay);
        sideIndexBar = findViewById(R.id.cp_side_index_bar);

        // Pull to refresh reloads both the auto-add state and the friend list, and
        // FriendListCallback ends the refresh whether the load succeeds or fails.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getFriendDisplay();
            getFriendsList();
        });
        refreshLayout.setEnableLoadMore(false);

        setupSideIndex();
        setupRecyclerView();

        registerEventBus();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters allFriends rather than the shown rows, so each keystroke starts from the
                // full list. A friend matches when its display name contains the query, or when
                // the query is non-empty and equals its mobile number exactly; system users match
                // on their name. An empty query matches every name and restores the whole list,
                // and passing false keeps search from triggering a contact save.
                String query = s.toString();
                List<Object> friendList = new ArrayList<>();
                for (Object object : allFriends) {
                    if (object instanceof FriendBean) {
                        FriendBean friendBean = (FriendBean) object;
                        if (friendBean.getShowName().contains(query) || (!TextUtils.isEmpty(query) && query.equals(friendBean.getMobile()))) {
                            friendList.add(object);
                        }
                    } else if (object instanceof SystemUserBean) {
                        SystemUserBean systemUserBean = (SystemUserBean) object;
                        if (systemUserBean.getName().contains(query)) {
                            friendList.add(object);
                        }
                    }
                }
                updateFriendList(friendList, false);
            }
        });

        updateUnreadCount();
    }

    @SingleClick
    private void getFriendDisplay() {
        HttpRequest request = EasyHttp.get("friend/v1/auto/autoDisplay");
        // The cache entry is keyed by the request path and the member.
        request.cacheKey("friend/v1/auto/autoDisplay" + UserSession.getInstance().getUserInfo().getUid());
        GetRequest getRequest = (GetRequest) request;
        // With CACHEANDREMOTEDISTINCT, AutoDisplayCallback can run once for the cached value and
        // again for a network value that differs from it.
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new AutoDisplayCallback(this)));
    }

    private void updateUnreadCount() {
        // Any non-zero count shows the badge with that number, and zero hides it.
        int unread = ActivityNavigator.getUnreadCount();
        if (unread != 0) {
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText("" + ActivityNavigator.getUnreadCount());
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.ll_new_friend, R.id.ll_mine_group, R.id.ll_mine_tag, R.id.ll_mine_export, R.id.iv_auto_add_friend);
    }

    @Override
    protected void loadData() {
        getFriendDisplay();
        getFriendsList();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new_friend:
                startActivity(NewFriendActivity.class);
                break;
            case R.id.ll_mine_group:
                startActivity(MyGroupActivity.class);
                break;
            case R.id.ll_mine_tag:
                startActivity(MyFriendTagActivity.class);
                break;
            case R.id.ll_mine_export:
                startActivity(MassAssistantActivity.class);
                break;
            case R.id.iv_auto_add_friend:
                // autoDisplay stays null until AutoDisplayCallback first succeeds, so a tap before
                // then does nothing. Flags 0 and 1 open FriendingActivity with that flag, and any
                // other flag hides the icon.
                if (autoDisplay != null) {
                    if (autoDisplay.getIs_display() == 0 || autoDisplay.getIs_display() == 1) {
                        FriendingActivity.start(activity, autoDisplay.getIs_display());
                    } else {
                        autoAddImage.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("RefreshFriendList".equals(event)) {
            getFriendsList();
        } else if ("RefreshUnReadNotice".equals(event)) {
            updateUnreadCount();
        } else if ("RefreshAutoFriending".equals(event)) {
            getFriendDisplay();
        }
    }

    /**
     * With no thread mode given, this runs on the posting thread. It removes the first friend
     * whose member id matches, updates the count text and rebuilds the rows without a contact
     * save; an unknown id changes nothing.
     */
    @Subscribe
    public void onDeleteFriendEvent(DeleteFriendEvent event) {
        for (int i = 0; i < allFriends.size(); i++) {
            if (allFriends.get(i) instanceof FriendBean) {
                FriendBean friendBean = (FriendBean) allFriends.get(i);
                if (event.member_id.equals(friendBean.getFriend_member_id())) {
                    allFriends.remove(i);
                    if (onlineOnly) {
                        friendNumView.setText("- 共有在线" + allFriends.size() + "个好友 -");
                    } else {
                        friendNumView.setText("- 共有" + allFriends.size() + "个好友 -");
                    }
                    updateFriendList(allFriends, false);
                    break;
                }
            }
        }
    }

    /**
     * Sets the new remark on the first matching friend in allFriends, then redraws the adapter
     * without rebuilding the rows.
     */
    @Subscribe
    public void onUpdateFriendInfoEvent(UpdateFriendInfoEvent event) {
        for (int i = 0; i < allFriends.size(); i++) {
            if (allFriends.get(i) instanceof FriendBean) {
                FriendBean friendBean = (FriendBean) allFriends.get(i);
                if (event.getMemberId().equals(friendBean.getFriend_member_id())) {
                    friendBean.setRemark_name(event.getRemarkName());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
