/*
 * Keeps local LitePal copies of the groups the user has joined and of the group types offered at
 * creation, refreshed from the server by syncGroups, and answers lookups from those tables.
 * fetchMyGroups replaces every stored EaseGroup with the server list, then posts a
 * ReceiveImMessage event. fetchGroupTypes replaces every GroupTypeBean. Lookups map an IM group id
 * to its server id, and getGroupInfo fetches one group through a cache mode the caller chooses.
 */
package com.telvoro.sschat.singleton;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.internal.LinkedTreeMap;
import com.hyphenate.easeui.domain.EaseGroup;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.group.GroupTypeBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;

public class GroupRepository {
    private static GroupRepository instance;

    // The response holds the list of group types first, then a map with the currency
    private void fetchGroupTypes() {
        EasyHttp.get("group/v1/get_create_price").execute(new HttpCallback<List<Object>>() {
            @Override
            public void onSuccess( List<Object> list) {
                // An empty response leaves the stored types untouched; otherwise all are deleted
                // before the new ones are written.
                if (list.isEmpty()){
                    return;
                }
                LitePal.deleteAll(GroupTypeBean.class);
                // Gson parses untyped JSON into LinkedTreeMap and JSON numbers into Double, hence
                // the casts and intValue, which truncates: a price of 30.0 becomes 30, and 2.9
                // becomes 2.
                List groupTypes = (List) list.get(0);
                LinkedTreeMap map = (LinkedTreeMap) list.get(1);
                for (Object type : groupTypes) {
                    GroupTypeBean groupTypeBean = new GroupTypeBean();
                    LinkedTreeMap<String, Object> mapType = (LinkedTreeMap) type;
                    String title = (String) mapType.get("title");
                    groupTypeBean.setTitle(title);
                    groupTypeBean.setLevel(Double.valueOf((Double) mapType.get("level")).intValue());
                    groupTypeBean.setPrice(Double.valueOf((Double) mapType.get("price")).intValue());
                    groupTypeBean.setNumber(Double.valueOf((Double) mapType.get("number")).intValue());
                    groupTypeBean.setPeople(Double.valueOf((Double) mapType.get("people")).intValue());
                    groupTypeBean.setHead_image((String) mapType.get("head_image"));
                    groupTypeBean.setColour((String) mapType.get("colour"));
                    // Every type gets the same currency unit, taken from the second element.
                    groupTypeBean.setUnit((String) map.get("currency"));
                    groupTypeBean.save();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public static GroupRepository getInstance() {
        if (instance == null) {
            synchronized (GroupRepository.class) {
                if (instance == null) {
                    instance = new GroupRepository();
                }
            }
        }
        return instance;
    }

    private void fetchMyGroups() {
        String uid = UserSession.getInstance().getUserInfo().getUid();
        // The cache key includes the uid, so users on one device keep separate cached lists;
        // UserSession.logout removes this same key.
        String cacheKey = "group/v1/my_join" + uid;
        GetRequest request = EasyHttp.get("group/v1/my_join");
        request.setCacheKey(cacheKey);
        request.setCacheMode(CacheMode.FIRSTCACHE);
        request.execute(new HttpCallback<List<GroupInfoBean>>() {
            @Override
            public void onSuccess( List<GroupInfoBean> list) {
                // Stored groups are wiped and rebuilt from the response, so a group missing from
                // it is no longer found locally.
                LitePal.deleteAll(EaseGroup.class);
                for (GroupInfoBean resBean : list) {
                    EaseGroup easeGroup = new EaseGroup(resBean.getId() + "", resBean.getGroupid(), resBean.getHead_image(), resBean.getGroup_name(), resBean.getMember_id());
                    // Style 7 is the only value that sets the party flag.
                    if (resBean.getStyle() == 7) {
                        easeGroup.setParty(true);
                    }
                    DemoHelper.getInstance().saveGroup(easeGroup);
                }
                // The event is posted once, after every group has been saved, not once per group.
                EventBus.getDefault().post("ReceiveImMessage");
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Both requests are started one after the other and report back only through their callbacks.
     */
    public void syncGroups() {
        fetchMyGroups();
        fetchGroupTypes();
    }

    public boolean isGroupExist(@NonNull String groupId) {
        // An empty id returns false without querying the table.
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        EaseGroup easeGroup = LitePal.where("groupId = ?", groupId).findFirst(EaseGroup.class);
        return easeGroup != null;
    }

    public GroupTypeBean getGroupTypeByLevel(int level) {
        // Returns the first stored type whose level matches, or null when none does or the table
        // is empty.
        for (int i = 0; i < getGroupTypes().size(); i++) {
            GroupTypeBean groupTypeBean = getGroupTypes().get(i);
            if (groupTypeBean.getLevel() == level) {
                return groupTypeBean;
            }
        }
        return null;
    }

    public List<GroupTypeBean> getGroupTypes() {
        List<GroupTypeBean> groupTypeBeans = LitePal.findAll(GroupTypeBean.class);
        // Turning null into an empty list lets callers iterate without a null check.
        if (groupTypeBeans == null) {
            return new ArrayList<>();
        }
        return groupTypeBeans;
    }

    public List<EaseGroup> getAllGroups() {
        List<EaseGroup> allGroups = LitePal.findAll(EaseGroup.class);
        if (allGroups == null) {
            return new ArrayList<>();
        }
        return allGroups;
    }

    public String getServerGroupId(@NonNull String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }
        EaseGroup easeGroup = LitePal.where("groupId = ?", groupId).findFirst(EaseGroup.class);
        // Returns "" both for an empty id and for a group not stored locally.
        String result = "";
        if (easeGroup != null) {
            result = easeGroup.getServerGroupId();
        }
        return result;
    }

    /** One group's card by its server id, or by its IM id when the server id is empty. */
    public void getGroupInfo(String groupId, String serverGroupId, HttpCallback<GroupInfoBean> callback) {
        getGroupInfo(groupId, serverGroupId, CacheMode.ONLYREMOTE, callback);
    }

    public void getGroupInfo(String groupId, String serverGroupId, CacheMode cacheMode, HttpCallback<GroupInfoBean> callback) {
        // The server id wins when present: groupId "g1" with serverGroupId "" sends b_id=g1.
        String id = TextUtils.isEmpty(serverGroupId) ? groupId : serverGroupId;
        GetRequest request = EasyHttp.get("group/v1/switchId");
        request.addParam("b_id", id);
        // The key carries the chosen id, so each group's response is cached separately.
        request.setCacheKey("group/v1/switchId" + id);
        request.setCacheMode(cacheMode);
        request.execute(callback);
    }
}
