/*
 * Plays one video full-screen. The source is either a "url" extra or the video inside an
 * ArticleDetailBean extra; the bean also enables sharing and hides the download button. initData
 * reads the extras, sets the URL on the VideoView (http URLs go through for_.do__4(...).break__2
 * first) and builds a StandardVideoController with completion, error, prepare, control and gesture
 * components. Playback starts at once unless there is a thumbnail and a shared-element enter
 * transition; in that case the transition listener sets the URL again and starts playback.
 * Long-press and the download button both open saveVideo, and the lifecycle methods pause, resume
 * and release the player.
 */
package com.telvoro.talkmoney;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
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
import com.hyphenate.util.UriUtils;
import com.view.dialog.ListDialog;
import com.telvoro.talkmoney.entity.home.ArticleDetailBean;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.StorageUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.VideoDownloader;
import unnamed.StatusBarHelper;
import unnamed.LearnNavigator;

@Route(path = "/app/VideoPlayActivity")
public class VideoPlayActivity extends BaseActivity {

    /**
     * Filled from the "url" extra and replaced by the detail bean's video URL when a bean is
     * given. Values not starting with "http" are treated as local paths for both playback and
     * saving.
     */
    private String videoUrl;
    private ImageView thumbView;
    protected VideoView videoView;
    private StandardVideoController videoController;
    /**
     * loadThumbImage may append a resize query to this field before loading it.
     */
    private String thumbImageUrl;
    private ArticleDetailBean detailBean;//不为null则可以分享，否则不可以分享
    private ImageView shareButton;
    private ImageView downloadButton;

