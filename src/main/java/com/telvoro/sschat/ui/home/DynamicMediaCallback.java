/*
 * Turns media picked through DynamicShareHelper into an intent for AddDynamicActivity and starts
 * it from the fragment with request code 101. DynamicFragment.onActivityResult then shows and
 * refreshes the first list once a post has been added.
 */
package com.telvoro.sschat.ui.home;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.telvoro.sschat.ui.home.dynamic.AddDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DynamicShareHelper;
import unnamed.PictureHelper;

class DynamicMediaCallback implements DynamicShareHelper.MediaCallback {
    final DynamicFragment fragment;

    DynamicMediaCallback(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleMediaResult(LocalMedia localMedia) {
        Intent intent = AddDynamicActivity.newVideoIntent(fragment.activity, localMedia.getPath());
        fragment.startActivityForResult(intent, 101);
    }

    @Override
    public void onMultipleMediaResult(List<LocalMedia> localMedias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia localMedia : localMedias) {
            // Each picked item is mapped to its real file path through PictureHelper, keeping the
            // order in which the items were picked.
            paths.add(PictureHelper.getRealPath(localMedia));
        }
        Intent intent = AddDynamicActivity.newPictureIntent(fragment.activity, paths);
        fragment.startActivityForResult(intent, 101);
    }

    @Override
    public void onCameraRequested() {
        Intent intent = AddDynamicActivity.newIntent(fragment.activity);
        fragment.startActivityForResult(intent, 101);
    }
}
