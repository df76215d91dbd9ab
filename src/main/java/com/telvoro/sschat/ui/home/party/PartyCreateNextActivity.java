/*
 * Second step of creating a party: it reads the party details passed in by start() as intent
 * extras, then collects a meeting note, a description and up to four pictures. After the user
 * confirms, uploadImages() sends each picture through FileCompressor and waits until every
 * callback in the round has succeeded. Then releaseParty() posts all fields as JSON to the release
 * endpoint. On success it saves the returned group locally, posts "PartyCreate" on EventBus and
 * finishes with RESULT_OK. start() and initData() must use the same extra keys, and the upload
 * callbacks share uploadCount and uploadedUrls.
 */
package com.telvoro.sschat.ui.home.party;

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
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseGroup;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.view.LimitCountEditTextView;
import com.view.dialog.RxDialogSure;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyBean;
import com.zhouyou.http.EasyHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.DemoHelper;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

public class PartyCreateNextActivity extends BaseActivity {

    @BindView(R.id.user_defined1)
    EditText userDefined1;
    @BindView(R.id.content)
    LimitCountEditTextView content;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Intent intent;
    // 数据要提交至服务器
    private String categoryId;//品类id
    private String table;//	房间名
    private String startTime;//	聚会开始时间
    private String endTime;//	聚会结束时间
    private String address;//	地址
    private double longitude;//	经度
    private double latitude;//	纬度
    private String city;//	城市
    private String men;//	男生数量
    private String woman;//	女生数量
    /**
     * Party type; initData() falls back to 1 when the extra is missing, and it is sent as a
     * string.
     */
    private int type;
    private String credit;//	参与该聚会所要求的信用分
    // 通过页面有的属性
    List<LocalMedia> mediaList;
    ImageAdapter imageAdapter;

