/*
 * Second step of creating a party: it takes the first step's choices from the launching intent,
 * collects an assembly note, a description and up to four images, and after a confirmation dialog
 * uploads every image before posting all values as JSON to the release endpoint. initData copies
 * the intent extras into fields, and the callback of the last finished upload passes them to
 * releaseParty. On success the new chat group is saved locally, a "PartyCreate" event is posted
 * and the activity finishes with RESULT_OK.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.ImageAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseGroup;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.view.LimitCountEditTextView;
import com.view.dialog.RxDialogSureCancel;
import com.view.dialog.SuccessDialog;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.party.PartyBean;
import com.zhouyou.http.EasyHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.DateUtils3;
import unnamed.JsonRequest;
import unnamed.ToastUtils;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

public class PartyCreateNextActivity extends BaseActivity {

    @BindView(R.id.user_defined1)
    EditText userDefined1;
    @BindView(R.id.content)
    LimitCountEditTextView content;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    ImageAdapter imageAdapter;
    /**
     * Replaced as a whole by each picker result and passed back to the picker as the current
     * selection; the Next button refuses to continue while it is null or empty.
     */
    List<LocalMedia> selectedMedia;

    /**
     * Packs the values as extras under the keys that initData reads back; start_time and end_time
     * must be in "yyyy-MM-dd HH:mm" form because uploadImages parses them with that pattern.
     * Request code 999 lets the caller match the RESULT_OK set after a successful release.
     */
    public static void start(Activity activity, String category_id, String table, String start_time,
                             String end_time, String address, double longitude, double latitude, String city,
                             String men, String woman, int type, String credit) {
        Intent intent = new Intent(activity, PartyCreateNextActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra("table", table);
        intent.putExtra("start_time", start_time);
        intent.putExtra("end_time", end_time);
        intent.putExtra("address", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("city", city);
        intent.putExtra("men", men);
        intent.putExtra("woman", woman);
        intent.putExtra("type", type);
        intent.putExtra("credit", credit);
        activity.startActivityForResult(intent, 999);
    }

    /**
     * Builds the request body as a map, which Gson serialises into one JSON object; the image list
     * stays a List, so it is written as a JSON array of uploaded paths.
     */
    private void releaseParty(String category_id, String table, long start_time, long end_time, String address, double longitude, double latitude, String city, String men, String woman, int type, String credit, String user_defined, String content, List<String> image) {
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("table", table);
        // The "" + concatenation turns each value into a string, so a null city, men, woman or
        // credit is sent as the text "null" and not left out.
        params.put("start_time", "" + start_time);
        params.put("end_time", "" + end_time);
        params.put("address", address);
        params.put("longitude", "" + longitude);
        params.put("latitude", "" + latitude);
        params.put("city", "" + city);
        params.put("men", "" + men);
        params.put("woman", "" + woman);
        params.put("type", "" + type);
        params.put("credit", "" + credit);
        params.put("user_defined", "" + user_defined);
        params.put("content", "" + content);
        params.put("image", image);
        JsonRequest post = EasyHttp.post("party/v1/release_party");
        post.setJson(new Gson().toJson(params));
        addDisposable(((PostRequest) post).execute(new HttpCallback<PartyBean>() {

            @Override
            public void onError(ApiException e) {
                // The loading dialog shown in uploadImages is closed on both the error path and
                // the success path.
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(PartyBean partyBean) {
                dismissLoadingDialog();
                // Builds the local group record from the response: the chat group id, the server
                // group id, the table as the group name, the banner as the avatar and the
                // creator's user id, flagged as a party.
                EaseGroup easeGroup = new EaseGroup(partyBean.getHx_group_id());
                easeGroup.setServerGroupId(partyBean.getGroup_id());
                easeGroup.setGroupName(partyBean.getTable());
                easeGroup.setAvatar(partyBean.getBanner());
                easeGroup.setMember_id(partyBean.getUser_id());
                easeGroup.setParty(true);
                ChatMessageSender.getInstance().saveGroup(easeGroup);

                // A plain String event, so only subscribers that accept String receive it.
                EventBus.getDefault().post("PartyCreate");
                // The dialog's own callback and its confirm button both set RESULT_OK with the
                // launching intent and finish, so the caller of start gets the same result
                // whichever way the dialog is closed.
                SuccessDialog successDialog = new SuccessDialog(mContext, true, dialog -> {
                    dialog.dismiss();
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                });
                successDialog.setTitle("发起聚会成功");
                successDialog.setMessage("您成功发起聚会活动，\n" +
                        "可在 我的->我的聚会->发布的聚会 查看详情");
                successDialog.setConfirmListener(v -> {
                    successDialog.dismiss();
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                });
                successDialog.show();
            }
        }));
    }

    /**
     * Launch values, filled once in initData and later read by the upload callback when it calls
     * releaseParty.
     */
    private Intent intent;
    private String categoryId;
    private String table;
    private String startTime;
    private String endTime;
    private String address;
    private double longitude;
    private double latitude;
    private String city;
    private String men;
    private String woman;
    private int type;
    private String credit;

    @Override
    protected void initData() {
        intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        table = intent.getStringExtra("table");
        startTime = intent.getStringExtra("start_time");
        endTime = intent.getStringExtra("end_time");
        address = intent.getStringExtra("address");
        // Missing extras fall back to 0 for the coordinates and 1 for type; a missing string extra
        // becomes null.
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
        city = intent.getStringExtra("city");
        men = intent.getStringExtra("men");
        woman = intent.getStringExtra("woman");
        type = intent.getIntExtra("type", 1);
        credit = intent.getStringExtra("credit");

        // Pre-fills the assembly note with the chosen address; the user can edit it, but the Next
        // button rejects it when it is blank.
        userDefined1.setText("提前10分钟在" + address + "集合");

        selectedMedia = new ArrayList<>();
        // Four grid columns match the adapter's maximum of four images, so a full selection fits
        // on one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        imageAdapter = ImageAdapter.create(mContext)
                .setMaxCount(4)
                .setSpanCount(4)
                .setOnItemAddListener(v -> {
                    // Opens the picker with a limit of 4 and the current selection; the result
                    // replaces selectedMedia and the adapter is refreshed with it.
                    PictureSelectHelper.openSelector(mContext,
                            4,
                            selectedMedia,
                            result -> {
                                selectedMedia = result;
                                imageAdapter.setImageList(selectedMedia).refresh();
                            });
                }).refresh();
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_create_next);
        setTitle(R.string.party_create);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Clears the picture library's cache directory before the base teardown, whether or not a
        // party was released.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    @OnClick(R.id.nextBtn)
    public void onViewClicked(View view) {
        // A tap is dropped when isFastClick returns false; this check comes on top of the
        // debouncing listener installed by the view binding.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.nextBtn:
                // The checks run in order (assembly note, description, images); the first one that
                // fails shows a toast and stops, so no request is made.
                if (TextUtils.isEmpty(userDefined1.getText().toString().trim())) {
                    ToastUtils.show(mContext, "集合时间地点");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    ToastUtils.show(mContext, "其他描述不能为空");
                    return;
                }
                if (selectedMedia == null || selectedMedia.size() == 0) {
                    ToastUtils.show(mContext, "图片描述不能为空");
                    return;
                }
                RxDialogSureCancel confirmDialog1 = new RxDialogSureCancel(mContext);
                confirmDialog1.setContent("发起聚会后不可以随意解散，解散聚会将扣除一定信誉，确定发起聚会？");
                // Uploading starts only when the user confirms; cancelling leaves the form as it
                // is.
                confirmDialog1.setSureListener(v -> {
                    confirmDialog1.dismiss();
                    uploadImages(selectedMedia);
                });
                confirmDialog1.show();
                break;
        }
    }


    /**
     * 多图上传
     */
    private List<String> uploadedImages;
    /**
     * This field and uploadedImages are reset at the start of every upload run; the release is
     * sent once uploadCount equals the number of files.
     */
    int uploadCount;

    public void uploadImages(List<LocalMedia> files) {
        // A null or empty list returns at once, without showing the loading dialog.
        if (files == null || files.size() == 0) return;
        uploadedImages = new ArrayList<>();
        uploadCount = 0;
        showLoadingDialog("");
        for (LocalMedia media : files) {
            FileCompressor.uploadImage(mContext, PictureSelectHelper.getPath(media), new UploadCallback() {
                @Override
                public void onSuccess(String path, List<String> list) {
                    // Example: with 3 images, the callbacks push the count to 1, 2 and then 3, and
                    // only the third one calls releaseParty; paths are appended in the order the
                    // callbacks fire.
                    uploadCount++;
                    uploadedImages.add(path);
                    if (uploadCount == files.size()) {
                        // Each time string is parsed with the "yyyy-MM-dd HH:mm" pattern and the
                        // result is divided by 1000, so a parsed value of 1700000000000 is sent as
                        // 1700000000.
                        releaseParty(categoryId, table,
                                DateUtils3.parse(startTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"))
                                        / 1000,
                                DateUtils3.parse(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"))
                                        / 1000,
                                address, longitude, latitude,
                                city, men, woman, type, credit, userDefined1.getText().toString(),
                                content.getText().toString(), uploadedImages);
                    }
                }

                @Override
                public void onError(String msg) {
                    // A failed image is not counted, so this run never reaches the release call;
                    // tapping Next again starts a fresh run with reset counters.
                    dismissLoadingDialog();
                    ToastUtils.showToast(mContext, msg);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
