/*
 * Handles the cropped background picture. It shows the first selected file in backImage at once,
 * then compresses and uploads it, and passes the returned URL to saveBackground, which saves it
 * and closes the loading dialog.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import unnamed.FileCompressor;
import unnamed.ImageLoader;
import unnamed.PictureHelper;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {

    PictureResultCallback(MineEditAlbumActivity mineEditAlbumActivity) {
        this.activity = mineEditAlbumActivity;
    }

    private final MineEditAlbumActivity activity;

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first result is used, and the preview appears before the upload finishes.
        ImageLoader.load(activity.mContext, PictureHelper.getRealPath(result.get(0)), activity.backImage);
        FileCompressor.compress(activity.mContext, PictureHelper.getRealPath(result.get(0)), new UploadCallback() {
            @Override
            public void onStart() {
                activity.showLoadingDialog("");
            }

            @Override
            public void onSuccess(String url, List<String> urls) {
                //直接调用接口保存
                activity.saveBackground(url);
            }

            @Override
            public void onError(String message) {
                // On failure the local preview stays in backImage even though nothing was saved.
                activity.dismissLoadingDialog();
                ToastUtils.show(activity.mContext, message);
            }
        });
    }

    @Override
    public void onCancel() {

    }
}
