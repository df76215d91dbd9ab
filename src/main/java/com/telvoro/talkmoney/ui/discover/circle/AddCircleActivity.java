/*
 * Composes and publishes a moment post as plain text, pictures or a video, chosen by the "mode"
 * extra that the two intent factories set and initData reads. The publish button dispatches on
 * contentMode: pictures are uploaded first, and a video is compressed, uploaded and given an
 * uploaded cover frame; every branch ends in publishMoment, which posts the shared requestParams
 * map as JSON. picItems backs the picture grid, and the pick, delete, drag and preview handlers
 * all expect the type-0 plus slot to be its last element whenever fewer than nine pictures are
 * present. Location, mentioned friends and visibility are collected from other screens, the last
 * two through onActivityResult.
 */
package com.telvoro.talkmoney.ui.discover.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.adapter.home.NineGridAdapter;
import com.telvoro.talkmoney.entity.circle.CirclePermissionBean;
import com.telvoro.talkmoney.entity.circle.CirclePicItem;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.DynamicActionHelper;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.JsonRequest;
import unnamed.PermissionHelper;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.VideoCompressUtil;

/**
 * 发表文字内容 图文 视频
 */
public class AddCircleActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_aite)
    ImageView ivAite;
    @BindView(R.id.tv_aite_hint)
    TextView tvAiteHint;
    @BindView(R.id.tv_aite_who)
    TextView tvAiteWho;
    @BindView(R.id.iv_kejian)
    ImageView ivKejian;
    @BindView(R.id.tv_kejian)
    TextView tvKejian;
    @BindView(R.id.tv_kejian_content)
    TextView tvKejianContent;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    /**
     * Read by refreshPublishButton and the publish click to decide what is required and which
     * upload chain runs; deleting the video switches it to 1.
     */
    int contentMode; //0文字 1图文 2视频
    String videoPath; //视频地址
    //这里只存有本地地址的图片
    List<String> picturePaths;
    /**
     * Grid model: type-1 items hold a local picture path and a type-0 item is the plus slot,
     * appended after the pictures only while there are fewer than 9 items.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    private NineGridAdapter picAdapter;
    private int maxPicCount = 9;
    /**
     * Both stay 0 and address stays empty until a place is picked, and publishMoment sends these
     * defaults unchanged.
     */
    private double latitude = 0, longitude = 0;
    private String address = "";
    /**
     * Replaced wholesale by the list returned from the friend selector under request code 200.
     */
    private List<FriendBean> atFriends = new ArrayList<>();//艾特人
    //权限
    private CirclePermissionBean permission;
    private TextView publishButton;
    /**
     * Original text of tvKejian, captured in onCreate so a "who can't see" label from type 4 can
     * be reset when another type is chosen later.
     */
    private CharSequence kejianLabel;
    /**
     * Kept as a field so the upload callbacks can add media URLs before publishMoment adds the
     * remaining keys; keys set by an earlier attempt stay in it for a later one.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    /**
     * Builds an intent for picture mode; the cast requires the given list to be Serializable,
     * otherwise it throws ClassCastException.
     */
    public static Intent newPicturesIntent(Context context, List<String> paths) {
        Intent intent = new Intent(context, AddCircleActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("pictureList", (Serializable) paths);
        return intent;
    }

    /**
     * Builds an intent for video mode; initView shows the cover loaded from this path and the
     * publish button compresses and uploads it.
     */
    public static Intent newVideoIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, AddCircleActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("videoPath", videoPath);
        return intent;
    }

    /**
     * The click is dropped whenever ClickUtils.isFastClick returns false, so taps rejected by that
     * check have no effect.
     */
    @OnClick({R.id.ll_location, R.id.ll_aite, R.id.ll_kejian, R.id.iv_delete_video, R.id.iv_play})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_location:
                // Location permissions are requested before the map picker opens; the picker's
                // callback stores the coordinates and the place title and highlights the row with
                // that title.
                PermissionHelper.request(this, result -> ChooseMapActivity.start(mContext, (PoiItem loc, RegeocodeAddress mapLoc) -> {
                    latitude = loc.getLatLonPoint().getLatitude();
                    longitude = loc.getLatLonPoint().getLongitude();
                    address = loc.getTitle();
                    ivLocation.setImageResource(R.drawable.ic_location_selected);
                    tvLocation.setTextColor(0xff1676fe);
                    tvLocation.setText(address);
                }), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.ll_aite:
                // The current mentions are sent as string ids so the selector can show them as
                // already chosen; the result comes back under request code 200.
                ArrayList<String> ids = new ArrayList<>();
                for (FriendBean friendBean : atFriends) {
                    ids.add(friendBean.getFriend_member_id() + "");
                }
                startActivityForResult(SelectFriendsActivity.newSelectIntent(mContext, 2, ids, true), 200);
                break;
            case R.id.ll_kejian:
                startActivityForResult(CirclePermissionActivity.createIntent(mContext, permission), 100);
                break;
            case R.id.iv_delete_video:
                // Deleting the video turns the post into picture mode with an empty grid holding
                // only the plus slot, and refreshing the button then enables publish only if text
                // is present.
                contentMode = 1;
                videoPath = null;
                recyclerView.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                setupPicGrid();
                refreshPublishButton();
                break;
            case R.id.iv_play:
                VideoPlayActivity.startWithUrl(mContext, videoPath);
                break;
        }
    }

    @Override
    protected void initData() {
        //获取模式
        contentMode = getIntent().getIntExtra("mode", 0);
        // The unchecked cast relies on the extra being a List of strings, as newPicturesIntent
        // writes it; a missing extra becomes an empty list.
        picturePaths = (List<String>) getIntent().getSerializableExtra("pictureList");
        if (picturePaths == null) picturePaths = new ArrayList<>();
        videoPath = getIntent().getStringExtra("videoPath");
        initView();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvKejian is read right after the layout is set so its default text can be kept as
        // kejianLabel.
        setContentView(R.layout.activity_add_circle);
        setTitle("发表朋友圈");
        kejianLabel = tvKejian.getText();

        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        publishButton = rightView.findViewById(R.id.text);
        publishButton.setText("发表");
        // The loading dialog is shown before dispatch, and each upload or publish callback
        // dismisses it on error or finish.
        publishButton.setOnClickListener(v -> {
            showLoadingDialog("");
            if (contentMode == 0) {
                publishMoment();
            } else if (contentMode == 1) {
                uploadImagesAndPublish();
            } else if (contentMode == 2) {
                compressAndUploadVideo();
            }
        });
        toolbar.setRightView(rightView);
        // The listener is added only after publishButton exists, because afterTextChanged calls
        // refreshPublishButton, which styles that button; setText("") then fires it once and the
        // explicit call repeats the update.
        etContent.addTextChangedListener(this);
        etContent.setText("");
        refreshPublishButton();
        permission = new CirclePermissionBean();
        permission.setType(1);
    }

    final void initView() {
        if (contentMode == 0) {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
        } else if (contentMode == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            // setupPicGrid leaves only the plus slot, which is removed so the incoming paths go
            // first; for example 3 paths give 3 pictures plus a slot (4 items), while 9 paths give
            // 9 items and no plus.
            setupPicGrid();
            //删除最后一项加号
            picItems.remove(picItems.size() - 1);
            //刷新图片显示
            for (String picPath : picturePaths) {
                picItems.add(new CirclePicItem(1, picPath));
            }
            if (picItems.size() < 9) {//重新加上加号
                picItems.add(new CirclePicItem(0, null));
            }
            picAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            // In video mode the cover view is filled by loading the local video path itself with
            // ImageLoader.
            ImageLoader.load(mContext, videoPath, ivVideoCover);
        }
    }

    /**
     * 配置网格
     */
    private void setupPicGrid() {
        // Resets the grid to the plus slot alone and builds a new three-column adapter over the
        // same picItems list, so handlers reading picItems see what the adapter shows.
        picItems.clear();
        picItems.add(new CirclePicItem(0, null));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        picAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new PicDragCallback(picAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnPicClickListener((adapter, view, position) -> {
            if (picItems.get(position).itemType == 0) {
                // Remaining capacity: with a trailing plus slot it is 9 minus the number of
                // pictures, for example 4 pictures plus the slot (size 5) gives 9 - 4 = 5.
                int selCount = (picItems.get(picItems.size() - 1).itemType == 0 ? maxPicCount : maxPicCount - 1) - (picItems.size() - 1);
                // Only an empty grid offers the camera-or-gallery dialog; mode 0 opens the gallery
                // for the full 9, any other value opens the camera.
                if (picItems.size() == 1) {//打开相机或相册
                    DynamicActionHelper.INSTANCE.showActionDialog(mContext, mode -> {
                        if (mode == 0) {
                            pickImages(maxPicCount);
                        } else {
                            PictureSelectHelper.openCamera(mContext, null, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    for (LocalMedia item : result) {
                                        // Camera shots are inserted at the plus slot's index, so
                                        // each one lands before the slot and the slot stays last.
                                        picItems.add(picItems.size() - 1, new CirclePicItem(1, PictureSelectHelper.getPath(item)));
                                    }
                                    picAdapter.notifyDataSetChanged();
                                    refreshPublishButton();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    });

                } else {
                    pickImages(selCount);
                }
            } else {//预览
                // Only pictures go to the viewer; since the plus slot is last, the clicked
                // position is also the picture's index in this list.
                List<Uri> array = new ArrayList<>();
                for (CirclePicItem item : picItems) {
                    if (item.itemType == 1) {
                        array.add(Uri.parse(item.localPath));
                    }
                }
                ImageWatcherHelper.with(mContext).show(array, position);
            }
        });
        picAdapter.setOnPicDeleteListener((adapter, view, position) -> {
            // A last item that is not the plus slot means the grid was full, so removing a picture
            // frees a place and a plus slot is appended; for example 9 pictures become 8 pictures
            // and a slot.
            if (picItems.get(picItems.size() - 1).itemType != 0) {
                picItems.remove(position);
                picItems.add(new CirclePicItem(0, null));
            } else {
                picItems.remove(position);
            }
            picAdapter.notifyDataSetChanged();
            refreshPublishButton();
        });
    }

    /**
     * 上传图片后发表
     */
    private void uploadImagesAndPublish() {
        // Wraps each picture's local path in a LocalMedia because that is the type
        // FileCompressor.uploadImages takes; the plus slot is skipped.
        List<LocalMedia> medias = new ArrayList<>();
        for (CirclePicItem picItem : picItems) {
            if (picItem.itemType == 1) {
                LocalMedia media = new LocalMedia();
                media.setPath(picItem.localPath);
                medias.add(media);
            }
        }
        // With no pictures left the post goes out as text only, without an image_url_arr key.
        if (medias.isEmpty()) {
            publishMoment();
        } else {
            FileCompressor.uploadImages(mContext, medias, new UploadCallback() {
                @Override
                public void onError(String message) {
                    dismissLoadingDialog();
                    ToastUtils.show(message);
                }

                @Override
                public void onSuccess(String url, List<String> urls) {
                    // A null URL list is sent as an empty array so the key is present whenever the
                    // upload succeeds.
                    requestParams.put("image_url_arr", urls == null ? new ArrayList<>() : urls);
                    publishMoment();
                }

                @Override
                public void onStart() {

                }
            });
        }
    }


    /**
     * 压缩视频并上传
     */
    private void compressAndUploadVideo() {
        // An empty path, for example after the video was deleted while still in mode 2, publishes
        // without video keys.
        if ((!TextUtils.isEmpty(videoPath))) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(videoPath);
            addDisposable(VideoCompressUtil.compress(PictureSelectHelper.getPath(localMedia), new PictureSelectHelper.CompressListener() {
                @Override
                public void onProgress(float v) {
                    // Each progress callback shows the loading dialog again with the current
                    // percentage as its message.
                    showLoadingDialog("压缩中 " + v + "%");
                }

                @Override
                public void onComplete(boolean b, String path, String duration, String thumbnail) {
                    // From here on videoPath holds the compressed file, which is the file uploaded
                    // and the one the cover frame is read from.
                    videoPath = path;
                    //视屏已经压缩好,压缩后的路径是videoPath
                    FileCompressor.uploadVideo(mContext, videoPath, new UploadCallback() {
                        @Override
                        public void onError(String message) {
                            dismissLoadingDialog();
                            ToastUtils.show(message);
                        }

                        @Override
                        public void onSuccess(String url, List<String> urls) {
                            requestParams.put("video_url", url);
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(mContext, Uri.parse(videoPath));
                            // getFrameAtTime takes microseconds, so 1 asks for the sync frame
                            // closest to the very start of the video to use as the cover.
                            Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            try {
                                mmr.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The cover upload runs only after the video URL is stored, so
                            // publishMoment runs with both video_url and video_icon_url set.
                            FileCompressor.uploadBitmap(bitmap, new UploadCallback() {
                                @Override
                                public void onError(String message) {
                                    dismissLoadingDialog();
                                    ToastUtils.show(message);
                                }

                                @Override
                                public void onSuccess(String url, List<String> urls) {
                                    //封面上传完了
                                    requestParams.put("video_icon_url", url);
                                    publishMoment();
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }

                @Override
                public void onStart() {

                }
            }));
        } else {
            publishMoment();
        }
    }

    /**
     * 图片选取
     *
     * @param selCount 剩余数
     */
    private void pickImages(int selCount) {
        // The gallery is capped at selCount; an empty or null result leaves the grid unchanged.
        PictureSelectHelper.openGallery(this, selCount, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if ((result != null) && (!result.isEmpty())) {
                    //删除+号
                    picItems.remove(picItems.size() - 1);
                    //添加新的图片
                    for (LocalMedia item : result) {
                        picItems.add(new CirclePicItem(1, PictureSelectHelper.getPath(item)));
                    }
                    //重新加上加号
                    if (picItems.size() < 9) {
                        picItems.add(new CirclePicItem(0, null));
                    }
                    //刷新列表
                    picAdapter.notifyDataSetChanged();
                    //刷新发布按钮
                    refreshPublishButton();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 更新发布按钮状态
     */
    private void refreshPublishButton() {
        boolean canActive = false;
        String content = etContent.getText().toString();
        if (contentMode == 0) {
            canActive = !TextUtils.isEmpty(content);
        } else if (contentMode == 1) {
            // picItems.size() - 1 counts pictures on the assumption that the plus slot is present:
            // 2 pictures plus the slot give 1 > 0, and a lone plus slot gives 0, so publishing
            // then needs text.
            canActive = (picItems.size() - 1 > 0) || (!TextUtils.isEmpty(content));
        } else if (contentMode == 2) {
            // Video mode depends only on the path; the text may be empty.
            canActive = !TextUtils.isEmpty((videoPath));
        }

        // Enabled state uses a yellow rounded background with dark text and disabled uses grey
        // with white text; both backgrounds are rebuilt on each call.
        if (canActive) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4f))
                    .setSolidColor(0xffffdb06)
                    .build();
            publishButton.setEnabled(true);
            publishButton.setBackground(drawable);
            publishButton.setTextColor(0xff363636);
        } else {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dpToPx(mContext, 4f))
                    .setSolidColor(0xffd3d3d3)
                    .build();
            publishButton.setEnabled(false);
            publishButton.setBackground(drawable);
            publishButton.setTextColor(0xffffffff);
        }
    }

    /**
     * 发表动态
     */
    private void publishMoment() {
        String content = etContent.getText().toString();
        requestParams.put("text", content);
        // Coordinates are sent as strings, which gives "0.0" when no place was picked.
        requestParams.put("longitude", longitude + "");
        requestParams.put("latitude", latitude + "");
        requestParams.put("addr", address);
        // The visibility type chosen on the permission screen, 1 by default, is sent as
        // display_id.
        requestParams.put("display_id", permission.getType());
        List<Integer> atMembers = new ArrayList<>();
        for (int i = 0; i < atFriends.size(); i++) {
            atMembers.add(atFriends.get(i).getFriend_member_id());
        }
        requestParams.put("at_member_id_arr", atMembers);
        List<Integer> displayMembers = new ArrayList<>();
        // Members of every chosen tag and every individually chosen friend are merged into one id
        // list, and an id present in both is added twice.
        if (permission.getTagList() != null && !permission.getTagList().isEmpty()) {
            for (MemberTagBean tagBean : permission.getTagList()) {
                for (FriendBean friendBean : tagBean.getMember_list()) {
                    displayMembers.add(friendBean.getFriend_member_id());
                }
            }
        }

        if (permission.getSelectedFriends() != null && !permission.getSelectedFriends().isEmpty()) {
            for (FriendBean friendBean : permission.getSelectedFriends()) {
                displayMembers.add(friendBean.getFriend_member_id());
            }
        }

        requestParams.put("display_member_id_arr", displayMembers);

        // The whole map, including any media URLs added by the upload callbacks, is serialised
        // with Gson and posted as the JSON body.
        String json = new Gson().toJson(requestParams);
        JsonRequest request = EasyHttp.post("friend/v1/moment");
        request.upJson(json);

        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                // -1 equals RESULT_OK, which tells the calling screen that the post was created
                // before this one closes.
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory before the activity is torn down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            // data is used without a null check, so a RESULT_OK from these two requests must carry
            // an intent with the expected extra.
            permission = (CirclePermissionBean) data.getSerializableExtra("permission");
            // Restores the default label first, so a "who can't see" label set by an earlier
            // type-4 result does not remain for other types.
            tvKejian.setText(kejianLabel);
            if (permission.getType() == 1) {
                ivKejian.setImageResource(R.drawable.ic_kejian_black);
                tvKejian.setTextColor(0xff363636);
                tvKejianContent.setText("公开");
                tvKejianContent.setTextColor(0xff363636);
            } else if (permission.getType() == 2) {
                ivKejian.setImageResource(R.drawable.ic_kejian_selected);
                tvKejian.setTextColor(0xff1676fe);
                tvKejianContent.setText("私密");
                tvKejianContent.setTextColor(0xff1676fe);
            } else {
                ivKejian.setImageResource(R.drawable.ic_kejian_selected);
                tvKejian.setTextColor(0xff1676fe);
                if (permission.getType() == 4) {
                    tvKejian.setText("谁不可见");
                }
                StringBuffer show_name = new StringBuffer();
                if (permission.getTagList() != null && !permission.getTagList().isEmpty()) {
                    for (MemberTagBean tagBean : permission.getTagList()) {
                        show_name.append(tagBean.getName() + ",");
                    }
                }

                if (permission.getSelectedFriends() != null && !permission.getSelectedFriends().isEmpty()) {
                    for (FriendBean friendBean : permission.getSelectedFriends()) {
                        show_name.append(friendBean.getShowName() + ",");
                    }
                }
                if (show_name.length() > 0) {
                    show_name.deleteCharAt(show_name.length() - 1);
                }
                tvKejianContent.setText(show_name.toString());
                tvKejianContent.setTextColor(0xff1676fe);
            }
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            // A null or empty selection clears the mention display; otherwise the show names are
            // joined by commas in the same way.
            atFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (atFriends == null || atFriends.isEmpty()) {
                ivAite.setImageResource(R.drawable.ic_aite_black);
                tvAiteHint.setTextColor(0xff333333);
                tvAiteWho.setText("");
            } else {
                StringBuffer names = new StringBuffer();
                for (FriendBean friendsBean : atFriends) {
                    names.append(friendsBean.getShowName() + ",");
                }
                if (names.length() > 0) {
                    names.deleteCharAt(names.length() - 1);
                }

                ivAite.setImageResource(R.drawable.ic_aite_selected);
                tvAiteHint.setTextColor(0xff1676fe);
                tvAiteWho.setText(names.toString());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit re-evaluates whether publishing is allowed, since text alone can enable it in
        // modes 0 and 1.
        refreshPublishButton();
    }

    /**
     * Lets pictures be reordered by dragging within the adapter's own data list, which is
     * picItems.
     */
    private class PicDragCallback extends ItemTouchHelper.Callback {
        BaseQuickAdapter adapter;

        public PicDragCallback(BaseQuickAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipeFlags = 0;
            int dragFlags = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The grid set up by setupPicGrid gets drag in all four directions and no swipe; any
            // other layout manager would get vertical drag and horizontal swipe.
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.START | ItemTouchHelper.END | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();

            // Dragging the plus item or dropping onto it is refused, so the plus item stays last
            // and the other code can keep treating the final element as the plus slot.
            CirclePicItem targetItem = (CirclePicItem) adapter.getData().get(to);
            if (targetItem.itemType == 0 || ((CirclePicItem) adapter.getData().get(from)).itemType == 0) {
                return false;
            }

            // Adjacent swaps shift the items in between by one place, for example a move from 1 to
            // 4 swaps 1-2, 2-3 and 3-4, so the dragged picture ends at 4 and the others move back
            // one.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(adapter.getData(), i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                }
            }
            adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int pos = viewHolder.getAdapterPosition();
            // The removal is reported to the adapter before the item is taken out of its data
            // list.
            adapter.notifyItemRemoved(pos);
            adapter.getData().remove(pos);
        }
    }
}
