/*
 * Collects a feedback report made of a problem type chosen from four icons, a required description
 * and up to nine images in a three-column grid. The toolbar's submit text first checks the
 * description, then uploads any picked images through FileCompressor. It then posts the type,
 * description and image URLs as JSON, and on success returns RESULT_OK and finishes. The grid is
 * backed by picItems, where itemType 1 is a picked local image and itemType 0 is an add
 * placeholder kept as the last entry while fewer than nine images are held.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.home.NineGridAdapter;
import com.telvoro.talkmoney.entity.circle.CirclePicItem;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageWatcherHelper;
import unnamed.JsonRequest;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.iv_performance_experience)
    ImageView ivPerformance;
    @BindView(R.id.iv_dysfunction)
    ImageView ivDysfunction;
    @BindView(R.id.iv_product_suggest)
    ImageView ivProductSuggest;
    @BindView(R.id.iv_other_feedback)
    ImageView ivOtherFeedback;

    /**
     * This is the grid adapter's backing list. The placeholder, when present, is always last, and
     * both the picker's slot count and the preview index rely on that.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    private NineGridAdapter gridAdapter;

    /**
     * 最多选择图片数量
     */
    private int maxPicCount = 9;
    /**
     * 反馈问题类型
     */
    private int problemType = 1;

    private List<ImageView> imageViews;

    /**
     * This is called with an empty list when there are no images, or with the upload's URLs. Both
     * callbacks dismiss the loading dialog that uploadImagesThenSubmit showed.
     */
    private void submitFeedback(List<String> imageList) {

        Map<String, Object> map = new HashMap<>();
        map.put("problem_type", problemType);
        map.put("desc", etContent.getText().toString().trim());
        map.put("image", imageList);

        JsonRequest request = EasyHttp.post("report/v1/opinion_feedback/save");
        request.json(new Gson().toJson(map));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        ToastUtils.showLong("感谢您的反馈，我们会及时跟进处理！");
                        // The caller's own intent is returned as the result data.
                        setResult(RESULT_OK, getIntent());
                        FeedbackActivity.this.finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Type n selects index n-1 in imageViews and deselects the rest, so selectProblemType(3)
     * highlights only ivProductSuggest. imageViews must already be filled, as initData does.
     */
    private void selectProblemType(int type) {
        problemType = type;
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == type - 1) {
                imageViews.get(i).setSelected(true);
            } else {
                imageViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle("意见反馈");
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView tvSubmit = rightView.findViewById(R.id.text);
        tvSubmit.setText("提交");
        // A tap is dropped when ClickUtils.isFastClick() returns false. The description is checked
        // after trimming, so whitespace alone counts as empty.
        tvSubmit.setOnClickListener(v -> {

            if (!ClickUtils.isFastClick())
                return;

            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                ToastUtils.show("请输入您的问题描述");
                return;
            }

            uploadImagesThenSubmit();

        });
        toolbar.setRightView(rightView);
    }

    private void choosePictures(int maxPic) {
        PictureSelectHelper.selectPictures(FeedbackActivity.this, maxPic, null,
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null or empty result, like onCancel, leaves the grid unchanged.
                        if (result != null && !result.isEmpty()) {

                            // drop the trailing "add" placeholder before appending the picked images
                            picItems.remove(picItems.size() - 1);

                            for (LocalMedia media : result) {

                                picItems.add(new CirclePicItem(1, media.getPath()));
                            }

                            // The placeholder is re-added only while fewer than maxPicCount
                            // entries are held, so with nine images there is no add tile.
                            if (picItems.size() < maxPicCount) {
                                picItems.add(new CirclePicItem(0, null));
                            }

                            gridAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Shows the loading dialog, then collects the paths of itemType 1 entries in grid order and
     * skips the placeholder.
     */
    private void uploadImagesThenSubmit() {
        showLoadingDialog("");
        List<LocalMedia> images = new ArrayList<>();
        for (CirclePicItem item : picItems) {
            if (item.itemType == 1) {
                LocalMedia media = new LocalMedia();
                media.setPath(item.localPath);
                images.add(media);
            }
        }

        if (images.isEmpty()) {
            submitFeedback(new ArrayList<>());
        } else {
            // On upload success the loading dialog stays up until submitFeedback's callback
            // dismisses it. On upload failure it is dismissed here and nothing is posted.
            FileCompressor.upload(mContext, images, new UploadCallback() {
                @Override
                public void onSuccess(String url, List<String> urls) {
                    submitFeedback(urls);
                }

                @Override
                public void onError(String message) {
                    dismissLoadingDialog();
                    ToastUtils.showError(message);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void initPicGrid() {
        picItems.clear();
        picItems.add(new CirclePicItem(0, null));
        // Vertical scrolling is turned off for the grid's layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, gridLayoutManager, 50);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(gridAdapter);
        // A tap on the placeholder opens the picker for the remaining slots. A tap on an image
        // previews all images, starting at that position.
        gridAdapter.instanceof__2((adapter, view, position) -> {
            if (picItems.get(position).itemType == 0) {
                // With the placeholder last, the remaining slots are maxPicCount minus the image
                // count. For example, three images plus the placeholder give 9 - (4 - 1) = 6.
                // Without a placeholder the whole size is subtracted.
                choosePictures(picItems.get(picItems.size() - 1).itemType == 0 ? maxPicCount - (picItems.size() - 1) : maxPicCount - picItems.size());
            } else {
                // Because the placeholder can only sit at the end, an image's grid position equals
                // its index in this URI list.
                List<Uri> uris = new ArrayList<>();
                for (CirclePicItem picItem : picItems) {
                    if (picItem.itemType == 1) {
                        uris.add(Uri.parse(picItem.localPath));
                    }
                }
                ImageWatcherHelper.getInstance(mContext).show(uris, position);
            }
        });

        // The callback passed to implements__2 removes the entry at position, then appends a
        // placeholder if the new last entry is not one. For example, deleting one of nine images
        // leaves eight images plus an add tile.
        gridAdapter.implements__2((adapter, view, position) -> {
            gridAdapter.notifyItemRemoved(position);
            gridAdapter.getData().remove(position);
            if (picItems.get(picItems.size() - 1).itemType != 0) {
                picItems.add(new CirclePicItem(0, null));
                gridAdapter.notifyItemInserted(picItems.size() - 1);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The grid is set up first. selectProblemType needs imageViews, so it runs last and starts
        // on type 1.
        initPicGrid();
        imageViews = new ArrayList<>();
        imageViews.add(ivPerformance);
        imageViews.add(ivDysfunction);
        imageViews.add(ivProductSuggest);
        imageViews.add(ivOtherFeedback);
        selectProblemType(1);
    }

    @OnClick({R.id.iv_performance_experience, R.id.iv_dysfunction, R.id.iv_product_suggest, R.id.iv_other_feedback})
    public void onClick(View v) {

        if (!ClickUtils.isFastClick())
            return;

        // Each icon id maps to the type whose index in imageViews matches the icon's position in
        // initData.
        switch (v.getId()) {
            case R.id.iv_performance_experience:
                selectProblemType(1);
                break;
            case R.id.iv_dysfunction:
                selectProblemType(2);
                break;
            case R.id.iv_product_suggest:
                selectProblemType(3);
                break;
            case R.id.iv_other_feedback:
                selectProblemType(4);
                break;
        }
    }
}
