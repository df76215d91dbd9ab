/*
 * Shows one saved favourite item, received in the launching Intent as a serialized CollectDao, and
 * sends it on as chat messages. initData switches on the item's string type code to reveal one of
 * the layout's content views (text, image, video, voice bubble, location, file or a nested list)
 * and to wire its clicks. Media prefers local paths and falls back to remote ones. Background
 * downloads write the new local path back into the same collectDao and save it, so later clicks
 * read the updated path. sendCurrentItem switches on the same codes and builds one message per
 * type through the send helpers, which all end in sendMessage3; a merged item ("6") is parsed from
 * its JSON content into child items that are sent one by one. Voice playback uses the player from
 * EaseChatRowVoicePlayer.getInstance, keyed by the item's timestamp as text, and both the bubble
 * handler and onDestroy compare that key before stopping it.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import byc.imagewatcher.do_;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.util.TextFormater;
import com.view.VideoImageView;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.adapter.CollectAdapter;
import com.telvoro.talkmoney.entity.CollectDao;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

import unnamed.ImageWatcherLoader;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.VideoDownloader;
import unnamed.ClickUtils;
import unnamed.FileUtils;

public class CollectDetailActivity extends BaseActivity {
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.video)
    VideoImageView video;
    @BindView(R.id.iv_voice)
    ImageView voiceImageView;
    @BindView(R.id.bubble)
    RelativeLayout bubble;
    @BindView(R.id.tv_length)
    TextView voiceLengthView;
    @BindView(R.id.iv_unread_voice)
    ImageView ivUnreadVoice;
    @BindView(R.id.voice_ll)
    RelativeLayout voiceLl;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.map_ll)
    LinearLayout mapLl;
    @BindView(R.id.tv_file_name)
    TextView fileNameView;
    @BindView(R.id.tv_file_size)
    TextView fileSizeView;
    @BindView(R.id.tv_file_state)
    TextView fileStateView;
    @BindView(R.id.file_ll)
    LinearLayout fileLl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set only for voice items (type "3") in initData and null for every other type, which is why
     * onDestroy checks it for null first.
     */
    private EaseChatRowVoicePlayer voicePlayer;
    /**
     * Frame animation read back from voiceImageView when playback starts; it stays null until the
     * first startVoiceAnimation, so stopVoiceAnimation checks it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * The item on display, read from the "data" extra in initData and updated in place by download
     * callbacks, so click handlers that re-read it see paths stored after the page opened.
     */
    CollectDao collectDao;
    /**
     * Created only for image items; onBackPressed uses whether it is null to choose between its
     * branch and the default back handling.
     */
    private do_ imageWatcher;


    /**
     * Stores the item under "data", the key initData reads with getSerializableExtra and casts, so
     * CollectDao has to stay Serializable for this round trip.
     */
    public static Intent newIntent(Context context, CollectDao dao) {
        Intent intent = new Intent(context, CollectDetailActivity.class);
        intent.putExtra("data", dao);
        return intent;
    }

    @Override
    protected void initData() {
        collectDao = (CollectDao) getIntent().getSerializableExtra("data");

        // Codes follow the case comments: "0" and "7" text, "1" image, "2" video, "3" voice, "4"
        // location, "5" file, "6" merged forward; any other code matches no case, so no view is
        // made visible and no listener is set here.
        switch (collectDao.getType()) {
            //文本
            case "0":
            case "7":
                text.setVisibility(View.VISIBLE);
                // The text goes through EaseSmileUtils.getSmiledText and is set as SPANNABLE, so
                // the spans it returns are kept.
                Spannable span = EaseSmileUtils.getSmiledText(mContext, collectDao.getText());
                // 设置内容
                text.setText(span, TextView.BufferType.SPANNABLE);
                break;
            //图片
            case "1":
                image.setVisibility(View.VISIBLE);
                // The viewer gets a one-element list built from whichever path was loaded, so it
                // opens the same source as the inline image, and index 0 below picks that single
                // entry.
                List<Uri> uriList = new ArrayList<>();
                // The local copy is used when the file exists on disk; otherwise the remote path
                // is loaded.
                if (FileUtils.isFileExists(collectDao.getLocalPath())) {
                    ImageLoader.load(mContext, collectDao.getLocalPath(), image);
                    uriList.add(Uri.parse(collectDao.getLocalPath()));
                } else {
                    ImageLoader.load(mContext, collectDao.getRemotePath(), image);
                    uriList.add(Uri.parse(collectDao.getRemotePath()));
                }

                // Kept in a field rather than a local so onBackPressed can reach it.
                imageWatcher = do_.else__2(mContext, new ImageWatcherLoader());
                image.setOnClickListener(v -> {
                    imageWatcher.case__3(uriList, 0);
                });
                break;
            //视频
            case "2":
                video.setVisibility(View.VISIBLE);
                video.setVideo(true);
                if (FileUtils.isFileExists(collectDao.getThumbnailLocalPath())) {
                    ImageLoader.displayThumbnail(mContext, collectDao.getThumbnailLocalPath(), video);
                } else {
                    ImageLoader.displayThumbnail(mContext, collectDao.getThumbnailRemotePath(), video);
                }

                video.setOnClickListener(v -> {
                    // The tap proceeds only when ClickUtils.isFastClick returns true; the location
                    // and file handlers use the same guard.
                    if (!ClickUtils.isFastClick()) return;
                    // Playback prefers the local paths and falls back to the remote ones, like the
                    // thumbnail above.
                    String videoPath = FileUtils.isFileExists(collectDao.getLocalPath()) ? collectDao.getLocalPath() : collectDao.getRemotePath();
                    String thumbPath = FileUtils.isFileExists(collectDao.getThumbnailLocalPath()) ? collectDao.getThumbnailLocalPath() : collectDao.getThumbnailRemotePath();
                    VideoPlayActivity.startWithTransition(mContext, videoPath, thumbPath, video);
                });
                break;
            //语音
            case "3":
                voiceLl.setVisibility(View.VISIBLE);
                // The bubble handler and onDestroy compare the player's current playing id with
                // this item's id to tell this item's playback from any other.
                voicePlayer = EaseChatRowVoicePlayer.getInstance(mContext);
                // A duration of 0 or less hides the label but keeps its space (INVISIBLE, not
                // GONE); a duration of 12 displays as 12 followed by a double quote mark.
                if (collectDao.getDuration() > 0) {
                    voiceLengthView.setText(collectDao.getDuration() + "\"");
                    voiceLengthView.setVisibility(View.VISIBLE);
                } else {
                    voiceLengthView.setVisibility(View.INVISIBLE);
                }

                // The playback id is the timestamp as text, e.g. a timestamp of 42 becomes "42";
                // onDestroy builds the same string to recognise this item's playback.
                final String id = collectDao.getTimestamp() + "";
                final String localPath = collectDao.getLocalPath();

                // A null, empty or missing local file starts a download as soon as the page opens,
                // so a later tap can play from disk.
                if (TextUtils.isEmpty(localPath)
                        || !FileUtils.isFileExists(localPath)) {
                    VideoDownloader.download(collectDao.getRemotePath(), new VideoDownloader.DownloadCallback() {
                        @Override
                        public void onCompleted(com.liulishuo.filedownloader.BaseDownloadTask task, String localPath) {
                            // Stores the downloaded path on collectDao and persists it through
                            // saveOrUpdate with the condition timestamp = ? bound to this item's
                            // timestamp; the bubble handler re-reads getLocalPath, so it sees this
                            // path once the download completes.
                            collectDao.setLocalPath(localPath);
                            collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                        }

                        // Failures are ignored here, and collectDao keeps whatever local path it
                        // had before.
                        @Override
                        public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                        }
                    });
                }

                bubble.setOnClickListener(v -> {
                    // Any playback in progress is stopped first; if it was this item's id, the tap
                    // acts only as stop and returns, otherwise it goes on to play this item.
                    if (voicePlayer.isPlaying()) {
                        voicePlayer.stop();
                        stopVoiceAnimation();
                        if (id.equals(voicePlayer.getCurrentPlayingId())) {
                            return;
                        }
                    }
                    // The path is re-read from collectDao, so a download that finished after the
                    // page opened is picked up.
                    String currentPath = collectDao.getLocalPath();
                    if (!TextUtils.isEmpty(currentPath)) {
                        playVoice(currentPath, id);
                    } else {
                        // With no local path, the download is started again and handed to
                        // VoiceDownloadCallback together with this activity and the playback id.
                        VideoDownloader.download(collectDao.getRemotePath(), new VoiceDownloadCallback(this, id));
                    }
                });
                break;
            //位置
            case "4":
                mapLl.setVisibility(View.VISIBLE);
                // A null address displays as an empty string, while the route call below still
                // receives the raw value.
                address.setText(collectDao.getAddress() != null ? collectDao.getAddress() : "");
                mapLl.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick())
                        return;
                    RouteActivity.startRoute(mContext,
                            collectDao.getLatitude(),
                            collectDao.getLongitude(),
                            collectDao.getAddress());
                });
                break;
            //文件
            case "5":
                fileLl.setVisibility(View.VISIBLE);
                String path = collectDao.getLocalPath();
                fileNameView.setText(collectDao.getFileName());
                // The stored byte count is formatted for display by TextFormater.getDataSize.
                fileSizeView.setText(TextFormater.getDataSize(collectDao.getFileSize()));
                // The state label is set once here and again by the download callback, so it reads
                // as downloaded only after onCompleted has stored the path.
                if (FileUtils.isFileExists(path)) {
                    fileStateView.setText(R.string.Have_downloaded);
                } else {
                    fileStateView.setText(R.string.Did_not_download);
                    // As in the voice case, the download starts immediately on opening when the
                    // file is missing.
                    VideoDownloader.download(collectDao.getRemotePath(), new VideoDownloader.DownloadCallback() {
                        @Override
                        public void onCompleted(com.liulishuo.filedownloader.BaseDownloadTask task, String localPath) {
                            collectDao.setLocalPath(localPath);
                            collectDao.saveOrUpdate("timestamp = ?", collectDao.getTimestamp() + "");
                            fileStateView.setText(R.string.Have_downloaded);
                        }

                        @Override
                        public void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

                        }
                    });
                }

                fileLl.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) return;
                    String localPath1 = collectDao.getLocalPath();
                    File file = null;
                    // A null or empty path leaves file null, so a missing path and a missing file
                    // both take the download branch.
                    if (!TextUtils.isEmpty(localPath1)) {
                        file = new File(localPath1);
                    }
                    if (file != null && file.exists()) {
                        EaseCompat.openFile(file, mContext);
                    } else {
                        // download the file
                        VideoDownloader.download(collectDao.getRemotePath(), new FileDownloadCallback(this));
                    }
                });
                break;
            //合并转发
            case "6":
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Constructed with true here; the list activity uses the constructor without the
                // flag.
                RecyclerArrayAdapter adapter = new CollectAdapter(mContext, true);
                mRecyclerView.setAdapter(adapter);
                // The anonymous TypeToken subclass captures the generic List<CollectDao> type, so
                // Gson builds CollectDao elements rather than generic maps.
                Type type = new TypeToken<List<CollectDao>>() {
                }.getType();
                Gson gson = new Gson();
                // content holds the child items as a JSON array; sendCurrentItem parses it the
                // same way before sending.
                List<CollectDao> daoList = gson.fromJson(collectDao.getContent(), type);
                adapter.class__2(daoList);

                adapter.b(null);
                break;
        }
    }


    // 发送当前item
    final void sendCurrentItem(EMMessage.ChatType chatType, String message) {
        // Each top-level send gets its own SendCallback, so the user sees a toast for the result;
        // the message argument is passed on to each EMMessage factory as its last argument.
        switch (collectDao.getType()) {
            //文本
            case "0":
            case "7":
                SendCallback textCallback = new SendCallback();
                sendTextMessage(collectDao.getText(), chatType, message, textCallback);
                break;
            //图片
            case "1":
                SendCallback imageCallback = new SendCallback();
                // Image, video, voice and file sends use only the local paths; the image, video
                // and voice helpers return without sending when their path is empty.
                sendImageMessage(collectDao.getLocalPath(), chatType, message, imageCallback);
                break;
            //视频
            case "2":
                SendCallback videoCallback = new SendCallback();
                sendVideoMessage(collectDao.getLocalPath(), collectDao.getThumbnailLocalPath(), collectDao.getDuration(), chatType, message, videoCallback);
                break;
            //语音
            case "3":
                SendCallback voiceCallback = new SendCallback();
                sendVoiceMessage(collectDao.getLocalPath(), collectDao.getDuration(), chatType, message, voiceCallback);
                break;
            //位置
            case "4":
                SendCallback locationCallback = new SendCallback();
                sendLocationMessage(collectDao.getLatitude(),collectDao.getLongitude(),collectDao.getAddress(), chatType, message, locationCallback);
                break;
            //文件
            case "5":
                SendCallback fileCallback = new SendCallback();
                sendFileMessage(collectDao.getLocalPath(), chatType, message, fileCallback);
                break;
            //合并转发
            case "6":
                // Each child is sent as a separate message in list order.
                Type type = new TypeToken<List<CollectDao>>() {
                }.getType();
                Gson gson = new Gson();
                List<CollectDao> daoList = gson.fromJson(collectDao.getContent(), type);
                for (CollectDao dao : daoList) {
                    sendItem(dao, chatType, message);
                }
                break;
        }
    }

    /**
     * Mirrors sendCurrentItem for one child but passes a null callback, so child results produce
     * no toast, and a nested merged child ("6") is skipped rather than expanded.
     */
    private void sendItem(CollectDao dao, EMMessage.ChatType chatType, String message) {
        switch (dao.getType()) {
            //文本
            case "0":
            case "7":
                sendTextMessage(dao.getText(), chatType, message, null);
                break;
            //图片
            case "1":
                sendImageMessage(dao.getLocalPath(), chatType, message, null);
                break;
            //视频
            case "2":
                sendVideoMessage(dao.getLocalPath(), dao.getThumbnailLocalPath(), dao.getDuration(), chatType, message, null);
                break;
            //语音
            case "3":
                sendVoiceMessage(dao.getLocalPath(), dao.getDuration(), chatType, message, null);
                break;
            //位置
            case "4":
                sendLocationMessage(dao.getLatitude(),dao.getLongitude(),dao.getAddress(), chatType, message, null);
                break;
            //文件
            case "5":
                sendFileMessage(dao.getLocalPath(), chatType, message, null);
                break;
            //合并转发
            case "6":
                break;
        }
    }

    protected void sendTextMessage(String content, EMMessage.ChatType chatType, String message, EMCallBack emCallBack) {
        EMMessage msg = EMMessage.createTxtSendMessage(content, message);
        sendMessage3(msg, chatType, emCallBack);
    }

    protected void sendVoiceMessage(String filePath, int length, EMMessage.ChatType chatType, String message, EMCallBack emCallBack) {
        // An empty path sends nothing and invokes no callback, so no toast appears for it.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        EMMessage voiceSendMessage = EMMessage.createVoiceSendMessage(filePath, length, message);
        sendMessage3(voiceSendMessage, chatType, emCallBack);
    }

    protected void sendImageMessage(String imagePath, EMMessage.ChatType chatType, String message, EMCallBack emCallBack) {
        if (!TextUtils.isEmpty(imagePath)) {
            // A path that contains ".gif", e.g. "pic.gif", is sent as a file message tagged with
            // the GIFMsg attribute "1" instead of as an image message.
            if (imagePath.contains(".gif")) {
                EMMessage message1 = EMMessage.createFileSendMessage(imagePath, message);
                message1.setAttribute("GIFMsg", "1");
                sendMessage3(message1, chatType, emCallBack);
            } else {
                // false asks the SDK not to send the original full-size image.
                EMMessage imageSendMessage = EMMessage.createImageSendMessage(imagePath, false, message);
                sendMessage3(imageSendMessage, chatType, emCallBack);
            }
        }
    }

    protected void sendFileMessage(String filePath, EMMessage.ChatType chatType, String message, EMCallBack emCallBack) {
        EMMessage normalFileSendMessage = EMMessage.createFileSendMessage(filePath, message);
        sendMessage3(normalFileSendMessage, chatType, emCallBack);
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength, EMMessage.ChatType chatType, String message, EMCallBack emCallBack) {
        // Both paths are required: a video without a local thumbnail path is not sent.
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(thumbPath)) {
            return;
        }

        EMMessage videoSendMessage = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, message);
        sendMessage3(videoSendMessage, chatType, emCallBack);
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress, EMMessage.ChatType chatType, String message, EMCallBack emCallBack) {
        EMMessage locationSendMessage = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, message);
        sendMessage3(locationSendMessage, chatType, emCallBack);
    }

    /**
     * Every send helper ends here; the callback, which may be null, is attached before sending so
     * status reports reach it, then the chat type and EaseUI's default attributes are applied
     * before chatManager().sendMessage.
     */
    protected void sendMessage3(EMMessage message, EMMessage.ChatType chatType, EMCallBack emCallBack) {
        if (message == null) {
            return;
        }

        message.setMessageStatusCallback(emCallBack);

        message.setChatType(chatType);
        EaseUI.setDefAttribute(message);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * callback send message
     */
    protected class SendCallback implements EMCallBack {

        @Override
        public void onError(int code, String error) {
            // Toasts are posted through runOnUiThread, so the callback's thread does not matter;
            // the error toast shows the code and the error text on separate lines.
            runOnUiThread(() -> ToastUtils.showError(mContext, "发送失败！" + code + "\n" + error));
        }

        @Override
        public void onSuccess() {
            runOnUiThread(() -> ToastUtils.show(mContext, "发送成功！"));
        }

        @Override
        public void onProgress(int i, String s) {

        }
    }

    // Play voice
    final void playVoice(String filePath, String id) {
        // Plays only when the path names an existing regular file; otherwise nothing happens and
        // the icon keeps its idle image.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            startVoicePlayback(filePath, id);
            startVoiceAnimation();
        }
    }

    private void startVoicePlayback(String filePath, String id) {
        // The completion listener restores the idle icon when the clip ends, while a tap that
        // stops playback restores it through the bubble handler.
        voicePlayer.play(filePath, id, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoiceAnimation();
            }
        });
    }

    public void startVoiceAnimation() {
        // The resource has to inflate to an AnimationDrawable, because the drawable is cast back
        // from the view right after being set.
        voiceImageView.setImageResource(R.anim.voice_from_icon);
        animationDrawable = (AnimationDrawable) voiceImageView.getDrawable();
        animationDrawable.start();
    }

    public void stopVoiceAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Resets to the static icon even when no animation was ever started.
        voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
    }

    @Override
    public void onBackPressed() {
        // For image items the page finishes when do__4 returns false and stays open otherwise;
        // every other type uses the default back handling.
        if (imageWatcher != null) {
            if (!imageWatcher.do__4()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // This page has no presenter and returns null to BaseActivity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_detail);
        setTitle("收藏详情");
        setRightIcon(R.drawable.ic_three_dot_b);

        // action 1 closes the page, action 3 opens the menu
        setListener((v, action, extra) -> {
            if (action == 1) {
                finish();
            } else if (action == 3) {
                // Menu entries in order: send to a friend, edit tags, delete; the selection is
                // handed to CollectDetailMenuListener along with this activity.
                List<String> list = new ArrayList<>();
                list.add("发送给朋友");
                list.add("编辑标签");
                list.add("删除");
                SingleSelectionPopup popup = new SingleSelectionPopup<>(mContext);
                popup.setItems(list, new CollectDetailMenuListener(this));
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Stops playback only when the player is playing this item's id, built the same way as in
        // initData, so leaving the page does not stop audio started for another id.
        if (voicePlayer != null && voicePlayer.isPlaying()
                && (collectDao.getTimestamp() + "").equals(voicePlayer.getCurrentPlayingId())) {
            voicePlayer.stop();
        }
        super.onDestroy();
    }
}
