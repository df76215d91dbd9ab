/*
 * Shows the user's friend tags in a pull-to-refresh list, lets them tick tags on and off, and
 * returns the ticked tags to the caller. The caller passes ids to preselect and a flag that adds a
 * last-sent line to each row. Each tag load goes through the refresh listener, which calls
 * loadTags; selectedCount is kept equal to the number of selected beans in tagList. It stays equal
 * through toggles, deletions coming back from the tag editor, and server reloads. New tags arrive
 * through EventBus and are inserted at the top.
 */
package com.telvoro.talkmoney.ui.friend.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;

import unnamed.ApiException;
import unnamed.DynamicActionHelper;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.DensityUtil;

public class SelectTagActivity extends BaseActivity {
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter always reads this same instance.
     */
    private List<MemberTagBean> tagList = new ArrayList<>();
    private TagAdapter adapter;
    private List<MemberTagBean> selectedTags;
    /**
     * Running count of selected beans in tagList, shown on the confirm button; every path that
     * flips or removes a selected bean adjusts it by one.
     */
    private int selectedCount;
    private ArrayList<String> selectedTagIds;
    private boolean needAgo;

    /**
     * Builds the launch intent; the two extra keys must match the ones read in initData.
     */
    public static Intent createIntent(Context context, ArrayList<String> selectedTagIds, boolean isNeedAgo) {
        Intent intent = new Intent(context, SelectTagActivity.class);
        intent.putExtra("selectedTagIds", selectedTagIds);
        intent.putExtra("isNeedAgo", isNeedAgo);
        return intent;
    }

