/*
 * Screen that collects a group name, avatar, type, location and invited friends, then creates the
 * group on the server and records it locally. initData seeds the location from LocationManager and
 * fills the member grid through refreshMemberList, and the avatar, type and location rows and the
 * grid's add entry then update the shared fields. The toolbar's done view calls createGroup, which
 * validates those fields, uploads the generated avatar when no image URL is held, and hands off to
 * requestCreateGroup. A successful request sends a notice message per invited friend, saves the
 * group locally, posts an event and finishes with RESULT_OK.
 */
package com.telvoro.talkmoney.ui.group;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.FriendTagListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.GroupCreateBean;
import com.telvoro.talkmoney.entity.group.GroupTypeBean;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.singleton.GroupIdCache;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx_activity_result2.RxActivityResult;

import unnamed.HttpCallback;
import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.PermissionHelper;
import unnamed.PictureSelectHelper;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.DensityUtil;
import unnamed.AvatarUtil;
import unnamed.PostRequest;

/**
 * 创建群聊
 */
public class GroupCreateActivity extends BaseActivity {

    @BindView(R.id.group_head_iv)
    ImageView groupHeadIv;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.group_type)
    TextView groupType;
    @BindView(R.id.group_location)
    TextView groupLocation;
    @BindView(R.id.members_num)
    TextView membersNum;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    /**
     * Grid items: friend entries of itemType 0 followed by one itemType 1 entry with null data
     * that opens friend selection when clicked; refreshMemberList always appends that entry last.
     */
    private List<BaseMultiItemEntity> memberItems = new ArrayList<>();
    private FriendTagListAdapter memberAdapter;

    /**
     * Avatar drawn by AvatarUtil for the current name; createGroup uploads it only while
     * headImageUrl is empty.
     */
    private Bitmap headBitmap;
    /**
     * Server path of the avatar. It is set by a successful upload and cleared by name edits while
     * autoAvatarEnabled is true, and by a failed photo upload.
     */
    private String headImageUrl;
    /**
     * Seeded from LocationManager in initData and replaced by the map picker; createGroup rejects
     * a latitude of exactly 0.
     */
    private double latitude, longitude;
    private String address;
    private List<FriendBean> selectedFriends;

    /**
     * One of three colors picked at random in onCreate and reused for every regenerated avatar, so
     * the color stays the same while the name changes.
     */
    private int avatarColor;
    /**
     * True until a picked photo uploads; while true, name edits redraw the avatar and drop
     * headImageUrl.
     */
    private boolean autoAvatarEnabled;
    /**
     * Replaced by the people count of the default or chosen group type.
     */
    private int maxMembers = 999; //最大群成员数量
    private int maxInviteCount = 9; //最大邀请成员人数
    /**
     * Its level goes into the create request, or 0 when it is null.
     */
    private GroupTypeBean selectedGroupType;


    /**
     * Rebuilds the grid from list: each friend is marked deletable and wrapped as itemType 0, then
     * the add entry goes last. The counter counts every item including that entry, so two friends
     * show 3/maxMembers, and a null or empty list leaves only the add entry. memberAdapter must
     * already exist, which initData ensures before its first call.
     */
    private void refreshMemberList(List<FriendBean> list) {
        memberItems.clear();
        if (null != list && !list.isEmpty())
            for (FriendBean friend : list) {
                friend.setDelete(true);
                memberItems.add(new BaseMultiItemEntity(friend, 0));
            }
        memberItems.add(new BaseMultiItemEntity(null, 1));

        membersNum.setText(memberItems.size() + "/" + maxMembers);
        memberAdapter.notifyDataSetChanged();
    }

    private void createGroup() {
        // Trimmed, so a name made only of spaces counts as empty.
        String groupName = this.groupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast(mContext, getString(R.string.input_group_name));
            return;
        }
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast(mContext, getString(R.string.input_group_name));
            return;
        }
        // Blocks when no location is known: address stays null if LocationManager had no
        // reverse-geocoded address and none was picked.
        if (latitude == 0 || TextUtils.isEmpty(address)) {
            ToastUtils.showToast(mContext, "请选择" + getString(R.string.group_location));
            return;
        }
        //构建成员列表
        List<JsonObject> members = new ArrayList<>();
        // Only itemType 0 entries that hold a FriendBean become members, and the current user's
        // uid is skipped, so neither the add entry nor the creator reaches the request.
        for (BaseMultiItemEntity entity : memberItems) {
            if (entity.itemType == 0 && entity.data instanceof FriendBean) {

                FriendBean bean =
                        (FriendBean) entity.data;

                if (UserManager.getInstance().getUserInfo().getUid().equals(bean.getFriend_member_id()))
                    continue;

                JsonObject member = new JsonObject();
                member.addProperty("member_id", bean.getFriend_member_id());
                member.addProperty("avatar", bean.getAvatar());
                member.addProperty("nickname", bean.getNickname());
                members.add(member);
            }
        }
        // The limits apply to the filtered count: with maxInviteCount 9, ten selected friends fail
        // here even though the grid holds eleven items.
        if (members.size() == 0) {
            ToastUtils.showToast(mContext, "请最少邀请1名群成员");
            return;
        }
        if (members.size() > maxInviteCount) {
            ToastUtils.showError(mContext, "创建群聊时最多能邀请" + maxInviteCount + "人，请先移除一些人，若需要邀请更多人，您可创建群成功后再次邀请");
            return;
        }
        if (members.size() > maxMembers) {
            ToastUtils.showToast(mContext, "最多邀请" + maxMembers + "名群成员");
            return;
        }

        // An empty URL means the avatar is the generated bitmap, or a photo upload failed, so
        // headBitmap is uploaded first and the request continues from onSuccess; on upload error
        // nothing is sent.
        if (TextUtils.isEmpty(headImageUrl)) {
            FileCompressor.uploadBitmap(headBitmap, new UploadCallback() {
                @Override
                public void onStart() {
                    showLoadingDialog("上传中..");
                }

                @Override
                public void onSuccess(String path, List<String> fileIdList) {
                    dismissLoadingDialog();
                    headImageUrl = path;
                    requestCreateGroup(groupName, members);
                }

                @Override
                public void onError(String msg) {
                    dismissLoadingDialog();
                    ToastUtils.showError(mContext, msg);
                }
            });
        } else {
            requestCreateGroup(groupName, members);
        }
    }

    /**
     * Posts the create request as a JSON body. members is serialized to a string before the whole
     * map is serialized, so the member field arrives as a JSON string rather than a nested array.
     */
    private void requestCreateGroup(String groupName, List<JsonObject> members) {
        showLoadingDialog("创建中..");
        Map<String, Object> map = new HashMap<>();
        map.put("group_name", groupName);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("address", address);
        map.put("level", selectedGroupType != null ? selectedGroupType.getLevel() : 0);
        map.put("member", new Gson().toJson(members));
        map.put("head_image", headImageUrl);


        JsonRequest request = EasyHttp.post("group/v1/groupCreate");
        request.setJsonBody(new Gson().toJson(map));
        // addDisposable ties the call to the activity's disposables, and the loading dialog opened
        // above is dismissed on both the success and the error path.
        addDisposable(((PostRequest)request).execute(new HttpCallback<GroupCreateBean>() {
            @Override
            public void onSuccess(GroupCreateBean model) {
                dismissLoadingDialog();
                //通知被邀请人加入群
                for (BaseMultiItemEntity entity : memberItems) {
                    if (entity.itemType == 0 && entity.data instanceof FriendBean) {

                        FriendBean bean =
                                (FriendBean) entity.data;
                        Map<String, String> extMap = new HashMap<>();
                        extMap.put("toName", bean.getNickname());
                        extMap.put("toId", bean.getFriend_member_id());
                        extMap.put("type", "4");
                        extMap.put("EventNoticeMsg", "1");
                        ChatMessageSender.getInstance().sendMessage("EventNoticeMsg", extMap, model.getGroup_id(), EMMessage.ChatType.GroupChat);
                    }
                }

                // Stores the group locally under the chat group_id together with the server
                // groupid, the uploaded avatar and the name, then posts the ReceiveImMessage
                // string on the default EventBus.
                EaseGroup easeGroup = new EaseGroup(model.getGroup_id());
                easeGroup.setServerGroupId(model.getGroupid());
                easeGroup.setAvatar(headImageUrl);
                easeGroup.setGroupName(groupName);
                ChatMessageSender.getInstance().saveGroup(easeGroup);
                EventBus.getDefault().post("ReceiveImMessage");

                // Returns RESULT_OK with the same intent that started the screen, so the caller
                // gets back its own extras.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException ft) {
                ToastUtils.showError(mContext, ft.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    protected void initData() {
        // Optional preselected friends passed by the caller; null yields a grid holding only the
        // add entry.
        selectedFriends = (List<FriendBean>) getIntent().getSerializableExtra("selectedFriends");


        latitude = LocationManager.getInstance().getLatitude();
        longitude = LocationManager.getInstance().getLongitude();

        if (LocationManager.getInstance().getRegeocodeAddress() != null) {
            address = LocationManager.getInstance().getRegeocodeAddress().getAddress();
        }

        // address may still be null here when no reverse-geocoded address was available.
        groupLocation.setText(address);

        int spanCount;
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        // Column count from the screen width: for 1080, (1080 - 30) / 55 gives 19 by integer
        // division, and minus 1 gives 18.
        spanCount = (screenWidth - 2 * 15) / 55 - 1;

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        memberAdapter = new FriendTagListAdapter(memberItems);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);

        memberAdapter.instanceof__2((adapter, view, position) -> {
            // Proceeds only when ClickUtils.isFastClick() returns true; the done view and the row
            // clicks use the same guard.
            if (!ClickUtils.isFastClick()) return;
            int type = memberItems.get(position).itemType;
            if (type == 1) {
                //选择群成员
                ArrayList<String> selectedIdArray = new ArrayList<>();
                for (int i = 0; i < memberItems.size(); i++) {
                    if (memberItems.get(i).getItemType() == 0) {
                        FriendBean friendBean = (FriendBean) memberItems.get(i).data;
                        if (UserManager.getInstance().getUserInfo().getUid().equals(friendBean.getFriend_member_id()))
                            continue;
                        selectedIdArray.add(friendBean.getFriend_member_id() + "");
                    }
                }
                Intent intent = SelectFriendsActivity.newSelectIntent(mContext, 10, selectedIdArray, true);
                addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(activityResult -> {
                    if (activityResult.resultCode() == RESULT_OK) {
                        List<FriendBean> list = (List<FriendBean>) activityResult.data().getSerializableExtra("selectedFriends");
                        // An oversized result only triggers a warning and is still shown;
                        // createGroup rejects it until friends are removed.
                        if(list.size()> maxInviteCount ){
                            ToastUtils.showToast(mContext, "创建群聊时最多能邀请" + maxInviteCount + "人，若需要邀请更多人，您可创建群成功后再次邀请");
                        }
                        // The returned list replaces the grid instead of being added to it.
                        refreshMemberList(list);
                    }
                }));
            }
        });

        memberAdapter.implements__2(new BaseQuickAdapter.case_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                // Removes by adapter position and recomputes the counter with the same size-based
                // formula as refreshMemberList.
                memberItems.remove(position);
                membersNum.setText(memberItems.size() + "/" + maxMembers);
                adapter.notifyDataSetChanged();
            }
        });

        if (selectedFriends != null)
            refreshMemberList(selectedFriends);
        else
            refreshMemberList(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create1);

        setTitle(R.string.create_group);
        View v = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView textView = v.findViewById(R.id.text);
        textView.setText("完成");
        toolbar.setRightView(v);

        // nextInt(3) yields 0, 1 or 2, one index into the three-color array.
        Random random = new Random();
        int type = random.nextInt(3);
        int[] colors = new int[]{0xFF22C6B1, 0xFFFC6070, 0xFF7786F8};
        avatarColor = colors[type];
        headBitmap = AvatarUtil.createAvatarBitmap(mContext, avatarColor, "群");
        ImageLoader.load(mContext, headBitmap, groupHeadIv);
        autoAvatarEnabled = true;
        //设置群名称编辑事件
        groupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While auto mode is on, each edit drops headImageUrl so createGroup will upload
                // the redrawn bitmap. substring(0, 1) takes the first UTF-16 char of the name, and
                // an empty name or the fixed name string in the equals check fall back to the same
                // character as the initial avatar.
                if (autoAvatarEnabled) {
                    headImageUrl = null;
                    if (s.length() > 0) {
                        if (groupName.getText().toString().equals("新的群聊")) {
                            headBitmap = AvatarUtil.createAvatarBitmap(mContext, avatarColor, "群");
                        } else {
                            headBitmap = AvatarUtil.createAvatarBitmap(mContext, avatarColor, groupName.getText().toString().substring(0, 1));
                        }
                    } else {
                        headBitmap = AvatarUtil.createAvatarBitmap(mContext, avatarColor, "群");
                    }
                    groupHeadIv.setImageBitmap(headBitmap);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 完成点击事件
        v.setOnClickListener(v1 -> {
            if (!ClickUtils.isFastClick()) return;
            createGroup();
        });

        // Entry 0 of the cached types is the default: its people count becomes the limit and the
        // counter starts at 1.
        selectedGroupType = GroupIdCache.getInstance().getGroupType(0);
        if (selectedGroupType != null) {
            maxMembers = selectedGroupType.getPeople();
            membersNum.setText("1/" + maxMembers);
        }

    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; the screen makes its requests through EasyHttp directly.
        return null;
    }


    @OnClick({R.id.group_head_ll, R.id.group_type_ll, R.id.group_location_ll})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.group_head_ll:
                // The chosen image is shown at once and then uploaded. Success keeps its URL and
                // turns auto mode off, so later name edits leave it in place.
                PictureSelectHelper.openPictureSelector(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.size() > 0) {
                            String path = PictureSelectHelper.getPath(result.get(0));
                            ImageLoader.load(mContext, path, groupHeadIv);

                            FileCompressor.uploadImage(mContext, path, new UploadCallback() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog("上传中..");
                                }

                                @Override
                                public void onSuccess(String path, List<String> fileIdList) {
                                    dismissLoadingDialog();
                                    headImageUrl = path;
                                    autoAvatarEnabled = false;
                                }

                                @Override
                                public void onError(String msg) {
                                    dismissLoadingDialog();
                                    // With the URL cleared, createGroup will upload headBitmap;
                                    // when the name is non-empty, the preview is reset to a
                                    // generated avatar.
                                    headImageUrl = null;
                                    if (groupName.getText().toString().length() > 0) {
                                        if (groupName.getText().toString().equals("新的群聊")) {
                                            headBitmap = AvatarUtil.createAvatarBitmap(mContext, avatarColor, "群");
                                            groupHeadIv.setImageBitmap(headBitmap);
                                        } else {
                                            headBitmap = AvatarUtil.createAvatarBitmap(mContext, avatarColor, "群");
                                            groupHeadIv.setImageBitmap(headBitmap);
                                        }
                                    }
                                    ToastUtils.showError(mContext, msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.group_type_ll:
                new SingleSelectionPopup<GroupTypeBean>(mContext).setItems(GroupIdCache.getInstance().getGroupTypes(), new SingleSelectionPopup.OnItemSelectListener<GroupTypeBean>() {
                    @Override
                    public void onItemClick(GroupTypeBean bean, int position) {
                        // Choosing a type sets the label, the member limit and the level the group
                        // is created at.
                        groupType.setText(bean.getTitle());
                        selectedGroupType = bean;
                        maxMembers = bean.getPeople();
                        membersNum.setText(memberItems.size() + "/" + maxMembers);
                    }

                    @Override
                    public void onBindItem(TextView tv, GroupTypeBean bean) {
                        // Row text shows the title, people count and price, all taken from the
                        // bean.
                        tv.setText(String.format("%s(%d人，%d券，会员免费)", bean.getTitle(), bean.getPeople(), bean.getPrice()));
                    }
                });
                break;
            case R.id.group_location_ll:
                // After the location permission request, the map picker's result overwrites the
                // coordinates and builds the address from province, city and place title.
                PermissionHelper.request(this, hasPermission -> {
                    ChooseMapActivity.chooseLocation(mContext, (item, address) -> {
                        latitude = item.getLatLonPoint().getLatitude();
                        longitude = item.getLatLonPoint().getLongitude();
                        this.address = item.getProvinceName() + item.getCityName() + item.getTitle();
                        groupLocation.setText(this.address);
                    });
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;


        }
    }
}
