/*
 * Shows the user's friends as a list grouped by initial and lets them pick one or several; the
 * fromWhere code in the launching intent sets the behaviour. initData reads the intent, sets the
 * title and wires search, the side index, the list and the quick range select. loadFriends then
 * fetches the friends, and showFriends groups them, restores earlier selections and rebuilds the
 * adapter rows. Item taps and the range selector change each friend's selected flag and the shared
 * selectedCount, and updateConfirmButton mirrors that count. The toolbar confirm button returns
 * the picks or opens another screen with them; in single-select mode a tap finishes directly.
 */
package com.telvoro.sschat.ui.friend.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.view.SideIndexBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.FriendListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.FriendInfoBean;
import com.telvoro.sschat.ui.dialog.RecommendToFriendDialog;
import com.telvoro.sschat.ui.friend.tag.FriendTagActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickHelper;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.KeyboardHelper;
import unnamed.MemberApi;
import unnamed.NumberParser;
import unnamed.PinyinUtil;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;

public class SelectFriendsActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.ll_quick_select)
    LinearLayout llQuickSelect;
    @BindView(R.id.et_start_index)
    EditText etStartIndex;

    @BindView(R.id.et_end_index)
    EditText etEndIndex;

    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Inflated in onCreate and placed in the toolbar only for multi-select lists that are not in
     * fromWhere 8.
     */
    protected TextView confirmButton;
    /**
     * Ids of friends to show as already selected; each is matched against friend_member_id, or
     * against member_id when that is empty.
     */
    protected ArrayList<String> selectedIds;
    /**
     * Passed to the profile screen that fromWhere 8 opens.
     */
    protected boolean allowEdit;
    /**
     * Every friend in display order from the last full load. The quick range selector counts
     * positions in this list, so a range ignores any active search filter.
     */
    protected List<FriendBean> selectableFriends = new ArrayList<>();
    /**
     * The unfiltered list from the server. Search filters it, and the confirm button collects
     * selections from it.
     */
    protected List<FriendBean> friendList = new ArrayList<>();
    /**
     * Backing rows for the adapter: type 1 rows hold a section tag string, and type 2 rows hold a
     * FriendBean.
     */
    private List<BaseMultiItemEntity> listItems = new ArrayList<>();
    /**
     * Number of selected friends counted toward the limit; preselected friends that cannot be
     * edited are not counted.
     */
    protected int selectedCount = 0;
    /**
     * When false, preselected friends are locked: taps ignore them, and every confirm path except
     * fromWhere 5 leaves them out.
     */
    protected boolean selectedCanEdit = true;
    protected int fromWhere = 0;
    private LinearLayoutManager layoutManager;
    private FriendListAdapter adapter;
    private boolean isSingleSelect;
    /**
     * Cap per selection in multi-select mode; fromWhere 10 lowers it to 100.
     */
    private int maxSelectCount = 1000;
    private FriendInfoBean infoBean;

    /**
     * Single-select intent for sharing infoBean as a contact card. Because fromWhere is 7, an item
     * tap opens the share dialog instead of returning a result.
     */
    public static Intent createRecommendIntent(Context context, FriendInfoBean infoBean) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra("infoBean", infoBean);
        intent.putExtra("fromWhere", 7);
        intent.putExtra("isSingleSelect", true);
        return intent;
    }

    /**
     * The adapter and this click handler share listItems, so a click position maps straight to its
     * row.
     */
    private void setupList() {
        adapter = new FriendListAdapter(listItems, !isSingleSelect);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            BaseMultiItemEntity baseMultiItemEntity = listItems.get(position);
            // Section header rows are ignored.
            if (baseMultiItemEntity.itemType != 2) {
                return;
            }

            FriendBean item = (FriendBean) baseMultiItemEntity.data;
            // In fromWhere 8 a tap opens the friend's profile and selects nothing.
            if (fromWhere == 8) {
                ActivityNavigator.openUserProfile(mContext, item.getMember_id(), allowEdit);
                return;
            }

            // In single-select mode one tap ends the selection; the multi-select branch below
            // toggles instead.
            if (isSingleSelect) {
                if (fromWhere == 7) {
                    // Sends the chosen contact as a personal card, plus an optional text message
                    new RecommendToFriendDialog(mContext, item.getAvatar(), item.getShowName(), infoBean.getNickname(), msg -> {
                        Map<String, String> strEntityMap = new HashMap<>();
                        strEntityMap.put("id", infoBean.getId());
                        // The card's anynumber is the pretty number when one is set, and the ping
                        // id otherwise.
                        if (!TextUtils.isEmpty(infoBean.getUse_pretty_number_number())) {
                            strEntityMap.put("anynumber", infoBean.getUse_pretty_number_number());
                        } else {
                            strEntityMap.put("anynumber", infoBean.getPing_id());
                        }
                        strEntityMap.put("head_image", infoBean.getAvatar());
                        strEntityMap.put("nickname", infoBean.getNickname());
                        strEntityMap.put("ChatRowPersonalCardMsg", "1");

                        // The card goes to the chosen friend first as an event message; any typed
                        // text follows as a separate text message.
                        DemoHelper.getInstance().sendEventMessage("ChatRowPersonalCard", strEntityMap, item.getFriend_member_id(),
                                EMMessage.ChatType.Chat);

                        if (!TextUtils.isEmpty(msg)) {
                            EMMessage message = EMMessage.createTxtSendMessage(msg, item.getFriend_member_id());
                            EMClient.getInstance().chatManager().sendMessage(message);
                        }
                        ToastUtils.show(mContext, "分享成功");
                        finish();
                    }).show();
                } else {
                    // Other single-select modes return a one-element list under the same key the
                    // multi-select confirm uses.
                    Intent intent = new Intent();
                    ArrayList list = new ArrayList();
                    list.add(item);
                    intent.putExtra("selectedFriends", list);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {

                // Locked preselected friends cannot be toggled.
                if (!item.isSelectedCanEdit()) {
                    return;
                }

                // At the cap only deselection is allowed. For example, with maxSelectCount 100 and
                // 100 chosen, tapping an unselected friend shows the limit toast, while tapping a
                // selected one still clears it.
                if (selectedCount >= maxSelectCount && !item.isSelected()) {
                    ToastUtils.show(mContext, "每次最多选" + maxSelectCount + "人");
                    return;
                }

                item.setSelected(!item.isSelected());

                adapter.notifyDataSetChanged();

                // The count follows the new flag: selecting adds one and deselecting subtracts
                // one.
                if (item.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }

                updateConfirmButton();
            }
        });
    }

    private void setupSearch() {

        // The three leading spaces give the image span a character to replace. The span covers the
        // first space and draws a 12dp search icon in front of the hint text.
        SpannableString spannableString = new SpannableString("   " + "快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches on a substring of the name or on the exact mobile number. An empty
                // keyword matches every name, so clearing the box restores the full list.
                String keyword = s.toString().trim();
                List<FriendBean> friends = new ArrayList<>();
                for (FriendBean friend : friendList) {
                    if (friend.getShowName().contains(keyword) || (!TextUtils.isEmpty(keyword) && keyword.equals(friend.getMobile()))) {
                        friends.add(friend);
                    }
                }
                // Passing false rebuilds only the visible rows and leaves each friend's selected
                // flag and selectableFriends as they are.
                showFriends(friends, false);
            }
        });

    }

    /**
     * Sorts friends into sections. Group owners and managers go under ★. Everyone else goes under
     * the uppercased first character of PinyinUtil.toPinyin for their shown name, or under # if
     * that character is not a letter. For example, a result of "li" gives L, and an empty result
     * or one starting with a digit gives #. Owners are inserted at the front of their section;
     * everyone else keeps input order.
     */
    private Map<String, List<FriendBean>> groupByInitial(List<FriendBean> friends) {
        Map<String, List<FriendBean>> indexMap = new HashMap<>();
        for (FriendBean f : friends) {
            String group = "";

            if (f.isGroupOwner() || f.isGroupManager()) {
                group = "★";
            } else {
                group = PinyinUtil.toPinyin(mContext, f.getShowName());

                if (group.length() > 1) {
                    group = group.substring(0, 1);
                }

                if (Pattern.compile("[a-zA-Z]").matcher(group).matches()) {
                    group = group.toUpperCase();
                } else {
                    group = "#";
                }
            }
            List<FriendBean> contactsInGroup = null;
            if (indexMap.get(group) != null) {
                contactsInGroup = indexMap.get(group);
            } else {
                contactsInGroup = new ArrayList<>();
            }

            if (f.isGroupOwner()) {
                contactsInGroup.add(0, f);
            } else {
                contactsInGroup.add(f);
            }
            indexMap.put(group, contactsInGroup);
        }
        return indexMap;
    }

    /**
     * When the bar reports an index change, the list scrolls so that letter's section header sits
     * at the top; if no header has that tag, nothing moves.
     */
    private void setupSideIndex() {
        sideIndexBar.setMode(1);
        sideIndexBar.setOnIndexChangedListener((watchedTag, longPressed) -> {
            int targetPosition = -1;
            for (int i = 0; i < listItems.size(); i++) {
                // Only header rows hold a String, so the first match is where the section starts.
                if (listItems.get(i).data instanceof String && listItems.get(i).data.equals(watchedTag)) {
                    targetPosition = i;
                    break;
                }
            }

            if (targetPosition == -1) {
                return;
            }

            layoutManager.scrollToPositionWithOffset(targetPosition, 0);
        });
        sideIndexBar.setOverlayView(cpOverlay);
    }

    /**
     * Multi-select intent with preselected ids. allowEdit becomes selectedCanEdit, which decides
     * whether those ids can be deselected and whether they are counted.
     */
    public static Intent createIntentWithIds(Context context, int fromWhere, ArrayList<String> ids, boolean allowEdit) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putStringArrayListExtra("selectedIds", ids);
        intent.putExtra("selectedCanEdit", allowEdit);
        return intent;
    }

    public static Intent createIntent(Context context, int fromWhere, boolean isSingleSelect) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("isSingleSelect", isSingleSelect);
        return intent;
    }

    /**
     * On success, the server list replaces friendList and a full rebuild restores selections from
     * selectedIds; on failure only the error message is shown.
     */
    protected void loadFriends() {
        MemberApi.INSTANCE.getFriendList(mContext, new HttpCallback<List<FriendBean>>() {
            @Override
            public void onSuccess(List<FriendBean> friends) {
                friendList.clear();
                friendList.addAll(friends);
                showFriends(friendList, true);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras fall back to fromWhere 0, an empty id list, editable preselections and
        // multi-select.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        selectedIds = getIntent().getStringArrayListExtra("selectedIds");
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }

        selectedCanEdit = getIntent().getBooleanExtra("selectedCanEdit", true);
        isSingleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        infoBean = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");

        if (fromWhere == 0) {
            setTitle("提醒谁看");
        } else if (fromWhere == 1) {
            setTitle("选择好友");
        } else if (fromWhere == 2) {
            setTitle("选择联系人");
        } else if (fromWhere == 3) {
            setTitle("选择好友");
        } else if (fromWhere == 4) {
            setTitle("群成员");
        } else if (fromWhere == 5) {
            setTitle("发起群聊");
        } else if (fromWhere == 6) {
            setTitle("转账给好友");
        } else if (fromWhere == 7) {
            setTitle("选择联系人");
        } else if (fromWhere == 8) {
            setTitle("群成员");
        }else if (fromWhere == 9) {
            setTitle("选择接收人");
        }else if (fromWhere == 10) {
            setTitle("选择好友");
            // fromWhere 10 also caps selections at 100 and shows the quick range selector row.
            maxSelectCount = 100;
            llQuickSelect.setVisibility(View.VISIBLE);
        } else if(fromWhere == 11){
            setTitle("选择联系人");
        }


        // Selects the friends in the entered 1-based range at once
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start = NumberParser.parseInt(etStartIndex.getText().toString());
                int end = NumberParser.parseInt(etEndIndex.getText().toString());
                // The range needs start <= end, so one position alone can be selected.
                if (start > end) {
                    ToastUtils.show(mContext, "左边数字不能大于右边数字");
                    return;
                }

                ActivityNavigator.hideKeyboard(mContext, v);

                // Recounts from scratch before adding the range, so the count matches the current
                // flags.
                selectedCount = 0;
                for (int i = 0; i < selectableFriends.size(); i++) {
                    if (selectableFriends.get(i).isSelected() && selectableFriends.get(i).isSelectedCanEdit()) {
                        selectedCount++;
                    }
                }

                // Turns the 1-based inclusive range into 0-based indices clipped to the list. For
                // example, start 3 and end 5 visit indices 2 to 4, the 3rd to 5th friends, and
                // start 0 is treated as 1. The loop stops once the count reaches 1000.
                for (int i = Math.max(0, (start - 1)); i < end && i < selectableFriends.size(); i++) {
                    if (selectedCount >= 1000) {
                        break;
                    }

                    // Only friends that are newly selected and editable add to the count; friends
                    // already selected are set again without being counted twice.
                    if (!selectableFriends.get(i).isSelected() && selectableFriends.get(i).isSelectedCanEdit()) {
                        selectedCount++;
                    }

                    selectableFriends.get(i).setSelected(true);
                }
                adapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        });


        // setupList must run before loadFriends because showFriends notifies the adapter that
        // setupList creates.
        setupSearch();
        setupSideIndex();
        setupList();
        loadFriends();
    }

    /**
     * Rebuilds listItems section by section in the order of SideIndexBar.indexLetters; a section
     * whose tag is not in that array is not shown. With initData true it also rebuilds
     * selectableFriends, resets selectedCount and restores each friend's flags from selectedIds.
     * With false, the existing flags stand.
     */
    protected void showFriends(List<FriendBean> friends, boolean initData) {
        Map<String, List<FriendBean>> groups = groupByInitial(friends);

        listItems.clear();
        if (initData) {
            selectableFriends.clear();
            selectedCount = 0;
        }

        for (int i = 0; i < SideIndexBar.indexLetters.length; i++) {
            String tag = SideIndexBar.indexLetters[i];
            if (groups.get(tag) != null) {
                listItems.add(new BaseMultiItemEntity(tag, 1));

                for (FriendBean f : groups.get(tag)) {
                    if (initData) {
                        boolean hasSelected = false;
                        if (!TextUtils.isEmpty(f.getFriend_member_id())) {
                            hasSelected = selectedIds.contains(f.getFriend_member_id());
                        } else {
                            hasSelected = selectedIds.contains(f.getMember_id());
                        }
                        f.setSelected(hasSelected);

                        // Preselected friends take the editability passed at launch and add to
                        // selectedCount only when editable, so locked picks are never counted. All
                        // other friends stay editable.
                        if (hasSelected) {
                            f.setSelectedCanEdit(selectedCanEdit);
                            if (selectedCanEdit) {
                                selectedCount++;
                            }
                        } else {
                            f.setSelectedCanEdit(true);
                        }

                        selectableFriends.add(f);
                    }
                    listItems.add(new BaseMultiItemEntity(f, 2));
                }
            }
        }

        adapter.notifyDataSetChanged();
        if (initData) {
            updateConfirmButton();
        }
    }

    /**
     * Appends the count in parentheses when it is nonzero. When selectedCanEdit is true the method
     * stops after the label and leaves the background and enabled state unchanged. Otherwise it
     * enables the button with one background at a nonzero count and disables it with another at
     * zero.
     */
    protected void updateConfirmButton() {
        if (selectedCount != 0) {
            confirmButton.setText("确定(" + selectedCount + ")");
        } else {
            confirmButton.setText("确定");
        }

        if(selectedCanEdit){
            return;
        }

        Drawable drawable;
        if (selectedCount != 0) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFFFDB06)
                    .setGradientAngle(0)
                    .build();
            confirmButton.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            confirmButton.setEnabled(false);
        }

        confirmButton.setBackground(drawable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friends);

        // The confirm button is a separately inflated view that is installed as the toolbar's
        // right view.
        View rightView = View.inflate(mContext, R.layout.layout_text, null);
        confirmButton = rightView.findViewById(butterknife.R.id.text);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> {
            ArrayList<FriendBean> list = new ArrayList<>();
            // fromWhere 3 passes the editable selected friends to the tag screen. fromWhere 5
            // creates a group from every selected friend, locked ones included. Every other code
            // returns the editable selected friends as the result. An empty pick shows a toast and
            // keeps the screen open.
            if (fromWhere == 3) {
                for (FriendBean f : friendList) {
                    if (f.isSelected() && f.isSelectedCanEdit()) {
                        list.add(f);
                    }
                }

                if (list.size() == 0) {
                    ToastUtils.show(mContext, "请选择联系人");
                    return;
                }

                Intent intent = FriendTagActivity.newIntentWithFriends(mContext, list);
                startActivity(intent);
            } else if (fromWhere == 5) {
                for (FriendBean f : friendList) {
                    if (f.isSelected()) {
                        list.add(f);
                    }
                }

                if (list.size() == 0) {
                    ToastUtils.show(mContext, "请选择联系人");
                    return;
                }

                ActivityNavigator.openCreateGroup(list);
            } else {
                for (FriendBean f : friendList) {
                    if (f.isSelected() && f.isSelectedCanEdit()) {
                        list.add(f);
                    }
                }

                // fromWhere 10 rejects more than 100 picks and keeps the screen open.
                if(fromWhere == 10){
                    if(list.size() > 100){
                        ToastUtils.show(mContext, "最多只能邀请100个人");
                        return;
                    }
                }

                if (list.size() == 0) {
                    ToastUtils.show(mContext, "请选择联系人");
                    return;
                }



                Intent intent = new Intent();
                intent.putExtra("selectedFriends", list);
                setResult(RESULT_OK, intent);
            }
            // Reached only when a pick was accepted, so each successful path closes this screen.
            finish();
        });

        if (!isSingleSelect && fromWhere != 8) {
            toolbar.setRightView(rightView);
        }

        // Seeds the count from the number of preselected ids when those ids are editable.
        if(selectedCanEdit){
            selectedCount = selectedIds.size();
        }

        updateConfirmButton();
    }

    /**
     * The remaining overrides forward the base class callbacks to shared helpers, with this
     * activity as context.
     */
    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickHelper.onClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }

}
