/*
 * Shows the user's joined groups as a list with letter section headers and a side index, lets the
 * user tick groups up to a cap, and reports the ticked count to whichever host activity it sits
 * in. initData wires up the search box, side index and list, then requests the groups. Each
 * successful response replaces groups, recounts the checked entries and rebuilds the flat items
 * list through showGroups. Searching rebuilds items from a filtered subset of the same
 * GroupInfoBean objects, so ticks made while filtered stay on the objects in groups and reappear
 * when the filter is cleared.
 */
package com.telvoro.talkmoney.ui.friend.select;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.view.SideIndexBar;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.MyGroupListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HttpRequest;
import unnamed.DensityUtil;
import unnamed.ExecutableRequest;
import unnamed.PinyinUtil;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SelectGroupFragment extends BaseFragment {


    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;

    /**
     * Kept so the side index can scroll a chosen header to the top.
     */
    private LinearLayoutManager layoutManager;
    private MyGroupListAdapter adapter;
    /**
     * Flat rows shared with the adapter: type 0 entries hold a header String and type 1 entries
     * hold a GroupInfoBean. It is cleared and refilled in place, so the adapter keeps the same
     * list reference.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * Full unfiltered result of the last load, used as the source for search, grouping and
     * getCheckedGroups.
     */
    private List<GroupInfoBean> groups = new ArrayList<>();
    /**
     * Running number of ticked groups. It is seeded from the server's checked flags on load, then
     * moved by one per tap and compared against maxCount.
     */
    protected int checkedCount = 0;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initList has to run before the first showGroups call, because showGroups calls
        // adapter.notifyDataSetChanged and the adapter is created in initList.
        initSearch();
        initSideIndex();
        initList();
        loadGroups();
    }

    private void initSearch() {
        // The leading spaces leave room for the icon: the ImageSpan below replaces the first
        // character, so the hint shows a 12dp search icon followed by the text.
        SpannableString hint = new SpannableString("   快速搜索");
        Drawable nav_up = getResources().getDrawable(R.drawable.ic_search_gray);
        nav_up.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12.0f), DensityUtil.dpToPx(mContext, 12.0f));
        ImageSpan imageSpan = new ImageSpan(nav_up, ImageSpan.ALIGN_BASELINE);
        hint.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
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
                // This is a plain substring match on the group name after trimming surrounding
                // whitespace. An empty key matches every group, so clearing the box restores the
                // full list.
                String key = s.toString().trim();
                List<GroupInfoBean> newGroups = new ArrayList<>();
                for (GroupInfoBean group : groups) {
                    if (group.getGroup_name().contains(key)) newGroups.add(group);
                }
                showGroups(newGroups);
            }
        });
    }

    private void initSideIndex() {
        sideIndexBar.setMode(1);
        // 索引项点击监听
        sideIndexBar.setOnIndexChangedListener((index, position) -> {

            // Linear search for the header row whose String equals the tapped index; the
            // instanceof check skips rows holding a GroupInfoBean. If the letter has no header in
            // the current items, nothing scrolls.
            int pos = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).data instanceof String) {
                    if (items.get(i).data.equals(index)) {
                        pos = i;
                        break;
                    }
                }
            }
            if (pos == -1) {
                return;
            }
            // An offset of 0 puts the header at the very top of the list.
            layoutManager.scrollToPositionWithOffset(
                    pos, 0);
        });
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    /**
     * Reads the checked flag from every loaded group, not just the ones visible under the current
     * search.
     */
    public List<GroupInfoBean> getCheckedGroups() {
        List<GroupInfoBean> checked = new ArrayList<>();
        for (GroupInfoBean group : groups) {
            if (group.isChecked()) checked.add(group);
        }
        return checked;
    }

    /**
     * Buckets groups by side-index key. Groups not under the first index are keyed by the first
     * character of the name's pinyin: upper-cased if it is an ASCII letter, otherwise "#". For
     * example, pinyin starting with "zh" gives "Z", and pinyin starting with "3" gives "#".
     */
    private Map<String, List<GroupInfoBean>> groupByLetter(List<GroupInfoBean> groups) {
        Map<String, List<GroupInfoBean>> map = new HashMap<>();
        for (GroupInfoBean group : groups) {
            String key;
            // groups owned by the current user go under the first index
            if (UserManager.getInstance().getUserInfo().getUid().equals(group.getMember_id())) {
                key = SideIndexBar.INDEX_ITEMS[0];
            } else {
                String name = PinyinUtil.getPinyin(mContext, group.getGroup_name());
                name = name.substring(0, 1);
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(name);
                if (matcher.matches()) {
                    key = name.toUpperCase();
                } else {
                    key = "#";
                }
            }
            // Appends to the key's bucket, creating the bucket on first use. Order within a bucket
            // follows the input list.
            List<GroupInfoBean> value;
            if (map.get(key) != null) {
                value = map.get(key);
            } else {
                value = new ArrayList<>();
            }
            value.add(group);
            map.put(key, value);
        }
        return map;
    }

    private void loadGroups() {
        HttpRequest request = EasyHttp.get("group/v1/my_join");
        // Adding the uid to the cache key keeps cached group lists apart for each account.
        request.setCacheKey("group/v1/my_join" + UserManager.getInstance().getUserInfo().getUid());
        // In this mode the callback can run for the cached copy and again for fresh network data,
        // so onSuccess must cope with being called more than once.
        request.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((ExecutableRequest) request).execute(new HttpCallback<List<GroupInfoBean>>() {
                    @Override
                    public void onSuccess(List<GroupInfoBean> result) {
                        // Clearing before adding makes a repeat delivery replace the list rather
                        // than append to it.
                        groups.clear();
                        groups.addAll(result);
                        // The count comes from the checked flags in the response. The host's
                        // confirm label is then updated on the UI thread.
                        checkedCount = getCheckedGroups().size();
                        showGroups(SelectGroupFragment.this.groups);
                        getActivity().runOnUiThread(() -> {
                            if (getActivity() instanceof SelectGroupsActivity) {
                                ((SelectGroupsActivity) getActivity()).setSelectedCount(checkedCount);
                            } else if (getActivity() instanceof SelectFriendGroupActivity) {
                                ((SelectFriendGroupActivity) getActivity()).setGroupCount(checkedCount);
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Rebuilds items from the given list. For each entry of INDEX_ITEMS in order, it adds a header
     * row followed by that bucket's groups. Keys absent from INDEX_ITEMS produce no rows, and
     * letters with no groups get no header. Example: buckets {A:[g1], C:[g2,g3]} give the rows A,
     * g1, C, g2, g3.
     */
    private void showGroups(List<GroupInfoBean> groups) {
        Map<String, List<GroupInfoBean>> map = groupByLetter(groups);
        items.clear();
        for (String letter : SideIndexBar.INDEX_ITEMS) {
            if (map.get(letter) != null) {
                items.add(new BaseMultiItemEntity(letter, 0));
                for (GroupInfoBean item : map.get(letter)) {
                    items.add(new BaseMultiItemEntity(item, 1));
                }
            }
        }
        // Goes through runOnUiThread because showGroups is reached from the network callback as
        // well as from the text watcher.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initList() {
        // The adapter holds items itself, so every later change to items needs a
        // notifyDataSetChanged.
        adapter = new MyGroupListAdapter(items, true);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tap handler: header rows are ignored, and a group row toggles its checked flag.
        adapter.instanceof__2((baseQuickAdapter, view, position) -> {
            BaseMultiItemEntity item = items.get(position);
            if (item.itemType == 1) {
                GroupInfoBean group = (GroupInfoBean) item.data;
                // The cap blocks only new ticks. With maxCount 100 and 100 groups ticked, tapping
                // an unticked group shows the warning, while tapping a ticked one still unticks
                // it, bringing the count to 99.
                if (checkedCount >= maxCount && !group.isChecked()) {
                    ToastUtils.showWarning(mContext, "每次最多选" + maxCount + "个群");
                    return;
                }
                // The flag is flipped first, so the branch below reads the new state to move
                // checkedCount up or down.
                group.setChecked(!group.isChecked());
                adapter.notifyDataSetChanged();
                if (group.isChecked()) {
                    checkedCount += 1;
                } else {
                    checkedCount -= 1;
                }
                // The count goes to whichever of the two host activities contains the fragment;
                // any other host gets no update.
                if (getActivity() instanceof SelectGroupsActivity) {
                    ((SelectGroupsActivity) getActivity()).setSelectedCount(checkedCount);
                } else if (getActivity() instanceof SelectFriendGroupActivity) {
                    ((SelectFriendGroupActivity) getActivity()).setGroupCount(checkedCount);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_friends;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Upper limit on ticked groups, enforced in the tap handler.
     */
    private int maxCount = 100;
}
