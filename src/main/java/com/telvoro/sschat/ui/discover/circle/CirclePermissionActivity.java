/*
 * Lets the user choose who can see a circle post: public, private, visible only to chosen friends,
 * or hidden from chosen friends. The four choices are groups of an expandable list. The last two
 * groups have child rows, a contacts-picker row followed by one checkable row per friend tag,
 * which populateItems builds once the tag list request returns. initData reads the incoming
 * CirclePermissionBean, marks its type, sets up the list and starts the request, and friend-picker
 * and tag-editor results come back through onActivityResult. The done button set up in onCreate
 * writes type, tags and friends into the bean and returns it with RESULT_OK.
 */
package com.telvoro.sschat.ui.discover.circle;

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
import com.telvoro.sschat.entity.circle.CirclePermissionBean;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.telvoro.sschat.ui.friend.tag.FriendTagActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ToastUtils;

public class CirclePermissionActivity extends BaseActivity {
    private PermissionAdapter adapter;
    @BindView(com.telvoro.sschat.R.id.listView)
    ExpandableListView listView;
    private CirclePermissionBean permissionBean;
    /**
     * The four top-level options at indexes 0 to 3; the index plus one is the type stored in
     * permissionBean.
     */
    private List<CirclePermissionBean> permissionOptions = new ArrayList();
    /**
     * One child list per group, parallel to permissionOptions. Groups 0 and 1 stay empty, while 2
     * and 3 hold the same bean objects as partialVisibleItems and hideFromItems, so checking a row
     * through either list changes both.
     */
    private List<List<CirclePermissionBean>> childLists = new ArrayList();
    /**
     * Rows of group 2 and group 3. Each group gets its own beans, so checking a tag in one group
     * leaves the same tag in the other group unchanged.
     */
    private List<CirclePermissionBean> partialVisibleItems = new ArrayList();
    private List<CirclePermissionBean> hideFromItems = new ArrayList();
    /** Friends picked before the rows of group 2 or 3 exist; populateItems puts them on row 0. */
    private List<FriendBean> pendingPartialFriends, pendingHideFriends;

    /**
     * The adapter reads straight from the activity's permissionOptions and childLists, so every
     * change to those lists must be followed by notifyDataSetChanged.
     */
    private class PermissionAdapter extends BaseExpandableListAdapter {
        private final LayoutInflater inflater;

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        PermissionAdapter() {
            this.inflater = LayoutInflater.from(CirclePermissionActivity.this.mContext);
        }

