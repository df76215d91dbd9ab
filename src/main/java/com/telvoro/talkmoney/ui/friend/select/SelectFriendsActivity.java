/*
 * Lets the user pick friends from a list grouped under index letters, in single or multiple
 * selection, and delivers the choice in a way that depends on the fromWhere extra. initData reads
 * the intent extras, sets the title and wires up the range selector, search box, side index bar
 * and adapter, then loads the friend list over HTTP. Each load runs populateList with isAll set,
 * which rebuilds the rows, marks friends found in selectedIds as selected and recounts
 * selectedCount; a search rebuilds only the rows. The click handlers share allFriends,
 * selectableFriends, items and selectedCount, and each change to selectedCount is followed by
 * updateConfirmButton so the toolbar label stays in step.
 */
package com.telvoro.talkmoney.ui.friend.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.FriendListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.FriendInfoBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.dialog.RecommendToFriendDialog;
import com.telvoro.talkmoney.ui.friend.tag.FriendTagActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ChatMessageSender;
import unnamed.DensityUtil;
import unnamed.ExecutableRequest;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.PinyinUtil;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class SelectFriendsActivity extends BaseActivity{
    @BindView(R.id.et_keyword) EditText etKeyword;
    @BindView(R.id.mRecyclerView) RecyclerView recyclerView;
    @BindView(R.id.cp_overlay) TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar) SideIndexBar sideIndexBar;
    @BindView(R.id.ll_quick_select) LinearLayout llQuickSelect;
    @BindView(R.id.et_start_index) EditText etStartIndex;
    @BindView(R.id.et_end_index) EditText etEndIndex;
    @BindView(R.id.tv_select) TextView tvSelect;
    protected TextView confirmButton;
    private FriendListAdapter friendListAdapter;
    private LinearLayoutManager layoutManager;
    protected boolean canEditFlag;
    /**
     * Member ids that start out selected; never null after initData, since a missing extra becomes
     * an empty list.
     */
    protected ArrayList<String> selectedIds;
    /**
     * Friends in display order, filled only by full loads, never by searches; the range selector's
     * 1-based numbers index into this list.
     */
    protected List<FriendBean> selectableFriends = new ArrayList<>();
    protected List<FriendBean> allFriends = new ArrayList<>();//所有的好友（包含不可变的）
    /**
     * Adapter rows: itemType 1 carries the header letter as a String, itemType 2 carries a
     * FriendBean.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();


    /**
     * Builds one bucket per header key: group owners and managers go under "★", a name whose first
     * pinyin letter is a Latin letter goes under that letter in upper case, and anything else goes
     * under "#".
     */
    private Map<String, List<FriendBean>> groupFriendsByInitial(List<FriendBean> friendList) {
        Map<String, List<FriendBean>> group = new HashMap<>();
        for (FriendBean friendBean : friendList) {
            String  initial;
            if (friendBean.isGroupOwner() || friendBean.isGroupManager()) {
                initial = "★";
            }else {
                initial = PinyinUtil.getPinyinInitial(mContext, friendBean.getShowName());
                // Only the first character is kept, so a longer initial such as "zh" files under
                // "Z".
                if (initial.length()>1) {
                    initial = initial.substring(0, 1);
                }
                // An empty initial fails this match and falls to "#".
                if (Pattern.compile("[a-zA-Z]").matcher(initial).matches()) {
                    initial = initial.toUpperCase();
                } else {
                    initial = "#";
                }
            }

            List<FriendBean> list;
            if (group.get(initial) != null) {
                list = group.get(initial);
            }else {
                list = new ArrayList<>();
            }
            // The owner is inserted at the head of its bucket, so it is listed before any managers
            // in "★"; everyone else keeps the input order.
            if (friendBean.isGroupOwner()) {
                list.add(0, friendBean);//群主排在第一位
            }else {
                list.add(friendBean);
            }
            group.put(initial, list);
        }
        return group;
    }

    /**
     * Counts only selected friends whose selection can be edited, so locked preselected friends
     * are left out.
     */
    protected int selectedCount = 0;
    protected boolean selectedCanEdit = true;//已选的好友是否能编辑
    protected int fromWhere = 0;//0提醒谁看
    private boolean singleSelect;
    private FriendInfoBean infoBean;
    /**
     * Multiple selection with preselected ids; passing false for selectedCanEdit locks those ids
     * and switches on the styled, disableable confirm button.
     */
    public static Intent newSelectIntent(Context context, int fromWhere, ArrayList<String> selectedIds, boolean selectedCanEdit) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putStringArrayListExtra("selectedIds", selectedIds);
        intent.putExtra("selectedCanEdit",selectedCanEdit);
        return intent;
    }

    public static Intent newSingleSelectIntent(Context context, int fromWhere, boolean isSingleSelect) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("isSingleSelect", isSingleSelect);
        return intent;
    }

    /**
     * Always single select with fromWhere 7: tapping a friend opens the recommend dialog for
     * infoBean instead of returning a result.
     */
    public static Intent newRecommendIntent(Context context, FriendInfoBean friendInfoBean) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra("infoBean", friendInfoBean);
        intent.putExtra("fromWhere", 7);
        intent.putExtra("isSingleSelect", true);
        return intent;
    }

    /**
     * Upper limit for selectedCount in tap selection; fromWhere 10 lowers it to 100.
     */
    private int maxSelect = 1000;
    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        selectedIds = getIntent().getStringArrayListExtra("selectedIds");
        if (selectedIds == null){
            selectedIds = new ArrayList<>();
        }
        selectedCanEdit = getIntent().getBooleanExtra("selectedCanEdit",true);//默认都能编辑
        singleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        infoBean = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        // fromWhere only picks the title here; any other value keeps the default title, and only
        // 10 also shows the range selector and changes maxSelect.
        if (fromWhere == 0) {
            setTitle("提醒谁看");
        }else if (fromWhere == 1){
            setTitle("选择好友");
        }else if (fromWhere == 2){
            setTitle("选择联系人");
        }else if (fromWhere == 3) {
            setTitle("选择好友");
        }else if (fromWhere == 4) {
            setTitle("群成员");
        }else if (fromWhere == 5) {
            setTitle("发起群聊");
        }else if (fromWhere == 6){
            setTitle("转账给好友");
        }
        else if (fromWhere == 7){
            setTitle("选择联系人");
        }else if (fromWhere == 8) {
            setTitle("群成员");
        } else if (fromWhere == 9){
            setTitle("选择接收人");
        }else if (fromWhere == 10){
            setTitle("选择好友");
            maxSelect = 100;
            llQuickSelect.setVisibility(View.VISIBLE);
        }else if (fromWhere == 11){
            setTitle("选择联系人");
        }
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start = NumberParser.parseIntOrZero(etStartIndex.getText().toString());
                int end = NumberParser.parseIntOrZero(etEndIndex.getText().toString());
                // Start and end are 1-based row numbers and the range includes both ends.
                if (start>end) {
                    ToastUtils.showWarning(mContext, "左边数字不能大于右边数字");
                    return;
                }
                ActivityNavigator.trackClick(mContext, v);
                //重置已选
                selectedCount = 0;
                for(int i=0;i<selectableFriends.size();i++) {
                    if (selectableFriends.get(i).isSelected()) {
                        if (selectableFriends.get(i).isSelectedCanEdit()) {
                            selectedCount++;
                        }
                    }
                }
                // For example, start 3 and end 5 select indexes 2 to 4, the third to fifth
                // friends; a start of 0 is clamped to index 0, and an end beyond the list stops at
                // its last friend.
                for(int i=Math.max(0, start-1); i<end && i<selectableFriends.size();i++) {
                    // The range stops adding friends once selectedCount reaches 1000, whatever
                    // maxSelect is.
                    if (selectedCount>=1000) {
                        break;
                    }
                    if (!selectableFriends.get(i).isSelected()) {
                        if (selectableFriends.get(i).isSelectedCanEdit()) {
                            selectedCount++;
                        }
                    }
                    // Friends that are already selected are set again without being counted a
                    // second time.
                    selectableFriends.get(i).setSelected(true);
                }
                friendListAdapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        });
        setupSearch();
        setupSideIndex();
        setupAdapter();
        loadFriends();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friends);
        // The confirm button lives in a separately inflated view that goes into the toolbar.
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = view.findViewById(R.id.text);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(view1 -> {
            ArrayList<FriendBean> list = new ArrayList<>();
            // fromWhere 3 passes the editable selected friends to FriendTagActivity instead of
            // returning a result.
            if (fromWhere == 3) {
                for(FriendBean friendBean: allFriends) {
                    if (friendBean.isSelected()) {
                        if (friendBean.isSelectedCanEdit()) {
                            list.add(friendBean);
                        }
                    }
                }
                Intent intent = FriendTagActivity.buildIntentWithFriends(mContext,list);
                startActivity(intent);
            }else if(fromWhere == 5) {
                for(FriendBean friendBean: allFriends) {
                    if (friendBean.isSelected()) {
                        list.add(friendBean);
                    }
                }
                ActivityNavigator.sendToFriends(list);
            }else {
                for(FriendBean friendBean: allFriends) {
                    if (friendBean.isSelected()) {
                        if (friendBean.isSelectedCanEdit()) {
                            list.add(friendBean);
                        }
                    }
                }
                // With more than 100 friends the handler returns before finish, so the screen
                // stays open.
                if (fromWhere == 10) {
                    if (list.size()>100) {
                        ToastUtils.showWarning(mContext, "最多只能邀请100个人");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selectedFriends", list);
                setResult(RESULT_OK,intent);
            }
            finish();
        });
        // The confirm button is shown only for multiple selection and not for fromWhere 8, where
        // tapping a friend opens a profile.
        if (!singleSelect) {
            if (fromWhere != 8) {
                toolbar.setRightView(view);
            }
        }
        // selectedIds must already hold a list here, which initData guarantees; the next full load
        // recounts selectedCount anyway.
        if (selectedCanEdit) {
            selectedCount = selectedIds.size();
        }
        updateConfirmButton();
    }


    /**
     * The label always shows the count, e.g. 3 gives "确定(3)"; the background and enabled state
     * change only when the preselected friends are locked.
     */
    protected void updateConfirmButton() {
        if (selectedCount == 0) {
            confirmButton.setText("确定");
        }else {
            confirmButton.setText("确定(" + selectedCount+")");
        }
        if (selectedCanEdit) {
            return;
        }
        Drawable drawable;
        if (selectedCount == 0) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            confirmButton.setEnabled(false);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4))
                    .setSolidColor(0xFFFFDB06)
                    .setGradientAngle(0)
                    .build();
            confirmButton.setEnabled(true);
        }
        confirmButton.setBackground(drawable);
    }

    private void setupAdapter() {
        // The second argument switches the adapter to multiple selection whenever single select is
        // off.
        friendListAdapter = new FriendListAdapter(items, !singleSelect);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(friendListAdapter);
        friendListAdapter.instanceof__2((adapter, view, i) -> {
            BaseMultiItemEntity entity = items.get(i);
            // Only friend rows react to taps; taps on header rows are ignored.
            if (entity.itemType != 2) {
                return;
            }
            FriendBean friendBean = (FriendBean) entity.data;
            // fromWhere 8 only opens the tapped member's profile and never changes the selection.
            if (fromWhere == 8) {
                ActivityNavigator.openUserProfile(mContext, friendBean.getMember_id(), canEditFlag);
            } else
            if (singleSelect) {
                if (fromWhere == 7) {
                    // When the dialog is confirmed, a personal-card custom message built from
                    // infoBean is sent to the tapped friend, followed by a text message if the
                    // user typed one.
                    new RecommendToFriendDialog(mContext, friendBean.getAvatar(), friendBean.getShowName(), infoBean.getNickname(), content -> {
                        Map<String, String> ext = new HashMap<>();
                        ext.put("id", infoBean.getId());
                        ext.put("anynumber", infoBean.getPing_id());
                        ext.put("head_image", infoBean.getAvatar());
                        ext.put("nickname", infoBean.getNickname());
                        ext.put("ChatRowPersonalCardMsg", "1");
                        ChatMessageSender.getInstance().sendCustomMessage("ChatRowPersonalCard", ext, friendBean.getFriend_member_id(), EMMessage.ChatType.Chat);

                        if (!TextUtils.isEmpty(content)) {
                            //好友推荐留言
                            EMMessage emMessage = EMMessage.createTxtSendMessage(content, friendBean.getFriend_member_id());
                            EMClient.getInstance().chatManager().sendMessage(emMessage);
                        }

                        ToastUtils.showToast(mContext, "分享成功");
                        finish();
                    }).show();
                }else {
                    // Plain single select returns the tapped friend under "selectedFriend" and
                    // closes.
                    Intent intent = new Intent();
                    intent.putExtra("selectedFriend", friendBean);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }else {
                // Locked preselected friends cannot be toggled.
                if (!friendBean.isSelectedCanEdit()) {
                    return;
                }
                // At the limit a selected friend can still be removed, but an unselected one is
                // refused with a warning.
                if (selectedCount>=maxSelect) {
                    if (friendBean.isSelected()) {
                        //可继续剔除已选人员
                    }else {
                        ToastUtils.showWarning(mContext, "每次最多选"+maxSelect+"人");
                        return;
                    }
                }
                friendBean.setSelected(!friendBean.isSelected());
                friendListAdapter.notifyDataSetChanged();
                // The count follows the new state, so one tap changes it by exactly one.
                if (friendBean.isSelected()) {
                    selectedCount++;
                }else {
                    selectedCount--;
                }
                updateConfirmButton();
            }
        });
    }

    private void setupSideIndex() {
        sideIndexBar.setIndexMode(1);
        // Scrolls so that the header row whose letter matches the touched index sits at the top;
        // letters that have no header do nothing.
        sideIndexBar.setOnIndexChangedListener((s,i) -> {
            int index = -1;
            for(int j=0;j<items.size();j++) {
                if (items.get(j).data instanceof String) {
                    if (items.get(j).data.equals(s)) {
                        index = j;
                        break;
                    }
                }
            }
            if (index == -1) {
                return;
            }
            layoutManager.scrollToPositionWithOffset(index,0);
        });
        sideIndexBar.setOverlayTextView(cpOverlay);
    }
 
    private void setupSearch() {
        SpannableString spannableString = new SpannableString("   快速搜索");
        // ImageSpan draws the drawable inside its bounds, so without setBounds the icon would not
        // appear.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);//setBounds很重要，要不没有效果
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12), DensityUtil.dpToPx(mContext, 12));
        // The icon replaces the first of the leading spaces, so it sits before the hint text.
        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        etKeyword.setHint(spannableString);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty or blank query matches every name, because each string contains the
                // empty string.
                String name = editable.toString().trim();
                List<FriendBean> list = new ArrayList<>();
                for(FriendBean friendBean: allFriends) {
                    if (friendBean.getShowName().contains(name)) {
                        list.add(friendBean);
                    }
                }
                // Search results are built with isAll false, so selection flags, selectableFriends
                // and selectedCount stay as they were.
                populateList(list, false);
            }
        });
    }


    protected void loadFriends() {
        HttpRequest request = EasyHttp.get("friend/v2/friend/list");
        // The cache key includes the user's uid, so each account gets its own cached friend list.
        request.cacheKey("friend/v2/friend/list"+ UserManager.getInstance().getUserInfo().getUid());
        // This cache mode can call onSuccess more than once, first with cached data and then with
        // network data; each call rebuilds the list and resets the selection from selectedIds.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<List<FriendBean>>(){
            @Override
            public void onSuccess(List<FriendBean> data) {
                allFriends.clear();
                allFriends.addAll(data);
                populateList(allFriends,true);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }
    // 根据搜索结果，刷新列表
    protected void populateList(List<FriendBean> sortList, boolean isAll) {
        // Header order comes from SideIndexBar.indexLetters, so a group whose key is not in that
        // array does not appear in the list.
        Map<String, List<FriendBean>> group = groupFriendsByInitial(sortList);
        items.clear();
        // A full load rebuilds selectableFriends and recounts selectedCount from selectedIds, so
        // any tapped choices are replaced.
        if (isAll) {
            selectableFriends.clear();
            selectedCount = 0;
        }

        for(int i=0;i<SideIndexBar.indexLetters.length;i++) {
            String key = SideIndexBar.indexLetters[i];
            if (group.get(key) != null) {
                items.add(new BaseMultiItemEntity(key, 1));
                for(FriendBean friendBean: group.get(key)) {
                    if (isAll) {
                        // friend_member_id, when present, takes over from member_id as the id
                        // looked up in selectedIds.
                        boolean contains = selectedIds.contains(friendBean.getMember_id());
                        if (!TextUtils.isEmpty(friendBean.getFriend_member_id())) {
                            contains = selectedIds.contains(friendBean.getFriend_member_id());
                        }
                        friendBean.setSelected(contains);
                        // A preselected friend is editable only if selectedCanEdit is set, and
                        // only editable ones add to selectedCount.
                        if (contains) {
                            friendBean.setSelectedCanEdit(selectedCanEdit);
                            if (selectedCanEdit) {
                                selectedCount++;
                            }
                        }else {
                            //不在已选列表的好友是可编辑的
                            friendBean.setSelectedCanEdit(true);
                        }
                        selectableFriends.add(friendBean);
                    }
                    items.add(new BaseMultiItemEntity(friendBean, 2));
                }
            }
        }
        friendListAdapter.notifyDataSetChanged();
        if (isAll) {
            updateConfirmButton();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
