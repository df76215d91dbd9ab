/*
 * Copies media-picker results into AddCircleActivity and rebuilds its view. A single item sets
 * mode 2 and videoPath, while a multiple pick sets mode 1 and replaces pictureList with the picked
 * paths. Camera requests do nothing.
 */
package com.telvoro.sschat.ui.discover.circle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.DynamicShareHelper;

class MediaPickCallback implements DynamicShareHelper.MediaCallback {
    final AddCircleActivity activity;

    MediaPickCallback(AddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleMediaResult(LocalMedia media) {
        activity.mode = 2;
        activity.videoPath = media.getPath();
        activity.initView();
    }

    @Override
    public void onMultipleMediaResult(List<LocalMedia> result) {
        activity.mode = 1;
        // The list is cleared first so that a new pick replaces the earlier pictures instead of
        // adding to them.
        activity.pictureList.clear();
        for (LocalMedia media : result) {
            activity.pictureList.add(media.getPath());
        }
        activity.initView();
    }

    @Override
    public void onCameraRequested() {

    }
}
