/*
 * Shows a full-screen player for a self video whose URL and thumbnail come from the launching
 * intent, and lets the owner re-record it and save it. startActivity packs the intent extras and
 * starts a shared-element transition from the caller's thumbnail. initData reads those extras,
 * configures the VideoView with a StandardVideoController and its components, and loads the
 * thumbnail sized to the screen. Re-recording goes through a permission request, TakePhotoActivity
 * and FileCompressor, whose callback is given this activity; uploadSelfVideo sends a URL to the
 * server and plays it on success. The lifecycle methods pause, resume and release the player, and
 * they check for the null player left when initData finishes early.
 */
package com.telvoro.sschat.ui.mine.userinfo;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.AppUrls;
import com.base.BaseActivity;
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
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.discover.circle.TakePhotoActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.ApiException;

public class SelfVideoActivity extends BaseActivity {

    /**
     * Stays null when initData finishes early on an empty URL, which is why the lifecycle methods
     * test it.
     */
    protected VideoView videoView;

    private StandardVideoController videoController;

    private ImageView backButton;

    /**
     * Holds the original URL rather than the proxied one, because the proxy and preload lookups
     * key on the original. uploadSelfVideo replaces it after a successful save.
     */
    private String videoUrl;

    private ImageView rephotographButton;

    /**
     * This is the thumbnail ImageView from PrepareView, not one from the layout. It is also the
     * shared-element target named "detail:header:image".
     */
    private ImageView thumbView;

    private String thumbImageUrl;

