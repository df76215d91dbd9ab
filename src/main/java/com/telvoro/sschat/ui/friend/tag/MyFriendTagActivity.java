/*
 * Lists the user's friend tags from "friend/v1/tag/list" through the ListActivity base, which
 * keeps dataList and the adapter rows. Tapping a row opens FriendTagActivity with request code
 * 100, and its result either rewrites the matching tag's name and members (type 0) or removes that
 * tag (type 1). New tags arrive as MemberTagBean EventBus events and are inserted at the top. Each
 * row has a delete button that asks for confirmation, sends a DELETE for the tag's id and removes
 * the row only after the server accepts it.
 */
package com.telvoro.sschat.ui.friend.tag;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.ListActivity;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;
import unnamed.ApiException;
import unnamed.CallbackDeleteRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ToastUtils;

/**
 * Shows the user's own friend tags. dataList and the adapter are changed together at the same index
 * so list positions always match adapter rows.
 */
public class MyFriendTagActivity extends ListActivity<MemberTagBean> {

    /**
     * Builds the toolbar's add action, the pull-to-refresh hook and row clicks, then registers for
     * events.
     */
    @Override
    protected void init() {
        setTitle("我的标签");
        View rightView = View.inflate(mContext, R.layout.layout_text, null);
        TextView text = (TextView) rightView.findViewById(R.id.text);
        text.setText("新增");
        // Uses startActivity rather than startActivityForResult, so this screen learns of a
        // created tag only through onCreateTagEvent.
        text.setOnClickListener(v -> startActivity(SelectFriendsActivity.createIntentWithIds(mContext,
                3, new ArrayList<>(), true)));
        toolbar.setRightView(rightView);

        refreshView.setBackgroundColor(Color.WHITE);
        initRefreshListener();
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Request code 100 must match the check in onActivityResult. The position indexes
                // dataList directly, which works only while dataList and the adapter rows stay
                // aligned.
                startActivityForResult(FriendTagActivity.newIntentWithBean(mContext, dataList.get(position), true), 100);
            }
        });
        // Without this registration onCreateTagEvent never receives posted MemberTagBean events.
        registerEventBus();
    }

    @Override
    protected void loadData() {
        // A successful response goes to onDataLoaded with the empty-state text. A failure only
        // shows a toast, and the rows already shown stay as they are.
        addDisposable(EasyHttp.get("friend/v1/tag/list")
                .execute(new HttpCallback<List<MemberTagBean>>() {
                    @Override
                    public void onSuccess(List<MemberTagBean> bean) {
                        onDataLoaded(bean, "暂无我的标签");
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
        // Any other request code, or a cancelled screen, is ignored. The extras are read only when
        // RESULT_OK comes back.
        if (requestCode != 100 || resultCode != RESULT_OK) {
            return;
        }
        // A missing "type" extra defaults to 0, so that result is handled as an edit.
        int type = data.getIntExtra("type", 0);
        String tagId = data.getStringExtra("id");
        String tagName = data.getStringExtra("tagName");
        List<FriendBean> memberList = (List<FriendBean>) data.getSerializableExtra("memberList");
        // For an edit, the first tag with the same id gets the new name and member list in place.
        // The rows are then redrawn so the name and count text change.
        if (type == 0) {
            for (int i = 0;i  < dataList.size(); i++) {
                MemberTagBean bean = dataList.get(i);
                if (tagId.equals(bean.getId())) {
                    bean.setName(tagName);
                    bean.setMember_list(memberList);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (type == 1) {
            for (int i = 0; i < dataList.size(); i++) {
                if (tagId.equals(dataList.get(i).getId())) {
                    // Remove from dataList and the adapter at the same index so the two stay
                    // aligned.
                    dataList.remove(i);
                    adapter.remove(i);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onCreateTagEvent(MemberTagBean bean) {
        // A new tag goes to the top. dataList and the adapter both insert at 0 to keep positions
        // equal.
        dataList.add(0, bean);
        adapter.insert(bean, 0);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(parent, R.layout.item_friend_tag_list);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    /**
     * One tag row. The title shows the name and member count, so a tag "Work" with 3 members reads
     * "Work(3)".
     */
    private class TagViewHolder extends BaseViewHolder<MemberTagBean> {
        private LinearLayout deleteTagButton;

        public TagViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // The delete button is looked up once for each holder. Its listener is replaced on
            // every bind so that it acts on the row currently bound.
            deleteTagButton = (LinearLayout) getView(R.id.ll_delete_mine_tag);
        }

        @Override
        public void setData(MemberTagBean data) {
            super.setData(data);
            setText(R.id.tv_tag_name_and_size, data.getName() + "(" + data.getMember_list().size() + ")");
            deleteTagButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxDialogSureCancel cancel = new RxDialogSureCancel(mContext);
                    cancel.setTitle("提示");
                    cancel.setContent("标签中的联系人不会被删除，是否删除标签？");
                    cancel.setSureListener(v1 -> {
                        cancel.dismiss();
                        // The position is read when the user confirms, not when the row was bound,
                        // so it reflects where the row is at that moment.
                        deleteTag(getAdapterPosition());
                    });
                    cancel.show();
                }
            });
        }
    }

    /**
     * The same position is used to read the id now and to remove the row in the success callback.
     * The list is changed only after the server replies.
     */
    private void deleteTag(int position) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.delete("friend/v1/tag");
        request.params("id", dataList.get(position).getId());
        addDisposable(((CallbackDeleteRequest) request)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> bean) {
                        // The loading dialog is dismissed in both callbacks so it cannot stay on
                        // screen after the request ends.
                        dismissLoadingDialog();
                        dataList.remove(position);
                        adapter.remove(position);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

}
