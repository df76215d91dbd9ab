/*
 * Lets the user edit an album of up to eight pictures and one background picture. initData wires a
 * four-column image grid and then loadBanner fills selectedMedia and backImage from the server.
 * Picked photos are compressed and uploaded, and their returned URLs are appended. Edits set
 * hasChanges and turn the title bar's right view into a Save button, and saveAlbumImages sends the
 * album as a PUT. Tapping backImage opens a crop picker whose upload result goes to saveBackground
 * via PictureResultCallback. Pressing back with unsaved album edits asks whether to save.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.ImageWatcher;

import com.AppUrls;
import com.adapter.ImageAdapter;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.BannerBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileCompressor;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

public class MineEditAlbumActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_image)
    ImageView backImage;
    /**
     * Caps both the adapter and the picker; with 5 pictures already in selectedMedia the picker
     * allows 8 - 5 = 3 more.
     */
    private int maxImageCount = 8;
    /**
     * Shared with the adapter through setData; holds both server URLs from loadBanner and URLs of
     * newly uploaded pictures.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Set by adapter changes and upload successes, and cleared only after a successful album save;
     * it decides whether back shows the save prompt and whether save() does anything.
     */
    private boolean hasChanges = false;
    private ImageWatcher imageWatcher;
    ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_edit_album);
        setTitle("相册背景");
    }

    @Override
    protected void initData() {
        imageWatcher = ImageWatcherHelper.with(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // 初始化适配器
        imageAdapter = ImageAdapter.create(mContext)
                .setMaxCount(maxImageCount)
                .setColumnCount(4)
                .setPlaceholder(R.drawable.upload_img)
                .attachTo(mRecyclerView, () -> {
                    // Any change the adapter reports marks the album dirty and exposes the Save
                    // button.
                    hasChanges = true;
                    setupSaveButton();
                })
                .setOnDeleteListener(position -> {
                    // The bounds check keeps a position outside selectedMedia from throwing, so
                    // such a delete leaves the list unchanged.
                    if (position < selectedMedia.size()) {
                        selectedMedia.remove(position);
                    }
                })
                .setDeletable(true)
                .setImageWatcher(imageWatcher)
                .setOnItemClickListener((ImageAdapter.OnItemClickListener) view -> {
                    // 计算剩余可选照片数量
                    int remainCount = maxImageCount - selectedMedia.size();

                    // 启动照片选择器
                    PictureHelper.selectImagesWithLimit(
                            this,
                            remainCount, // 剩余可选数量
                            new ArrayList<>(), // 无初始选择
                            new OnResultCallbackListener<LocalMedia>() {
                                // The picker was limited to maxImageCount minus the current size,
                                // so the grid should not overflow the cap.
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // 添加新照片到列表
                                    for (LocalMedia media : result) {
                                        // Items without a compress path are skipped silently; the
                                        // others upload from their real path, not the compress
                                        // path.
                                        if (media.getCompressPath() != null) {
                                            FileCompressor.compress(mContext, PictureHelper.getRealPath(media), new UploadCallback() {

                                                @Override
                                                public void onStart() {
                                                    // Each item's upload opens its own loading dialog,
                                                    // and each success or error dismisses one.
                                                    showLoadingDialog("");
                                                }

                                                @Override
                                                public void onSuccess(String url, List<String> urls) {
                                                    // The local path is replaced by the upload URL, and
                                                    // saveAlbumImages keeps only paths that start with
                                                    // http.
                                                    media.setPath(url);
                                                    selectedMedia.add(media);
                                                    // The whole list is pushed again after every single
                                                    // upload, so the grid grows one picture at a time.
                                                    imageAdapter.setData(selectedMedia);
                                                    hasChanges = true;
                                                    dismissLoadingDialog();
                                                }

                                                @Override
                                                public void onError(String message) {
                                                    ToastUtils.show(mContext, message);
                                                    dismissLoadingDialog();
                                                }
                                            });
                                        }


                                    }
                                    // Runs as soon as the uploads are started, before any of them
                                    // has finished.
                                    setupSaveButton(); // 显示保存按钮
                                }

                                @Override
                                public void onCancel() {
                                }
                            }
                    );
                })
                .setupItemCreator();
        // loadBanner comes after the adapter is set, because its callback calls
        // imageAdapter.setData.
        mRecyclerView.setAdapter(imageAdapter);

        loadBanner();//加载背景图片

    }

    /**
     * The URL is replaced with homeBannerPath plus the current user's uid, so a logged-in user is
     * required. onSuccess clears selectedMedia before refilling it, so a repeated delivery
     * replaces the album rather than duplicating it.
     */
    private void loadBanner() {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get(AppUrls.ApiPath.homeBannerPath);
        request.setUrl(AppUrls.ApiPath.homeBannerPath + UserSession.getInstance().getUserInfo().getUid());
        // The cast assumes EasyHttp.get returned a GetRequest.
        GetRequest getRequest = (GetRequest) request;
        getRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean o) {
                dismissLoadingDialog();
                //获取封面图
                if (o != null && !TextUtils.isEmpty(o.getBg_img())) {
                    // The background is loaded only when the response has a non-empty bg_img.
                    ImageLoader.load(mContext, o.getBg_img(), backImage);
                }
                if (o != null && o.getImg() != null) {
                    selectedMedia.clear();
                    for (int i = 0; i < o.getImg().size(); i++) {
                        LocalMedia media = new LocalMedia();
                        // Each server path goes through resolveUrl, which gives saveAlbumImages's
                        // http filter the paths it keeps.
                        media.setPath(AppUrls.resolveUrl(o.getImg().get(i)));
                        selectedMedia.add(media);
                    }
                    imageAdapter.setData(selectedMedia);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the current album and background stay as they were.
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    @OnClick(R.id.back_image)
    @SingleClick
    public void onViewClicked() {
        // The picked, cropped image is handled by PictureResultCallback, which uploads it and then
        // calls saveBackground.
        PictureHelper.selectCropImage(mContext, 1, 3, 2, new ArrayList<>(), new PictureResultCallback(this));
    }

    /**
     * 保存相册背景
     */
    final void saveBackground(String url) {
        // Sends only bg_img, separately from the album, and leaves hasChanges alone. The loading
        // dialog was opened by the upload's onStart and is closed in both callbacks here.
        Map<String, String> map = new HashMap<>();
        map.put("bg_img", url);
        JsonRequest jsonRequest = EasyHttp.put(AppUrls.ApiPath.modifyBannerInfoPath);
        String jsonStr = new Gson().toJson(map);
        jsonRequest.setBody(jsonStr);
        // The cast assumes the PUT request is a PostRequest.
        addDisposable(((PostRequest) jsonRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // RESULT_OK is set without finishing, so the screen stays open.
                setResult(Activity.RESULT_OK);
                ToastUtils.showSuccess(mContext, "更新成功");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // When handleBackPressed() returns true, the back press is consumed here.
        if (imageWatcher.handleBackPressed()) {
            return;
        }
        // Save calls save(), which uploads but does not close the screen; Cancel discards the
        // edits and finishes.
        if (hasChanges) {
            //有修改,弹窗询问是否保存修改
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
            rxDialogSureCancel.setTitle("是否保存修改");
            rxDialogSureCancel.setContent("您的修改未保存，是否保存");
            rxDialogSureCancel.setSureText("保存");
            rxDialogSureCancel.setSureListener(view -> {
                rxDialogSureCancel.dismiss();
                save();
            });
            rxDialogSureCancel.setCancelListener(view -> {
                rxDialogSureCancel.dismiss();
                finish();
            });
            rxDialogSureCancel.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置保存按钮
     */
    private void setupSaveButton() {
        // The right view has no text until the first edit, and saveAlbumImages clears its text
        // again after success.
        getRightView().setText("保存");
        getRightView().setTextColor(getResources().getColor(R.color.blue));
        getRightView().setOnClickListener(view -> {
            // 处理保存逻辑
            save();
        });
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button goes through the same save prompt as the system back key.
        onBackPressed();
    }

    @SingleClick
    public void save() {
        // Does nothing when hasChanges is false, for example when Save is tapped again after a
        // successful save.
        if (hasChanges) {
            saveAlbumImages();
        }
    }

    /**
     * 保存相册修改
     */
    final void saveAlbumImages() {
        String photoStr = "";
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (PictureHelper.getRealPath(selectedMedia.get(i)).startsWith("http")) {
                //过滤旧提交的url，
                if (TextUtils.isEmpty(photoStr)) {
                    photoStr = PictureHelper.getRealPath(selectedMedia.get(i));
                } else {
                    photoStr += "," + PictureHelper.getRealPath(selectedMedia.get(i));
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        // The album is sent as one comma-separated "img" string rather than as a JSON array.
        map.put("img", photoStr);
        showLoadingDialog("");
        JsonRequest jsonRequest = EasyHttp.put(AppUrls.ApiPath.modifyBannerInfoPath);
        String jsonStr = new Gson().toJson(map);
        jsonRequest.setBody(jsonStr);
        addDisposable(((PostRequest) jsonRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Clearing hasChanges lets back leave without the prompt, and blanking the text
                // hides Save, although its click listener stays attached.
                hasChanges = false;
                dismissLoadingDialog();
                setResult(Activity.RESULT_OK);
                getRightView().setText("");
                ToastUtils.showSuccess(mContext, "更新成功");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

}
