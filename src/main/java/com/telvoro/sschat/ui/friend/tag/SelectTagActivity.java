/*
 * A multi-select picker over the user's friend tags. The caller passes the ids to preselect and
 * the isNeedAgo flag through newIntent. initData reads these extras and wires the adapter, and
 * autoRefresh then triggers loadTags, which replaces tagList, marks the preselected tags and
 * recomputes selectedCount. Tapping a row toggles its selection, and the edit icon opens
 * FriendTagActivity whose result edits or removes a tag. Confirming returns the selected beans
 * under "SELECTED_TAGS" with RESULT_OK. selectedCount is a running tally that each handler updates
 * along with the selected flags, and it feeds the confirm button label.
 */
package com.telvoro.sschat.ui.friend.tag;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;

import com.zhouyou.http.EasyHttp;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DynamicShareHelper;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SelectTagActivity extends BaseActivity {

    @BindView(2131299039)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * This list is the one given to the adapter. The code changes it directly and then calls
     * notifyDataSetChanged instead of updating the adapter separately.
     */
    private List<MemberTagBean> tagList = new ArrayList<>();
    private SelectTagAdapter tagAdapter;
    /**
     * This can be null when the caller sent no ids, and loadTags checks for that.
     */
    private ArrayList<String> selectedTagIds;
    /**
     * Every handler that flips a selected flag or removes a selected tag adjusts this count to
     * keep the confirm label right.
     */
    private int selectedCount;
    /**
     * Built only when the user confirms, in list order.
     */
    private List<MemberTagBean> selectedTags;
    /**
     * When true, each row shows the tag's last send time if one is found.
     */
    private boolean isNeedAgo;

    /**
     * Both extras are read back in initData. The ids list may be empty, and then no tag starts
     * selected.
     */
    public static Intent newIntent(Context mContext, ArrayList<String> selectedTagIds, boolean isNeedAgo) {
        Intent intent = new Intent(mContext, SelectTagActivity.class);
        intent.putExtra("selectedTagIds", selectedTagIds);
        intent.putExtra("isNeedAgo", isNeedAgo);
        return intent;
    }

    /**
     * Adds the same "add tag" toolbar action as the my-tags screen. A tag created there reaches
     * this screen through onCreateTagEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        setTitle("从标签选择");
        View rightView = View.inflate(mContext, R.layout.layout_text, null);
        TextView text = (TextView) rightView.findViewById(R.id.text);
        text.setText("新增");
        text.setOnClickListener(v -> startActivity(SelectFriendsActivity.createIntentWithIds(mContext, 3, new ArrayList<>(), true)));
        toolbar.setRightView(rightView);
    }

    @Override
    protected void initData() {
        selectedTagIds = getIntent().getStringArrayListExtra("selectedTagIds");
        isNeedAgo = getIntent().getBooleanExtra("isNeedAgo", false);

        // The layout and tagList are handed to the adapter, and every later change goes through
        // tagList.
        tagAdapter = new SelectTagAdapter(R.layout.item_select_tag_layout1, tagList);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tag's selected flag and moves the count the same way. For example,
                // with 2 selected, tapping an unselected tag makes the count 3 and the label shows
                // 3.
                MemberTagBean friendTag = tagList.get(position);
                friendTag.setSelected(!friendTag.isSelected());
                if (friendTag.isSelected()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                tvConfirm.setText("确定(" + selectedCount + ")");
                // A full redraw is done so the tapped row's check icon matches its new flag.
                tagAdapter.notifyDataSetChanged();
            }
        });
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This handler receives taps on the edit icon, which convert registers as a child
                // click. It uses request code 100, the same code onActivityResult checks.
                startActivityForResult(FriendTagActivity.newIntentWithBean(
                        mContext, tagList.get(position), true), 100);
            }
        });
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#F8F8F8"),
                (int) getResources().getDimension(R.dimen.dp_1),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(tagAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTags();
            }
        });
        // Load-more is turned off because one request returns the whole tag list.
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the refresh listener set above, which makes loadTags the first load.
        // That is why the listener is set first.
        refreshLayout.autoRefresh();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(300L)) {
                    return;
                }
                // Confirming with nothing selected shows a toast and keeps the screen open.
                if (selectedCount == 0) {
                    ToastUtils.show(mContext, "请选择标签");
                    return;
                }
                // The result is built from the selected flags, not from selectedCount.
                selectedTags = new ArrayList<>();
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).isSelected()) {
                        selectedTags.add(tagList.get(i));
                    }
                }
                Intent intent = new Intent();
                // selectedTags is an ArrayList, so the cast to Serializable holds.
                intent.putExtra("SELECTED_TAGS", (Serializable) selectedTags);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        registerEventBus();
    }

    /**
     * On success the list is replaced and the count restarts at 0. Only tags whose ids are in
     * selectedTagIds are counted and marked. For example, with ids [a, c] and tags a, b, c, the
     * count is 2, and toggles made before the refresh are not counted again.
     */
    private void loadTags() {
        addDisposable(EasyHttp.get("friend/v1/tag/list")
                .execute(new HttpCallback<List<MemberTagBean>>() {
                    @Override
                    public void onSuccess(List<MemberTagBean> bean) {
                        // Ends the refresh spinner as a success before the list is rebuilt.
                        refreshLayout.finishRefresh(true);
                        tagList.clear();
                        tagList.addAll(bean);
                        selectedCount = 0;
                        if (selectedTagIds != null && !selectedTagIds.isEmpty()) {
                            for (int i = 0; i < tagList.size(); i++) {
                                if (selectedTagIds.contains(tagList.get(i).getId())) {
                                    selectedCount++;
                                    tagList.get(i).setSelected(true);
                                }
                            }
                        }
                        tvConfirm.setText("确定(" + selectedCount + ")");
                        tagAdapter.notifyDataSetChanged();

                        // The no-data placeholder follows the list size after every load.
                        if (tagList.isEmpty()) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the spinner stops as failed, and the previous tags and
                        // selection stay.
                        refreshLayout.finishRefresh(false);
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * Uses the same result format as the my-tags screen. An edit changes the name and members but
     * leaves the selection alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100 || resultCode != RESULT_OK) {
            return;
        }
        int type = data.getIntExtra("type", 0);
        String tagId = data.getStringExtra("id");
        String tagName = data.getStringExtra("tagName");
        List<FriendBean> memberList = (List<FriendBean>) data.getSerializableExtra("memberList");
        if (type == 0) {
            for (int i = 0;i  < tagList.size(); i++) {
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
                    // Removing a selected tag lowers the count first so the label never counts a
                    // row that is gone.
                    if (tagList.get(i).isSelected()) {
                        selectedCount--;
                        tvConfirm.setText("确定(" + selectedCount + ")");
                    }
                    tagList.remove(i);
                    break;
                }
            }
            // Only a delete can empty the list, so the placeholder is rechecked only in this
            // branch.
            if (tagList.isEmpty()) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
        }
        // One redraw covers both edits and removals.
        tagAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCreateTagEvent(MemberTagBean bean) {
        // A new tag goes to the top of the list, and the placeholder is hidden because the list
        // now has at least that one tag.
        tagList.add(0, bean);
        if (tagList.isEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        tagAdapter.notifyDataSetChanged();
    }

    private class SelectTagAdapter extends BaseQuickAdapter<MemberTagBean, BaseViewHolder> {
        public SelectTagAdapter(int layoutResId, @Nullable List<MemberTagBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberTagBean item) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_select);
            if (item.isSelected()) {
                imageView.setImageResource(R.drawable.ic_select1);
            } else {
                imageView.setImageResource(R.drawable.ic_select0);
            }
            // Shows the name with the member count, for example "Work(3)".
            helper.setText(R.id.tv_tag_name, item.getName() + "(" + item.getMember_list().size() + ")");
            // Joins the member display names, each followed by a separator, and then drops the
            // last separator. With members A, B and C the text is "A、B、C". An empty member list
            // leaves the buffer empty, so nothing is deleted.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < item.getMember_list().size(); i++) {
                buffer.append(item.getMember_list().get(i).getShowName() + "、");
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            helper.setText(R.id.tv_name_list, buffer.toString());
            TextView tvSendTime = (TextView) helper.getView(R.id.tv_send_time);

            // The send-time line appears only when isNeedAgo is set and a non-empty time is found
            // for the tag's id. In every other case it is hidden, so a reused row never shows
            // stale text.
            if (isNeedAgo) {
                String sendTime = DynamicShareHelper.INSTANCE.findLastSendTime(null, item.getId());
                if (TextUtils.isEmpty(sendTime)) {
                    tvSendTime.setVisibility(View.GONE);
                } else {
                    tvSendTime.setText(sendTime + "发送过");
                    tvSendTime.setVisibility(View.VISIBLE);
                }
            } else {
                tvSendTime.setVisibility(View.GONE);
            }

            // Registering the edit icon sends its taps to onItemChildClick instead of the row
            // toggle.
            helper.addOnClickListener(R.id.iv_edit_tag);
        }
    }
}
