/*
 * Runs the group create screen, where the user sets the avatar, name, type, location and invited
 * friends, then taps the toolbar's right-hand text to start createGroup. onCreate draws a letter
 * avatar, and the name watcher redraws it while autoAvatarEnabled is true; AvatarPickCallback can
 * replace it with an uploaded picture. createGroup checks the form and builds the member JSON. It
 * then either uploads headBitmap through GroupAvatarUploadCallback or calls postCreateGroup
 * directly. postCreateGroup sends the request, sends a notice for each member, saves the group
 * locally and closes the screen with RESULT_OK.
 */
package com.telvoro.sschat.ui.group;

import android.Manifest;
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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.FriendTagListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupCreateBean;
import com.telvoro.sschat.entity.group.GroupTypeBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.telvoro.sschat.singleton.GroupRepository;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DensityUtil;
import unnamed.AvatarGenerator;
import unnamed.ClickUtils;
import unnamed.DemoHelper;
import unnamed.ExecutableRequest;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.ImageLoader;
import unnamed.PermissionHelper;
import unnamed.PictureHelper;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class GroupCreateActivity extends BaseActivity {

    /**
     * These views are package-private because AvatarPickCallback and GroupTypeSelectionListener
     * read and write them directly.
     */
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
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    /**
     * Friends passed in the launching intent; read once in initData to fill the grid and may be
     * null.
     */
    private List<FriendBean> selectedFriends;
    /**
     * Set only to a generated letter avatar, never to the picked picture; createGroup uploads it
     * whenever headImageUrl is empty.
     */
    Bitmap headBitmap;
    /**
     * Stays empty until an upload succeeds. The name watcher clears it while autoAvatarEnabled is
     * true, so a letter avatar uploaded for an earlier name is not reused.
     */
    String headImageUrl;
    private FriendTagListAdapter memberAdapter;
    /**
     * Backs the member grid: type 0 items wrap a FriendBean, and the type 1 item is the add-member
     * cell.
     */
    List<BaseMultiItemEntity> members = new ArrayList<>();
    private String address;
    private double longitude;
    private double latitude;
    // replaced by the member limit of the default group type, then of the picked one
    int maxMembers = 999;
    // members that can be invited while creating the group
    private int maxInvite = 9;
    /**
     * Null when the repository has no level 0 type; postCreateGroup then sends level 0.
     */
    GroupTypeBean selectedGroupType;
    // background color of the generated letter avatar
    int colorIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create1);
        setTitle(R.string.create_group);
        // The toolbar's right view is this inflated text; its click listener is set further down
        // and calls createGroup.
        View view = LinearLayout.inflate(mContext, com.telvoro.sschat.R.layout.layout_text, null);
        TextView text = (TextView) view.findViewById(butterknife.R.id.text);
        text.setText("完成");
        toolbar.setRightView(view);


        // A random index from 0 to 2 picks the color; for example, 1 gives 0xfffc6070. The color
        // value itself is kept in colorIndex, so every redraw while typing uses the same
        // background.
        int[] colors = {0xff22c6b1, 0xfffc6070, 0xff7786f8};
        Random random = new Random();
        int index = random.nextInt(3);
        int color = colors[index];
        String text1 = "群";
        colorIndex = color;

        Bitmap avatar = AvatarGenerator.createTextAvatar(mContext, color, text1);
        headBitmap=avatar;
        ImageLoader.load(mContext, avatar, groupHeadIv);



        // Set after the first avatar is drawn, because the watcher registered next checks it on
        // every edit.
        autoAvatarEnabled = true;

        groupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (autoAvatarEnabled) {
                    headImageUrl = null;

                    // Typing "Abc" draws "A". An empty name, or a name equal to the fixed literal,
                    // draws the fixed character instead.
                    if (charSequence.length() > 0) {
                        if (groupName.getText().toString().equals("新的群聊")) {
                            headBitmap = AvatarGenerator.createTextAvatar(mContext, colorIndex, "群");
                        } else {
                            headBitmap = AvatarGenerator.createTextAvatar(mContext, colorIndex, groupName.getText().toString().substring(0, 1));
                        }
                    } else {
                        headBitmap = AvatarGenerator.createTextAvatar(mContext, colorIndex, "群");
                    }

                    groupHeadIv.setImageBitmap(headBitmap);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view.setOnClickListener(v -> createGroup());


        // The level 0 type is the default. If it is missing, maxMembers stays 999 and the counter
        // text is left as the layout has it.
        selectedGroupType = GroupRepository.getInstance().getGroupTypeByLevel(0);
        if (selectedGroupType != null) {
            maxMembers = selectedGroupType.getPeople();
            membersNum.setText("1/" + maxMembers);
        }
    }

    /**
     * Checks run in this order: name, location, at least one invitee, maxInvite, then maxMembers.
     * Each failure shows a toast and returns before any upload or request.
     */
    @SingleClick
    private void createGroup() {
        String name = groupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mContext, getString(R.string.input_group_name));
            return;
        }

        if (TextUtils.isEmpty(groupName.getText().toString().trim())) {
            ToastUtils.showToast(mContext, getString(R.string.input_group_name));
            return;
        }

        // A latitude of exactly 0 counts as no location chosen. initData fills it from
        // LocationManager when one is known.
        if (this.latitude == 0 ||TextUtils.isEmpty(address)) {
            ToastUtils.showToast(mContext, "请选择" + getString(R.string.group_location));
            return;
        }

        // Only type 0 friend items are sent; the add-member item and the current user are skipped,
        // so list.size() counts only the other invitees.
        List<JsonObject> list = new ArrayList<>();
        for (BaseMultiItemEntity entity : members) {
            if (entity.itemType == 0) {
                if (entity.data instanceof FriendBean) {
                    FriendBean bean = (FriendBean) entity.data;
                    // the current user is not sent as an invited member
                    if (UserSession.getInstance().getUserInfo().getUid().equals(bean.getFriend_member_id()))
                        continue;
                    JsonObject object = new JsonObject();
                    object.addProperty("member_id", bean.getFriend_member_id());
                    object.addProperty("avatar", bean.getAvatar());
                    object.addProperty("nickname", bean.getNickname());
                    list.add(object);
                }
            }
        }

        if (list.size() == 0) {
            ToastUtils.showToast(mContext, "请最少邀请1名群成员");
            return;
        }
        // maxInvite is checked before the type limit; for example, 12 invitees with a type limit
        // of 100 stop here with the longer message.
        if (list.size() > maxInvite) {
            ToastUtils.showLong(mContext, "创建群聊时最多能邀请" + maxInvite + "人，请先移除一些人，若需要邀请更多人，您可创建群成功后再次邀请");
            return;
        }

        if (list.size() > maxMembers) {
            ToastUtils.showToast(mContext, "最多邀请" + maxMembers + "名群成员");
            return;
        }


        // headImageUrl is set after a picked picture uploads, or after an earlier generated upload
        // whose create request then failed.
        if (TextUtils.isEmpty(headImageUrl)) {
            // upload the generated avatar first, the group is created once its url is known
            FileCompressor.uploadBitmap(headBitmap, new GroupAvatarUploadCallback(this, name, list));
        } else {
            postCreateGroup(name, list);
        }
    }

    /**
     * Called directly from createGroup or from GroupAvatarUploadCallback after the upload. It
     * reads headImageUrl, the location and selectedGroupType from the fields at call time.
     */
    final void postCreateGroup(String name, List<JsonObject> members) {
        showLoadingDialog("创建中..");
        Map<String, Object> map = new HashMap();
        map.put("group_name", name);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("address", address);
        map.put("level", selectedGroupType != null ? selectedGroupType.getLevel() : 0);
        // The member array is serialized to a string and nested inside the JSON body as a string
        // value.
        map.put("member", new Gson().toJson(members));
        map.put("head_image", headImageUrl);
        JsonRequest request = EasyHttp.post("group/v1/groupCreate");
        request.setJsonBody(new Gson().toJson(map));
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<GroupCreateBean>() {
                    @Override
                    public void onSuccess(GroupCreateBean response) {
                        dismissLoadingDialog();
                        // notify every member in the new group chat
                        for (BaseMultiItemEntity entity : GroupCreateActivity.this.members) {
                            // GroupCreateActivity.this is needed because the parameter members
                            // shadows the field. The field's list still holds the current user,
                            // who was left out only from the list sent to the server.
                            if (entity.itemType == 0) {
                                if (entity.data instanceof FriendBean) {
                                    FriendBean bean = (FriendBean) entity.data;

                                    Map<String, String> stringStringMap = new HashMap<>();
                                    stringStringMap.put("toName", bean.getNickname());
                                    stringStringMap.put("toId", bean.getFriend_member_id());
                                    stringStringMap.put("type", "4");

                                    stringStringMap.put("EventNoticeMsg", "1");

                                    // Each notice goes to the new group's id as a group chat
                                    // message, with the member's nickname and id in the
                                    // attributes.
                                    DemoHelper.getInstance().sendEventMessage("EventNoticeMsg", stringStringMap, response.getGroup_id(), EMMessage.ChatType.GroupChat);
                                }
                            }
                        }

                        // The local record stores both ids from the response, the avatar url and
                        // the typed name before the refresh event is posted.
                        EaseGroup easeGroup = new EaseGroup(response.getGroup_id());
                        easeGroup.setServerGroupId(response.getGroupid());
                        easeGroup.setAvatar(headImageUrl);
                        easeGroup.setGroupName(name);
                        DemoHelper.getInstance().saveGroup(easeGroup);

                        EventBus.getDefault().post("ReceiveImMessage");
                        setResult(RESULT_OK, getIntent());
                        finish();

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showLong(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Rebuilds members from the given list, marks every friend deletable and appends the
     * add-member item. The counter counts that item too: an empty or null list shows 1/max, and
     * three friends show 4/max.
     */
    private void refreshMembers(List<FriendBean> beans) {
        this.members.clear();
        if (beans != null && !beans.isEmpty()) {
            for (FriendBean bean : beans) {
                bean.setDelete(true);
                this.members.add(new BaseMultiItemEntity(bean, 0));
            }
        }
        // trailing "add member" item
        this.members.add(new BaseMultiItemEntity(null, 1));
        membersNum.setText(this.members.size() + "/" + this.maxMembers);
        // The adapter holds this same list object, so clearing and refilling it in place is enough
        // before the full refresh.
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        this.selectedFriends = (List<FriendBean>) getIntent().getSerializableExtra("selectedFriends");
        // Location defaults to the last one in LocationManager. address stays null when it holds no
        // location, so createGroup asks the user to pick one.
        this.latitude = LocationManager.getInstance().getLatitude();
        this.longitude = LocationManager.getInstance().getLongitude();
        if (LocationManager.getInstance().getLocation() != null)
            this.address = LocationManager.getInstance().getLocation().getAddress();
        groupLocation.setText(this.address);
        // The width is converted to dp so it can be divided by the icon width, which is also in
        // dp.
        int screenWidth = (int) DensityUtil.pxToDp(mContext, DensityUtil.getScreenWidth(mContext));
        int widthOfOneIcon = 55;
        int widthOffset = 30;
        // A width of 360dp gives (360 - 30) / 55 - 1 = 5 columns.
        int spanCount = (screenWidth - widthOffset) / widthOfOneIcon - 1;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        memberAdapter = new FriendTagListAdapter(members);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);
        // Only the add-member item reacts to a tap; friend items are removed through the
        // child-click listener instead.
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ClickUtils.isFastClick()) return;
            BaseMultiItemEntity multiItemEntity = members.get(position);
            if (multiItemEntity.itemType == 1) {
                // Collects the ids of friends now in the grid, leaving out the current user, and
                // passes them to the picker as strings.
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getItemType() == 0) {
                        FriendBean bean = (FriendBean) members.get(i).data;
                        if (UserSession.getInstance().getUserInfo().getUid().equals(bean.getFriend_member_id())) {
                            continue;
                        } else {
                            ids.add(bean.getFriend_member_id() + "");
                        }
                    }
                }

                startActivityForResult(SelectFriendsActivity.createIntentWithIds(mContext, 10, ids, true), (resultCode, data1) -> {
                    if (resultCode == RESULT_OK) {
                        // The picker result replaces the whole member list rather than adding to
                        // it. An oversize choice only warns here; createGroup is where it is
                        // blocked.
                        List<FriendBean> selects = (List<FriendBean>) data1.getSerializableExtra("selectedFriends");

                        if (selects.size() > maxInvite) {
                            ToastUtils.showToast(mContext, "创建群聊时最多能邀请" + maxInvite + "人，若需要邀请更多人，您可创建群成功后再次邀请");
                        }
                        refreshMembers(selects);
                    }
                });
            }
        });
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped item, then updates the counter with the same
                // count-including-add-item rule as refreshMembers.
                members.remove(position);
                membersNum.setText(members.size() + "/" + maxMembers);
                adapter.notifyDataSetChanged();
            }
        });
        // Both branches go through refreshMembers, so the grid always gets its add-member item;
        // null gives that item alone.
        if (selectedFriends != null) {
            refreshMembers(selectedFriends);
        } else {
            refreshMembers(null);
        }
    }

    // regenerate the letter avatar from the group name while no picture was uploaded
    boolean autoAvatarEnabled;

    @SingleClick
    @OnClick({R.id.group_head_ll, R.id.group_location_ll, R.id.group_type_ll})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.group_head_ll:
                // The picked image is handled by AvatarPickCallback, which previews it, uploads it
                // and updates headImageUrl.
                PictureHelper.selectSingleImage(mContext, new AvatarPickCallback(this));
                break;
            case R.id.group_location_ll:
                // The map picker is opened from the permission callback. A chosen place overwrites
                // latitude, longitude and address, and the address joins province, city and title
                // with no separator.
                PermissionHelper.request(this, granted ->
                        ChooseMapActivity.start(mContext, (item, address1) -> {
                            latitude = item.getLatLonPoint().getLatitude();
                            longitude = item.getLatLonPoint().getLongitude();
                            address = item.getProvinceName() + item.getCityName() + item.getTitle();
                            groupLocation.setText(address);
                        }), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.group_type_ll:
                // Lists every group type. A choice sets the type title, the member limit and the
                // level the group is created at.
                new SingleSelectionPopup<GroupTypeBean>(mContext)
                        .setItems(
                                GroupRepository.getInstance().getGroupTypes(),
                                new GroupTypeSelectionListener(this)
                        );
                break;

        }
    }
}