    /**
     * Replaces the whole list with the server's tags and rebuilds the selection only from
     * selectedTagIds, so toggles made before a refresh are not carried over.
     */
    private void loadTags() {
        addDisposable(EasyHttp.get("friend/v1/tag/list").execute(new HttpCallback<List<MemberTagBean>>() {
            @Override
            public void onSuccess(List<MemberTagBean> data) {
                refreshLayout.finishRefresh(true);
                tagList.clear();
                tagList.addAll(data);
                selectedCount = 0;
                // selectedTagIds may be null when the extra was absent; ids with no matching tag
                // are ignored, e.g. ids ["2","9"] against tags 1,2,3 give selectedCount 1 and the
                // label 确定(1).
                if (selectedTagIds != null && !selectedTagIds.isEmpty()) {
                    for (int i = 0; i < tagList.size(); i++) {
                        if (selectedTagIds.contains(tagList.get(i).getId())) {
                            selectedCount++;
                            tagList.get(i).setSelected(true);
                        }
                    }
                }
                tvConfirm.setText("确定(" + selectedCount + ")");
                adapter.notifyDataSetChanged();
                if (tagList.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the list keeps its previous contents; only the refresh indicator is
                // stopped and the message shown.
                refreshLayout.finishRefresh(false);
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    @Override
    protected void initData() {
        selectedTagIds = getIntent().getStringArrayListExtra("selectedTagIds");
        needAgo = getIntent().getBooleanExtra("isNeedAgo", false);

        // The adapter is built before any data exists, so it holds the empty tagList that loadTags
        // later fills.
        adapter = new TagAdapter(R.layout.item_select_tag_layout1, tagList);
        adapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                // Row-tap callback: flips the bean's flag and moves the count by one in the same
                // direction, keeping it in step with the list.
                MemberTagBean bean = tagList.get(position);
                bean.setSelected(!bean.isSelected());
                if (bean.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                tvConfirm.setText("确定(" + selectedCount + ")");
                SelectTagActivity.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.implements__2(new BaseQuickAdapter.case_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tag editor for this tag with request code 100; its result is handled
                // in onActivityResult.
                startActivityForResult(FriendTagActivity.buildIntentWithTag(mContext, tagList.get(position), true), 100);
            }
        });
        // The colour and the 1dp and 15dp sizes are converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#F8F8F8"), DensityUtil.dpToPx(mContext, 1.0F), DensityUtil.dpToPx(mContext, 15.0F), DensityUtil.dpToPx(mContext, 15.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTags();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // The listener is set first, because autoRefresh triggers it, and that is how the first
        // loadTags call happens.
        refreshLayout.autoRefresh();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when ClickUtils.isFastClick(300L) returns true.
                if (!ClickUtils.isFastClick(300L)) return;
                // With nothing selected the activity stays open and only shows a prompt.
                if (selectedCount == 0) {
                    ToastUtils.show(mContext, "请选择标签");
                    return;
                }

                // Collects the selected beans in list order into an ArrayList, which is cast to
                // Serializable so it fits in the result intent.
                selectedTags = new ArrayList<>();
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).isSelected()) {
                        selectedTags.add(tagList.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("SELECTED_TAGS", (Serializable) selectedTags);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Registration lets onCreateTagEvent receive MemberTagBean posts while this activity is
        // registered.
        registerEventBus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Reading the extras assumes a non-null result intent, and the matching below calls
            // equals on tagId, so the result must carry an id.
            int type = data.getIntExtra("type", 0);
            String tagId = data.getStringExtra("id");
            String tagName = data.getStringExtra("tagName");
            List memberList = (List) data.getSerializableExtra("memberList");
            // 0: tag edited, 1: tag deleted
            if (type == 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    MemberTagBean bean = tagList.get(i);
                    if (tagId.equals(bean.getId())) {
                        bean.setName(tagName);
                        bean.setMember_list(memberList);
                        break;
                    }
                }
            } else if (type == 1) {
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagId.equals(tagList.get(i).getId())) {
                        if (tagList.get(i).isSelected()) {
                            // A deleted tag that was selected must also leave the count, otherwise
                            // the confirm label and the check at confirm would overstate the
                            // selection.
                            selectedCount--;
                            tvConfirm.setText("确定(" + selectedCount + ")");
                        }
                        tagList.remove(i);
                        break;
                    }
                }
                if (tagList.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        setTitle("从标签选择");

        // Adds a 新增 text button on the right of the toolbar, which opens SelectFriendsActivity
        // with mode 3, an empty preselection and true.
        View inflate = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView text = inflate.findViewById(R.id.text);
        text.setText("新增");
        text.setOnClickListener(v -> {
            startActivity(SelectFriendsActivity.newSelectIntent(mContext, 3, new ArrayList<>(), true));
        });
        toolbar.setRightView(inflate);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; all loading is done directly in this activity.
        return null;
    }

    /**
     * Binds one MemberTagBean per row: tick icon, name with member count, member names, and an
     * optional last-sent time.
     */
    private class TagAdapter extends BaseQuickAdapter<MemberTagBean, BaseViewHolder> {

        public TagAdapter(int layoutResId, @Nullable List<MemberTagBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberTagBean item) {
            ImageView ivSelect = (ImageView) helper.goto__2(R.id.iv_select);
            if (item.isSelected()) {
                ivSelect.setImageResource(R.drawable.ic_select1);
            } else {
                ivSelect.setImageResource(R.drawable.ic_select0);
            }
            helper.break__2(R.id.tv_tag_name, item.getName() + "(" + item.getMember_list().size() + ")");
            // Joins member display names with 、 and drops the trailing separator, e.g. members A
            // and B give "A、B、" and then "A、B"; an empty member list yields an empty string.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < item.getMember_list().size(); i++) {
                // Members are read from an untyped list and cast to FriendBean for their display
                // name.
                sb.append(((FriendBean) item.getMember_list().get(i)).getShowName() + "、");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            helper.break__2(R.id.tv_name_list, sb.toString());
            TextView tvSendTime = (TextView) helper.goto__2(R.id.tv_send_time);
            // The send-time line appears only when the caller asked for it and a time exists for
            // this tag id; otherwise it is hidden, which also resets recycled rows.
            if (needAgo) {
                String sendTime = DynamicActionHelper.INSTANCE.getSendTime(null, item.getId());
                if (TextUtils.isEmpty(sendTime)) {
                    tvSendTime.setVisibility(View.GONE);
                } else {
                    tvSendTime.setText(sendTime + "发送过");
                    tvSendTime.setVisibility(View.VISIBLE);
                }
            } else {
                tvSendTime.setVisibility(View.GONE);
            }
            helper.for__3(R.id.iv_edit_tag);
        }
    }

    @Subscribe
    public void onCreateTagEvent(MemberTagBean bean) {
        // The new tag goes to the top; after the insert the list cannot be empty, so the empty
        // view is hidden.
        tagList.add(0, bean);
        if (tagList.isEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
