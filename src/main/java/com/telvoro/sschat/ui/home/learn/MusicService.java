/*
 * Plays one audio lesson through a shared static MediaPlayer, shows a custom notification with
 * play/pause, skip and close buttons, and reports playback state to the UI by broadcasts.
 * onStartCommand reads the article from the "data" extra, rebuilds the notification, and calls
 * startPlayback only when the audio URL differs from the one already loaded. Notification buttons
 * send broadcasts that controlReceiver handles; it is registered in onCreate and unregistered in
 * onDestroy, while bound clients drive the same player through PlayerBinder. The prepared flag
 * blocks seek, speed and toggle calls until onPrepared has run. When playback completes and a
 * field name was supplied, a study-done request is sent and CompleteLearnTaskEvent is posted.
 */
package com.telvoro.sschat.ui.home.learn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.hjq.toast.Toaster;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.ArticleDetailBean;
import com.telvoro.sschat.entity.mine.NewWelfareBean;
import com.telvoro.sschat.event.CompleteLearnTaskEvent;
import com.zhouyou.http.EasyHttp;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppHolder;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ApiException;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class MusicService extends Service {

    /**
     * Static, so every instance of this service shares one player; startPlayback releases and
     * replaces it, and onDestroy releases it and sets it to null.
     */
    static MediaPlayer mediaPlayer;
    private Context appContext;
    private ArticleDetailBean articleDetail;
    /**
     * URL of the stream last handed to startPlayback; onStartCommand compares the incoming URL
     * with it to decide whether to restart playback.
     */
    private String audioUrl = "";
    private String logTag = "MusicServiceLog"; //日志TAG
    /**
     * False from the start of startPlayback until onPrepared runs. Seek, speed, position, duration
     * and toggle calls check it, because calling them on an unprepared MediaPlayer is an illegal
     * state.
     */
    private boolean prepared;
    /**
     * Taken from the "field" extra; when it is not empty, completion sends it as the "field"
     * parameter of the study-done request.
     */
    private String fieldName;
    private ArticleDetailBean.ArticleBean audio;
    private String channelId = "1";
    /**
     * Action of the status broadcasts to the UI. Button values in this code are 1 after start, 2
     * after pause, cancel or completion, and 3 after prepare, error or an unchanged URL.
     */
    public static String updateAction="main_activity_update_ui";
    /**
     * The same id is used for notify and cancel, so every re-post replaces the one notification
     * instead of adding another.
     */
    private int notificationId = 1;
    public static String btnKeyExtra="main_activity_ui_btn_key";
    public static String textKeyExtra="main_activity_ui_text_key";
    /**
     * The notification and its two views are created in showNotification; updateNotification
     * dereferences them, so showNotification has to run before any status update.
     */
    private Notification notification;
    private RemoteViews bigContentView;
    private RemoteViews smallContentView;

    /**
     * Every action uses request code 0, but PendingIntents with different actions are distinct, so
     * each button gets its own. FLAG_CANCEL_CURRENT drops the earlier intent for that action
     * whenever the notification is rebuilt.
     */
    private PendingIntent getActionPendingIntent(Context context,String action){
        Intent intent=new Intent(action);
        return PendingIntent.getBroadcast(context,0,intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Maps notification button actions onto player calls. The "_m" and "_M" actions come from the
     * small layout and behave the same as their big-layout counterparts.
     */
    private BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(logTag,"action=="+action);
            if (!TextUtils.isEmpty(action)) {
                switch (action){
                    case "action_pre":
                        // Previous and next skip backward or forward by 15 seconds rather than
                        // changing track.
                        seekBackward(15);
                        Log.i(logTag,"action_prev");
                        break;
                    case "action_play_pause_m":
                    case "action_play_pause":
                        Log.i(logTag,"action_play");
                        togglePlayPause();
                        break;
                    // Pauses only while playing and then refreshes the icon; unlike
                    // togglePlayPause, it sends no status broadcast to the UI.
                    case "action_pause":
                        Log.i(logTag,"action_play");
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.pause();//暂停播放
                            updateNotification();
                            Log.i(logTag,"Play stop");
                        }
                        break;
                    case "action_next":
                        seekForward(15);
                        Log.i(logTag,"action_next");
                        break;

                    case "action_cancel_M":
                    case "action_cancel":
                        // Rewinds only when prepared, because seeking an unprepared player is an
                        // illegal state. The player is not released, so the same stream can resume
                        // later.
                        if(prepared){
                            mediaPlayer.pause();//暂停播放
                            mediaPlayer.seekTo(0);
                        }
                        // Sends status 2 so the UI shows the play button, then removes the
                        // notification by its shared id.
                        sendPlaybackStatus(getApplicationContext(),2,0);

                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel((int) notificationId);
                        Log.i(logTag,"action_CANCEL");
                        break;
                }
            }
        }
    };

    /**
     * Reapplies the title and chooses the pause icon while playing or the play icon otherwise. It
     * then attaches both views to the existing notification and posts it again under the same id,
     * which replaces the visible one.
     */
    private void updateNotification() {
        if (audio!=null){
            String title = audio.getTitle();
            Log.i(logTag,"updateNotification title = "+title);
            bigContentView.setTextViewText(R.id.notification_title, title);
            smallContentView.setTextViewText(R.id.notification_title, title);
        }
        if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
            bigContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_pause);
            smallContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_pause);
        } else {
            bigContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_play);
            smallContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_play);
        }
        // The notification is built only once, so changed views must be attached to it directly
        // before re-posting.
        notification.contentView = smallContentView;
        notification.bigContentView = bigContentView;
        NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        systemService.notify(notificationId,notification);
    }

    /**
     * Creates the channel on Android O and later, then builds the notification from two
     * RemoteViews layouts. The big layout has four buttons; the small one has only play and close.
     */
    private void showNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_MIN keeps the notification silent. Creating a channel again with the same
            // id does not change the importance of the existing channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "播放语音课程", NotificationManager.IMPORTANCE_MIN);
            //配置通知渠道的属性
            notificationChannel.setDescription("播放语音课程");
            //设置通知出现时的闪光灯(如果android设备支持的话)
            notificationChannel.setLightColor(Color.RED);
            //设置通知出现时的震动(如果android设备支持的话)
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        Intent intent_jump = new Intent(this, VoicePlayActivity.class);
        intent_jump.setAction(Intent.ACTION_VIEW);
        intent_jump.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent_jump.putExtra("audio_id",audio.getId());
        // The request code is the parsed audio id, so, with FLAG_UPDATE_CURRENT, reopening the
        // same lesson reuses the PendingIntent and refreshes its "audio_id" extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NumberParser.parseInt(audio.getId()), intent_jump, PendingIntent.FLAG_UPDATE_CURRENT);
        bigContentView = new RemoteViews(getPackageName(),R.layout.notification_voice);
        smallContentView = new RemoteViews(getPackageName(),R.layout.notification_voice_small);

        if (audio!=null){
            String title = audio.getTitle();
            Log.i(logTag,"updateNotification title = "+title);
            bigContentView.setTextViewText(R.id.notification_title, title);
            smallContentView.setTextViewText(R.id.notification_title, title);
        }
        bigContentView.setOnClickPendingIntent(R.id.playing_play,getActionPendingIntent(this,"action_play_pause"));
        bigContentView.setOnClickPendingIntent(R.id.playing_pre,getActionPendingIntent(this,"action_pre"));
        bigContentView.setOnClickPendingIntent(R.id.playing_next,getActionPendingIntent(this,"action_next"));
        bigContentView.setOnClickPendingIntent(R.id.play_close,getActionPendingIntent(this,"action_cancel"));

        smallContentView.setOnClickPendingIntent(R.id.playing_play,getActionPendingIntent(this,"action_play_pause_m"));
        smallContentView.setOnClickPendingIntent(R.id.play_close,getActionPendingIntent(this,"action_cancel_M"));
        if (null!=mediaPlayer && mediaPlayer.isPlaying()) {
            bigContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_pause);
            smallContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_pause);
        } else {
            bigContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_play);
            smallContentView.setImageViewResource(R.id.playing_play, R.drawable.play_rdi_btn_play);
        }
        // Glide loads the cover asynchronously at the dp_80 size. The callback changes the
        // RemoteViews after notify has already run, so the cover and blurred background appear
        // only when updateNotification next posts the notification.
        Glide.with(getApplication()).asBitmap().override((int) getResources().getDimension(R.dimen.dp_80)).load(audio.getCover())

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A radius of 25 is the largest that ScriptIntrinsicBlur accepts. The
                        // blurred copy fills the background, and the sharp bitmap is used as the
                        // icon.
                        Bitmap bitmap = blurBitmap(getApplication(), resource, 25f, resource.getWidth(), resource.getHeight());
                        bigContentView.setImageViewBitmap(R.id.iv_background,bitmap);
                        bigContentView.setImageViewBitmap(R.id.icon,resource);
                        smallContentView.setImageViewBitmap(R.id.iv_background,bitmap);
                        smallContentView.setImageViewBitmap(R.id.icon,resource);
                    }
                });
        mBuilder.setContentIntent(pendingIntent)
                .setCustomContentView(smallContentView)
                .setCustomBigContentView(bigContentView)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.icon_small)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.icon_small)) ;

        notification = mBuilder.build();
        // This assignment replaces all flags set by the builder, including auto-cancel, with
        // FLAG_ONGOING_EVENT alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        systemService.notify(notificationId,notification);
        // Posts again straight away with the play or pause icon that matches the current player
        // state.
        updateNotification();
    }



    /**
     * Refreshes the notification icon first, then broadcasts the button and text status to the UI;
     * every call in this code passes 0 as the text status.
     */
    private void sendPlaybackStatus(Context mContext,int btnStatus,int textStatus) {
        Intent intent = new Intent(updateAction);
        intent.putExtra(btnKeyExtra,btnStatus);
        intent.putExtra(textKeyExtra,textStatus);
        updateNotification();
        mContext.sendBroadcast(intent);
    }
    /**
     * 快退
     */
    public void seekBackward(int seconds) {
        // Does nothing until prepared. Example with 15 seconds: at 40000 ms it seeks to 25000 ms;
        // at 10000 ms, which is not above 15000, it seeks to 0.
        if(mediaPlayer!=null&&prepared) {
            int position = mediaPlayer.getCurrentPosition();
            //快退指定秒数，不早于开头
            if(position>seconds*1000) {
                position -= seconds*1000;
            } else {
                position = 0;
            }
            mediaPlayer.seekTo(position);
        }
    }
    /**
     * Blurs a copy with RenderScript and returns that copy. The caller passes the bitmap's own
     * width and height, so the scale step returns the same bitmap, and createBitmap makes the
     * output buffer. Every RenderScript object is destroyed before returning.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(context);
        // U8_4 is the 8-bit RGBA element, which matches ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outBitmap;
    }

    /**
     * 快进
     */
    public void seekForward(int seconds) {
        // Adds the skip with no upper bound; for example, 50000 ms plus 15 seconds passes 65000 to
        // seekTo whatever the duration is.
        if(mediaPlayer!=null&&prepared) {
            int position = mediaPlayer.getCurrentPosition();
            //快进指定秒数
            position += seconds*1000;
            mediaPlayer.seekTo(position);
        }
    }
    /**
     * Returned from onBind for clients bound to the service. Its getters return 0 until the player
     * is prepared, so callers can poll position and duration safely before loading finishes.
     */
    public class PlayerBinder extends Binder {
        /**
         * 开始/暂停回放
         */
        public void togglePlayback() {
            togglePlayPause();
        }

        /**
         * 快退
         */
        public void seekBackward(int seconds) {
            MusicService.this.seekBackward(seconds);
        }

        /**
         * 跳转到指定毫秒位置
         */
        public void seekTo(int millisecond) {
            // Checks only prepared, not null; prepared is true only after onPrepared, which needs
            // a live player.
            if(prepared) mediaPlayer.seekTo(millisecond);
        }

        /**
         * 获取播放位置
         */
        public int getCurrentPosition() {
            if(null!=mediaPlayer&&prepared) {
                return mediaPlayer.getCurrentPosition();
            } else {
                return 0;
            }
        }

        /**
         * Playback parameters need API 23 (M). Returns false when the player is unprepared, on
         * older devices, or if the player rejects the speed.
         */
        public boolean setPlaySpeed(float speed){
            if(prepared&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                try {
                    PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(playbackParams);
                    return true;
                }catch (Exception e){
                    Log.e(logTag, "setPlaySpeed: ",e );
                    return false;
                }
            }
            return false;
        }

        /**
         * Returns 1, normal speed, when the real speed can't be read.
         */
        public float getPlaySpeed(){
            if(prepared&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                try {
                    return mediaPlayer.getPlaybackParams().getSpeed();
                }catch (Exception e){
                    Log.e(logTag, "setPlaySpeed: ",e );
                }
            }
            return 1;
        }

        /**
         * 快进
         */
        public void seekForward(int seconds) {
            MusicService.this.seekForward(seconds);
        }

        /**
         * 获取播放长度
         */
        public int getDuration() {
            if(null!=mediaPlayer&&prepared) {
                return mediaPlayer.getDuration();
            } else {
                return 0;
            }
        }
    }
    /**
     * 准备播放音频
     */
    void startPlayback() {
        // The URL is saved before any failure can occur, so onStartCommand will not restart the
        // same URL even if preparing it failed.
        audioUrl = audio.getUrl();
        Log.i(logTag, "path:" + audioUrl);
        // The previous player is released whether playing, paused or still preparing, so an old
        // one can't start later on its own prepared callback.
        if (mediaPlayer!=null) {
            mediaPlayer.release();
        }
        //初始化mediaPlayer
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            Log.i(logTag, audioUrl);
            // Reset before the new source is set, so binder and receiver calls treat the new
            // player as not ready until it is prepared.
            prepared=false;
            mediaPlayer.setDataSource(audioUrl);
            //为音频组件MediaPlayer设置监听器
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //准备好的时候
                    Log.e(logTag, "onPrepared");
                    // The UI first receives status 3 for ready, then status 1 from
                    // sendPlaybackStatus once playback has started.
                    Intent intent = new Intent(updateAction);
                    intent.putExtra(btnKeyExtra,3);
                    appContext.sendBroadcast(intent);
                    prepared=true;
                    mediaPlayer.start();
                    sendPlaybackStatus(getApplicationContext(),1,0);
                }
            });
            //监听播放完毕的位置
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Shows a toast, sends status 2, and reports completion to the task endpoint
                    // only when a field name was supplied; a success response posts
                    // CompleteLearnTaskEvent and shows the server's message.
                    Toaster.show("播放完成");
                    sendPlaybackStatus(getApplicationContext(),2,0);
                    if (!TextUtils.isEmpty(fieldName)){
                        HttpRequest request = EasyHttp.
                                get("task/v1/couple/studyDone");
                        request.params("field",fieldName);
                        ((GetRequest) request).execute(new HttpCallback<NewWelfareBean>() {
                            @Override
                            public void onSuccess(NewWelfareBean data) {
                                EventBus.getDefault().post(new CompleteLearnTaskEvent());
                                ToastUtils.show(AppHolder.getInstance().getContext(), data.getMsg());
                            }

                            @Override
                            public void onError(ApiException e) {

                            }
                        });
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.i(logTag, i+"ERROR" + i1);
                    Intent intent = new Intent(updateAction);
                    intent.putExtra(btnKeyExtra,3);
                    appContext.sendBroadcast(intent);
                    // Returning true marks the error handled, so MediaPlayer does not also call the
                    // completion listener: a failed stream shows no completion toast and sends no
                    // study-done request.
                    return true;
                }
            });
            // Returns at once; playback starts later in onPrepared, on the player's callback
            // thread.
            mediaPlayer.prepareAsync();
            Log.i(logTag, "Ready to play music");
        } catch (IOException e) {
            Log.i(logTag,"ERROR");
            e.printStackTrace();
            Intent intent = new Intent(updateAction);
            intent.putExtra(btnKeyExtra,3);
            appContext.sendBroadcast(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any broadcast, because onPrepared and the error paths send their
        // broadcasts through it.
        appContext = getApplicationContext();
        IntentFilter filter=new IntentFilter();
        filter.addAction("action_pre");
        filter.addAction("action_play_pause");
        filter.addAction("action_pause");
        filter.addAction("action_next");
        filter.addAction("action_cancel");
        filter.addAction("action_cancel_M");
        filter.addAction("action_play_pause_m");
        // The same seven actions that the notification buttons send; onDestroy must unregister
        // this receiver to avoid leaking it.
        registerReceiver(controlReceiver,filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static player is also released and set to null, so a later instance of the service
        // starts with no player.
        unregisterReceiver(controlReceiver);
        if (mediaPlayer!=null) {
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass return value is START_STICKY, so the system may restart the service with
        // a null intent; that case skips all setup.
        if(null!=intent) {
            articleDetail = intent.getParcelableExtra("data");
            fieldName = intent.getStringExtra("field");
            audio = articleDetail.getAudio();
            showNotification();
            // Only a new URL rebuilds the player. The same URL keeps the current player and
            // position and only tells the UI, with status 3, that it is ready.
            if(!audio.getUrl().equals(audioUrl)){
               startPlayback();//开始播放音乐
            }else{
                Intent intent1=new Intent(updateAction);
                intent1.putExtra(btnKeyExtra,3);
                appContext.sendBroadcast(intent1);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 播放和暂停时调用
     */
    public void togglePlayPause() {
        if(!prepared) {
            Toast.makeText(appContext, "课程还没准备好，请稍后再试", Toast.LENGTH_SHORT).show();
        } else if(mediaPlayer.isPlaying()) {
            mediaPlayer.pause();//暂停播放
            sendPlaybackStatus(getApplicationContext(),2,0);
            Log.i(logTag, "Play stop");
        } else {
            mediaPlayer.start();//开始播放
            sendPlaybackStatus(getApplicationContext(),1,0);
            Log.i(logTag, "Play start");
        }
    }
}
