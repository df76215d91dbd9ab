/*
 * Lets a group member choose someone to mention and returns that choice to the caller in the
 * "username" result extra. initData reads the group from the intent, sets up the side index, the
 * list and the search box, then loads the members over HTTP. The callback marks the owner and
 * admins and fills candidates with everyone except the current user. Owners and admins also get an
 * extra all-members entry. groupByInitial then rebuilds the shared items list, which the adapter,
 * the click handler and the side-index listener all read by position. isOwner must be set before
 * loadMembers, because the callback reads it.
 */
package com.telvoro.talkmoney.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.chat.EMClient;
import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.GroupUserListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.entity.message.SystemUserBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.PinyinUtil;
import unnamed.ClickUtils;

public class PickAtUserActivity extends BaseActivity {
    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    private GroupUserListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<FriendBean> members = new ArrayList<>();
    private GroupInfoBean groupInfo;
    /**
     * Holds the ids of members whose is_admin is 1, leaving out the group owner; it only serves to
     * work out isAdmin.
     */
    private List<String> adminIds = new ArrayList<>();
    private boolean isAdmin;
    private boolean isOwner;
    /**
     * Lists the pickable members, never including the current user; both the first grouping and
     * every search filter start from this list.
     */
    private List<Object> candidates = new ArrayList<>();
    /**
     * Holds the flattened list: type 1 entries are section headers whose data is the index key
     * String, and type 2 entries wrap a FriendBean. The adapter holds this same instance, so it is
     * cleared and refilled rather than replaced.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    String groupId;

    /**
     * Sorts entries into buckets by first letter, then writes the sections out in
     * SideIndexBar.INDEX_ITEMS order. A key missing from INDEX_ITEMS is dropped, and only
     * FriendBean entries become rows.
     */
    private void groupByInitial(List<Object> data) {
        items.clear();
        Map<String, List<Object>> mMap = new HashMap<>();
        for (Object item : data) {
            String name = "";
            if (item instanceof FriendBean) {
                FriendBean bean = ((FriendBean) item);
                name = bean.getShowName();
                // admins (and the "all members" entry) are listed under the star index
                if (bean.getIs_admin() > 0) {
                    List<Object> mList = mMap.get("\u2605") != null ? mMap.get("\u2605") : new ArrayList<>();
                    mList.add(item);
                    mMap.put("\u2605", mList);
                    continue;
                }
            }
            // Only the first character of the pinyin is kept. If it returned "zhang", the key
            // would become "Z", while a digit or symbol falls to "#".
            String firstLetter = PinyinUtil.getPinyin(mContext, name);
            if (firstLetter.length() > 1) {
                firstLetter = firstLetter.substring(0, 1);
            }
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            if (pattern.matcher(firstLetter).matches()) {

            } else {
                firstLetter = "#";
            }

            firstLetter = firstLetter.toUpperCase();
            List<Object> mList = mMap.get(firstLetter) != null ? mMap.get(firstLetter) : new ArrayList<>();
            mList.add(item);
            mMap.put(firstLetter, mList);
        }
        // Walking the side bar's own key order keeps the list sections in the same order as the
        // index, so the index listener's scroll targets line up.
        for (int i = 0; i < SideIndexBar.INDEX_ITEMS.length; i++) {
            String mKey = SideIndexBar.INDEX_ITEMS[i];
            if (mMap.get(mKey) != null) {
                items.add(new BaseMultiItemEntity(mKey, 1));
                List<Object> objs = mMap.get(mKey);
                for (Object item : objs) {
                    if (item instanceof FriendBean) {
                        items.add(new BaseMultiItemEntity(((FriendBean) item), 2));
                    }
                }
            }
        }
        // The adapter was built on this same items list, so a notify is enough to show the
        // rebuild.
        adapter.notifyDataSetChanged();
    }