    /**
     * Returns true only when an enter shared-element transition exists and a listener was attached
     * to it. That listener sets the player URL again once the animation has finished.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private boolean setupTransitionListener() {
        final Window window = getWindow();
        Transition transition = window.getSharedElementEnterTransition();
        if (transition != null) {
            // There is an entering shared element transition so add a listener to it
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // As the transition has ended, we can now set the video url
                    String url = PreloadManager.getInstance(mContext).getPlayUrl(videoUrl);
                    // http URLs are routed through ProxyVideoCacheManager so playback reads
                    // through its local cache proxy. Any other URL, such as a local path, is
                    // passed to the player unchanged.
                    if (url.startsWith("http")) {
                        String proxyUrl = ProxyVideoCacheManager.getProxy(mContext).getProxyUrl(url);
                        videoView.setUrl(proxyUrl);
                    } else {
                        videoView.setUrl(url);
                    }
                    // Make sure we remove ourselves as a listener
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionStart(Transition transition) {
                    // No-op
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // Make sure we remove ourselves as a listener
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {
                    // No-op
                }

                @Override
                public void onTransitionResume(Transition transition) {
                    // No-op
                }
            });
            return true;
        }

        // If we reach here then we have not added a listener
        return false;
    }

    /**
     * An empty thumbImage marks the owner's own video. The thumbnail URL is then made by appending
     * a snapshot query to path, and isMe is set, which makes initData show the re-record button.
     * The transition name here must match the one initData sets on thumbView.
     */
    public static void startActivity(Activity activity, String path, String thumbImage, ImageView thumbView) {
        Intent intent = new Intent(activity, SelfVideoActivity.class);
        intent.putExtra("url", path);
        if(TextUtils.isEmpty(thumbImage)){
            intent.putExtra("thumbImage",path+"?x-oss-process=video/snapshot,t_1,w_400,ar_auto");
            intent.putExtra("isMe",true);
        }else {
            intent.putExtra("thumbImage",thumbImage);
        }
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, thumbView, "detail:header:image");
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }


    private void loadThumbnail(){
        if(TextUtils.isEmpty(thumbImageUrl))return;
        // skipMemoryCache(true) keeps Glide from serving or storing this thumbnail in its memory
        // cache.
        Glide.with(this).load(thumbImageUrl).skipMemoryCache(true).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                layoutParams.width = wm.getDefaultDisplay().getWidth();
                //设置图片的相对于屏幕的宽高比
                layoutParams.height = (int) (resource.getIntrinsicHeight()/(resource.getIntrinsicWidth()*1f/layoutParams.width));
                // A result taller than the screen is clamped to the screen height and the width is
                // rescaled instead. For example, a 1000x3000 image on a 1080x1920 screen first
                // gives a height of 3240, which becomes 1920 high and 1000/(3000/1920) = 640 wide.
                if(layoutParams.height>wm.getDefaultDisplay().getHeight()){
                    layoutParams.height=wm.getDefaultDisplay().getHeight();
                    layoutParams.width = (int) (resource.getIntrinsicWidth()/(resource.getIntrinsicHeight()*1f/layoutParams.height));
                }
                thumbView.setLayoutParams(layoutParams);
                thumbView.setImageDrawable(resource);
            }
        });
    }




    /**
     * Sends a PUT whose JSON body is {"self_video": url}. The loading dialog is dismissed in both
     * outcomes, but only a success changes this activity's state.
     */
    final void uploadSelfVideo(String url){
        Map<String,String> params = new HashMap<>();
        params.put("self_video", url);
        JsonRequest request = EasyHttp.put(AppUrls.ApiPath.modifyBannerInfoPath);
        Gson gson = new Gson();
        request.setJson(gson.toJson(params));
        PostRequest post = (PostRequest) request;
        addDisposable(post.execute(new HttpCallback<Object>(){

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext,e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object s) {
                dismissLoadingDialog();
                // Drops the EasyHttp cache entry for the current user's home banner, so the next
                // request for that path is not answered with the old video.
                EasyHttp.removeCache(AppUrls.ApiPath.homeBannerPath + UserSession.getInstance().getUserInfo().getUid());
                setResult(RESULT_OK);
                ToastUtils.showSuccess(mContext, "更新成功");
                videoUrl = url;
                videoView.setUrl(videoUrl);
                videoView.start();
            }
        }));
    }


    @Override
    protected void initData() {
        // Reads the extras written by startActivity. Its findViewById calls depend on the layout
        // set in onCreate.
        videoUrl = getIntent().getStringExtra("url");
        thumbImageUrl = getIntent().getStringExtra("thumbImage");
        // Returning here happens before any view is looked up, which leaves videoView and
        // videoController null.
        if(TextUtils.isEmpty(videoUrl)){
            showToast("视频不存在！");
            finish();
            return;
        }
        StatusBarUtils2.setTranslucent(getWindow());
        backButton = (ImageView) findViewById(R.id.back);
        rephotographButton = findViewById(R.id.rephotograph);
        videoView = (VideoView) findViewById(R.id.exo_play_context_id);
        backButton.setOnClickListener(view -> {
           finish();
        });
        boolean isMe=getIntent().getBooleanExtra("isMe",false);
        if(!isMe){
            rephotographButton.setVisibility(View.GONE);
        }else {
            rephotographButton.setVisibility(View.VISIBLE);
            rephotographButton.setOnClickListener(view -> {
                // Ignores clicks rejected by ClickUtils.isFastClick. Camera and microphone
                // permissions are requested before the recorder opens.
                if(!ClickUtils.isFastClick())return;
                // Inside the lambda, this refers to the activity, so SelfVideoCallback is given
                // the activity itself. Only a RESULT_OK reply goes on to compress the file named
                // by the "path" extra.
                PermissionHelper.request(mContext, permissions -> startActivityForResult(TakePhotoActivity.class, (resultCode, data)-> {
                    if(resultCode==RESULT_OK){
                       FileCompressor.compress(mContext,data.getStringExtra("path") ,new SelfVideoCallback(this));
                    }
                }) ,Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            });
        }


        // Remote videos also get a preload task starting at position 0. setupTransitionListener
        // later resolves the URL to play through PreloadManager.getPlayUrl.
        if (videoUrl.startsWith("http")) {
            String proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl(videoUrl);
            videoView.setUrl(proxyUrl);
            PreloadManager.getInstance(mContext).addPreloadTask(videoUrl, 0);
        } else {
            videoView.setUrl(videoUrl);
        }

        videoController = new StandardVideoController(this);

        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ErrorView(this));
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // The thumbnail must be fetched from PrepareView before the transition name and the
        // thumbnail load below are applied to it.
        thumbView = prepareView.getmThumb();
        prepareView.setClickStart();
        ViewCompat.setTransitionName(thumbView, "detail:header:image");
        setupTransitionListener();
        loadThumbnail();
        videoController.addControlComponent(prepareView);
        VodControlView vodControlView = new VodControlView(this);//点播控制条
        // Hides the fullscreen button and adds a 16dp right margin to the total-time label. The
        // cast assumes that label sits in a LinearLayout.
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vodControlView.findViewById(R.id.total_time).getLayoutParams();
        layoutParams.rightMargin = PlayerUtils.dp2px(this, 16);
        videoController.addControlComponent(vodControlView);
        videoController.addControlComponent(new GestureView(this));//滑动控制视图
        videoController.setEnableInNormal(true);
        videoView.setVideoController(videoController); //设置控制器

        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
    }

    @Override
    public void onBackPressed() {
        // While the controller is locked, back presses are swallowed and the activity stays open.
        if (videoController.isLocked()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here because initData looks up its views by id.
        setContentView(R.layout.activity_self_video);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView!=null){
            videoView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(videoView!=null){
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(videoView!=null){
            videoView.resume();
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
