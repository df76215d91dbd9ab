/*
 * Handles the picture chosen in the single-image picker on the group create screen. The file is
 * shown in the avatar view right away, then uploaded, and the result is written back into the
 * activity's fields. A successful upload stores the returned url in headImageUrl, so createGroup
 * skips uploading the generated bitmap. It also turns autoAvatarEnabled off, so later name edits
 * stop redrawing the avatar. A failed upload clears the url, redraws the letter avatar when the
 * name is not empty, and shows the error text.
 */
package com.telvoro.sschat.ui.group;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import unnamed.FileCompressor;
import unnamed.ImageLoader;
import unnamed.PictureHelper;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.AvatarGenerator;

class AvatarPickCallback implements OnResultCallbackListener<LocalMedia> {
    final GroupCreateActivity activity;

    AvatarPickCallback(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first picked item is used; an empty result does nothing and leaves the current
        // avatar in place.
        if (result.size() > 0) {
            String filePath = PictureHelper.getRealPath(result.get(0));
            //上传头像,并获取头像url：
            ImageLoader.load(activity.mContext, filePath, activity.groupHeadIv);
            FileCompressor.uploadFile(activity.mContext, filePath, new UploadCallback() {
                @Override
                public void onStart() {
                    activity.showLoadingDialog("上传中..");
                }

                @Override
                public void onSuccess(String url, List<String> urls) {
                    activity.dismissLoadingDialog();
                    activity.headImageUrl = url;
                    // the picked picture replaces the generated letter avatar
                    activity.autoAvatarEnabled = false;
                }

                @Override
                public void onError(String msg) {
                    activity.dismissLoadingDialog();
                    // With the url cleared, createGroup uploads headBitmap instead;
                    // autoAvatarEnabled keeps whatever value it had.
                    activity.headImageUrl = null;

                    // Both branches draw the same fixed character, using the color chosen in
                    // onCreate.
                    if (activity.groupName.getText().toString().length() > 0) {
                        if (activity.groupName.getText().toString().equals("新的群聊")) {
                            activity.headBitmap = AvatarGenerator.createTextAvatar(activity.mContext, activity.colorIndex, "群");
                            activity.groupHeadIv.setImageBitmap(activity.headBitmap);
                        } else {
                            activity.headBitmap = AvatarGenerator.createTextAvatar(activity.mContext, activity.colorIndex, "群");
                            activity.groupHeadIv.setImageBitmap(activity.headBitmap);

                        }
                    }
                    ToastUtils.showLong(activity.mContext, msg);
                }
            });
        }

    }

    @Override
    public void onCancel() {
    }
}
