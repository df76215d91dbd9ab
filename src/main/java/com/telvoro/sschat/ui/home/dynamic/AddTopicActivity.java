/*
 * Screen for choosing square topics. It shows recommended topics fetched from
 * square/v1/recommend_topic alongside the topics already selected. The user can pick a recommended
 * topic, or create one by typing a title that is posted to square/v1/save_topic. Both adapters
 * wrap the activity's own lists, so every change edits a list and then notifies its adapter, and
 * the isAdd flag on a recommended item mirrors whether its id is in the selection. The selection
 * is capped at one topic, and the title-bar save returns it under the same "topicList" key the
 * screen reads at start.
 */
package com.telvoro.sschat.ui.home.dynamic;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.TopicBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 话题添加页
 */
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
     * Backing list of recommendAdapter; it is refilled in place rather than replaced, so the
     * adapter keeps pointing at it.
     */
    private List<TopicBean> recommendTopics = new ArrayList<>();
    /**
     * Replaced in initData by the list from the intent before selectedAdapter is built over it.
     * From then on, the same instance is shared with the adapter and returned by onRightClick.
     */
    private List<TopicBean> selectedTopics = new ArrayList<>();
    private RecommendTopicAdapter recommendAdapter;
    private SelectedTopicAdapter selectedAdapter;

    /**
     * Only sets the layout and the title texts; list setup and loading happen in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic);
        setTitle("添加话题");
        setRightTitle("保存");
    }

    /**
     * Requires recommendAdapter to exist, because the success callback notifies it; initData
     * creates it before calling this. The request is registered with addDisposable, and the cache
     * key joins the path with the type value "0".
     */
    private void loadRecommendTopics() {
        showLoadingDialog("");
        addDisposable((EasyHttp.get("square/v1/recommend_topic")
                .params("type", "0")
                .setCacheKey("square/v1/recommend_topic" + "0")
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
        ).execute(new HttpCallback<List<TopicBean>>() {
            @Override
            public void onSuccess(List<TopicBean> topicBeanList) {
                dismissLoadingDialog();
                // Clearing before addAll means each delivered result replaces the list instead of
                // appending to it.
                recommendTopics.clear();
                recommendTopics.addAll(topicBeanList);
                // Re-marks recommended topics that are already in the selection. For example, if
                // the intent passed a topic with id "12" and the server returns it, that item is
                // flagged as added, drawn in the paler color and ignored on click.
                List<String> selectedIds = new ArrayList<>();
                for (TopicBean topicBean : selectedTopics) {
                    selectedIds.add(topicBean.getId());
                }
                for (TopicBean topicBean : recommendTopics) {
                    if (selectedIds.contains(topicBean.getId())) {
                        topicBean.setAdd(true);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * The enabled state and the background color change together; afterTextChanged calls this with
     * true only when the trimmed input is non-empty.
     */
    private void updatePublishButton(boolean isEnable) {
        if (!isEnable) {
            Drawable background = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                    .setSolidColor(Color.parseColor("#DCE2E6"))
                    .build();
            tvAddTopic.setBackground(background);
            tvAddTopic.setEnabled(false);
        } else {
            Drawable background = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                    .setSolidColor(Color.parseColor("#FFDB06"))
                    .build();
            tvAddTopic.setBackground(background);
            tvAddTopic.setEnabled(true);
        }
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        //保存，把已选话题返回到上级页面
        Intent intent = new Intent();
        intent.putExtra("topicList", (Serializable) selectedTopics);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        // Unchecked cast of the extra. A missing extra gives null, which is replaced by an empty
        // list so the adapter and the size checks always have a list.
        selectedTopics = (List<TopicBean>) getIntent().getSerializableExtra("topicList");
        if (selectedTopics == null) {
            selectedTopics = new ArrayList<>();
        }
        selectedAdapter = new SelectedTopicAdapter(R.layout.item_tag_list_layout, selectedTopics);
        FlexboxLayoutManager selectedManager = new FlexboxLayoutManager(mContext);
        selectedManager.setFlexWrap(FlexWrap.WRAP);
        rcvSelectedTopic.setLayoutManager(selectedManager);
        rcvSelectedTopic.setAdapter(selectedAdapter);
        // Fires from the delete icon registered in SelectedTopicAdapter. The topic is removed by
        // position, and the recommended item with the same id is un-flagged so it can be picked
        // again.
        selectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read before removal because afterwards the position no longer refers
                // to this topic.
                String id = selectedTopics.get(position).getId();
                selectedTopics.remove(position);
                adapter.notifyDataSetChanged();
                for (TopicBean topicBean : recommendTopics) {
                    if (id.equals(topicBean.getId())) {
                        topicBean.setAdd(false);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
            }
        });

        recommendAdapter = new RecommendTopicAdapter(R.layout.item_tag_list_layout, recommendTopics);
        FlexboxLayoutManager recommendManager = new FlexboxLayoutManager(mContext);
        recommendManager.setFlexWrap(FlexWrap.WRAP);
        rcvRecommendTopic.setLayoutManager(recommendManager);
        rcvRecommendTopic.setAdapter(recommendAdapter);
        // Picking a recommended topic moves that same object into the selection and sets its flag;
        // both adapters are then notified so both lists show the change.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean recommendTopic = recommendTopics.get(position);
                // Items already flagged as added are ignored, which keeps duplicates out of the
                // selection.
                if (recommendTopic.isAdd()) {
                    return;
                }
                // With a cap of one, an empty selection accepts the topic, and any existing
                // selection shows the limit toast instead.
                if (selectedTopics.size() < 1) {
                    TopicBean addTopic = recommendTopics.get(position);
                    addTopic.setAdd(true);
                    selectedTopics.add(addTopic);
                    selectedAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, "最多添加1个广场话题");
                }
            }
        });

        loadRecommendTopics();

        // Creating a topic goes through the server. The cap check runs before the request, so
        // nothing is posted when a topic is already selected.
        tvAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                if (selectedTopics.size() >= 1) {
                    ToastUtils.show(mContext, "最多添加1个广场话题");
                    return;
                }
                showLoadingDialog("");
                addDisposable((EasyHttp.post("square/v1/save_topic")
                        .params("topic_title", etTopic.getText().toString().trim())
                ).execute(new HttpCallback<TopicBean>() {
                    @Override
                    public void onSuccess(TopicBean topicBean) {
                        dismissLoadingDialog();
                        // A returned id of "1" is rejected with a toast; that topic is not added
                        // and the input is left as it is.
                        if ("1".equals(topicBean.getId())) {
                            ToastUtils.show(mContext, "您不能发布新人报道的动态哦！");
                            return;
                        }
                        // The new topic joins the selection but not the recommended list. Clearing
                        // the input then makes the text watcher disable the add button again.
                        selectedTopics.add(topicBean);
                        selectedAdapter.notifyDataSetChanged();
                        etTopic.setText("");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, e.getMessage());
                    }
                }));
            }
        });

        // Only afterTextChanged does work. It keeps the add button enabled exactly while the
        // trimmed text is non-empty, so whitespace alone leaves it disabled.
        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String topic = s.toString().trim();
                updatePublishButton(!TextUtils.isEmpty(topic));
            }
        });
    }

    /**
     * Draws recommended topics as outlined tags with the delete icon hidden. Items already
     * selected use a paler text color, matching the early return in the item click listener.
     */
    private class RecommendTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

        public RecommendTopicAdapter(int layoutResId, @Nullable List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            LinearLayout linearTag = helper.getView(R.id.ll_tag_view);
            TextView tvTagContent = helper.getView(R.id.tv_tag_name);
            ImageView imageDelete = helper.getView(com.telvoro.maplib.R.id.iv_delete);

            Drawable backgroundDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_15))
                    .setStrokeWidth((int) getResources().getDimension(R.dimen.dp_1))
                    .setStrokeColor(Color.parseColor("#E8E8E8"))
                    .build();
            linearTag.setBackground(backgroundDrawable);

            tvTagContent.setText(item.getTopic_title());
            if (item.isAdd()) {
                tvTagContent.setTextColor(0xFFC9C9C9);
            } else {
                tvTagContent.setTextColor(0xFF363636);
            }
            imageDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Draws selected topics with the delete icon visible and registers that icon as a child click,
     * which triggers the OnItemChildClickListener set in initData.
     */
    private class SelectedTopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

        public SelectedTopicAdapter(int layoutResId, @Nullable List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicBean item) {
            LinearLayout linearTag = helper.getView(R.id.ll_tag_view);
            TextView tvTagContent = helper.getView(R.id.tv_tag_name);
            ImageView imageDelete = helper.getView(com.telvoro.maplib.R.id.iv_delete);

            imageDelete.setVisibility(View.VISIBLE);
            tvTagContent.setText(item.getTopic_title());
            helper.addOnClickListener(com.telvoro.maplib.R.id.iv_delete);
        }
    }
}