        @Override
        public int getGroupCount() {
            return CirclePermissionActivity.this.permissionOptions.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // This relies on childLists having an entry for every group; initData adds four before
            // it attaches the adapter.
            return ((List) CirclePermissionActivity.this.childLists.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return CirclePermissionActivity.this.permissionOptions.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return ((List) CirclePermissionActivity.this.childLists.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            // Group rows reuse the recycled view because every group uses the same layout.
            if (view == null) {
                view = this.inflater.inflate(com.telvoro.sschat.R.layout.item_circle_permission, viewGroup, false);
            }
            CirclePermissionBean circlePermissionBean = (CirclePermissionBean) CirclePermissionActivity.this.permissionOptions.get(groupPosition);
            ImageView imageView = (ImageView) view.findViewById(com.telvoro.sschat.R.id.iv_selected);
            TextView titleView = (TextView) view.findViewById(com.telvoro.sschat.R.id.tv_title);
            TextView contentView = (TextView) view.findViewById(com.telvoro.sschat.R.id.tv_content);
            if (circlePermissionBean.isChecked()) {
                imageView.setImageResource(com.telvoro.sschat.R.drawable.ic_select3);
            } else {
                imageView.setImageResource(com.telvoro.sschat.R.drawable.ic_select0);
            }
            titleView.setText(circlePermissionBean.getTitle());
            contentView.setText(circlePermissionBean.getContent());
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            // The first child of each group is the "pick from contacts" entry with its own layout
            if (childPosition == 0) {
                view = this.inflater.inflate(com.telvoro.sschat.R.layout.item_circle_permission1, viewGroup, false);
            } else {
                view = this.inflater.inflate(com.telvoro.sschat.R.layout.item_circle_permission, viewGroup, false);
            }
            final CirclePermissionBean circlePermissionBean = (CirclePermissionBean) ((List) CirclePermissionActivity.this.childLists.get(groupPosition)).get(childPosition);
            TextView titleView = (TextView) view.findViewById(com.telvoro.sschat.R.id.tv_title);
            TextView contentView = (TextView) view.findViewById(com.telvoro.sschat.R.id.tv_content);
            if (childPosition == 0) {
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                // The dp_33 left margin shifts the text so child rows look nested under their
                // group.
                titleParams.setMargins((int) CirclePermissionActivity.this.getResources().getDimension(com.telvoro.sschat.R.dimen.dp_33), 0, 0, 0);
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                contentParams.setMargins((int) CirclePermissionActivity.this.getResources().getDimension(com.telvoro.sschat.R.dimen.dp_33), 0, 0, 0);
                titleView.setText(circlePermissionBean.getTitle());
                List<FriendBean> selectedFriends = circlePermissionBean.getSelectedFriends();
                // With no friends picked, the picker row shows only its title; once friends are
                // picked, it also shows the bean's content text.
                if (selectedFriends == null || selectedFriends.isEmpty()) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setText(circlePermissionBean.getContent());
                    contentView.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView selectedView = (ImageView) view.findViewById(com.telvoro.sschat.R.id.iv_selected);
                ImageView editView = (ImageView) view.findViewById(com.telvoro.sschat.R.id.iv_edit);
                LinearLayout.LayoutParams selectedParams = (LinearLayout.LayoutParams) selectedView.getLayoutParams();
                selectedParams.setMargins((int) CirclePermissionActivity.this.getResources().getDimension(com.telvoro.sschat.R.dimen.dp_33), 0, 0, 0);
                if (circlePermissionBean.isChecked()) {
                    selectedView.setImageResource(com.telvoro.sschat.R.drawable.ic_select3);
                } else {
                    selectedView.setImageResource(com.telvoro.sschat.R.drawable.ic_select0);
                }
                // Only rows built from a tag have a tag bean, so only those rows show the edit
                // icon.
                if (circlePermissionBean.getTagBean() != null) {
                    editView.setVisibility(View.VISIBLE);
                } else {
                    editView.setVisibility(View.GONE);
                }
                titleView.setText(circlePermissionBean.getTitle());
                contentView.setText(circlePermissionBean.getContent());
                // Opens the tag editor for this row's tag with request code 101; onActivityResult
                // then updates the matching tags in place.
                editView.setOnClickListener(clickedView -> {
                    CirclePermissionActivity activity = CirclePermissionActivity.this;
                    activity.startActivityForResult(FriendTagActivity.newIntentWithBean(activity.mContext, circlePermissionBean.getTagBean(), false), 101);
                });
            }
            return view;
        }
    }

    /**
     * Fetches the user's friend tags and passes them to populateItems. On failure only a toast is
     * shown, and groups 2 and 3 keep no child rows, so their picker row does not appear until a
     * tag list arrives.
     */
    private void loadTagList() {
        HttpRequest request = EasyHttp.get("friend/v1/tag/list");
        request.cacheKey("friend/v1/tag/list");
        GetRequest getRequest = (GetRequest) request;
        // With this cache mode the library may deliver the cached list first and then a differing
        // network list, so onSuccess, and with it populateItems, can run twice; populateItems
        // therefore keeps earlier selections.
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<List<MemberTagBean>>() {
            @Override
            public void onSuccess(List<MemberTagBean> list) {
                CirclePermissionActivity.this.populateItems(list);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(e.getMessage());
            }
        }));
    }

