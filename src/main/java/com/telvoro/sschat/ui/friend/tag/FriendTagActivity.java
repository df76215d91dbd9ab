/*
 * Lets the user create, edit or delete a friend tag, which is a name plus a grid of member
 * friends. The three static factories pick the mode by which extras they set. initData reads those
 * extras back into tagId, tagName, tagBean, selectedFriends and canDelete, and the save button and
 * getTagId then choose between create and update from those fields. memberItems is the one list
 * that the grid adapter, the click handlers and the save methods all read and change: members come
 * first, then an add item, then a delete-mode item when it is shown. A created tag is reported
 * through EventBus, while update and delete return a result intent whose type extra is 0 or 1.
 */
package com.telvoro.sschat.ui.friend.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.FriendTagListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.CreateTagBean;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class FriendTagActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_tag_name)
    EditText etTagName;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_delete_tag)
    TextView tvDeleteTag;
    private String tagId;
    private TextView saveButton;
    private String tagName;
    private List<FriendBean> selectedFriends;
    private FriendTagListAdapter tagMemberAdapter;
    private List<BaseMultiItemEntity> memberItems = new ArrayList<>();
    private MemberTagBean tagBean;
    /**
     * Defaults to true, and only newIntentWithBean can turn it off; initData hides the delete text
     * when it is false.
     */
    private boolean canDelete = true;

    /**
     * Edit mode that fetches the member list from the server by tag id; tagName only prefills the
     * name field.
     */
    public static Intent newIntentWithId(Context context, String tagId, String tagName) {
        Intent intent = new Intent(context, FriendTagActivity.class);
        intent.putExtra("id", tagId);
        intent.putExtra("tagName", tagName);
        return intent;
    }

    /**
     * Edit mode that fills the grid from the bean's own member_list without a request; passing
     * false for canDelete hides the delete control.
     */
    public static Intent newIntentWithBean(Context context, MemberTagBean memberTagBean, boolean canDelete) {
        Intent intent = new Intent(context, FriendTagActivity.class);
        intent.putExtra("tagBean", memberTagBean);
        intent.putExtra("isCanDelete", canDelete);
        return intent;
    }

    /**
     * Create mode with friends already chosen; the list travels as a Serializable extra, so the
     * cast needs a serializable list such as an ArrayList.
     */
    public static Intent newIntentWithFriends(Context context, List<FriendBean> friends) {
        Intent intent = new Intent(context, FriendTagActivity.class);
        intent.putExtra("selectedFriends", (Serializable) friends);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_tag);
        View rightView = View.inflate(mContext, R.layout.layout_text, null);
        saveButton = rightView.findViewById(R.id.text);

        saveButton.setText("保存");
        // ClickUtils.isFastClick() throttles repeated taps so one tap does not send two requests.
        saveButton.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) return;
            // With no id from either extra the screen is creating a new tag and POSTs it;
            // otherwise it sends a PUT using getTagId().
            if (TextUtils.isEmpty(tagId) && tagBean == null) createTag();
            else updateTag();
        });
        toolbar.setRightView(rightView);
        // Registered before the setText calls below so that afterTextChanged runs and sets the
        // save button's first enabled state and colour.
        etTagName.addTextChangedListener(this);

        // tagId wins over tagBean here, in the same order as getTagId and initData.
        if (!TextUtils.isEmpty(tagId)) {
            etTagName.setText(tagName);
        } else {
            if (tagBean != null) etTagName.setText(tagBean.getName());
            else etTagName.setText("");
        }
    }

    private void createTag() {
        showLoadingDialog("");
        List<String> memberIds = new ArrayList<>();
        List<FriendBean> memberFriends = new ArrayList<>();
        // Only type 0 items are members; the add and delete-mode items carry null data and are
        // skipped. Clearing the delete flag means the members passed on no longer carry delete
        // mode.
        for (BaseMultiItemEntity item : memberItems) {
            if (item.getItemType() == 0) {
                FriendBean friend = (FriendBean) item.data;
                friend.setDelete(false);
                memberIds.add(friend.getFriend_member_id());
                memberFriends.add(friend);
            }
        }

        // This local shadows the tagName field, and the trimmed text is what both the request and
        // the success callback use.
        String tagName = etTagName.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        // The body is JSON such as {"name":"Family","member_id_arr":["a1","b2"]}, and an empty
        // array is sent when no members were added.
        params.put("name", tagName);
        params.put("member_id_arr", memberIds);

        addDisposable(EasyHttp.post("friend/v1/tag")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<CreateTagBean>() {
                    @Override
                    public void onSuccess(CreateTagBean createTagBean) {
                        dismissLoadingDialog();
                        // Builds the new tag locally from the returned id and owner plus the
                        // members that were sent. It is broadcast instead of set as a result, so
                        // any screen that needs it must subscribe to MemberTagBean events.
                        MemberTagBean tg = new MemberTagBean();
                        tg.setId(createTagBean.getFriend_tag().getId());
                        tg.setName(tagName);
                        tg.setMember_id(createTagBean.getFriend_tag().getMember_id());
                        tg.setMember_list(memberFriends);

                        EventBus.getDefault().post(tg);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    private void updateTag() {
        showLoadingDialog("");
        List<String> memberIds = new ArrayList<>();
        List<FriendBean> memberFriends = new ArrayList<>();
        for (BaseMultiItemEntity item : memberItems) {
            if (item.getItemType() == 0) {
                FriendBean friend = (FriendBean) item.data;
                friend.setDelete(false);
                memberIds.add(friend.getFriend_member_id());
                memberFriends.add(friend);
            }
        }

        String tagName = etTagName.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        // Same body as createTag plus the id, sent as a PUT to the same path.
        params.put("id", getTagId());
        params.put("name", tagName);
        params.put("member_id_arr", memberIds);

        addDisposable(EasyHttp.put("friend/v1/tag")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        Intent intent = new Intent();
                        // Type 0 tells the caller the tag was updated, and the id, new name and
                        // member list let it refresh its copy without reloading.
                        intent.putExtra("type", 0);
                        intent.putExtra("id", getTagId());
                        intent.putExtra("tagName", tagName);
                        intent.putExtra("memberList", (Serializable) memberFriends);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    private void deleteTag() {
        showLoadingDialog("");
        // The id goes as a request parameter rather than in a JSON body, and the returned list is
        // not used.
        addDisposable(EasyHttp.delete("friend/v1/tag")
                .params("id", getTagId() + "")
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> list) {
                        dismissLoadingDialog();
                        Intent intent = new Intent();
                        // Type 1 marks a deletion, so only the id is returned.
                        intent.putExtra("type", 1);
                        intent.putExtra("id", getTagId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {
        // Runs first so that the adapter exists and memberItems holds the add item before any
        // branch below refills it.
        initRecyclerView();
        tagId = getIntent().getStringExtra("id");
        tagName = getIntent().getStringExtra("tagName");
        tagBean = (MemberTagBean) getIntent().getSerializableExtra("tagBean");
        selectedFriends = (List<FriendBean>) getIntent().getSerializableExtra("selectedFriends");
        canDelete = getIntent().getBooleanExtra("isCanDelete", true);
        // There are three modes: a tag id (edit, members fetched), a tag bean (edit, local
        // members) or neither (create, with optional preselected friends).
        if (!TextUtils.isEmpty(tagId)) {
            setTitle("编辑标签");
            tvDeleteTag.setVisibility(View.VISIBLE);
            loadTagMembers();
        } else {
            if (tagBean != null) {
                setTitle("编辑标签");
                tvDeleteTag.setVisibility(View.VISIBLE);
                // For example, a bean with three members gives [m, m, m, add, delete], while an
                // empty or null member_list leaves only the add item from initRecyclerView.
                if (tagBean.getMember_list() != null && !tagBean.getMember_list().isEmpty()) {
                    memberItems.clear();
                    for (FriendBean friend : tagBean.getMember_list()) {
                        memberItems.add(new BaseMultiItemEntity(friend, 0));
                    }
                    memberItems.add(new BaseMultiItemEntity(null, 1));
                    memberItems.add(new BaseMultiItemEntity(null, 2));
                    tagMemberAdapter.notifyDataSetChanged();
                }
            } else {
                setTitle("新增标签");
                tvDeleteTag.setVisibility(View.GONE);
                if (selectedFriends != null && !selectedFriends.isEmpty()) {
                    memberItems.clear();
                    for (FriendBean friend : selectedFriends) {
                        memberItems.add(new BaseMultiItemEntity(friend, 0));
                    }
                    memberItems.add(new BaseMultiItemEntity(null, 1));
                    memberItems.add(new BaseMultiItemEntity(null, 2));
                    tagMemberAdapter.notifyDataSetChanged();
                }
            }
        }

        // Applied last so that it overrides the VISIBLE set by either edit branch.
        if(!canDelete){
            tvDeleteTag.setVisibility(View.GONE);
        }
    }

    private void loadTagMembers() {
        // With CACHEANDREMOTEDISTINCT the callback can run once for the cached copy and again for
        // a different remote copy. Clearing memberItems first keeps the second run from
        // duplicating members, and putting the id in the cache key keeps each tag's entry
        // separate.
        addDisposable(EasyHttp.get("friend/v1/tag/member/list")
                .params("id", getTagId())
                .cacheKey("friend/v1/tag/member/list" + getTagId())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<MemberTagBean>() {
                    @Override
                    public void onSuccess(MemberTagBean memberTagBean) {
                        memberItems.clear();
                        for (FriendBean friend : memberTagBean.getMember_list()) {
                            memberItems.add(new BaseMultiItemEntity(friend, 0));
                        }
                        memberItems.add(new BaseMultiItemEntity(null, 1));
                        // The delete-mode item is added only when there are members to remove,
                        // while the add item is always present.
                        if (!memberTagBean.getMember_list().isEmpty()) {
                            memberItems.add(new BaseMultiItemEntity(null, 2));
                        }
                        tagMemberAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Falls back to the bean's id and then to an empty string; updateTag and deleteTag both send
     * this value.
     */
    private String getTagId() {
        String id = "";
        if (!TextUtils.isEmpty(tagId)) id = tagId;
        else if (tagBean != null) id = tagBean.getId();
        return id;
    }

    private void initRecyclerView() {
        // Column count: usable width divided by the item width (in dp), minus one
        int itemWidth = 55;
        int parentWidth = (int) DensityUtil.pxToDp(mContext, DensityUtil.getScreenWidth(mContext)) - 30;
        // For example, a screen 360 dp wide gives 330 / 55 = 6, and minus one gives 5 columns.
        int perLineCount = parentWidth / itemWidth - 1;

        // Item types: 0 = member, 1 = add button, 2 = delete-mode button
        memberItems.add(new BaseMultiItemEntity(null, 1));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, perLineCount);
        tagMemberAdapter = new FriendTagListAdapter(memberItems);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tagMemberAdapter);

        tagMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item type picks the action, and tapping a member does nothing.
            switch (memberItems.get(position).itemType) {
                case 0:
                    break;

                case 1:
                    // The ids of the current members go to the selection screen, whose answer
                    // comes back through onActivityResult with request code 100.
                    ArrayList<String> ids = new ArrayList<>();
                    for (int i = 0; i < memberItems.size(); i++) {
                        if (memberItems.get(i).getItemType() == 0) {
                            ids.add(((FriendBean) memberItems.get(i).data).getFriend_member_id());
                        }
                    }
                    startActivityForResult(SelectFriendsActivity.createIntentWithIds(mContext, 1, ids, false), 100);
                    break;

                default:
                    // Delete mode sets every member's delete flag so the adapter can show its
                    // remove control, then drops the last two items. That step relies on the list
                    // ending with the add item followed by the delete-mode item, which holds
                    // because the delete-mode item is only ever appended after the add item.
                    for (int i = 0; i < memberItems.size(); i++) {
                        if (memberItems.get(i).getItemType() == 0) {
                            FriendBean friend = (FriendBean) memberItems.get(i).data;
                            friend.setDelete(true);
                        }
                    }
                    memberItems.remove(memberItems.size() - 1);
                    memberItems.remove(memberItems.size() - 1);
                    tagMemberAdapter.notifyDataSetChanged();
                    break;
            }
        });

        tagMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the index of the member whose child control was tapped. When the list
            // empties, the add item comes back so members can be picked again; while members
            // remain, the list stays without the add and delete-mode items.
            memberItems.remove(position);
            if (memberItems.isEmpty())
                memberItems.add(new BaseMultiItemEntity(null, 1));
            tagMemberAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer from request 100 is expected to carry an intent with the
        // selectedFriends extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            List<BaseMultiItemEntity> newItems = new ArrayList<>();
            if (selectedFriends != null && !selectedFriends.isEmpty()) {
                for (FriendBean friend : selectedFriends) {
                    newItems.add(new BaseMultiItemEntity(friend, 0));
                }

                // New members are prepended so the add item stays after them, and the delete-mode
                // item is appended only if it is missing. For example, [add] plus two picks
                // becomes [f1, f2, add, delete].
                memberItems.addAll(0, newItems);
                if (memberItems.get(memberItems.size() - 1).itemType != 2)
                    memberItems.add(new BaseMultiItemEntity(null, 2));
                tagMemberAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_delete_tag})
    @SingleClick
    public void onViewClicked(View v) {
        // Asks for confirmation first; the dialog text says the tag's contacts are not deleted,
        // and only the sure button calls deleteTag.
        if (R.id.tv_delete_tag == v.getId()) {
            RxDialogSureCancel cancel = new RxDialogSureCancel(mContext);
            cancel.setTitle("提示");
            cancel.setContent("标签中的联系人不会被删除，是否删除标签？");
            cancel.setSureListener(v1 -> {
                cancel.dismiss();
                deleteTag();
            });
            cancel.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Drawable drawable;
        // The check uses the untrimmed text, while the save methods send the trimmed name.
        // Non-empty text gives a yellow background and enables saving, and empty text gives grey
        // and disables it.
        if (!TextUtils.isEmpty(s.toString())) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xffffdb06)
                    .setGradientAngle(0)
                    .build();
            saveButton.setEnabled(true);

        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xffd3d3d3)
                    .build();
            saveButton.setEnabled(false);
        }
        saveButton.setBackground(drawable);
    }
}
