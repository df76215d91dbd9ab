/*
 * Shows one party's details loaded from the server and lets the current user join, quit, dismiss,
 * manage or share it, or open its group chat as a participant. initData takes the party from a
 * deep-link URI's partyId query or from intent extras. loadPartyInfo then fetches fresh details,
 * and showPartyInfo fills the views and adapters and sets the status field that
 * onPrepareOptionsMenu reads to pick the visible menu items. The join button and group label route
 * their real work, showJoinDialog and checkAndEnterGroup, through SingleClickAspect using join
 * points built from static parts set up when the class loads. Quit, dismiss and join post the
 * "PartyCreate" event on EventBus before finishing, and results from the share picker (88) and the
 * manage screen (111) return through onActivityResult.
 */
package com.telvoro.sschat.ui.home.party;

import android.Manifest;
import android.app.Activity;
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

import com.AppUrls;
import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.view.dialog.AdDialog;
import com.view.dialog.RxDialogSure;
import com.view.dialog.RxDialogSureCancel;
import com.view.dialog.SheetDialog;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.entity.party.PartyBean;
import com.telvoro.sschat.entity.party.PaymentType;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendGroupActivity;
import com.zhouyou.http.EasyHttp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.CallbackDeleteRequest;
import unnamed.ClickHelper;
import unnamed.DateUtils3;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.KeyboardHelper;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ShareHelper;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;

/**
 * Most screen state lives in party, users, partyId and status, which showPartyInfo rewrites on
 * each load, so a reload after managing refreshes them together.
 */
