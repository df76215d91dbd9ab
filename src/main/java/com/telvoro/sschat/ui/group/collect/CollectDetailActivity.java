/*
 * Shows one saved favorite item and lets the user resend, retag or delete it. createIntent packs
 * the item, an optional current-chat peer and a chat-type code into the intent, and initData reads
 * them back. By the item's type string, initData reveals one content view and wires its clicks;
 * missing voice or file content is downloaded, and the new local path is written back to the
 * database row keyed by timestamp. The overflow menu from onRightClick leads to sendCollect, which
 * maps the type to one of the send helpers, all of which end in sendEMMessage. The voice player,
 * the voice animation and the image watcher are fields shared between initData's handlers,
 * onBackPressed and onDestroy.
 */
package com.telvoro.sschat.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.bean.MenuBean;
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
import com.milelia.MemusPopup2;
import com.view.VideoImageView;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.adapter.CollectAdapter;
import com.telvoro.sschat.entity.CollectDao;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

import byc.imagewatcher.ImageWatcher;
import unnamed.ClickUtils;
import unnamed.CacheDirs;
import unnamed.ClipboardUtil;
import unnamed.FileDownloader;
import unnamed.ImageLoader;
import unnamed.ImageWatcherLoader;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class CollectDetailActivity extends BaseActivity {

    @BindView(butterknife.R.id.text)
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

    /**
     * The item being shown, read from the intent in initData. Its type string selects both the
     * view set up there and the branch taken in sendCollect, and its timestamp is the key used to
     * update or delete its row.
     */
    CollectDao collectDao;

    /**
     * Set by startVoiceAnimation and stopped by stopVoiceAnimation; stays null until voice
     * playback first starts.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Obtained only for type "3" items; onDestroy checks it for null because other types never set
     * it.
     */
    private EaseChatRowVoicePlayer voicePlayer;
    /**
     * Created only for type "1" items; whether it is set decides how onBackPressed behaves.
     */
    private ImageWatcher imageWatcher;

    /**
     * Peer of the chat the screen was opened from; an empty or null value hides the first menu
     * entry in onRightClick.
     */
    private String  chatUsername;
    /**
     * Chat-type code from the intent, 0 when absent; onRightClick maps 1 to a single chat and 2 to
     * a group chat, and any other value sends nothing.
     */
    private int  chatType;

    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;



    /**
     * The three extra keys must match the ones initData reads, and the item goes in as a
     * Serializable extra, which initData casts back to CollectDao.
     */
    public static Intent createIntent(Context context, CollectDao collectDao,String toChatUsername,int chatType){
        Intent intent = new Intent(context, CollectDetailActivity.class);
        intent.putExtra("data", collectDao);
        intent.putExtra("toChatUsername", toChatUsername);
        intent.putExtra("chatType", chatType);
        return intent;
    }

    /**
     * Resends the shown item to one recipient. Each single-item type gets its own SendCallback, so
     * the user sees one success or error toast per send. Type "6" holds a JSON list of items in
     * its content and sends each through sendCollectItem without a callback, so those sends show
     * no toast.
     */
    private void sendCollect(EMMessage.ChatType chatType, String toChatUsername){

        switch (collectDao.getType()){
            case "0":
            case "7":
                sendTextMessage(collectDao.getText(),chatType,toChatUsername,new SendCallback());
                break;
            case "1":
                sendImageMessage(collectDao.getLocalPath(),chatType,toChatUsername,new SendCallback());
                break;
            case "2":
                sendVideoMessage(collectDao.getLocalPath(),collectDao.getThumbnailLocalPath(),collectDao.getDuration(),chatType,toChatUsername,new SendCallback());
                break;
            case "3":
                sendVoiceMessage(collectDao.getLocalPath(), collectDao.getDuration(),chatType, toChatUsername,new SendCallback());
                break;
            case "4":
                sendLocationMessage(collectDao.getLatitude(),collectDao.getLongitude(),collectDao.getAddress(),chatType,toChatUsername,new SendCallback());
                break;
            case "5":
                sendFileMessage(collectDao.getLocalPath(),chatType,toChatUsername,new SendCallback());
                break;
            case "6"://合并转发
                // The TypeToken keeps the generic element type, so Gson builds CollectDao objects
                // rather than untyped maps.
                Type type = new TypeToken<List<CollectDao>>(){}.getType();
                List<CollectDao> data = new Gson().fromJson(collectDao.getContent(),type);
                for (CollectDao collectDao1 : data) {
                    sendCollectItem(collectDao1, chatType, toChatUsername);
                }
                break;
        }

    }

    /**
     * Mirrors sendCollect's per-type mapping for one entry of a merged list, always with a null
     * callback; a nested type "6" entry is skipped, so merges are expanded only one level deep.
     */
    private void sendCollectItem(CollectDao model, EMMessage.ChatType chatType, String toChatUsername){

        switch (model.getType()){
            case "0":
            case "7":
                sendTextMessage(model.getText(),chatType,toChatUsername,null);
                break;
            case "1":
                sendImageMessage(model.getLocalPath(),chatType,toChatUsername,null);
                break;
            case "2":
                sendVideoMessage(model.getLocalPath(),model.getThumbnailLocalPath(),model.getDuration(),chatType,toChatUsername,null);
                break;
            case "3":
                sendVoiceMessage(model.getLocalPath(), model.getDuration(),chatType, toChatUsername,null);
                break;
            case "4":
                sendLocationMessage(model.getLatitude(),model.getLongitude(),model.getAddress(),chatType,toChatUsername,null);
                break;
            case "5":
                sendFileMessage(model.getLocalPath(),chatType,toChatUsername,null);
                break;
            case "6"://合并转发
                break;
        }
    }

    protected void sendTextMessage(String content,EMMessage.ChatType chatType, String toChatUsername,EMCallBack emCallBack) {
        sendEMMessage(EMMessage.createTxtSendMessage(content, toChatUsername),chatType,emCallBack);
    }

    /**
     * An empty or null path sends nothing and never calls the callback. A path containing ".gif"
     * anywhere, e.g. "/a/b.gif", goes out as a file message with the GIFMsg attribute set to "1"
     * rather than as an image message; other paths go out as image messages.
     */
    protected void sendImageMessage(String filePath, EMMessage.ChatType chatType, String toChatUsername,EMCallBack emCallBack) {
        if (!TextUtils.isEmpty(filePath)) {
            if (filePath.contains(".gif")) {
                EMMessage emMessage = EMMessage.createFileSendMessage(filePath, toChatUsername);
                emMessage.setAttribute("GIFMsg", "1");
                sendEMMessage(emMessage,chatType,emCallBack);
            } else {
                EMMessage emMessage = EMMessage.createImageSendMessage(filePath, true, toChatUsername);
                sendEMMessage(emMessage,chatType,emCallBack);
            }
        }
    }

    /**
     * Sends only when both the video path and the thumbnail path are non-empty; otherwise nothing
     * is sent and the callback never fires.
     */
    protected void sendVideoMessage(String filePath,String thumbPath, int videoLength, EMMessage.ChatType chatType, String toChatUsername,EMCallBack emCallBack) {
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(thumbPath)) {
            EMMessage emMessage = EMMessage.createVideoSendMessage(filePath, thumbPath, videoLength, toChatUsername);
            sendEMMessage(emMessage,chatType,emCallBack);
        }
    }

    /**
     * As with the image helper, an empty path means no message and no callback; length is the
     * item's stored duration, passed through unchanged.
     */
    protected void sendVoiceMessage(String filePath, int length, EMMessage.ChatType chatType, String toChatUsername,EMCallBack emCallBack) {
        if (!TextUtils.isEmpty(filePath)) {
            EMMessage emMessage = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
            sendEMMessage(emMessage,chatType,emCallBack);
        }
    }

    /**
     * Unlike the path-based helpers there is no guard here: the message is always created and
     * sent, whatever the address holds.
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress, EMMessage.ChatType chatType, String toChatUsername,EMCallBack emCallBack) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername);
        sendEMMessage(message,chatType,emCallBack);
    }

    /**
     * Sends without checking the path, unlike the image, video and voice helpers.
     */
    protected void sendFileMessage(String filePath, EMMessage.ChatType chatType, String toChatUsername,EMCallBack emCallBack) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        sendEMMessage(message,chatType,emCallBack);
    }

    /**
     * Common end of every send helper. The status callback is attached before sending so the
     * result can reach it; a null callback leaves the send silent.
     */
    protected void sendEMMessage(EMMessage message, EMMessage.ChatType chatType,EMCallBack emCallBack) {
        if (message == null) {
            return;
        }

        message.setMessageStatusCallback(emCallBack);
        // Set the message type
        message.setChatType(chatType);// Choose from these three: chat、groupchat、chatroom

        // Set extension attribute
        EaseUI.setDefAttribute(message);

        // The outcome reaches the caller only through the status callback set above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Reports a send's outcome as a toast. SDK callbacks may arrive off the UI thread, so each
     * toast is posted through runOnUiThread.
     */
    protected class SendCallback implements EMCallBack {

        @Override
        public void onSuccess() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showSuccess(mContext, "发送成功！");
                }
            });
        }

        @Override
        public void onError(int code, String error) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The error toast shows the SDK's numeric code and its message on two lines.
                    ToastUtils.showError(mContext, "发送失败！" + code + "\n" + error);
                }
            });
        }

        /**
         * Progress updates are ignored; only the final outcome is shown.
         */
        @Override
        public void onProgress(int progress, String status) {

        }

    }

    /**
     * Every branch touches the bound view fields, so this must run after they are bound. chatType
     * falls back to 0 when the extra is missing. A type string that matches no case leaves every
     * content view as the layout defines it.
     */
    @Override
    protected void initData() {
        collectDao = (CollectDao) getIntent().getSerializableExtra("data");
        chatUsername = getIntent().getStringExtra("toChatUsername");
        chatType = getIntent().getIntExtra("chatType",0);

        switch (collectDao.getType()){
            case "0":
            case "7":
                // Types "0" and "7" get the same handling: scrollable, selectable text with emoji
                // spans, a long-press copy menu, and a tap that offers any numbers found in the
                // text.
                text.setVisibility(View.VISIBLE);
                text.setMovementMethod(ScrollingMovementMethod.getInstance());
                text.setTextIsSelectable(true);
                // Returning true consumes the long press, so the view's own long-press behavior
                // does not also run.
                text.setOnLongClickListener(view -> {
                    List<MenuBean> menuBeans = new ArrayList<>();
                    menuBeans.add(new MenuBean(0, "复制文字"));
                    MemusPopup2 memusPopup = new MemusPopup2(mContext, menuBeans);
                    memusPopup.setBackgroundColor(0);
                    memusPopup.setItemClickListener(position -> {
                        // The menu holds a single entry, so any reported position copies the
                        // displayed text.
                        ClipboardUtil.copy(mContext, text.getText().toString());
                        ToastUtils.show("已复制");
                    });
                    memusPopup.setPopupGravity(Gravity.CENTER);
                    memusPopup.showAt(text);
                    return true;
                });
                Spannable span = EaseSmileUtils.getSmiledText(mContext, collectDao.getText());
                // 设置内容
                text.setText(span, TextView.BufferType.SPANNABLE);
                text.setOnClickListener(view -> {
                    // Numbers are parsed from the raw stored text on each tap; when none are found
                    // the tap does nothing. Inside the lambda, this is the activity.
                    ArrayList<String> phones = NumberParser.parseNumbers(collectDao.getText());
                    if (phones.size() > 0) {
                        SingleSelectionPopup popup = new SingleSelectionPopup(mContext);
                        popup.setItems(phones,new OpenLinkItemListener(this));
                        popup.show();
                    }
                });
                break;
            case "1":
                image.setVisibility(View.VISIBLE);
                List<Uri> list = new ArrayList<>();
                // The local file is used when CacheDirs reports it exists, otherwise the remote
                // path. The same source goes to the viewer as a one-element list opened at index
                // 0.
                if (CacheDirs.exists(collectDao.getLocalPath())) {
                    ImageLoader.load(mContext,collectDao.getLocalPath(),image);
                    list.add(Uri.parse(collectDao.getLocalPath()));
                } else {
                    ImageLoader.load(mContext, collectDao.getRemotePath(),image);
                    list.add(Uri.parse(collectDao.getRemotePath()));
                }
                imageWatcher = ImageWatcher.with(mContext, new ImageWatcherLoader());
                image.setOnClickListener(view -> imageWatcher.show(list,0));
                break;
            case "2":
                video.setVisibility(View.VISIBLE);
                video.setVideo(true);
                // Computed once and reused by the click handler as the player's cover image.
                String thumbPath = CacheDirs.exists(collectDao.getThumbnailLocalPath()) ? collectDao.getThumbnailLocalPath() : collectDao.getThumbnailRemotePath();
                ImageLoader.load(mContext, thumbPath,video);
                video.setOnClickListener(view -> {
                    // The click goes ahead only when isFastClick() returns true; otherwise it is
                    // dropped.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // Playback prefers the local video and falls back to the remote one, as the
                    // thumbnail does.
                    String videoPath = CacheDirs.exists(collectDao.getLocalPath()) ? collectDao.getLocalPath() : collectDao.getRemotePath();
                    VideoPlayActivity.startActivity(mContext, videoPath,thumbPath,video);
                });
                break;
            case "3":
                voiceLl.setVisibility(View.VISIBLE);
                voicePlayer =  EaseChatRowVoicePlayer.getInstance(mContext);

                // A positive duration is shown with a trailing double quote, e.g. 12 shows as 12";
                // otherwise the label is made INVISIBLE, which keeps its space in the layout.
                if (collectDao.getDuration() > 0) {
                    voiceLengthView.setText(collectDao.getDuration()+"\"");
                    voiceLengthView.setVisibility(View.VISIBLE);
                } else {
                    voiceLengthView.setVisibility(View.INVISIBLE);
                }

                // The item's timestamp as a string, e.g. 123 becomes "123", identifies this clip
                // to the shared player, so taps and onDestroy can tell whether this is the clip
                // playing.
                String voiceId = "" + collectDao.getTimestamp();
                String voiceFilePath = collectDao.getLocalPath();
                // A missing local file starts a background download at once. On success the new
                // path is stored on the item and its row, matched by timestamp, is saved; failures
                // are ignored here, and a later tap downloads again.
                if (TextUtils.isEmpty(voiceFilePath) || !CacheDirs.exists(voiceFilePath)) {
                    FileDownloader.download(collectDao.getRemotePath(),false, new FileDownloader.Callback() {
                        @Override
                        public void onSuccess(String path) {
                            collectDao.setLocalPath(path);
                            collectDao.saveOrUpdate("timestamp = ?",""+collectDao.getTimestamp());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
                bubble.setOnClickListener(view -> {
                    // A tap while any clip plays stops it and resets the icon. If the clip playing
                    // was this one, the tap only stops; otherwise it goes on to play this clip.
                    if (voicePlayer.isPlaying()){
                        voicePlayer.stop();
                        stopVoiceAnimation();
                        if (voiceId.equals(voicePlayer.getCurrentPlayingId()))
                            return;
                    }
                    // The local path is read again at click time, so a background download that
                    // has finished is picked up; a missing file triggers a fresh download and playback.
                    String currentVoicePath = collectDao.getLocalPath();
                    if(!TextUtils.isEmpty(currentVoicePath) && CacheDirs.exists(currentVoicePath)) {
                        playVoiceIfExists(currentVoicePath,voiceId);
                    }else {
                        FileDownloader.download(collectDao.getRemotePath(),false, new FileDownloader.Callback() {
                            @Override
                            public void onSuccess(String path) {
                                // The path from this download is played but not stored on the
                                // item, unlike the download started when the screen opens.
                                playVoiceIfExists(path, voiceId);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only this on-demand download reports a failure to the user.
                                runOnUiThread(() -> ToastUtils.showError(mContext, "下载失败！"));
                            }
                        });
                    }
                });
                break;
            case "4":
                mapLl.setVisibility(View.VISIBLE);
                // A null address is shown as an empty string, while RouteActivity still receives
                // the raw value.
                address.setText(collectDao.getAddress() != null ? collectDao.getAddress() : "");
                mapLl.setOnClickListener(view -> {
                    // Same fast-click gate as the video view.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    RouteActivity.start(mContext, collectDao.getLatitude(), collectDao.getLongitude(), collectDao.getAddress());
                });
                break;
            case "5":
                fileLl.setVisibility(View.VISIBLE);

                // The download state is judged once here; a successful background download then
                // updates the label and the stored path.
                String filePath = collectDao.getLocalPath();
                fileNameView.setText(collectDao.getFileName());
                fileSizeView.setText(TextFormater.getDataSize(collectDao.getFileSize()));
                if (CacheDirs.exists(filePath)) {
                    fileStateView.setText(R.string.Have_downloaded);
                } else {
                    fileStateView.setText(R.string.Did_not_download);
                    FileDownloader.downloadFile(collectDao.getRemotePath(),false, new FileDownloader.Callback() {
                        @Override
                        public void onSuccess(String path) {
                            collectDao.setLocalPath(path);
                            collectDao.saveOrUpdate("timestamp = ?",""+collectDao.getTimestamp());
                            fileStateView.setText(R.string.Have_downloaded);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
                fileLl.setOnClickListener(view -> {
                    // Same fast-click gate as the video view.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // The path is read again at click time, so a background download that has
                    // finished is opened directly; an empty or missing path starts another
                    // download handled by DownloadCompleteCallback, with this being the activity.
                    String path = collectDao.getLocalPath();
                    File file = null;
                    if (!TextUtils.isEmpty(path)) {
                        file = new File(path);
                    }
                    if (file != null && file.exists()) {
                        EaseCompat.openFile(file, mContext);
                    } else {
                        FileDownloader.downloadFile(collectDao.getRemotePath(), false,new DownloadCompleteCallback(this));
                    }
                });
                break;
            case "6":
                // Type "6" content is a JSON list of items, shown in a vertical list; item clicks
                // are cleared by passing a null listener.
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                RecyclerArrayAdapter<CollectDao> mAdapter = new CollectAdapter(mContext,true);
                mRecyclerView.setAdapter(mAdapter);

                Type type = new TypeToken<List<CollectDao>>(){}.getType();
                List<CollectDao> dataList = new Gson().fromJson(collectDao.getContent(),type);
                mAdapter.addAll(dataList);
                mAdapter.setOnItemClickListener(null);
                break;
        }
    }

    /**
     * Plays only when the path names an existing regular file; otherwise nothing plays and no
     * animation starts.
     */
    final void playVoiceIfExists(String filePath , String voiceId) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            startVoicePlayback(filePath,voiceId);
            startVoiceAnimation();
        }
    }

    /**
     * The shared player is given this clip's id, so later taps and onDestroy can compare it with
     * getCurrentPlayingId(); the completion listener resets the icon when the clip ends.
     */
    private void startVoicePlayback(String filePath , String voiceId) {
        voicePlayer.play(filePath,voiceId, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoiceAnimation();
            }
        });
    }

    /**
     * Setting the animation resource makes the ImageView's drawable an AnimationDrawable, which is
     * kept so stopVoiceAnimation can halt it.
     */
    public void startVoiceAnimation() {
        voiceImageView.setImageResource(R.anim.voice_from_icon);
        voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Works even when no animation has started, and in every case restores the static voice icon.
     */
    public void stopVoiceAnimation() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
    }

    @Override
    public void onBackPressed() {
        // Once the image watcher exists, back goes to handleBackPressed() first, and the activity finishes
        // only when that returns false.
        if (imageWatcher != null) {
            // Only type "1" creates the watcher, so for every other type back goes straight to the
            // default handling.
            if (!imageWatcher.handleBackPressed()) {
                finish();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the title and the right icon; taps on that icon arrive in
        // onRightClick.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_detail);

        setTitle("收藏详情");
        setRightIcon(R.drawable.ic_three_dot_b);
    }

    @Override
    public void onRightClick(View v) {
        // The menu is rebuilt on each tap. Its first entry exists only when a chat peer was passed
        // in, so the handler switches on the entry text rather than on the position index.
        List<String> menuItems = new ArrayList<>();
        if (!TextUtils.isEmpty(chatUsername)) {
            menuItems.add("发送到当前聊天");
        }
        menuItems.add("发送给朋友");
        menuItems.add("编辑标签");
        menuItems.add("删除");
        SingleSelectionPopup popup = new SingleSelectionPopup<>(mContext);
        popup.setItems(menuItems, new SingleSelectionPopup.SelectionListener<String>() {
            @Override
            public void onItemClick(String item, int position) {

                switch (menuItems.get(position)){
                    case "发送到当前聊天":
                        // chatType 1 sends as a single chat and 2 as a group chat; any other code,
                        // including the default 0, does nothing.
                        if(chatType == 1) {
                            sendCollect(EMMessage.ChatType.Chat, chatUsername);
                        }else if(chatType == 2){
                            sendCollect(EMMessage.ChatType.GroupChat, chatUsername);
                        }
                        break;
                    case "发送给朋友":
                        startActivityForResult(SelectFriendsActivity.createIntentWithIds(mContext,2,new ArrayList<>(),true),(resultCode1, data) -> {
                            if (resultCode1 == RESULT_OK) {
                                // The friend picker returns the chosen friends, and each is sent
                                // the item as a single chat, so a single-item type shows one toast
                                // per friend.
                                List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                                for (FriendBean friendBean : selectedFriends) {
                                    sendCollect(EMMessage.ChatType.Chat, friendBean.getFriend_member_id());
                                }
                            }
                        });
                        break;
                    case "编辑标签":
                        startActivity(TagSettingActivity.createIntent(mContext,collectDao));
                        break;
                    case "删除":
                        // Deletes every row that shares this item's timestamp, then posts the
                        // "deleteCollect" event string and returns RESULT_OK with the launch
                        // intent before closing.
                        LitePal.deleteAll(CollectDao.class,"timestamp = ?",""+collectDao.getTimestamp());
                        EventBus.getDefault().post("deleteCollect");
                        setResult(RESULT_OK, getIntent());
                        finish();
                        break;
                }
            }

            @Override
            public void bindItem(TextView textView, String item) {
                textView.setText(item);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The player instance is shared, so it is stopped only while it plays this item's clip; a
        // clip started elsewhere keeps playing.
        if (voicePlayer != null && voicePlayer.isPlaying()
                && ("" + collectDao.getTimestamp()).equals(voicePlayer.getCurrentPlayingId())) {
            voicePlayer.stop();
        }
        super.onDestroy();
    }
}
