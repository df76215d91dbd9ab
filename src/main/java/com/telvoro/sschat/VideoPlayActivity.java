/*
 * Plays a single video, taken from an http URL, another URI string, or an article's video URL.
 * initData reads the launch extras and picks the playback URL: http URLs go through the cache
 * proxy and are queued for preloading. A non-empty field extra locks seeking and sends a studyDone
 * request near the end; otherwise gesture control is enabled. When a thumbnail is passed and a
 * shared-element enter transition exists, playOnTransitionEnd defers playback; otherwise it starts
 * at once. The startActivity helpers set the extras that choose these paths, and the lifecycle
 * callbacks resume, pause and release the player.
 */
package com.telvoro.sschat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.AppContext;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videocontroller.PreloadManager;
import com.dueeeke.videocontroller.ProxyVideoCacheManager;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.hyphenate.util.UriUtils;
import com.view.dialog.SheetDialog;
import com.telvoro.sschat.entity.home.ArticleDetailBean;
import com.telvoro.sschat.entity.mine.NewWelfareBean;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.zhouyou.http.EasyHttp;

import java.io.File;

import unnamed.ArticleActions;
import unnamed.CacheDirs;
import unnamed.FileDownloader;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.ApiException;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;

/**
 * Registered with ARouter under this path, so it can also be opened by route.
 */
@Route(path = "/app/VideoPlayActivity")
public class VideoPlayActivity extends BaseActivity {

    /**
     * Holds the url extra, replaced by the article's video URL when detailBean is present. Values
     * starting with http stream through the cache proxy; any other value goes to the player and
     * the save action as given.
     */
    private String videoUrl;
    protected VideoView videoView;
    /**
     * Built in initData after the URL check. Its lock state decides whether onBackPressed
     * finishes.
     */
    private StandardVideoController controller;
    /**
     * A non-empty value switches on study mode and is sent as the studyDone parameter. No
     * startActivity overload in this class sets it.
     */
    private String field;

    /**
     * Set only by the shared-element startActivity overload. It drives both the thumbnail load and
     * whether playback waits for the transition.
     */
    private String thumbImageUrl;
    private ImageView thumbView;

    /**
     * Set by the article overload. When present it hides the download button, shows the more menu,
     * and leaves long-press save off in gesture mode.
     */
    private ArticleDetailBean detailBean;
    private ImageView downloadButton;
    /**
     * Set once the near-end studyDone request is sent, and cleared again if it fails. confirmExit
     * lets the user leave without a warning while it is true.
     */
    private boolean studyReported = false;

