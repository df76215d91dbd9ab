/*
 * Runs a complaint screen against a person, group or post. On start it reads the target id and
 * report type from the launching intent. It then fetches the reason list for that type and
 * preselects the first reason, and the user can pick another reason, write a description and
 * attach up to nine pictures in a three-column grid. On confirm it checks the input, uploads any
 * pictures, then posts the description, reason id, uploaded paths and target id as JSON; on
 * success it returns RESULT_OK and closes. The grid, the counter and submit all share picItems,
 * which keeps an add placeholder (type 0) at its end while fewer than nine items are held.
 */
package com.telvoro.talkmoney.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.noober.background.drawable.DrawableCreator;
import com.view.LimitCountEditTextView;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.home.NineGridAdapter;
import com.telvoro.talkmoney.entity.circle.CirclePicItem;
import com.telvoro.talkmoney.entity.common.ReportTypeBean;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.ImageWatcherHelper;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.ClickUtils;
import unnamed.DensityUtil;

public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.report_reasons)
    TextView reportReasons;
    @BindView(R.id.report_reasons_ll)
    RelativeLayout reportReasonsLl;
    @BindView(R.id.input)
    LimitCountEditTextView input;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.confirm)
    TextView tvConfirm;

    /**
     * Built on the first tap and reused after that; it is handed the reasons list itself, which
     * later loads refill in place.
     */
    private SingleSelectionPopup reasonPopup;
    private List<ReportTypeBean> reasons = new ArrayList<>();
    private NineGridAdapter gridAdapter;

    /**
     * Id of the reported target; submitReport sends it as the member, group or dynamic id,
     * depending on reportType.
     */
    private String reportId;

    //举报类型：1 个人，2 群聊，3 动态
    private int reportType = 0;
    /**
     * Null until reasons load or the user picks one; submit refuses to send while it is null.
     */
    private ReportTypeBean selectedReason;

    /**
     * Pictures are type 1 items holding a local path; a type 0 add placeholder stays last while
     * there is room.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    /**
     * Used only to work out how many more pictures the picker may return.
     */
    private int maxPicCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setTitle(R.string.group_complaint);
    }

    /**
     * Both the reason row and the confirm button arrive here; the view id decides which action
     * runs.
     */
    @OnClick({R.id.report_reasons_ll, R.id.confirm})
    public void onViewClicked(View view) {
        // Handling goes ahead only when `ClickUtils.isFastClick()` returns true; otherwise the
        // click is dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.report_reasons_ll:
                showReasonPopup();
                break;
            case R.id.confirm:
                submit();
                break;
        }
    }

    private void selectPictures(int maxCount) {
        PictureSelectHelper.openPictureSelect(this, maxCount, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    // The trailing placeholder is dropped so new pictures go after the existing
                    // ones, then re-added only while fewer than nine items are held; e.g. 3
                    // pictures + placeholder, picking 2, gives 5 pictures + placeholder.
                    picItems.remove(picItems.size() - 1);
                    for (LocalMedia localMedia : result) {
                        picItems.add(new CirclePicItem(1, localMedia.getPath()));
                    }
                    if (picItems.size() < 9) {
                        picItems.add(new CirclePicItem(0, null));
                    }
                    updateImageCount();
                    // A full refresh is used because items were removed and added at several
                    // positions.
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Does nothing while reasons is empty, e.g. before the list has loaded or after the load
     * failed.
     */
    private void showReasonPopup() {
        if (reasons != null && !reasons.isEmpty()) {
            if (reasonPopup != null) {
                reasonPopup.B();
                return;
            }

            reasonPopup = new SingleSelectionPopup<ReportTypeBean>(mContext);
            reasonPopup.setTitle("请选择投诉原因");
            reasonPopup.setItems(reasons, new SingleSelectionPopup.OnItemSelectListener<ReportTypeBean>() {
                @Override
                public void onItemClick(ReportTypeBean item, int position) {
                    // The reason is taken from reasons by position, and the row label is updated
                    // to match.
                    selectedReason = reasons.get(position);
                    reportReasons.setText(selectedReason.getName());
                }

                @Override
                public void onBindItem(TextView itemView, ReportTypeBean item) {
                    itemView.setText(item.getName());
                }
            });
            reasonPopup.B();

        }
    }

    @Override
    protected void initData() {
        reportId = getIntent().getStringExtra("reportId");
        // A missing extra makes reportType 1, so the person report path is used.
        reportType = getIntent().getIntExtra("reportType", 1);

        // The grid and the text watcher are set up before the request, so the views are ready when
        // its callback runs.
        initPicGrid();

        initInputWatcher();

        loadReportReasons();
    }

    private void loadReportReasons() {
        showLoadingDialog("");
        // Types 4 and above all ask for reason classification "3", and other types send their own
        // number; e.g. type 5 sends "3". The cache key includes the type, so each type keeps its
        // own cached list.
        GetRequest request = (GetRequest) EasyHttp.get("report/v1/reason/list")
                .params("classification_id", reportType >= 4 ? "3" : reportType + "")
                .cacheKey("report/v1/reason/list" + reportType)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.execute(new HttpCallback<List<ReportTypeBean>>() {
            @Override
            public void onSuccess(List<ReportTypeBean> reportTypeBeans) {
                dismissLoadingDialog();
                // The list is cleared before it is refilled, so a second callback replaces the
                // reasons instead of adding to them. The first reason is then preselected, so
                // submit passes its reason check once any reasons have loaded.
                reasons.clear();
                reasons.addAll(reportTypeBeans);
                if (!reasons.isEmpty()) {
                    selectedReason = reasons.get(0);
                    reportReasons.setText(selectedReason.getName());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    private void initInputWatcher() {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable drawable;
                // Whitespace-only text counts as empty: the button is disabled and given the
                // inactive colours. Otherwise it is enabled with the active colours. Both
                // backgrounds use 4 dp corners converted to pixels.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 4f))
                            .setSolidColor(-2894893)
                            .build();
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(-9408400);
                } else {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 4f))
                            .setSolidColor(-9466)
                            .build();
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(-13224394);
                }
                tvConfirm.setBackground(drawable);
            }
        });
    }

    private void initPicGrid() {
        // Resets the shared list to hold only the placeholder.
        picItems.clear();
        // itemType：0 添加按钮，1 图片
        picItems.add(new CirclePicItem(0, null));
        // Three columns, with vertical scrolling turned off for the grid itself.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnPicClickListener((adapter, view, position) -> {
            CirclePicItem face = picItems.get(position);
            if (face.itemType == 0) {
                // Remaining slots: when the placeholder is last, the picture count is size − 1, so
                // 3 pictures + placeholder (size 4) allow 9 − 3 = 6 more. The other branch handles
                // a list that ends in a picture.
                selectPictures(picItems.get(picItems.size() - 1).itemType == 0 ? maxPicCount - (picItems.size() - 1) : maxPicCount - picItems.size());
            } else {
                // 查看大图
                List<Uri> uris = new ArrayList<>();
                // Only pictures are passed to the viewer; the placeholder sits at the end, so a
                // picture's grid position equals its index in uris.
                for (CirclePicItem item : picItems) {
                    if (item.itemType == 1) {
                        uris.add(Uri.parse(item.localPath));
                    }
                }
                ImageWatcherHelper.getInstance(mContext).show(uris, position);
            }
        });

        // After a delete, the placeholder is put back at the end if the list is empty or ends in a
        // picture; e.g. deleting one of nine pictures brings back the add button.
        gridAdapter.setOnItemDeleteListener((adapter, view, position) -> {
            gridAdapter.notifyItemRemoved(position);
            gridAdapter.getData().remove(position);
            if (picItems.isEmpty() || picItems.get(picItems.size() - 1).itemType != 0) {
                picItems.add(new CirclePicItem(0, null));
                gridAdapter.notifyItemInserted(picItems.size() - 1);
            }
            updateImageCount();
        });
    }

    private void updateImageCount() {

        // A list that is empty or holds only the placeholder shows zero.
        if (picItems.size() <= 1) {
            number.setText("（0/9）");
            return;
        }

        // A trailing placeholder is not counted: 2 pictures + placeholder show "2/9", and 9
        // pictures with no placeholder show "9/9".
        if (picItems.get(picItems.size() - 1).itemType == 0) {
            number.setText("（" + (picItems.size() - 1) + "/9）");
        } else {
            number.setText("（" + picItems.size() + "/9）");
        }
    }

    /**
     * Checks run in order: a reason is chosen, the description is not blank, then evidence is
     * present; the first failure shows a toast and stops.
     */
    private void submit() {

        if (selectedReason == null) {
            ToastUtils.showToast(mContext, "请选择投诉原因");
            return;
        }

        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入具体投诉内容");
            return;
        }

        // Only picture items are wrapped as LocalMedia, with just their local path, for the
        // uploader.
        List<LocalMedia> selectList = new ArrayList<>();
        for (CirclePicItem item : picItems) {
            if (item.itemType == 1) {
                LocalMedia media = new LocalMedia();
                media.setPath(item.localPath);
                selectList.add(media);
            }
        }

        // At least one picture is required for every type except 3.
        if (selectList.isEmpty() && reportType != 3) {
            ToastUtils.showToast(mContext, "请上传相关证据");
            return;
        }

        // The loading dialog is closed by the upload error or by submitReport's callbacks.
        showLoadingDialog("正在提交...");
        if (selectList.isEmpty()) {
            // With no pictures the upload is skipped, and an empty list is sent so image_url_arr
            // is still in the body.
            submitReport(new ArrayList<>());
        } else {
            FileCompressor.upload(mContext, selectList, new UploadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(String message) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(message);
                }

                @Override
                public void onSuccess(String type, List<String> filePathList) {
                    // The uploaded paths go straight on; the dialog stays up until the report
                    // request finishes.
                    submitReport(filePathList);
                }
            });
        }
    }

    private void submitReport(List<String> filePathList) {
        // Fields shared by every type; selectedReason is non-null here because submit checked it.
        Map<String, Object> params = new HashMap<>();
        params.put("desc", input.getText().toString().trim());
        params.put("report_reason_id", selectedReason.getId());
        params.put("image_url_arr", filePathList);
        params.put("report_type", reportType);
        String reportUrl = "";

        // Key and endpoint by type: 1 sends a member id and 2 a group id, both to
        // report/v1/report. Type 3 sends a dynamic id to report/v1/report_dynamic, and types 4–6
        // send a dynamic id to report/v1/report.
        if (reportType == 1) {
            params.put("report_member_id", reportId);
            reportUrl = "report/v1/report";
        } else if (reportType == 2) {
            params.put("report_group_id", reportId);
            reportUrl = "report/v1/report";
        } else if (reportType == 3) {
            params.put("report_dynamic_id", reportId);
            reportUrl = "report/v1/report_dynamic";
        } else if (reportType == 4 || reportType == 5 || reportType == 6) {
            params.put("report_dynamic_id", reportId);
            reportUrl = "report/v1/report";
        }

        // Gson turns the map into the JSON body, and the path list becomes a JSON array.
        PostRequest request = (PostRequest) EasyHttp.post(reportUrl)
                .upJson(new Gson().toJson(params));
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // The launching intent, still holding reportId and reportType, is handed back as
                // the result data.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(e.getMessage());
            }
        }));
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; this screen makes its requests directly.
        return null;
    }

    /**
     * The extra keys must match the ones initData reads.
     */
    public static Intent getStartIntent(Context context, String reportId, int reportType) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("reportType", reportType);
        return intent;
    }

}
