/*
 * Shows the groups the current user has joined as a list split into sections by initial letter,
 * and lets the user check up to maxSelectCount of them, filter them by name and jump to a section
 * from a side index bar. loadGroups fetches the full list into groups. showGroups turns any subset
 * of it into the flat items list that both the adapter and the side bar read. The click handler
 * flips a group's checked flag and reports checkedCount to the host activity. Checked flags live
 * on the GroupInfoBean objects in groups, so they survive filtering, and getCheckedGroups reads
 * them from there.
 */
package com.telvoro.sschat.ui.friend.select;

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
import com.view.SideIndexBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.MyGroupListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.PinyinUtil;
import unnamed.ToastUtils;

public class SelectGroupFragment extends BaseFragment {

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    private MyGroupListAdapter adapter;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;

    /**
     * Flat list shared with the adapter: each section is a type 0 entry holding its index string,
     * followed by type 1 entries holding a GroupInfoBean.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * Full, unfiltered result of the last successful load; both the search filter and
     * getCheckedGroups read from it.
     */
    private List<GroupInfoBean> groups = new ArrayList<>();
    /**
     * Count of checked groups, changed by each toggle and reset to zero on each load.
     */
    protected int checkedCount = 0;
    private LinearLayoutManager layoutManager;
    private int maxSelectCount=100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_friends;
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        initSearch();
        initSideIndexBar();
        initRecyclerView();
        // Runs after initRecyclerView so the adapter already exists when showGroups notifies it.
        loadGroups();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    private void initRecyclerView() {
        adapter = new MyGroupListAdapter(this.items, true);

        layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BaseMultiItemEntity item = SelectGroupFragment.this.items.get(position);
            // Only type 1 rows are groups, so taps on section headers are ignored.
            if (item.itemType == 1) {
                GroupInfoBean group = (GroupInfoBean) item.data;
                // The limit blocks only new checks. With maxSelectCount 100 and checkedCount 100,
                // tapping an unchecked group shows a toast and changes nothing. Tapping a checked
                // group still unchecks it and leaves the count at 99.
                if (SelectGroupFragment.this.checkedCount >= maxSelectCount && !group.isChecked()) {
                    ToastUtils.showToast(activity,"每次最多选"+maxSelectCount+"个群");
                    return;
                }
                group.setChecked(!group.isChecked());
                adapter.notifyDataSetChanged();
                if (group.isChecked()) {
                    checkedCount++;
                }else{
                    checkedCount--;
                }
                // Only the two host activity types shown here are told the new count; under any
                // other host the count is kept here but not displayed.
                if (getActivity() instanceof SelectGroupsActivity){
                    ((SelectGroupsActivity)getActivity()).updateSelectedCount(checkedCount);
                }else if (getActivity() instanceof SelectFriendGroupActivity){
                    ((SelectFriendGroupActivity)getActivity()).setFriendCount(checkedCount);
                }
            }
        });
    }

    private void initSearch() {
        SpannableString spanString = new SpannableString("   快速搜索");
        Drawable d = getResources().getDrawable(R.drawable.ic_search_gray);
        d.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_12));
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spanString);
        //添加搜索事件
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // contains is case-sensitive, and an empty keyword matches every group, so
                // clearing the box restores the full list; checked flags stay intact because only
                // items is rebuilt.
                String keyword = s.toString().trim();
                List<GroupInfoBean> tempList = new ArrayList<>();
                for (GroupInfoBean group : groups) {
                    if (group.getGroup_name().contains(keyword)) {
                        tempList.add(group);
                    }
                }
                showGroups(tempList);
            }
        });
    }

    private void initSideIndexBar() {
        sideIndexBar.setMode(1);
        sideIndexBar.setOnIndexChangedListener((index, position) -> {
                    // Scans items for the section header whose string equals the touched index. If
                    // the current, possibly filtered, list has no such section, the touch does
                    // nothing. Otherwise that header is scrolled to the top with zero offset.
                    int i1 = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if ((items.get(i).data instanceof String) && (index.equals(items.get(i).data))) {
                            i1 = i;
                            break;
                        }
                    }
                    if (i1 == -1) {
                        return;
                    }
                    layoutManager.scrollToPositionWithOffset(i1, 0);
                });
        sideIndexBar.setOverlayView(cpOverlay);
    }

    private Map<String, List<GroupInfoBean>> groupByInitial(List<GroupInfoBean> groups) {
        Map<String, List<GroupInfoBean>> map = new HashMap<>();
        for (GroupInfoBean g : groups) {
            String index;
            // A group whose member_id equals the logged-in user's uid is filed under the first
            // side-bar letter, whatever its name.
            if (UserSession.getInstance().getUserInfo().getUid().equals(g.getMember_id())) {
                index = SideIndexBar.indexLetters[0];
            } else {
                // Otherwise the key is the first character of the name's pinyin: pinyin starting
                // with "z" files the group under "Z", and a first character that is not an ASCII
                // letter gives "#".
                String i = PinyinUtil.toPinyin(activity, g.getGroup_name()).substring(0, 1);
                Pattern p = Pattern.compile("[a-zA-Z]");
                if (p.matcher(i).matches()) {
                    index = i.toUpperCase();
                } else {
                    index = "#";
                }
            }
            List<GroupInfoBean> list;
            // An existing bucket is reused for a repeated key, so groups keep their input order
            // within a letter.
            if (map.get(index) != null) {
                list = map.get(index);
            } else {
                list = new ArrayList<>();
            }
            list.add(g);
            map.put(index, list);
        }
        return map;
    }

    private void loadGroups() {
        GetRequest request = (GetRequest) EasyHttp.get("group/v1/my_join");
        // Keying the cache by uid keeps each account's cached list separate.
        request.cacheKey("group/v1/my_join" + UserSession.getInstance().getUserInfo().getUid());
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.execute(new HttpCallback<List<GroupInfoBean>>() {
            @Override
            public void onSuccess(List<GroupInfoBean> groups) {
                SelectGroupFragment.this.groups.clear();
                SelectGroupFragment.this.groups.addAll(groups);
                // The count restarts at zero with each newly loaded list, and the host is updated
                // before the list is redrawn.
                checkedCount = 0;
                if (getActivity() instanceof SelectGroupsActivity){
                    ((SelectGroupsActivity)getActivity()).updateSelectedCount(checkedCount);
                }else if (getActivity() instanceof SelectFriendGroupActivity){
                    ((SelectFriendGroupActivity)getActivity()).setFriendCount(checkedCount);
                }
                showGroups(SelectGroupFragment.this.groups);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(activity, e.getMessage());
            }
        }));
    }

    private void showGroups(List<GroupInfoBean> groups) {
        Map<String, List<GroupInfoBean>> map = groupByInitial(groups);
        items.clear();
        // Sections follow SideIndexBar.indexLetters order. Only map keys present in that array
        // reach items, and letters with no groups get no header.
        for (int i = 0; i < SideIndexBar.indexLetters.length; i++) {
            String index = SideIndexBar.indexLetters[i];
            if (map.get(index) != null) {
                items.add(new BaseMultiItemEntity(index, 0));
                for (GroupInfoBean g : map.get(index)) {
                    items.add(new BaseMultiItemEntity(g, 1));
                }
            }
        }
        // runOnUiThread runs the refresh immediately when already on the UI thread, and otherwise
        // posts it there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads checked flags from the full groups list rather than items, so checked groups hidden by
     * the current search are still returned.
     */
    public List<GroupInfoBean> getCheckedGroups(){
        List<GroupInfoBean> groupList = new ArrayList<>();
        for (GroupInfoBean g: groups) {
            if (g.isChecked()){
                groupList.add(g);
            }
        }
        return groupList;
    }
}
