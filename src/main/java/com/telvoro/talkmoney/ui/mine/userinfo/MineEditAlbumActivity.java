/*
 * Lets the user edit their profile album, which is a grid of up to eight images plus a separate
 * background image. initData sets up the grid adapter, then loadAlbum fills selectedMedia from the
 * server. Any change the adapter reports sets edited and shows a save button, and saving sends the
 * comma-joined image paths in a PUT. Tapping the background image picks one picture, uploads it
 * and saves its returned path as bg_img right away, outside the album save flow.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.do_;

import com.adapter.ImageAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.BannerBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.PictureSelectHelper;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;

/**
 * @desc 个人相册背景编辑
 */
public class MineEditAlbumActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    ImageAdapter imageAdapter;
    /**
     * Backing list for the grid: loadAlbum refills it from the server, and saveAlbum reads it to
     * build the img value.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Upper bound on album images. It is given to the adapter as its maximum and is also used to
     * work out how many more the picker may add.
     */
    private int maxSelectCount = 8;
    @BindView(R.id.back_image)
    ImageView backImage;
    /**
     * Set when the adapter reports a change and cleared only after an album save succeeds. It
     * gates both saving and the unsaved-changes prompt on back.
     */
    private boolean edited;
    /**
     * Created in initData and shared with the adapter; onBackPressed asks it before any other back
     * handling.
     */
    private do_ imageWatcher;

    /**
     * Turns the title bar's right text into a blue save action. It runs on every change the
     * adapter reports, so the label comes back after a successful save has cleared it.
     */
    private void setupSaveButton() {
        right_tv.setText("保存");
        right_tv.setTextColor(getResources().getColor(R.color.blue));
        right_tv.setOnClickListener(it -> {
            // Drops taps that ClickUtils rejects, so a fast double tap does not send two save
            // requests.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            saveIfChanged();
        });
    }

    /**
     * 编辑个人相册
     */
    final void saveAlbum() {
        // Builds img only from paths that start with http, joined by commas. For paths A (http), B
        // (local) and C (http) the value is "A,C"; paths that do not start with http are left out
        // of the request.
        String pics = "";
        for (int i = 0; i < selectedMedia.size(); i++) {
            final String path = PictureSelectHelper.getPath(selectedMedia.get(i));
            if (path.startsWith("http")) {
                if (TextUtils.isEmpty(pics)) {
                    pics = PictureSelectHelper.getPath(selectedMedia.get(i));
                } else {
                    pics = pics + "," + PictureSelectHelper.getPath(selectedMedia.get(i));
                }
            }

        }
        // The body is a JSON object with the single key img, sent as a PUT to the user info update
        // URL.
        Map<String, String> params = new HashMap<>();
        params.put("img", pics);
        showLoadingDialog("");
        JsonRequest request = EasyHttp.put(ImageUrlUtils.ApiUrls.USER_INFO_UPDATE_URL);
        request.setJsonBody(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Clearing edited makes a later saveIfChanged do nothing and lets back leave
                // without the prompt. Emptying right_tv hides the save label until the next
                // change.
                edited = false;
                dismissLoadingDialog();
                setResult(RESULT_OK);
                right_tv.setText("");
                ToastUtils.showToast(mContext, "更新成功");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 相册列表
     */
    private void loadAlbum() {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        showLoadingDialog("");

        HttpRequest baseRequest = EasyHttp.get(ImageUrlUtils.ApiUrls.USER_ALBUM_URL);
        // The user id comes from UserManager's stored user info, which must already be present
        // when this screen opens. The path with the id replaces the URL the request was created with.
        baseRequest.setUrl(ImageUrlUtils.ApiUrls.USER_ALBUM_URL + UserManager.getInstance().getUserInfo().getUid());

        GetRequest getRequest = (GetRequest) baseRequest;
        getRequest.setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(getRequest.execute(new HttpCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bannerBeans) {
                dismissLoadingDialog();

                // Background and album are checked separately, so a response carrying only one of
                // them still updates that part.
                if (bannerBeans != null && !TextUtils.isEmpty(bannerBeans.getBg_img())) {
                    ImageLoader.load(mContext, bannerBeans.getBg_img(), backImage);
                }

                if (bannerBeans != null && bannerBeans.getImg() != null) {
                    // Clearing first means a repeated delivery replaces the list instead of
                    // appending to it.
                    selectedMedia.clear();
                    for (int i = 0; i < bannerBeans.getImg().size(); i++) {
                        LocalMedia media = new LocalMedia();
                        // Server paths go through ImageUrlUtils.toFullUrl before they are stored;
                        // saveAlbum later keeps only entries whose path starts with http.
                        media.setPath(ImageUrlUtils.toFullUrl(bannerBeans.getImg().get(i)));
                        selectedMedia.add(media);
                    }

                    imageAdapter.setData(selectedMedia);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }

        }));
    }

    /**
     * Sends bg_img alone as a JSON PUT. It shows no loading dialog itself but dismisses the one
     * shown by the upload's onStart. It leaves edited unchanged, since the background is saved
     * apart from the album.
     */
    private void saveBackground(String bgImg) {
        Map<String, String> params = new HashMap<>();
        params.put("bg_img", bgImg);
        JsonRequest request = EasyHttp.put(ImageUrlUtils.ApiUrls.USER_INFO_UPDATE_URL);
        request.setJsonBody(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {

                dismissLoadingDialog();
                setResult(RESULT_OK);
                ToastUtils.showToast(mContext, "更新成功");

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Shared entry for the save button and the back dialog; it does nothing when no change was
     * recorded.
     */
    public void saveIfChanged() {
        if (edited) {
            saveAlbum();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_edit_album);
        setTitle("相册背景");
        // Routes type 1 events from the base class listener through onBackPressed, so they get the
        // same unsaved-change check.
        setListener((view, type, msg) -> {
            if (type == 1) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter is fully set up and attached before loadAlbum runs, because loadAlbum's
        // success callback calls imageAdapter.setData.
        imageWatcher = ImageWatcherHelper.create(this);
        // Four grid columns, matching the span count given to the adapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        imageAdapter = ImageAdapter.with(mContext);
        imageAdapter.setMaxCount(maxSelectCount);
        imageAdapter.setSpanCount(4);
        imageAdapter.setAddImageRes(R.drawable.upload_img);
        // This callback is the only place where edited becomes true.
        imageAdapter.bindRecyclerView(mRecyclerView, () -> {
            edited = true;
            setupSaveButton();
        });
        imageAdapter.setEditable(true);
        imageAdapter.setImageWatcher(imageWatcher);
        imageAdapter.setOnAddClickListener(it -> {
            // Allows only the remaining slots. For example, with a maximum of 8 and 3 images
            // already in the list, the picker opens for 5.
            PictureSelectHelper.selectPictures(this, maxSelectCount - selectedMedia.size(), new ArrayList<>(), new SelectCallback(this));
        });
        imageAdapter.build();
        mRecyclerView.setAdapter(imageAdapter);
        loadAlbum();
    }

    @Override
    public void onBackPressed() {
        // When imageWatcher.do__4() returns true the back press ends here, and neither the prompt
        // nor the default back handling runs.
        if (imageWatcher.do__4())
            return;

        // With unsaved changes a dialog offers to save or discard. Saving keeps the activity open;
        // discarding finishes it without a request.
        if (edited) {
            RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
            confirmDialog.setTitle("是否保存修改");
            confirmDialog.setContent("您的修改未保存，是否保存");
            confirmDialog.setSureText("保存");
            confirmDialog.setSureListener(v -> {
                confirmDialog.dismiss();
                saveIfChanged();
            });
            confirmDialog.setCancelListener(v -> {
                confirmDialog.dismiss();
                finish();
            });
            confirmDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; every request in this activity is made directly.
        return null;
    }

    @OnClick(R.id.back_image)
    public void onViewClicked() {
        // Only result.get(0) from the picker is used, both for the preview and for the upload.
        PictureSelectHelper.selectPicturesForResult(mContext, 1, 3, 2, new ArrayList<>(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // The local picture is shown at once, before the upload and the save complete.
                ImageLoader.load(mContext, PictureSelectHelper.getPath(result.get(0)), backImage);
                FileCompressor.upload(mContext, PictureSelectHelper.getPath(result.get(0)), new UploadCallback() {
                    @Override
                    public void onError(String reason) {
                        dismissLoadingDialog();
                        ToastUtils.showError(mContext, reason);
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(String news, List<String> detailss) {
                        // The first string the upload returns becomes the new bg_img.
                        saveBackground(news);
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
