/*
 * Lets the user choose which tags apply to a friend and returns the chosen tags to the caller. The
 * friend's current tags, read from the "infoBean" extra, seed both the chip row and
 * selectedTagIds. The full tag list is then fetched into tagList and shown with a check mark on
 * each row. Tapping a row toggles its selection and adds or removes its chip, and the save button
 * returns the tags held by the chips as "tagList" with RESULT_OK. New tags posted on EventBus are
 * added to the list, and results for request code 100 apply tag edits or deletions to tagList.
 */
package com.telvoro.talkmoney.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendInfoBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SetTagRemarkActivity extends BaseActivity {
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.flex_tag)
    FlexboxLayout flexTag;

    /**
     * The adapter is built on this list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<MemberTagBean> tagList = new ArrayList<>();
    /**
     * Holds the ids currently selected, starting from those selected when the screen opened. It is
     * used only to pre-mark tags as they load.
     */
    private List<String> selectedTagIds = new ArrayList<>();
    private TagAdapter tagAdapter;
    private FriendInfoBean friendInfo;

    public static Intent newIntent(Context context, FriendInfoBean bean) {
        Intent intent = new Intent(context, SetTagRemarkActivity.class);
        intent.putExtra("infoBean", bean);
        return intent;
    }

    /**
     * CACHEANDREMOTEDISTINCT can deliver a cached list and then a different network list, so
     * onSuccess may run more than once.
     */
    private void loadTags() {
        HttpRequest getRequest = EasyHttp.get("friend/v1/tag/list");
        getRequest.tag("friend/v1/tag/list");
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) getRequest)
                .execute(new HttpCallback<List<MemberTagBean>>() {
                    @Override
                    public void onSuccess(List<MemberTagBean> data) {
                        // Clearing first makes a second delivery replace the rows instead of
                        // appending to them.
                        tagList.clear();
                        for (MemberTagBean bean : data) {
                            // Selection comes from the ids currently held, so rows toggled
                            // before a later delivery keep their state.
                            bean.setSelected(selectedTagIds.contains(bean.getId()));
                            tagList.add(bean);
                        }
                        tagAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * The chip stores its MemberTagBean as the view tag. The row toggle and the save button read
     * it back, so chip order is the order that save returns.
     */
    private View createTagView(MemberTagBean tagBean) {
        View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
        TextView tvTagName = tagView.findViewById(R.id.tv_tag_name);
        tvTagName.setText(tagBean.getName());
        tagView.setTag(tagBean);
        return tagView;
    }

    @Override
    protected void initData() {
        // Registration is needed for onCreateTagEvent to receive tag events.
        registerEventBus();
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        
        // 获取已选标签ID列表
        if (friendInfo.getFriend().getTag() != null) {
            for (MemberTagBean tag : friendInfo.getFriend().getTag()) {
                selectedTagIds.add(tag.getId());
            }
        }
        
        // 显示已选标签
        if (friendInfo.getFriend().getTag() != null && !friendInfo.getFriend().getTag().isEmpty()) {
            // Chips for the friend's existing tags are added in their original order.
            for (MemberTagBean tagBean : friendInfo.getFriend().getTag()) {
                View tagView = createTagView(tagBean);
                flexTag.addView(tagView);
            }
        }

        // 设置标签列表
        tagAdapter = new TagAdapter(R.layout.item_select_tag_layout, tagList);
        // The adapter exists before loadTags runs, because its onSuccess calls
        // notifyDataSetChanged on it.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Deselecting removes the id and the first chip with the same id. Selecting adds the
            // id and puts a new chip at the front. For example, with existing chips A and B,
            // selecting C gives C, A, B, and save returns that order.
            MemberTagBean bean = tagList.get(position);
            bean.setSelected(!bean.isSelected());
            if (!bean.isSelected()) {
                selectedTagIds.remove(bean.getId());
                for (int i = 0; i < flexTag.getChildCount(); i++) {
                    MemberTagBean tag = (MemberTagBean) flexTag.getChildAt(i).getTag();
                    // Chips are matched by id, not by object, because chips for the friend's
                    // existing tags hold beans from the intent rather than from tagList.
                    if (bean.getId().equals(tag.getId())) {
                        flexTag.removeViewAt(i);
                        break;
                    }
                }
            }else {
                selectedTagIds.add(bean.getId());
                View view1 = createTagView(bean);
                flexTag.addView(view1, 0);
            }
            // The whole list is refreshed so the toggled row redraws its check mark.
            tagAdapter.notifyDataSetChanged();
        });

        loadTags();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", 0);//0 编辑 1删除
            String tagId = data.getStringExtra("id");
            String tagName = data.getStringExtra("tagName");
            // The member list arrives untyped and is passed as-is to setMember_list.
            List memberList = (List) data.getSerializableExtra("memberList");
            if (type == 0) {
                //编辑标签
                for (int i = 0; i < tagList.size(); i++) {
                    MemberTagBean bean = tagList.get(i);
                    // Only the first tag with a matching id is renamed or removed.
                    if (tagId.equals(bean.getId())) {
                        bean.setName(tagName);
                        bean.setMember_list(memberList);
                        break;
                    }
                }
                tagAdapter.notifyDataSetChanged();
            } else if (type == 1) {
                //删除标签
                for (int i = 0; i < tagList.size(); i++) {
                    MemberTagBean bean = tagList.get(i);
                    if (tagId.equals(bean.getId())) {
                        tagList.remove(i);
                        break;
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.ll_add_tag})
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ll_add_tag:
                // Started without a result; mode 3 and an empty preselection are passed to the
                // friend selector.
                startActivity(SelectFriendsActivity.newSelectIntent(mContext, 3, new ArrayList<>(), true));
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_tag_remark);
        setTitle("新增标签");
        // The save button is placed in the toolbar's right slot.
        View saveView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView tvSave = saveView.findViewById(R.id.text);
        tvSave.setText("保存");
        // The result is built from the chips, not from tagList's selection flags, so it includes
        // the friend's existing tags even when they are missing from the loaded list. A chip
        // without a view tag is skipped.
        tvSave.setOnClickListener(v -> {
            ArrayList<MemberTagBean> result = new ArrayList<>();
            for (int i = 0; i < flexTag.getChildCount(); i++) {
                MemberTagBean tag = (MemberTagBean) flexTag.getChildAt(i).getTag();
                if (tag != null) {
                    result.add(tag);
                }
            }

            Intent intent = new Intent();
            // Sent as a Serializable ArrayList under "tagList", the key SetRemarkAndTagActivity
            // reads for request 101.
            intent.putExtra("tagList", result);
            setResult(RESULT_OK, intent);
            finish();
        });
        toolbar.setRightView(saveView);
    }

    /**
     * Each MemberTagBean received goes to the top of the list with whatever selection state it
     * carries. No chip is added and selectedTagIds is unchanged.
     */
    @Subscribe
    public void onCreateTagEvent(MemberTagBean tagBean) {
        tagList.add(0, tagBean);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Draws one row per tag, with a check mark that follows isSelected, so callers must notify the
     * adapter after toggling.
     */
    private class TagAdapter extends BaseQuickAdapter<MemberTagBean, BaseViewHolder> {
        public TagAdapter(int layoutResId, @Nullable List<MemberTagBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberTagBean item) {
            ImageView imageView = helper.getView(R.id.iv_select);
            if (item.isSelected()) {
                imageView.setImageResource(R.drawable.ic_select1);
            } else {
                imageView.setImageResource(R.drawable.ic_select0);
            }
            helper.setText(R.id.tv_tag_name, item.getName());
        }
    }
}
