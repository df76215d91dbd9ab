/*
 * Lists the members muted in a group, lets the user mute more members picked on another screen,
 * and unmutes one member from a list item's child click. items backs a grid adapter and ends with
 * a type 1 tile, added in initData, that starts the picker; muted members are type 0 entries
 * inserted before it. fetchMuteList pages through the Hyphenate mute list on the UI thread,
 * updating mutedMembers and the count label. Mute and unmute results are passed to
 * MuteMembersCallBack and UnMuteMemberCallBack.
 */
package com.telvoro.talkmoney.ui.group;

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
import com.base.BasePresenter;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.FriendTagListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.FriendMemberBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import unnamed.DensityUtil;
import unnamed.ToastUtils;

public class GroupBannedActivity extends BaseActivity {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_banned_num)
    TextView tvBannedNum;

    /**
     * The id comes from com.telvoro.sschat.R, not this package's R.
     */
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;

    private GroupInfoBean groupInfo;
    /**
     * Muted member ids from every fetched page; on page 1 this is the map returned by the SDK
     * itself, later pages are merged into it, and its size is the count shown in tvBannedNum.
     */
    private Map<String, Long> mutedMembers;
    FriendTagListAdapter adapter;
    /**
     * Adapter data: type 0 entries wrap a FriendBean, and the type 1 entry carries null data.
     */
    List<BaseMultiItemEntity> items = new ArrayList<>();

    private void fetchMuteList() {
        //获取所有禁言列表
        EMClient.getInstance().groupManager()
                .asyncFetchGroupMuteList(groupInfo.getGroupid(), page, pageSize, new EMValueCallBack<Map<String, Long>>() {
                    @Override
                    public void onSuccess(Map<String, Long> value) {
                        // The SDK callback's work is posted to the UI thread because it changes
                        // items and the count label.
                        runOnUiThread(() -> {
                            for (Map.Entry<String, Long> entry : value.entrySet()) {
                                String userId = entry.getKey();
                                Long time = entry.getValue();
                                //拉用户数据
                                EaseUser easeUser = EaseUserUtils.getUserInfo(userId);
                                FriendBean friendBean = new FriendBean();
                                FriendMemberBean friendMemberBean = new FriendMemberBean();
                                friendBean.setMember_id(userId);
                                friendMemberBean.setId(userId);
                                friendMemberBean.setAvatar(easeUser.getAvatar());
                                friendMemberBean.setNickname(easeUser.getNickname());
                                friendBean.setFriend_member(friendMemberBean);
                                friendBean.setDelete(true);

                                // Inserting at size - 1 keeps the type 1 tile added in initData
                                // last; this needs that tile to exist, since an empty list would
                                // give index -1.
                                items.add(items.size() - 1, new BaseMultiItemEntity(friendBean, 0));
                            }
                            if (page == 1) {
                                mutedMembers = value;
                            } else {
                                mutedMembers.putAll(value);
                            }
                            tvBannedNum.setText("当前禁言(" + mutedMembers.size() + ")");
                            // A full page of 200 means there may be more, so the next page is
                            // requested; with 450 muted members the pages return 200, 200 and 50,
                            // and the third stops. An exact multiple of 200 ends with one extra
                            // request that returns fewer than 200.
                            if (value.size() == pageSize) {     //分页查询
                                page++;
                                fetchMuteList();
                            }
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        runOnUiThread(() -> ToastUtils.show(mContext, errorMsg));
                    }
                });
    }

    /**
     * page is 1-based and advanced only by fetchMuteList; pageSize is the page length passed to
     * the SDK and compared against each result.
     */
    private int page = 1;
    private int pageSize = 200;

    public static Intent newIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupBannedActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    private void initSearchHint() {
        // The ImageSpan replaces the first of the three leading spaces with a 12 dp search icon,
        // leaving two spaces between the icon and the text.
        SpannableString hint = new SpannableString("   快速查找");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12.0F), DensityUtil.dpToPx(mContext, 12.0F));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        hint.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(hint);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
            }
        });
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        initSearchHint();
        // Integer division per 55 units after removing 30, minus one: a width of 1080 gives 1050 /
        // 55 = 19, so 18 columns. Widths below 140 give fewer than one column, which
        // GridLayoutManager rejects.
        int span = (DensityUtil.getScreenWidth(mContext) - 30) / 55 - 1;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, span);
        // The type 1 tile is added before fetchMuteList runs, so fetched members can be inserted
        // in front of it.
        items.add(new BaseMultiItemEntity(null, 1));
        adapter = new FriendTagListAdapter(items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            switch (items.get(position).getItemType()) {
                case 0:

                    break;
                case 1:
                    // The ids of the current type 0 members go to the picker as selectedIds with
                    // selectedCanEdit false, along with fromWhere 4 and a groupId taken from
                    // getId().
                    ArrayList<String> selectFriendIds = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemType() == 0) {
                            //筛选好友
                            FriendBean friendBean = (FriendBean) items.get(i).data;
                            selectFriendIds.add(friendBean.getMember_id());
                        }
                    }
                    //跳转选人
                    Intent intent = new Intent(mContext, GroupUserActivity.class);
                    intent.putExtra("fromWhere", 4);
                    intent.putStringArrayListExtra("selectedIds", selectFriendIds);
                    intent.putExtra("selectedCanEdit", false);
                    intent.putExtra("groupId", groupInfo.getId());
                    intent.putExtra("setAdmin", true);
                    addDisposable(RxActivityResult.on(mContext)
                            .startIntent(intent)
                            .subscribe(result -> {
                                int resultCode = result.resultCode();
                                if (resultCode == RESULT_OK) {
                                    Intent data = result.data();
                                    List<FriendBean> newSelectFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                                    List<BaseMultiItemEntity> newFriendList = new ArrayList<>();
                                    // An OK result with null or empty selectedFriends returns here
                                    // without muting anyone.
                                    if (newSelectFriends == null || newSelectFriends.isEmpty()) {
                                        return;
                                    }
                                    //封禁好友
                                    List<String> bannedIds = new ArrayList<>();
                                    for (FriendBean friendBean : newSelectFriends) {
                                        friendBean.setDelete(true);       //设置可删除
                                        newFriendList.add(new BaseMultiItemEntity(friendBean, 0));
                                        bannedIds.add(friendBean.getMember_id());
                                    }
                                    // Inside the lambda this is the activity, so
                                    // MuteMembersCallBack gets it and the new type 0 entries; the
                                    // entries are not added to items here.
                                    EMClient.getInstance().groupManager().aysncMuteGroupMembers(groupInfo.getGroupid(), bannedIds, 1039228928L, new MuteMembersCallBack(this, newFriendList));


                                }
                            }));
                    break;
                default:
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked entry's data is cast to FriendBean, so child clicks are expected only on
            // member entries; the position is passed on to UnMuteMemberCallBack.
            FriendBean friendBean = (FriendBean) items.get(position).data;
            List<String> unBannedMembers = new ArrayList<>();
            unBannedMembers.add(friendBean.getMember_id());
            EMClient.getInstance().groupManager()
                    .asyncUnMuteGroupMembers(groupInfo.getGroupid(), unBannedMembers, new UnMuteMemberCallBack(this, position));
        });
        // Runs last, after groupInfo, the adapter and the type 1 tile are in place.
        fetchMuteList();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_banned);
        setTitle("单个成员禁言");
    }
}
