/*
 * Takes the picker's selection and sends the first video as a chat video message. Files larger
 * than 10 MB are rejected with warnings. Otherwise a micro-size thumbnail is written as a JPEG
 * into the video directory, and ChatFragment.sendVideoMessage receives the video path, the
 * thumbnail path and the duration.
 */
package com.telvoro.sschat.im.ui;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.PictureHelper;
import unnamed.ToastUtils;

class VideoSelectResultCallback implements OnResultCallbackListener<LocalMedia>{

    final ChatFragment fragment;
    VideoSelectResultCallback(ChatFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResult(List<LocalMedia> result) {
        // An empty result does nothing, and any item after the first is ignored.
        if(result.size()>0) {
            LocalMedia localMedia = result.get(0);
            int duration = (int) localMedia.getDuration();
            String path = PictureHelper.getRealPath(localMedia);
            File file = new File(path);
            // The limit is 1024*1024*10 = 10,485,760 bytes, and a file of exactly that size is
            // still accepted.
            if(file.length()>1024*1024*10){
                ToastUtils.showWarning(fragment.getActivity(),"发送的视频不能超过10MB");
                Toast.makeText(fragment.getActivity(), "发送的视频不能超过10MB", Toast.LENGTH_LONG).show();
                return;
            }
            if (!TextUtils.isEmpty(path)) {
                // The current time in milliseconds makes each thumbnail's file name differ between
                // calls.
                File file1 = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                try (FileOutputStream fos = new FileOutputStream(file1)) {
                    Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
                    ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    fragment.sendVideoMessage(path,file1.getAbsolutePath(), duration);
                } catch (Exception e) {
                    e.printStackTrace();
                    EMLog.e("EaseChatFragment", e.getMessage());
                    file1.delete();
                }
            }

        }
    }

    @Override
    public void onCancel() {

    }
}
