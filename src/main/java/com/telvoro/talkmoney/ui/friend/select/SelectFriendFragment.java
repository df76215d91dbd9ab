/*
 * Lists the user's loaded friends under letter headers, tracks which ones are selected and reports
 * the count to the host screen. loadFriends fills friends, and refreshList groups a list through
 * groupByInitial into displayItems, the flat list of headers and friends behind the adapter. A
 * reset refresh also rebuilds visibleFriends and sets selectedCount to zero. Taps, the range
 * selector, selectAll, selectByIds and clearSelection all change the selected flags on the shared
 * FriendBean objects. A search rebuilds only displayItems, so the flags and the range positions
 * still refer to the full loaded list.
 */
package com.telvoro.talkmoney.ui.friend.select;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.FriendListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.ui.home.dynamic.SelectRecipientActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.PinyinUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class SelectFriendFragment extends BaseFragment {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.et_start_index)
    EditText etStartIndex;
    @BindView(R.id.et_end_index)
    EditText etEndIndex;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_quick_select)
    LinearLayout llQuickSelect;

    /**
     * Holds all friends from the last successful load, in server order. getSelectedFriends,
     * selectAll and clearSelection work over this list, so they include friends that a search
     * hides.
     */
    protected List<FriendBean> friends = new ArrayList<>();
    /**
     * Holds the friends in display order, letter by letter, as of the last reset refresh. The
     * range selector indexes into this list, and a search does not change it.
     */
    protected List<FriendBean> visibleFriends = new ArrayList<>();
    /**
     * Holds the rows behind the adapter: a letter String with type 1 for a header, or a FriendBean
     * with type 2. It is rebuilt in place on every refresh.
     */
    private List<BaseMultiItemEntity> displayItems = new ArrayList<>();
    protected int selectedCount = 0;
    public boolean multiSelect = false;
    private FriendListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    public ArrayList<String> preselectedIds;
    /**
     * Sets the limit for taps and range selection. It stays 1 unless newInstance sets it.
     */
    private int maxSelect = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llQuickSelect.setVisibility(View.VISIBLE);
        setupSearch();
        setupSideIndex();
        setupRecyclerView();
        // Runs after setupRecyclerView because the load callback refreshes through the adapter
        // that method creates.
        loadFriends();
    }

    /**
     * Clears the flag on every loaded friend, including friends hidden by a search.
     */
    public void clearSelection() {
        for (int i = 0; i < friends.size(); i++) {
            friends.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
        selectedCount = 0;
        notifySelectionChanged();
    }

    /**
     * Writes the options straight into the new instance's fields. A fragment made with the plain
     * constructor keeps multiSelect false, maxSelect 1 and no preselection.
     */
    public static SelectFriendFragment newInstance(boolean multiSelect, int maxSelect, ArrayList<String> preselectedIds) {
        SelectFriendFragment fragment = new SelectFriendFragment();
        fragment.multiSelect = multiSelect;
        fragment.preselectedIds = preselectedIds;
        fragment.maxSelect = maxSelect;
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new FriendListAdapter(displayItems, true);
        // Here multiSelect only switches the adapter's send-time display. The selection limit
        // comes from maxSelect.
        adapter.setShowSendTime(multiSelect);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // A tap on a friend toggles that friend, unless the friend's edit flag is off. A new pick
        // is refused once selectedCount reaches maxSelect, but a deselect always goes through. For
        // example, with maxSelect 3 and three friends chosen, tapping a fourth friend shows the
        // toast, and tapping a chosen friend drops the count to 2.
        adapter.instanceof__2((adapter1, view1, position) -> {
            BaseMultiItemEntity displayItem = displayItems.get(position);
            // 2 为好友条目，1 为字母标题
            if (displayItem.itemType == 2) {
                FriendBean friend = (FriendBean) displayItem.data;
                if (!friend.isSelectedCanEdit())
                    return;
                if (selectedCount >= maxSelect && !friend.isSelected()) {
                    ToastUtils.showToast(mContext, "每次最多选" + maxSelect + "人");
                    return;
                }
                friend.setSelected(!friend.isSelected());
                adapter.notifyDataSetChanged();
                if (friend.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                notifySelectionChanged();
            }
        });
    }

    /**
     * Marks every loaded friend, including ones hidden by a search. It sets the count to the list
     * size without checking maxSelect or the edit flag.
     */
    public void selectAll() {
        for (int i = 0; i < friends.size(); i++) {
            friends.get(i).setSelected(true);
        }
        adapter.notifyDataSetChanged();
        selectedCount = friends.size();
        notifySelectionChanged();
    }

    /**
     * Flags the loaded friends whose id is in ids and clears all others. The count comes from
     * ids.size(), so three ids with two matching friends give a count of 3. A null or empty ids
     * leaves flags and count unchanged. This method does not notify the host.
     */
    public void selectByIds(ArrayList<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            selectedCount = ids.size();
            for (int i = 0; i < friends.size(); i++) {
                FriendBean friend = friends.get(i);
                boolean isSelected = ids.contains(friend.getFriend_member_id());
                friend.setSelected(isSelected);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Puts each friend in a bucket keyed by the first letter of the pinyin of their display name,
     * in upper case. A non-letter first character, or an empty pinyin, goes under "#": for
     * example, "zhang" goes to "Z" and "3a" goes to "#". Inside each bucket, friends keep their
     * input order.
     */
    private Map<String, List<FriendBean>> groupByInitial(List<FriendBean> filteredFriends) {

        Map<String, List<FriendBean>> map = new HashMap<>();
        for (FriendBean friend : filteredFriends) {
            List<FriendBean> list;
            String shortName = friend.getShowName();

            String pinyin = PinyinUtil.toPinyin(mContext, shortName);
            String first = pinyin.length() > 0 ? pinyin.substring(0, 1) : "#";
            if (Pattern.compile("[a-zA-Z]").matcher(first).matches()) {
                first = first.toUpperCase();
            } else {
                first = "#";
            }

            if (map.get(first) != null) {
                list = map.get(first);
            } else {
                list = new ArrayList<FriendBean>();
            }
            list.add(friend);
            map.put(first, list);
        }
        return map;
    }

    private void setupSearch() {
        // The leading spaces leave room for the icon, because the span below replaces the first
        // space with a 12dp search drawable.
        SpannableString ss = new SpannableString("   " + "快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12), DensityUtil.dpToPx(mContext, 12));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(ss);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match is a case-sensitive substring test, so an empty keyword matches every
                // friend. A non-reset refresh keeps the flags and visibleFriends.
                String keyword = s.toString().trim();
                List<FriendBean> filteredFriends = new ArrayList<>();
                for (FriendBean friend : friends) {
                    if (friend.getShowName().contains(keyword)) {
                        filteredFriends.add(friend);
                    }
                }
                refreshList(filteredFriends, false);
            }
        });
    }

    /**
     * @param resetSelected 是否重设所有好友的已选中状态
     */
    protected void refreshList(List<FriendBean> friendList, boolean resetSelected) {
        // Adds a header and then that bucket's friends, in SideIndexBar.LETTERS order, and leaves
        // out any bucket whose key is not in LETTERS. A reset refills visibleFriends in this same
        // order, so its index i is the i-th friend row shown.
        Map<String, List<FriendBean>> groupedFriends = groupByInitial(friendList);

        displayItems.clear(); // 清空列表

        if (resetSelected) {
            visibleFriends.clear();
            selectedCount = 0;
        }
        for (int i = 0; i < SideIndexBar.LETTERS.length; i++) {
            String firstName = SideIndexBar.LETTERS[i];
            if (groupedFriends.get(firstName) != null) {
                // Add header
                displayItems.add(new BaseMultiItemEntity(firstName, 1));
                // Add items for this header
                List<FriendBean> groupFriends = groupedFriends.get(firstName);
                for (FriendBean friend : groupFriends) {
                    if (resetSelected) {
                        friend.setSelected(false);
                        friend.setSelectedCanEdit(true);
                        visibleFriends.add(friend);
                    }
                    displayItems.add(new BaseMultiItemEntity(friend, 2));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected void loadFriends() {
        // The cache mode may deliver a cached list before the network one. Each delivery replaces
        // friends and rebuilds the selection.
        HttpRequest request = EasyHttp.get("friend/v2/friend/list");
        request.tag("friend/v2/friend/list");
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> data) {
                        // Keeps the count from before the reload, so the host is told only when
                        // the count changes.
                        int shownCount = selectedCount;
                        friends.clear();
                        friends.addAll(data);
                        // Order matters: the reset refresh clears all flags and the count, and
                        // selectByIds then reapplies the preselection. Reversed, the preselection
                        // would be wiped.
                        refreshList(friends, true);
                        selectByIds(preselectedIds);
                        if (selectedCount != shownCount) {
                            notifySelectionChanged();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    private void setupSideIndex() {
        sideIndexBar.setIndexStyle(1); // 设置风格
        // Scrolls the first header whose letter matches the touched index to the top. A letter
        // with no friends leaves the list where it is.
        sideIndexBar.setOnIndexChangeListener((index, position) -> {
            int targetPosition = -1;
            for (int i = 0; i < displayItems.size(); i++) {
                if (displayItems.get(i).data instanceof String && displayItems.get(i).data.equals(index)) {
                    targetPosition = i;
                    break;
                }
            }
            if (targetPosition != -1) {
                linearLayoutManager.scrollToPositionWithOffset(targetPosition, 0);
            }
        });
        sideIndexBar.setOverlayView(cpOverlay); // 设置显示字母的TextView
    }

    /**
     * Sends selectedCount to whichever of the two known hosts owns this fragment. Any other host
     * gets nothing.
     */
    private void notifySelectionChanged() {
        if (getActivity() instanceof SelectFriendGroupActivity) {
            ((SelectFriendGroupActivity) getActivity()).setFriendCount(selectedCount);
        } else if (getActivity() instanceof SelectRecipientActivity) {
            ((SelectRecipientActivity) getActivity()).updateConfirmText(selectedCount);
        }
    }

    /**
     * Reads the flags from friends rather than from the shown rows, so friends hidden by a search
     * are returned too. It builds a new ArrayList in load order on each call.
     */
    public List<FriendBean> getSelectedFriends() {
        List<FriendBean> selected = new ArrayList<>();
        for (FriendBean friend : friends) {
            if (friend.isSelected()) {
                selected.add(friend);
            }
        }
        return selected;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are 1-based positions in visibleFriends. Start 0 or below clamps to
                // the first friend, and an end past the list stops at the last. For example, 3 and
                // 5 select indexes 2 to 4, three friends; 5 and 5 select the fifth alone.
                int start = NumberParser.parseInt(etStartIndex.getText().toString());
                int end = NumberParser.parseInt(etEndIndex.getText().toString());

                if (start > end) {
                    ToastUtils.showToast(mContext, "左边数字不能大于右边数字");
                    return;
                }

                ActivityNavigator.navigate(mContext, v);
                // Recounts from the actual flags, so the cap below starts from the real number of
                // selected friends.
                selectedCount = 0;
                for (int i = 0; i < visibleFriends.size(); i++) {
                    if (visibleFriends.get(i).isSelected())
                        selectedCount++;
                }
                // With maxSelect 5 and two friends already chosen, a range of 1 to 10 adds at most
                // three more friends.
                for (int i = Math.max(0, start - 1); i < end && i < visibleFriends.size(); ++i) {
                    // The cap is maxSelect, as for single taps. Friends already selected inside
                    // the range do not raise the count.
                    if (selectedCount >= maxSelect)
                        break;
                    if (!visibleFriends.get(i).isSelected())
                        selectedCount++;
                    visibleFriends.get(i).setSelected(true);
                }
                adapter.notifyDataSetChanged();
                notifySelectionChanged();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
