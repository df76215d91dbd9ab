/*
 * Screen that shows an archive as a list of chat-style rows (text, picture, video, voice) and, by
 * launch type, previews it for export, edits it, or views and forwards it. init reads the launch
 * extras, builds the popups and the input menu, then fills archives either from the intent or
 * through loadArchive, which also prefetches media files. Content from the input menu goes through
 * sendText, sendPicture, sendVoice or sendFile, and each ends in addArchiveItem. addArchiveItem
 * replaces or inserts at selectedPosition according to operation, and selectedPosition is set when
 * a row's edit icon is tapped.
 */
package com.telvoro.sschat.ui.group.archive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.base.ListActivity;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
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
import com.view.dialog.SheetDialog;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.ArchhiveListBean;
import com.telvoro.sschat.entity.group.ArchiveBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.popup.SharePopup;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.telvoro.sschat.popup.SurePopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.friend.select.SelectFriendGroupActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClickHelper;
import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.DemoHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.FileCompressor;
import unnamed.FileDownloader;
import unnamed.GetRequest;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherLoader;
import unnamed.KeyboardHelper;
import unnamed.MessageForwarder;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.ShareHelper;
import unnamed.StringMasker;
import unnamed.ToastUtils;
import unnamed.TitleBarHelper;
import unnamed.UploadCallback;

/**
 * Uses the base class's adapter, dataList, toolbar and onDataLoaded, which the methods below rely
 * on.
 */
public class RecordActivity extends ListActivity<ArchiveBean> {

    /**
     * Read from the "type" extra, defaulting to 1; types 3 and 4 hide the edit icon in every row
     * holder.
     */
    private int type;//1导出预览  2编辑  3、4查看
    /**
     * When null or empty, loadArchive uses the personal endpoint, types 3 and 4 offer the share
     * button, and type 3 loads by archive_id instead of the header's own id.
     */
    private String groupId;
    /**
     * Archive header from the "archiveBean" extra; it is only read for types 2 to 4, so in export
     * preview it stays null.
     */
    private ArchhiveListBean archiveBean;
    /**
     * Owner's popup labels, built in init: modify this item, add an item, move up one, move down
     * one, delete.
     */
    private List<String> editOptions = new ArrayList<>();
    private List<String> deleteOptions = new ArrayList<>();
    private SingleSelectionPopup<String> editPopup;
    private SingleSelectionPopup<String> deletePopup;
    /**
     * Kept so the type 1 flow can put the returned archive_id into it and hand it back through
     * setResult.
     */
    private Intent intent;
    TextView rightText;
    SingleSelectionPopup<String> movePopup;
    /**
     * Backing list for the rows: set from the intent, the server reply or the header bean, given
     * to onDataLoaded, and changed in place by addArchiveItem together with the adapter.
     */
    ArrayList<ArchiveBean> archives;
    List<String> moveOptions = new ArrayList<>();
    private byc.imagewatcher.ImageWatcher imageWatcher;
    protected EaseChatInputMenu inputMenu;
    /**
     * The three extend-menu arrays are read by the same index in initExtendMenu, so they must keep
     * equal length and order; entry 0 pairs the picture title, image icon and id 2, entry 1 the
     * video title, video icon and id 11.
     */
    protected int[] extendMenuTitles = new int[]{R.string.attach_picture,
            R.string.attach_video};
    protected int[] extendMenuIcons = new int[]{R.drawable.ease_chat_image_selector,
            R.drawable.em_chat_video_selector};
    protected int[] extendMenuTypes = new int[]{2, 11};
    /**
     * Row index at which addArchiveItem replaces or inserts; set when a row's edit icon is tapped.
     */
    int selectedPosition = 0;
    String draftText = "";
    String draftTitle = "";
    /**
     * addArchiveItem acts only on 0 and 1, so with -1 a new item is dropped.
     */
    int operation;//-1:无操作  0:修改 1:添加
    /**
     * Remote URL of the video being sent: cleared by sendFile, written by FileSendCallback, and
     * required to be non-empty by FileSendResultCallback before it builds the item.
     */
    String uploadedUrl = null;
    /**
     * Remote URL of the video cover, written by FileSendResultCallback.
     */
    String thumbnailUrl = null;
    /** The picked video and its cover, kept while they are compressed and sent. */
    String videoPath = "";
    String coverPath = "";
    protected EaseVoiceRecorderView voiceRecorder;
    /**
     * Chat target from createChatIntent; a non-empty name adds the forward options to the share
     * popup, and in the send-to-current-chat option chatType 1 means a single chat and any other
     * value a group.
     */
    private String chatUsername;
    private int chatType;

