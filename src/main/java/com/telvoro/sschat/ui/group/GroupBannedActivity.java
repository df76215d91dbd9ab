/*
 * Screen for muting single group members. It loads the group's mute list page by page from the
 * chat SDK into a grid that ends with an add tile. Tapping that tile opens GroupUserActivity to
 * pick members, and the picked members are muted through the SDK. Tapping a member tile's child
 * view unmutes that member. The items list is shared by the adapter and every callback, and the
 * muted-count label follows the accumulated mutedMembers map.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.FriendTagListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.FriendMemberBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.ToastUtils;

public class GroupBannedActivity extends BaseActivity {

    @BindView(R.id.et_keyword) EditText etKeyword;
    @BindView(R.id.tv_banned_num) TextView tvBannedNum;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Adapter data: entries of type 0 wrap a FriendBean for a muted member, and the type-1 entry
     * added in initData is the add tile; fetched members are inserted just before it.
     */
    List<BaseMultiItemEntity> items = new ArrayList<>();
    FriendTagListAdapter adapter;
    private GroupInfoBean groupInfo;
    /**
     * Maps each member name to its mute expiry as returned by the SDK. The first page replaces the
     * map, later pages are merged in, and its size feeds the count label.
     */
    private Map<String, Long> mutedMembers;
    /**
     * Page cursor for fetchMutedList; it starts at 1 and advances only when a page comes back
     * full.
     */
    private int pageNum = 1;
    private int pageSize = 200;

    public static Intent createIntent(Context context, GroupInfoBean bean) {
        Intent intent = new Intent(context, GroupBannedActivity.class);
        intent.putExtra("groupInfo", bean);
        return intent;
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        setupSearch();
        // Column count from the screen width in dp, e.g. (360 - 30) / 55 - 1 = 5. A width under 140dp
        // gives fewer than 1 column, which GridLayoutManager rejects.
        int width = ((int) (DensityUtil.pxToDp(mContext, DensityUtil.getScreenWidth(mContext)) - 30) / 55) - 1;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, width);
        // The add tile goes in before any fetch, so in fetchMutedList items.size() - 1 is its
        // index and new members land just ahead of it.
        items.add(new BaseMultiItemEntity(null, 1));
        adapter = new FriendTagListAdapter(items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            switch (items.get(position).itemType) {
                case 0:

                    break;
                case 1:
                    // Collects the ids of member tiles already in the grid, so GroupUserActivity
                    // receives them as selectedIds.
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemType() == 0) {
                            ids.add(((FriendBean) items.get(i).data).getMember_id());
                        }
                    }
                    Intent intent = new Intent(mContext, GroupUserActivity.class);
                    intent.putExtra("fromWhere", 4);
                    intent.putStringArrayListExtra("selectedIds", (ArrayList<String>) ids);
                    intent.putExtra("selectedCanEdit", false);
                    intent.putExtra("groupId", groupInfo.getId());
                    intent.putExtra("setAdmin", true);
                    // The result runs only on RESULT_OK with a non-empty selectedFriends list.
                    // Each picked bean gets setDelete(true), as fetched tiles do, and is wrapped
                    // as a type-0 tile. The tiles and their ids then go to a single async mute
                    // call, whose BannedListCallback receives the new tiles.
                    startActivityForResult(intent, (resultCode, data) -> {
                        if (resultCode == RESULT_OK) {
                            List<FriendBean> selectedFriends =
                                    (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                            List<BaseMultiItemEntity> benanList = new ArrayList<>();
                            if (selectedFriends != null && !selectedFriends.isEmpty()) {
                                List<String> uIds = new ArrayList<>();
                                for (FriendBean bean : selectedFriends) {
                                    bean.setDelete(true);
                                    benanList.add(new BaseMultiItemEntity(bean, 0));
                                    uIds.add(bean.getMember_id());
                                }

                                EMClient.getInstance()
                                        .groupManager()
                                        .aysncMuteGroupMembers(groupInfo.getGroupid(), uIds,
                                                1039228928L, new BannedListCallback(this, benanList));
                            }
                        }
                    });
                    break;
            }
        });

        // Child-view click on a member tile: the tile's FriendBean supplies the member id, and
        // UnbanMemberCallback receives the clicked position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FriendBean bean = (FriendBean) items.get(position).data;
            List<String> uids = new ArrayList<>();
            uids.add(bean.getMember_id());
            EMClient.getInstance()
                    .groupManager()
                    .asyncUnMuteGroupMembers(groupInfo.getGroupid(), uids,
                            new UnbanMemberCallback(this, position));
        });
        // The first fetch starts only after the adapter and the add tile are in place, because its
        // callback inserts into items and notifies the adapter.
        fetchMutedList();
    }

    private void setupSearch() {
        // The leading spaces give the ImageSpan a character to cover: the span over 0..1 replaces
        // the first space with the search icon, sized dp_12 square.
        SpannableString ss = new SpannableString("   快速查找");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_12),
                (int) getResources().getDimension(R.dimen.dp_12));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(ss);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().trim();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_banned);
        setTitle("单个成员禁言");
    }

    private void fetchMutedList() {
        // All list and view changes in both callbacks are posted with runOnUiThread, because
        // items, the adapter and the label are used on the main thread.
        EMClient.getInstance().groupManager().asyncFetchGroupMuteList(groupInfo.getGroupid(),
                pageNum, pageSize, new EMValueCallBack<Map<String, Long>>() {
                    @Override
                    public void onSuccess(Map<String, Long> stringExpireTimestampMap) {
                        runOnUiThread(() -> {
                            for (Map.Entry<String, Long> entry : stringExpireTimestampMap.entrySet()) {
                                String userName = entry.getKey();
                                Long time = entry.getValue();
                                EaseUser userInfo = EaseUserUtils.getUserInfo(userName);
                                FriendBean friendBean = new FriendBean();
                                FriendMemberBean friend_member = new FriendMemberBean();
                                friendBean.setMember_id(userName);
                                friend_member.setId(userName);
                                friend_member.setAvatar(userInfo.getAvatar());
                                friend_member.setNickname(userInfo.getNickname());
                                friendBean.setFriend_member(friend_member);
                                friendBean.setDelete(true);
                                // Inserts before the trailing add tile: with items = [A, add], the
                                // next member goes to index 1, giving [A, B, add].
                                items.add(items.size() - 1, new BaseMultiItemEntity(friendBean, 0));
                            }

                            // On page 1 the SDK's map itself becomes mutedMembers, and later pages
                            // putAll into that same map.
                            if (pageNum == 1) {
                                mutedMembers = stringExpireTimestampMap;
                            } else {
                                mutedMembers.putAll(stringExpireTimestampMap);
                            }
                            tvBannedNum.setText("当前禁言(" + mutedMembers.size() + ")");
                            adapter.notifyDataSetChanged();

                            // a full page means more muted members may follow
                            if (stringExpireTimestampMap.size() == pageSize) {
                                // With pageSize 200, a page of 200 entries triggers a fetch of
                                // page 2, while a page of 150 stops the loop. When the total is an
                                // exact multiple of 200, the loop ends on a later, smaller page.
                                pageNum++;
                                fetchMutedList();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Errors only show the SDK's message; items and the label keep whatever
                        // pages already arrived.
                        runOnUiThread(() -> ToastUtils.showToast(mContext, s));
                    }
                });
    }

}
