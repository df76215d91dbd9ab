/*
 * Composes and publishes a feed post in one of three modes: text only, up to nine pictures, or a
 * single video. The user can also choose who may see it, attach a place and mention friends.
 * Initial content comes from the launching intent and is then replaced by any draft stored under a
 * per-user preference key. Leaving the screen offers to keep or discard that draft. Publishing
 * branches on mode: pictures are compressed and uploaded, or a video is transcoded, uploaded and
 * given an uploaded first-frame cover. Each successful branch ends in submitMoment, which adds the
 * text fields to the shared requestParams map and posts it as JSON. The picture grid keeps a
 * trailing add cell whenever it holds fewer than nine pictures, and the counting, delete and drag
 * logic all depend on that layout.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.noober.background.drawable.DrawableCreator;
import com.AppContext;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.adapter.home.NineGridAdapter;
import com.telvoro.sschat.entity.circle.CirclePermissionBean;
import com.telvoro.sschat.entity.circle.CirclePicItem;
import com.telvoro.sschat.entity.circle.LocalCircleBean;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DynamicShareHelper;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.KeyboardHelper;
import unnamed.MediaTranscoder;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ApiException;
import unnamed.ClickHelper;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.UriPathResolver;
import unnamed.UserPrefs;

/**
 * 发表朋友圈动态
 */
