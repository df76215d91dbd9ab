/*
 * Handles the cover picker result for PublishMediaActivity. The first selected image is shown in
 * addCover at once, then passed to FileCompressor.compress. The success path becomes the
 * activity's coverUrl, and on error the add-picture placeholder returns.
 */
package com.telvoro.sschat.ui.home.learn;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.telvoro.sschat.R;

import java.util.List;

import unnamed.FileCompressor;
import unnamed.ImageLoader;
import unnamed.PictureHelper;
import unnamed.UploadCallback;

class CoverSelectCallback implements OnResultCallbackListener<LocalMedia> {
    final PublishMediaActivity publishActivity;

    CoverSelectCallback(PublishMediaActivity activity) {
        this.publishActivity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // A cancelled or empty pick changes nothing and leaves any earlier cover in place.
        if (result == null || result.isEmpty()) {
            return;
        }
        String imgUrl = PictureHelper.getRealPath(result.get(0));
        ImageLoader.load(publishActivity.mContext, imgUrl, publishActivity.addCover);
        FileCompressor.compress(publishActivity.mContext, imgUrl, new UploadCallback() {
            @Override
            public void onStart() {
                publishActivity.showLoadingDialog("");
            }

            @Override
            public void onError(String errMsg) {
                ImageLoader.load(publishActivity.mContext, R.drawable.ic_add_pic_big, publishActivity.addCover);
                publishActivity.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String filePath, List<String> msg) {
                // Only this success sets coverUrl, so a previewed image whose compression has not
                // finished still counts as no cover when publishing.
                publishActivity.coverUrl = filePath;
                publishActivity.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onCancel() {

    }
}