    /**
     * Hooks the shared-element enter transition so playback starts only after it ends. Returns
     * false when the window has no such transition; initData then starts playback itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean playOnTransitionEnd() {
        // Null when the window has no shared-element enter transition.
        Transition enterTransition = getWindow().getSharedElementEnterTransition();
        if (enterTransition != null) {
            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Same URL handling as initData: URLs starting with "http" go through
                    // ProxyVideoCacheManager.getProxy(...).getProxyUrl, and other paths are set as given.
                    String url = PreloadManager.getInstance(mContext).getPlayUrl(videoUrl);
                    if (url.startsWith("http")) {
                        String proxyUrl = ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(url);
                        videoView.setUrl(proxyUrl);
                    } else {
                        videoView.setUrl(url);
                    }
                    videoView.start();
                    // Removing the listener makes this run once. A cancelled transition also
                    // removes it and starts playback.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    videoView.start();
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
     * Back does nothing while the controller is locked. Otherwise the activity finishes at once,
     * without the confirmExit prompt.
     */
    @Override
    public void onBackPressed() {
        if (!controller.isLocked()) {
            finish();
        }
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    /**
     * Only inflates the layout; initData looks up the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vodeo_play);
    }

    @Override
    protected void initData() {
        // url and thumbImage come from the first two startActivity overloads, and detailBean from
        // the article overload.
        videoUrl = getIntent().getStringExtra("url");
        field = getIntent().getStringExtra("field");
        thumbImageUrl = getIntent().getStringExtra("thumbImage");
        detailBean = getIntent().getParcelableExtra("detailBean");

        StatusBarUtils2.setTranslucent(getWindow());

        CommonTitleBar appBar = findViewById(R.id.bar);
        videoView = findViewById(R.id.exo_play_context_id);
        downloadButton = findViewById(R.id.download_video);

        sendBroadcast(new Intent("action_pause"));

        // The article's own video URL overrides the url extra. The right title button gets the
        // more icon, and the download button is hidden.
        if (detailBean != null) {
            videoUrl = detailBean.getVideo().getUrl();
            appBar.getRightImageButton().setImageResource(R.drawable.video_more);
            downloadButton.setVisibility(View.GONE);

        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }
        // Checked after the override, so an article whose video URL is empty also closes the
        // screen. Returning here leaves controller unset.
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("视频不存在！");
            finish();
            return;
        }
        // ACTION_LEFT_BUTTON asks before leaving. ACTION_RIGHT_BUTTON opens the article menu and does nothing without
        // detailBean.
        appBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                confirmExit();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                if (detailBean == null) return;

                ArticleActions.INSTANCE.showDetailMenu(VideoPlayActivity.this, detailBean);
            }
        });

        // Remote URLs play through the cache proxy and get a preload task at position 0. The
        // transition handler later asks PreloadManager for a play URL from the same videoUrl.
        if (videoUrl.startsWith("http")) {
            String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoUrl);
            videoView.setUrl(proxyUrl);
            PreloadManager.getInstance(mContext).addPreloadTask(videoUrl, 0);
        } else {
            videoView.setUrl(videoUrl);
        }
        controller = new StandardVideoController(this);
        //完成播放界面
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        //错误播放界面
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        //初始化 播放图标
        PrepareView prepareView = new PrepareView(this);
        // Must be assigned before loadThumbnail, whose Glide target resizes and fills this view.
        thumbView = prepareView.getmThumb();
        // Must equal the name that the shared-element startActivity overload passes to
        // makeSceneTransitionAnimation, or the launching view will not match this thumbnail.
        ViewCompat.setTransitionName(thumbView, "detail:header:image");
        // Hooks the listener before any start call. The result decides at the end of initData
        // whether to start right away.
        boolean waitsForTransition = playOnTransitionEnd();
        //初始化缩略图
        loadThumbnail();
        controller.addControlComponent(prepareView);
        VodControlView vodControlView = new VodControlView(this);
        //隐藏全屏按钮
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        // Gives total_time a 16dp right margin through PlayerUtils.dp2px. The cast requires its
        // layout params to be LinearLayout params.
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams)vodControlView.findViewById(R.id.total_time).getLayoutParams();
        rlp.rightMargin = PlayerUtils.dp2px(this, 16);
        controller.addControlComponent(vodControlView);

        // Study mode turns off touch on the progress bar, adds long-press save, and reports
        // completion near the end.
        if (!TextUtils.isEmpty(field)) {
            vodControlView.getVideoProgress().setTouch(false);
            //长按保存
            controller.setOnLongPressListener(v -> showSaveDialog());

            controller.setOnProgressListener(new StandardVideoController.OnProgressListener() {
                @Override
                public void onProgress(int position, int duration) {
                    // A 60000 ms video reports at position 57000 or later, since 60000 - 57000 =
                    // 3000. position > 0 skips ticks reported before playback has started.
                    if (duration - position <= 3 * 1000 && !studyReported && position > 0) {
                        // Set before the request so later ticks don't send it again. onError
                        // clears the flag, so a later tick can retry a failed request.
                        studyReported = true;
                        HttpRequest request = EasyHttp.get("task/v1/couple/studyDone");
                        request.param("field", field);
                        addDisposable(((GetRequest) request).execute(new HttpCallback<NewWelfareBean>() {
                            @Override
                            public void onSuccess(NewWelfareBean newWelfareBean) {
                                ToastUtils.show(mContext, newWelfareBean.getMsg());
                                setResult(RESULT_OK);
                            }

                            @Override
                            public void onError(ApiException e) {
                                studyReported = false;
                            }
                        }));
                    }
                }
            });
        } else {
            // Without a field, a GestureView is added and the controller is enabled in normal
            // mode. Long-press save is added only when there is no article.
            controller.addControlComponent(new GestureView(this));
            controller.setEnableInNormal(true);

            if (detailBean == null) {
                //长按保存
                controller.setOnLongPressListener(v -> showSaveDialog());
            }
        }
        //设置控制器
        videoView.setVideoController(controller);
        //默认缩放模式
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        // A thumbnail means the launch used the shared-element transition, so playback waits for
        // that transition to end when one was hooked.
        if (TextUtils.isEmpty(thumbImageUrl) || !waitsForTransition) {
            videoView.start();
        }

        // The button is visible only without detailBean, so this save path serves plain URLs.
        downloadButton.setOnClickListener(view -> {
            showSaveDialog();
        });
    }

    /**
     * Leaves at once outside study mode or after studyReported is set. Otherwise it asks first:
     * the popup's cancel action finishes, and its sure action does nothing, so playback goes on.
     */
    private void confirmExit() {
        if (TextUtils.isEmpty(field) || studyReported) {
            finish();
        } else {
            SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onSure() {
                }
            });
            popup.setTitleText("确认离开？");
            popup.setContentText("未完整观看学习内容，将不会得到任务奖励！");
            popup.setCancelText("确认离开");
            popup.setSureText("继续观看");
            popup.show();
        }
    }

    /**
     * Does nothing when thumbImageUrl is empty. Glide's memory cache is skipped, so every open
     * loads the image again.
     */
    private void loadThumbnail() {
        if (!TextUtils.isEmpty(thumbImageUrl)) {
            Glide.with(VideoPlayActivity.this).load(thumbImageUrl)
                    .skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    layoutParams.width = wm.getDefaultDisplay().getWidth();
                    // Fits to screen width, keeping the aspect ratio, then to screen height if too
                    // tall. A 1000x2000 image on a 1080x1920 screen first gets height 2000 / (1000
                    // / 1080) = 2160. That exceeds 1920, so it becomes 1920 high and 1000 / (2000
                    // / 1920) = 960 wide.
                    layoutParams.height = (int) (resource.getIntrinsicHeight() / ((resource.getIntrinsicWidth() * 1.0f) / layoutParams.width));
                    if (layoutParams.height > wm.getDefaultDisplay().getHeight()) {
                        layoutParams.height = wm.getDefaultDisplay().getHeight();
                        layoutParams.width = (int) (resource.getIntrinsicWidth() / ((resource.getIntrinsicHeight() * 1.0f) / layoutParams.height));
                    }
                    thumbView.setLayoutParams(layoutParams);
                    thumbView.setImageDrawable(resource);
                }
            });
        }
    }

    /**
     * The lifecycle callbacks forward to the player. Their null checks cover calls made before
     * initData assigns videoView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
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
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * The back key goes through confirmExit and is consumed, so study mode can warn before
     * leaving. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A one-item sheet. Remote URLs download through FileDownloader, with a loading dialog that
     * VideoDownloadCallback updates and closes. Other values are resolved to a file path by
     * UriUtils and copied with CacheDirs.saveFile.
     */
    private void showSaveDialog() {
        SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
        builder.addItem("保存到手机", (dialog, position) -> {
            dialog.dismiss();
            if (videoUrl.startsWith("http")) {
                showLoadingDialog("保存中..");
                FileDownloader.download(videoUrl, true, new VideoDownloadCallback(this));
            } else {
                File file = new File(UriUtils.getFilePath(mContext, videoUrl));
                // Takes the text after the last slash, so a/b/clip.mp4 gives clip.mp4, and a
                // string with no slash is used whole. A trailing slash leaves it empty, and a
                // current-time name ending in .mp4 is used instead.
                String name = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
                if (TextUtils.isEmpty(name)) {
                    name = System.currentTimeMillis() + ".mp4";
                }
                CacheDirs.saveFile(AppContext.getContext(), file, name);
            }
        });
        builder.create().show();
    }

    /**
     * Plain launch with only url. Playback starts at once, with gestures and long-press save
     * enabled.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Launches with a scene transition from the given view under the shared name, so playback
     * waits for that transition to end.
     */
    public static void startActivity(Activity activity, String url, String thumbImage, ImageView view) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("thumbImage", thumbImage);
        ContextCompat.startActivity(activity, intent
                , ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "detail:header:image").toBundle());
    }

    /**
     * Article launch. The Parcelable cast requires ArticleDetailBean to implement it, and the url
     * extra is not needed because initData reads the article's video URL.
     */
    public static void startActivity(Context context, ArticleDetailBean detailBean) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("detailBean", (Parcelable) detailBean);
        context.startActivity(intent);
    }


}
