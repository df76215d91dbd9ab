/*
 * Shows a group conversation's image and video messages as a four-column grid under one header per
 * day, and lets the user pick several of them to forward, save, export or delete locally. initData
 * sets up the adapter, span lookup and click routing, then loadAlbum reads both media types from
 * the local chat store, sorts them newest first, buckets them by day in messagesByDate and
 * flattens that into items, the list the adapter renders directly. selectMode and selectedMessages
 * are the shared selection state: onItemClick flips a cell's selected flag and adds or removes its
 * message, and toggleSelectMode clears both when select mode ends. The bulk actions read
 * selectedMessages and leave select mode through toggleSelectMode once they complete.
 */
package com.telvoro.talkmoney.ui.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.do_;

import com.AppContext;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.xtoast.XToast;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.util.UriUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.group.ArchiveBean;
import com.telvoro.talkmoney.entity.group.GroupFileMessage;
import com.telvoro.talkmoney.entity.group.GroupInfoBean;
import com.telvoro.talkmoney.popup.SharePopup;
import com.telvoro.talkmoney.popup.SingleSelectionPopup;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendGroupActivity;
import com.telvoro.talkmoney.ui.group.archive.DerivedRecordActivity;
import com.telvoro.talkmoney.ui.group.archive.RecordActivity;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.DownloadCallback;
import unnamed.DownloadRequest;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.StorageUtils2;
import unnamed.VideoDownloader;

/**
 * @Description： 群相册
 */

public class GroupPhotoAlbumActivity extends BaseActivity {
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;

