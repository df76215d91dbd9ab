/*
 * Receives the picture selector's result for PartyCreateNextActivity: the chosen LocalMedia list
 * replaces the activity's mediaList and is then handed to its image adapter for display.
 */
package com.telvoro.sschat.ui.home.party;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 选择图片
 */
class PartyCreateNextPhotoCallback implements OnResultCallbackListener<LocalMedia> {

    final PartyCreateNextActivity activity;

    PartyCreateNextPhotoCallback(PartyCreateNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        activity.mediaList = result;
        activity.imageAdapter.setData(activity.mediaList);
    }

    /**
     * Cancelling leaves the earlier selection and the adapter as they were.
     */
    @Override
    public void onCancel() {
    }
}
