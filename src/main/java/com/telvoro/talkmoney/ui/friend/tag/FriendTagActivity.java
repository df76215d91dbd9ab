/*
 * Creates a new friend tag, or edits or deletes an existing one, and shows its members in a grid.
 * The grid's items list holds friend entries (type 0) followed by an add entry (type 1) and a
 * delete-toggle entry (type 2). onCreate builds the toolbar save button and fills the name field,
 * while initData seeds the grid from one of three launch shapes: a tag id whose members are
 * fetched, a whole MemberTagBean, or preselected friends. Extra friends are picked in
 * SelectFriendsActivity and come back through onActivityResult with request code 100. Updating or
 * deleting an existing tag ends with a result intent whose type extra is 0 or 1, while a newly
 * created tag is announced on EventBus instead.
 */
package com.telvoro.talkmoney.ui.friend.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.FriendTagListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.CreateTagBean;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.JsonRequest;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.CallbackDeleteRequest;
import unnamed.GetRequest;

/**
 * 创建和修改标签
 */

public class FriendTagActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_tag_name)
    EditText etTagName;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.tv_delete_tag)
    TextView tvDeleteTag;
    /**
     * Created in onCreate and placed in the toolbar. afterTextChanged enables it or greys it out,
     * so it must exist before the text watcher first fires.
     */
    private TextView saveButton;//右上角保存按钮

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * adapter.notifyDataSetChanged. The click handlers remove the last two entries as the add and
     * toggle items, so those entries are kept at the end.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    //适配器
    private FriendTagListAdapter adapter;

    /**
     * tagId and tagName come from buildIntentById, tagBean and canDelete from buildIntentWithTag.
     * getTagId and the save button read them to tell editing from creating.
     */
    private String tagId;
    private String tagName;
    /**
     * Defaults to true. Only buildIntentWithTag passes a value, and false hides the delete link
     * whichever branch initData takes.
     */
    private boolean canDelete = true;
    private MemberTagBean tagBean;

    /**
     * Set only through buildIntentWithFriends, to prefill a tag that does not exist yet.
     */
    private List<FriendBean> selectedFriends;

    /**
     * No presenter; requests are made directly and their subscriptions handed to addDisposable.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        // Must run first: it creates the adapter the branches below notify and seeds a lone add
        // entry. That entry remains the whole grid when the given tagBean or friend list is empty.
        setupRecycler();

        tagId = getIntent().getStringExtra("id");
        tagName = getIntent().getStringExtra("tagName");
        tagBean = (MemberTagBean) getIntent().getSerializableExtra("tagBean");
        selectedFriends = (List<FriendBean>) getIntent().getSerializableExtra("selectedFriends");
        canDelete = getIntent().getBooleanExtra("isCanDelete", true);

        // A tag id means editing by id, so members are fetched from the server. A tagBean already
        // carries its members. Otherwise a new tag is being created.
        if (!TextUtils.isEmpty(tagId)) {
            setTitle("编辑标签");
            tvDeleteTag.setVisibility(View.VISIBLE);
            loadMembers();
        } else if (tagBean != null) {
            setTitle("编辑标签");
            tvDeleteTag.setVisibility(View.VISIBLE);
            //我的标签列表进入 初始化联系人
            if (tagBean.getMember_list() != null && !tagBean.getMember_list().isEmpty()) {
                // Replaces the seeded add entry; for example, two members give [friend, friend,
                // add, toggle].
                items.clear();
                for (FriendBean bean : tagBean.getMember_list()) {
                    items.add(new BaseMultiItemEntity(bean, 0));
                }
                items.add(new BaseMultiItemEntity(null, 1));
                items.add(new BaseMultiItemEntity(null, 2));

                adapter.notifyDataSetChanged();
            }
        } else {
            //新增标签
            setTitle("新增标签");
            tvDeleteTag.setVisibility(View.GONE);
            if (selectedFriends != null && !selectedFriends.isEmpty()) {
                items.clear();
                for (FriendBean bean : selectedFriends) {
                    items.add(new BaseMultiItemEntity(bean, 0));
                }
                items.add(new BaseMultiItemEntity(null, 1));
                items.add(new BaseMultiItemEntity(null, 2));

                adapter.notifyDataSetChanged();
            }
        }

        if (!canDelete) {
            tvDeleteTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the picker opened from the add entry. The result is read only when it is
        // RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            List<BaseMultiItemEntity> list = new ArrayList<>();
            if (selectedFriends != null && !selectedFriends.isEmpty()) {
                for (FriendBean bean : selectedFriends) {
                    list.add(new BaseMultiItemEntity(bean, 0));
                }
                // New friends go to the front so the trailing entries stay last; for example, [A,
                // add, toggle] plus B and C becomes [B, C, A, add, toggle].
                items.addAll(0, list);
                // A toggle entry is appended only when the list does not already end with one, for
                // example after delete mode stripped the trailing entries.
                if (items.get(items.size() - 1).getItemType() != 2) {
                    //多加一项删除按钮
                    items.add(new BaseMultiItemEntity(null, 2));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_tag);

        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        saveButton = view.findViewById(R.id.text);
        saveButton.setText("保存");
        saveButton.setOnClickListener(v -> {

            // Continues only when ClickUtils.isFastClick returns true.
            if (!ClickUtils.isFastClick())
                return;

            // With no id and no bean the tag does not exist yet, so it is POSTed. Otherwise the
            // existing tag is PUT.
            if (TextUtils.isEmpty(tagId) && tagBean == null) {
                createTag();
            }else {
                updateTag();
            }
        });
        toolbar.setRightView(view);

        // Registered before the name is set below, so that setText runs afterTextChanged and the
        // save button starts in the state matching the initial name.
        etTagName.addTextChangedListener(this);

        if (!TextUtils.isEmpty(tagId)) {
            etTagName.setText(tagName);
        } else if (tagBean != null) {
            etTagName.setText(tagBean.getName());
        } else {
            etTagName.setText("");
        }

    }

    /**
     * 删除一个标签
     */
    private void deleteTag() {

        showLoadingDialog("");
        // Sends a DELETE with the id from getTagId.
        HttpRequest request = EasyHttp.delete("friend/v1/tag");
        request.addParam("id", "" + getTagId());
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<List<FriendBean>>() {
            @Override
            public void onSuccess(List<FriendBean> result) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("id", getTagId());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * Prefers the id extra, then the bean's id, and otherwise returns an empty string.
     */
    private String getTagId() {
        String id = "";
        if (!TextUtils.isEmpty(tagId)) {
            id = tagId;
        } else if (tagBean != null) {
            id = tagBean.getId();
        }
        return id;
    }

    @OnClick({R.id.tv_delete_tag})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_delete_tag:
                //删除按钮
                RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
                dialog.setTitle("提示");
                dialog.setContent("标签中的联系人不会被删除，是否删除标签？");
                // Closes the dialog before deleteTag shows its own loading dialog.
                dialog.setSureListener(view1 -> {
                    dialog.dismiss();
                    deleteTag();
                });
                dialog.show();
                break;
        }
    }

    private void loadMembers() {
        GetRequest request = EasyHttp.get("friend/v1/tag/member/list");
        request.addParam("id", getTagId());
        // The cache key includes the tag id, so each tag's member list is cached under its own
        // key.
        request.setCacheKey("friend/v1/tag/member/list" + getTagId()).setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.fetch(new HttpCallback<MemberTagBean>() {
            @Override
            public void onSuccess(MemberTagBean result) {
                // Rebuilds the whole list from the response each time onSuccess runs.
                items.clear();
                for (FriendBean friendBean : result.getMember_list()) {
                    items.add(new BaseMultiItemEntity(friendBean, 0));
                }
                items.add(new BaseMultiItemEntity(null, 1));
                // The toggle entry is added only when there are members to remove, so an empty tag
                // shows just the add entry.
                if (!result.getMember_list().isEmpty()) {
                    items.add(new BaseMultiItemEntity(null, 2));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * 编辑我的标签
     */
    private void updateTag() {
        showLoadingDialog("");
        // Members are taken from the type-0 items in grid order.
        List<String> memberIds = new ArrayList<>();
        List<FriendBean> memberList = new ArrayList<>();
        for (BaseMultiItemEntity item : items) {
            if (item.getItemType() == 0) {
                FriendBean friendBean = (FriendBean) item.data;
                // Clears the delete flag so the returned members do not carry delete-mode state.
                friendBean.setDelete(false);
                memberIds.add(friendBean.getFriend_member_id());
                memberList.add(friendBean);
            }
        }
        // The trimmed name is both sent and returned to the caller.
        String name = etTagName.getText().toString().trim();

        // JSON body fields: id, name, and member_id_arr holding each member's friend_member_id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", getTagId());
        map.put("name", name);
        map.put("member_id_arr", memberIds);

        JsonRequest request = EasyHttp.put("friend/v1/tag");
        request.setJsonBody(new Gson().toJson(map));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                // Type 0 carries the new name and members, so MyFriendTagActivity can update its
                // row without reloading.
                intent.putExtra("type", 0);
                intent.putExtra("id", getTagId());
                intent.putExtra("tagName", name);
                intent.putExtra("memberList", (Serializable) memberList);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * Builds the grid, the adapter over items and both click handlers. It runs before any launch
     * data is put into items.
     */
    private void setupRecycler() {
        /**
         * (屏幕宽度-边距*2-item宽度）/item宽度  = item个数，
         * -1 是因为要把添加的图标占位，一行恰好排满
         */
        int footerCount = (DensityUtil.getScreenWidthDp(mContext) - 30) / 55 - 1;

        items.add(new BaseMultiItemEntity(null, 1));

        // The column count is footerCount = (screen width in dp - 30) / 55 - 1. A 360dp screen
        // gives 330 / 55 = 6, minus 1 = 5 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, footerCount);
        adapter = new FriendTagListAdapter(items);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // The handler passed to instanceof__2 acts on the type of the clicked entry.
        adapter.instanceof__2((adapter, view, position) -> {
            int type = items.get(position).getItemType();
            switch (type) {
                case 0:
                    //好友不做处理
                    break;
                case 1:
                    //添加按钮
                    //跳转至 新增好友页面
                    ArrayList<String> selectedFriendIds = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemType() == 0) {
                            selectedFriendIds.add(((FriendBean) items.get(i).data).getFriend_member_id());
                        }
                    }
                    // Current member ids go to SelectFriendsActivity.newSelectIntent with mode 1.
                    // The pick returns to onActivityResult as request 100.
                    startActivityForResult(SelectFriendsActivity.newSelectIntent(mContext, 1, selectedFriendIds, false), 100);
                    break;
                // Toggle entry: flags every member for deletion, then drops the last two entries
                // (the add and toggle items), leaving only members.
                default:
                    //切换删除
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemType() == 0) {
                            ((FriendBean) items.get(i).data).setDelete(true);
                        }
                    }
                    items.remove(items.size()-1);
                    items.remove(items.size()-1);
                    adapter.notifyDataSetChanged();
                    break;
            }
        });

        // The handler passed to implements__2 removes the clicked entry. Once none remain, a
        // single add entry is restored so members can be added again.
        adapter.implements__2((adapter, view, position) -> {
            //点击减号 删除
            items.remove(position);
            if (items.isEmpty()) {
                items.add(new BaseMultiItemEntity(null, 1));
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Leads initData to the fetch-by-id path; canDelete keeps its default of true.
     */
    public static Intent buildIntentById(Context context, String tagId,String tagName) {
        Intent intent = new Intent(context, FriendTagActivity.class);
        intent.putExtra("id", tagId);
        intent.putExtra("tagName", tagName);
        return intent;
    }

    /**
     * Used by MyFriendTagActivity; the bean's own member list fills the grid without a fetch.
     */
    public static Intent buildIntentWithTag(Context context, MemberTagBean tagBean, boolean canDelete) {
        Intent intent = new Intent(context, FriendTagActivity.class);
        intent.putExtra("tagBean", tagBean);
        intent.putExtra("isCanDelete", canDelete);
        return intent;
    }

    /**
     * Opens the screen in creation mode with these friends already in the grid.
     */
    public static Intent buildIntentWithFriends(Context context, List<FriendBean> friends) {
        Intent intent = new Intent(context, FriendTagActivity.class);
        intent.putExtra("selectedFriends", (Serializable) friends);
        return intent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Non-empty text gives a yellow, 4dp-rounded background and enables saving. Empty text gives a
     * grey background and disables saving.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Drawable drawable;
        if (!TextUtils.isEmpty(s.toString())){

            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0f))
                    .setSolidColor(0xFFFFDB06)
                    .setGradientAngle(0)
                    .build();
            saveButton.setEnabled(true);
        }else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4.0f))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            saveButton.setEnabled(false);
        }
        saveButton.setBackground(drawable);
    }

    /**
     * Collects members as updateTag does, but the body has no id and is POSTed.
     */
    private void createTag(){
        showLoadingDialog("");
        List<String> memberIds = new ArrayList<>();
        List<FriendBean> memberList = new ArrayList<>();
        for (BaseMultiItemEntity item : items) {
            if (item.getItemType() == 0) {
                FriendBean friendBean = (FriendBean) item.data;
                friendBean.setDelete(false);
                memberIds.add(friendBean.getFriend_member_id());
                memberList.add(friendBean);
            }
        }
        String name = etTagName.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("member_id_arr", memberIds);

        JsonRequest request = EasyHttp.post("friend/v1/tag");
        request.setJsonBody(new Gson().toJson(map));
        addDisposable(((PostRequest) request).execute(new HttpCallback<CreateTagBean>() {
            @Override
            public void onSuccess(CreateTagBean result) {
                dismissLoadingDialog();
                // The new entry is built locally from the returned friend_tag id and member_id,
                // plus the name and members already on screen.
                MemberTagBean tagBean = new MemberTagBean();
                tagBean.setId(result.getFriend_tag().getId());
                tagBean.setName(name);
                tagBean.setMember_id(result.getFriend_tag().getMember_id());
                tagBean.setMember_list(memberList);

                // Posted instead of a result intent; MyFriendTagActivity receives it in
                // onCreateTagEvent while registered. No setResult is made, so a caller waiting on
                // a result gets RESULT_CANCELED.
                EventBus.getDefault().post(tagBean);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        }));
    }
}
