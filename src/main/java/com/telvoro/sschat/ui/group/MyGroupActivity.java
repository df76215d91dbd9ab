/*
 * Shows the groups the current user has joined, fetched from "group/v1/my_join" and listed in
 * sections by the first pinyin letter of the group name, with a side index bar to jump between
 * sections. Each fetch also rewrites the local EaseGroup table through DemoHelper. Intent extras
 * pick the mode. In normal mode a tap opens the group chat. In select mode taps toggle checks,
 * tracked in selectedIds, and the toolbar button returns the checked groups. In sign mode the
 * first tapped group is returned at once. In create mode only groups the user owns are kept. Every
 * path that changes the list (fetch, search, quit event) ends in refreshDisplay, which rebuilds
 * displayItems for the adapter.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.SideIndexBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.MyGroupListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.event.QuitGroupEvent;
import com.telvoro.sschat.im.ui.ChatActivity;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

import unnamed.ActivityNavigator;
import unnamed.DemoHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ApiException;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.PinyinUtil;
import unnamed.ToastUtils;

public class MyGroupActivity extends BaseActivity{

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.cp_no_result_text)
    TextView cpNoResultText;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    private MyGroupListAdapter adapter;
    /**
     * Flattened rows in display order: headers (itemType 0, data is the letter String) and groups
     * (itemType 1, data is a GroupInfoBean). It is cleared and refilled in place by
     * refreshDisplay, and the click and side-index handlers look positions up in it.
     */
    private List<BaseMultiItemEntity> displayItems = new ArrayList<>();
    /**
     * Source list after a fetch: the whole response, or only owned groups in create mode. Search
     * filters a copy and never changes it, and the confirm button reads check state from it.
     */
    private List<GroupInfoBean> groups = new ArrayList<>();
    /**
     * Reset to 1 on pull-to-refresh and incremented on load-more.
     */
    private int pageNo = 1;
    /**
     * Only used as a threshold: a response shorter than this turns load-more off.
     */
    private int pageSize = 100;
    private boolean isSelectMode;
    private boolean isSignMode;
    private boolean isCreateMode;//是否是我创建的群
    private LinearLayoutManager layoutManager;
    private Intent intent;
    /**
     * Ids of checked groups, each the numeric id as a String. It comes from the launching intent,
     * or is an empty list created in onCreate in select mode.
     */
    private ArrayList<String> selectedIds;
    private TextView confirmButton;
    /**
     * Counts checked groups for the button label. It starts at the size of the passed selectedIds
     * and moves by one per toggle.
     */
    private int selectedCount = 0;

    @Override
    protected void initData() {
        // Extras are read before any setup because setupAdapter and refreshDisplay branch on
        // isSelectMode.
        intent = getIntent();
        selectedIds = intent.getStringArrayListExtra("selectedIds");
        isSelectMode = intent.getBooleanExtra("isSelect", false);
        isSignMode = intent.getBooleanExtra("isSign", false);
        isCreateMode = intent.getBooleanExtra("isCreate", false);
        setupSearch();
        setupSideIndex();
        setupAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNo = 1;
                loadMyGroups();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                pageNo++;
                loadMyGroups();
            }
        });
        // The adapter must already exist here, since the success callback ends in refreshDisplay,
        // which notifies it.
        loadMyGroups();
        registerEventBus();
    }

    /**
     * 加载我的群组
     */
    private void loadMyGroups() {
        String uid = UserSession.getInstance().getUserInfo().getUid();
        HttpRequest request= EasyHttp.get("group/v1/my_join");
        // The uid is part of the cache key, so cached lists of different users stay apart.
        request.setCacheKey("group/v1/my_join" + uid);
        // In this EasyHttp mode the cached response is delivered first and the network response
        // follows only if it differs. onSuccess can therefore run twice, and it rebuilds all state
        // each time.
        request.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).execute(new HttpCallback<List<GroupInfoBean>>() {
            @Override
            public void onSuccess(List<GroupInfoBean> groupList) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // The local table is wiped and rewritten on every success, so groups no longer in
                // the response also vanish locally.
                LitePal.deleteAll(EaseGroup.class);
                List<GroupInfoBean> m =new ArrayList<>();
                for (GroupInfoBean bean : groupList) {
                    EaseGroup group = new EaseGroup(bean.getId() + "", bean.getGroupid(), bean.getHead_image(), bean.getGroup_name(), bean.getMember_id());
                    // Style 7 is stored on the local record as the party flag.
                    if(bean.getStyle() == 7){
                        group.setParty(true);
                    }
                    DemoHelper.getInstance().saveGroup(group);
                    // m collects owned groups only in create mode; otherwise it stays empty and is
                    // ignored below.
                    if(isCreateMode && bean.isGroupOwner()){
                        m.add(bean);
                    }
                }
                groups.clear();
                if(isCreateMode){
                    groups.addAll(m);
                }else{
                    groups.addAll(groupList);
                }
                if (groups.isEmpty()) {
                    cpNoResultText.setText("您还未加入任何群组~");
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                // Example: a response of 100 groups keeps load-more on, while 37 groups turns it
                // off.
                if (groupList.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Passes the filtered field list rather than groupList, so the create-mode filter
                // also applies to what is shown.
                refreshDisplay(groups);
            }

            @Override
            public void onError(ApiException e) {
                // Both indicators are finished with false because either a refresh or a load-more
                // may be running. The list on screen is left as it was.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }


    private void setupSearch() {
        // The first of the three spaces is covered by the search icon span over range 0..1, which
        // leaves two spaces before the text.
        SpannableString spannableString = new SpannableString("   快速搜索");//第一个字符+空格
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        // An ImageSpan draws using the drawable's bounds, so the icon is sized here to a dp_12
        // square.
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-sensitive substring test on the group name. An empty keyword
                // matches every group, because contains("") is true, so clearing the box shows the
                // full list again.
                String keyword = editable.toString().trim();

                List<GroupInfoBean> searchResult = new ArrayList<>();
                for (GroupInfoBean group : groups) {
                    if (group.getGroup_name().contains(keyword)) {
                        searchResult.add(group);
                    }
                }
                refreshDisplay(searchResult);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group1);
        setTitle("我的群聊");
        // The inflated text view becomes the toolbar's right button, labelled and wired per mode
        // below.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = rightView.findViewById(R.id.text);
        if (isSelectMode) {
            if(isCreateMode){
                setTitle("我创建的群聊");
            }
            confirmButton.setText("确定");

            // A null extra is replaced by an empty list, so the later contains, add and remove
            // calls work without null checks.
            if (selectedIds != null) {
                selectedCount = selectedIds.size();
            } else {
                selectedIds = new ArrayList<>();
            }
            updateConfirmButton();
            // Reads the checks from the field list rather than the current search result. Rows
            // shown while filtering are the same GroupInfoBean objects, so checks made during a
            // search are still returned.
            confirmButton.setOnClickListener(v -> {
                ArrayList<GroupInfoBean> selectedGroupList=new ArrayList<>();
                for (GroupInfoBean group : groups) {
                    if (group.isChecked()) {
                        selectedGroupList.add(group);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selectedGroup", selectedGroupList);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            confirmButton.setText("新建");
            confirmButton.setOnClickListener(v -> ActivityNavigator.openCreateGroup(null));
        }

        toolbar.setRightView(rightView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1212 with RESULT_OK triggers autoRefresh, which runs the refresh listener:
        // the page is reset and the list reloaded.
        if (requestCode == 1212 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    private void setupSideIndex() {
        sideIndexBar.setMode(1);
        sideIndexBar.setOnIndexChangedListener((item, index) -> {
            int position = -1;

            // Finds the header row whose letter equals the touched index letter. The instanceof
            // test skips group rows, whose data is a GroupInfoBean.
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i).data instanceof String) {
                    if (displayItems.get(i).data.equals(item)) {
                        position = i;
                        break;
                    }
                }
            }

            // Letters that have no section in the current list do nothing.
            if (position == -1) {
                return;
            }

            // An offset of 0 puts the section header at the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        });

        sideIndexBar.setOverlayView(this.cpOverlay);
    }

    /**
     * 按首字母对列表分组
     */
    private Map<String, List<GroupInfoBean>> groupByInitial(List<GroupInfoBean> groups) {
        // A HashMap keeps no order; section order comes from refreshDisplay walking
        // SideIndexBar.indexLetters.
        Map<String, List<GroupInfoBean>> groupMap = new HashMap<>();

        for (GroupInfoBean group : groups) {
            String initial;
            // 自己的群归入第一个索引
            if (UserSession.getInstance().getUserInfo().getUid().equals(group.getMember_id())){
                initial = SideIndexBar.indexLetters[0];
            } else {
                String groupName = PinyinUtil.toPinyin(mContext, group.getGroup_name());

                // 其余按拼音首字母归入 A - Z 或 #
                String firstLetter = groupName.substring(0, 1);
                // Example: a converted name starting with "b" goes under "B", and one starting
                // with "1" goes under "#".
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(firstLetter);
                if (matcher.matches()) {
                    initial = firstLetter.toUpperCase();
                } else {
                    initial = "#";
                }
            }

            List<GroupInfoBean> groupList;
            if (groupMap.get(initial) != null) {
                groupList = groupMap.get(initial);
            } else {
                groupList = new ArrayList<>();
            }
            groupList.add(group);
            groupMap.put(initial, groupList);
        }

        return groupMap;
    }

    /**
     * 刷新列表
     */
    private void refreshDisplay(List<GroupInfoBean> groups) {
        // The parameter shadows the field, so search results can be shown without replacing the
        // field list.
        Map<String, List<GroupInfoBean>> groupMap = groupByInitial(groups);

        displayItems.clear();

        // Sections follow the order of indexLetters. Groups whose initial is not in that array get
        // no rows.
        for (String initial : SideIndexBar.indexLetters) {
            List<GroupInfoBean> groupList = groupMap.get(initial);
            if (groupList != null) {
                // Each non-empty section starts with a header row, itemType 0, that holds its
                // letter.
                displayItems.add(new BaseMultiItemEntity(initial, 0));
                for (GroupInfoBean group : groupList) {
                    if(isSelectMode){
                        // Checked state is re-derived from selectedIds, which tracks toggles, on
                        // every rebuild, matched by the numeric id as a string.
                        group.setChecked(selectedIds.contains(group.getId() + ""));
                    }
                    displayItems.add(new BaseMultiItemEntity(group, 1));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        adapter = new MyGroupListAdapter(displayItems, isSelectMode);
        layoutManager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only group rows (itemType 1) react to taps; headers are ignored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BaseMultiItemEntity multiItemEntity = displayItems.get(position);
            if(multiItemEntity.itemType == 1){
                GroupInfoBean groupInfoBean = (GroupInfoBean) multiItemEntity.data;
                if(isSelectMode){
                    if(isSignMode){
                        // Sign mode reuses the launching intent as the result, with the tapped
                        // group under "signGroup", and closes without using the check state.
                        intent.putExtra("signGroup",groupInfoBean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        // The check flag, count and selectedIds change together, so a later
                        // rebuild restores the same check. Example: with 2 groups preselected,
                        // checking a third makes the count 3 and the label "确定(3)".
                        groupInfoBean.setChecked(!groupInfoBean.isChecked());
                        adapter.notifyDataSetChanged();
                        if(groupInfoBean.isChecked()){
                            selectedCount++;
                            selectedIds.add(groupInfoBean.getId() + "");
                        } else {
                            selectedCount--;
                            selectedIds.remove(groupInfoBean.getId() + "");
                        }
                        updateConfirmButton();
                    }
                }else{
                    // Normal mode opens ChatActivity for the group, keyed by its groupid, not the
                    // numeric id used for selection.
                    Intent i = new Intent(mContext, ChatActivity.class);
                    i.putExtra("chatType", 2);
                    i.putExtra("userId", (groupInfoBean).getGroupid());
                    startActivity(i);
                }
            }
        });
    }
    /**
     * Example: a count of 0 gives "确定", a gray background and a disabled button, so nothing can be
     * returned. A count of 2 gives "确定(2)", a yellow background and an enabled button.
     */
    private void updateConfirmButton() {
        if(selectedCount!=0){
            confirmButton.setText("确定("+selectedCount+")");
        }else{
            confirmButton.setText("确定");
        }
        Drawable buttonBackground;
        if (selectedCount != 0) {
            buttonBackground = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFFFDB06)
                    .setGradientAngle(0)
                    .build();

            confirmButton.setEnabled(true);
        } else {
            buttonBackground = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFD3D3D3)
                    .build();

            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(buttonBackground);
    }
    /**
     * Sets sign and select mode together, so the opened list returns the first tapped group as
     * "signGroup". isCreate limits the list to groups the user owns.
     */
    public static Intent createIntent(Context context, boolean isCreate) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        intent.putExtra("isSign",true);
        intent.putExtra("isSelect", true);
        intent.putExtra("isCreate", isCreate);
        return intent;
    }

    /**
     * Delivered once registerEventBus in initData has run.
     */
    @Subscribe
    public void onQuitGroupEvent(QuitGroupEvent event) {
        // Removes only the first group whose groupid matches. It then rebuilds from the full field
        // list, so any search filter on screen is no longer applied.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupid().equals(event.groupId)) {
                groups.remove(i);
                break;
            }
        }

        refreshDisplay(groups);
    }
}