    /**
     * Created in initData through ImageWatcherHelper.with and used both for image preview and for
     * the back-press check, so it stays null until initData has run.
     */
    private do_ imageWatcher;
    private String groupId;
    /**
     * Passed as the count cap to each of the two searchMsgFromDB queries, so up to 10000 images
     * plus up to 10000 videos can be loaded.
     */
    private int pageSize = 10000;
    /**
     * Flat adapter data: a type 0 entry holding the day String, followed by type 1 entries holding
     * a GroupFileMessage. The adapter is built on this same instance, so it is cleared and
     * refilled in place and then followed by a notify call rather than replaced.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * Insertion order is kept, so days come out in the order they are first met in the
     * newest-first list, newest day first.
     */
    private LinkedHashMap<String, List<EMMessage>> messagesByDate = new LinkedHashMap<>();
    private AlbumAdapter albumAdapter;
    private ImageView rightImage;
    private TextView rightText;
    // 是否处于选择模式
    private boolean selectMode = false;
    /**
     * Holds messages in the order they were tapped; forward, save, export and delete all iterate
     * it, and the save counter compares against its size.
     */
    private List<EMMessage> selectedMessages = new ArrayList<>();//多选的数据

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_photo_album);
        setTitle("群相册");
        // The whole toolbar right view is the toggle; toggleSelectMode swaps its icon and text
        // between the normal and selecting states.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_right_view, null);
        rightImage = rightView.findViewById(R.id.iv_right_img);
        rightText = rightView.findViewById(R.id.tv_right_text);
        rightImage.setImageResource(R.mipmap.setclass);
        rightText.setText("多选");
        toolbar.setRightView(rightView);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectMode();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity only when imageWatcher exists and its do__4() returns false;
        // in every other case the press is consumed here, because super.onBackPressed is not
        // called.
        if (imageWatcher != null && !imageWatcher.do__4()) {
            finish();
        }
    }

    @OnClick({R.id.ll_forwarding, R.id.ll_save, R.id.ll_output, R.id.ll_delete})
    public void onClick(View view) {
        // Returns early when ClickUtils refuses the click, on top of the debouncing in the view
        // binding.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_forwarding://转发
                showForwardMenu();
                break;
            case R.id.ll_save://保存
                //保存视频图片到本地
                showLoadingDialog("正在下载...");
                // Reset before starting. Every finished download, success or error, and every
                // skipped file adds one, and the dialog closes only when the count equals
                // selectedMessages.size().
                count_download = 0;
                // The remote URL is taken from the image or video body; any other body type gets
                // an empty string.
                String url;
                for (EMMessage emMessage : selectedMessages) {
                    if (emMessage.getBody() instanceof EMImageMessageBody) {
                        url = ((EMImageMessageBody) emMessage.getBody()).getRemoteUrl();
                    } else if (emMessage.getBody() instanceof EMVideoMessageBody) {
                        url = ((EMVideoMessageBody) emMessage.getBody()).getRemoteUrl();
                    } else {
                        url = "";
                    }
                    // An empty local path means the file has not been stored yet, so it is
                    // downloaded; otherwise it is counted as done straight away.
                    if (TextUtils.isEmpty(VideoDownloader.getLocalPath(url))) {//如果文件不存在就下载
                        downloadFile(url);
                    } else {
                        count_download++;
                    }
                }
                // Catches the case where no download was started, for example 3 selected and all 3
                // already local gives 3 == 3, so no callback would ever close the dialog. With 2
                // local, the count stops at 2 and the one download callback brings it to 3.
                if (count_download == selectedMessages.size()) {
                    toggleSelectMode();
                    ToastUtils.show(mContext, "下载完成");
                    dismissLoadingDialog();
                }
                break;
            case R.id.ll_output://导出
                exportArchive();
                break;
            case R.id.ll_delete://删除消息
                // A single-entry confirmation popup; only tapping that entry deletes.
                List<String> menuBeans = new ArrayList<>();
                menuBeans.add("确定删除");
                SingleSelectionPopup<String> singleSelectionPopup = new SingleSelectionPopup<>(mContext);
                singleSelectionPopup.setTitle("仅删除本地消息，删除后不可恢复");
                singleSelectionPopup.setItems(menuBeans, new SingleSelectionPopup.OnItemSelectListener<String>() {
                    @Override
                    public void onItemClick(String item, int position) {
                        // Messages are removed by id from the local conversation. selectedMessages
                        // must be walked before toggleSelectMode clears it, and loadAlbum then
                        // rebuilds items from the store so the removed cells disappear.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
                        for (EMMessage emMessage : selectedMessages) {
                            conversation.removeMessage(emMessage.getMsgId());
                        }
                        toggleSelectMode();
                        loadAlbum();
                    }

                    @Override
                    public void onBindItem(TextView view, String item) {
                        view.setText(item);
                    }
                });
                singleSelectionPopup.show();
                break;
            default:
                break;
        }
    }

    private void showForwardMenu() {
        // One menu entry with id 0; the listener below acts only on that id, opening the friend
        // and group picker.
        List<MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new MenuBean(R.mipmap.wdly, "我的好友", 0));
        SharePopup sharePopup = new SharePopup(GroupPhotoAlbumActivity.this);
        sharePopup.setItemClickListener((menuBean, position) -> {
            if (menuBean.getId() == 0) {//我的好友
                selectForwardTargets();
            }
        });
        sharePopup.updateMenus(menuBeans);
    }

    public static Intent newIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupPhotoAlbumActivity.class);
        // Read back in initData under the same "groupId" key.
        intent.putExtra("groupId", groupId);
        return intent;
    }


    /**
     * Rebuilds items from scratch on each call, so it serves both the first load and the refresh
     * after a delete.
     */
    private void loadAlbum() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        List<EMMessage> allMessages = new ArrayList<>();
        // Images and videos come from two separate queries and are merged; the sort below puts
        // both into one time order.
        List<EMMessage> messages = conversation.searchMsgFromDB(EMMessage.Type.IMAGE, 0, pageSize, "", EMConversation.EMSearchDirection.DOWN);
        List<EMMessage> messages2 = conversation.searchMsgFromDB(EMMessage.Type.VIDEO, 0, pageSize, "", EMConversation.EMSearchDirection.DOWN);
        allMessages.addAll(messages);
        allMessages.addAll(messages2);
        Collections.sort(allMessages, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage o1, EMMessage o2) {
                // Sorts newest first. The gap is held in milliseconds: o2 at 5000 ms and o1 at
                // 2500 ms give 2500, so o1 goes after o2. Messages with the same time compare
                // equal and keep their order, because Collections.sort is stable.
                long days = o2.getMsgTime() - o1.getMsgTime();
                if (days > 0) {
                    return 1;
                } else if (days == 0) {
                    return 0;
                }
                return -1;
            }
        });
        List<EMMessage> temps;
        messagesByDate.clear();
        String date;
        for (EMMessage emMessage : allMessages) {
            // Messages on the same calendar day share one key, so they end up under one header,
            // still newest first because allMessages is already sorted.
            date = DateUtils3.formatDate(new Date(emMessage.getMsgTime()), "yyyy-MM-dd");
            temps = messagesByDate.get(date);
            if (temps == null) {
                temps = new ArrayList<>();
            }
            temps.add(emMessage);
            // Putting an existing key again leaves its position in the LinkedHashMap unchanged, so
            // day order stays that of first appearance.
            messagesByDate.put(date, temps);
        }
        items.clear();
        // Example: two days with 3 and 1 messages give 6 entries: header, 3 cells, header, 1 cell.
        for (String key : messagesByDate.keySet()) {
            items.add(new BaseMultiItemEntity(key, 0));
            for (EMMessage emMessage : messagesByDate.get(key)) {
                items.add(new BaseMultiItemEntity(new GroupFileMessage(emMessage), 1));
            }
        }
        // The empty-state view is shown exactly when no media was found.
        if (items.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // A full refresh is used because the whole list was rebuilt.
        albumAdapter.notifyDataSetChanged();
    }

    // 批量处理多选状态的切换
    private void toggleSelectMode() {
        // Entering select mode changes only the toolbar and shows the check buttons; the bottom
        // menu appears with the first selection in onItemClick. Leaving resets every cell's flag,
        // empties selectedMessages and hides the menu.
        selectMode = !selectMode;
        if (selectMode) {
            rightImage.setVisibility(View.GONE);
            rightText.setText("取消");
        } else {
            rightImage.setVisibility(View.VISIBLE);
            rightText.setText("多选");
            vBottomLine.setVisibility(View.GONE);
            llBottomMenu.setVisibility(View.GONE);
            // 清空已选状态
            for (BaseMultiItemEntity item : items) {
                Object itemData = item.data;
                if (itemData instanceof GroupFileMessage) {
                    ((GroupFileMessage) itemData).setSelected(false);
                }
            }
            selectedMessages.clear();
        }
        // Every content cell's check button depends on selectMode, so all cells are rebound.
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Counts finished files for the current save; it is written from onClick and from both
     * download callbacks.
     */
    private int count_download = 0;

    /**
     * Files go into a folder named after the app under the storage root; the request's
     * subscription is handed to addDisposable.
     */
    private void downloadFile(String uri) {
        //保存
        String savePath = StorageUtils2.getRootPath() + DensityUtil.getAppName(AppContext.getContext()) + File.separator;
        DownloadRequest request = EasyHttp.downLoad(uri);
        // savePath is passed to the request through import__2.
        request.import__2(savePath);
        addDisposable(request.execute(new DownloadCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiException e) {
                // Failures count too, so one failed file still lets the dialog close and select
                // mode end.
                count_download++;
                if (count_download == selectedMessages.size()) {
                    toggleSelectMode();
                    ToastUtils.show(mContext, "下载完成");
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onProgress(long progress, long total, boolean done) {

            }

            @Override
            public void onSuccess(String path) {
                //通知系统刷新相册
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));
                //下载完成
                count_download++;
                if (count_download == selectedMessages.size()) {
                    toggleSelectMode();
                    ToastUtils.show(mContext, "下载完成");
                    dismissLoadingDialog();
                }
            }
        }));
    }

    @SuppressLint("CheckResult")
    private void exportArchive() {
        // Images become type "1" with their remote URL; videos become type "2" with URL,
        // thumbnail, duration and file length; other bodies are skipped. Each kept entry also gets
        // its sender via setUser.
        List<ArchiveBean> archiveBeans = new ArrayList<>();
        ArchiveBean archiveBean;
        for (EMMessage emMessage : selectedMessages) {
            archiveBean = null;
            if (emMessage.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody messageBody = (EMImageMessageBody) emMessage.getBody();
                archiveBean = new ArchiveBean("1", messageBody.getRemoteUrl(), null);
            } else if (emMessage.getBody() instanceof EMVideoMessageBody) {
                EMVideoMessageBody messageBody = (EMVideoMessageBody) emMessage.getBody();
                archiveBean = new ArchiveBean("2", messageBody.getRemoteUrl(), messageBody.getThumbnailUrl(), messageBody.getDuration(), messageBody.getVideoFileLength());
            }
            if (archiveBean != null) {
                archiveBean.setUser(emMessage);
                archiveBeans.add(archiveBean);
            }
        }
        rx_activity_result2.RxActivityResult.on(mContext).startIntent(RecordActivity.newArchiveListIntent(mContext, archiveBeans, ""))
                .subscribe(result -> {
                    // The export counts as done only with RESULT_OK and a non-empty "archive_id"
                    // extra.
                    if (result.resultCode() == RESULT_OK && !TextUtils.isEmpty(result.data().getStringExtra("archive_id"))) {
                        //存档成功执行业务代码
                        XToast<?> xToast = new XToast<>(mContext);
                        // The tip stays 5 seconds, 90dp above the bottom edge; its button opens
                        // the exported-records screen and its close control just cancels it.
                        xToast.setView(R.layout.toast_tip).setAnimStyle(android.R.style.Animation_Dialog)
                                .setDuration(5000).setGravity(Gravity.BOTTOM).setYOffset(DensityUtil.dpToPx(mContext, 90))
                                .setText(R.id.message, "导出已完成")
                                .setOnClickListener(R.id.btn, (toast, view) -> {
                                    //查看导出
                                    startActivity(new Intent(mContext, DerivedRecordActivity.class));
                                    toast.cancel();
                                })
                                .setOnClickListener(R.id.close, (toast, view) -> toast.cancel()).show();
                        // Select mode is left only on success, so cancelling the export keeps the
                        // selection for another try.
                        toggleSelectMode();
                    }
                });

    }

    //执行转发
    private void sendMessagesTo(EMMessage.ChatType chatType, String targetId) {
        // One new message per selected item, sent in selection order to the same target.
        for (EMMessage emMessage : selectedMessages) {
            createAndSendMessage(emMessage, chatType, targetId);
        }
    }

    /**
     * Builds a fresh outgoing message from the local media file instead of resending the original.
     * An image with a null local URL or a video with a null local URI is skipped without notice;
     * other message types have no branch and are skipped.
     */
    private void createAndSendMessage(EMMessage emMessage, EMMessage.ChatType chatType, String targetId) {
        EMMessage message;
        EMMessage.Type type = emMessage.getType();
        switch (type) {
            case IMAGE:
                String filePath = ((EMImageMessageBody) emMessage.getBody()).getLocalUrl();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // Fall back to the thumbnail local path when the local file is missing
                        filePath = ((EMImageMessageBody) emMessage.getBody()).thumbnailLocalPath();
                    }
                    message = EMMessage.createImageSendMessage(filePath, false, targetId);
                    sendMessage2(message, chatType);
                }
                break;
            case VIDEO:
                EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) emMessage.getBody();
                if (videoMessageBody.getLocalUri() != null) {
                    message = EMMessage.createVideoSendMessage(videoMessageBody.getLocalUri(), videoMessageBody.getLocalThumbUri(), videoMessageBody.getDuration(), targetId);
                    sendMessage2(message, chatType);
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void selectForwardTargets() {
        Intent intent = new Intent(this, SelectFriendGroupActivity.class);
        // The picker returns two serializable lists. Friends are sent as single chats to their
        // member id and groups as group chats to their group id, so each target gets every
        // selected item.
        rx_activity_result2.RxActivityResult.on(this).startIntent(intent).subscribe(result -> {
            if (result.resultCode() == RESULT_OK) {
                // 处理选中结果
                List<FriendBean> selectedFriends = (List<FriendBean>) result.data().getSerializableExtra("selectedFriends");
                for (FriendBean friendBean : selectedFriends) {
                    sendMessagesTo(EMMessage.ChatType.Chat, friendBean.getFriend_member_id());
                }
                List<GroupInfoBean> selectedGroups = (List<GroupInfoBean>) result.data().getSerializableExtra("selectedGroups");
                for (GroupInfoBean selectedGroup : selectedGroups) {
                    sendMessagesTo(EMMessage.ChatType.GroupChat, selectedGroup.getGroupid());
                }
                // Shown once all sends are handed to the chat manager; sendMessage2's status
                // callbacks are empty, so delivery results are not reported here.
                ToastUtils.show(mContext, "转发成功");
                toggleSelectMode();
            }
        });
    }

    @Override
    protected void initData() {
        imageWatcher = ImageWatcherHelper.with(mContext);
        // groupId must be set before loadAlbum runs at the end of this method, since it names the
        // conversation to read.
        groupId = getIntent().getStringExtra("groupId");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // The same layout manager goes to the adapter, which uses its width and span count to size
        // cells.
        albumAdapter = new AlbumAdapter(items, gridLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(albumAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the user drags and resumed at idle; settling after
                // a fling leaves it paused until scrolling stops. Any exception from Glide is
                // swallowed so it cannot escape the scroll callback.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            Glide.with(GroupPhotoAlbumActivity.this.mContext).pauseRequests();
                        } catch (Exception ex) {
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(GroupPhotoAlbumActivity.this.mContext).resumeRequests();
                        } catch (Exception ex) {
                        }
                        break;
                }
            }
        });
        // Both adapter listener hooks route to onItemClick with the position, so either path
        // selects or previews the same way.
        albumAdapter.instanceof__2(new BaseQuickAdapter.else_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(position);
            }

        });
        albumAdapter.implements__2(new BaseQuickAdapter.case_() {
            @Override
            public void do__4(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(position);
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header spans all 4 columns and a media cell 1, so each day starts on a new
                // row.
                if (items.get(position).data instanceof String) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        loadAlbum();
    }

    // 处理Item点击事件
    private void onItemClick(int position) {
        // Header entries hold a String and fall through with no action.
        Object itemData = items.get(position).data;
        // 进行预览或选择
        if (itemData instanceof GroupFileMessage) {
            GroupFileMessage groupFileMessage = (GroupFileMessage) itemData;
            if (selectMode) {
                // 进行选择/取消选择操作
                groupFileMessage.setSelected(!groupFileMessage.isSelected());
                // Only the tapped cell is rebound to update its check icon.
                albumAdapter.notifyItemChanged(position);
                if (groupFileMessage.isSelected()) {
                    selectedMessages.add(groupFileMessage.getEmMessage());
                } else {
                    selectedMessages.remove(groupFileMessage.getEmMessage());
                }
                // The bottom menu stays visible while at least one item is selected.
                if (selectedMessages.size() > 0) {
                    vBottomLine.setVisibility(View.VISIBLE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    vBottomLine.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.GONE);
                }
            } else {
                //预览
                EMMessage emMessage = groupFileMessage.getEmMessage();
                if (emMessage.getBody() instanceof EMImageMessageBody) {
                    List<Uri> mImageUris = new ArrayList<>();
                    // The preview shows just this one image, from its remote URL, starting at
                    // index 0.
                    mImageUris.add(Uri.parse(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl()));
                    imageWatcher.case__3(mImageUris, 0);
                } else if (emMessage.getBody() instanceof EMVideoMessageBody) {
                    // A video plays from its local file when that file exists, otherwise it
                    // streams from the remote URL.
                    if (UriUtils.isFileExistByUri(mContext, ((EMVideoMessageBody) emMessage.getBody()).getLocalUri())) {
                        VideoPlayActivity.startWithUrl(mContext, ((EMVideoMessageBody) emMessage.getBody()).getLocalUri().toString());
                    } else {
                        VideoPlayActivity.startWithUrl(mContext, ((EMVideoMessageBody) emMessage.getBody()).getRemoteUrl());
                    }
                }
            }
        }

    }

    protected void sendMessage2(EMMessage message, EMMessage.ChatType chatType) {
        // A null message is ignored.
        if (message == null) {
            return;
        }
        // The chat type decides whether targetId is treated as a user or a group, so it is set
        // before sending.
        message.setChatType(chatType);
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // Default attributes are added before the message is handed to the chat manager.
        EaseUI.setDefAttribute(message);
        // send message
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Renders the two entry types in items: 0 as a date header and 1 as a media cell.
     */
    private class AlbumAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {
        private GridLayoutManager layoutManager;

        public AlbumAdapter(List<BaseMultiItemEntity> data, GridLayoutManager layoutManager) {
            super(data);
            addItemType(0, R.layout.item_group_album_title);
            addItemType(1, R.layout.item_group_album_content);
            this.layoutManager = layoutManager;
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
            int itemType = helper.getItemViewType();
            switch (itemType) {
                case 0:
                    // 处理日期分组的布局
                    helper.break__2(R.id.tv_date,
                            (String) item.data);
                    break;
                case 1:
                    // 处理群文件的布局
                    helper.itemView.getLayoutParams().height = layoutManager.getWidth() / layoutManager.getSpanCount() - DensityUtil.dpToPx(mContext, 10);
                    ImageView imageView = (ImageView) helper.goto__2(R.id.imageView);
                    ImageView playView = (ImageView) helper.goto__2(R.id.iv_play);
                    Button btn_check = (Button) helper.goto__2(R.id.btn_check);
                    // The check button is visible only in select mode.
                    if (selectMode) {
                        btn_check.setVisibility(View.VISIBLE);
                    } else {
                        btn_check.setVisibility(View.GONE);
                    }
                    GroupFileMessage groupFileMessage = (GroupFileMessage) item.data;
                    EMMessage emMessage = groupFileMessage.getEmMessage();
                    if (emMessage.getBody() instanceof EMImageMessageBody) {
                        playView.setVisibility(View.GONE);
                        EMImageMessageBody fileMessageBody = (EMImageMessageBody) emMessage.getBody();
                        // Both images and videos load their remote URL into the tile; videos also
                        // show the play overlay.
                        ImageLoader.load(mContext, fileMessageBody.getRemoteUrl(), imageView);
                    } else if (emMessage.getBody() instanceof EMVideoMessageBody) {
                        playView.setVisibility(View.VISIBLE);
                        EMFileMessageBody fileMessageBody = (EMVideoMessageBody) emMessage.getBody();
                        ImageLoader.load(mContext, fileMessageBody.getRemoteUrl(), imageView);
                    }
                    // The check icon mirrors the selected flag set in onItemClick.
                    if (groupFileMessage.isSelected()) {
                        btn_check.setBackgroundResource(R.drawable.ic_select1);
                    } else {
                        btn_check.setBackgroundResource(R.drawable.ic_select0);
                    }
                    // btn_check is passed to for__3.
                    helper.for__3(R.id.btn_check);
                    break;
                default:
                    break;
            }
        }
    }
}
