/*
 * Shows one party's details and lets the current user join, quit, dismiss, manage or share it. The
 * party arrives as a bean in the intent extras, or is fetched from the server by a partyId from a
 * link URI or extras, or by a group id; either way bindParty fills the views. bindParty also works
 * out the user's role in the field status, and invalidateOptionsMenu makes onPrepareOptionsMenu
 * show only the menu items for that role. The fields party, partyId and users are shared by the
 * menu actions, the apply button and the network callbacks. Join, quit and dismiss each post the
 * "PartyCreate" event on success and close the screen.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.telvoro.talkmoney.entity.party.PaymentType;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendGroupActivity;
import com.zhouyou.http.EasyHttp;
import com.view.dialog.AdDialog;
import com.view.dialog.RxDialogSureCancel;
import com.view.dialog.ListDialog;
import com.view.dialog.MessageDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.CallbackDeleteRequest;
import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.DateUtils3;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.JsonRequest;
import unnamed.GetRequest;
import unnamed.ToastUtils;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;

/**
 * Holds the party bean last bound, and the role derived from it, for the menu handlers and the
 * network callbacks.
 */
public class PartyInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.user_defined)
    TextView userDefined;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.registered_number)
    TextView registeredNumber;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.startim)
    TextView startime;
    @BindView(R.id.stoptime)
    TextView stoptime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Replaced with a new adapter on each bindParty call that has a non-null users list.
     */
    private RecyclerArrayAdapter<PartyBean.UsersBean> userAdapter;
    @BindView(R.id.mImageRecyclerView)
    RecyclerView mImageRecyclerView;
    private RecyclerArrayAdapter<String> imageAdapter;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.back_image)
    ImageView backImage;
    /**
     * bindParty only ever sets it to 2, 1 or 4, in that order, so a later match overrides an
     * earlier one; 3 stays only while none applies.
     */
    private int status = 3;//1-》创建者 2-》参与人 3-》未参与 4-》已开始
    /**
     * Null until an intent bean or a server response arrives; each successful fetch replaces it,
     * so handlers must check it before use.
     */
    private PartyBean party;
    private List<PartyBean.UsersBean> users;
    /**
     * Read from the link URI or the extras, then overwritten with the bean's id in bindParty;
     * join, quit and dismiss send this value.
     */
    private String partyId;
    /**
     * 0 means no group id was given; it is used for the fetch only when partyId is empty.
     */
    private int groupId;
    private List<String> images;
    /**
     * When set by the caller, the apply button is hidden regardless of what the bound party says.
     */
    private boolean isTakePart;

    @Override
    protected void initData() {
        // Asks for location up front; the address click asks again and opens the route only in its
        // result callback.
        PermissionHelper.request(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A link URI carries only partyId, so party stays null until fetchPartyInfo returns; the
        // extras path may bind a bean at once.
        Uri uri = getIntent().getData();
        if (uri != null) {
            partyId = uri.getQueryParameter("partyId");
        } else {
            party = getIntent().getParcelableExtra("PartyInfo");
            partyId = getIntent().getStringExtra("partyId");
            groupId = getIntent().getIntExtra("groupId", 0);
            isTakePart = getIntent().getBooleanExtra("isTakePart", false);
            // bindParty ignores null, so a missing bean leaves the views empty until a fetch fills
            // them.
            bindParty(party);
        }
        // An intent with a PartyInfo bean but no partyId still refreshes, because bindParty has
        // already copied the bean's id into partyId; only with no bean, no id and groupId 0 does
        // nothing load.
        if (!TextUtils.isEmpty(partyId) || groupId != 0) {
            fetchPartyInfo();
        }
        // Latitude and longitude are kept as strings and parsed with Double.valueOf, which throws
        // NumberFormatException on text that is not a number.
        address.setOnClickListener(v -> PermissionHelper.request(this, result -> {
            if (party != null)
                RouteActivity.start(mContext, Double.valueOf(party.getLatitude()), Double.valueOf(party.getLongitude()), party.getAddress());
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
        // Runs after bindParty, so it hides the button even when the bound data would have shown
        // it.
        if (isTakePart) {
            apply.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; every request is made directly in this activity and registered
        // with addDisposable.
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 88 comes from both share menu items and carries the picker's friends and groups.
        // It uses the bean already loaded into this screen, so nothing is shared before one has.
        if (requestCode == 88 && resultCode == RESULT_OK && data != null && party != null) {
            List<FriendBean> friendBeans = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            List<GroupInfoBean> infoBeans = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
            // One map is built and sent unchanged, as a "ChatRowParty" message, to each picked
            // friend and then to each picked group.
            Map<String, String> body = new HashMap<>();
            body.put("id", party.getId());
            body.put("title", party.getTable());
            body.put("type", party.getCategory_name());
            body.put("location", party.getAddress());
            // start_time is stored in seconds, so it is multiplied by 1000 for milliseconds; for
            // example, 60 becomes 60000.
            body.put("time", DateUtils3.formatDate(DateUtils3.toDate(Long.valueOf(party.getStart_time()) * 1000)));
            // The people count comes from the size of the users list, not from the num field shown
            // on screen; no list counts 0.
            body.put("people_num", (party.getUsers() == null ? 0 : party.getUsers().size()) + "");
            body.put("banner", party.getBanner());
            body.put("PartyMsg", "1");
            for (FriendBean f : friendBeans) {
                ChatMessageSender.getInstance().sendMessage("ChatRowParty", body, f.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
            for (GroupInfoBean group : infoBeans) {
                ChatMessageSender.getInstance().sendMessage("ChatRowParty", body, group.getGroupid(), EMMessage.ChatType.GroupChat);
            }
            ToastUtils.show(mContext, "分享成功");
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            fetchPartyInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling super.onBackPressed.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views used below and in initData must exist in this layout.
        setContentView(R.layout.activity_party_innfo);
        title.setText(R.string.party_info);
        toolbar.setTitle("");
        // The toolbar acts as the action bar, so the menu inflated in onCreateOptionsMenu appears
        // on it and taps reach the listener set below.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.head_back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Returns true for every item, including ids with no case, so each tap counts as handled.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                // Leaving is confirmed in a dialog first; quitParty runs only from its sure
                // button.
                case R.id.out:
                    RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                    confirmDialog.setContent("退出聚会将扣除一定信誉，确定退出？");
                    confirmDialog.setSureListener(v -> {
                        confirmDialog.dismiss();
                        quitParty();
                    });
                    confirmDialog.show();
                    break;
                case R.id.share_group:
                case R.id.share_chat:
                    // The picker's answer is handled in onActivityResult, which returns early when
                    // no party has been loaded.
                    Intent intent = new Intent(mContext, SelectFriendGroupActivity.class);
                    startActivityForResult(intent, 88);
                    break;
                case R.id.manage:
                    // Without a loaded party the tap does nothing, because the manage screen
                    // receives the whole bean.
                    if (party != null) {
                        Intent intent1 = new Intent(mContext, PartyManageActivity.class);
                        intent1.putExtra("PartyBean", party);
                        startActivityForResult(intent1, 111);
                    }
                    break;
                case R.id.dismiss:
                    // Same confirm-then-act pattern as leaving, but it calls dismissParty.
                    RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                    dialog.setContent("解散聚会将扣除一定信誉，确定解散吗？");
                    dialog.setSureListener(v -> {
                        dialog.dismiss();
                        dismissParty();
                    });
                    dialog.show();
                    break;
                case R.id.help:
                    // Shows a fixed explanation image; no party data is used.
                    AdDialog adDialog = new AdDialog(mContext);
                    adDialog.setImageRes(R.drawable.ic_explain);
                    adDialog.show();
                    break;
            }
            return true;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // All items are inflated here; onPrepareOptionsMenu then hides those that do not fit the
        // current status.
        menuInflater.inflate(R.menu.menu_party_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Calls the hidden setOptionalIconsVisible of the support MenuBuilder by reflection so
            // overflow items show their icons; on any failure the trace is printed and the menu
            // opens without icons.
            if (menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu call from bindParty; any status outside 1 to 4
        // leaves the items as inflated.
        switch (status) {
            case 1:
                //创建者
                menu.findItem(R.id.manage).setVisible(true);
                menu.findItem(R.id.dismiss).setVisible(true);
                menu.findItem(R.id.out).setVisible(false);
                break;
            case 2:
                //参与人
                menu.findItem(R.id.manage).setVisible(false);
                menu.findItem(R.id.dismiss).setVisible(false);
                menu.findItem(R.id.out).setVisible(true);
                break;
            case 3:
            case 4:
                //未参加或已开始
                menu.findItem(R.id.manage).setVisible(false);
                menu.findItem(R.id.dismiss).setVisible(false);
                menu.findItem(R.id.out).setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @OnClick(R.id.apply)
    public void onViewClicked() {
        if (!ClickUtils.isFastClick()) return;
        // The dialog warns that leaving later costs credit; joinParty runs only from its sure
        // button.
        RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
        confirmDialog.setContent("报名成功后，可以进入聚会群聊，不可以随意退出聚会，退出聚会将扣除一定信誉");
        confirmDialog.setSureText("确认参与");
        confirmDialog.setSureListener(v -> {
            confirmDialog.dismiss();
            joinParty();
        });
        confirmDialog.show();
    }

    private void joinParty() {
        // The loading dialog is closed in both callbacks, before anything else they do.
        showLoadingDialog("");
        Map<String, Object> body = new HashMap<>();
        body.put("id", partyId);
        // Sends a PUT whose JSON body holds only the id, for example {"id":"42"} when partyId is
        // "42".
        JsonRequest request = EasyHttp.put("party/v1/participate_party");
        request.setJsonBody(new Gson().toJson(body));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                // After joining, the party's group is saved locally so it can be opened as a party
                // chat: the chat's groupid as its group id, the numeric group_id as its server id.
                EaseGroup group = new EaseGroup(party.getGroupid());
                group.setServerGroupId(party.getGroup_id());
                group.setGroupName(party.getTable());
                group.setAvatar(party.getBanner());
                group.setMember_id(party.getUser_id());
                group.setParty(true);
                ChatMessageSender.getInstance().saveGroup(group);
                ToastUtils.show(mContext, "报名成功");
                // The dialog's own close callback and its confirm button do the same thing, so
                // closing it either way posts "PartyCreate" and finishes.
                MessageDialog messageDialog = new MessageDialog(mContext, true, dialog -> {
                    dialog.dismiss();
                    EventBus.getDefault().post("PartyCreate");
                    finish();
                });
                messageDialog.setTitle("报名成功");
                // Builds lines of the category name, category•title and start time, with the time
                // converted from seconds as in bindParty.
                messageDialog.setMessage("您报名参加" + party.getCategory_name() + "聚会活动\n" + party.getCategory_name() + "•" + party.getTable() + "\n聚会开始时间:\n" + DateUtils3.formatDate(DateUtils3.toDate(Long.valueOf(party.getStart_time()) * 1000)));
                messageDialog.setOnConfirmListener(v -> {
                    messageDialog.dismiss();
                    EventBus.getDefault().post("PartyCreate");
                    finish();
                });
                messageDialog.show();
            }

            @Override
            public void onError(ApiException e) {
                // The error text is shown twice, as a toast and in a dialog; the screen stays open
                // so the user can try again.
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
                MessageDialog messageDialog = new MessageDialog(mContext);
                messageDialog.setMessage(e.getMessage());
                messageDialog.setOnConfirmListener(v -> {
                    messageDialog.dismiss();
                });
                messageDialog.show();
            }
        }));
    }

    private void quitParty() {
        // DELETE with the id as a request parameter; unlike joining, no loading dialog is shown.
        HttpRequest request = EasyHttp.delete("party/v1/return_party");
        request.params("id", partyId);
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast(mContext, "退出聚会成功");
                // Join, quit and dismiss all post the same "PartyCreate" string, so subscribers
                // cannot tell which action happened.
                EventBus.getDefault().post("PartyCreate");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    private void dismissParty() {
        HttpRequest request = EasyHttp.delete("party/v1/dismiss_party");
        // This endpoint takes the party id under the key "order_id", not "id".
        request.params("order_id", partyId);
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(mContext, "解散聚会成功");
                EventBus.getDefault().post("PartyCreate");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    private void fetchPartyInfo() {
        GetRequest request = EasyHttp.get("party/v1/rendezvous_info");
        // partyId wins when both are set, so group_id is sent only for an empty partyId with a
        // non-zero groupId.
        if (!TextUtils.isEmpty(partyId)) {
            request.params("id", partyId);
        } else if (groupId != 0) {
            request.params("group_id", groupId + "");
        }
        addDisposable(request.execute(new HttpCallback<PartyBean>() {
            @Override
            public void onSuccess(PartyBean o) {
                // The field is set before the null check, so a null response also clears the
                // previously bound bean before the screen closes.
                party = o;
                if (PartyInfoActivity.this.party != null) {
                    // The chat group is saved only when the response names one; here its avatar is
                    // the head field, while joinParty uses the banner.
                    if (!TextUtils.isEmpty(party.getGroupid())) {
                        EaseGroup group = new EaseGroup(party.getGroupid());
                        group.setServerGroupId(party.getGroup_id());
                        group.setAvatar(party.getHead());
                        group.setGroupName(party.getTable());
                        ChatMessageSender.getInstance().saveGroup(group);
                    }
                    bindParty(o);
                } else {
                    ToastUtils.show(mContext, "活动已过期");
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure only a toast appears; the views keep whatever bean was bound before.
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    private void bindParty(PartyBean party) {
        if (party != null) {
            // From here on, join, quit, dismiss and later fetches use the id that came with the
            // bean.
            partyId = party.getId();
            table.setText(party.getCategory_name() + "•" + party.getTable());
            address.setText(party.getAddress());
            ShareInfoBean shareInfo = party.getShare_info();
            // The share icon appears only when the bean has share_info; the click passes that info
            // to ShareHelper.shareWeb.
            if (shareInfo == null) {
                share.setVisibility(View.GONE);
            } else {
                share.setVisibility(View.VISIBLE);
                share.setOnClickListener(v -> ShareHelper.shareWeb(mContext, shareInfo.getShare_title(),
                        shareInfo.getShare_desc(), ImageUrlUtils.getImageUrl(shareInfo.getShare_img()), shareInfo.getShare_url()));
            }
            // Both times are seconds in strings; Long.valueOf throws NumberFormatException on null
            // or non-numeric text.
            startime.setText(DateUtils3.formatDate(DateUtils3.toDate(Long.valueOf(party.getStart_time()) * 1000)));
            stoptime.setText(DateUtils3.formatDate(DateUtils3.toDate(Long.valueOf(party.getEnd_time()) * 1000)));
            number.setText(party.getMen() + "男" + party.getWoman() + "女");
            type.setText(PaymentType.getType(party.getType()));
            credit.setText(party.getCredit() + "信誉值以上");
            // Shows the num field over the number field, for example "3/10" for num 3 and number
            // 10.
            registeredNumber.setText(party.getNum() + "/" + party.getNumber());
            this.users = party.getUsers();
            // Five member avatars per row; the layout manager is replaced on every bind.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            // Checking the count keeps a re-bind from adding the spacing again.
            if (mRecyclerView.getItemDecorationCount() == 0)
                mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
            // With no users list the old adapter stays, status is not set to 2, and the apply
            // button keeps its state.
            if (users != null) {
                mRecyclerView.setAdapter(userAdapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext, users) {
                    @Override
                    public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                        return new UserViewHolder(parent);
                    }
                });
                for (PartyBean.UsersBean u : users) {
                    // The uid is turned into a string by adding "" so it can be compared with the
                    // string ids in the list.
                    if (u.getId().equals(UserManager.getInstance().getUserBean().getUid() + "")) {
                        status = 2;
                        apply.setVisibility(View.GONE);
                        break;
                    }
                }
                userAdapter.b(position -> ActivityNavigator.openUserProfile(mContext, users.get(position).getId(), "9"));
            }
            // A creator match overrides participant, so a creator who is also in the users list
            // gets status 1.
            if (party.getUser_id().equals(UserManager.getInstance().getUserBean().getUid() + ""))
                status = 1;
            // A started party overrides every role; for example, with start_time 100 the value
            // 100000 ms is already past, status becomes 4 and manage, dismiss and out are all
            // hidden.
            if (Long.valueOf(party.getStart_time()) * 1000 <= System.currentTimeMillis())
                status = 4;
            // Makes the system call onPrepareOptionsMenu again with the new status.
            invalidateOptionsMenu();
            userDefined.setText(party.getUser_defined());
            // Null or empty content is shown as an empty string.
            content.setText(!TextUtils.isEmpty(party.getContent()) ? party.getContent() : "");
            ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(party.getBanner()), backImage, 360);
            images = party.getImage();
            mImageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The image adapter is rebuilt on each bind, from whatever list the bean holds.
            mImageRecyclerView.setAdapter(imageAdapter = new RecyclerArrayAdapter<String>(mContext, images) {
                @Override
                public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                    return new ImageViewHolder(parent);
                }
            });
            // Long press on an image offers saving it to the device
            imageAdapter.c(position -> {
                ListDialog.Builder builder = new ListDialog.Builder(mContext);
                builder.addItem("保存到手机", (dialog, which) -> {
                    dialog.dismiss();
                    // Reads the images field when tapped, so it uses the list from the latest
                    // bind.
                    ImageLoader.saveImage(mContext, Uri.parse(ImageUrlUtils.getImageUrl(images.get(position))));
                });
                ListDialog listDialog = builder.build();
                listDialog.show();
                return true;
            });
        }
    }

    @OnClick(R.id.group)
    public void onGroupClicked() {
        if (!ClickUtils.isFastClick()) return;
        if (party != null) {
            // Membership is checked again against users, not status, so a creator not in the users
            // list also gets the refusal toast.
            if (users != null) for (PartyBean.UsersBean u : users) {
                if (u.getId().equals(UserManager.getInstance().getUserBean().getUid() + "")) {
                    ActivityNavigator.openGroupInfo(mContext, party.getGroupid(), "");
                    return;
                }
            }
            // Reached only when the party is loaded but the current user is not in its users list;
            // with no party the tap does nothing.
            ToastUtils.show(mContext, "参加聚会的人才能进入聚会群");
        }
    }

    /**
     * One avatar cell of the member grid, with the avatar and a sex icon.
     */
    class UserViewHolder extends BaseViewHolder<PartyBean.UsersBean> {
        ImageView avatarView;
        ImageView sexView;

        public UserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_users);
            avatarView = (ImageView) else__2(R.id.image);
            sexView = (ImageView) else__2(R.id.sex);
        }

        @Override
        public void this__2(PartyBean.UsersBean data) {
            super.this__2(data);
            ImageLoader.load(PartyInfoActivity.this.mContext, ImageUrlUtils.getImageUrl(data.getAvatar()), avatarView);
            // Only "1" and "2" show an icon, each with its own drawable; any other value hides the
            // icon.
            switch (data.getSex()) {
                case "1":
                    sexView.setVisibility(View.VISIBLE);
                    ImageLoader.load(PartyInfoActivity.this.mContext, R.drawable.sex_m, sexView);
                    break;
                case "2":
                    ImageLoader.load(PartyInfoActivity.this.mContext, R.drawable.sex_w, sexView);
                    sexView.setVisibility(View.VISIBLE);
                    break;
                default:
                    sexView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * One row of the party's image list; each string is passed through ImageUrlUtils.getImageUrl
     * before loading.
     */
    class ImageViewHolder extends BaseViewHolder<String> {
        ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            imageView = (ImageView) else__2(R.id.imageView);
        }

        @Override
        public void this__2(String imageUrl) {
            ImageLoader.load(PartyInfoActivity.this.mContext, ImageUrlUtils.getImageUrl(imageUrl), imageView, 800);
        }
    }
}
