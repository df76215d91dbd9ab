/*
 * Lists the groups the current user has joined under side-index letters, and either opens a group
 * chat on tap or acts as a picker that returns chosen groups. initData reads the launch flags,
 * wires search, the side index and the adapter, then loadGroups fetches the list. Its callback
 * saves each group through ChatMessageSender, fills groups and calls showGroups, which rebuilds
 * the shared items list the adapter draws. Search, the quit-group event and the side index all
 * read groups or items, while in select mode selectedIds and selectedCount track checked rows for
 * the toolbar button to return.
 */
package com.telvoro.talkmoney.ui.group;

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
import com.base.BasePresenter;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.MyGroupListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.event.QuitGroupEvent;
import com.telvoro.talkmoney.im.ui.ChatActivity;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.HttpCallback;
import unnamed.ChatMessageSender;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.PinyinUtil;
import unnamed.DensityUtil;

public class MyGroupActivity extends BaseActivity {

    /**
     * Launching intent, kept so that in sign mode the picked group is returned on this same
     * intent.
     */
    private Intent intent;

    /**
     * selectMode, signMode and createMode are read from the isSelect, isSign and isCreate extras
     * in initData; signMode is only consulted inside the selectMode branch of the click handler.
     */
    private boolean selectMode;
    private boolean signMode;
    private boolean createMode;
    
    /**
     * Ids of checked groups as strings (id + ""); when selecting, a null from the intent is
     * replaced by an empty list in onCreate.
     */
    private ArrayList<String> selectedIds;

    private TextView confirmButton;

    /**
     * Flattened rows for the adapter: a type-0 header holding the index key, followed by type-1
     * rows holding a GroupInfoBean. The adapter is given this same list, so showGroups refills it
     * in place and then notifies.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * Every loaded group after the create-mode filter; search, the confirm button and quit events
     * read from this list, not from items.
     */
    private List<GroupInfoBean> groups = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * A response with fewer entries than pageSize turns load-more off.
     */
    private int pageSize = 100;

    private MyGroupListAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Number of checked groups, seeded from selectedIds in onCreate and changed together with
     * selectedIds by the click handler.
     */
    private int selectedCount = 0;