    /**
     * 加载图片
     */
    private void loadThumbImage() {
        if (!TextUtils.isEmpty(thumbImageUrl)) {
            // The resize parameter is appended only for that CDN host, and only when no
            // x-oss-process query is present, so repeated calls don't stack it.
            if (thumbImageUrl.contains("cdn.example")&&!thumbImageUrl.contains("?x-oss-process=")){
                thumbImageUrl+="?x-oss-process=image/resize,w_250";
            }
            Glide.with(this).load(thumbImageUrl).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    // The callback sizes thumbView itself to the screen rather than relying on
                    // ImageView scaling.
                    ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
                    WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
                    layoutParams.width = wm.getDefaultDisplay().getWidth();
                    // The height is scaled to the screen width with the aspect ratio kept: a
                    // 1000×500 image on a 1080-wide screen gives 500 / (1000/1080) = 540.
                    layoutParams.height = (int) (drawable.getIntrinsicHeight() / (drawable.getIntrinsicWidth() * 1.0f / layoutParams.width));
                    // If that height is taller than the screen, the image is fitted to the height
                    // instead. For a 500×2000 image on a 1080×1920 screen, the first pass gives
                    // 4320, so the height becomes 1920 and the width 500 / (2000/1920) = 480.
                    if(layoutParams.height>wm.getDefaultDisplay().getHeight()){
                        layoutParams.height = wm.getDefaultDisplay().getHeight();
                        layoutParams.width = (int) (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0f / layoutParams.height));
                    }
                    thumbView.setLayoutParams(layoutParams);
                    thumbView.setImageDrawable(drawable);
                }
            });
        }
    }
    /**
     * 弹出保存视频到手机的选项
     */
    private void saveVideo() {
        ListDialog.Builder builder=new ListDialog.Builder(mContext);
        builder.addItem("保存到手机",(dialog,which)->{
            dialog.dismiss();
            // Remote videos are downloaded asynchronously behind a loading dialog, and the result
            // is handled by DownloadCallback built with this activity.
            if (videoUrl.startsWith("http")) {
                showLoadingDialog("保存中..");
                VideoDownloader.download(videoUrl,
                        new DownloadCallback(this));
            }else {
                String filePath=UriUtils.getFilePath(mContext,videoUrl);
                // The name is whatever follows the last slash. If the path ends in a slash the
                // name is empty, and "<current millis>.mp4" is used instead.
                String fileName = videoUrl.substring(videoUrl.lastIndexOf("/")+1);
                if (TextUtils.isEmpty(fileName)){
                    fileName=System.currentTimeMillis()+".mp4";
                }
                String  targetPath=StorageUtils.getSaveDir(mContext)+fileName;
                try {
                    ImageLoader.copyFile(new File(filePath),new File(targetPath));
                    ToastUtils.showSuccess(mContext,"保存成功");
                    // The media-scanner broadcast on the copied file lets gallery apps list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(targetPath)));
                    sendBroadcast(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showError(mContext,"保存出错了\n"+e.getMessage());
                }
            }});
        builder.create().show();
    }

    /**
     * 播放视频
     * @param url  视频地址
     * @param thumbImage 视频第一帧图片地址
     */
    public static void startWithTransition(Activity activity, String url, String thumbImage, ImageView iv) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("thumbImage", thumbImage);
        // The thumbnail is shared under "detail:header:image", the same name initData gives
        // PrepareView's thumb, so the transition lands on it.
        ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, iv, "detail:header:image").toBundle());
    }
    /**
     * 播放视频
     * @param context 上下文
     * @param detailBean 文章详情
     */
    public static void startWithDetail(Context context, ArticleDetailBean detailBean) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // initData reads this back with getParcelableExtra under the same "detailBean" key.
        intent.putExtra("detailBean", (Parcelable) detailBean);
        context.startActivity(intent);
    }
    /**
     * 播放视频
     * @param url  视频地址
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 有共享元素时使用这个方法开始播放
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean tryPlayAfterTransition() {
        Transition transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The URL is resolved again here through do_.if__3(...).for__3 instead of
                    // reusing what initData set. An http result goes through the same for_ call
                    // before setUrl.
                    String realUrl = do_.if__3(mContext).for__3(videoUrl);
                    if (realUrl.startsWith("http")) {
                        String proxyUrl = for_.do__4(mContext).break__2(realUrl);
                        videoView.setUrl(proxyUrl);
                    }else {
                        videoView.setUrl(realUrl);
                    }
                    videoView.start();
                    // Removing the listener makes it act only once per registration.
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition is handled like a finished one, so playback still
                    // begins.
                    onTransitionEnd(transition);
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

    @Override
    protected void initData() {
        videoUrl=getIntent().getStringExtra("url");
        thumbImageUrl=getIntent().getStringExtra("thumbImage");
        detailBean=getIntent().getParcelableExtra("detailBean");
        downloadButton=findViewById(R.id.download_video);
        shareButton=findViewById(R.id.share_video);
        // This broadcast is sent before the URL check, so it goes out even if the activity then
        // closes for a missing URL.
        sendBroadcast(new Intent("action_pause"));//通知暂停视频
        if (detailBean!=null){
            // The detail's video URL overrides any "url" extra. The download button is hidden, but
            // the long-press set below still opens saveVideo.
            videoUrl=detailBean.getVideo().getUrl();
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LearnNavigator.INSTANCE.showShare(mContext,detailBean.getShare_info(),detailBean.getVideo().getId(),2,null);
                }
            });
            downloadButton.setVisibility(View.GONE);
        }else {
            shareButton.setVisibility(View.GONE);
        }
        // With no URL from either source, the activity finishes before videoView and
        // videoController are assigned, so the lifecycle methods' null checks skip the player.
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("视频不存在！");
            finish();
            return;
        }
        StatusBarHelper.setImmersive(getWindow());
        ((CommonTitleBar) findViewById(R.id.bar)).setListener((v, action, extra) -> {
            // Only title-bar action 2 closes the screen; every other action is ignored.
            if (action == 2) {
                finish();
            }
        });

        videoView = findViewById(R.id.exo_play_context_id);
        if (videoUrl.startsWith("http")) {
            String proxyUrl = for_.do__4(this).break__2(videoUrl);
            videoView.setUrl(proxyUrl);
            do_.if__3(mContext).do__4(videoUrl,0);
        }else {
            videoView.setUrl(videoUrl);
        }
        videoController = new StandardVideoController(this);
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ErrorView(this));
        PrepareView prepareView = new PrepareView(this);//准备播放界面 这里是预览图片
        // thumbView gets the shared-element name before tryPlayAfterTransition and loadThumbImage
        // run, since both rely on this view.
        thumbView = prepareView.getmThumb();
        ViewCompat.setTransitionName(thumbView, "detail:header:image");
        // The result must be known before the start decision at the end of this method.
        boolean waitTransition = tryPlayAfterTransition();//尝试播放
        loadThumbImage();//加载图片
        videoController.addControlComponent(prepareView);
        VodControlView  vodControlView = new VodControlView(this);
        // The fullscreen toggle is hidden and the total-time label gets a 16dp right margin in its
        // place.
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vodControlView.findViewById(R.id.total_time).getLayoutParams();
        layoutParams.rightMargin = PlayerUtils.dp2px(this, 16f);
        videoController.addControlComponent(vodControlView);
        videoController.addControlComponent(new GestureView(this));
        videoController.setEnableInNormal(true);
        // Long-press on the video opens the same save dialog as the download button, even when
        // that button is hidden.
        videoController.setOnLongPressListener(event->saveVideo());
        videoView.setVideoController(videoController);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        // Without a thumbnail or without a shared-element transition, playback starts at once.
        // Otherwise it depends on the shared-element transition ending.
        if (TextUtils.isEmpty(thumbImageUrl) || !waitTransition){
            videoView.start();
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVideo();
            }
        });
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }
    @Override
    public void onBackPressed() {
        // Back does nothing while the controller is locked. videoController is only assigned once
        // initData has passed the empty-URL check.
        if (!videoController.isLocked()) {
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vodeo_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // The null check covers the early finish in initData, where videoView is never
            // assigned.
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
            // Pairs with the pause in onPause, so leaving and returning continues the same player.
            videoView.resume();
        }
    }
}
