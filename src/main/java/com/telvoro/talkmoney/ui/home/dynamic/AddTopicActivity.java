/*
 * Lets the user pick at most one topic and returns the pick to the caller. The topic can be one
 * fetched from the recommend_topic endpoint or a new one created through save_topic. initData
 * reads any already selected topics from the "topicList" extra and wires two flex-wrapping tag
 * lists. Only then does it start the recommendation request, because that request's callback
 * refreshes the recommendation adapter. The two lists stay in step through each TopicBean's add
 * flag: selecting marks a recommended topic as added, and removing a selected topic clears the
 * flag on the recommended entry with the same id. The title-bar save action sends selectedTopics
 * back under "topicList" with RESULT_OK.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.TopicBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class AddTopicActivity extends BaseActivity {

    @BindView(R.id.et_topic)
    EditText etTopic;
    @BindView(R.id.tv_add_topic)
    TextView tvAddTopic;
    @BindView(R.id.rcv_selected_topic)
    RecyclerView rcvSelectedTopic;
    @BindView(R.id.rcv_recommend_topic)
    RecyclerView rcvRecommendTopic;
    /**
     * Backing list of recommendAdapter; it is refilled in place rather than reassigned, so the
     * adapter only needs notifyDataSetChanged.
     */
    private List<TopicBean> recommendTopics = new ArrayList<>();
    /**
     * initData replaces this with the intent extra when one is present; the selection checks treat
     * a size of 1 as full.
     */
    private List<TopicBean> selectedTopics = new ArrayList<>();

    private RecommendTopicAdapter recommendAdapter;
    private SelectedTopicAdapter selectedAdapter;

    /**
     * Requests recommended topics of type "0" and caches them under a key that joins the path and
     * the type. recommendAdapter must already exist when a response arrives, because onSuccess
     * notifies it.
     */
    private void loadRecommendTopics() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("square/v1/recommend_topic")
                        .params("type", "0")
                        .cacheKey("square/v1/recommend_topic" + "0")
                        .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                        .execute(new HttpCallback<List<TopicBean>>() {
                            @Override
                            public void onSuccess(List<TopicBean> result) {
                                dismissLoadingDialog();
                                // Clearing before adding means each delivery replaces the list
                                // rather than appending to it.
                                recommendTopics.clear();
                                recommendTopics.addAll(result);
                                // Marks fetched topics that are already selected. Example: with a
                                // selected topic of id "7" and fetched ids "3" and "7", only "7"
                                // gets add set to true and is drawn as taken.
                                List<String> ids = new ArrayList<>();
                                for (TopicBean topic : selectedTopics) {
                                    ids.add(topic.getId());
                                }
                                for (TopicBean topic : recommendTopics) {
                                    if (ids.contains(topic.getId())) {
                                        topic.setAdd(true);
                                    }
                                }
                                recommendAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(ApiException e) {
                                // The loading dialog is dismissed on both paths; on error the list
                                // keeps its previous contents.
                                dismissLoadingDialog();
                                ToastUtils.show(e.getMessage());
                            }
                        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic);
        setTitle("添加话题");
        setRightTitle("保存");
        // Title-bar taps proceed only when ClickUtils.isFastClick() returns true. Action 1
        // finishes with no result set, action 3 returns the selection with RESULT_OK, and other
        // actions are ignored.
        setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (action == 1) {
                    finish();
                } else if (action == 3) {
                    Intent intent = new Intent();
                    // The cast to Serializable must hold for the runtime list; the ArrayList this
                    // class creates satisfies it.
                    intent.putExtra("topicList", (Serializable) selectedTopics);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * No presenter is used; this screen calls the network directly.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Unchecked cast of the extra; a missing extra yields null and falls back to an empty
        // list.
        selectedTopics = (List<TopicBean>) getIntent().getSerializableExtra("topicList");
        if (selectedTopics == null) {
            selectedTopics = new ArrayList<>();
        }
        selectedAdapter = new SelectedTopicAdapter(R.layout.item_tag_list_layout, selectedTopics);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.j(1);
        rcvSelectedTopic.setLayoutManager(layoutManager);
        rcvSelectedTopic.setAdapter(selectedAdapter);
        // Tapping a selected tag removes it. The id is read before removal, then the add flag is
        // cleared on every recommended topic with that id so it can be picked again; if no
        // recommended id matches, that list is left unchanged.
        selectedAdapter.implements__2(new BaseQuickAdapter.case_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                String id = selectedTopics.get(position).getId();
                selectedTopics.remove(position);
                adapter.notifyDataSetChanged();
                for (TopicBean topic : recommendTopics) {
                    if (id.equals(topic.getId())) {
                        topic.setAdd(false);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }
        });

        recommendAdapter = new RecommendTopicAdapter(R.layout.item_tag_list_layout, recommendTopics);
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(mContext);
        layoutManager1.j(1);
        rcvRecommendTopic.setLayoutManager(layoutManager1);
        rcvRecommendTopic.setAdapter(recommendAdapter);
        // A tap on a recommendation that is already added is ignored. Otherwise the topic is added
        // only while the selection is empty; with one topic selected, a second tap shows a warning
        // instead.
        recommendAdapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                if (recommendTopics.get(position).isAdd()) {
                    return;
                }
                if (selectedTopics.size() < 1) {
                    TopicBean topic = recommendTopics.get(position);
                    topic.setAdd(true);
                    // The same TopicBean instance goes into both lists, so the two lists share its
                    // add flag.
                    selectedTopics.add(topic);
                    selectedAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showWarning(mContext, "最多添加1个广场话题");
                }
            }
        });

        loadRecommendTopics();

        // Enables the add button only when the trimmed text is non-empty, so input made only of
        // spaces keeps it disabled; until the first edit the button keeps its state from the
        // layout.
        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                updateAddButton(!TextUtils.isEmpty(string));
            }
        });

        // Creates a topic from the trimmed input, subject to the same fast-click gate and
        // one-topic limit as the other paths.
        tvAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (selectedTopics.size() >= 1) {
                    ToastUtils.showWarning(mContext, "最多添加1个广场话题");
                    return;
                }
                showLoadingDialog("");
                addDisposable(EasyHttp.post("square/v1/save_topic")
                        .params("topic_title", etTopic.getText().toString().trim())
                        .execute(new HttpCallback<TopicBean>() {
                            @Override
                            public void onSuccess(TopicBean result) {
                                dismissLoadingDialog();
                                // A returned id of "1" is refused with a warning and not added,
                                // and the input is kept.
                                if ("1".equals(result.getId())) {
                                    ToastUtils.showWarning(mContext, "您不能发布新人报道的动态哦！");
                                } else {
                                    selectedTopics.add(result);
                                    selectedAdapter.notifyDataSetChanged();
                                    // Clearing the input fires the text watcher, which disables
                                    // the add button again.
                                    etTopic.setText("");
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.showError(mContext, e.getMessage());
                            }
                        }));
            }
        });
    }

    /**
     * Swaps the button's rounded background between two fill colors and toggles enabled, so a
     * disabled button also gets no clicks.
     */
    private void updateAddButton(boolean enable) {
        if (!enable) {
            Drawable drawable1 = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 15))
                    .setSolidColor(Color.parseColor("#DCE2E6"))
                    .build();
            tvAddTopic.setBackground(drawable1);
            tvAddTopic.setEnabled(false);
        } else {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 15))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvAddTopic.setBackground(drawable);
            tvAddTopic.setEnabled(true);
        }
    }

    /**
     * Renders recommendations with an outlined tag background; both adapters share
     * item_tag_list_layout, so this one hides the delete icon in that layout.
     */
    private class RecommendTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

        public RecommendTopicAdapter(int layoutResId, @Nullable List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            LinearLayout llTagView = (LinearLayout) helper.getView(R.id.ll_tag_view);
            TextView tvTagName = (TextView) helper.getView(R.id.tv_tag_name);
            ImageView ivDelete = (ImageView) helper.getView(com.telvoro.maplib.R.id.iv_delete);

            Drawable drawable1 = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 15))
                    .setStrokeWidth(DensityUtil.dpToPx(mContext, 1))
                    .setStrokeColor(Color.parseColor("#E8E8E8"))
                    .build();
            llTagView.setBackground(drawable1);
            tvTagName.setText(item.getTopic_title());
            // Added topics get a different text color, the only visual sign that a tap on them
            // will be ignored.
            if (item.isAdd()) {
                tvTagName.setTextColor(0xFFC9C9C9);
            } else {
                tvTagName.setTextColor(0xFF363636);
            }
            ivDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Renders selected topics with the delete icon shown.
     */
    private class SelectedTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
        public SelectedTopicAdapter(int layoutResId, @Nullable List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            LinearLayout llTagView = (LinearLayout) helper.getView(R.id.ll_tag_view);
            TextView tvTagName = (TextView) helper.getView(R.id.tv_tag_name);
            ImageView ivDelete = (ImageView) helper.getView(com.telvoro.maplib.R.id.iv_delete);
            ivDelete.setVisibility(View.VISIBLE);
            tvTagName.setText(item.getTopic_title());
            helper.for__3(com.telvoro.maplib.R.id.iv_delete);
        }
    }
}
