/*
 * Lets the user file a complaint about a target whose id and kind come in as intent extras (built
 * by createIntent). initData reads them, builds a three-column picture grid over picItems, ties
 * the confirm button's look to the description text, and fetches the reason list, preselecting the
 * first reason. A confirm click checks for a reason, a description and pictures, uploads any
 * pictures through FileCompressor, and then posts the report with the returned file list. On
 * success it finishes with RESULT_OK. In picItems, itemType 0 is the "add" placeholder, kept as
 * the last element while fewer than nine images are chosen, and itemType 1 is a chosen local
 * image.
 */
package com.telvoro.sschat.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.noober.background.drawable.DrawableCreator;
import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.NineGridAdapter;
import com.telvoro.sschat.entity.circle.CirclePicItem;
import com.telvoro.sschat.entity.common.ReportTypeBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.ImageWatcherHelper;
import unnamed.PictureHelper;
import unnamed.ToastUtils;

/**
 * 投诉
 */

public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.report_reasons)
    TextView reportReasons;
    @BindView(R.id.report_reasons_ll)
    RelativeLayout reportReasonsLl;
    @BindView(R.id.et_group_name)
    LimitCountEditTextView input;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    //投诉原因选项列表（动态加载）
    private List<ReportTypeBean> reasons = new ArrayList<>();
    /**
     * Set by the first loaded reason or by a pick in the popup; submit refuses to proceed while it
     * is null.
     */
    private ReportTypeBean selectedReason;
    private int reportType = 0; //1=用户 2=群组 3=动态(好友圈)
    /**
     * Id of the reported user, group or post, sent under a key that depends on reportType.
     */
    private String reportId;
    private SingleSelectionPopup reasonPopup;
    /**
     * Shared by the grid adapter, the pick and remove handlers and submit, so all of them must
     * keep the placeholder last.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    private NineGridAdapter picAdapter;
    private int maxPicCount = 9;

    /**
     * Shows how many images are chosen, not counting a trailing placeholder: four items ending in
     * the placeholder show "（3/9）", nine images with no placeholder show "（9/9）".
     */
    private void updatePicCount() {
        // A list of one element here is the placeholder by itself, so the count is zero.
        if (picItems.size() <= 1) {
            number.setText("（0/9）");
            return;
        }
        if (picItems.get(picItems.size() - 1).itemType == 0) {
            number.setText("（" + (picItems.size() - 1) + "/9）");
        } else {
            number.setText("（" + picItems.size() + "/9）");
        }
    }

    private void initPicGrid() {
        picItems.clear();
        picItems.add(new CirclePicItem(0, null));
        // Vertical scrolling is turned off, so the grid lays out every row at full height inside
        // the page.
        GridLayoutManager lm = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        picAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, lm, 50);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(picAdapter);

        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (picItems.get(position).itemType == 0) {
                // Free slots, counting the trailing placeholder out: four images plus placeholder
                // give size 5, so 9 - 4 = 5 may still be picked.
                int remain = picItems.get(picItems.size() - 1).itemType == 0
                        ? maxPicCount - (picItems.size() - 1) : maxPicCount - picItems.size();
                pickImages(remain);
            } else {
                // Only images go into the preview list. Because the placeholder sits last, an
                // image's adapter position equals its index in this list.
                List<android.net.Uri> uris = new ArrayList<>();
                for (CirclePicItem item : picItems) {
                    if (item.itemType == 1) {
                        uris.add(android.net.Uri.parse(item.localPath));
                    }
                }
                ImageWatcherHelper.with(mContext).show(uris, position);
            }
        });
        // A child click removes that image. If the list now ends with an image (it had been full
        // at nine), a placeholder is appended so picking becomes possible again.
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            picAdapter.getData().remove(position);
            picAdapter.notifyItemRemoved(position);
            if (picItems.get(picItems.size() - 1).itemType != 0) {
                picItems.add(new CirclePicItem(0, null));
                picAdapter.notifyItemInserted(picItems.size() - 1);
            }
            updatePicCount();
        });
    }

    /**
     * Opened only from the placeholder, with maxSelectNum as the free slots, so the list's last
     * element is the placeholder when a result arrives.
     */
    private void pickImages(int maxSelectNum) {
        PictureHelper.selectImagesWithLimit(this, maxSelectNum, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // A cancelled or empty pick returns early and leaves the list, placeholder
                // included, untouched.
                if (result == null || result.isEmpty()) return;
                // Drops the trailing placeholder so the new images follow the existing ones. It is
                // re-added below only while there is room: five images plus four picked reach
                // nine, so none is added.
                picItems.remove(picItems.size() - 1);
                for (LocalMedia m : result) {
                    picItems.add(new CirclePicItem(1, m.getPath()));
                }
                if (picItems.size() < maxPicCount) {
                    picItems.add(new CirclePicItem(0, null));
                }
                updatePicCount();
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setTitle(R.string.group_complaint);
    }

    @Override
    protected void initData() {
        reportId = getIntent().getStringExtra("reportId");
        // reportType falls back to 1 (user) when the extra is missing.
        reportType = getIntent().getIntExtra("reportType", 1);
        initPicGrid();
        bindInputWatcher();
        loadReasons();
    }

    @SingleClick
    @OnClick({R.id.report_reasons_ll, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_reasons_ll:
                showReasonPicker();
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in order, reason first, then description, then evidence pictures, and the
        // first failure shows a toast and stops.
        if (selectedReason == null) {
            ToastUtils.showToast(mContext, "请选择投诉原因");
            return;
        }
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入具体投诉内容");
            return;
        }
        //收集本地图片路径
        List<com.luck.picture.lib.entity.LocalMedia> localMedias = new ArrayList<>();
        for (CirclePicItem item : picItems) {
            if (item.itemType == 1) {
                com.luck.picture.lib.entity.LocalMedia lm = new com.luck.picture.lib.entity.LocalMedia();
                lm.setPath(item.localPath);
                localMedias.add(lm);
            }
        }
        // Pictures are required for every type except 3; a type 3 report may go out with none.
        if (localMedias.isEmpty() && reportType != 3) {
            ToastUtils.showToast(mContext, "请上传相关证据");
            return;
        }
        // The dialog opened here is closed by whichever callback ends the request, on success or
        // on error.
        showLoadingDialog("正在提交...");
        if (localMedias.isEmpty()) {
            submitReport(new ArrayList<>());
        } else {
            FileCompressor.compress(mContext, localMedias, new unnamed.UploadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String token, java.util.List<String> uploadedFiles) {
                    // Only the list of uploaded file names is passed on; the token is not used.
                    submitReport(uploadedFiles);
                }

                @Override
                public void onError(String message) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(message);
                }
            });
        }
    }

    /**
     * 投诉
     *
     * @param reportType 1=用户 2=群组 3=动态(好友圈)
     */
    public static Intent createIntent(Context activity, String reportId, int reportType) {
        Intent intent = new Intent(activity, ComplaintActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("reportType", reportType);
        return intent;
    }

    /**
     * 显示投诉原因选择器
     */
    private void showReasonPicker() {
        // Does nothing until the reason list has loaded and holds at least one entry.
        if (reasons == null || reasons.isEmpty()) return;
        // The popup is built once and reused on later taps.
        if (reasonPopup != null) {
            reasonPopup.showPopupWindow();
            return;
        }
        reasonPopup = new SingleSelectionPopup<>(mContext);
        reasonPopup.setTitle("请选择投诉原因");
        reasonPopup.setItems(reasons, new SingleSelectionPopup.SelectionListener<ReportTypeBean>() {
            @Override
            public void onItemClick(ReportTypeBean item, int position) {
                // The selection is read from reasons by position, not from the item argument.
                selectedReason = reasons.get(position);
                reportReasons.setText(selectedReason.getName());
            }

            @Override
            public void bindItem(TextView tv, ReportTypeBean item) {
                tv.setText(item.getName());
            }
        });
        reasonPopup.showPopupWindow();
    }

    /**
     * 从接口获取投诉原因列表
     */
    private void loadReasons() {
        showLoadingDialog("");
        // Types 4 and above request the reason list of class "3", so type 5 sends "3" and type 2
        // sends "2". The cache key still carries the exact type, so types 4, 5 and 6 are cached
        // under separate keys.
        addDisposable(EasyHttp.get("report/v1/reason/list")
                .params("classification_id", reportType >= 4 ? "3" : reportType + "")
                .cacheKey("report/v1/reason/list" + reportType)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<ReportTypeBean>>() {
                    @Override
                    public void onSuccess(List<ReportTypeBean> data) {
                        dismissLoadingDialog();
                        // Replaces the list in place, so any popup already built keeps the same
                        // list object, and preselects the first reason so the user may submit
                        // without opening the picker.
                        reasons.clear();
                        reasons.addAll(data);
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

    /**
     * 调用投诉提交接口
     */
    private void submitReport(List<String> images) {
        Map<String, Object> body = new java.util.HashMap<>();
        body.put("desc", input.getText().toString().trim());
        body.put("report_reason_id", selectedReason.getId());
        body.put("image_url_arr", images);
        body.put("report_type", reportType);
        String url;
        // Types 1 and 2 send the id as a member or group id; types 3 to 6 send it as a dynamic id.
        // Only type 3 posts to report/v1/report_dynamic.
        switch (reportType) {
            case 1:
                url = "report/v1/report";
                body.put("report_member_id", reportId);
                break;
            case 2:
                url = "report/v1/report";
                body.put("report_group_id", reportId);
                break;
            case 3:
                url = "report/v1/report_dynamic";
                body.put("report_dynamic_id", reportId);
                break;
            case 4:
            case 5:
            case 6:
                url = "report/v1/report";
                body.put("report_dynamic_id", reportId);
                break;
            default:
                url = "";
                break;
        }
        addDisposable(EasyHttp.post(url)
                .json(new Gson().toJson(body))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        com.hjq.toast.ToastUtils.show("您的投诉我们已收到，我们会及时跟进处理");
                        // Hands back the intent the activity was started with, so the caller gets
                        // its own extras back with RESULT_OK.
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

    /**
     * 根据输入内容切换提交按钮的可用状态和样式
     */
    private void bindInputWatcher() {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                Drawable background;
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    background = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4)).setSolidColor(0xffffdb06).build();
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(0xff363636);
                } else {
                    background = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4)).setSolidColor(0xffd3d3d3).build();
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(0xff707070);
                }
                tvConfirm.setBackground(background);
            }
        });
    }

}
