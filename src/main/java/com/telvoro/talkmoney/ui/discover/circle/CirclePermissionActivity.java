/*
 * Lets the user choose who can see a post. The four fixed options are shown as groups of an
 * expandable list. Groups 2 and 3, the include and exclude choices, each hold a contacts row
 * followed by one row per friend tag fetched from friend/v1/tag/list. The CirclePermissionBean
 * from the launching intent seeds which option is checked and, once tags arrive, the chosen
 * friends and tags. Friend picking and tag editing round-trip through request codes 99, 100 and
 * 101. The toolbar's done view writes the type, friends and tags back into the same bean and
 * returns it as the result.
 */
package com.telvoro.talkmoney.ui.discover.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.circle.CirclePermissionBean;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.telvoro.talkmoney.ui.friend.tag.FriendTagActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.GetRequest;

public class CirclePermissionActivity extends BaseActivity {

    /**
     * Created in initData; onActivityResult and onTagsLoaded call notifyDataSetChanged on it after
     * changing options or childItems.
     */
    private PermissionAdapter adapter;

    @BindView(R.id.listView)
    ExpandableListView listView;

    /**
     * initData reads the bean back from the same "permission" key with getSerializableExtra.
     */
    public static Intent createIntent(Context context, CirclePermissionBean permission) {
        Intent intent = new Intent(context, CirclePermissionActivity.class);
        intent.putExtra("permission", permission);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 comes from the contacts row of group 2 (include), started by the child-click
        // listener.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            // If the tags have not loaded yet, group 2 has no contacts row to hold the selection,
            // so it is parked until onTagsLoaded installs it.
            if (childItems.get(2).isEmpty()) {
                pendingIncludeFriends = selectedFriends;
            } else {
                childItems.get(2).get(0).setSelectedFriends(selectedFriends);
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (childItems.get(3).isEmpty()) {
                pendingExcludeFriends = selectedFriends;
            } else {
                childItems.get(3).get(0).setSelectedFriends(selectedFriends);
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", 0);
            String id = data.getStringExtra("id");
            String tagName = data.getStringExtra("tagName");
            List mList = (List) data.getSerializableExtra("memberList");
            if (type == 0) {
                for (int i = 0; i < options.size(); i++) {
                    List<CirclePermissionBean> beans = childItems.get(i);
                    for (int j = 0; j < beans.size(); j++) {
                        CirclePermissionBean bean = beans.get(j);
                        MemberTagBean tag = bean.getTagBean();
                        if (tag != null && tag.getId().equals(id)) {
                            tag.setName(tagName);
                            tag.setMember_list(mList);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The bean passed in by the caller; it is changed in place and sent back unchanged in identity
     * as the result.
     */
    private CirclePermissionBean permission;

    /**
     * The four group rows, at indices 0 to 3. A stored type maps to index type minus 1, so type 3
     * is group 2.
     */
    private List<CirclePermissionBean> options = new ArrayList<>();

    /**
     * Runs parallel to options by index. Groups 0 and 1 stay empty; groups 2 and 3 are filled by
     * onTagsLoaded.
     */
    private List<List<CirclePermissionBean>> childItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_permission);

        setTitle("谁可以看");

        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView text = view.findViewById(R.id.text);
        text.setText("完成");
        text.setOnClickListener(view1 -> {
            // The first checked option decides the type, e.g. index 3 gives type 4. If none is
            // checked, the type passed in is kept.
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isChecked()) {
                    // the permission type is the 1-based group position
                    permission.setType(i + 1);
                    break;
                }
            }
            if (permission.getType() == 3 || permission.getType() == 4) {
                // Converts back to a group index, e.g. type 4 reads group 3.
                int type = permission.getType() - 1;
                List<MemberTagBean> tagList = new ArrayList<>();
                for (int i = 0; i < childItems.get(permission.getType() - 1).size(); i++) {
                    CirclePermissionBean bean = childItems.get(type).get(i);
                    if (bean.isChecked() && bean.getTagBean() != null) {
                        tagList.add(bean.getTagBean());
                    }
                }
                // When the tag rows never loaded, there is no contacts row, so the parked friend
                // list for that group is used instead.
                permission.setSelectedFriends(childItems.get(type).isEmpty()
                        ? (type == 2 ? pendingIncludeFriends : pendingExcludeFriends)
                        : childItems.get(type).get(0).getSelectedFriends());
                permission.setTagList(tagList);
                // Types 3 and 4 need at least one friend or one checked tag; otherwise a toast is
                // shown and the screen stays open.
                if ((permission.getSelectedFriends() == null || permission.getSelectedFriends().isEmpty())
                        && permission.getTagList().isEmpty()) {
                    ToastUtils.show("请选择一个标签");
                    return;
                }
            }
            Intent intent = new Intent();
            // The same bean instance goes back in the result.
            intent.putExtra("permission", permission);
            setResult(RESULT_OK, intent);
            finish();
        });
        toolbar.setRightView(view);

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The intent must carry this bean; every later step reads its type.
        permission = (CirclePermissionBean) getIntent().getSerializableExtra("permission");
        options.add(new CirclePermissionBean("公开", "所有人可见"));
        options.add(new CirclePermissionBean("私密", "仅自己可见"));
        options.add(new CirclePermissionBean("部分可见", "选中的朋友可见"));
        options.add(new CirclePermissionBean("不给谁看", "选中的朋友不可见"));
        for (int i = 0; i < options.size(); i++) {
            // Checks exactly the option at index type minus 1; a type outside 1 to 4 leaves all
            // options unchecked.
            if (permission.getType() - 1 == i) {
                options.get(i).setChecked(true);
            } else {
                options.get(i).setChecked(false);
            }
        }

        // Four empty lists keep getChildrenCount and the index-based lookups valid before the tags
        // arrive.
        childItems.add(new ArrayList<>());
        childItems.add(new ArrayList<>());
        childItems.add(new ArrayList<>());
        childItems.add(new ArrayList<>());

        adapter = new PermissionAdapter();
        // Hides the default expand arrow; the check icon drawn in getGroupView shows the selection
        // instead.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        // Selecting an unchecked group checks it alone and expands only groups 2 or 3, which have
        // rows to choose. Returning true consumes the click so the list does not toggle it as
        // well. Clicking the already checked group returns false, which leaves the list's default
        // expand and collapse toggling in place.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (!options.get(groupPosition).isChecked()) {
                for (int i = 0; i < options.size(); i++) {
                    if (i == groupPosition) {
                        options.get(i).setChecked(true);
                    } else {
                        options.get(i).setChecked(false);
                    }
                }
                if (groupPosition == 2) {
                    listView.expandGroup(2);
                    listView.collapseGroup(3);
                } else if (groupPosition == 3) {
                    listView.collapseGroup(2);
                    listView.expandGroup(3);
                } else {
                    listView.collapseGroup(2);
                    listView.collapseGroup(3);
                }
                adapter.notifyDataSetChanged();
                return true;
            }
            return false;
        });
        // Only groups 2 and 3 have children. Row 0 opens the friend picker preloaded with the
        // member ids of the friends already chosen. Any other row toggles its tag's check mark.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            CirclePermissionBean bean = childItems.get(groupPosition).get(childPosition);
            if (childPosition == 0) {
                List<FriendBean> friendBeans = bean.getSelectedFriends();
                ArrayList<String> selected = new ArrayList<>();
                if (friendBeans != null) {
                    for (FriendBean friendBean : friendBeans) {
                        selected.add(friendBean.getFriend_member_id());
                    }
                }
                Intent intent = SelectFriendsActivity.newSelectIntent(mContext, 1, selected, true);
                if (groupPosition == 2) {
                    startActivityForResult(intent, 99);
                } else {
                    startActivityForResult(intent, 100);
                }
            } else if (childPosition > 0) {
                bean.setChecked(!bean.isChecked());
                adapter.notifyDataSetChanged();
            }
            return false;
        });
        loadTags();
    }

    /**
     * Each holds the rows most recently built for groups 2 and 3. They hold the same objects that
     * are added to childItems, so setting checks through these lists changes what the adapter
     * shows.
     */
    private List<CirclePermissionBean> includeTags = new ArrayList<>();
    private List<CirclePermissionBean> excludeTags = new ArrayList<>();
    /**
     * Set when a friend pick returns before the tag rows exist. onTagsLoaded consumes them and
     * clears them; until then the done handler reads them directly.
     */
    private List<FriendBean> pendingIncludeFriends;
    private List<FriendBean> pendingExcludeFriends;

    private void loadTags() {
        HttpRequest request = EasyHttp.get("friend/v1/tag/list");
        request.cacheKey("friend/v1/tag/list");
        HttpRequest getRequest = (GetRequest) request;
        // With this cache mode the library can return the cached list and then a differing network
        // list, so onSuccess may run twice; onTagsLoaded is written for that.
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) getRequest).execute(new HttpCallback<List<MemberTagBean>>() {
            @Override
            public void onSuccess(final List<MemberTagBean> mList) {
                onTagsLoaded(mList);
            }

            @Override
            public void onError(ApiException e) {
                // On error, groups 2 and 3 stay empty, so friend picks remain parked in the
                // pending fields.
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * Rebuilds groups 2 and 3 from scratch: the contacts row, then one row per tag in mList order.
     * Clearing first means a second delivery replaces the rows instead of appending them. The
     * saved friends and tags are restored only into the group matching the permission type, and
     * only when a tag list is present. On a later delivery the rows' current friends and checks
     * are carried over. Tag matching uses List.contains, so it depends on
     * MemberTagBean equality.
     */
    private void onTagsLoaded(List<MemberTagBean> mList) {
        // Must be read before clearing. The old rows are copied out because clear empties the very
        // lists the adapter uses.
        boolean reloaded = !childItems.get(2).isEmpty();
        List<CirclePermissionBean> oldInclude = new ArrayList<>(childItems.get(2));
        List<CirclePermissionBean> oldExclude = new ArrayList<>(childItems.get(3));
        includeTags.clear();
        excludeTags.clear();
        childItems.get(2).clear();
        childItems.get(3).clear();
        includeTags.add(new CirclePermissionBean("从通讯录选择"));
        excludeTags.add(new CirclePermissionBean("从通讯录选择"));
        for (MemberTagBean tag : mList) {
            includeTags.add(new CirclePermissionBean(tag, false));
            excludeTags.add(new CirclePermissionBean(tag, false));
        }
        childItems.get(2).addAll(includeTags);
        childItems.get(3).addAll(excludeTags);
        // This saved-state pass runs on every delivery. On a reload, restoreRows afterwards
        // overrides it with the on-screen state.
        if (permission.getTagList() != null) {
            if (permission.getType() == 3) {
                childItems.get(2).get(0).setSelectedFriends(permission.getSelectedFriends());
                for (CirclePermissionBean bean : includeTags) {
                    if (bean.getTagBean() != null && permission.getTagList().contains(bean.getTagBean())) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                }
            } else if (permission.getType() == 4) {
                childItems.get(3).get(0).setSelectedFriends(permission.getSelectedFriends());
                for (CirclePermissionBean bean : excludeTags) {
                    if (bean.getTagBean() != null && permission.getTagList().contains(bean.getTagBean())) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                }
            }
        }
        // Carries the user's on-screen edits over the new rows, so a second delivery does not undo
        // them.
        if (reloaded) {
            restoreRows(oldInclude, childItems.get(2));
            restoreRows(oldExclude, childItems.get(3));
        }
        // Applied last, so a pick made before the rows existed beats both the saved and the
        // restored friends. It is nulled so a later delivery does not apply it again.
        if (pendingIncludeFriends != null) {
            childItems.get(2).get(0).setSelectedFriends(pendingIncludeFriends);
            pendingIncludeFriends = null;
        }
        if (pendingExcludeFriends != null) {
            childItems.get(3).get(0).setSelectedFriends(pendingExcludeFriends);
            pendingExcludeFriends = null;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Both lists must start with the contacts row, which holds when both were built by
     * onTagsLoaded. Tag rows are matched by id rather than by equality. Tags missing from the new
     * list are dropped. For example, old rows of contacts, A (checked) and B (unchecked), followed
     * by new rows of contacts, B and C, leave B unchecked and C as the saved-state pass set it.
     */
    private void restoreRows(List<CirclePermissionBean> oldRows, List<CirclePermissionBean> rows) {
        rows.get(0).setSelectedFriends(oldRows.get(0).getSelectedFriends());
        for (CirclePermissionBean old : oldRows) {
            MemberTagBean oldTag = old.getTagBean();
            if (oldTag == null) {
                continue;
            }
            for (CirclePermissionBean bean : rows) {
                if (bean.getTagBean() != null && bean.getTagBean().getId().equals(oldTag.getId())) {
                    bean.setChecked(old.isChecked());
                }
            }
        }
    }

    /**
     * Reads options and childItems directly with no copy, so every change to them needs
     * notifyDataSetChanged.
     */
    private class PermissionAdapter extends BaseExpandableListAdapter {
        private final LayoutInflater inflater;

        private PermissionAdapter() {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childItems.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Rows are always inflated fresh and convertView is ignored, because row 0 and the tag
            // rows use different layouts and reuse could hand back the wrong one.
            if (childPosition == 0) {
                convertView = inflater.inflate(R.layout.item_circle_permission1, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.item_circle_permission, parent, false);
            }
            CirclePermissionBean bean = childItems.get(groupPosition).get(childPosition);
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_content = convertView.findViewById(R.id.tv_content);
            // The contacts row indents both texts by 33dp. The content line is hidden until at
            // least one friend is chosen.
            if (childPosition == 0) {
                ((LinearLayout.LayoutParams) tv_title.getLayoutParams()).setMargins(DensityUtil.dpToPx(mContext, 33.0F), 0, 0, 0);
                ((LinearLayout.LayoutParams) tv_content.getLayoutParams()).setMargins(DensityUtil.dpToPx(mContext, 33.0F), 0, 0, 0);
                tv_title.setText(bean.getTitle());
                List<FriendBean> friendBeans = bean.getSelectedFriends();
                if (friendBeans == null || friendBeans.isEmpty()) {
                    tv_content.setVisibility(View.GONE);
                } else {
                    tv_content.setText(bean.getContent());
                    tv_content.setVisibility(View.VISIBLE);
                }
            } else {
                // The check icon follows the bean's flag. The edit icon shows only for rows that
                // carry a tag.
                ImageView iv_selected = convertView.findViewById(R.id.iv_selected);
                ImageView iv_edit = convertView.findViewById(R.id.iv_edit);
                ((LinearLayout.LayoutParams) iv_selected.getLayoutParams()).setMargins(DensityUtil.dpToPx(mContext, 33.0F), 0, 0, 0);
                if (bean.isChecked()) {
                    iv_selected.setImageResource(R.drawable.ic_select3);
                } else {
                    iv_selected.setImageResource(R.drawable.ic_select0);
                }
                if (bean.getTagBean() != null) {
                    iv_edit.setVisibility(View.VISIBLE);
                } else {
                    iv_edit.setVisibility(View.GONE);
                }
                tv_title.setText(bean.getTitle());
                tv_content.setText(bean.getContent());
                // The result under 101 is handled in onActivityResult, which updates every copy of
                // the edited tag.
                iv_edit.setOnClickListener(v -> {
                    startActivityForResult(FriendTagActivity.buildIntentWithTag(mContext, bean.getTagBean(),
                            false), 101);
                });
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childItems.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return options.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // All groups share one layout, so a recycled view can be reused safely.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_circle_permission, parent, false);
            }
            CirclePermissionBean bean = options.get(groupPosition);
            ImageView iv_selected = convertView.findViewById(R.id.iv_selected);
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_content = convertView.findViewById(R.id.tv_content);
            if (bean.isChecked()) {
                iv_selected.setImageResource(R.drawable.ic_select3);
            } else {
                iv_selected.setImageResource(R.drawable.ic_select0);
            }
            tv_title.setText(bean.getTitle());
            tv_content.setText(bean.getContent());
            return convertView;
        }

        @Override
        public int getGroupCount() {
            return options.size();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

}
