/*
 * Lets the user pick group members or admins to remove, reusing the friend-selection screen.
 * newIntent sets the mode, and initData reads the group and fetches its member list. loadFriends
 * filters that list by mode and by the current user's role, and the confirm button hands the picks
 * back to the caller. Mode 1 lists members and mode 2 lists admins, with only one selectable. The
 * activity itself removes nobody; it only returns the selection.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 移除群聊、管理员
 * <p>
 * fromWhere: 1:移除群员   2:移除管理员
 */
public class RemoveUserActivity extends SelectFriendsActivity {
    private String groupId;
    private String groupOwnerId; //群主id
    /**
     * Raw member list from the server, which loadFriends filters into friendList; it stays null
     * until the first response.
     */
    private List<FriendBean> friendList2;

    /**
     * formWhere is stored as the fromWhere extra; only mode 2 also sets isSingleSelect.
     */
    public static Intent newIntent(Context context, int formWhere, String groupId) {
        Intent intent = new Intent(context, RemoveUserActivity.class);
        intent.putExtra("fromWhere", formWhere);
        intent.putExtra("groupId", groupId);
        if (formWhere == 2) {
            intent.putExtra("isSingleSelect", true); //只能选一个管理员
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmButton.setText("删除");
        // Replaces the inherited handler. It returns, under selectedFriends with RESULT_OK, every
        // entry that is both selected and editable, then closes; selected entries marked not
        // editable are left out.
        confirmButton.setOnClickListener(v -> {
            ArrayList<FriendBean> userIds = new ArrayList<>();
            for (FriendBean friend : friendList) {
                if (friend.isSelected() && friend.isSelectedCanEdit()) {
                    userIds.add(friend);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("selectedFriends", userIds);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        groupOwnerId = getIntent().getStringExtra("groupOwnerId");
        if (fromWhere == 1) {
            setTitle("移除群成员");
        } else if (fromWhere == 2) {
            setTitle("移除群管理员");
        }
        loadUserList();
    }

    private void loadUserList() {
        // Fetches page 1 with a page size of 2000, so the whole list comes from one request of at
        // most 2000 members; the tag carries the group id, so each group's request is tagged
        // separately.
        EasyHttp.get("group/v1/user_list")
                .params("group_id", groupId)
                .params("page", "1")
                .params("page_count", "2000")
                .tag("group/v1/user_list" + groupId)
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<CacheResult<List<FriendBean>>>() {
                    @Override
                    public void onSuccess(CacheResult<List<FriendBean>> data) {
                        // The list must be stored before loadFriends runs, because loadFriends
                        // returns at once while friendList2 is null.
                        friendList2 = data.data;
                        loadFriends();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void loadFriends() {
        // Calls made before the server list arrives do nothing; friendList is then cleared, so
        // each call rebuilds the rows instead of appending to them.
        if (friendList2 == null) return;
        friendList.clear();
        for (FriendBean user : friendList2) {
            // Example for mode 1: with owner O, admin A and member M, the owner sees A and M,
            // while anyone else sees only M.
            if (fromWhere == 1) { //移除群成员
                /*
                 * 群主不能移除自己 , 群管理员不能移除群主跟群管理
                 */
                if (groupOwnerId.equals(UserSession.getInstance().getUserInfo().getUid())) {
                    //如果是群主
                    if (!user.getMember_id().equals(groupOwnerId)) { //群主不能移除自己
                        friendList.add(user);
                    }

                } else {
                    if (!user.getMember_id().equals(groupOwnerId) && user.getIs_admin() != 1) { //群管理员不能移除群主跟群管理员
                        friendList.add(user);
                    }
                }

            } else if (fromWhere == 2) { //移除群管理员
                // Lists every admin except the current user.
                if (!user.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid()) && user.getIs_admin() == 1) {
                    //排除自己
                    friendList.add(user);
                }
            }
        }
        showFriends(friendList, true);
    }

    @Override
    protected void updateConfirmButton() {
        // Example: 3 selected gives 删除(3) on a red, enabled button; 0 selected gives plain 删除 on a
        // grey, disabled one.
        if (selectedCount != 0) {
            confirmButton.setText("删除" + "(" + selectedCount + ")");
        } else {
            confirmButton.setText("删除");
        }
        // Both branches build a 4dp rounded background, and the enabled state follows
        // selectedCount, so nothing can be confirmed with an empty selection.
        Drawable shape;
        if (selectedCount != 0) {
            shape = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFF94C51)
                    .setGradientAngle(0)
                    .build();
            confirmButton.setEnabled(true);
        } else {
            shape = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            confirmButton.setEnabled(false);

        }
        confirmButton.setBackground(shape);
    }

}