public class PartyInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.startim)
    TextView startime;
    @BindView(R.id.stoptime)
    TextView stoptime;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.registered_number)
    TextView registeredNumber;
    @BindView(R.id.user_defined)
    TextView userDefined;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mImageRecyclerView)
    RecyclerView mImageRecyclerView;
    @BindView(R.id.group)
    TextView group;
    private RecyclerArrayAdapter<String> imageAdapter;
    private RecyclerArrayAdapter<PartyBean.UsersBean> userAdapter;
    /**
     * Latest party details; null until an intent extra or a successful load supplies them, and the
     * manage, map and share-result paths skip their work while it is null.
     */
    private PartyBean party;
    private List<PartyBean.UsersBean> users;
    /**
     * Id sent to the party endpoints; showPartyInfo overwrites it with the loaded party's id, so a
     * load by groupId alone still fills it for later quit, dismiss or join calls.
     */
    private String partyId;
    /**
     * Set from the isTakePart extra; when true, initData hides the join button.
     */
    private boolean isTakePart;
    private List<String> images;
    /**
     * Menu mode read by onPrepareOptionsMenu: 1 shows manage and dismiss, 2 shows quit, 3 and 4
     * hide all three; it starts at 3 so none of them show before data arrives.
     */
    private int status = 3;
    /**
     * Cached SingleClick annotations, looked up by reflection on the first click so later clicks
     * skip the lookup.
     */
    private static Annotation onViewClickedAnnotation;
    private static Annotation onGroupClickedAnnotation;
    @BindView(R.id.share)
    ImageView share;
    /**
     * Server group id from the intent; 0 means none was given, so only partyId can drive the load.
     */
    private int groupId;

    /**
     * Static join-point parts built once in initJoinPoints and reused for every click.
     */
    private static JoinPoint.StaticPart groupClickJoinPoint;
    private static JoinPoint.StaticPart viewClickJoinPoint;

    static {
        // Builds the join-point parts when the class loads, before any click handler can read
        // them.
        initJoinPoints();
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_innfo);
        title.setText(R.string.party_info);
        // Blank toolbar title so only the title TextView shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.head_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Handles the options menu items; which of them are visible is decided by
        // onPrepareOptionsMenu from status.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.out:
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    // Quitting only runs after the user confirms this dialog.
                    rxDialogSureCancel.setContent("退出聚会将扣除一定信誉，确定退出？");
                    rxDialogSureCancel.setSureListener(view -> {
                        rxDialogSureCancel.dismiss();
                        quitParty();
                    });
                    rxDialogSureCancel.show();
                    break;
                case R.id.share_chat:
                // Both share items open the same friend and group picker; its selection comes back
                // in onActivityResult under request code 88.
                case R.id.share_group:
                    Intent intent = new Intent(mContext, SelectFriendGroupActivity.class);
                    startActivityForResult(intent,88);
                    break;
                case R.id.dismiss:
                    RxDialogSureCancel rxDialogSureCancels = new RxDialogSureCancel(mContext);
                    rxDialogSureCancels.setContent("解散聚会将扣除一定信誉，确定解散吗？");
                    rxDialogSureCancels.setSureListener(view -> {
                        rxDialogSureCancels.dismiss();
                        dismissParty();
                    });
                    rxDialogSureCancels.show();
                    break;
                case R.id.help:
                    // Help only shows an explanatory image in a dialog.
                    AdDialog rxDialogScaleView = new AdDialog(mContext);
                    rxDialogScaleView.setImage(R.drawable.ic_explain);
                    rxDialogScaleView.show();
                    break;
                case R.id.manage:
                    // Manage needs loaded details to pass along; a RESULT_OK under request 111
                    // triggers a reload in onActivityResult.
                    if (party != null) {
                        Intent intents = new Intent(mContext, PartyManageActivity.class);
                        intents.putExtra("PartyBean", party);
                        startActivityForResult(intents,111);
                    }
                    break;
                default:
                    break;
            }
            return true;
        });

    }

    private void dismissParty() {
        // Dismiss sends partyId as order_id, while quit sends it as id.
        HttpRequest request = EasyHttp.delete("party/v1/dismiss_party");
        request.params("order_id", partyId);
        // The returned disposable goes to addDisposable, the same as every request on this screen.
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        com.hjq.toast.ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        com.hjq.toast.ToastUtils.show("解散聚会成功");
                        // Posts the PartyCreate string event on EventBus so subscribers elsewhere
                        // can react, then closes this screen.
                        EventBus.getDefault().post("PartyCreate");
                        finish();
                    }
                }));
    }

    private void quitParty() {
        HttpRequest request = EasyHttp.delete("party/v1/return_party");
        request.params("id", partyId);
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(PartyInfoActivity.this.mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showSuccess(PartyInfoActivity.this.mContext, "退出聚会成功");
                        EventBus.getDefault().post("PartyCreate");
                        finish();
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_party_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // MenuBuilder hides overflow item icons by default, and calling its
        // setOptionalIconsVisible by reflection makes them show; the simple-name check keeps other
        // Menu classes out, and a reflection failure is only logged so the menu still opens.
        if (menu != null && menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
            try {
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                method.setAccessible(true);
                method.invoke(menu, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //拥有者信息
        switch (status) {
            // Any status outside 1 to 4 leaves the items as they were inflated.
            case 1:
                menu.findItem(R.id.manage).setVisible(true);
                menu.findItem(R.id.dismiss).setVisible(true);
                menu.findItem(R.id.out).setVisible(false);
                break;
            case 2:
                menu.findItem(R.id.manage).setVisible(false);
                menu.findItem(R.id.dismiss).setVisible(false);
                menu.findItem(R.id.out).setVisible(true);
                break;
            case 3:
            // Status 4, set once the start time has passed, hides the same items as the default 3.
            case 4:
                menu.findItem(R.id.manage).setVisible(false);
                menu.findItem(R.id.dismiss).setVisible(false);
                menu.findItem(R.id.out).setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void initData() {
        // Asks for location up front; the address click asks again before opening the route.
        PermissionHelper.request(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A deep link carries only partyId in its query; otherwise extras may carry a full
        // PartyBean to show at once, plus ids and the isTakePart flag.
        Uri uri = getIntent().getData();
        if (uri != null) {
            partyId = uri.getQueryParameter("partyId");
        } else {
            party = getIntent().getParcelableExtra("PartyInfo");
            partyId = getIntent().getStringExtra("partyId");
            groupId = getIntent().getIntExtra("groupId", 0);
            isTakePart = getIntent().getBooleanExtra("isTakePart", false);
            // Shows the passed-in party right away, doing nothing when it is null, so the screen
            // has content while the fresh load runs.
            showPartyInfo(party);
        }
        // Loads only when there is a key to look up by; with neither partyId nor a nonzero
        // groupId, only the extra's data, if any, is shown.
        if (!TextUtils.isEmpty(partyId) || groupId!=0) {
            //请求聚会详情接口
            loadPartyInfo();
        }
        address.setOnClickListener(v -> {
            // The route opens only from the permission result callback and only once party has
            // loaded; latitude and longitude are strings parsed with Double.valueOf.
            PermissionHelper.request(this, result -> {
                //跳转到地图
                if (party != null) {
                    RouteActivity.start(mContext, Double.valueOf(party.getLatitude()), Double.valueOf(party.getLongitude()), party.getAddress());

                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        });
        // showPartyInfo also hides this button when the current user is in the participant list.
        if (isTakePart) {
            apply.setVisibility(View.GONE);
        }
    }

    private void loadPartyInfo() {
        GetRequest request = EasyHttp.get("party/v1/rendezvous_info");
        // partyId wins over groupId; for example, an empty partyId and groupId 12 send
        // group_id=12.
        if (!TextUtils.isEmpty(partyId)) {
            request.params("id", partyId);
        } else if (groupId!=0) {
            request.params("group_id",""+groupId);
        }
        addDisposable(request
                .execute(new HttpCallback<PartyBean>() {
                    @Override
                    public void onSuccess(PartyBean data) {
                        party = data;
                        // A null body is treated as an expired party: a toast shows and the screen
                        // closes.
                        if (party!=null) {
                            // When the party has a chat group id, the local group record gets the
                            // server group id, head image and table as its name.
                            if (!TextUtils.isEmpty(party.getGroupid())){
                                EaseGroup easeGroup = new EaseGroup(party.getGroupid());
                                easeGroup.setServerGroupId(party.getGroup_id());
                                easeGroup.setAvatar(party.getHead());
                                easeGroup.setGroupName(party.getTable());
                                DemoHelper.getInstance().saveGroup(easeGroup);
                            }
                            showPartyInfo(data);
                        } else {
                            com.hjq.toast.ToastUtils.show("活动已过期");
                            finish();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    private void showPartyInfo(PartyBean data) {
        if (data != null) {
            // Keeps partyId in step with the shown data, which matters when the load was by
            // groupId.
            partyId = data.getId();
            table.setText(data.getCategory_name() + "•" + data.getTable());
            address.setText(data.getAddress());
            ShareInfoBean shareInfoBean = data.getShare_info();
            if (shareInfoBean==null){
                share.setVisibility(View.GONE);
            }else {
                share.setVisibility(View.VISIBLE);
                share.setOnClickListener(v -> ShareHelper.share(mContext,shareInfoBean.getShare_title(),shareInfoBean.getShare_desc(),AppUrls.resolveUrl(shareInfoBean.getShare_img()),shareInfoBean.getShare_url()));
            }
            // start_time and end_time are in seconds; multiplying by 1000 gives milliseconds, so
            // "90" becomes 90000.
            startime.setText(DateUtils3.formatChatTime(DateUtils3.fromMillis(Long.valueOf(data.getStart_time()) * 1000)));
            stoptime.setText(DateUtils3.formatChatTime(DateUtils3.fromMillis(Long.valueOf(data.getEnd_time()) * 1000)));
            number.setText(data.getMen() + "男" + data.getWoman() + "女");
            type.setText(PaymentType.getType(data.getType()));
            credit.setText(data.getCredit() + "信誉值以上");
            // Shows num over number; for example, 3 and 10 show "3/10".
            registeredNumber.setText(data.getNum() + "/" + data.getNumber());
            users = data.getUsers();
            // Five avatars per row; the spacing decoration is added only on the first show because
            // each reload calls this method again and decorations would otherwise stack.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            if (mRecyclerView.getItemDecorationCount() == 0)
                mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
            if (users != null) {
                userAdapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext, users) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new UserViewHolder(parent);
                    }
                };
                mRecyclerView.setAdapter(userAdapter);
                // Status becomes 2 when the current uid, compared as a string, matches a listed
                // user id, and the join button hides too.
                for (PartyBean.UsersBean users1 : users) {
                    if (users1.getId().equals("" + UserSession.getInstance().getUserInfo().getUid())) {
                        status = 2;
                        apply.setVisibility(View.GONE);
                        break;
                    }
                }
                // Opening a profile reads users by position, the same list the adapter was built
                // from.
                userAdapter.setOnItemClickListener(position -> ActivityNavigator.openUserProfile(mContext, users.get(position).getId(), "9"));
            }
            // Order matters: the owner check runs after the membership loop, so an owner who is
            // also listed gets 1, and the start-time check runs last, so any started party gets 4;
            // for example, an owner with start_time 100 and the clock past 100000 ms ends at 4
            // with manage, dismiss and quit hidden.
            if (data.getUser_id().equals("" + UserSession.getInstance().getUserInfo().getUid())) {
                status = 1;
            }
            if (Long.valueOf(data.getStart_time()) * 1000 <= System.currentTimeMillis()) {
                status = 4;
            }
            // Makes onPrepareOptionsMenu run again with the new status.
            invalidateOptionsMenu();
            userDefined.setText(data.getUser_defined());
            // Empty or null content shows as an empty string.
            content.setText(TextUtils.isEmpty(data.getContent())?"":data.getContent());
            ImageLoader.loadWithWidth(mContext, AppUrls.resolveUrl(data.getBanner()), backImage, 360);

            images = data.getImage();
            mImageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Each load builds a new image adapter over that load's images list.
            mImageRecyclerView.setAdapter(imageAdapter = new RecyclerArrayAdapter<String>(mContext, images) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ImageViewHolder(parent);
                }
            });
            // A long press offers saving the image at that position, resolved to a full URL first.
            imageAdapter.setOnItemLongClickListener(position -> {
                final SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
                builder.addItem("保存到手机", (dialog, which) -> {
                    dialog.dismiss();
                    ImageLoader.saveImage(mContext, Uri.parse(AppUrls.resolveUrl(images.get(position))));
                });
                builder.create().show();
                return true;
            });
        }
    }

    @Override
    public void hideKeyboard(View view) {
        // These overrides forward to helper classes, passing this activity and the view.
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void onClick(View v) {
        ClickHelper.onClick(this, v);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly with finish.
        finish();
    }

    private void joinParty() {
        // The loading dialog stays up until either callback dismisses it.
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        // The id goes as a JSON body on a PUT, unlike quit and dismiss, which send it as a request
        // parameter.
        params.put("id", partyId);
        JsonRequest request = EasyHttp.put("party/v1/participate_party");
        request.upJson(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure, the server message shows both as a toast and in a dialog
                        // that only closes itself.
                        dismissLoadingDialog();
                        com.hjq.toast.ToastUtils.show(e.getMessage());
                        RxDialogSure dialogSure = new RxDialogSure(mContext);
                        dialogSure.setContent(e.getMessage());
                        dialogSure.setSureListener(v -> {
                            dialogSure.dismiss();
                        });
                        dialogSure.show();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // Records the party's chat group locally, marked as a party group with the
                        // owner as member id and the banner as avatar, reading party's fields
                        // before the success dialog shows.
                        EaseGroup easeGroup = new EaseGroup(party.getGroupid());
                        easeGroup.setServerGroupId(party.getGroup_id());
                        easeGroup.setGroupName(party.getTable());
                        easeGroup.setAvatar(party.getBanner());
                        easeGroup.setMember_id(party.getUser_id());
                        easeGroup.setParty(true);
                        DemoHelper.getInstance().saveGroup(easeGroup);
                        com.hjq.toast.ToastUtils.show("报名成功");
                        // Both the dialog's own callback and its sure button post PartyCreate and
                        // close the screen.
                        RxDialogSure dialogSure = new RxDialogSure(mContext, true, dialog -> {
                            dialog.dismiss();
                            EventBus.getDefault().post("PartyCreate");
                            finish();
                        });
                        dialogSure.setTitle("报名成功");
                            // The message repeats the start time, converted from seconds the same
                            // way as in showPartyInfo.
                            dialogSure.setContent("您报名参加" + party.getCategory_name() + "聚会活动\n" + party.getCategory_name()+"•"+party.getTable() + "\n聚会开始时间:\n" + DateUtils3.formatChatTime(DateUtils3.fromMillis(Long.valueOf(party.getStart_time()) * 1000)));
                        dialogSure.setSureListener(view -> {
                            dialogSure.dismiss();
                            EventBus.getDefault().post("PartyCreate");
                            finish();
                        });
                        dialogSure.show();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 88 is the share picker started from the share menu items. Each selected
        // friend gets a one-to-one ChatRowParty message and each selected group a group message,
        // all carrying the same card map; nothing is shared until the party has loaded.
        if (requestCode==88&&resultCode== Activity.RESULT_OK&&data!=null&&party!=null){
            Map<String,Object> cardmap = new HashMap<>();
            cardmap.put("id",party.getId());
            cardmap.put("title",party.getTable());
            cardmap.put("type",party.getCategory_name());
            cardmap.put("location",party.getAddress());
            // The time is the start time, formatted for chat the same way as on this screen.
            cardmap.put("time",DateUtils3.formatChatTime(DateUtils3.fromMillis(Long.valueOf(party.getStart_time()) * 1000)));
            // people_num is the size of the loaded user list, not the server's num field; no list
            // counts 0.
            cardmap.put("people_num",""+(party.getUsers() == null ? 0 : party.getUsers().size()));
            cardmap.put("banner",party.getBanner());
            cardmap.put("PartyMsg","1");
            // Friends are addressed by friend_member_id and groups by their chat groupid.
            List<FriendBean> beans = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            for (FriendBean bean:beans){
                DemoHelper.getInstance().sendEventMessage("ChatRowParty",cardmap, bean.getFriend_member_id(), EMMessage.ChatType.Chat);
            }
            List<GroupInfoBean> groupInfoBeans = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
            for (GroupInfoBean groupInfoBean:groupInfoBeans){
                DemoHelper.getInstance().sendEventMessage("ChatRowParty",cardmap, groupInfoBean.getGroupid(), EMMessage.ChatType.GroupChat);
            }
            com.hjq.toast.ToastUtils.show("分享成功");
        }else if (requestCode==111&&resultCode== Activity.RESULT_OK) {
            loadPartyInfo();
        }
    }
    /**
     * Avatar cell for one participant in the five-column grid.
     */
    class UserViewHolder extends BaseViewHolder<PartyBean.UsersBean> {
        ImageView avatarView;
        ImageView sexView;

        public UserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_users);
            avatarView = (ImageView) getView(R.id.image);
            sexView = (ImageView) getView(R.id.sex);
        }

        @Override
        public void setData(PartyBean.UsersBean data) {
            super.setData(data);
            ImageLoader.load(PartyInfoActivity.this.mContext, AppUrls.resolveUrl(data.getAvatar()), avatarView);
            String level = data.getSex();
            // Sex "1" and "2" pick the two sex icons and any other value hides the icon; each
            // branch sets visibility because RecyclerView reuses holders.
            switch (level) {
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
     * Full-width cell for one detail image, loaded at width 800.
     */
    class ImageViewHolder extends BaseViewHolder<String> {
        ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_match);
            imageView = (ImageView) getView(R.id.imageView);
        }

        @Override
        public void setData(String data) {
            // Images are stored as paths, so AppUrls.resolveUrl turns them into full URLs before
            // loading.
            ImageLoader.loadWithWidth(PartyInfoActivity.this.mContext, AppUrls.resolveUrl(data), imageView, 800);
        }
    }

    /**
     * Body behind onGroupClicked: only a listed participant opens the group chat, others get a
     * toast, and nothing happens before party loads; membership is checked afresh from users
     * rather than from status, so an owner missing from the list is refused.
     */
    static final void checkAndEnterGroup(PartyInfoActivity partyInfoActivity, JoinPoint joinPoint) {
        if (partyInfoActivity.party != null) {
            List<PartyBean.UsersBean> users = partyInfoActivity.users;
            boolean isTake = false;
            if (users != null) for (PartyBean.UsersBean usersBean : users) {
                if (usersBean.getId().equals("" + UserSession.getInstance().getUserInfo().getUid())) {
                    isTake = true;
                    break;
                }
            }
            if (isTake) {
                ActivityNavigator.openGroupChat(partyInfoActivity.mContext, partyInfoActivity.party.getGroupid(),"");
            } else {
                com.hjq.toast.ToastUtils.show("参加聚会的人才能进入聚会群");
            }
        }
    }

    @SingleClick
    @OnClick({R.id.group})
    public void onGroupClicked() {
        // Runs checkAndEnterGroup through SingleClickAspect
        try {
            // The invoker closure carries this activity and the join point as its arguments, and
            // the aspect proceeds through it to reach the real body.
            JoinPoint joinPoint = Factory.makeJP(groupClickJoinPoint, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PartyInfoEnterGroupInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onGroupClickedAnnotation;
            // The first click looks up the annotation by reflection and caches it in the static
            // field.
            if (annotation == null) {
                annotation = PartyInfoActivity.class.getDeclaredMethod("onGroupClicked").getAnnotation(SingleClick.class);
                onGroupClickedAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void initJoinPoints() {
        // Each static part records the signature of one click handler so the aspect can tell which
        // method ran.
        Factory factory = new Factory("PartyInfoActivity.java", PartyInfoActivity.class);
        groupClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onGroupClicked", "com.telvoro.sschat.ui.home.party.PartyInfoActivity", "", "", "", "void"), 292);
        viewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.home.party.PartyInfoActivity", "", "", "", "void"), 307);
    }

    /**
     * Body behind onViewClicked: a confirm dialog, where joinParty runs only on confirm.
     */
    static final void showJoinDialog(PartyInfoActivity partyInfoActivity, JoinPoint joinPoint) {
        RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(partyInfoActivity.mContext);
        rxDialogSure.setContent("报名成功后，可以进入聚会群聊，不可以随意退出聚会，退出聚会将扣除一定信誉");
        rxDialogSure.setSureText("确认参与");
        rxDialogSure.setSureListener(view -> {
            rxDialogSure.dismiss();
            partyInfoActivity.joinParty();
        });
        rxDialogSure.show();
    }

    @OnClick({R.id.apply})
    @SingleClick
    public void onViewClicked() {
        // Runs showJoinDialog through SingleClickAspect
        try {
            // Same path as onGroupClicked, but the closure leads to showJoinDialog.
            JoinPoint joinPoint = Factory.makeJP(viewClickJoinPoint, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PartyInfoJoinDialogInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onViewClickedAnnotation;
            if (annotation == null) {
                annotation = PartyInfoActivity.class.getDeclaredMethod("onViewClicked").getAnnotation(SingleClick.class);
                onViewClickedAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
