/*
 * Fills the inherited friend-picking screen with the members of one group, fetched in a single
 * request sized for up to 10000 entries. initData reads the group id, the owner id and the mode
 * flags from the launching intent. loadFriends then tags each member as owner or manager, filters
 * the list by source and mode, and hands it to showFriends.
 */
package com.telvoro.sschat.ui.group;

import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class GroupUserActivity extends SelectFriendsActivity {

    private String groupId;//群组id
    /**
     * Only page 1 is ever requested; pageCount is set high so one call returns the whole roster.
     */
    private int pageNum = 1;
    private int pageCount = 10000;
    private String groupOwnerId;
    /**
     * Set from the setAdmin extra; when true, members whose is_admin is 1 are left out of the
     * list.
     */
    private boolean adminOnly = false;


    @Override
    protected void initData() {
        // The extras are read before super.initData, so these fields are already set for anything
        // the parent triggers.
        groupId = getIntent().getStringExtra("groupId");
        groupOwnerId = getIntent().getStringExtra("groupOwnerId");
        adminOnly = getIntent().getBooleanExtra("setAdmin", false);
        allowEdit = getIntent().getBooleanExtra("friends", false);
        super.initData();
    }

    @Override
    protected void loadFriends() {
        addDisposable(EasyHttp.get("group/v1/user_list")
                .params("group_id", groupId)
                .params("page", pageNum + "")
                .params("page_count", pageCount + "")
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> userList) {
                        for (int i = 0; i < userList.size(); i++) {
                            FriendBean bean = userList.get(i);
                            // The owner check comes first, so an owner whose is_admin is 1 is
                            // flagged only as owner, never as manager.
                            if (bean.getMember_id().equals(groupOwnerId)) {
                                bean.setGroupOwner(true);
                            } else if (bean.getIs_admin() == 1) {
                                bean.setGroupManager(true);
                            }
                            if (fromWhere == 8) {
                                // 该来源下保留全部成员，包括自己
                                friendList.add(bean);
                            } else {
                                // 列表不显示自己
                                if (bean.getMember_id().equals(UserSession.getInstance().getUserInfo().getUid())) {
                                    continue;
                                }
                                // Only is_admin decides here, so the owner is still listed in
                                // admin mode when their is_admin is not 1.
                                if (adminOnly) {//设置管理员
                                    if (bean.getIs_admin() != 1) {
                                        //只添加非管理员
                                        friendList.add(bean);
                                    }
                                } else {
                                    friendList.add(bean);
                                }
                            }
                        }
                        // Members are appended to the inherited friendList, and that whole list is
                        // passed on with true as the second argument.
                        showFriends(friendList, true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

}