    @Override
    protected void initData() {
        intent = getIntent();
        categoryId = intent.getStringExtra("category_id");//品类id
        table = intent.getStringExtra("table");//	房间名
        startTime = intent.getStringExtra("start_time");//聚会开始时间
        endTime = intent.getStringExtra("end_time");//	聚会结束时间
        address = intent.getStringExtra("address");//	地址
        // Missing coordinates fall back to 0.
        longitude = intent.getDoubleExtra("longitude", 0);//	经度
        latitude = intent.getDoubleExtra("latitude", 0);//	纬度
        city = intent.getStringExtra("city");//	城市
        men = intent.getStringExtra("men");//	男生数量
        woman = intent.getStringExtra("woman");//	女生数量
        type = intent.getIntExtra("type", 1);
        credit = intent.getStringExtra("credit");//	参与该聚会所要求的信用分
        // Pre-fills the meeting note from the address; if the address extra is absent, string
        // concatenation puts the literal "null" in the text.
        userDefined1.setText("提前10分钟在" + address + "集合");
        mediaList = new ArrayList<>();
        // Four grid columns match the adapter's column count, its maximum of four items and the
        // picker limit of four.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        ImageAdapter adapter = ImageAdapter.create(mContext);
        adapter.setMaxCount(4);
        adapter.setColumnCount(4);
        // Any cell tap, whatever its position, reopens the picker with a limit of four and the
        // current mediaList.
        adapter.setOnItemClickListener((ImageAdapter.OnItemClickListener) position ->
                PictureHelper.selectImagesWithLimit(mContext, 4, mediaList, new PartyCreateNextPhotoCallback(this)));
        adapter.setupItemCreator();
        imageAdapter = adapter;
        mRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Writes each argument under the key initData() reads back; mensNum and womansNum go under
     * "men" and "woman". Starting for result with request code 999 lets the caller see the
     * RESULT_OK that is set after a successful release.
     */
    public static void start(Activity activity, String categoryId, String table, String startTime, String endTime,//品类id,//	房间名,//聚会开始时间,//	聚会结束时间,
                             String address, double longitude, double latitude, String city, String mensNum, String womansNum,//	地址,//	经度,//	纬度,//	城市,//	男生数量,//	女生数量,
                             int type, String credit) {//	参与该聚会要求的信用分
        Intent intent = new Intent(activity, PartyCreateNextActivity.class);
        intent.putExtra("category_id", categoryId);//品类id
        intent.putExtra("table", table);//	房间名
        intent.putExtra("start_time", startTime);//聚会开始时间
        intent.putExtra("end_time", endTime);//	聚会结束时间
        intent.putExtra("address", address);//	地址
        intent.putExtra("longitude", longitude);//	经度
        intent.putExtra("latitude", latitude);//	纬度
        intent.putExtra("city", city);//	城市
        intent.putExtra("men", mensNum);//	男生数量
        intent.putExtra("woman", womansNum);//	女生数量
        intent.putExtra("type", type);
        intent.putExtra("credit", credit);//	参与该聚会所要求的信用分
        activity.startActivityForResult(intent, 999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_create_next);
        setTitle(R.string.party_create);
    }


    /**
     * Most values are turned into strings with + "", so a missing one is sent as "null". startTime
     * and endTime arrive here as epoch seconds, and image stays a list, so Gson writes it as a
     * JSON array.
     */
    private void releaseParty(String categoryId, String table, long startTime, long endTime, String address, double longitude, double latitude, String city, String men, String woman, int type, String credit, String userDefined, String content, List<String> image) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("category_id", categoryId);
        paramsMap.put("table", table);
        paramsMap.put("start_time", startTime + "");
        paramsMap.put("end_time", endTime + "");
        paramsMap.put("address", address);
        paramsMap.put("longitude", longitude + "");
        paramsMap.put("latitude", latitude + "");
        paramsMap.put("city", city + "");
        paramsMap.put("men", men + "");
        paramsMap.put("woman", woman + "");
        paramsMap.put("type", type + "");
        paramsMap.put("credit", credit + "");
        paramsMap.put("user_defined", userDefined + "");
        paramsMap.put("content", content + "");
        paramsMap.put("image", image);
        JsonRequest request = EasyHttp.post("party/v1/release_party");
        request.setJsonBody(new Gson().toJson(paramsMap));
        // Both callbacks close the loading dialog that uploadImages() opened before the first
        // upload.
        addDisposable(((PostRequest) request).execute(new HttpCallback<PartyBean>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(PartyBean data) {
                dismissLoadingDialog();
                // The local group record is keyed by the returned hx_group_id, while the server's
                // own group id is stored separately as the server group id.
                EaseGroup group = new EaseGroup(data.getHx_group_id());
                //设置群ID
                group.setServerGroupId(data.getGroup_id());
                //服务器群组名称
                group.setGroupName(data.getTable());
                //房间封面
                group.setAvatar(data.getBanner());
                //房主id
                group.setMember_id(data.getUser_id());
                //是否是聚会
                group.setParty(true);
                DemoHelper.getInstance().saveGroup(group);
                // A plain String event, so any subscriber to String events on the default bus can
                // react to a new party.
                EventBus.getDefault().post("PartyCreate");
                // The dialog's own callback and its sure button end the same way: RESULT_OK is set
                // with the original intent and the screen finishes.
                RxDialogSure rxDialogSure = new RxDialogSure(mContext, true, d -> {
                    d.dismiss();
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                rxDialogSure.setTitle("发起聚会成功");
                rxDialogSure.setContent("您成功发起聚会活动，\n可在 我的->我的聚会->发布的聚会 查看详情");
                rxDialogSure.setSureListener((view) -> {
                    rxDialogSure.dismiss();
                    setResult(RESULT_OK, getIntent());
                    finish();
                });
                rxDialogSure.show();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Removes the picture picker's cached files when the screen goes away; this runs before
        // super.onDestroy().
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    /**
     * Checks run in order (meeting note, description, pictures), and the first empty one shows a
     * toast and stops. Uploading starts only after the user accepts the warning that dissolving
     * the party later costs credit.
     */
    @SingleClick
    @OnClick(R.id.nextBtn)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.nextBtn:
                if (TextUtils.isEmpty(userDefined1.getText().toString().trim())) {
                    com.hjq.toast.ToastUtils.show("集合时间地点");
                } else if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    com.hjq.toast.ToastUtils.show("其他描述不能为空");
                } else if (mediaList == null || mediaList.size() == 0) {
                    com.hjq.toast.ToastUtils.show("图片描述不能为空");
                } else {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                    rxDialogSureCancel.setContent("发起聚会后不可以随意解散，解散聚会将扣除一定信誉，确定发起聚会？");
                    rxDialogSureCancel.setSureListener((view1) -> {
                        rxDialogSureCancel.dismiss();
                        uploadImages(mediaList);
                    });
                    rxDialogSureCancel.show();
                }
                break;
        }
    }

    /**
     * Number of successful callbacks in the current upload round; it is reset to 0 at the start of
     * each round.
     */
    int uploadCount;
    /**
     * List for the current round; its identity marks which round is current.
     */
    private List<String> uploadedUrls;

    public void uploadImages(List<LocalMedia> imageUrls) {
        if (imageUrls == null) {
            return;
        } else if (imageUrls.size() == 0) {
            return;
        }
        List<String> roundUrls = new ArrayList<>();
        // Each call gets a fresh list, so callbacks still arriving from an earlier round find that
        // their roundUrls is no longer uploadedUrls and drop their result.
        uploadedUrls = roundUrls;
        uploadCount = 0;
        showLoadingDialog("");
        for (LocalMedia url : imageUrls) {
            FileCompressor.compress(mContext, PictureHelper.getRealPath(url), new UploadCallback() {
                @Override
                public void onSuccess(String result, List<String> list) {
                    // Example: a retry after an error starts round B; a late success from round A
                    // sees its own list differ from B's and returns without touching the count.
                    if (roundUrls != uploadedUrls) {
                        return;
                    }
                    uploadCount++;
                    uploadedUrls.add(result);
                    // 全部图片上传完后再提交聚会
                    if (uploadCount == imageUrls.size()) {
                        // Results are appended in the order the callbacks finish, not in selection
                        // order. Times are parsed with the pattern "yyyy-MM-dd HH:mm" and divided
                        // by 1000, so 1,700,000,000,000 ms becomes 1,700,000,000 s.
                        releaseParty(categoryId, table
                                , DateUtils3.parseMillisWith(startTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")) / 1000
                                , DateUtils3.parseMillisWith(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")) / 1000
                                , address, longitude, latitude, city, men, woman, type, credit, userDefined1.getText().toString(), content.getText().toString(), uploadedUrls);
                    }
                }

                @Override
                public void onError(String error) {
                    // Only closes the dialog and shows the error; the round can no longer reach
                    // its full count.
                    dismissLoadingDialog();
                    ToastUtils.show(mContext, error);
                }

                @Override
                public void onFinish() {

                }


            });

        }
    }

}
