/*
 * Collects a problem type, a required text description and up to nine optional pictures, then
 * posts them as one JSON feedback request. Pictures are added and removed in a three-column grid
 * backed by picItems. The submit action runs uploadPictures, which compresses any selected files
 * through FileCompressor and hands the resulting URLs to submitFeedback. The loading dialog opened
 * in uploadPictures is closed on each error path and on the request result. initData must build
 * the grid and the type-icon list before selectType touches those icons.
 */
package com.telvoro.sschat.ui.mine.setting;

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

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.NineGridAdapter;
import com.telvoro.sschat.entity.circle.CirclePicItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.ImageWatcherHelper;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_performance_experience)
    ImageView ivPerformance;
    @BindView(R.id.iv_dysfunction)
    ImageView ivDysfunction;
    @BindView(R.id.iv_product_suggest)
    ImageView ivProductSuggest;
    @BindView(R.id.iv_other_feedback)
    ImageView ivOtherFeedback;

    private NineGridAdapter gridAdapter;

    /**
     * Holds selected pictures (itemType 1) in pick order, followed by at most one add slot
     * (itemType 0) that is always last.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    /**
     * Upper bound on pictures per feedback, used to work out how many more the picker may return.
     */
    private int maxPicCount = 9;
    /**
     * Indexed so that index type-1 is the icon for problem type; it stays null until initData
     * runs.
     */
    private List<ImageView> feedbackTypeViews;
    // 问题类型：1体验性能差、2功能障碍、3产品建议、4其他反馈
    private int problemType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle("意见反馈");

        // 右上角“提交”按钮
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView tvText = rightView.findViewById(butterknife.R.id.text);
        tvText.setText("提交");
        tvText.setOnClickListener(v -> {
            // Submission continues only when ClickUtils.isFastClick() returns true.
            if (!ClickUtils.isFastClick()) return;
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showWarning("请输入您的问题描述");
                return;
            }

            // The description is read again inside submitFeedback, so it is not passed along from
            // here.
            uploadPictures();
        });

        toolbar.setRightView(rightView);
    }

    /**
     * The grid cannot scroll itself, so the page lays out every cell. Tapping the add slot opens
     * the picker, and tapping a picture opens the viewer.
     */
    private void initPicGrid() {
        picItems.clear();
        picItems.add(new CirclePicItem(0, null));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, gridLayoutManager, 50);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(gridAdapter);

        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (picItems.get(position).itemType == 0) {
                // Example: four pictures plus the slot gives a size of 5, so the picker allows 9 -
                // (5 - 1) = 5 more.
                int thisMaxPic = 0;
                if (picItems.get(picItems.size() - 1).itemType == 0) {
                    thisMaxPic = maxPicCount - (picItems.size() - 1);
                } else {
                    thisMaxPic = maxPicCount - picItems.size();
                }
                choosePictures(thisMaxPic);
            } else {
                // Pictures sit ahead of the slot, so a picture's grid position is also its index
                // in this URI list.
                List<Uri> uris = new ArrayList<>();
                for (CirclePicItem picItem : picItems) {
                    if (picItem.itemType == 1) {
                        uris.add(Uri.parse(picItem.localPath));
                    }
                }
                ImageWatcherHelper.with(mContext).show(uris, position);
            }
        });

        // The child click removes one entry and refills a full grid with a new add slot. Example:
        // 9 pictures with no slot become 8 pictures plus a slot.
        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            gridAdapter.notifyItemRemoved(position);
            gridAdapter.getData().remove(position);
            if (picItems.get(picItems.size() - 1).itemType != 0) {
                picItems.add(new CirclePicItem(0, null));
                gridAdapter.notifyItemInserted(picItems.size() - 1);
            }
        });
    }

    /**
     * Shows the loading dialog, then either submits right away with no images or compresses the
     * local files first.
     */
    private void uploadPictures() {
        showLoadingDialog("");

        List<LocalMedia> list = new ArrayList<>();
        for (CirclePicItem picItem : picItems) {
            if (picItem.itemType == 1) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(picItem.localPath);
                list.add(localMedia);
            }
        }
        if (list.isEmpty()) {
            // 无需上传图片
            submitFeedback(new ArrayList<>());
            return;
        }

        // onSuccess hands the returned URL list to submitFeedback, which keeps the dialog open
        // until the request finishes.
        FileCompressor.compress(mContext, list, new UploadCallback() {
            @Override
            public void onSuccess(String path, List<String> fileUrl) {
                submitFeedback(fileUrl);
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                ToastUtils.showError(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds a body with problem_type, the trimmed desc and an image array of URLs (empty when no
     * pictures were chosen), then posts it as JSON.
     */
    private void submitFeedback(List<String> fileUrl){
        Map<String, Object> map = new HashMap<>();
        map.put("problem_type", problemType);
        map.put("desc", etContent.getText().toString().trim());
        map.put("image", fileUrl);

        JsonRequest httpJsonRequest = com.zhouyou.http.EasyHttp.post("report/v1/opinion_feedback/save");
        httpJsonRequest.setJson(new Gson().toJson(map));

        // addDisposable registers the running request with the base activity.
        addDisposable(((PostRequest) httpJsonRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                ToastUtils.showSuccess("感谢您的反馈，我们会及时跟进处理！");
                // Finishes with RESULT_OK and the launching intent so the caller can tell that
                // feedback was sent.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(e.getMessage());
            }
        }));
    }

    /**
     * Maps the four icons to types 1 to 4 in the same order as feedbackTypeViews.
     */
    @OnClick({R.id.iv_performance_experience, R.id.iv_dysfunction, R.id.iv_product_suggest, R.id.iv_other_feedback})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_performance_experience:
                selectType(1);
                break;
            case R.id.iv_dysfunction:
                selectType(2);
                break;
            case R.id.iv_product_suggest:
                selectType(3);
                break;
            case R.id.iv_other_feedback:
                selectType(4);
                break;
        }
    }

    /**
     * Marks only the icon for the chosen type as selected. Example: type 3 selects index 2,
     * ivProductSuggest, and clears the other three.
     */
    private void selectType(int type) {
        this.problemType = type;
        for (int i = 0; i < feedbackTypeViews.size(); i++) {
            if (i == type - 1) {
                feedbackTypeViews.get(i).setSelected(true);
            } else {
                feedbackTypeViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Drops the trailing add slot, appends the picked paths, and adds a new slot only while fewer
     * than 9 items remain. Example: 4 pictures plus 5 picked gives 9, so no slot is added. An
     * empty or null result changes nothing.
     */
    private void choosePictures(int maxSelectNum) {
        PictureHelper.selectImagesWithLimit(this, maxSelectNum, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) return;

                picItems.remove(picItems.size() - 1);
                for (LocalMedia localMedia : result) {
                    picItems.add(new CirclePicItem(1, localMedia.getPath()));
                }
                if (picItems.size() < 9) {
                    picItems.add(new CirclePicItem(0, null));
                }
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void initData() {
        initPicGrid();
        feedbackTypeViews = new ArrayList<>();
        feedbackTypeViews.add(ivPerformance);
        feedbackTypeViews.add(ivDysfunction);
        feedbackTypeViews.add(ivProductSuggest);
        feedbackTypeViews.add(ivOtherFeedback);

        // Makes type 1 the default so the UI matches the problemType field's starting value.
        selectType(1);
    }
}
