/*
 * Turns the media picked in DynamicShareHelper's chooser into a launch of AddDynamicActivity from
 * the owning SquareDynamicActivity. One video, a list of pictures, or an empty editor for the
 * camera case each gets its own launch. Every launch uses request code 100, which
 * SquareDynamicActivity.onActivityResult answers by reloading from page 1.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.telvoro.sschat.ui.home.dynamic.AddDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DynamicShareHelper;
import unnamed.PictureHelper;

class MediaSelectCallback implements DynamicShareHelper.MediaCallback {
    private final SquareDynamicActivity activity;

    MediaSelectCallback(SquareDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleMediaResult(LocalMedia localMedia) {
        // The single result is passed as a video using its raw getPath, unlike the picture case
        // below.
        Intent intent = AddDynamicActivity.newVideoIntent(activity.mContext, localMedia.getPath());
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onMultipleMediaResult(List<LocalMedia> list) {
        List<String> pictureList = new ArrayList<>();
        for (LocalMedia localMedia : list) {
            // Each picture path goes through PictureHelper.getRealPath before reaching the editor.
            pictureList.add(PictureHelper.getRealPath(localMedia));
        }
        Intent intenet = AddDynamicActivity.newPictureIntent(activity.mContext, pictureList);
        activity.startActivityForResult(intenet, 100);
    }

    @Override
    public void onCameraRequested() {
        Intent intent = AddDynamicActivity.newIntent(activity.mContext);
        activity.startActivityForResult(intent, 100);
    }
}