    private void loadMembers() {
        // Asks for up to 2000 members in a single page, with the cache keyed per group id so that
        // different groups never share an entry.
        EasyHttp.get("group/v1/user_list")
                .params("group_id", groupInfo.getId() + "")
                .params("page", "1")
                .params("page_count", "2000")
                .cacheKey("group/v1/user_list" + groupInfo.getId())
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<CacheResult<List<FriendBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(CacheResult<List<FriendBean>> value) {
                        members = value.data;
                        // When the response has no data, candidates and the list stay as they
                        // were.
                        if (members != null) {
                            for (FriendBean friendBean : members) {
                                // The owner is found by the group's member_id and is never added
                                // to adminIds, even when its is_admin is 1.
                                if (friendBean.getMember_id().equals(groupInfo.getMember_id())) {
                                    friendBean.setGroupOwner(true);
                                } else {
                                    friendBean.setGroupOwner(false);
                                    if (friendBean.getIs_admin() == 1) {
                                        adminIds.add(friendBean.getMember_id());
                                    }
                                }
                                if (!friendBean.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid())) {
                                    candidates.add(friendBean);
                                }
                            }
                            // isAdmin is true only when the current user's uid is in adminIds.
                            isAdmin = adminIds.contains(UserManager.getInstance().getUserInfo().getUid());

                            // owners and admins may mention everyone
                            if (isOwner || isAdmin) {
                                // Builds a synthetic entry with id "0". Its is_admin of 3 puts it
                                // under the star header, and inserting it at index 0 places it
                                // ahead of the real admins there.
                                FriendBean friendBean = new FriendBean();
                                friendBean.setMember_id("0");
                                friendBean.setNickname("所有成员");
                                friendBean.setIs_admin(3);
                                candidates.add(0, friendBean);
                            }
                            groupByInitial(candidates);
                        }

                    }
                });
    }

    private void setupRecyclerView() {
        adapter = new GroupUserListAdapter(this.items);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.instanceof__2((adapter, view, position) -> {
            // When the fast-click check returns false, the tap is ignored and the screen stays
            // open.
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            // position indexes items, which is the same list the adapter displays.
            BaseMultiItemEntity entity = items.get(position);
            // Tapping a header (type 1) sets no result and just finishes.
            if (entity.itemType == 2) {
                FriendBean data = (FriendBean) entity.data;
                // Tapping your own row returns without finishing, so the picker stays open.
                if (EMClient.getInstance().getCurrentUser().equals(data.getMember_id())) {
                    return;
                }
                // Plain members never get the "0" entry, so they always return a member id. For
                // owners and admins, "0" returns the localized all-members string, and any other
                // row returns its id.
                if (!isOwner && !isAdmin) {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("username", data.getMember_id()));
                } else {
                    if (data.getMember_id().equals("0")) {
                        setResult(RESULT_OK, new Intent()
                                .putExtra("username", getString(R.string.all_members)));
                    } else {
                        setResult(RESULT_OK, new Intent()
                                .putExtra("username", data.getMember_id()));
                    }
                }

            }
            finish();
        });
    }

    private void setupSideIndex() {
        sideIndexBar.setNavigationBarHeight(1);
        sideIndexBar.setOnIndexChangedListener((char1, position) -> {
            // Scans linearly for the header whose String data equals the chosen index. If that
            // section is empty there is no header, so no scroll happens.
            int to = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).data instanceof String) {
                    if (items.get(i).data.equals(char1)) {
                        to = i;
                        break;
                    }
                }
            }
            if (to == -1) {
                return;
            }
            layoutManager.scrollToPositionWithOffset(to, 0);
        });
        sideIndexBar.setOverlayTextView(cpOverlay);
    }


    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        EMClient.getInstance().groupManager().getGroup(groupId);
        // The isOwner check below and loadMembers both dereference groupInfo, so the groupInfoBean
        // extra is required.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfoBean");
        setupSideIndex();
        // The adapter is created here, and groupByInitial needs it, so this must run before any
        // search or load.
        setupRecyclerView();
        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match is a case-sensitive substring test. Empty text matches every
                // candidate, so clearing the box restores the full list.
                String find = s.toString();
                List<Object> tmp = new ArrayList<>();
                for (Object friendBean : candidates) {
                    if (friendBean instanceof FriendBean) {
                        if (((FriendBean) friendBean).getShowName().contains(find)) {
                            tmp.add(friendBean);
                        }
                    } else if (friendBean instanceof SystemUserBean) {
                        if (((SystemUserBean) friendBean).getName().contains(find)) {
                            tmp.add(friendBean);
                        }
                    }
                }
                groupByInitial(tmp);
            }
        });
        // This has to be computed before loadMembers, because the load callback decides on the
        // all-members entry from it.
        isOwner = groupInfo.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid());

        loadMembers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);

        setTitle("选择联系人");
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen talks to the HTTP client directly.
        return null;
    }
}