public class AddCircleActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_kejian)
    ImageView ivKejian;
    @BindView(R.id.tv_kejian)
    TextView tvKejian;
    @BindView(R.id.tv_kejian_content)
    TextView tvKejianContent;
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

    /**
     * Title-bar action created in initData. updatePublishButton recolours and enables it, so the
     * text watcher is attached only after this is assigned.
     */
    private TextView publishButton;

    private NineGridAdapter gridAdapter;
    /**
     * Backing list shared with gridAdapter. Entries with itemType 1 are pictures in display order;
     * a single itemType 0 entry, when present, is the add cell and sits last.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    /**
     * Used only when working out how many more pictures the picker may return.
     */
    private int maxPicCount = 9;
    /**
     * Visibility choice: type 1 is public, 2 private, 4 shows a "who cannot see" label, and any
     * other type lists tags and friends. It starts as type 1 and is replaced wholesale by a
     * restored draft or by the CirclePermissionActivity result.
     */
    private CirclePermissionBean permissionBean;
    /**
     * Latitude, longitude and address stay 0, 0 and empty until a place is picked or restored.
     * They are still sent in every post, as strings such as "0.0".
     */
    private double latitude = 0;
    private double longitude = 0;
    private String address = "";
    private List<FriendBean> remindFriends = new ArrayList<>();
    /**
     * The layout's original visibility label, captured on the first updatePermissionView call so a
     * later non-type-4 choice can put it back.
     */
    private CharSequence kejianLabel;

    /**
     * Filled across asynchronous steps: image_url_arr, or video_url and video_icon_url, are put
     * first, and submitMoment adds the text fields last. The map is not cleared between attempts,
     * so a later publish also carries entries put by an earlier one.
     */
    private Map<String, Object> requestParams = new HashMap<>();

    int mode;//0:文字，1：图片，2：视频
    /**
     * Made non-null in initData. Entries may be content: URIs, which initView resolves to file
     * paths.
     */
    List<String> pictureList;
    String videoPath;

    /**
     * Opens the screen in picture mode. The cast to Serializable means the caller must pass a
     * serializable List such as ArrayList, otherwise the cast throws.
     */
    public static Intent newPicturesIntent(Context context, List<String> pictures) {
        Intent intent = new Intent(context, AddCircleActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("pictureList", (Serializable) pictures);
        return intent;
    }

    /**
     * Opens the screen in video mode with a single local video path.
     */
    public static Intent newVideoIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, AddCircleActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("videoPath", videoPath);
        return intent;
    }

    /**
     * Order matters here. Intent extras are read first, then restoreLocalDraft may overwrite mode,
     * pictures and video. After that, initView builds the UI from the final state, and
     * updatePublishButton sets the button state.
     */
    @Override
    protected void initData() {
        mode = getIntent().getIntExtra("mode", 0);
        pictureList = (List<String>) getIntent().getSerializableExtra("pictureList");
        if (pictureList == null) {
            pictureList = new ArrayList<>();
        }
        videoPath = getIntent().getStringExtra("videoPath");

        setTitle("发表人脉圈");
        View textView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        publishButton = textView.findViewById(butterknife.R.id.text);
        publishButton.setText("发表");
        // The listener reads mode when tapped, not when created, so deleting a video (which
        // switches to mode 1) sends the next publish through compressAndUpload.
        publishButton.setOnClickListener(v -> {
            showLoadingDialog("");
            if (mode == 0) {
                submitMoment();
            } else if (mode == 1) {
                compressAndUpload();
            } else if (mode == 2) {
                submitVideo();
            }
        });
        toolbar.setRightView(textView);

        etContent.addTextChangedListener(this);
        // Fires afterTextChanged once before the grid exists. With picItems still empty, picture
        // mode counts -1 pictures and the button starts disabled unless other state enables it.
        etContent.setText("");

        permissionBean = new CirclePermissionBean();
        permissionBean.setType(1);

        restoreLocalDraft();

        initView();
        updatePublishButton();
    }

    /**
     * Looks up the draft under "SAVE_LOCAL_CIRCLE" plus the user id. The stored mode is discarded
     * and recomputed: pictures win over a video, and a draft with neither becomes text mode. For
     * example, a draft holding two pictures and a video path restores as mode 1. Location,
     * visibility and mentions are applied to the views right away.
     */
    private void restoreLocalDraft() {
        //本地草稿箱
        String localJson = (String) UserPrefs.getPreference(mContext, "SAVE_LOCAL_CIRCLE" + UserSession.getInstance().getUserInfo().getUid(), "");
        if (!TextUtils.isEmpty(localJson)) {
            LocalCircleBean localCircleBean = new Gson().fromJson(localJson, LocalCircleBean.class);
            if (localCircleBean != null) {
                mode = localCircleBean.getMode();
                etContent.setText(localCircleBean.getText());
                pictureList = localCircleBean.getPictureList();
                videoPath = localCircleBean.getVideoPath();
                if (!pictureList.isEmpty()) {
                    mode = 1;
                } else if (!TextUtils.isEmpty(videoPath)) {
                    mode = 2;
                } else {
                    mode = 0;
                }
                longitude = NumberParser.parseDouble(localCircleBean.getLongitude());
                latitude = NumberParser.parseDouble(localCircleBean.getLatitude());
                address = localCircleBean.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    ivLocation.setImageResource(R.drawable.ic_location_selected);
                    tvLocation.setTextColor(0xFF1676FE);
                    tvLocation.setText(address);
                }
                permissionBean = localCircleBean.getCirclePermissionBean();
                updatePermissionView();
                remindFriends = localCircleBean.getRemindFriendList();
                updateRemindView();
            }
        }
    }

    /**
     * Joins the mentioned friends' show names with commas and drops the trailing comma, so A and B
     * display as "A,B". A null or empty list resets the icon, colour and text to the unselected
     * state.
     */
    private void updateRemindView() {
        if (remindFriends != null && !remindFriends.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (FriendBean friendBean : remindFriends) {
                stringBuffer.append(friendBean.getShowName() + ",");
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            ivAite.setImageResource(R.drawable.ic_aite_selected);
            tvAiteHint.setTextColor(0xFF1676FE);
            tvAiteWho.setText(stringBuffer.toString());
        } else {
            ivAite.setImageResource(R.drawable.ic_aite_black);
            tvAiteHint.setTextColor(0xFF333333);
            tvAiteWho.setText("");
        }
    }

    /**
     * Modes 0 and 1 both show the grid; any other mode shows only the video cover. The grid is
     * rebuilt from pictureList, and any path whose file no longer exists is skipped, such as a
     * draft picture deleted since it was saved.
     */
    final void initView() {
        if (mode == 0 || mode == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            //图片
            initPicGrid();
            // Takes out the add cell that initPicGrid just created, so the restored pictures come
            // before it.
            picItems.remove(picItems.size() - 1);
            for (String localPath : pictureList) {
                if (localPath.startsWith("content:")) {
                    localPath = UriPathResolver.resolve(AppContext.getContext(), Uri.parse(localPath));
                }
                if (new File(localPath).exists()) {
                    picItems.add(new CirclePicItem(1, localPath));
                }
            }
            // Re-adds the add cell only below nine pictures, so nine restored pictures leave no
            // add cell.
            if (picItems.size() < 9) {
                picItems.add(new CirclePicItem(0, null));
            }
            gridAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, videoPath, ivVideoCover);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Re-checks publishability on every edit, since text alone can enable text mode and
        // picture mode.
        updatePublishButton();
    }

    /**
     * In picture mode, one entry is subtracted for the add cell. Two pictures plus the add cell
     * gives 3 - 1 = 2, which enables the button with no text. Nine pictures with no add cell gives
     * 9 - 1 = 8, which is still enabled. Video mode looks only at videoPath and ignores the text.
     */
    private void updatePublishButton() {
        String content = etContent.getText().toString();
        boolean hasContent = false;
        if (mode == 0) {
            //文字模式
            hasContent = !TextUtils.isEmpty(content);
        } else if (mode == 1) {
            //图片模式
            if (picItems.size() - 1 > 0 || !TextUtils.isEmpty(content)) {
                hasContent = true;
            }
        } else if (mode == 2) {
            //视频模式
            hasContent = !TextUtils.isEmpty(videoPath);
        }

        if (hasContent) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFFFDB06)
                    .build();
            publishButton.setEnabled(true);
            publishButton.setBackground(drawable);
            publishButton.setTextColor(0xFF363636);
        } else {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(getResources().getDimension(R.dimen.dp_4))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            publishButton.setEnabled(false);
            publishButton.setBackground(drawable);
            publishButton.setTextColor(Color.WHITE);
        }
    }

    /**
     * Resets picItems to just the add cell and builds a new three-column adapter and drag helper
     * around it. It runs from initView and again after a video is deleted.
     */
    private void initPicGrid() {
        picItems.clear();
        // itemType 0 为添加按钮，1 为图片
        picItems.add(new CirclePicItem(0, null));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        gridAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);

        //拖曳排序
        ItemTouchHelper.Callback callback = new AddCircleActivity.DragSortCallback(gridAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (picItems.get(position).itemType == 0) {

                // Counts the pictures already present, excluding the add cell if it is last. For
                // example, three pictures plus the add cell is four items, so 9 - 3 = 6 more may
                // be picked.
                int remainCount = 0;
                if (picItems.get(picItems.size() - 1).itemType == 0) {
                    remainCount = maxPicCount - (picItems.size() - 1);
                } else {
                    remainCount = maxPicCount - (picItems.size());
                }
                // When the grid holds only the add cell, the user gets DynamicShareHelper's
                // chooser with a MediaPickCallback instead of going straight to the picture
                // picker.
                if (picItems.size() == 1) {
                    DynamicShareHelper.INSTANCE.showAddCircleDialog(mContext, new MediaPickCallback(AddCircleActivity.this));
                } else {
                    pickPictures(remainCount);
                }
            } else {
                //预览
                List<Uri> imageList = new ArrayList<>();
                // Pictures precede the add cell, so a picture's grid position equals its index in
                // imageList and can be passed to the previewer unchanged.
                for (CirclePicItem item : picItems) {
                    if (item.itemType == 1) {
                        imageList.add(Uri.parse(item.localPath));
                    }
                }
                ImageWatcherHelper.with(mContext).show(imageList, position);
            }
        });

        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // With the add cell present, the picture is simply removed. When the grid was full
            // with nine pictures and no add cell, the add cell is appended so the grid can grow
            // again.
            if (picItems.get(picItems.size() - 1).itemType == 0) {
                picItems.remove(position);
            } else {
                picItems.remove(position);
                picItems.add(new CirclePicItem(0, null));
            }
            gridAdapter.notifyDataSetChanged();
            updatePublishButton();
        });
    }

    /**
     * The picker is capped at remainCount. Results replace the add cell, are appended in the order
     * returned, and the add cell comes back only below nine. For example, six pictures plus three
     * picked gives nine and no add cell. An empty result or a cancel leaves the grid unchanged.
     */
    private void pickPictures(int remainCount) {
        PictureHelper.selectImagesWithLimit(this, remainCount, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                picItems.remove(picItems.size() - 1);
                for (LocalMedia localMedia : result) {
                    picItems.add(new CirclePicItem(1, PictureHelper.getRealPath(localMedia)));
                }
                if (picItems.size() < 9) {
                    picItems.add(new CirclePicItem(0, null));
                }
                gridAdapter.notifyDataSetChanged();

                updatePublishButton();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the visibility screen and 200 from friend selection,
        // matching onViewClickedBody. Other codes, and any result that is not OK, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            permissionBean = (CirclePermissionBean) data.getSerializableExtra("permission");
            updatePermissionView();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            remindFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            updateRemindView();
        }
    }

    private void updatePermissionView() {
        // The original label is restored before branching, so an earlier type-4 "谁不可见" text does
        // not stick after a different choice.
        if (kejianLabel == null) {
            kejianLabel = tvKejian.getText();
        }
        tvKejian.setText(kejianLabel);
        if (permissionBean.getType() == 1) {
            //公开
            ivKejian.setImageResource(R.drawable.ic_kejian_black);
            tvKejian.setTextColor(0xFF363636);
            tvKejianContent.setText("公开");
            tvKejianContent.setTextColor(0xFF363636);
        } else if (permissionBean.getType() == 2) {
            //私密
            ivKejian.setImageResource(R.drawable.ic_kejian_selected);
            tvKejian.setTextColor(0xFF1676FE);
            tvKejianContent.setText("私密");
            tvKejianContent.setTextColor(0xFF1676FE);
        } else {
            //局部
            ivKejian.setImageResource(R.drawable.ic_kejian_selected);
            tvKejian.setTextColor(0xFF1676FE);
            if (permissionBean.getType() == 4) {
                tvKejian.setText("谁不可见");
            }
            // Tag names come first, then friend names, joined with commas with the trailing comma
            // removed. One tag "Work" plus friend "Li" displays as "Work,Li".
            StringBuffer stringBuffer = new StringBuffer();
            if (permissionBean.getTagList() != null && !permissionBean.getTagList().isEmpty()) {
                for (MemberTagBean memberTagBean : permissionBean.getTagList()) {
                    stringBuffer.append(memberTagBean.getName() + ",");
                }
            }
            if (permissionBean.getSelectedFriends() != null && !permissionBean.getSelectedFriends().isEmpty()) {
                for (FriendBean friendBean : permissionBean.getSelectedFriends()) {
                    stringBuffer.append(friendBean.getShowName() + ",");
                }
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            tvKejianContent.setText(stringBuffer.toString());
            tvKejianContent.setTextColor(0xFF1676FE);
        }
    }

    @OnClick({R.id.ll_kejian, R.id.ll_location, R.id.ll_aite, R.id.iv_delete_video, R.id.iv_play})
    @SingleClick
    public void onViewClicked(View view) {
        // The view switch does not run here. A join point carrying the view is built from the
        // static signature, and this, view and that join point are wrapped in
        // AddCircleMethodInvoker. All of it is handed to SingleClickAspect.aroundJoinPoint along
        // with the @SingleClick annotation. The annotation is looked up by reflection on the first
        // click and cached in a static field. Any Throwable is rethrown unchanged through rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AddCircleMethodInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onViewClickedAnnotation;
            if (annotation == null) {
                annotation = AddCircleActivity.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                onViewClickedAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // onViewClicked 的实际处理，由切面调用
    static final void onViewClickedBody(AddCircleActivity activity, View view, JoinPoint joinPoint) {
        // The method is static, so every field and method access goes through the activity
        // parameter.
        switch (view.getId()) {
            case R.id.ll_kejian:
                activity.startActivityForResult(CirclePermissionActivity.createIntent(activity.mContext, activity.permissionBean), 100);
                break;
            case R.id.ll_location:
                // The map picker opens from the permission callback, and its result updates
                // coordinates, address and location styling together.
                PermissionHelper.request(activity, granted -> {
                    ChooseMapActivity.start(activity.mContext, (poiItem, regeocodeAddress) -> {
                        activity.latitude = poiItem.getLatLonPoint().getLatitude();
                        activity.longitude = poiItem.getLatLonPoint().getLongitude();
                        activity.address = poiItem.getTitle();
                        activity.ivLocation.setImageResource(R.drawable.ic_location_selected);
                        activity.tvLocation.setTextColor(0xFF1676FE);
                        activity.tvLocation.setText(activity.address);
                    });
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.ll_aite:
                // Collects the current mentions' member ids as strings and passes them to
                // SelectFriendsActivity; the reply arrives under request code 200.
                ArrayList<String> excludeIds = new ArrayList<>();
                for (FriendBean friendBean : activity.remindFriends) {
                    excludeIds.add("" + friendBean.getFriend_member_id());
                }
                activity.startActivityForResult(SelectFriendsActivity.createIntentWithIds(activity.mContext, 2, excludeIds, true), 200);
                break;
            case R.id.iv_delete_video:
                // Deleting the video switches to picture mode with only the add cell. Publishing
                // then goes through compressAndUpload and stays disabled until text or a picture
                // is added.
                activity.videoPath = null;
                activity.mode = 1;
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.rlVideo.setVisibility(View.GONE);
                activity.initPicGrid();
                activity.updatePublishButton();
                break;
            case R.id.iv_play:
                VideoPlayActivity.startActivity(activity.mContext, activity.videoPath);
                break;
            default:
                break;
        }
    }

    /**
     * Adds text, coordinates as strings, address, display_id (the visibility type), mention ids
     * and visibility ids to requestParams, then posts the whole map. Tag members are flattened
     * before the individually selected friends, and duplicates are kept, so a friend who is in a
     * tag and also picked directly appears twice.
     */
    private void submitMoment() {
        String content = etContent.getText().toString();

        requestParams.put("text", content);
        requestParams.put("longitude", "" + longitude);
        requestParams.put("latitude", "" + latitude);
        requestParams.put("addr", address);
        requestParams.put("display_id", permissionBean.getType());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < remindFriends.size(); i++) {
            list.add(remindFriends.get(i).getFriend_member_id());
        }
        requestParams.put("at_member_id_arr", list);
        List<Object> displayIds = new ArrayList<>();
        if (permissionBean.getTagList() != null && !permissionBean.getTagList().isEmpty()) {
            for (MemberTagBean memberTagBean : permissionBean.getTagList()) {
                for (FriendBean friendBean : memberTagBean.getMember_list()) {
                    displayIds.add(friendBean.getFriend_member_id());
                }
            }
        }
        if (permissionBean.getSelectedFriends() != null && !permissionBean.getSelectedFriends().isEmpty()) {
            for (FriendBean friendBean : permissionBean.getSelectedFriends()) {
                displayIds.add(friendBean.getFriend_member_id());
            }
        }
        requestParams.put("display_member_id_arr", displayIds);

        JsonRequest request = EasyHttp.post("friend/v1/moment");
        // Serialises the whole map, including any upload URLs put earlier by compressAndUpload or
        // submitVideo.
        request.setJsonBody(new Gson().toJson(requestParams));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    // On success the stored draft is deleted, RESULT_OK is returned and the screen
                    // closes. On error the loading dialog closes and the screen stays open with
                    // its edits.
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        UserPrefs.removePreference(mContext, "SAVE_LOCAL_CIRCLE" + UserSession.getInstance().getUserInfo().getUid());
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    /**
     * 点击应返回
     */
    @Override
    public void onLeftClick(View view) {
        // The title-bar back button goes through the same keep-or-discard dialog as the hardware
        // back key.
        showSaveDraftDialog();
    }

    /**
     * Both choices close the screen. "不保留" deletes the stored draft, and "保留" overwrites it with
     * the current state.
     */
    private void showSaveDraftDialog() {
        SureCancelPopup sureCancelPopup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
            @Override
            public void onCancel() {
                UserPrefs.removePreference(mContext, "SAVE_LOCAL_CIRCLE" + UserSession.getInstance().getUserInfo().getUid());
                finish();
            }

            @Override
            public void onSure() {
                LocalCircleBean localCircleBean = new LocalCircleBean();
                localCircleBean.setMode(mode);
                localCircleBean.setText(etContent.getText().toString());
                List<String> pictureList = new ArrayList<>();
                // Only itemType 1 entries are saved, so the add cell is left out and pictures keep
                // their current grid order, including any drag reordering.
                for (CirclePicItem item : picItems) {
                    if (item.itemType == 1) {
                        pictureList.add(item.localPath);
                    }
                }
                localCircleBean.setPictureList(pictureList);
                localCircleBean.setVideoPath(videoPath);
                localCircleBean.setLatitude("" + latitude);
                localCircleBean.setLongitude("" + longitude);
                localCircleBean.setAddress(address);
                localCircleBean.setCirclePermissionBean(permissionBean);
                localCircleBean.setRemindFriendList(remindFriends);

                //保存到本地
                UserPrefs.putPreference(mContext, "SAVE_LOCAL_CIRCLE" + UserSession.getInstance().getUserInfo().getUid(), new Gson().toJson(localCircleBean));

                finish();
            }
        });
        sureCancelPopup.setTitleText("提示");
        sureCancelPopup.setContentText("保留此次编辑？");
        sureCancelPopup.setCancelText("不保留");
        sureCancelPopup.setSureText("保留");
        sureCancelPopup.show();
    }

    /**
     * Enables drag-to-reorder in the picture grid while keeping the add cell fixed in last place.
     */
    private class DragSortCallback extends ItemTouchHelper.Callback {
        BaseQuickAdapter adapter;

        public DragSortCallback(BaseQuickAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            int swipeFlags;
            int position = viewHolder.getAdapterPosition();
            // The NO_POSITION check avoids indexing with -1 while a layout is pending. The add
            // cell gets no movement flags, so it cannot be picked up.
            if (position != RecyclerView.NO_POSITION && ((CirclePicItem) adapter.getData().get(position)).itemType == 0) {
                return makeMovementFlags(0, 0);
            }
            // initPicGrid installs a GridLayoutManager, so in this screen pictures drag in all
            // four directions and swiping is off.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
                swipeFlags = 0;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;    //允许上下的拖动
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;   //允许左右滑删除
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            //向下排序的时候递增，非递增，起点由getAdapterPosition得到，终点从参数target得到。 1. up -> down 2. down -> up
            if (((CirclePicItem) adapter.getData().get(to)).itemType == 0) {//要结合你的业务
                return false;
            }
            // Adjacent swaps shift the items in between. Moving from 0 to 2 swaps (0,1) then
            // (1,2), turning A,B,C into B,C,A, the same as removing A and inserting it at 2.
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
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // Reachable only with swipe flags, which this screen's grid layout does not set.
            int position = viewHolder.getAdapterPosition();
            adapter.notifyItemRemoved(position);
            adapter.getData().remove(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the keep-or-discard dialog always decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDraftDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout only; initData runs separately and reads the bound views.
        setContentView(R.layout.activity_add_circle);
    }

    /**
     * Each picture is compressed synchronously with Luban, in grid order, on the calling thread. A
     * picture whose compression throws IOException is left out rather than stopping the publish.
     * If none survive, the post goes out without image_url_arr.
     */
    private void compressAndUpload() {
        List<LocalMedia> imageList = new ArrayList<>();
        for (CirclePicItem item : picItems) {
            if (item.itemType == 1) {
                LocalMedia media = new LocalMedia();
                try {
                    String newPath = Luban.with(mContext).get(item.localPath).getPath();
                    media.setPath(newPath);
                    imageList.add(media);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (imageList.isEmpty()) {
            submitMoment();
        } else {
            FileCompressor.uploadImages(mContext, imageList, new UploadCallback() {
                @Override
                public void onSuccess(String result, List<String> imageList) {
                    // A null list of uploaded URLs becomes empty, so image_url_arr is always a
                    // JSON array.
                    if (imageList == null) {
                        imageList = new ArrayList<>();
                    }
                    requestParams.put("image_url_arr", imageList);
                    submitMoment();
                }

                @Override
                public void onError(String msg) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        //清除缓存
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    /**
     * Runs a chain: transcode, upload the video, take a frame near the start, upload that frame,
     * then submitMoment. A failure at either upload closes the loading dialog and shows the
     * message, and the chain stops.
     */
    private void submitVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            //压缩
            LocalMedia media = new LocalMedia();
            media.setPath(videoPath);
            addDisposable(MediaTranscoder.compressVideoDefault(PictureHelper.getRealPath(media), new PictureHelper.ResultCallback() {
                @Override
                public void onResult(boolean success, String outputPath, String inputPath, String error) {
                    // From here on the transcoded output path is used, so both the upload and the
                    // cover frame come from the transcoded file.
                    videoPath = outputPath;

                    FileCompressor.uploadVideo(mContext, videoPath, new UploadCallback() {
                        @Override
                        public void onSuccess(String result, List<String> fileList) {
                            requestParams.put("video_url", result);

                            //截取第一帧
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            Bitmap frame;
                            try {
                                media.setDataSource(mContext, Uri.parse(videoPath));// videoPath 本地视频的路径
                                // getFrameAtTime takes microseconds. 1 with OPTION_CLOSEST_SYNC
                                // returns the sync frame nearest the very start.
                                frame = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            } finally {
                                try {
                                    media.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            FileCompressor.uploadBitmap(frame, new UploadCallback() {
                                @Override
                                public void onSuccess(String result, List<String> fileList) {
                                    requestParams.put("video_icon_url", result);
                                    submitMoment();
                                }

                                @Override
                                public void onError(String msg) {
                                    dismissLoadingDialog();
                                    ToastUtils.showToast(msg);
                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }

                        @Override
                        public void onError(String msg) {
                            dismissLoadingDialog();
                            ToastUtils.showToast(msg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

                @Override
                public void onProgress(float progress) {
                    // Rewrites the loading text on each progress tick with the raw progress value.
                    showLoadingDialog("压缩中 " + progress + "%");
                }

                @Override
                public void onFinish() {
                }
            }));
        } else {
            // With no video path, the post is sent as text only.
            submitMoment();
        }
    }

    /** aop插桩 */
    private static Annotation onViewClickedAnnotation;
    /**
     * Static join-point description of onViewClicked, built once when the class loads and reused
     * for every click.
     */
    private static JoinPoint.StaticPart joinPointSignature = null;

    static {
        initAspectPoint();
    }

    // 初始化 onViewClicked 的切点
    private static void initAspectPoint() {
        // Describes onViewClicked as a method-execution join point, giving its declaring type, its
        // single View parameter and its void return.
        Factory joinPointFactory = new Factory("AddCircleActivity.java", AddCircleActivity.class);
        joinPointSignature = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.discover.circle.AddCircleActivity", "android.view.View", "v", "", "void"), 571);
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave without a throws clause.
     * It never returns normally; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onClick(View v) {
        // This and the following interface callbacks pass this activity and the view to static
        // helpers.
        ClickHelper.onClick(this, v);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

}
