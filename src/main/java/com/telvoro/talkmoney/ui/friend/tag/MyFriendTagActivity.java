/*
 * Lists the user's friend tags with their member counts and lets the user add, edit and delete
 * them. loadData fetches the list, and tapping a row opens FriendTagActivity with request code
 * 100. onActivityResult applies a type 0 result (new name and members) or a type 1 result
 * (deleted) to dataList in place. A row's own delete button calls the server directly. Tags
 * created in FriendTagActivity arrive through onCreateTagEvent and are put first.
 */
package com.telvoro.talkmoney.ui.friend.tag;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.ListActivity;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.HttpRequest;
import unnamed.CallbackDeleteRequest;

public class MyFriendTagActivity extends ListActivity<MemberTagBean> {
    @Override
    protected void init() {
        setTitle("我的标签");

        View view = LinearLayout.inflate(mContext, R.layout.layout_text,null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText("新增");
        // Opens SelectFriendsActivity with mode 3, no preselected ids and the last flag set to
        // true. No result is requested here.
        textView.setOnClickListener(v -> {
            //在联系人中多选  新增标签
            ArrayList<String> selectedIds = new ArrayList<>();
            startActivity(SelectFriendsActivity.newSelectIntent(mContext,3,selectedIds,true));
        });
        toolbar.setRightView(view);

        recyclerView.setBackgroundColor(Color.WHITE);

        initList();
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击列表  跳转至编辑页
                Intent intent = FriendTagActivity.buildIntentWithTag(mContext,dataList.get(position),true);
                // Passes canDelete as true, so the editor always offers deletion.
                startActivityForResult(intent,100);
            }
        });
        // Needed for onCreateTagEvent to receive tags posted by FriendTagActivity.createTag.
        registerEventBus();
    }

    @Override
    protected int getHeaderCount() {
        return 0;
    }

    /**
     * A row showing a tag's name and size, with its own delete button.
     */
    private class TagViewHolder extends BaseViewHolder<MemberTagBean>{

        private LinearLayout deleteLayout;

        public TagViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            deleteLayout = (LinearLayout) else__2(R.id.ll_delete_mine_tag);

        }

        @Override
        public void this__2(MemberTagBean data) {
            super.this__2(data);
            // Shows the name followed by the member count in brackets; for example, a tag with 3
            // members reads Name(3).
            class__2(R.id.tv_tag_name_and_size,data.getName() + "(" + data.getMember_list().size() + ")");
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                    confirmDialog.setTitle("提示");
                    confirmDialog.setContent("标签中的联系人不会被删除，是否删除标签？");
                    confirmDialog.setSureListener(view1 -> {
                        confirmDialog.dismiss();
                        // The position is read when the user confirms, not when the row was bound,
                        // so earlier removals are taken into account.
                        deleteTagAt(getAdapterPosition());
                    });
                    confirmDialog.show();
                }
            });
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(parent, R.layout.item_friend_tag_list);
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("friend/v1/tag/list").fetch(new HttpCallback<List<MemberTagBean>>() {
            @Override
            public void onSuccess(List<MemberTagBean> result) {
                showListData(result, "暂无我的标签");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK){
            // A missing type reads as 0.
            int type = data.getIntExtra("type",0);
            String id = data.getStringExtra("id");
            String tagName = data.getStringExtra("tagName");
            List<FriendBean> members = (List<FriendBean>) data.getSerializableExtra("memberList");
            if (type == 0){
                //编辑标签
                for (int i = 0; i < dataList.size(); i++) {
                    MemberTagBean bean = dataList.get(i);
                    // Matched by id. The first matching bean is edited in place, then the whole
                    // list is refreshed.
                    if (id.equals(bean.getId())){
                        bean.setName(tagName);
                        bean.setMember_list(members);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

            } else if (type == 1) {
                //删除标签
                for (int i = 0; i < dataList.size(); i++) {
                    // Only the first tag with that id is removed, by passing its index to
                    // adapter.continue__2.
                    if (id.equals(dataList.get(i).getId())){
                        adapter.continue__2(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sends a DELETE for the tag at position. On success, the same captured position is passed to
     * adapter.continue__2. On error only a toast is shown.
     */
    private void deleteTagAt(final int position) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.delete("friend/v1/tag");
        request.addParam("id", dataList.get(position).getId());
        addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<List<FriendBean>>() {
            @Override
            public void onSuccess(List<FriendBean> result) {
                dismissLoadingDialog();
                adapter.continue__2(position);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        }));

    }

    @Subscribe
    public void onCreateTagEvent(MemberTagBean tagBean){
        // The new tag goes to index 0 of both dataList and the adapter, through default__2.
        dataList.add(0,tagBean);
        adapter.default__2(tagBean,0);
    }
}
