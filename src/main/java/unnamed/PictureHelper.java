/*
 * Wraps PictureSelector to open the media picker in a fixed dark style, and turns picked items
 * into file paths and uploads. The public select methods narrow step by step: selectImage and
 * selectVideo go to selectMedia, then openSelectorWithCrop, then openSelectorFull, which
 * configures one PictureSelectionModel and starts it with forResult. getRealPath picks the best
 * local path of a LocalMedia. uploadPreview uses that path to build a preview image and then hands
 * the file to uploadFile for transcoding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.AppContext;
import com.base.BaseActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.yuan.basemodule.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureHelper {


    /**
     * Always asks for compression; only the media type, limit, crop flag and aspect ratio come
     * from the caller.
     */
    public static void openSelectorWithCrop(Activity activity, int mediaType, int maxSelectNum, boolean crop, int ratio_x, int ratio_y, List<LocalMedia> selectList,
                                     OnResultCallbackListener<LocalMedia> listener) {
        openSelectorFull(activity, mediaType, maxSelectNum, crop, true, ratio_x, ratio_y, selectList, listener);
    }

    public static void selectImagesWithLimit(Activity activity, int maxSelectNum, List<LocalMedia> selectList,
                                      OnResultCallbackListener<LocalMedia> listener) {

        // Images only, with no crop; the selectMedia route fixes the ratio at 1:1 in case crop is
        // turned on later.
        selectMedia(activity, PictureMimeType.ofImage(), maxSelectNum, false, selectList, listener);
    }

    public static void selectMedia(Activity activity, int mediaType, int maxSelectNum, boolean crop, List<LocalMedia> selectList,
                                     OnResultCallbackListener<LocalMedia> listener){
        // A 1:1 ratio means that any crop done through this path gets the circular layer and a
        // fixed 200 by 200 output in openSelectorFull.
        openSelectorWithCrop(activity, mediaType, maxSelectNum, crop, 1, 1, selectList, listener);
    }

    /**
     * 完整控制选择行为（含是否压缩）
     */
    public static void openSelectorFull(Activity activity, int mediaType, int maxSelectNum, boolean crop, boolean compress, int ratio_x, int ratio_y, List<LocalMedia> selectList,
                                 OnResultCallbackListener<LocalMedia> listener) {
        // Only a limit of exactly 1 gives single mode; every other value takes the
        // multiple-selection branch with that value as its maximum.
        boolean singleMode = maxSelectNum == 1;
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(mediaType)
                .loadImageEngine(ImageEngine.createEngine())
                .isWeChatStyle(true)
                ;
        // The style is applied before the other options, so the settings that follow are layered
        // on the styled model.
        applyStyle(model, activity);
        model.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!singleMode) {
            model
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
            ;
        } else {
            // In single mode a tap returns the item at once, without a confirm step.
            model
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
            ;
        }
        model
                .enableCrop(crop)
        ;
        // Example: ratio 1:1 gives a circular dimmed layer, no frame or grid, and a 200 by 200
        // output; ratio 16:9 gives a rectangular frame with a grid and no fixed output size.
        if (crop) {
            // 宽高比相同时使用圆形裁剪
            model
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(ratio_x == ratio_y)
            ;
            if (ratio_x == ratio_y)
                model.cropImageWideHigh(200, 200);
            model
                    .showCropFrame(ratio_x != ratio_y)
                    .showCropGrid(ratio_x != ratio_y)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .withAspectRatio(ratio_x, ratio_y)
            ;
        }
        // Shared by all modes: previews and the camera entry are on, audio preview is off, and
        // compression follows the compress argument.
        model
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isPageStrategy(true, true)
                .compress(compress)
                .synOrAsy(true)
        ;
        // The file size limit is set only when the picker shows images; video and other media
        // types are left at the library default.
        if (mediaType == PictureMimeType.ofImage()) {
            model.queryMaxFileSize(10);
        }
        // selectionMedia pre-checks the items in selectList, and forResult starts the picker, so
        // it has to come last, after every option is set.
        model
                .isGif(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .videoMaxSecond(12)
                .videoMinSecond(2)
                .recordVideoSecond(10)
                .forResult(listener)
        ;
    }

    /**
     * Opens one picker for mixed images and videos with separate caps; both minimums are 0, so
     * confirming with nothing picked is allowed, and compression is always on.
     */
    public static void openAllMediaSelector(Activity activity, int maxVideoNum, int maxImageNum,
                                            List<LocalMedia> selectList, OnResultCallbackListener listener) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(ImageEngine.createEngine())
                .isWeChatStyle(true)
                ;
        applyStyle(model, activity);
        // Videos picked here may run up to 10 * 60 = 600 seconds, against 12 seconds in
        // openSelectorFull, while camera recording stays at 10 seconds.
        model.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isWithVideoImage(true)
                .maxSelectNum(maxImageNum)
                .minSelectNum(0)
                .maxVideoSelectNum(maxVideoNum)
                .minVideoSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isPageStrategy(true, true)
                .compress(true)
                .synOrAsy(true)
                .queryMaxFileSize(10)
                .isGif(true)
                .selectionMedia(selectList)
                .cropCompressQuality(100)
                .minimumCompressSize(100)
                .videoMaxSecond(10 * 60)
                .videoMinSecond(2)
                .recordVideoSecond(10)
                .forResult(listener);
    }

    /**
     * Takes a full-screen frame from the video, then scales and centre-crops it to exactly width
     * by height; it returns null when no frame can be taken, which uploadPreview reads as "not a
     * video".
     */
    public static Bitmap getVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        if(bitmap != null){
            // Option 0 leaves the first bitmap unrecycled, and that bitmap is not used again after
            // this call.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, 0);
        }else{
            return null;
        }
        return bitmap;
    }

    /** The album for one image; the pick comes back to onActivityResult under requestCode. */
    public static void openAlbum(Activity activity, int requestCode) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(requestCode);
    }

    /**
     * Single image with crop on, at 1:1, so the crop is circular with a 200 by 200 output.
     */
    public static void selectSingleImage(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        selectImage(activity, listener, true);
    }


    public static void uploadFile(BaseActivity activity, String path, String previewPath, ResultCallback callback) {
        // Transcodes the file at path to a target bitrate of "3072k", sending progress and the
        // result to callback; the returned handle is registered with the activity through
        // addDisposable.
        activity.addDisposable(MediaTranscoder.compressVideo(path,previewPath,"3072k",callback));
    }

    /**
     * Preference order: crop-only output, then any compressed output, then the original. A
     * "content:" result is turned into a file path through UriPathResolver. A picture already uploaded
     * (its path set to the URL it got, as the album does) answers that URL.
     */
    public static String getRealPath(LocalMedia media){
        String path;
        // The "http" prefix matches "https" too, so an already uploaded URL goes back unchanged,
        // ahead of any crop or compress state.
        if (media.getPath() != null && media.getPath().startsWith("http")) {
            path = media.getPath();
        } else if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // Only "content:" URIs are resolved; plain file paths and URLs go back as they are.
        if(path.startsWith("content:")){
            path = UriPathResolver.resolve(AppContext.getContext(), Uri.parse(path));
        }
        return path;
    }

    /**
     * Starts with an empty list, so nothing is pre-selected, and the limit of 1 puts the picker in
     * single mode.
     */
    public static void selectImage(Activity activity, OnResultCallbackListener<LocalMedia> listener, boolean crop) {
        selectMedia(activity,PictureMimeType.ofImage(),1, crop,new
                ArrayList<LocalMedia>(),listener);
    }

    /**
     * Shows the view first, then builds a 400 by 400 preview from the first video frame, saves it
     * as PNG in the cache directory and starts the upload with that preview path.
     */
    public static void uploadPreview(BaseActivity activity, ImageView iv, LocalMedia media, ResultCallback listener) {
        if (iv != null)
            iv.setVisibility(View.VISIBLE);
        String realPath = getRealPath(media);
        File fileDir = CacheDirs.getCacheDir(activity);
        if (!fileDir.exists()) {
            // The directory is created before anything is saved into it, so FileSaver has a parent
            // to write into.
            fileDir.mkdirs();
        }
        Bitmap bitmap = PictureHelper.getVideoThumbnail(realPath, 400, 400);
        String name;
        try {
            // Example: "/sdcard/DCIM/a.mp4" gives "a.png". For "/dir.x/file" the last "." comes
            // before the name starts, so substring throws and a time-based name such as
            // "1700000000000.png" is used instead.
            name = realPath.substring(realPath.lastIndexOf("/") + 1, realPath.lastIndexOf(".")) + ".png";
        }catch (Exception e){
            name = System.currentTimeMillis()+".png";
        }
        String previewPath = new File(fileDir, name).getAbsolutePath();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // When no frame can be taken, for instance for a still image, the view loads the original
        // file and the preview path is replaced by a fixed remote image address.
        if (bitmap == null) {
            if (iv != null)
                ImageLoader.load(activity, realPath, iv);
            previewPath = "http://img.media.example/logo.png";
        } else {
            // PNG is lossless, so the quality value 100 has no effect; the bytes go through an
            // in-memory stream and are then written to previewPath.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            FileSaver.save(previewPath, new ByteArrayInputStream(stream.toByteArray()));
            if (iv != null)
                iv.setImageBitmap(bitmap);
        }
        // Runs on both branches, so the upload is always started, whether or not a preview file
        // was written.
        uploadFile(activity, realPath, previewPath, listener);
    }

    /**
     * Builds the dark title-bar style for the picker and the crop screen and sets both on the
     * model; it must run before forResult for the styles to take effect.
     */
    public static void applyStyle(PictureSelectionModel model, Context context){
        PictureParameterStyle attribute = new PictureParameterStyle();
        attribute.isChangeStatusBarFontColor = false;
        attribute.isOpenCompletedNumStyle = false;
        attribute.isOpenCheckNumStyle = true;
        attribute.pictureStatusBarColor =  Color.parseColor("#393a3e");
        attribute.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        attribute.pictureContainerBackgroundColor = ContextCompat.getColor(context, R.color.app_color_black );
        attribute.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        attribute.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        attribute.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        attribute.pictureLeftBackIcon = R.drawable.picture_icon_close;
        attribute.pictureTitleTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        attribute.pictureCancelTextColor = ContextCompat.getColor(context, R.color.picture_color_53575e);
        attribute.pictureRightDefaultTextColor = ContextCompat.getColor(context, R.color.picture_color_53575e);
        attribute.pictureRightSelectedTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        attribute.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        attribute.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        attribute.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        attribute.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        attribute.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        attribute.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        attribute.pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_grey);
        attribute.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        attribute.picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        attribute.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        attribute.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        attribute.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_53575e);
        attribute.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_half_grey);
        attribute.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        attribute.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        attribute.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.app_color_white);
        attribute.pictureExternalPreviewGonePreviewDelete = true;
        attribute.pictureNavBarColor = Color.parseColor("#393a3e");

        //裁剪主题
        PictureCropParameterStyle cropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(context, R.color.app_color_grey),
                ContextCompat.getColor(context, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(context, R.color.app_color_white),
                attribute.isChangeStatusBarFontColor);

        // The crop style was built above from the same title colour and reuses
        // isChangeStatusBarFontColor, so the crop screen and the picker agree on status-bar text
        // colour.
        model.setPictureStyle(attribute)
        .setPictureCropStyle(cropParameterStyle);
    }

    /**
     * One video, no crop; with a limit of 1 the picker returns on the first tap.
     */
    public static void selectVideo(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        selectMedia(activity,PictureMimeType.ofVideo(),1,
                false,new ArrayList<LocalMedia>(),listener);
    }

    /**
     * Crop is forced on, with the caller's ratio: equal x and y give the circular 200 by 200 crop,
     * and other values give a framed crop.
     */
    public static void selectCropImage(Activity activity, int maxSelect,
                                       int x, int y, List<LocalMedia> images,
                                       OnResultCallbackListener<LocalMedia> listener) {
        PictureHelper.openSelectorWithCrop(activity, PictureMimeType.ofImage(), maxSelect, true, x, y,
                images, listener);
    }


    /**
     * Receives upload progress, one result and a finish signal from MediaTranscoder.compressVideo.
     */
    public interface ResultCallback{

        void onProgress(float progress);

        /**
         * success tells whether the operation worked; source, path and message carry its details
         * as given by the transcoder.
         */
        void onResult(boolean success,String source, String path, String message);

        void onFinish();
    }
}
