/*
 * Receives the media picker's result and passes the real path of the first chosen image to the
 * record activity for sending; an empty result or a cancel does nothing.
 */
package com.telvoro.sschat.ui.group.archive;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import unnamed.PictureHelper;

class ImagePickListener implements OnResultCallbackListener<LocalMedia> {
    final RecordActivity activity;

    ImagePickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        // Only the first item is used; any further picks are ignored.
        if (list.size() > 0) {
            LocalMedia localMedia = list.get(0);
            activity.sendPicture(PictureHelper.getRealPath(localMedia));
        }
    }

    @Override
    public void onCancel() {
    }
}