    /**
     * Opens the friend and group picker and, on RESULT_OK, starts two MessageForwarders over
     * dataList, one for the chosen groups and one for the chosen friends; every dialog and toast
     * call from their progress callbacks is posted through runOnUiThread.
     */
    private void forwardOneByOne() {
        startActivityForResult(SelectFriendGroupActivity.class, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                // Group ids are turned into strings because the forwarder takes a list of String
                // targets.
                List<GroupInfoBean> list = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");

                List<String> list2 = new ArrayList<>();
                for (GroupInfoBean bean : list) {
                    list2.add(bean.getGroupid() + "");
                }
                new MessageForwarder(list2, dataList, EMMessage.ChatType.GroupChat, (isLastChat, currentPosition, totalPositions, index, total) -> {
                    runOnUiThread(() -> {
                        // The dialog shows chat and message progress on two lines; for example
                        // chat 2 of 3 and message 5 of 10 gives 第(2/3)会话 over 第(5/10)条消息.
                        showLoadingDialog(String.format("第(%d/%d)会话\n第(%d/%d)条消息", currentPosition, totalPositions, index, total));
                    });
                    // Completion is reported once the last chat is reached with index above zero;
                    // the finishing check keeps a closed screen's dialog and toast from being
                    // touched.
                    if (isLastChat && index > 0) {
                        runOnUiThread(() -> {
                            if (mContext == null || mContext.isFinishing())
                                return;
                            dismissLoadingDialog();
                            ToastUtils.show(mContext, "转发完成");
                        });
                    }
                });

                List<FriendBean> list1 = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                List<String> list3 = new ArrayList<>();
                for (FriendBean bean : list1) {
                    list3.add(bean.getFriend_member_id());
                }
                new MessageForwarder(list3, dataList, EMMessage.ChatType.Chat, (isLastChat, currentPosition, totalPositions, index, total) -> {
                    // The friends forwarder drives the dialog and completion toast only when no
                    // groups were chosen, so it does not overwrite the group forwarder's progress.
                    if (list.size() == 0) {
                        runOnUiThread(() -> {
                            showLoadingDialog(String.format("第(%d/%d)会话\n第(%d/%d)条消息", currentPosition, totalPositions, index, total));
                        });
                    }
                    if (isLastChat && index > 0) {
                        if (list.size() == 0) {
                            runOnUiThread(() -> {
                                if (mContext == null || mContext.isFinishing())
                                    return;
                                dismissLoadingDialog();
                                ToastUtils.show(mContext, "转发完成");
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends one "ChatRowArchive" event message carrying the archive header (cover, title, archive
     * id, title id, AggregateMsg "1") to each chosen friend as a single chat and each chosen group
     * as a group chat. The same map is reused for every send, and the success toast is shown right
     * after the calls, without waiting on any result.
     */
    private void forwardPacked() {
        startActivityForResult(SelectFriendGroupActivity.class, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                Map<String, Object> map = new HashMap<>();
                map.put("head_image", archiveBean.getHead_image());
                map.put("title", archiveBean.getTitle());
                map.put("archive_id", archiveBean.getArchive_id() + "");
                map.put("AggregateMsg", "1");
                map.put("title_id", archiveBean.getId() + "");

                List<FriendBean> list1 = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                for (FriendBean bean : list1) {
                    DemoHelper.getInstance().sendEventMessage("ChatRowArchive", map, bean.getFriend_member_id(), EMMessage.ChatType.Chat);
                }

                List<GroupInfoBean> list = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
                for (GroupInfoBean bean : list) {
                    DemoHelper.getInstance().sendEventMessage("ChatRowArchive", map, bean.getGroupid(), EMMessage.ChatType.GroupChat);
                }

                ToastUtils.show(mContext, "转发成功");
            }
        });
    }


    /**
     * Compresses and uploads the image and on success adds a type "1" (picture) item with the
     * remote URL through addArchiveItem; the dialog appears when the upload starts and is
     * dismissed on either outcome.
     */
    final void sendPicture(String imagePath) {
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onError(String message) {
                dismissLoadingDialog();
            }

            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String remoteFileUrl, List<String> uploadResults) {
                dismissLoadingDialog();
                ArchiveBean bean = new ArchiveBean("1", remoteFileUrl, null);
                addArchiveItem(bean);
            }
        };
        FileCompressor.compressAndUpload(mContext, imagePath, uploadCallback);
    }

    /**
     * Stamps the item with the signed-in user's id, nickname and avatar, then applies it at
     * selectedPosition: operation 0 replaces that row, 1 inserts before it, and any other value
     * leaves the list unchanged. Both archives and the adapter are changed, so positions keep
     * matching for getViewType and the edit-icon lookup; the input menu is hidden after either
     * change.
     */
    final void addArchiveItem(ArchiveBean bean) {
        bean.setUser_id(UserSession.getInstance().getUserInfo().getUid() + "");
        bean.setName(UserSession.getInstance().getUserInfo().getNickname());
        bean.setHead_img(UserSession.getInstance().getUserInfo().getAvatar());
        switch (operation) {
            case 0:
                archives.set(selectedPosition, bean);
                adapter.update(bean, selectedPosition);
                inputMenu.setVisibility(View.GONE);
                break;
            case 1:
                // Inserting shifts the old row and those after it down by one; with three rows and
                // selectedPosition 1, the new item becomes row 1 and the old row 1 becomes row 2.
                archives.add(selectedPosition, bean);
                adapter.insert(bean, selectedPosition);
                inputMenu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The text is passed through StringMasker.mask with '*' and the result is stored as a type "0"
     * (text) item.
     */
    private void sendText(String content) {
        content = StringMasker.mask(content, '*');
        ArchiveBean item = new ArchiveBean("0", content);
        addArchiveItem(item);
    }

    /**
     * Starts the two-stage video send: the video is uploaded first, FileSendCallback then uploads
     * the cover at thumbPath, and FileSendResultCallback adds the item. Both URLs are cleared
     * first so a value from an earlier send cannot end up in this item, and the File is kept so
     * its length can be recorded when the chain finishes.
     */
    final void sendFile(String filePath, final String thumbPath, final int duration) {
        uploadedUrl = null;
        thumbnailUrl = null;
        File file = new File(filePath);
        FileCompressor.compressAndUpload(mContext, filePath, new FileSendCallback(this, thumbPath, duration, file));
    }

    /**
     * Uploads the recording and, on success, adds a type "3" (voice) item with the remote URL and
     * the recorded length; the dialog appears on start and is dismissed on either outcome.
     */
    private void sendVoice(String filePath, final int duration) {
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onError(String message) {
                dismissLoadingDialog();
            }

            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onSuccess(String remoteFileUrl, List<String> uploadResults) {
                dismissLoadingDialog();
                ArchiveBean audio = new ArchiveBean("3", remoteFileUrl, duration);
                addArchiveItem(audio);
            }
        };
        FileCompressor.compressAndUpload(mContext, filePath, callback);
    }

    /**
     * Fetches an archive and shows it. With no groupId the request goes to group/v1/archive,
     * otherwise to group/v1/groupArchive, and archive_id, public and group_id are sent in both
     * cases. On success the reply's list replaces archives and is shown, then media is prefetched
     * by item type: pictures through download, videos through downloadVideo plus a download of the
     * cover, and voice through downloadVoice. On error the message is shown as a toast and the
     * dialog is dismissed.
     */
    private void loadArchive(String archive_id, String aPublic) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/archive" : "group/v1/groupArchive");
        request.addParam("archive_id", archive_id);
        request.addParam("public", aPublic);
        request.addParam("group_id", groupId);
        addDisposable(((GetRequest) request).execute(new HttpCallback<ArchhiveListBean>() {
            @Override
            public void onSuccess(ArchhiveListBean bean) {
                dismissLoadingDialog();
                // The cast requires the reply's list to be an ArrayList, since archives is
                // declared as one.
                archives = (ArrayList<ArchiveBean>) bean.getArchive();
                onDataLoaded(archives, "");
                for (ArchiveBean archiveBean : archives) {
                    if (archiveBean.getType().equals("1")) {
                        FileDownloader.download(archiveBean.getRemotePath(), false, null);
                    }
                    if (archiveBean.getType().equals("2")) {
                        FileDownloader.downloadVideo(archiveBean.getRemotePath(), false, null);
                        FileDownloader.download(archiveBean.getThumbnailRemotePath(), false, null);
                    }
                    if (archiveBean.getType().equals("3")) {
                        FileDownloader.downloadVoice(archiveBean.getRemotePath(), false, null);
                    }
                }
            }

            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showError(mContext, throwable.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Builds the intent init reads: the archive header, the mode in "type" and the group id.
     */
    public static Intent createIntent(Context context, ArchhiveListBean archiveBean, int type, String groupId) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("archiveBean", archiveBean);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    /**
     * Same as createIntent plus the current chat's id and chat type, which add the forward options
     * in view mode.
     */
    public static Intent createChatIntent(Context context, ArchhiveListBean archiveBean, int type, String groupId, String chatUsername, int chatType) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("archiveBean", archiveBean);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        intent.putExtra("toChatUsername", chatUsername);
        intent.putExtra("chatType", chatType);
        return intent;
    }

    /**
     * Launches export preview (type 1) with the items themselves; the list must be an ArrayList
     * because it is cast to one to be stored as a Serializable extra.
     */
    public static Intent createArchiveIntent(Context context, List<ArchiveBean> archive, String groupId) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("archive", (ArrayList<ArchiveBean>) archive);
        intent.putExtra("type", 1);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    /**
     * Registers one extend-menu entry per index of the three arrays; the click handler chooses by
     * item id, 11 opening the video picker with VideoPickListener and 2 the image picker with
     * ImagePickListener, and any other id does nothing.
     */
    protected void initExtendMenu() {
        for (int i = 0; i < extendMenuTitles.length; i++) {
            inputMenu.registerExtendMenuItem(extendMenuTitles[i], extendMenuIcons[i], extendMenuTypes[i], (itemId, view) -> {
                switch (itemId) {
                    case 11:

                        PictureHelper.selectVideo(mContext, new VideoPickListener(this));
                        break;

                    case 2:

                        PictureHelper.selectImage(mContext, new ImagePickListener(this), false);

                        break;
                    default:
                        break;
                }
            });
        }
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_record1;
    }

    /**
     * Picks the holder for a row by parsing the item's type string, so "0" to "3" select the text,
     * picture, video and voice holders in createViewHolder. It indexes archives rather than the
     * adapter, so both must hold the same items in the same order.
     */
    @Override
    protected int getViewType(int position) {
        return NumberParser.parseInt(archives.get(position).getType());
    }

    /**
     * Reads the launch extras first because every branch below depends on type, groupId and the
     * chat target.
     */
    @Override
    protected void init() {

        intent = getIntent();
        imageWatcher = byc.imagewatcher.ImageWatcher.with(mContext, new ImageWatcherLoader());
        // A missing type defaults to 1 (export preview), and a missing chatType to 0, which the
        // send-to-current-chat option treats as a group chat.
        type = intent.getIntExtra("type", 1);
        groupId = intent.getStringExtra("groupId");
        chatUsername = getIntent().getStringExtra("toChatUsername");
        chatType = getIntent().getIntExtra("chatType", 0);

        // The toolbar's right button is inflated here and attached with setRightView only after
        // the type branches have set its text and click handler.
        View layout_text = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        rightText = (TextView) layout_text.findViewById(butterknife.R.id.text);
        editOptions.add("修改该条内容");
        editOptions.add("新增一条内容");
        editOptions.add("向上移动一条");
        editOptions.add("向下移动一条");
        editOptions.add("删除");
        editPopup = new SingleSelectionPopup<>(mContext);

        moveOptions.add("上加一条");
        moveOptions.add("下加一条");
        movePopup = new SingleSelectionPopup<>(mContext);

        deleteOptions.add("删除");
        deletePopup = new SingleSelectionPopup<>(mContext);
        voiceRecorder = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);

        initExtendMenu();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            @Override
            public void onEditTextClicked() {
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
            }

            // Press-to-speak touches go to the recorder view, and a finished recording goes to
            // sendVoice.
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoice(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onToggleExtendClicked() {

            }

            @Override
            public void onToggleEmojiconClicked() {

            }

            // Text from the send button becomes a text item through sendText.
            @Override
            public void onSendMessage(String content) {
                sendText(content);
            }
        });

        // Export preview shows the items passed in by createArchiveIntent; its "下一步" (next) button
        // opens DerivedSetingActivity with those items serialized as JSON.
        if (type == 1) {
            archives = (ArrayList<ArchiveBean>) intent.getSerializableExtra("archive");
            setTitle("导出预览");
            rightText.setText("下一步");
            layout_text.setOnClickListener(v -> {
                // The handler goes on only when ClickUtils.isFastClick() returns true; the other
                // right-button handlers and the video bubble use the same guard.
                if (!ClickUtils.isFastClick())
                    return;
                startActivityForResult(DerivedSetingActivity.createIntentFromId(mContext, new Gson().toJson(archives), groupId), (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // 获取返回的归档编号
                        String archiveId = data.getStringExtra("archive_id");
                        // Only a non-empty archive_id ends this screen: it is copied into the
                        // launch intent, which is returned as the result; any other outcome keeps
                        // the preview open.
                        if (!TextUtils.isEmpty(archiveId)) {
                            intent.putExtra("archive_id", archiveId);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            });
            onDataLoaded(archives, "");
        } else if (type == 2) {
            archiveBean = (ArchhiveListBean) intent.getSerializableExtra("archiveBean");
            setTitle(archiveBean.getTitle());
            rightText.setText("保存");
            layout_text.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick())
                    return;
                Map<String, String> map = new HashMap<>();
                map.put("archive_id", archiveBean.getArchive_id() + "");
                map.put("title_id", archiveBean.getId() + "");
                // archives is serialized to a string before going into the map, so the body
                // carries it as a nested JSON string, not as an array.
                map.put("archive", new Gson().toJson(archives));
                PostRequest postRequest = EasyHttp.post("group/v1/archive");
                postRequest.setBody(new Gson().toJson(map));
                addDisposable(postRequest.execute(new RecordSubmitCallback(this)));
            });
            loadArchive(archiveBean.getArchive_id() + "", archiveBean.getPublicX() + "");
        } else if (type == 3 || type == 4) {
            archiveBean = (ArchhiveListBean) intent.getSerializableExtra("archiveBean");
            setTitle(archiveBean.getTitle());

            if (TextUtils.isEmpty(groupId)) {
                Drawable rightDrawable = getResources().getDrawable(R.drawable.sharewhite);
                rightDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_16), (int) getResources().getDimension(R.dimen.dp_16));
                rightText.setTextColor(Color.WHITE);
                rightText.setText("分享");
                rightText.setCompoundDrawables(rightDrawable, null, null, null);
                layout_text.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick())
                        return;
                    // An export value of 1 blocks sharing, and a SurePopup says so.
                    if (archiveBean.getExport() == 1) {
                        SurePopup surePopup = new SurePopup(mContext);
                        surePopup.setTexts("该内容禁止分享", "为保护权益，作者已禁止一键分享", "知道了");
                        surePopup.show();
                    } else {
                        SharePopup sharePopup = new SharePopup(mContext);

                        // The forward options with ids 5, 6 and 7 are added only when chatUsername
                        // is non-empty, meaning the screen was opened from a chat.
                        if (!TextUtils.isEmpty(chatUsername)) {
                            List<MenuBean> menus = new ArrayList<>();
                            menus.add(new MenuBean(com.telvoro.sschat.R.drawable.dbzf, "打包转发", 5));
                            menus.add(new MenuBean(com.telvoro.sschat.R.drawable.ztzf, "逐条转发", 6));
                            menus.add(new MenuBean(com.telvoro.sschat.R.drawable.ztzf, "发送到当前聊天", 7));
                            sharePopup.setItems(menus);
                        }
                        sharePopup.setItemClickListener((item, pos) -> {
                            // Ids 1 and 2 share the title and cover through ShareHelper to
                            // "WechatMoments" and "Wechat"; 5 and 6 open the picker for packed or
                            // one-by-one forwarding; 7 asks how to send to the current chat.
                            switch (item.getId()) {
                                case 1:
                                    ShareHelper.share(mContext, "WechatMoments", archiveBean.getTitle(), "分享一个课程给你", archiveBean.getHead_image(), null, null);
                                    break;
                                case 2:
                                    ShareHelper.share(mContext, "Wechat", archiveBean.getTitle(), "分享一个课程给你", archiveBean.getHead_image(), null, null);
                                    break;
                                case 5:
                                    forwardPacked();
                                    break;
                                case 6:
                                    forwardOneByOne();
                                    break;
                                case 7:
                                    SheetDialog.Builder builder = new SheetDialog.Builder(mContext);
                                    // Packed send to the current chat: the same header map as in
                                    // forwardPacked, sent to chatUsername as a single chat when
                                    // chatType is 1 and as a group chat otherwise.
                                    builder.addItem("打包转发", (dialog, which) -> {

                                        Map<String, Object> map = new HashMap<>();
                                        map.put("head_image", archiveBean.getHead_image());
                                        map.put("title", archiveBean.getTitle());
                                        map.put("archive_id", archiveBean.getArchive_id() + "");
                                        map.put("AggregateMsg", "1");
                                        map.put("title_id", archiveBean.getId() + "");
                                        if (chatType == 1) {
                                            DemoHelper.getInstance().sendEventMessage("ChatRowArchive", map, chatUsername, EMMessage.ChatType.Chat);
                                        } else {
                                            DemoHelper.getInstance().sendEventMessage("ChatRowArchive", map, chatUsername, EMMessage.ChatType.GroupChat);
                                        }

                                        ToastUtils.show(mContext, "转发成功");
                                        dialog.dismiss();
                                    });
                                    // One-by-one send of dataList to the current chat, with the
                                    // same progress dialog and completion toast as
                                    // forwardOneByOne.
                                    builder.addItem("逐条转发", (dialog, which) -> {
                                        if (chatType == 1) {
                                            List<String> list = new ArrayList<>();
                                            list.add(chatUsername);
                                            new MessageForwarder(list, dataList, EMMessage.ChatType.Chat, (isLastChat, currentPosition, totalPositions, index, total) -> {
                                                runOnUiThread(() -> {
                                                    showLoadingDialog(String.format("第(%d/%d)会话\n第(%d/%d)条消息", currentPosition, totalPositions, index, total));
                                                });
                                                if (isLastChat && index > 0) {
                                                    runOnUiThread(() -> {
                                                        if (mContext == null || mContext.isFinishing())
                                                            return;
                                                        dismissLoadingDialog();
                                                        ToastUtils.show(mContext, "转发完成");
                                                    });
                                                }
                                            });
                                        } else {
                                            List<String> list = new ArrayList<>();
                                            list.add(chatUsername);
                                            new MessageForwarder(list, dataList, EMMessage.ChatType.GroupChat, (isLastChat, currentPosition, totalPositions, index, total) -> {
                                                runOnUiThread(() -> {
                                                    showLoadingDialog(String.format("第(%d/%d)会话\n第(%d/%d)条消息", currentPosition, totalPositions, index, total));
                                                });
                                                if (isLastChat && index > 0) {
                                                    runOnUiThread(() -> {
                                                        if (mContext == null || mContext.isFinishing())
                                                            return;
                                                        dismissLoadingDialog();
                                                        ToastUtils.show(mContext, "转发完成");
                                                    });
                                                }
                                            });
                                        }
                                        dialog.dismiss();
                                    });
                                    builder.create().show();
                                    break;
                            }
                        });
                        sharePopup.show();
                    }

                });
            } else {
                rightText.setVisibility(View.GONE);
            }

            // Type 3 loads from the server, by archive_id when groupId is empty and by the
            // header's own id otherwise; type 4 uses the list already inside the header bean.
            if (type == 3)
                loadArchive(TextUtils.isEmpty(groupId) ? archiveBean.getArchive_id() + "" : archiveBean.getId() + "", archiveBean.getPublicX() + "");
            else if (type == 4) {
                // The same per-type prefetch as in loadArchive; a null list shows the empty view
                // instead.
                archives = (ArrayList<ArchiveBean>) archiveBean.getArchive();
                if (null != archives) {
                    onDataLoaded(archives, "");
                    for (ArchiveBean archiveBean : archives) {
                        if (archiveBean.getType().equals("1")) {
                            FileDownloader.download(archiveBean.getRemotePath(), false, null);
                        }
                        if (archiveBean.getType().equals("2")) {
                            FileDownloader.downloadVideo(archiveBean.getRemotePath(), false, null);
                            FileDownloader.download(archiveBean.getThumbnailRemotePath(), false, null);
                        }
                        if (archiveBean.getType().equals("3")) {
                            FileDownloader.downloadVoice(archiveBean.getRemotePath(), false, null);
                        }
                    }
                } else {
                    showEmptyView("");
                }
            }
        }

        toolbar.setRightView(layout_text);


        // Tapping a text row offers, in a popup handled by RecordOpenLinkListener, the list
        // NumberParser.parseNumbers returns for its text; nothing opens for other item types or an
        // empty list.
        setOnItemClickListener(position -> {
            if ("0".equals(adapter.getItem(position).getType())) {
                ArrayList<String> websites = NumberParser.parseNumbers(adapter.getItem(position).getText());
                if (websites.size() > 0) {
                    SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
                    popup.setItems(websites, new RecordOpenLinkListener(this));
                    popup.show();
                }
            }
        });

        // clicks on the edit icon of an item
        setOnItemChildClickListener((view, position) -> {
            // Rows without a user id are ignored. The owner gets the full edit menu, with
            // operation reset to -1 so addArchiveItem does nothing until operation becomes 0 or 1;
            // anyone else gets only delete. selectedPosition is recorded in both cases for the
            // listeners and for addArchiveItem.
            if (view.getId() == R.id.iv_edit) {
                ArchiveBean bean = archives.get(position);
                if (!TextUtils.isEmpty(bean.getUser_id())) {
                    selectedPosition = position;
                    if (bean.getUser_id().equals(UserSession.getInstance().getUserInfo().getUid() + "")) {
                        operation = -1;
                        editPopup.setItems(editOptions, new RecordItemOptionListener(this, bean));
                    } else {
                        deletePopup.setItems(deleteOptions, new RecordDeleteOptionListener(this, bean));
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes only when imageWatcher is non-null, handleBackPressed() returns false and
        // inputMenu.onBackPressed() returns true. Otherwise the press is consumed and the screen
        // stays.
        if (imageWatcher != null
                && !imageWatcher.handleBackPressed()
                && inputMenu.onBackPressed()) {
            finish();
        }
    }

    /**
     * Left empty because data arrives through init and loadArchive.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Any view type outside 0 to 3 falls back to the text holder.
     */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0://text
                return new TextViewHolder(parent);
            case 1://picture
                return new PictureViewHolder(parent);
            case 2://video
                return new VideoViewHolder2(parent);
            case 3://voice
                return new VoiceViewHolder(parent);
        }
        return new TextViewHolder(parent);
    }

    /**
     * These overrides delegate to shared helpers, passing this activity.
     */
    @Override
    public void onClick(View view) {
        ClickHelper.onClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    public void hideKeyboard(View v) {
        KeyboardHelper.hideKeyboard(this, v);
    }

    @Override
    public void toggleSoftInput(View v) {
        KeyboardHelper.toggleSoftInput(this, v);
    }

    @Override
    public void showKeyboard(View v) {
        KeyboardHelper.showKeyboard(this, v);
    }

    /**
     * Row for type "0": shows the sender's name and avatar, then the text with emoji spans from
     * EaseSmileUtils; empty text shows an empty bubble.
     */
    class TextViewHolder extends BaseViewHolder<ArchiveBean> {
        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editIcon = (ImageView) getView(R.id.iv_edit);
        TextView contentText = (TextView) getView(R.id.tv_chatcontent);

        public TextViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.ease_row_received_message);
        }

        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());

            Glide.with(getContext()).load(data.getHead_img()).apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(avatarView);
            avatarView.setShapeType(1);

            if (TextUtils.isEmpty(data.getText())) {
                contentText.setText("");
            } else {
                Spannable span = EaseSmileUtils.getSmiledText(getContext(), data.getText());
                contentText.setText(span, TextView.BufferType.SPANNABLE);
            }
            // Types 3 and 4 hide the edit icon. Otherwise the icon shows the edit image on the
            // user's own items and the delete image on others, matching the popup the child click
            // listener opens, and addOnClickListener routes taps on iv_edit to that listener.
            if (type == 3 || type == 4) {
                editIcon.setVisibility(View.GONE);
            } else {
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(UserSession.getInstance().getUserInfo().getUid() + "") ? R.drawable.chatedit : R.drawable.chatdel);
                addOnClickListener(R.id.iv_edit);
            }
        }
    }

