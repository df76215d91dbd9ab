/*
 * Lets the user pick a group member to mention and returns the choice to the calling screen
 * through setResult. initData reads the group from the launching Intent, sets up the index bar,
 * list and search box, then loadGroupUsers fetches the members into atUsers. showGroupedUsers
 * turns atUsers, or a search-filtered subset of it, into header and member rows in items, which
 * the adapter displays and the index bar scrolls through. Owners and admins also get a synthetic
 * all-members entry.
 */
package com.telvoro.sschat.im.ui;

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
import com.hyphenate.chat.EMClient;
import com.view.SideIndexBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.GroupUserListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.message.SystemUserBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.PinyinUtil;
import unnamed.ApiException;

public class PickAtUserActivity extends BaseActivity {
    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;

    String groupId;
    private GroupUserListAdapter adapter;
    private List<FriendBean> members = new ArrayList<>();
    private GroupInfoBean groupInfo;
    /**
     * Ids of non-owner members whose is_admin is exactly 1, used only to work out whether the
     * current user is an admin.
     */
    private List<String> adminIds = new ArrayList<>();
    /**
     * Pickable entries: each fetched member except the current user, plus the all-members entry
     * for owners and admins; the search box filters this list.
     */
    private List<Object> atUsers = new ArrayList<>();
    /**
     * Set in initData before loading starts, so the response callback can read it.
     */
    private boolean isOwner;
    private boolean isAdmin;

    private LinearLayoutManager layoutManager;

    //所有分组后的 item 数据源
    private List<BaseMultiItemEntity> items = new ArrayList<>();


