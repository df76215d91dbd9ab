/*
 * Reuses the friend picker to choose group members or admins for removal. initData sets the title
 * from fromWhere and calls loadUsers, which fetches the group's member list. Its callback stores
 * the members and calls loadFriends, which filters them into allFriends by mode and the viewer's
 * role before populateList shows them. The confirm button, relabelled for deleting, returns the
 * selected, editable members.
 */
package com.telvoro.talkmoney.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.DensityUtil;

/**
 * 类描述：移除群成员
 */
public class RemoveUserActivity extends SelectFriendsActivity {

    /**
     * fromWhere 2 also adds isSingleSelect=true for the picker.
     */
    public static Intent createIntent(Context context, int fromWhere,String groupId) {
        Intent intent = new Intent(context,RemoveUserActivity.class);
        intent.putExtra("fromWhere",fromWhere);
        intent.putExtra("groupId",groupId);
        if(fromWhere==2){
            intent.putExtra("isSingleSelect", true);
        }
        return intent;
    }

    private String groupId;
    private String groupOwnerId;

    /**
     * Member list from the last successful load; null until then.
     */
    private List<FriendBean> friends;

    /**
     * Requests page 1 with up to 2000 members, cached per group id. With FIRSTCACHE a cached copy
     * answers first when one exists, and the result arrives wrapped in CacheResult.
     */
    private void loadUsers(){
        EasyHttp.get("group/v1/user_list")
                .addParam("group_id", groupId)
                .addParam("page", "1")
                .addParam("page_count", "2000")
                .cacheKey("group/v1/user_list" + groupId)
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<CacheResult<List<FriendBean>>>() {
                    @Override
                    public void onSuccess(CacheResult<List<FriendBean>> result) {
                        friends = result.data;
                        loadFriends();
                    }

                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(RemoveUserActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same logic as the parent's button but labelled for deleting, e.g. 2 selected gives "删除(2)",
     * with a different enabled fill.
     */
    @Override
    protected void updateConfirmButton() {
        if (selectedCount != 0) {
            confirmButton.setText("删除(" + selectedCount + ")");
        } else {
            confirmButton.setText("删除");
        }
        Drawable background;
        if (selectedCount != 0) {
            background = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                    .setSolidColor(0xFFF94C51).setGradientAngle(0).build();
            confirmButton.setEnabled(true);
        } else {
            background = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                    .setSolidColor(0xFFD3D3D3).build();
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(background);
    }

    @Override
    protected void initData() {
        super.initData();
        // groupId must be read before loadUsers runs; loadFriends compares members against
        // groupOwnerId in mode 1.
        groupId = getIntent().getStringExtra("groupId");
        groupOwnerId = getIntent().getStringExtra("groupOwnerId");
        if (fromWhere == 1) {
            setTitle("移除群成员");
        } else if (fromWhere == 2) {
            setTitle("移除群管理员");
        }
        loadUsers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmButton.setText("删除");
        // Replaces the parent's confirm action: only members that are both selected and
        // isSelectedCanEdit are returned as selectedFriends.
        confirmButton.setOnClickListener(v -> {
            ArrayList<FriendBean> data = new ArrayList<>();
            for(FriendBean bean:allFriends){
                if(bean.isSelected() && bean.isSelectedCanEdit()){
                    data.add(bean);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("selectedFriends", data);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void loadFriends() {
        // friends stays null until loadUsers succeeds, so any earlier call leaves the list
        // untouched.
        if(friends==null){
            return;
        }
        // Cleared first so repeated calls rebuild the list instead of appending to it.
        allFriends.clear();
        for (FriendBean bean : friends) {
            // Mode 1 never lists the owner; if the viewer is the owner everyone else is listed,
            // otherwise admins (is_admin 1) are also left out. Example: with owner O, admin A and
            // member M, O sees A and M while A sees only M. Mode 2 lists everyone but the viewer,
            // and any other fromWhere lists no one.
            if (fromWhere == 1) {
                if(groupOwnerId.equals(UserManager.getInstance().getUser().getUid())){
                    if(!bean.getMember_id().equals(groupOwnerId)){
                        allFriends.add(bean);
                    }
                }else {
                    if(!bean.getMember_id().equals(groupOwnerId) && bean.getIs_admin() != 1){
                        allFriends.add(bean);
                    }
                }
            } else if (fromWhere == 2) {
                if(!bean.getMember_id().equals(UserManager.getInstance().getUser().getUid())){
                    allFriends.add(bean);
                }
            }
        }
        populateList(allFriends, true);
    }
}
