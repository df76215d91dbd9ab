/*
 * Receives media picked for a new post and writes it into the activity's fields. A single item
 * sets mode 2 and stores its path as both video path and cover. Several items set mode 1 with a
 * picture list. Each case then redraws the screen through initView.
 */
package com.telvoro.sschat.ui.home.dynamic;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import unnamed.DynamicShareHelper;
import unnamed.PictureHelper;

/**
 * @Description 选取多媒体返回处理
 */
class AddDynamicMediaCallback implements DynamicShareHelper.MediaCallback {

    final AddDynamicActivity activity;

    AddDynamicMediaCallback(AddDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraRequested() {
        // do nothing
    }

    @Override
    public void onSingleMediaResult(LocalMedia media) {
        activity.mode = 2;
        activity.videoPath = media.getPath();
        activity.videoCover = media.getPath();
        activity.initView();
    }

    @Override
    public void onMultipleMediaResult(List<LocalMedia> result) {
        activity.mode = 1;
        if (activity.pictureList == null) activity.pictureList = new ArrayList<>();

        // Clearing before adding makes a new selection replace earlier picks rather than append to
        // them.
        activity.pictureList.clear();
        for (LocalMedia localMedia : result) {
            activity.pictureList.add(PictureHelper.getRealPath(localMedia));
        }

        activity.initView();
    }

}