    /**
     * Buckets groups by index key, keeping input order within each bucket. Groups whose member_id
     * equals the current user's uid go under INDEX_ITEMS[0]. The rest use the first character of
     * PinyinUtil's conversion of the name, upper-cased if it is a Latin letter (e.g. "b" gives
     * "B"), and "#" otherwise.
     */
    private Map<String, List<GroupInfoBean>> groupByIndex(List<GroupInfoBean> data) {
        Map<String, List<GroupInfoBean>> map = new HashMap<>();

        for (GroupInfoBean bean : data) {
            String key;
            if (UserManager.getInstance().getUser().getUid().equals(bean.getMember_id())) {
                key = SideIndexBar.INDEX_ITEMS[0];
            } else {
                String str = PinyinUtil.toPinyin(mContext, bean.getGroup_name()).substring(0, 1);
                Pattern compile = Pattern.compile("[a-zA-Z]");
                Matcher matcher = compile.matcher(str);
                if (matcher.matches()) {
                    key = str.toUpperCase();
                } else {
                    key = "#";
                }
            }
            // Reuses the bucket if the key was already seen, else starts a new one; putting an
            // existing list back changes nothing.
            List<GroupInfoBean> temp;
            if (map.get(key) != null) {
                temp = map.get(key);
            } else {
                temp = new ArrayList<>();
            }
            temp.add(bean);
            map.put(key, temp);
        }
        return map;
    }
    
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.cp_no_result_text)
    TextView cpNoResultText;
    /**
     * The cache key includes the uid so accounts keep separate cached lists. With
     * CACHEANDREMOTEDISTINCT, onSuccess can run for the cached copy and again for a differing
     * network copy, which is why the body clears and refills rather than appends.
     */
    private void loadGroups() {
        String uid = UserManager.getInstance().getUser().getUid();
        addDisposable(EasyHttp.get("group/v1/my_join")
                .cacheKey("group/v1/my_join" + uid)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<GroupInfoBean>>() {
                    @Override
                    public void onSuccess(List<GroupInfoBean> data) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);

                        // Stored EaseGroup rows are wiped first so groups missing from the
                        // response are not kept; each returned group is then saved again, with
                        // setParty(true) when its style is 7.
                        LitePal.deleteAll(EaseGroup.class);
                        List<GroupInfoBean> my = new ArrayList<>();
                        for (GroupInfoBean bean : data) {
                            EaseGroup easeGroup = new EaseGroup(bean.getId()+"", bean.getGroupid(), bean.getHead_image(), bean.getGroup_name(), bean.getMember_id());
                            if(bean.getStyle()==7){
                                easeGroup.setParty(true);
                            }
                            ChatMessageSender.getInstance().saveGroup(easeGroup);
                            // In create mode only groups where isGroupOwner is true are listed,
                            // but every group is still saved above.
                            if (createMode && bean.isGroupOwner()) {
                                my.add(bean);
                            }
                        }
                        groups.clear();
                        if (createMode) {
                            groups.addAll(my);
                        } else {
                            groups.addAll(data);
                        }

                        // The empty check runs on the filtered list, so create mode with no owned
                        // groups also shows the empty view.
                        if (groups.isEmpty()) {
                            cpNoResultText.setText("您还未加入任何群组~");
                            llNoData.setVisibility(View.VISIBLE);
                        }else {
                            llNoData.setVisibility(View.GONE);
                        }

                        // Example: 100 groups returned equals pageSize, so load-more stays on; 40
                        // groups turn it off.
                        if (data.size() < pageSize) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        showGroups(groups);
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Rebuilds items from data. Only keys present in SideIndexBar.INDEX_ITEMS produce rows, in
     * that array's order, each as one header followed by its groups. In select mode each row's
     * checked flag is reset from selectedIds, so checks survive filtering and reloads.
     */
    private void showGroups(List<GroupInfoBean> data) {
        Map<String, List<GroupInfoBean>> map = groupByIndex(data);
        items.clear();
        for (String key : SideIndexBar.INDEX_ITEMS) {
            if (map.get(key) != null) {
                items.add(new BaseMultiItemEntity(key, 0));
                List<GroupInfoBean> friendBeans = map.get(key);
                for (GroupInfoBean bean : friendBeans) {
                    if (selectMode) {
                        bean.setChecked(selectedIds.contains(bean.getId()+""));
                    }
                    items.add(new BaseMultiItemEntity(bean, 1));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a single-pick intent: isSign and isSelect are both true, so a tap returns the group
     * at once as the signGroup extra, and isCreate limits the list to groups the user owns.
     */
    public static Intent createIntent(Context context, boolean isCreate) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        intent.putExtra("isSign", true);
        intent.putExtra("isSelect", true);
        intent.putExtra("isCreate", isCreate);
        return intent;
    }

    /**
     * Puts the count in the label (e.g. 3 gives "确定(3)") and enables the button only when at least
     * one group is checked, switching its rounded 4dp background between two fills.
     */
    private void updateConfirmButton() {
        if (selectedCount != 0) {
            confirmButton.setText("确定(" + selectedCount + ")");
        } else {
            confirmButton.setText("确定");
        }
        Drawable background;
        if (selectedCount != 0) {
            background = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                    .setSolidColor(0xFFFFDB06).setGradientAngle(0).build();
            confirmButton.setEnabled(true);
        } else {
            background = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F))
                    .setSolidColor(0xFFD3D3D3).build();
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(background);
    }

    /**
     * Header rows (type 0) ignore taps. In sign mode the tapped group is put on the launching
     * intent and returned immediately. Other select modes toggle the check and update
     * selectedCount and selectedIds together. Outside select mode a tap opens ChatActivity with
     * chatType 2 and the group's groupid as userId.
     */
    private void initAdapter() {
        adapter = new MyGroupListAdapter(items, selectMode);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.instanceof__2((myAdapter, view, position) -> {
            // position indexes items directly, so items must be the list the adapter is currently
            // showing.
            BaseMultiItemEntity bean = items.get(position);
            if (bean.itemType == 1) {
                GroupInfoBean data = (GroupInfoBean) bean.data;
                if (selectMode) {
                    if (signMode) {
                        intent.putExtra("signGroup", data);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    data.setChecked(!data.isChecked());
                    adapter.notifyDataSetChanged();
                    if (data.isChecked()) {
                        selectedCount++;
                        selectedIds.add(data.getId() + "");
                    } else {
                        selectedCount--;
                        selectedIds.remove(data.getId() + "");
                    }
                    updateConfirmButton();
                } else {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", data.getGroupid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The first of the hint's three leading spaces is replaced by a 12dp search icon span.
     */
    private void initSearch() {
        SpannableString spannableString = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12.0F), DensityUtil.dpToPx(mContext, 12.0F));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Filters groups by a case-sensitive substring of the name and redraws. An empty
            // keyword matches every group because contains("") is true. groups itself is not
            // changed, so clearing the box restores the full list.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();

                List<GroupInfoBean> data = new ArrayList<>();
                for (GroupInfoBean bean : groups) {
                    if (bean.getGroup_name().contains(keyword)) {
                        data.add(bean);
                    }
                }
                showGroups(data);
            }
        });
    }

    /**
     * Scrolls so the header row for the touched letter sits at the top; a letter with no header in
     * items does nothing.
     */
    private void initSideIndex() {
        sideIndexBar.setMode(1);
        sideIndexBar.setOnIndexChangedListener((letter, index) -> {
            int pos = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).data instanceof String) {
                    if (items.get(i).data.equals(letter)) {
                        pos = i;
                        break;
                    }
                }
            }
            if (pos == -1) {
                return;
            }
            layoutManager.scrollToPositionWithOffset(pos, 0);
        });
        sideIndexBar.setOverlayView(cpOverlay);
    }

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    
    /**
     * Search, side index and adapter are set up before the first loadGroups because the callback's
     * showGroups calls notifyDataSetChanged on the adapter.
     */
    @Override
    protected void initData() {
        intent = getIntent();
        selectedIds = intent.getStringArrayListExtra("selectedIds");
        selectMode = intent.getBooleanExtra("isSelect",false);
        signMode = intent.getBooleanExtra("isSign",false);
        createMode = intent.getBooleanExtra("isCreate",false);

        initSearch();
        initSideIndex();
        initAdapter();
        // Pull-to-refresh resets pageNumber to 1 and load-more advances it; both then call
        // loadGroups.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                loadGroups();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                loadGroups();
            }
        });
        loadGroups();

        // Registration is what lets onQuitGroupEvent be delivered.
        registerEventBus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1212 starts an automatic refresh, which runs onRefresh and
        // reloads the list.
        if(requestCode==1212 && resultCode==RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Builds the toolbar's right button from selectMode, createMode and selectedIds, which only
     * initData sets.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group1);
        setTitle("我的群聊");

        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = (TextView) rightView.findViewById(R.id.text);
        if (selectMode) {
            if (createMode) {
                setTitle("我创建的群聊");
            }
            confirmButton.setText("确定");
            // Pre-selected ids seed the count; without them an empty list is created so the click
            // handler can add and remove ids.
            if(selectedIds!=null){
                selectedCount = selectedIds.size();
            }else {
                selectedIds = new ArrayList<>();
            }
            updateConfirmButton();
            
            // Returns every checked group in groups, including ones hidden by the current search,
            // as the selectedGroup extra.
            confirmButton.setOnClickListener(v -> {
                ArrayList<GroupInfoBean> data = new ArrayList<>();
                for (GroupInfoBean bean : groups) {
                    if (bean.isChecked()) {
                        data.add(bean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selectedGroup", data);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            // Outside select mode the button opens group creation.
            confirmButton.setText("新建");
            confirmButton.setOnClickListener(v -> ActivityNavigator.openCreateGroup(null));
        }
        toolbar.setRightView(rightView);
    }

    /**
     * Removes only the first group whose groupid matches the event, then redraws from the full
     * list, replacing any search filter on screen.
     */
    @Subscribe
    public void onQuitGroupEvent(QuitGroupEvent event) {
        for(int i=0;i<groups.size();i++){
            if(groups.get(i).getGroupid().equals(event.groupId)){
                groups.remove(i);
                break;
            }
        }
        showGroups(this.groups);
    }
}