    /**
     * Copies choices from a previous build of one group onto a new build: row 0 takes over the
     * picked friends, and each tag row takes the checked state of the old row with the same tag
     * id. Both lists need a row 0, which populateItems always adds. Example: old [picker, A
     * checked, B] and new [picker, B, A, C] give A checked and B and C unchecked, and a tag
     * missing from the new list simply drops out.
     */
    private void carrySelections(List<CirclePermissionBean> oldItems, List<CirclePermissionBean> newItems) {
        newItems.get(0).setSelectedFriends(oldItems.get(0).getSelectedFriends());
        for (CirclePermissionBean newItem : newItems) {
            for (CirclePermissionBean oldItem : oldItems) {
                if (newItem.getTagBean() != null && oldItem.getTagBean() != null && newItem.getTagBean().getId().equals(oldItem.getTagBean().getId())) {
                    newItem.setChecked(oldItem.isChecked());
                }
            }
        }
    }

    /**
     * Rebuilds the child rows of groups 2 and 3 from list: each group gets a picker row and then
     * one unchecked row per tag, so tags A and B give three rows in each group. The old rows are
     * copied first because the lists are cleared in place, and the adapter and childLists keep
     * pointing at the same list objects.
     */
    private void populateItems(List<MemberTagBean> list) {
        List<CirclePermissionBean> oldPartialItems = new ArrayList<>(this.partialVisibleItems);
        List<CirclePermissionBean> oldHideItems = new ArrayList<>(this.hideFromItems);
        this.partialVisibleItems.clear();
        this.hideFromItems.clear();
        this.childLists.get(2).clear();
        this.childLists.get(3).clear();
        // Row 0 is the picker entry, and getChildView and the child click handler both treat
        // position 0 this way.
        this.partialVisibleItems.add(new CirclePermissionBean("从通讯录选择"));
        this.hideFromItems.add(new CirclePermissionBean("从通讯录选择"));
        for (MemberTagBean memberTagBean : list) {
            this.partialVisibleItems.add(new CirclePermissionBean(memberTagBean, false));
            this.hideFromItems.add(new CirclePermissionBean(memberTagBean, false));
        }
        this.childLists.get(2).addAll(this.partialVisibleItems);
        this.childLists.get(3).addAll(this.hideFromItems);
        // On a later call the rows keep the choices already made on this screen. On the first call,
        // earlier choices are restored only for the group that matches the incoming type, and only
        // when a tag list was passed in.
        if (!oldPartialItems.isEmpty()) {
            carrySelections(oldPartialItems, this.partialVisibleItems);
            carrySelections(oldHideItems, this.hideFromItems);
        } else if (this.permissionBean.getTagList() != null) {
            // Type 3 restores into group 2 and type 4 into group 3, since the group index is the
            // type minus one. A row is checked when the incoming tag list contains its tag, which
            // List.contains decides through MemberTagBean's equals.
            if (this.permissionBean.getType() == 3) {
                this.childLists.get(2).get(0).setSelectedFriends(this.permissionBean.getSelectedFriends());
                for (CirclePermissionBean circlePermissionBean : this.partialVisibleItems) {
                    if (circlePermissionBean.getTagBean() != null && this.permissionBean.getTagList().contains(circlePermissionBean.getTagBean())) {
                        circlePermissionBean.setChecked(true);
                    } else {
                        circlePermissionBean.setChecked(false);
                    }
                }
            } else if (this.permissionBean.getType() == 4) {
                this.childLists.get(3).get(0).setSelectedFriends(this.permissionBean.getSelectedFriends());
                for (CirclePermissionBean hideFromItem : this.hideFromItems) {
                    if (hideFromItem.getTagBean() != null && this.permissionBean.getTagList().contains(hideFromItem.getTagBean())) {
                        hideFromItem.setChecked(true);
                    } else {
                        hideFromItem.setChecked(false);
                    }
                }
            }
        }
        // Friends picked before any tag list arrived are applied last, so they win over anything
        // restored above. They are then cleared so a second populateItems does not apply them
        // again.
        if (this.pendingPartialFriends != null) {
            this.childLists.get(2).get(0).setSelectedFriends(this.pendingPartialFriends);
            this.pendingPartialFriends = null;
        }
        if (this.pendingHideFriends != null) {
            this.childLists.get(3).get(0).setSelectedFriends(this.pendingHideFriends);
            this.pendingHideFriends = null;
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The bean travels as a Serializable extra under "permission". initData reads it without a
     * null check, so callers must supply one.
     */
    public static Intent createIntent(Context context, CirclePermissionBean circlePermissionBean) {
        Intent intent = new Intent(context, CirclePermissionActivity.class);
        intent.putExtra("permission", circlePermissionBean);
        return intent;
    }

    @Override
    protected void initData() {
        this.permissionBean = (CirclePermissionBean) getIntent().getSerializableExtra("permission");
        this.permissionOptions.add(new CirclePermissionBean("公开", "所有人可见"));
        this.permissionOptions.add(new CirclePermissionBean("私密", "仅自己可见"));
        this.permissionOptions.add(new CirclePermissionBean("部分可见", "选中的朋友可见"));
        this.permissionOptions.add(new CirclePermissionBean("不给谁看", "选中的朋友不可见"));
        // Checks the option at index type minus one, so type 3 checks the third option. A type
        // outside 1 to 4 leaves all four unchecked.
        for (int i = 0; i < this.permissionOptions.size(); i++) {
            if (this.permissionBean.getType() - 1 == i) {
                this.permissionOptions.get(i).setChecked(true);
            } else {
                this.permissionOptions.get(i).setChecked(false);
            }
        }
        // Four empty child lists must exist before the adapter is attached, because
        // getChildrenCount indexes childLists by group; populateItems later fills entries 2 and 3.
        this.childLists.add(new ArrayList());
        this.childLists.add(new ArrayList());
        this.childLists.add(new ArrayList());
        this.childLists.add(new ArrayList());
        this.adapter = new PermissionAdapter();
        this.listView.setGroupIndicator(null);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnGroupClickListener((parent, view, groupPosition, id) -> {
            // Clicking the option that is already chosen returns false, so the list's default
            // handling expands or collapses that group.
            if (this.permissionOptions.get(groupPosition).isChecked()) {
                return false;
            }
            // Otherwise the click selects this option alone, like a radio button, and opens only a
            // group that has children. Returning true keeps the default toggle from undoing the
            // expand or collapse just done.
            for (int optionIndex = 0; optionIndex < this.permissionOptions.size(); optionIndex++) {
                if (optionIndex == groupPosition) {
                    this.permissionOptions.get(optionIndex).setChecked(true);
                } else {
                    this.permissionOptions.get(optionIndex).setChecked(false);
                }
            }
            if (groupPosition == 2) {
                this.listView.expandGroup(2);
                this.listView.collapseGroup(3);
            } else if (groupPosition == 3) {
                this.listView.collapseGroup(2);
                this.listView.expandGroup(3);
            } else {
                this.listView.collapseGroup(2);
                this.listView.collapseGroup(3);
            }
            this.adapter.notifyDataSetChanged();
            return true;
        });
        this.listView.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            CirclePermissionBean circlePermissionBean = this.childLists.get(groupPosition).get(childPosition);
            // Row 0 opens the friend picker preloaded with the member ids already chosen for this
            // group. Code 99 is used for group 2 and 100 for any other group, which can only be
            // group 3 because groups 0 and 1 have no children.
            if (childPosition == 0) {
                List<FriendBean> selectedFriends = circlePermissionBean.getSelectedFriends();
                ArrayList<String> memberIds = new ArrayList<>();
                if (selectedFriends != null) {
                    for (FriendBean friendBean : selectedFriends) {
                        memberIds.add(friendBean.getFriend_member_id());
                    }
                }
                Intent selectIntent = SelectFriendsActivity.createIntentWithIds(this.mContext, 1, memberIds, true);
                if (groupPosition == 2) {
                    startActivityForResult(selectIntent, 99);
                } else {
                    startActivityForResult(selectIntent, 100);
                }
            } else {
                // Any other row toggles its tag's check, so several tags in one group can be
                // checked at once.
                circlePermissionBean.setChecked(!circlePermissionBean.isChecked());
                this.adapter.notifyDataSetChanged();
            }
            return false;
        });
        loadTagList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK counts, so a cancelled picker keeps the previous selection. Code 99 stores the
        // picked friends on row 0 of group 2, and code 100 on row 0 of group 3.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            List selectedFriends = (List) intent.getSerializableExtra("selectedFriends");
            // Until the tag list has loaded the group has no row 0, so the selection waits in the
            // pending field for populateItems or the done button to pick it up.
            if (this.childLists.get(2).isEmpty()) {
                this.pendingPartialFriends = selectedFriends;
            } else {
                this.childLists.get(2).get(0).setSelectedFriends(selectedFriends);
            }
            this.adapter.notifyDataSetChanged();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            List selectedFriends = (List) intent.getSerializableExtra("selectedFriends");
            if (this.childLists.get(3).isEmpty()) {
                this.pendingHideFriends = selectedFriends;
            } else {
                this.childLists.get(3).get(0).setSelectedFriends(selectedFriends);
            }
            this.adapter.notifyDataSetChanged();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // For the tag editor's result only type 0 is acted on. Every row in every group whose
            // tag id matches gets the new name and member list.
            int intExtra = intent.getIntExtra("type", 0);
            String tagId = intent.getStringExtra("id");
            String tagName = intent.getStringExtra("tagName");
            List<FriendBean> memberList = (List) intent.getSerializableExtra("memberList");
            if (intExtra == 0) {
                for (int groupIndex = 0; groupIndex < this.permissionOptions.size(); groupIndex++) {
                    List<CirclePermissionBean> children = this.childLists.get(groupIndex);
                    for (int childIndex = 0; childIndex < children.size(); childIndex++) {
                        MemberTagBean tagBean = children.get(childIndex).getTagBean();
                        if (tagBean != null && tagBean.getId().equals(tagId)) {
                            tagBean.setName(tagName);
                            tagBean.setMember_list(memberList);
                        }
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_circle_permission);
        setTitle("谁可以看");
        // The inflated text view is put into the title bar's right slot as the button that ends
        // the screen.
        View rightView = LinearLayout.inflate(this.mContext, com.telvoro.sschat.R.layout.layout_text, null);
        TextView textView = (TextView) rightView.findViewById(butterknife.R.id.text);
        textView.setText("完成");
        textView.setOnClickListener(clickedView -> {
            // Stores the position of the first checked option plus one as the type. If no option
            // is checked, the type passed in is kept.
            int i = 0;
            while (true) {
                if (i >= this.permissionOptions.size()) {
                    break;
                } else if (this.permissionOptions.get(i).isChecked()) {
                    this.permissionBean.setType(i + 1);
                    break;
                } else {
                    i++;
                }
            }
            // For the two options that have children, checked tag rows are gathered from the group
            // at type minus one; for example, type 4 reads group 3.
            if (this.permissionBean.getType() == 3 || this.permissionBean.getType() == 4) {
                int type = this.permissionBean.getType() - 1;
                List<MemberTagBean> tagList = new ArrayList<>();
                for (int childIndex = 0; childIndex < this.childLists.get(this.permissionBean.getType() - 1).size(); childIndex++) {
                    CirclePermissionBean circlePermissionBean = this.childLists.get(type).get(childIndex);
                    if (circlePermissionBean.isChecked() && circlePermissionBean.getTagBean() != null) {
                        tagList.add(circlePermissionBean.getTagBean());
                    }
                }
                // If that group's rows are not built yet, the friends come from its pending field;
                // otherwise they come from row 0.
                this.permissionBean.setSelectedFriends(this.childLists.get(type).isEmpty()
                        ? (type == 2 ? this.pendingPartialFriends : this.pendingHideFriends)
                        : this.childLists.get(type).get(0).getSelectedFriends());
                this.permissionBean.setTagList(tagList);
                // A partial or hidden setting needs at least one friend or one tag; otherwise a
                // warning toast appears and the screen stays open.
                if ((this.permissionBean.getSelectedFriends() == null || this.permissionBean.getSelectedFriends().isEmpty()) && this.permissionBean.getTagList().isEmpty()) {
                    ToastUtils.showWarning("请选择一个标签");
                    return;
                }
            }
            // The updated bean goes back under the same "permission" key that createIntent uses.
            Intent intent = new Intent();
            intent.putExtra("permission", this.permissionBean);
            setResult(RESULT_OK, intent);
            finish();
        });
        this.toolbar.setRightView(rightView);
    }
}
