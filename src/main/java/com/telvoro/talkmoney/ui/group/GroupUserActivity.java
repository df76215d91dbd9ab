/*
 * Loads a group's members and feeds them into the friend-selection screen inherited from
 * SelectFriendsActivity. initData reads the group id, owner id and mode flags from the intent,
 * then hands over to the parent. loadFriends fetches the members, marks the owner and admins,
 * filters them into the inherited allFriends list and passes that list to populateList.
 */
package com.telvoro.talkmoney.ui.group;

import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GroupUserActivity extends SelectFriendsActivity {
    private String groupId;
    private String groupOwnerId;
    private int page = 1;
    private int pageCount = 10000;

    private boolean setAdmin = false;

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        groupOwnerId = getIntent().getStringExtra("groupOwnerId");
        setAdmin = getIntent().getBooleanExtra("setAdmin", false);
        canEditFlag = getIntent().getBooleanExtra("friends", false);
        // The extras are read before super.initData() so these fields are already set when the
        // parent's initialization runs.
        super.initData();
    }

    @Override
    protected void loadFriends() {
        // Requests page 1 with page_count 10000 in a single call; no later page is ever fetched.
        addDisposable(EasyHttp.get("group/v1/user_list")
                .params("group_id", groupId)
                .params("page", "" + page)
                .params("page_count", "" + pageCount)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> o) {
                        for (int x = 0; x < o.size(); x++) {
                            FriendBean bean = o.get(x);
                            // The owner is tested first, so an owner whose is_admin is 1 is
                            // flagged as owner only, never as manager.
                            if (bean.getMember_id().equals(groupOwnerId)) {
                                bean.setGroupOwner(true);
                            } else if (bean.getIs_admin() == 1) {
                                bean.setGroupManager(true);
                            }
                            // With fromWhere 8 every member is kept, the current user included; in
                            // any other mode the current user is dropped.
                            if (fromWhere == 8) {
                                allFriends.add(bean);
                            } else if (!bean.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid())) {
                                // when choosing admins, members who already are admins are left out
                                if (setAdmin && bean.getIs_admin() == 1) {
                                    continue;
                                }
                                allFriends.add(bean);
                            }
                        }
                        // Runs once after the whole response is filtered; on error nothing is
                        // added and only a toast is shown.
                        populateList(allFriends, true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }
}
