/*
 * Handles the result of a media pick on the album editor. It appends the picked items to the
 * activity's shared selectedMedia list, shows them in the adapter, then passes them to
 * FileCompressor. The upload callbacks drive the loading dialog. On an error, the appended items
 * are removed from the list again. On success, each appended slot is replaced with an entry that
 * points at its uploaded address, and the activity is asked to save the album.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import com.AppUrls;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import unnamed.FileCompressor;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

class AlbumResultListener implements OnResultCallbackListener<LocalMedia> {
   final MineEditAlbumActivity activity;

   AlbumResultListener(MineEditAlbumActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onResult(final List<LocalMedia> result) {
      // Read before the append so it marks where the new items begin. For example, with 3 existing
      // items and 2 picked, startIndex is 3, so urls 0 and 1 land in slots 3 and 4.
      final int startIndex = this.activity.selectedMedia.size();
      this.activity.selectedMedia.addAll(result);
      this.activity.imageAdapter.setData(this.activity.selectedMedia);
      FileCompressor.compress(this.activity.mContext, result, new UploadCallback() {
         @Override
         public void onError(String message) {
            AlbumResultListener.this.activity.dismissLoadingDialog();
            ToastUtils.showToast(message);
            AlbumResultListener.this.activity.selectedMedia.removeAll(result);
            AlbumResultListener.this.activity.imageAdapter.setData(AlbumResultListener.this.activity.selectedMedia);
         }

         @Override
         public void onStart() {
            AlbumResultListener.this.activity.showLoadingDialog("");
         }

         @Override
         public void onSuccess(String url, List<String> urls) {
            AlbumResultListener.this.activity.dismissLoadingDialog();

            // Replace the local entries that were just appended with their uploaded addresses.
            for(int i = 0; i < urls.size(); ++i) {
               LocalMedia media = new LocalMedia();
               media.setPath(AppUrls.resolveUrl(urls.get(i)));
               AlbumResultListener.this.activity.selectedMedia.set(startIndex + i, media);
            }

            AlbumResultListener.this.activity.saveAlbumImages();
         }
      });
   }
}
