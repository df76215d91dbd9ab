/*
 * Shows the current user's friends grouped under letter headers, with search filtering, a side
 * index bar for jumping to a letter and a friend unread badge. A pull-to-refresh fetches the
 * friend list and an auto-display flag over HTTP. The loaded list is kept in allItems, and every
 * change to it, whether from loading, searching or EventBus events, is regrouped by refreshList
 * into displayItems, which the adapter draws. refreshList also copies the avatars and names of
 * friends who have a one-to-one chat into the chat library's contact store on a background thread.
 */
package com.telvoro.talkmoney.ui.message.communication;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.NewFriendListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.message.AutoDisplayBean;
import com.telvoro.talkmoney.entity.message.SystemUserBean;
import com.telvoro.talkmoney.event.DeleteFriendEvent;
import com.telvoro.talkmoney.event.UpdateFriendInfoEvent;
import com.telvoro.talkmoney.im.ui.IMSystemMsgActivity;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.NewFriendActivity;
import com.telvoro.talkmoney.ui.friend.tag.MyFriendTagActivity;
import com.telvoro.talkmoney.ui.group.MyGroupActivity;
import com.telvoro.talkmoney.ui.message.FriendingActivity;
import com.telvoro.talkmoney.ui.message.NewMessageFragment;
import com.telvoro.talkmoney.ui.mine.MassAssistantActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.PinyinUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class FriendFragment extends BaseFragment {
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;

    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;

    private LinearLayoutManager layoutManager;

    private NewFriendListAdapter adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_friend_unread)
    TextView tvFriendUnread;

    @BindView(R.id.iv_auto_add_friend)
    ImageView ivAutoAddFriend;

    /**
     * allItems is the full, unfiltered list last loaded from the server; displayItems is the
     * grouped list the adapter was built with, refilled in place by refreshList so the adapter
     * keeps the same instance.
     */
    private List<Object> allItems = new ArrayList<>();
    private List<BaseMultiItemEntity> displayItems = new ArrayList<>();
    /**
     * Set while a contact sync thread runs so another refreshList does not start a second one;
     * volatile because the background thread resets it.
     */
    private volatile boolean isSyncing;
    /**
     * Last auto-display response; null until loadAutoDisplay succeeds, so the auto-add icon click
     * does nothing before then.
     */
    private AutoDisplayBean autoDisplay;

    @Override protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both requests fire on every pull, so the friend list and the auto-add icon refresh
        // together.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                loadAutoDisplay();
                loadFriendList();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        setupSideIndexBar();
        initRecyclerView();
        registerEventBus();

        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps entries whose shown name contains the typed text as an exact, case-matching
            // substring and regroups them; an empty query matches every entry, since any string
            // contains "", and so restores the full list.
            @Override public void afterTextChanged(Editable s) {
                String content = s.toString();
                List<Object> filterList = new ArrayList<>();
                for (Object baseMultiItemEntity : allItems) {
                    if (baseMultiItemEntity instanceof FriendBean) {
                        if (((FriendBean) baseMultiItemEntity).getShowName().contains(content)) {
                            filterList.add(baseMultiItemEntity);
                        }
                    }else if (baseMultiItemEntity instanceof SystemUserBean) {
                        if (((SystemUserBean) baseMultiItemEntity).getName().contains(content)) {
                            filterList.add(baseMultiItemEntity);
                        }
                    }
                }
                refreshList(filterList);
            }
        });
        updateUnreadCount();
    }

    @Override
    protected void initEvent() {

    }

    @Override protected void loadData() {
        // autoRefresh shows the refresh header and triggers the listener set in initData, which
        // does the actual loading.
        refreshLayout.autoRefresh();
    }


    private void loadFriendList() {
        HttpRequest request = EasyHttp.get("friend/v2/friend/list");
        // The cache key ends with the user's uid so cached friend lists of different accounts on
        // one device stay apart.
        request.cacheKey("friend/v2/friend/list" + UserManager.getInstance().getUserInfo().getUid());
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).execute(new HttpCallback<List<FriendBean>>() {
                @Override
                public void onSuccess(List<FriendBean> friendBeans) {
                    // A success replaces allItems completely, so friends removed on the server
                    // vanish; for example, 12 friends give the text "- 共有12个好友 -".
                    refreshLayout.finishRefresh(true);
                    allItems.clear();
                    allItems.addAll(friendBeans);
                    tvFriendNum.setText("- 共有" + allItems.size() + "个好友 -");
                    refreshList(allItems);
                }

                @Override public void onError(ApiException e) {
                    // On error the old list stays on screen and only the refresh header is closed
                    // as failed.
                    refreshLayout.finishRefresh(false);
                    ToastUtils.show(mActivity, e.getMessage());
                }
            }));
    }

    private void initRecyclerView() {
        adapter = new NewFriendListAdapter(displayItems);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // ClickUtils.canClickAfter(500L) gates repeated taps; a rejected tap returns without
            // opening anything.
            if (!ClickUtils.canClickAfter(500L)) {
                return;
            }
            if (position < displayItems.size()) {
                BaseMultiItemEntity listBean = displayItems.get(position);
                // Type 2 rows wrap a FriendBean and open that friend's profile, passing the row's
                // avatar and name views along; type 3 rows wrap a SystemUserBean and open its
                // system message screen; type 1 header rows do nothing.
                if (listBean.itemType == 2) {
                    FriendBean data = (FriendBean) listBean.data;
                    ImageView iv_user_head = view.findViewById(R.id.iv_user_head);
                    TextView tv_user_name = view.findViewById(R.id.tv_user_name);
                    ActivityNavigator.openUserProfile(mActivity, data.getFriend_member_id(), "5", iv_user_head, tv_user_name, data.getAvatar(), data.getNickname());
                } else if (listBean.itemType == 3) {
                    SystemUserBean data = (SystemUserBean) listBean.data;
                    IMSystemMsgActivity.start(mActivity, "", data.getTargetId());
                }
            }
        });
    }

    private void updateUnreadCount() {
        // The badge is hidden for a count of 0 and otherwise shows the number as text.
        if (ActivityNavigator.getFriendUnreadCount() != 0) {
            tvFriendUnread.setVisibility(View.VISIBLE);
            tvFriendUnread.setText(ActivityNavigator.getFriendUnreadCount() + "");
        } else {
            tvFriendUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds displayItems in two passes: each entry is first bucketed by the first letter of its
     * name's pinyin, then the buckets are emitted in SideIndexBar.INDEX_ITEMS order, each after a
     * type 1 header holding the key. Entries keep their input order inside a bucket.
     */
    private void refreshList(List<Object> list) {
        displayItems.clear();
        //分组展示
        Map<String, List<Object>> map = new HashMap<>();
        for (Object baseMultiItemEntity : list) {
            String name = "";
            if (baseMultiItemEntity instanceof FriendBean) {
                FriendBean data = (FriendBean) baseMultiItemEntity;
                name = data.getShowName();
            } else if (baseMultiItemEntity instanceof SystemUserBean) {
                SystemUserBean data = (SystemUserBean) baseMultiItemEntity;
                name = data.getName();
            }
            // Only the first pinyin character is kept; for example, "zhang" becomes "z", which
            // matches the letter pattern and is filed under "Z", while a first character such as
            // "1" falls under "#".
            String py = PinyinUtil.toPinyin(mActivity, name);
            if (py.length() > 1)
                py = py.substring(0, 1);

            //以A-Z开头的归一组
            String key;
            Pattern p = Pattern.compile("[a-zA-Z]");
            Matcher m = p.matcher(py);
            if (m.matches()) {
                key = py.toUpperCase();
            } else {
                key = "#";
            }

            //添加到map中
            List<Object> currentList;
            if (map.get(key) != null) {
                currentList = map.get(key);
            } else {
                currentList = new ArrayList<>();
            }
            currentList.add(baseMultiItemEntity);
            // Putting the list back matters only for a new bucket; an existing list is already the
            // map's value and was changed in place.
            map.put(key, currentList);
        }

        //按A-Z顺序排序
        for (int i = 0; i < SideIndexBar.INDEX_ITEMS.length; i++) {
            // Buckets are read in INDEX_ITEMS order, so a key not listed in that array never
            // reaches displayItems.
            String key = SideIndexBar.INDEX_ITEMS[i];
            if (map.get(key) != null) {
                // The header's data is the key string itself, which is what the side index bar
                // searches for in setupSideIndexBar.
                displayItems.add(new BaseMultiItemEntity(key, 1));
                List<Object> list1 = map.get(key);
                for (Object object : list1) {
                    if (object instanceof FriendBean)
                        displayItems.add(new BaseMultiItemEntity((FriendBean) object, 2));
                    else if (object instanceof SystemUserBean)
                        displayItems.add(new BaseMultiItemEntity((SystemUserBean) object, 3));
                }
            }
        }

        // The adapter refresh is posted to the UI thread because refreshList is also reached from
        // EventBus handlers that run on the posting thread.
        mActivity.runOnUiThread(() -> adapter.notifyDataSetChanged());

        //同步好友信息
        List<EaseUser> users = new ArrayList<>();
        List<String> chatList = new ArrayList<>();
        // Only one-to-one (Chat type) conversations are collected; their ids decide which friends
        // get their contact data copied.
        List<EMConversation> conversationList = NewMessageFragment.conversationFragment.getConversationList();
        for (EMConversation conversation : conversationList) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                chatList.add(conversation.conversationId());
            }
        }

        for (Object object : list) {
            if (object instanceof FriendBean) {
                FriendBean friendBean = (FriendBean) object;
                String member_id = friendBean.getFriend_member_id();
                // A friend is synced only when their member id equals a chat conversation id.
                if (chatList.contains(member_id)) {
                    EaseUser easeUser = new EaseUser(member_id);
                    easeUser.setAvatar(friendBean.getAvatar());
                    easeUser.setNickname(friendBean.getNickname());
                    easeUser.setRemark_name(friendBean.getRemark_name());
                    users.add(easeUser);
                }
            }
        }

        // The sync runs off the UI thread; while one is in progress a new batch is dropped rather
        // than queued, and an empty batch starts no thread.
        if (!isSyncing && users.size() > 0) {
            isSyncing = true;
            new Thread(() -> {
                try {
                    ChatMessageSender.getInstance().updateContactList(users);
                    ChatMessageSender.getInstance().getModel().setContactSynced(true);
                } catch (SQLiteDatabaseLockedException e) {
                    // database locked: skip this sync
                }
                // Cleared after the try, so a locked database, which only skips this round, still
                // lets a later refreshList sync.
                isSyncing = false;
            }).start();
        }
    }

    private void loadAutoDisplay() {
        HttpRequest request = EasyHttp.get("friend/v1/auto/autoDisplay");
        request.cacheKey("friend/v1/auto/autoDisplay" + UserManager.getInstance().getUserInfo().getUid());
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).execute(new HttpCallback<AutoDisplayBean>() {
            @Override public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(AutoDisplayBean autoDisplayBean) {
                autoDisplay = autoDisplayBean;
                // Values 0 and 1 both show the icon with the same image; any other value hides it.
                if (autoDisplay.getIs_display() == 0) {
                    ivAutoAddFriend.setImageResource(R.drawable.friending);
                    ivAutoAddFriend.setVisibility(View.VISIBLE);
                } else if (autoDisplay.getIs_display() == 1) {
                    ivAutoAddFriend.setImageResource(R.drawable.friending);
                    ivAutoAddFriend.setVisibility(View.VISIBLE);
                } else {
                    ivAutoAddFriend.setVisibility(View.GONE);
                }
            }
        }));
    }

    private void setupSideIndexBar() {
        sideIndexBar.setIndexMode(1);
        sideIndexBar.setOnIndexChangedListener((indexStr, index) -> {
            // Finds the first header row whose key equals the touched letter; a letter with no
            // entries has no header, so no scroll happens.
            int position = -1;
            for (int i = 0; i < displayItems.size(); i++) {//寻找首字母相同的位置
                if (displayItems.get(i).data instanceof String) {
                    if (displayItems.get(i).data.equals(indexStr)) {
                        position = i;
                        break;
                    }
                }
            }

            if (position == -1) return;
            // Offset 0 places the header at the very top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        });
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    @OnClick({R.id.ll_new_friend, R.id.ll_mine_group, R.id.ll_mine_tag, R.id.ll_mine_export,R.id.iv_auto_add_friend})
    public void onClick(View view) {
        // The click is handled only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_new_friend://新的朋友
                openActivity(NewFriendActivity.class);
                break;
            case R.id.ll_mine_group://全部群聊
                openActivity(MyGroupActivity.class);
                break;
            case R.id.ll_mine_tag://标签
                openActivity(MyFriendTagActivity.class);
                break;
            case R.id.ll_mine_export:
                openActivity(MassAssistantActivity.class);
                break;
            case R.id.iv_auto_add_friend:
                // Before the first auto-display response nothing happens; values 0 and 1 are
                // passed to FriendingActivity.start, and any other value hides the icon.
                if (autoDisplay != null) {
                    if (autoDisplay.getIs_display() == 0) {
                        FriendingActivity.start(mActivity, 0);
                    } else if (autoDisplay.getIs_display() == 1) {
                        FriendingActivity.start(mActivity, 1);
                    } else {
                        ivAutoAddFriend.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Runs on the posting thread, since no thread mode is set, and removes only the first friend
     * with the deleted member id before regrouping.
     */
    @Subscribe
    public void onDeleteFriendEvent(DeleteFriendEvent event) {
        //删除好友
        for (int i = 0; i < allItems.size(); i++) {
            if(allItems.get(i) instanceof FriendBean) {
                FriendBean item = (FriendBean) allItems.get(i);
                if (event.member_id.equals(item.getFriend_member_id())) {
                    // Returning right after the removal avoids walking the now shifted indices.
                    allItems.remove(i);
                    tvFriendNum.setText("- 共有" + allItems.size() + "个好友 -");
                    refreshList(allItems);
                    return;
                }
            }
        }
    }

    /**
     * String events act as commands on the main thread: reload the friend list, refresh the unread
     * badge or reload the auto-add flag; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        //刷新好友列表
        if ("RefreshFriendList".equals(event)) {
            loadFriendList();
        } else if ("RefreshUnReadNotice".equals(event)) {
            updateUnreadCount();
        } else if ("RefreshAutoFriending".equals(event)) {
            loadAutoDisplay();
        }
    }

    /**
     * Sets the remark on the matching FriendBean in allItems and redraws the adapter without
     * regrouping through refreshList.
     */
    @Subscribe
    public void onUpdateFriendInfoEvent(UpdateFriendInfoEvent event) {
        for (int i = 0; i < allItems.size(); i++) {
            if(allItems.get(i) instanceof FriendBean) {
                FriendBean item = (FriendBean) allItems.get(i);
                if (event.getMemberId().equals(item.getFriend_member_id())) {
                    item.setRemark_name(event.getRemarkName());
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

}