    /**
     * Row for type "1": loads the remote picture, sizes the image view to the picture's shape, and
     * opens it in the image watcher on tap.
     */
    class PictureViewHolder extends BaseViewHolder<ArchiveBean> {

        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editIcon = (ImageView) getView(R.id.iv_edit);
        ImageView imageView = (ImageView) getView(R.id.image);

        public PictureViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.ease_row_received_picture);
        }


        @Override
        public void setData(ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());

            Glide.with(getContext()).load(data.getHead_img()).apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(avatarView);
            avatarView.setShapeType(1);
            if (type == 3 || type == 4) {
                editIcon.setVisibility(View.GONE);
            } else {
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(UserSession.getInstance().getUserInfo().getUid() + "") ? R.drawable.chatedit : R.drawable.chatdel);
                addOnClickListener(R.id.iv_edit);
            }
            // The loading overlay is hidden at once because Glide loads the picture straight from
            // the remote path.
            setVisible(R.id.ll_loading, false);
            Glide.with(getContext()).load(data.getRemotePath()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Width is fixed at dp_120 in pixels and height follows the aspect
                            // ratio; if that height exceeds dp_150, height is capped and width is
                            // recomputed. With dp_120 = 360 px and dp_150 = 450 px, a 1080×1920
                            // picture gives h = 1920 / 3 = 640, which is over 450, so height
                            // becomes 450 and width 1080 / (1920 / 450) = 253.
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            int w = (int) getResources().getDimension(R.dimen.dp_120);
                            int h = resource.getIntrinsicHeight();
                            h /= ((resource.getIntrinsicWidth() * 1f / w));
                            params.width = w;
                            params.height = h;
                            if (params.height > (int) getResources().getDimension(R.dimen.dp_150)) {
                                params.height = (int) getResources().getDimension(R.dimen.dp_150);
                                params.width = (int) (resource.getIntrinsicWidth() / (resource.getIntrinsicHeight() * 1f / params.height));
                            }
                            imageView.setLayoutParams(params);
                            // Returning false lets Glide still put the drawable into imageView
                            // after the resize.
                            return false;
                        }
                    }).
                    into(imageView);
            // The watcher gets a one-element list, so only this picture can be browsed.
            List<Uri> list = new ArrayList<>();
            list.add(Uri.parse(data.getRemotePath()));
            imageView.setOnClickListener(v -> {
                imageWatcher.show(list, 0);
            });
        }
    }

    /**
     * Row for type "2": shows the cover, duration and file size, and plays the video on tap.
     */
    class VideoViewHolder2 extends BaseViewHolder<ArchiveBean> {

        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editIcon = (ImageView) getView(R.id.iv_edit);
        ImageView thumbView = (ImageView) getView(R.id.chatting_content_iv);
        RelativeLayout bubbleLayout = (RelativeLayout) getView(R.id.bubble);


        public VideoViewHolder2(ViewGroup parent) {
            super(parent, R.layout.ease_row_received_video);
        }

        @Override
        public void setData(final ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());

            Glide.with(getContext()).load(data.getHead_img()).apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(avatarView);
            avatarView.setShapeType(1);

            if (type == 3 || type == 4) {
                editIcon.setVisibility(View.GONE);
            } else {
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(UserSession.getInstance().getUserInfo().getUid() + "") ? R.drawable.chatedit : R.drawable.chatdel);
                addOnClickListener(R.id.iv_edit);
            }

            ImageLoader.load(getContext(), data.getThumbnailRemotePath(), thumbView);

            // The duration and size labels are shown only for positive values and are formatted by
            // DateUtils.toTime and TextFormater.getDataSize.
            setVisible(R.id.chatting_length_iv, data.getDuration() > 0);
            if (data.getDuration() > 0)
                setText(R.id.chatting_length_iv, DateUtils.toTime(data.getDuration()));

            // show video file size
            long size = data.getVideoFileLength();
            setVisible(R.id.chatting_size_iv, size > 0);
            if (size > 0)
                setText(R.id.chatting_size_iv, TextFormater.getDataSize(size));

            bubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick())
                        return;
                    // Plays the local copy when FileDownloader returns one, such as after the
                    // prefetch in loadArchive, and otherwise the remote URL.
                    String local = FileDownloader.getLocalPath(data.getRemotePath());
                    VideoPlayActivity.startActivity(mContext, TextUtils.isEmpty(local) ? data.getRemotePath() : local);
                }
            });
        }
    }

    /**
     * Row for type "3": shows the length and toggles playback on tap through the shared
     * EaseChatRowVoicePlayer instance, animating the voice icon while it plays.
     */
    class VoiceViewHolder extends BaseViewHolder<ArchiveBean> {

        EaseImageView avatarView = (EaseImageView) getView(R.id.iv_userhead);
        ImageView editIcon = (ImageView) getView(R.id.iv_edit);
        RelativeLayout bubbleLayout = (RelativeLayout) getView(R.id.bubble);
        ImageView voiceIcon = (ImageView) getView(R.id.iv_voice);

        private AnimationDrawable voiceAnimation = null;
        private EaseChatRowVoicePlayer voicePlayer;

        public VoiceViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.ease_row_received_voice);
            voicePlayer = EaseChatRowVoicePlayer.getInstance(getContext());
        }


        @Override
        public void setData(final ArchiveBean data) {
            super.setData(data);
            setVisible(R.id.timestamp, false);
            setVisible(R.id.tv_userid, true);
            setText(R.id.tv_userid, data.getName());

            Glide.with(getContext()).load(data.getHead_img()).apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(avatarView);
            avatarView.setShapeType(1);
            if (type == 3 || type == 4) {
                editIcon.setVisibility(View.GONE);
            } else {
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setImageResource(data.getUser_id().equals(UserSession.getInstance().getUserInfo().getUid() + "") ? R.drawable.chatedit : R.drawable.chatdel);
                addOnClickListener(R.id.iv_edit);
            }

            setVisible(R.id.iv_unread_voice, false);

            // The length is shown with a trailing quote mark, so 12 shows as 12", and the label is
            // hidden for zero or negative values.
            int length = data.getDuration();
            setVisible(R.id.tv_length, length > 0);
            if (length > 0)
                setText(R.id.tv_length, length + "\"");

            bubbleLayout.setOnClickListener(v -> {
                // A tap while something plays stops it, and if the playing id equals this row's
                // data position as a string, the tap only stops. Otherwise the voice is fetched
                // through FileDownloader.downloadVoice with a callback that holds this holder.
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                    stopVoiceAnimation();
                    String id = voicePlayer.getCurrentPlayingId();
                    if (String.valueOf(getDataPosition()).equals(id))
                        return;
                }
                // play voice file
                FileDownloader.downloadVoice(data.getRemotePath(), false, new UploadResultCallback(this));
            });
        }

        /**
         * Plays only when filePath names an existing regular file; otherwise nothing plays and no
         * animation starts. The id is what the click handler later compares with the row position.
         */
        final void playVoice(String filePath, String id) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                startPlayback(filePath, id);
                startVoiceAnimation();
            }
        }

        /**
         * When playback completes, the animation stops and the static icon returns.
         */
        private void startPlayback(String filePath, String id) {
            voicePlayer.play(filePath, id, new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoiceAnimation();
                }

            });
        }

        /**
         * Swaps in the animated voice drawable and starts it, keeping the drawable so
         * stopVoiceAnimation can stop it.
         */
        public void startVoiceAnimation() {
            voiceIcon.setImageResource(R.anim.voice_from_icon);
            voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
            voiceAnimation.start();
        }

        /**
         * The null check lets this run before any animation has started; the static playing icon
         * is restored in every case.
         */
        public void stopVoiceAnimation() {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            voiceIcon.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        }
    }

}
