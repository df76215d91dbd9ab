/*
 * Plays one video full screen, entering through a shared-element transition from a thumbnail
 * image. When the screen is opened for the user's own video, it also lets the user record a
 * replacement. start() puts the URL, a thumbnail URL and an optional isMe flag into the Intent.
 * initData reads them, builds the player controller and gives the controller's thumbnail view the
 * transition name, and the transition-end listener then sets the player URL a second time.
 * uploadVideo saves a file URL as the profile video with a PUT, clears the cached user detail and
 * plays the new URL. onPause, onResume and onDestroy pause, resume and release the player.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.api.ApiUrls;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videocontroller.do_;
import com.dueeeke.videocontroller.for_;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.google.gson.Gson;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.discover.circle.TakePhotoActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.FileCompressor;
import unnamed.PermissionHelper;
import unnamed.StatusBarHelper;
import unnamed.ClickUtils;
import unnamed.JsonRequest;

public class SelfVideoActivity extends BaseActivity {

    protected VideoView videoView;
    private StandardVideoController videoController;

    private String videoUrl;
    private String thumbImage;
    private ImageView backButton;
    private ImageView rephotographButton;
    private ImageView thumbView;

    /**
     * Requires thumbView to be set already: initData assigns it from the PrepareView before
     * calling this method. An empty thumbImage skips loading altogether.
     */
    private void loadThumbnail() {
        if (!TextUtils.isEmpty(thumbImage)) {
            // The resize query is appended only for URLs containing that host substring. Because
            // thumbImage itself is reassigned, the query is then part of the stored value.
            if (thumbImage.contains("img.media.example"))
                thumbImage = thumbImage + "?x-oss-process=image/resize,w_250";
            // skipMemoryCache(true) makes Glide bypass its memory cache for this load. The
            // SimpleTarget sizes the view itself instead of letting Glide fit the image.
            Glide.with(SelfVideoActivity.this)
                    .load(thumbImage)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
                            WindowManager w = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
                            int screenWidth = w.getDefaultDisplay().getWidth();
                            layoutParams.width = screenWidth;// 图片的宽度为全屏宽度

                            // The image is fitted to the screen width, then capped at the screen
                            // height. For example, on a 720x1280 screen a 1080x1920 image gives
                            // scale 1.5 and a height of 1280, which is not above 1280, so the view
                            // is 720x1280.
                            float scale = resource.getIntrinsicWidth() * 1f / screenWidth; // 按屏幕宽度的比例进行展示
                            layoutParams.height = (int) (resource.getIntrinsicHeight() / scale);
                            // For example, on a 500x1000 screen a 1000x3000 image first gets
                            // height 1500. That is over 1000, so the height becomes 1000, the
                            // scale is recomputed as 3, and the width becomes 333, which keeps the
                            // aspect ratio.
                            if (layoutParams.height > w.getDefaultDisplay().getHeight()) {
                                layoutParams.height = w.getDefaultDisplay().getHeight();
                                scale = resource.getIntrinsicHeight() * 1f / layoutParams.height;
                                layoutParams.width = (int) (resource.getIntrinsicWidth() / scale);
                            }

                            thumbView.setLayoutParams(layoutParams);
                            thumbView.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Override
    protected int showToolBarType() {
        // Returns 0 to BaseActivity as the toolbar type, and no presenter is used below.
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * The body is the JSON object {"self_video": fileUrl}, sent with PUT to UPDATE_USER_INFO. The
     * subscription is registered through addDisposable.
     */
    final void uploadVideo(String fileUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("self_video", fileUrl);

        PostRequest request = EasyHttp.put(ApiUrls.UPDATE_USER_INFO);
        request.upJson(new Gson().toJson(params));

        addDisposable(((JsonRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                //刷新缓存
                String url = ApiUrls.USER_DETAIL + UserManager.getInstance().getUser().getUid();
                EasyHttp.removeCache(url);
                // RESULT_OK lets the caller know that the profile video changed. The player then
                // switches to fileUrl, and videoUrl is updated so later reads see the new value.
                setResult(RESULT_OK);
                ToastUtils.showSuccess(mContext, "更新成功");
                videoUrl = fileUrl;
                videoView.setUrl(videoUrl);
                videoView.start();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * thumbView in the calling activity must be laid out, because it becomes the shared element.
     * Its transition name "detail:header:image" must match the one set on the player thumbnail in
     * initData.
     */
    public static void start(Activity activity, String videoUrl, String thumbImage, ImageView thumbView) {
        Intent videoIntent = new Intent(activity, SelfVideoActivity.class);
        videoIntent.putExtra("url", videoUrl);

        // isMe is set only when no thumbnail is supplied, so only that kind of launch shows the
        // re-record button. In that case the thumbnail is the video URL with a snapshot query
        // appended.
        if (TextUtils.isEmpty(thumbImage)) {
            videoIntent.putExtra("thumbImage", videoUrl + "?x-oss-process=video/snapshot,t_1,w_400,ar_auto");
            videoIntent.putExtra("isMe", true);
        } else
            videoIntent.putExtra("thumbImage", thumbImage);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                thumbView, "detail:header:image");
        ContextCompat.startActivity(activity, videoIntent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_video);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean setupSharedElementTransition() {
        Transition transition = getWindow().getSharedElementEnterTransition();
        if (null != transition) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // When the transition ends, the player URL is set again. The result of
                    // do_.if__3(mContext).for__3 on videoUrl is used; if it starts with "http" it
                    // is passed through for_.do__4(mContext).break__2, and otherwise it is used as
                    // is.
                    String videoUrl = do_.if__3(mContext).for__3(SelfVideoActivity.this.videoUrl);
                    if (videoUrl.startsWith("http")) {
                        String proxyUrl = for_.do__4(mContext).break__2(videoUrl);
                        videoView.setUrl(proxyUrl);
                    } else {
                        videoView.setUrl(videoUrl);
                    }

                    // The listener removes itself on end or cancel, so it runs at most once per
                    // entry.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 初始化，可以初始化View，或者设置View的一些属性
     */
    @Override
    protected void initData() {
        // If the url extra is empty, the activity finishes before any view or the controller is
        // created. videoView then stays null, which is why the lifecycle methods below check it.
        videoUrl = getIntent().getStringExtra("url");
        thumbImage = getIntent().getStringExtra("thumbImage");
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("视频不存在！");
            finish();
            return;
        }

        StatusBarHelper.setTransparent(getWindow());

        backButton = findViewById(R.id.back);
        rephotographButton = findViewById(R.id.rephotograph);
        videoView = findViewById(R.id.exo_play_context_id);
        backButton.setOnClickListener(view -> {
            finish();
        });

        // The re-record button is shown only when isMe was set, and only start() sets it when
        // thumbImage is empty.
        if (!getIntent().getBooleanExtra("isMe", false)) {
            rephotographButton.setVisibility(View.GONE);
        } else {
            rephotographButton.setVisibility(View.VISIBLE);
            rephotographButton.setOnClickListener(view -> {
                // The handler continues only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                // Camera and audio permissions are requested before TakePhotoActivity opens. Its
                // result is read through RxActivityResult, and its subscription is registered with
                // addDisposable.
                PermissionHelper.request(mContext, granted -> {
                    addDisposable(RxActivityResult.on(mContext)
                            .startIntent(new Intent(mContext, TakePhotoActivity.class))
                            .subscribe(result -> {
                                // Only RESULT_OK is handled, so cancelling the recording does
                                // nothing. The recorded file path comes from the "path" extra and
                                // is passed to FileCompressor.upload with an UploadVideoCallback
                                // for this activity.
                                if (result.resultCode() == RESULT_OK) {
                                    String path = result.data().getStringExtra("path");
                                    FileCompressor.upload(mContext, path, new UploadVideoCallback(this));
                                }
                            }));

                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            });
        }

        // URLs starting with "http" are played through the address returned by
        // for_.do__4(this).break__2, and do_.if__3(mContext).do__4(videoUrl, 0) is also called.
        // Other values are given to the player unchanged.
        if (videoUrl.startsWith("http")) {
            String proxyUrl = for_.do__4(this).break__2(videoUrl);
            videoView.setUrl(proxyUrl);
            do_.if__3(mContext).do__4(videoUrl, 0);
        } else {
            videoView.setUrl(videoUrl);
        }
        // Controller components are added in order: complete, error, prepare, playback controls
        // and gestures.
        videoController = new StandardVideoController(this);
        CompleteView completeView = new CompleteView(this);
        videoController.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this);
        videoController.addControlComponent(errorView);
        PrepareView prepareView = new PrepareView(this);
        // The PrepareView's thumbnail becomes thumbView. It gets the transition name before
        // setupSharedElementTransition and loadThumbnail run, because both of them depend on that
        // view.
        thumbView = prepareView.getmThumb();
        prepareView.for__3();
        ViewCompat.setTransitionName(thumbView, "detail:header:image");

        setupSharedElementTransition();
        loadThumbnail();
        videoController.addControlComponent(prepareView);

        VodControlView controlView = new VodControlView(this);
        // The fullscreen button is hidden, and the total_time label gets a 16dp right margin,
        // converted to pixels by PlayerUtils.dp2px.
        ImageView fullscreen = controlView.findViewById(R.id.fullscreen);
        fullscreen.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                controlView.findViewById(R.id.total_time).getLayoutParams();
        layoutParams.rightMargin = PlayerUtils.dp2px(this, 16f);

        videoController.addControlComponent(controlView);
        videoController.addControlComponent(new GestureView(this));
        // setEnableInNormal(true) is passed to the controller before it is attached to the player.
        videoController.setEnableInNormal(true);
        videoView.setVideoController(videoController);

        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);    //设置屏幕缩放模式
    }

    @Override
    public void onBackPressed() {
        // While the controller is locked, back does nothing. Otherwise the activity finishes
        // without calling super.
        if (!videoController.isLocked()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs after super.onDestroy and is skipped when initData returned early and left
        // videoView null.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }
}
