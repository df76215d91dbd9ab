/*
 * Shows an archive of text, image, video and voice items as chat-style rows in a list, and lets
 * the user edit or share it depending on the integer type passed in the Intent. init reads the
 * extras and picks one of four modes: a preview of a passed list (type 1), a server-loaded list
 * with a save button (type 2), or read-only lists that are loaded from the server (type 3) or
 * taken from the passed archive (type 4), with an optional share button. New items come from the
 * input menu, either as text or as media after FileCompressor uploads it. Every new item passes
 * through addArchiveItem, which writes it into archiveList and the adapter at editPosition
 * according to editMode. Four inner view holders draw the item types and send edit-icon taps back
 * to the activity's child-click handler.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import byc.imagewatcher.do_;

import com.base.ListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TextFormater;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.ArchhiveListBean;
import com.telvoro.talkmoney.entity.group.ArchiveBean;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.popup.SharePopup;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.telvoro.talkmoney.popup.SurePopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendGroupActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatForwarder;
import unnamed.ChatMessageSender;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import com.bumptech.glide.load.engine.GlideException;
import unnamed.ImageLoader;
import unnamed.ImageWatcherLoader;
import unnamed.NumberParser;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.StringUtil;
import com.bumptech.glide.request.target.Target;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.VideoDownloader;

public class RecordActivity  extends ListActivity<ArchiveBean> {
    /**
     * Decides what addArchiveItem does with a new item: 0 replaces the row at editPosition, 1
     * inserts at editPosition, and any other value (such as the -1 set when an own item's edit
     * icon is tapped) drops the item without touching the list.
     */
    int editMode;
    private ArchhiveListBean archiveInfo;
    /**
     * Backing data for the rows; getItemViewType and the edit-icon handler index into it by
     * adapter position, so every change must also reach the adapter, as addArchiveItem does.
     */
    ArrayList<ArchiveBean> archiveList;
    private String groupId;
    /**
     * Screen mode from the "type" extra, defaulting to 1; types 3 and 4 are read-only and hide
     * each row's edit icon.
     */
    private int type;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected EaseChatInputMenu inputMenu;
    private do_ imageWatcher;
    private Intent intent;
    private SingleSelectionPopup<String> editPopup;
    private SingleSelectionPopup<String> otherEditPopup;
    SingleSelectionPopup<String> insertPopup;
    private List<String> editOptions = new ArrayList<>();
    private List<String> deleteOptions = new ArrayList<>();
    List<String> insertOptions = new ArrayList<>();
    TextView rightButton;
    /**
     * Parallel to extendMenuIcons and extendMenuIds: entry i of each array describes one
     * extend-menu button, so all three must keep the same length and order.
     */
    protected int[] extendMenuTitles = new int[] {
            R.string.attach_picture,
            R.string.attach_video,
    };
    protected int[] extendMenuIcons = new int[] {
            R.drawable.ease_chat_image_selector,
            R.drawable.em_chat_video_selector,
    };
    /**
     * These ids are the values switched on in initExtendMenu's listener, so a new button needs a
     * matching case there.
     */
    protected int[] extendMenuIds = new int[] {
            2,
            11,
    };
    /**
     * Row index that a replacement or insertion targets; the edit-icon handler sets it to the
     * tapped position.
     */
    int editPosition = 0;
    String pendingTitle = "";
    String pendingSubtitle = "";
    /**
     * Hold the results of the two uploads in sendVideo until both are done.
     */
    String pendingFilePath = null;
    String pendingRemotePath = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record1;
    }

    /**
     * Uploads one picture and, on success, adds an image item (type "1") built from the filePath
     * the callback reports, which shadows the method's parameter. A failed upload only closes the
     * loading dialog, so nothing is added.
     */
    void sendImage(String filePath) {
        FileCompressor.upload(mContext, filePath, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String filePath, List<String> remotePaths) {
                dismissLoadingDialog();
                ArchiveBean archiveBean = new ArchiveBean("1", filePath, null);
                addArchiveItem(archiveBean);
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Stamps the current user's id, nickname and avatar on the item so its row shows them and its
     * edit icon counts it as the user's own. It then applies editMode to both archiveList and the
     * adapter so they stay index-aligned, and hides the input menu after a replace or insert.
     */
    void addArchiveItem(ArchiveBean archiveBean) {
        archiveBean.setUser_id(""+ UserManager.getInstance().getUser().getUid());
        archiveBean.setName(UserManager.getInstance().getUser().getNickname());
        archiveBean.setHead_img(UserManager.getInstance().getUser().getAvatar());
        switch (editMode) {
            case 0:
                archiveList.set(editPosition,archiveBean);
                adapter.update(archiveBean,editPosition);
                inputMenu.setVisibility(View.GONE);
                break;
            case 1:
                archiveList.add(editPosition,archiveBean);
                adapter.insert(archiveBean,editPosition);
                inputMenu.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void sendText(String input) {
        // Every '*' is stripped from the typed text before it is stored as a text item (type "0").
        String filtered = StringUtil.removeChar(input, '*');
        ArchiveBean archiveBean = new ArchiveBean("0", filtered);
        addArchiveItem(archiveBean);
    }

    /**
     * Runs two uploads in sequence: first the video at localPath, then the thumbnail at
     * remoteLocalPath. The loading dialog opens on the first start and closes on the thumbnail's
     * success or on either error.
     */
    void sendVideo(String localPath, String remoteLocalPath, int time) {
        // Cleared so a path left over from an earlier video cannot be attached to this one.
        pendingFilePath = null;
        pendingRemotePath = null;
        File file = new File(localPath);
        FileCompressor.upload(mContext, localPath, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String filePath, List<String> remotePaths) {
                pendingFilePath = filePath;
                // upload the thumbnail after the video itself
                FileCompressor.upload(mContext, remoteLocalPath, new UploadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String filePath, List<String> remotePaths) {
                        dismissLoadingDialog();
                        pendingRemotePath = filePath;
                        if (!TextUtils.isEmpty(pendingFilePath)) {
                            // Builds a video item (type "2") from both uploaded paths, the
                            // recorded duration and the local file's byte length, which is read
                            // here when the item is created.
                            ArchiveBean archiveBean = new ArchiveBean("2", pendingFilePath, pendingRemotePath, time, file.length());
                            addArchiveItem(archiveBean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Uploads a recorded voice file and adds a voice item (type "3") that carries the recording
     * length in time, as shown in the voice row's length label.
     */
    void sendVoice( String filePath, int time) {
        FileCompressor.upload(mContext, filePath, new UploadCallback() {
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String filePath, List<String> remotePaths) {
                dismissLoadingDialog();
                ArchiveBean archiveBean = new ArchiveBean("3", filePath, time);
                addArchiveItem(archiveBean);
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
            }
        });
    }
    /**
     * Fetches an archive and shows it. The endpoint depends on whether a group id was passed:
     * without one it is the personal archive path, with one the group archive path. On success the
     * response list replaces archiveList, the adapter is rebuilt, and media files start
     * downloading so later taps can use local copies.
     */
    private void loadArchive(String archive_id,String isPublic) {
        showLoadingDialog("");
        GetRequest getRequest = EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/archive" : "group/v1/groupArchive");
        getRequest.params("archive_id", archive_id);
        getRequest.params("public",isPublic);
        getRequest.params("group_id",groupId);
        addDisposable(getRequest.execute(new HttpCallback<ArchhiveListBean>() {
            @Override
            public void onSuccess(ArchhiveListBean o) {
                dismissLoadingDialog();
                // The cast requires the response's list to be an ArrayList.
                archiveList = (ArrayList<ArchiveBean>) o.getArchive();
                initPageAdapter(archiveList,"");
                // Text items (type "0") have nothing to prefetch; images and voices fetch their
                // remote file, and videos fetch both the video and its thumbnail.
                for (ArchiveBean archiveBean : archiveList) {
                    if(archiveBean.getType().equals("1")){
                        VideoDownloader.download(archiveBean.getRemotePath(),null);
                    }
                    if(archiveBean.getType().equals("2")){
                        VideoDownloader.download(archiveBean.getRemotePath(),null);
                        VideoDownloader.download(archiveBean.getThumbnailRemotePath(),null);
                    }
                    if(archiveBean.getType().equals("3")){
                        VideoDownloader.download(archiveBean.getRemotePath(),null);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext,e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Builds the launch Intent for modes 2 to 4, where the archive header travels as a
     * Serializable extra and init reads it back under the same "archiveBean" key.
     */
    public static Intent newArchiveIntent(Context mContextr, ArchhiveListBean archive,int type,String groupId) {
        Intent intent = new Intent(mContextr, RecordActivity.class);
        intent.putExtra("archiveBean", archive);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        return intent;
    }
    /**
     * Always opens preview mode (type 1) with the list itself as the extra. The cast means the
     * caller must pass an ArrayList, or it throws ClassCastException.
     */
    public static Intent newArchiveListIntent(Context mContextr, List<ArchiveBean> archiveList,String groupId) {
        Intent intent = new Intent(mContextr, RecordActivity.class);
        intent.putExtra("archive", (ArrayList<ArchiveBean>) archiveList);
        intent.putExtra("type", 1);
        intent.putExtra("groupId", groupId);
        return intent;
    }
    /**
     * Registers one extend-menu button per entry of the three parallel arrays. All buttons share
     * the lambda below, and it tells them apart by the id it receives.
     */
    protected void initExtendMenu() {
        for (int i = 0; i < extendMenuTitles.length; i++) {
            inputMenu.registerExtendMenuItem(extendMenuTitles[i], extendMenuIcons[i], extendMenuIds[i], (position, view) -> {
                switch (position) {
                    case 2:
                        PictureSelectHelper.selectImage(mContext,new PictureSelectHelper.SelectCallback() {
                            @Override
                            public void onSelected(List<String> pics, boolean isOriginal) {
                                // Each picture is uploaded and added on its own. In insert mode
                                // every one goes in at the same editPosition, so the last upload
                                // to finish ends up on top.
                                for (String string : pics) {
                                    sendImage(string);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        },false);
                        break;
                    case 11:
                        // Video selection is handled by VideoSelectCallback, which is handed this
                        // listener lambda.
                        PictureSelectHelper.selectVideo(mContext, new VideoSelectCallback(this));
                        break;
                    default:
                        break;
                }
            });
        }
    }
    @Override
    protected int getItemViewType(int position) {
        // type: 0 text, 1 image, 2 video, 3 voice
        return NumberParser.ParseItemType(archiveList.get(position).getType());
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mirrors the type codes from getItemViewType; any unknown code falls back to a text row.
        switch (viewType) {
            case 0:
                return new TextViewHolder(parent);
            case 1:
                return new ImageViewHolder(parent);
            case 2:
                return new VideoViewHolder2(parent);
            case 3:
                return new VoiceViewHolder(parent);
            default:
                return new TextViewHolder(parent);
        }
    }

    /**
     * Row for a voice item: tapping its bubble plays the audio, from the local download if there
     * is one and otherwise after downloading it, with an animated icon during playback.
     */
    class VoiceViewHolder extends BaseViewHolder<ArchiveBean> {
        EaseImageView avatarView;
        ImageView editIcon;
        RelativeLayout bubbleLayout;
        ImageView voiceIcon;
        private EaseChatRowVoicePlayer voicePlayer;

        private AnimationDrawable voiceAnimation;

        public VoiceViewHolder(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_voice);
            initView();
        }

        private void initView() {
            avatarView = (EaseImageView) else__2(R.id.iv_userhead);
            editIcon = (ImageView) else__2(R.id.iv_edit);
            bubbleLayout = (RelativeLayout) else__2(R.id.bubble);
            voiceIcon = (ImageView) else__2(R.id.iv_voice);
            // The voice player is looked up once per holder, with for__3() as the argument, and
            // reused for every bind.
            voicePlayer = EaseChatRowVoicePlayer.getInstance(for__3());
        }

        /**
         * Plays only when path names an existing regular file, so a failed or partial download
         * path is silently ignored.
         */
        public void playAudio(String path, String id) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                startPlaying(path, id);
                startVoiceAnimation();
            }

        }

        /**
         * The completion listener puts the static icon back when playback ends by itself.
         */
        private void startPlaying(String itemCode, String id) {
            voicePlayer.play(itemCode, id, new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoiceAnimation();
                }
            });
        }


        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());
            Glide.with(for__3()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);

            // Read-only modes hide the edit icon. Otherwise the icon is chatedit for the current
            // user's own items and chatdel for other people's, and a tap reaches the activity's
            // child-click handler.
            if(type==3 || type ==4){
                editIcon.setVisibility(View.GONE);
            }else{
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUser().getUid())?R.mipmap.chatedit:R.mipmap.chatdel);
                addOnClickListener(R.id.iv_edit);

            }
            setVisible(R.id.iv_unread_voice, false);
            int duration = data.getDuration();
            // Duration is in whole seconds, so a 7-second clip shows 7".
            setVisible(R.id.iv_unread_voice, duration>0 );
            if (duration> 0) {
                setText(R.id.tv_length, duration + "\"");
            }
            // If audio is playing it is stopped first. When the playing id equals this row's
            // new__3() value, the tap only stops playback. Otherwise the tap goes on to play this
            // row, so tapping another row switches playback to it.
            bubbleLayout.setOnClickListener(v -> {
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                    stopVoiceAnimation();
                    String preId = voicePlayer.getCurrentPlayingId();
                    if (String.valueOf(new__3()).equals(preId)) {
                        return;
                    }
                }
               // An empty local path means the file has not been downloaded yet, so it is fetched
               // and played when the download finishes; a failed download does nothing.
               String path = VideoDownloader.getLocalPath(data.getRemotePath());
                if(!TextUtils.isEmpty(path)){
                    playAudio(path, "" + new__3());
                }else {
                    VideoDownloader.download(data.getRemotePath(),new VideoDownloader.DownloadCallback(){
                        @Override
                        public void onStart() {}

                        @Override
                        public void onFinish(String localPath) {
                            playAudio(localPath, "" + new__3());
                        }

                        @Override
                        public void onFailure(String error) {}
                    });
                }
            });
        }

        public void startVoiceAnimation() {
            // The icon is swapped to the animation resource, and its drawable is then started as
            // an AnimationDrawable.
            voiceIcon.setImageResource(R.anim.voice_from_icon);
            voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
            voiceAnimation.start();
        }

        public void stopVoiceAnimation() {
            // Guarded because stop can run before any animation has started, for example on a
            // completion event.
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        }

    }
    /**
     * Row for a video item: it shows the uploaded thumbnail, the duration and file size labels,
     * and opens the player on tap.
     */
    class VideoViewHolder2 extends BaseViewHolder<ArchiveBean> {
        EaseImageView avatarView;
        ImageView editIcon;
        ImageView contentImage;
        RelativeLayout bubbleLayout;

        public VideoViewHolder2(ViewGroup parent) {
            super(parent,R.layout.ease_row_received_video);
            initView();
        }

        private void initView() {
            avatarView = (EaseImageView) else__2(R.id.iv_userhead);
            editIcon = (ImageView) else__2(R.id.iv_edit);
            contentImage = (ImageView) else__2(R.id.chatting_content_iv);
            bubbleLayout = (RelativeLayout) else__2(R.id.bubble);
        }

        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());
            Glide.with(for__3()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);
            if(type==3 || type ==4){
                editIcon.setVisibility(View.GONE);
            }else{
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUser().getUid())?R.mipmap.chatedit:R.mipmap.chatdel);
                addOnClickListener(R.id.iv_edit);
            }
            ImageLoader.load(for__3(),data.getThumbnailRemotePath(), contentImage);
            // Each label is shown only when its value is positive, so items without that data hide
            // it instead of showing zero.
            setVisible(R.id.chatting_length_iv, data.getDuration() > 0);
            if(data.getDuration() > 0){
                // DateUtils.toTime formats the stored duration as a clock-style string.
                setText(R.id.chatting_length_iv , DateUtils.toTime(data.getDuration()));
            }
            long videoFileLength = data.getVideoFileLength();
            setVisible(R.id.chatting_size_iv, videoFileLength > 0);
            if(videoFileLength > 0){
                // TextFormater.getDataSize turns the byte count into a readable size string.
                String size = TextFormater.getDataSize(videoFileLength);
                setText(R.id.chatting_size_iv,size);
            }
            bubbleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Repeated taps within ClickUtils's interval are ignored.
                    if (!ClickUtils.isFastClick()) { return; }
                    // Prefers the downloaded copy; when no local path exists the player streams
                    // the remote URL instead.
                    String path = VideoDownloader.getLocalPath(data.getRemotePath());
                    VideoPlayActivity.startWithUrl(mContext,  TextUtils.isEmpty(path) ? data.getRemotePath():path);
                }
            });
        }
    }
    /**
     * Row for an image item: it loads the remote image, sizes the view to the image's aspect
     * ratio, and opens the image watcher on tap.
     */
    class ImageViewHolder extends BaseViewHolder<ArchiveBean> {
        EaseImageView avatarView;
        ImageView editIcon;
        ImageView imageView;
        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_picture);
            initView();
        }
        private void initView() {
            avatarView = (EaseImageView) else__2(R.id.iv_userhead);
            editIcon = (ImageView) else__2(R.id.iv_edit);
            imageView = (ImageView) else__2(R.id.image);
        }

        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());
            Glide.with(for__3()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);

            if(type==3 || type ==4){
                editIcon.setVisibility(View.GONE);
            }else{
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUser().getUid())?R.mipmap.chatedit:R.mipmap.chatdel);
                addOnClickListener(R.id.iv_edit);
            }
            setVisible(R.id.ll_loading,false);
            RequestBuilder<Drawable> builder = Glide.with(for__3()).load(data.getRemotePath());
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // fit the image into 120dp width, capped at 150dp height, keeping the aspect ratio
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = DensityUtil.dpToPx(for__3(),120);
                    // Height follows the aspect ratio at a fixed 120dp width. A 800x600 image
                    // gives 600 / (800 / 120) = 90dp tall, under the cap, so it stays 120x90dp. A
                    // 600x1200 image would be 240dp, so height is capped at 150dp and width
                    // recomputed as 600 / (1200 / 150) = 75dp.
                    params.height = (int) (resource.getIntrinsicHeight() / ((float) resource.getIntrinsicWidth() * 1.0f / (float) params.width));
                    if (params.height > DensityUtil.dpToPx(for__3(),150)) {
                        params.height = DensityUtil.dpToPx(for__3(),150);
                        params.width = (int) (resource.getIntrinsicWidth() / ((float) resource.getIntrinsicHeight() * 1.0f / (float) params.height));
                    }
                    imageView.setLayoutParams(params);
                    // Returning false lets Glide still set the drawable on the view after the size
                    // change.
                    return false;
                }
            });
            builder.into(imageView);
            List<Uri> uris = new ArrayList<>();
            uris.add(Uri.parse(data.getRemotePath()));
            // The tap passes a one-element list and index 0 to imageWatcher.case__3.
            imageView.setOnClickListener(v -> imageWatcher.case__3(uris,0));
        }
    }
    /**
     * Row for a text item, which shows the text with emoji rendered as images.
     */
    class TextViewHolder extends BaseViewHolder<ArchiveBean>{
        EaseImageView avatarView;
        ImageView editIcon;
        TextView contentText;
        public TextViewHolder(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_message);
            avatarView = (EaseImageView) else__2(R.id.iv_userhead);
            editIcon = (ImageView) else__2(R.id.iv_edit);
            contentText = (TextView) else__2(R.id.tv_chatcontent);
        }

        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());
            Glide.with(for__3()).load(data.getHead_img())
                    .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(avatarView);
            avatarView.setShapeType(1);
            // Empty text clears the view explicitly so a recycled holder does not keep the
            // previous row's text.
            if (TextUtils.isEmpty(data.getText())) {
                contentText.setText("");
            } else {
                // EaseSmileUtils returns a Spannable with emoji codes replaced by images, which
                // needs the SPANNABLE buffer type.
                Spannable span = EaseSmileUtils.getSmiledText(for__3(), data.getText());
                contentText.setText(span, TextView.BufferType.SPANNABLE);
            }
            if(type==3 || type ==4){
                editIcon.setVisibility(View.GONE);
            }else{
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(""+UserManager.getInstance().getUser().getUid())?R.mipmap.chatedit:R.mipmap.chatdel);
                addOnClickListener(R.id.iv_edit);

            }
        }
    }

    @Override
    protected void init() {
        intent = getIntent();
        // Created before any rows are bound, because image rows call it on tap and onBackPressed
        // checks it.
        imageWatcher = do_.else__2(mContext, new ImageWatcherLoader());
        type = intent.getIntExtra("type", 1);
        groupId = intent.getStringExtra("groupId");
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        rightButton = rightView.findViewById(R.id.text);
        // The five options shown to the owner of an item, in the order their listener receives
        // them.
        editOptions.add("修改该条内容");
        editOptions.add("新增一条内容");
        editOptions.add("向上移动一条");
        editOptions.add("向下移动一条");
        editOptions.add("删除");
        editPopup = new SingleSelectionPopup<>(mContext);

        // The two insert positions, above or below the chosen item, offered by insertPopup.
        insertOptions.add("上加一条");
        insertOptions.add("下加一条");
        insertPopup = new SingleSelectionPopup<>(mContext);

        deleteOptions.add("删除");
        otherEditPopup = new SingleSelectionPopup<>(mContext);
        voiceRecorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);

        inputMenu = findViewById(R.id.input_menu);
        // Extend-menu buttons are registered before inputMenu.init is called.
        initExtendMenu();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onSendMessage(String content) {
                sendText(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoice(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onEditTextClicked() {

            }

            @Override
            public void onToggleEmojiconClicked() {

            }

            @Override
            public void onToggleExtendClicked() {

            }

        });
        // Preview mode: the list comes straight from the Intent, and the next button opens
        // DerivedSetingActivity with the list as JSON.
        if (type == 1) {
            archiveList = (ArrayList<ArchiveBean>) intent.getSerializableExtra("archive");
            setTitle("导出预览");
            rightButton.setText("下一步");
            rightView.setOnClickListener((v) -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                addDisposable(rx_activity_result2.RxActivityResult.on(mContext).
                        startIntent(DerivedSetingActivity.createArchiveIntent(mContext, new Gson().toJson(archiveList), groupId))
                         .subscribe((result)-> {
                    // Only a successful result that carries a non-empty archive_id closes this
                    // screen. The id is added to the Intent this screen was started with, so the
                    // caller gets back its original extras plus archive_id.
                    if (result.resultCode() == RESULT_OK) {
                        String archiveId = result.data().getStringExtra("archive_id");
                        if (!TextUtils.isEmpty(archiveId)) {
                            intent.putExtra("archive_id", archiveId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }));

            });
            initPageAdapter(archiveList,"");
        } else if (type == 2) {
            archiveInfo = (ArchhiveListBean) intent.getSerializableExtra("archiveBean");
            setTitle(archiveInfo.getTitle());
            rightButton.setText("保存");
            rightView.setOnClickListener((v) -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("archive_id", archiveInfo.getArchive_id() + "");
                params.put("title_id", archiveInfo.getId() + "");
                // The list is serialized to a JSON string and then placed inside a second JSON
                // object. So "archive" arrives as a string field, for example
                // {"archive_id":"5","title_id":"9","archive":"[...]"}.
                params.put("archive", new Gson().toJson(archiveList));
                PostRequest post = EasyHttp.post("group/v1/archive");
                post.upJson(new Gson().toJson(params));
                addDisposable(post.execute(new ArchiveSaveCallback(this)));
            });
            loadArchive(archiveInfo.getArchive_id() + "",archiveInfo.getPublicX()+"");
        } else if (type == 3 || type == 4) {
            archiveInfo = (ArchhiveListBean) intent.getSerializableExtra("archiveBean");
            setTitle(archiveInfo.getTitle());
            if (TextUtils.isEmpty(groupId)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.sharewhite);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so a 16dp
                // square is set first.
                drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext,16), DensityUtil.dpToPx(mContext,16));
                rightButton.setText("分享");
                rightButton.setCompoundDrawables(drawable, null, null, null);
                rightView.setOnClickListener((v) -> {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // An export value of 1 blocks sharing and shows a notice popup instead.
                    if (archiveInfo.getExport() == 1) {
                        SurePopup popup = new SurePopup(mContext);
                        popup.setTexts("该内容禁止分享", "为保护权益，作者已禁止一键分享", "知道了");
                        popup.showPopup();
                        return;
                    }
                    SharePopup popup = new SharePopup(mContext);
                    popup.setItemClickListener((bean, position1) -> {
                        switch (bean.getId()) {
                            case 1:
                                // Share items 1 and 2 call ShareHelper with different platform
                                // names and the archive title and cover image.
                                ShareHelper.share(mContext, "WechatMoments", archiveInfo.getTitle(), "分享一个课程给你", archiveInfo.getHead_image(), null, null);
                                break;
                            case 2:
                                ShareHelper.share(mContext, "Wechat", archiveInfo.getTitle(), "分享一个课程给你", archiveInfo.getHead_image(), null, null);
                                break;
                            // Share item 5 sends a custom "ChatRowArchive" message that carries
                            // the archive's cover, title and ids to each chosen friend as a single
                            // chat and each chosen group as a group chat.
                            case 5:
                                Intent intent = new Intent(mContext, SelectFriendGroupActivity.class);
                                rx_activity_result2.RxActivityResult.on(mContext).
                                        startIntent(intent)
                                        .subscribe((result)-> {
                                    if (result.resultCode() == RESULT_OK) {
                                        if (result.resultCode() == RESULT_OK) {
                                            Map<String, String> message = new HashMap<>();
                                            message.put("head_image", archiveInfo.getHead_image());
                                            message.put("title", archiveInfo.getTitle());
                                            message.put("archive_id", archiveInfo.getArchive_id()+"");
                                            message.put("AggregateMsg", "1");
                                            message.put("title_id", archiveInfo.getId() + "");
                                            for (FriendBean friendBean : (List<FriendBean>) result.data().getSerializableExtra("selectedFriends")) {
                                                ChatMessageSender.getInstance().send("ChatRowArchive",message,friendBean.getFriend_member_id(), EMMessage.ChatType.Chat);
                                            }
                                            for (GroupInfoBean groupInfoBean : (List<GroupInfoBean>) result.data().getSerializableExtra("selectedGroups")) {
                                                ChatMessageSender.getInstance().send("ChatRowArchive",message,groupInfoBean.getGroupid(), EMMessage.ChatType.GroupChat);
                                            }
                                            ToastUtils.showSuccess(mContext,"转发成功");

                                        }
                                    }
                                });
                                break;
                            // Share item 6 creates a ChatForwarder for each chosen friend and
                            // group. Each forwarder reports its own progress, and the loading
                            // dialog closes with a success toast the first time any of them
                            // reports index equal to total.
                            case 6:
                                Intent intent2 = new Intent(mContext, SelectFriendGroupActivity.class);
                                rx_activity_result2.RxActivityResult.on(mContext).
                                        startIntent(intent2)
                                        .subscribe((result)-> {
                                    if (result.resultCode() == RESULT_OK) {
                                        if (result.resultCode() == RESULT_OK) {
                                            showLoadingDialog("转发中..");
                                            for (FriendBean friendBean : (List<FriendBean>) result.data().getSerializableExtra("selectedFriends")) {
                                                new ChatForwarder(mActivity, EMMessage.ChatType.Chat,friendBean.getFriend_member_id())
                                                        .setProgressListener((current, total, index, success) -> runOnUiThread(() -> {
                                                            if(index == total){
                                                                dismissLoadingDialog();
                                                                ToastUtils.showSuccess(mContext,"转发成功");
                                                            }
                                                        }));
                                            }

                                            for (GroupInfoBean groupInfoBean : (List<GroupInfoBean>) result.data().getSerializableExtra("selectedGroups")) {
                                                new ChatForwarder(mActivity, EMMessage.ChatType.GroupChat,groupInfoBean.getGroupid()+"")
                                                        .setProgressListener((current, total, index, success) -> runOnUiThread(() -> {
                                                            if(index == total){
                                                                dismissLoadingDialog();
                                                                ToastUtils.showSuccess(mContext,"转发成功");
                                                            }
                                                        }));
                                            }

                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    });
                    popup.showPopup();
                });
            } else {
                rightButton.setVisibility(View.GONE);
            }
            if (type == 3) {
                // Without a group id the archive is fetched by its archive id; with one it is
                // fetched by the header's own id through the group endpoint.
                loadArchive((TextUtils.isEmpty(groupId) ? archiveInfo.getArchive_id() : archiveInfo.getId()) + "",archiveInfo.getPublicX()+"");
            } else if (type == 4) {
                // Type 4 shows the list already inside the passed header without a request and
                // prefetches media the same way loadArchive does; a null list shows the empty
                // view.
                archiveList = (ArrayList<ArchiveBean>) archiveInfo.getArchive();
                if(archiveList!=null){
                    initPageAdapter(archiveList,"");
                    for (ArchiveBean archiveBean : archiveList) {
                        if(archiveBean.getType().equals("1")){
                            VideoDownloader.download(archiveBean.getRemotePath(),null);
                        }
                        if(archiveBean.getType().equals("2")){
                            VideoDownloader.download(archiveBean.getRemotePath(),null);
                            VideoDownloader.download(archiveBean.getThumbnailRemotePath(),null);
                        }
                        if(archiveBean.getType().equals("3")){
                            VideoDownloader.download(archiveBean.getRemotePath(),null);
                        }
                    }
                }else{
                    showEmptyView("");
                }
            }
        }
        toolbar.setRightView(rightView);
        // Only text items react to a row tap: their text is split into options, and a popup is
        // shown only if at least one option results.
        setOnItemClickListener((position) -> {
            if ("0".equals(((ArchiveBean) adapter.getItem(position)).getType())) {
                List<String> options = NumberParser.splitOptions(((ArchiveBean) adapter.getItem(position)).getText());
                if (options.size() > 0) {
                    SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
                    popup.setItems(options, new TextOptionListener(this));
                    popup.showPopup();
                }
            }
        });
        // Handles edit-icon taps from every row type. Items without a user id are ignored. The
        // tapped position is recorded as editPosition, then the owner's items get the full edit
        // options and editMode -1, while other people's items get only the delete option.
        setOnItemChildClickListener(( view, position) -> {
            if(view.getId()== R.id.iv_edit){
                ArchiveBean archiveBean = archiveList.get(position);
                if(!TextUtils.isEmpty(archiveBean.getUser_id())){
                    editPosition = position ;
                    if (archiveBean.getUser_id().equals(""+UserManager.getInstance().getUser().getUid())) {
                        editMode = -1;
                        editPopup.setItems(editOptions, new EditOptionListener(this, archiveBean));
                    }else {
                        otherEditPopup.setItems(deleteOptions, new OtherOptionListener(this, archiveBean));
                    }
                }
            }

        });
    }
    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        if(imageWatcher!=null ){
            if( !imageWatcher.do__4()){
                if ( inputMenu.onBackPressed()) {
                    finish();
                }

            }
        }
    }
}