    /**
     * 分类排序并展示
     */
    private void showGroupedUsers(List<Object> datas) {
        // Rebuilds items in place: type 1 rows are headers whose data is the index key, and type 2
        // rows hold a FriendBean; the adapter was built on this list, hence the
        // notifyDataSetChanged at the end.
        items.clear();
        // Maps each index key to its entries, kept in input order.
        HashMap<String, List<Object>> map = new HashMap<>(26);

        // 遍历好友列表，按照 pinyin 分类存储
        for (Object item : datas) {
            // Entries that are not a FriendBean keep the empty key.
            String key = "";
            if (item instanceof FriendBean) {
                FriendBean friendBean = (FriendBean) item;
                key = friendBean.getShowName();
                // Any member with is_admin above 0, including the all-members entry (is_admin 3),
                // is filed under "★" whatever its name, so admins appear together.
                if (friendBean.getIs_admin() > 0) {
                    List<Object> temp;
                    if (map.get("★") != null) {
                        temp = map.get("★");
                    } else {
                        temp = new ArrayList<>();
                    }
                    temp.add(item);
                    map.put("★", temp);
                    continue;
                }
            }

            String pinyin = PinyinUtil.toPinyin(mContext, key);
            //提取首字母
            if (pinyin.length() > 1) {
                pinyin = pinyin.substring(0, 1);
            }
            // Anything that is not a single ASCII letter, such as a leading digit, falls under
            // "#"; a pinyin starting with "z" gives "Z".
            String sideBarIndex = "#";
            if (Pattern.compile("[a-zA-Z]").matcher(pinyin).matches()) {
                sideBarIndex = pinyin.toUpperCase();
            }


            List<Object> temp;
            if (map.get(sideBarIndex) != null) {
                temp = map.get(sideBarIndex);
            } else {
                temp = new ArrayList<>();
            }
            temp.add(item);
            map.put(sideBarIndex, temp);
        }

        // 取出分类，添加到数据源
        for (String key : SideIndexBar.indexLetters) {
            if (map.get(key) != null) {
                items.add(new BaseMultiItemEntity(key, 1));
                List<Object> datas1 = map.get(key);
                for (Object data1 : datas1) {
                    if (data1 instanceof FriendBean) {
                        items.add(new BaseMultiItemEntity((FriendBean) data1, 2));
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches up to 2000 members as a single page in FIRSTCACHE cache mode, tagged with the group
     * id; groupInfo must already be set.
     */
    private void loadGroupUsers() {

        EasyHttp.get("group/v1/user_list")
                .params("group_id", groupInfo.getId() + "")
                .params("page", "1")
                .params("page_count", "2000")
                .tag("group/v1/user_list" + groupInfo.getId())
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<CacheResult<List<FriendBean>>>() {
                    @Override
                    public void onSuccess(CacheResult<List<FriendBean>> listCacheResult) {
                        members = listCacheResult.data;
                        // A null data list skips all processing, so the list keeps whatever rows
                        // it already had.
                        if (members != null) {
                            for (FriendBean member : members) {
                                // The member whose id equals the group's member_id is the owner;
                                // only the other members are checked for admin.
                                if (member.getMember_id().equals(groupInfo.getMember_id())) {
                                    member.setGroupOwner(true);
                                } else {
                                    member.setGroupOwner(false);
                                    if (member.getIs_admin() == 1) {
                                        adminIds.add(member.getMember_id());
                                    }
                                }
                                // The current user is never offered as a mention target.
                                if (!member.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid())) {
                                    atUsers.add(member);
                                }
                            }
                            // isAdmin is known only after this loop, while isOwner was set in
                            // initData.
                            isAdmin = adminIds.contains(UserSession.getInstance().getUserInfo().getUid());
                            // The all-members entry gets member_id "0" and is_admin 3, so
                            // showGroupedUsers files it under "★"; inserting at index 0 puts it
                            // first within that group.
                            if (isOwner || isAdmin) {
                                FriendBean friendBean = new FriendBean();
                                friendBean.setMember_id("0");
                                friendBean.setNickname("所有成员");
                                friendBean.setIs_admin(3);
                                atUsers.add(0, friendBean);
                            }
                            showGroupedUsers(atUsers);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the list stays as it was and nothing retries.
                        Toast.makeText(mContext, "加载群成员失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //设置列表
    private void setupRecyclerView() {
        // The adapter must exist before any load or search reaches notifyDataSetChanged.
        adapter = new GroupUserListAdapter(items);

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps rejected by ClickUtils.isFastClick for the 500 ms window are ignored and leave
            // the screen open.
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            BaseMultiItemEntity multiItemEntity = items.get(position);
            // 点击item回调
            if (multiItemEntity.itemType == 2) {
                FriendBean bean = (FriendBean) multiItemEntity.data;
                // Tapping your own entry, matched against the Hyphenate current user id, does
                // nothing and keeps the screen open.
                if (EMClient.getInstance().getCurrentUser().equals(bean.getMember_id())) {
                    return;
                }
                if (isOwner || isAdmin) {
                    // The "0" entry returns the all_members string instead of an id; the entry
                    // exists only for owners and admins.
                    if (bean.getMember_id().equals("0")) {
                        setResult(RESULT_OK, new Intent()
                                .putExtra("username", getString(R.string.all_members)));
                    } else {
                        setResult(RESULT_OK, new Intent()
                                .putExtra("username", bean.getMember_id()));

                    }
                } else {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("username", bean.getMember_id()));

                }

            }
            // Each accepted tap closes the screen, with or without a result.
            finish();
        });

    }

    // SideBar部分设置
    private void setupSideIndexBar() {
        sideIndexBar.setMode(1);

        //设置字母变化监听器，按索引字母移动RecyclerView至列表项部
        sideIndexBar.setOnIndexChangedListener((letter, position) -> {
            // Linear scan for the header row whose data equals the touched letter; a letter with
            // no group leaves the list where it is.
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if ((items.get(i).data instanceof String)
                        && items.get(i).data.equals(letter)) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return;
            }

            // Offset 0 puts the header at the top of the visible list.
            layoutManager.scrollToPositionWithOffset(index, 0);
        });

        sideIndexBar.setOverlayView(cpOverlay);   // 设置提示框
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);
        setTitle("选择联系人");
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");

        EMClient.getInstance().groupManager().getGroup(groupId);
        // groupInfo must be present in the Intent, because its id and member_id are read below and
        // in loadGroupUsers.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfoBean");


        setupSideIndexBar();
        setupRecyclerView();

        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Case-sensitive substring match on the display name; an empty query matches
                // everyone and restores the full list, and before loading finishes there is
                // nothing to match.
                String key = editable.toString();
                List<Object> list = new ArrayList<>();
                for (Object friendBean : atUsers) {
                    if (friendBean instanceof FriendBean) {
                        if (((FriendBean) friendBean).getShowName().contains(key))
                            list.add(friendBean);
                    } else if (friendBean instanceof SystemUserBean) {
                        if (((SystemUserBean) friendBean).getName().contains(key))
                            list.add(friendBean);
                    }

                }

                showGroupedUsers(list);
            }
        });

        // Computed before loadGroupUsers so the response callback can decide whether to add the
        // all-members entry.
        isOwner = groupInfo.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid());

        loadGroupUsers();
    }
}
