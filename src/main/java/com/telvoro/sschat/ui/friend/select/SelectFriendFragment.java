/*
 * Shows the friend list fetched through MemberApi as rows grouped by pinyin initial, lets the user
 * pick one or several friends, and reports the picked count to the host activity. loadFriends
 * fills allFriends. refreshList then builds header and friend rows; on a full load it also
 * rebuilds sortedFriends in row order and clears every pick. Row taps, the numbered range picker,
 * selectAll and deselectAll change the selected flags on the shared FriendBean objects, update
 * selectedCount and call notifySelectionChanged. getSelectedFriends reads the flags back.
 */
package com.telvoro.sschat.ui.friend.select;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.view.SideIndexBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.FriendListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.ui.home.dynamic.SelectRecipientActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.MemberApi;
import unnamed.NumberParser;
import unnamed.PinyinUtil;
import unnamed.ToastUtils;

public class SelectFriendFragment extends BaseFragment  {

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.et_start_index)
    EditText etStartIndex;
    @BindView(R.id.et_end_index)
    EditText etEndIndex;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_quick_select)
    LinearLayout llQuickSelect;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    private FriendListAdapter adapter;
    /**
     * Kept so the side index can scroll a header row to the top with scrollToPositionWithOffset.
     */
    private LinearLayoutManager layoutManager;
    /**
     * 所有好友
     */
    protected List<FriendBean> allFriends = new ArrayList<>();
    /**
     * 排序好的好友
     */
    protected List<FriendBean> sortedFriends = new ArrayList<>();
    /**
     * 列表中展示的条目
     */
    private List<BaseMultiItemEntity> listItems = new ArrayList<>();
    /**
     * 显示已选中的人数
     */
    protected int selectedCount = 0;
    /**
     * 是否是多选
     */
    public boolean multiSelect = false;
    /**
     * 不为null时，则显示为已选中状态
     */
    public ArrayList<String> selectedIds;
    /**
     * 最多可选的个数
     */
    private int maxSelectCount = 1;

    /**
     * The three values go into fields. selectedIds is applied only once the friend list has
     * loaded, and a maxSelectCount above 1 also shows the range picker.
     */
    public static SelectFriendFragment newInstance(boolean multiSelect, int maxSelectCount,
                                                   ArrayList<String> selectedIds) {
        SelectFriendFragment fragment = new SelectFriendFragment();
        fragment.multiSelect = multiSelect;
        fragment.selectedIds = selectedIds;
        fragment.maxSelectCount = maxSelectCount;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_friends;
    }

    /**
     * Positions in the click listener index listItems, where type 1 rows hold a letter header and
     * type 2 rows hold a FriendBean; only friend rows react to taps.
     */
    private void initAdapter() {
        adapter = new FriendListAdapter(listItems,true);
        adapter.setShowSendTime(multiSelect);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BaseMultiItemEntity entity = listItems.get(position);
            if (entity.itemType == 2) {
                FriendBean bean = (FriendBean) entity.data;
                // Friends marked not editable ignore taps and leave the count alone.
                if (!bean.isSelectedCanEdit()) {
                    return;
                }
                //已经选满了，而且当前项没有选中，这时候就不能再往上加了
                if (selectedCount >= maxSelectCount
                        && !bean.isSelected()) {
                    ToastUtils.showError(activity, "每次最多选" + maxSelectCount + "人");
                    return;
                }
                // The flag is flipped first and the count follows the new state. Example: with
                // maxSelectCount 3 and 3 picked, tapping a picked friend unpicks it and the count
                // drops to 2.
                bean.setSelected(!bean.isSelected());
                adapter.notifyDataSetChanged();
                if (bean.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                notifySelectionChanged();
            }
        });
    }

    private void setupSearch() {
        // The three spaces leave room for the icon: the ImageSpan below covers the first character
        // and draws the search drawable at dp_12 in both width and height.
        SpannableString ss = new SpannableString("   " + "快速搜索");
        Drawable search = getResources().getDrawable(R.drawable.ic_search_gray);
        search.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_12),
                (int) getResources().getDimension(R.dimen.dp_12));
        ImageSpan span = new ImageSpan(search, DynamicDrawableSpan.ALIGN_BASELINE);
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
                // A blank keyword matches everyone, because every name contains the empty string.
                // The mobile number is compared only for non-empty text and must match exactly.
                String str = s.toString().trim();
                List<FriendBean> results = new ArrayList<>();
                for (FriendBean contact : allFriends) {
                    if (contact.getShowName().contains(str)
                            || (!TextUtils.isEmpty(str) && str.equals(contact.getMobile()))) {
                        results.add(contact);
                    }
                }
                // initSort false leaves sortedFriends, selectedCount and every selected flag
                // untouched, so the range picker still numbers the full sorted list rather than
                // the filtered rows.
                refreshList(results, false);
            }
        });
    }

    private void setupSideIndex() {
        sideIndexBar.setMode(1);
        sideIndexBar.setOnIndexChangedListener((letter, position) -> {
            int selectPosition = -1;
            for (int i = 0; i < listItems.size(); i++) {
                // Only header rows carry a String, so this finds the header for the letter; a
                // letter with no header leaves the list where it is.
                if (listItems.get(i).data instanceof  String && listItems.get(i).data.equals(letter)) {
                    selectPosition = i;
                    break;
                }
            }
            if (selectPosition == -1) {
                return;
            }
            layoutManager.scrollToPositionWithOffset(selectPosition, 0);
        });
        sideIndexBar.setOverlayView(cpOverlay);
    }

    /**
     * Only these two host activities receive the count; any other host gets no update.
     */
    private void notifySelectionChanged() {
        if (getActivity() instanceof SelectFriendGroupActivity) {
            ((SelectFriendGroupActivity) getActivity()).setGroupCount(selectedCount);
        } else if (getActivity() instanceof SelectRecipientActivity) {
            ((SelectRecipientActivity) getActivity()).setConfirmCount(selectedCount);
        }
    }

    /**
     * 按拼音首字母将好友分组，非字母的归入 #
     */
    private Map<String, List<FriendBean>> groupByInitial(List<FriendBean> mFriendList) {
        // Example: a pinyin of zhangsan gives key Z, and an empty pinyin or one starting with a
        // digit gives #. Friends keep their input order within a key.
        Map<String, List<FriendBean>> map = new HashMap<>();
        for (FriendBean friend : mFriendList) {
            String pinyin = PinyinUtil.toPinyin(activity, friend.getShowName());
            String initial = "#";
            if (pinyin.length() > 0) {
                initial = pinyin.substring(0, 1);
            }
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            Matcher matcher = pattern.matcher(initial);
            if (matcher.matches()) {
                initial = initial.toUpperCase();
            } else {
                initial = "#";
            }
            List<FriendBean> current;
            if (map.get(initial) != null) {
                current = map.get(initial);
            } else {
                current = new ArrayList<>();
            }
            current.add(friend);
            map.put(initial, current);
        }
        return map;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        // The start and end range picker is shown only when more than one friend may be picked.
        if (maxSelectCount > 1) {
            llQuickSelect.setVisibility(View.VISIBLE);
        }
        setupSearch();
        setupSideIndex();
        // The adapter must exist before loadFriends, whose callback goes through refreshList and
        // adapter.notifyDataSetChanged.
        initAdapter();
        loadFriends();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListeners() {
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range is 1-based and inclusive: start 3 and end 5 select sorted positions 3
                // to 5 (indices 2 to 4). Start 5 and end 5 select position 5 alone.
                int startIndex = NumberParser.parseInt(etStartIndex.getText().toString());
                int endIndex = NumberParser.parseInt(etEndIndex.getText().toString());
                // Example: start 6 and end 2 shows a toast and changes nothing.
                if (startIndex > endIndex) {
                    ToastUtils.showError(activity, "左边数字不能大于右边数字");
                    return;
                }
                ActivityNavigator.hideKeyboard(activity, v);
                // The count is rebuilt from sortedFriends, which holds every friend of the last
                // full load, so picks hidden by a search still use up maxSelectCount.
                selectedCount = 0;
                //计算已经选中的数量
                for (int i = 0; i < sortedFriends.size(); i++) {
                    if (sortedFriends.get(i).isSelected()) {
                        selectedCount++;
                    }
                }
                // A start of 0 or below is clamped to the first position, and friends already
                // picked in the range keep their flag without using capacity. Example:
                // maxSelectCount 4, two picked elsewhere and range 1 to 3 all unpicked: positions
                // 1 and 2 are picked, the count reaches 4 and position 3 is left.
                for (int i = Math.max(0, startIndex - 1); i < endIndex; i++) {
                    if (i >= sortedFriends.size()) {
                        break;
                    }
                    if (selectedCount >= maxSelectCount) {
                        break;
                    }
                    if (!sortedFriends.get(i).isSelected()) {
                        selectedCount++;
                    }
                    sortedFriends.get(i).setSelected(true);
                }
                adapter.notifyDataSetChanged();
                notifySelectionChanged();
            }
        });
    }

    public List<FriendBean> getSelectedFriends() {
        // Walks allFriends, so the result follows the order in which friends were fetched, not the
        // letter order shown.
        List<FriendBean> result = new ArrayList<>();
        for (FriendBean bean : allFriends) {
            if (bean.isSelected()) {
                result.add(bean);
            }
        }
        return result;
    }

    public void setSelectedIds(ArrayList<String> friendIds) {
        // A non-empty list sets every loaded friend's flag by whether its friend_member_id is in
        // the list, so unlisted friends become unpicked, and the count becomes the list's size.
        // Null or empty changes nothing. The host is not told here.
        if (friendIds != null && !friendIds.isEmpty()) {
            selectedCount = friendIds.size();
            for (int i = 0; i < allFriends.size(); i++) {
                FriendBean bean = allFriends.get(i);
                bean.setSelected(friendIds.contains(bean.getFriend_member_id()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void selectAll() {
        for (int i = 0; i < allFriends.size(); i++) {
            allFriends.get(i).setSelected(true);
        }
        adapter.notifyDataSetChanged();
        selectedCount = allFriends.size();
        notifySelectionChanged();
    }

    public void deselectAll() {
        // Clears the flag on every loaded friend and resets the count to 0 before telling the
        // host.
        for (int i = 0; i < allFriends.size(); i++) {
            allFriends.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
        selectedCount = 0;
        notifySelectionChanged();
    }

    /**
     * 获取全部好友
     */
    protected void loadFriends() {
        MemberApi.INSTANCE.getFriendList(activity, new HttpCallback<List<FriendBean>>() {
            @Override
            public void onSuccess(List<FriendBean> friendBeans) {
                // A snapshot of the count, so the host is told only when the final count differs.
                // Example: 0 before and two ids in selectedIds gives 2 and a notify; with
                // selectedIds null the count stays 0 and nothing is sent.
                int shownCount = selectedCount;
                allFriends.clear();
                allFriends.addAll(friendBeans);
                // The full refresh clears every flag and zeroes the count, so the preselected ids
                // have to be applied after it.
                refreshList(allFriends, true);
                setSelectedIds(selectedIds);
                if (selectedCount != shownCount) {
                    notifySelectionChanged();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Rows are built as a header followed by its friends, in SideIndexBar.indexLetters order. Groups
     * whose key is not in LETTERS get no rows. initSort also rebuilds sortedFriends.
     */
    protected void refreshList(List<FriendBean> mFriendList, boolean initSort) {
        // Example: groups A with a1, a2 and C with c1 give rows A, a1, a2, C, c1 and, on a full
        // load, sortedFriends a1, a2, c1, so range 2 to 3 picks a2 and c1.
        Map<String, List<FriendBean>> sortedMap = groupByInitial(mFriendList);
        listItems.clear();
        if (initSort) {
            sortedFriends.clear();
            // A full load drops every earlier pick. Callers that keep picks must reapply them
            // afterwards, as loadFriends does with setSelectedIds.
            selectedCount = 0;
        }
        for (int i = 0; i < SideIndexBar.indexLetters.length; i++) {
            String letter = SideIndexBar.indexLetters[i];
            if (sortedMap.get(letter) != null) {
                listItems.add(new BaseMultiItemEntity(letter, 1));
                for (FriendBean friend : sortedMap.get(letter)) {
                    if (initSort) {
                        friend.setSelected(false);
                        friend.setSelectedCanEdit(true);
                        sortedFriends.add(friend);
                    }
                    listItems.add(new BaseMultiItemEntity(friend, 2));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
