/*
 * Lets the user choose a friend's tags from the server's tag list and returns the chosen set to
 * the caller. The friend's existing tags seed selectedTagIds and appear as chips in flexTag.
 * Tapping a list row toggles its selected flag, its id in selectedTagIds and its chip, keeping the
 * three in step. The toolbar save button collects the MemberTagBean stored on each chip and
 * finishes with RESULT_OK and a "tagList" extra, the key SetRemarkAndTagActivity reads.
 */
package com.telvoro.sschat.ui.friend;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.FriendInfoBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SetTagRemarkActivity extends BaseActivity {


    @BindView(R.id.flex_tag)
    FlexboxLayout flexTag;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FriendInfoBean friendInfo;

    /**
     * Renders tagData, the same list object, so a change to tagData needs only
     * notifyDataSetChanged.
     */
    private TagSelectAdapter tagAdapter;

    /**
     * Rows of the server tag list in on-screen order; tags arriving through onCreateTagEvent are
     * inserted at the top.
     */
    private List<MemberTagBean> tagData = new ArrayList<>();
    /**
     * Holds the ids of tags currently selected, starting with those the friend had on entry. It is
     * used to mark server list items as selected.
     */
    private List<String> selectedTagIds = new ArrayList<>();

    public static Intent createIntent(Context context, FriendInfoBean bean) {
        Intent intent = new Intent(context, SetTagRemarkActivity.class);
        intent.putExtra("infoBean", bean);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_tag_remark);
        setTitle("新增标签");


        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView tvSave = view.findViewById(R.id.text);
        tvSave.setText("保存");
        tvSave.setOnClickListener((v) -> {
            // Chips are read in display order, so tags picked in this session come first with the
            // newest at the front, followed by the friend's existing tags. Only views that carry a
            // MemberTagBean tag are returned.
            List<MemberTagBean> tagList = new ArrayList<>();
            for (int i = 0; i < flexTag.getChildCount(); i++) {
                View tagView = flexTag.getChildAt(i);
                MemberTagBean tagBean = (MemberTagBean) tagView.getTag();
                if (tagBean != null) {
                    tagList.add(tagBean);
                }
            }

            Intent intent = new Intent();
            // Cast to Serializable so the list travels as one extra; the caller reads it back with
            // getSerializableExtra.
            intent.putExtra("tagList", (Serializable) tagList);
            this.setResult(RESULT_OK, intent);
            this.finish();
        });
        toolbar.setRightView(view);
    }


    @Override
    protected void initData() {
        // Registering here lets onCreateTagEvent receive MemberTagBean events while this screen is
        // open.
        registerEventBus();

        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        // The ids are seeded before loadTags runs, so the server list comes back with the friend's
        // current tags already marked.
        if (friendInfo.getFriend().getTag() != null) {
            for (MemberTagBean tagBean : friendInfo.getFriend().getTag()) {
                selectedTagIds.add(tagBean.getId());
            }
        }

        if (friendInfo.getFriend().getTag() != null && !friendInfo.getFriend().getTag().isEmpty()) {
            for (MemberTagBean tagBean : friendInfo.getFriend().getTag()) {
                flexTag.addView(createTagView(tagBean));
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tagAdapter = new TagSelectAdapter(R.layout.item_select_tag_layout, tagData);
        recyclerView.setAdapter(tagAdapter);
        // Toggling keeps chip, id list and flag in step. Deselecting removes the id and the first
        // chip with the same id; selecting adds the id and puts a chip at index 0. For example,
        // with chips [A, B], selecting C gives [C, A, B], and deselecting A then gives [C, B].
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberTagBean tagBean = tagData.get(position);
            tagBean.setSelected(!tagBean.isSelected());
            if (!tagBean.isSelected()) {
                selectedTagIds.remove(tagBean.getId());
                for (int i = 0; i < flexTag.getChildCount(); i++) {
                    if (tagBean.getId().equals(((MemberTagBean) flexTag.getChildAt(i).getTag()).getId())) {
                        flexTag.removeViewAt(i);
                        break;
                    }
                }
            } else {
                selectedTagIds.add(tagBean.getId());
                flexTag.addView(createTagView(tagBean), 0);
            }
            tagAdapter.notifyDataSetChanged();
        });

        loadTags();
    }


    /**
     * The request is cached under its own path. onSuccess clears tagData first, so each delivery
     * replaces the list instead of adding to it.
     */
    private void loadTags() {
        addDisposable(EasyHttp.get("friend/v1/tag/list")
                .cacheKey("friend/v1/tag/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<MemberTagBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MemberTagBean> resModel) {
                        tagData.clear();
                        for (MemberTagBean bean : resModel) {
                            // Selection is restored from the tags currently selected, including
                            // toggles made since entry.
                            bean.setSelected(selectedTagIds.contains(bean.getId()));
                            tagData.add(bean);
                        }
                        tagAdapter.notifyDataSetChanged();
                    }
                }));
    }


    /**
     * Each chip stores its MemberTagBean as the view tag; the save button and the deselect loop
     * read it back by casting getTag().
     */
    private View createTagView(MemberTagBean tagBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
        ((TextView) view.findViewById(R.id.tv_tag_name)).setText(tagBean.getName());
        view.setTag(tagBean);
        return view;
    }

    @OnClick(
            {R.id.ll_add_tag}
    )
    @SingleClick
    public void onViewClicked(View Click) {

        switch (Click.getId()) {
            case R.id.ll_add_tag:
                // Started with startActivity rather than for a result, so no onActivityResult call
                // follows from this launch.
                startActivity(SelectFriendsActivity.createIntentWithIds(mContext, 3, new ArrayList<>(), true));
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first row whose id matches is changed or removed. Both branches touch tagData
        // only and leave the chips and selectedTagIds as they are.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int type = data.getIntExtra("type", 0);
            String id = data.getStringExtra("id");
            String tagName = data.getStringExtra("tagName");
            List<FriendBean> memberList = (List<FriendBean>) data.getSerializableExtra("memberList");
            // type 0: the tag was edited, type 1: the tag was deleted
            if (type == 0) {
                for (int i = 0; i < tagData.size(); i++) {
                    MemberTagBean tagBean = tagData.get(i);
                    if (id.equals(tagBean.getId())) {
                        tagBean.setName(tagName);
                        tagBean.setMember_list(memberList);
                        break;
                    }
                }

                tagAdapter.notifyDataSetChanged();
            } else if (type == 1) {
                for (int i = 0; i < tagData.size(); i++) {
                    MemberTagBean tagBean = tagData.get(i);
                    if (id.equals(tagBean.getId())) {
                        tagData.remove(i);
                        break;
                    }
                }

                tagAdapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe
    public void onCreateTagEvent(MemberTagBean bean) {
        // A new tag goes to the top of the list with whatever selected flag the posted bean
        // carries.
        tagData.add(0, bean);
        tagAdapter.notifyDataSetChanged();
    }


    private class TagSelectAdapter extends BaseQuickAdapter<MemberTagBean, BaseViewHolder> {

        public TagSelectAdapter(int layoutResId, @Nullable List<MemberTagBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberTagBean item) {
            ImageView ivSelect = helper.getView(R.id.iv_select);
            if (item.isSelected()) {
                ivSelect.setImageResource(R.drawable.ic_select1);
            } else {
                ivSelect.setImageResource(R.drawable.ic_select0);
            }

            helper.setText(R.id.tv_tag_name, item.getName());
        }
    }

}
