/*
 * Shows a group conversation's image and video messages from the local chat database in a
 * four-column grid, under one header row per day, newest first. loadPhotos builds a flat items
 * list of date headers and message cells, plus a parallel imageUris list for the full-screen
 * viewer. The adapter, the span lookup and the click handler all index into items by position. A
 * multi-select mode keeps each GroupFileMessage's selected flag in step with selectedMessages. The
 * forward, delete, export and save actions act on that list and then call toggleSelectMode to
 * leave select mode. DeleteSelectionListener and DownloadCallback reach back into the
 * package-private fields and methods.
 */
package com.telvoro.sschat.ui.group;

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

import byc.imagewatcher.ImageWatcher;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bean.MenuBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.hjq.xtoast.XToast;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.util.UriUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.ArchiveBean;
import com.telvoro.sschat.entity.group.GroupFileMessage;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.telvoro.sschat.popup.SharePopup;
import com.telvoro.sschat.popup.SingleSelectionPopup;
import com.telvoro.sschat.ui.friend.select.SelectFriendGroupActivity;
import com.telvoro.sschat.ui.group.archive.DerivedRecordActivity;
import com.telvoro.sschat.ui.group.archive.RecordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DateUtils3;
import unnamed.FileDownloader;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;

/**
 * description ：群相册
 */
public class GroupPhotoAlbumActivity extends BaseActivity {

    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * The bottom menu and its divider are visible only in select mode while at least one item is
     * selected, so its actions always have a non-empty selection.
     */
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;

    /**
     * Parts of the toolbar's right view built in onCreate; toggleSelectMode swaps the icon and
     * text between the two modes.
     */
    ImageView rightImage;
    TextView rightText;

    private ImageWatcher imageWatcher;
    /**
     * Upper bound passed to each database search, so up to this many images plus this many videos
     * are loaded.
     */
    private int queryLimit = 10000;
    private AlbumAdapter adapter;
    /**
     * Flat adapter data: header entries carry a String date with view type 0, and cells carry a
     * GroupFileMessage with type 1; clearing or rebuilding it must be followed by an adapter
     * notify.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * LinkedHashMap keeps days in insertion order, which follows the newest-first sort in
     * loadPhotos.
     */
    private LinkedHashMap<String, List<EMMessage>> messagesByDate = new LinkedHashMap<>();
    private boolean selectMode;

    /**
     * Filled in click order; read by the action helpers and cleared only when leaving select mode.
     */
    List<EMMessage> selectedMessages = new ArrayList<>();
    /**
     * Image messages only, in the same newest-first order as the grid, so the viewer swipes
     * through images and skips videos.
     */
    private List<Uri> imageUris = new ArrayList<>();
    String groupId;
    //下载成功的个数
    int downloadedCount = 0;

    /**
     * The extra key must match the one read in initData.
     */
    public static Intent getStartIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupPhotoAlbumActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the viewer reports it did not consume the press;
        // super.onBackPressed is never called.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }

    @Override
    protected void initData() {
        imageWatcher = ImageWatcherHelper.with(mContext);
        groupId = getIntent().getStringExtra("groupId");

        // Four spans per row; the span lookup below lets headers fill a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        adapter = new AlbumAdapter(items, gridLayoutManager);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupPhotoAlbumActivity.this.onItemClick(position);
            }
        });

        // Child clicks come from the check button registered in convert, so tapping it toggles
        // selection exactly like tapping the cell.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(position);
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span all 4 columns; each cell takes 1, so a day with 6 items fills one
                // full row and half of the next.
                if (items.get(position).data instanceof String) {
                    return 4;
                }
                return 1;
            }
        });
        loadPhotos();
    }

    private void onItemClick(int position) {
        // Header rows hold a String and are ignored here.
        if (items.get(position).data instanceof GroupFileMessage) {
            GroupFileMessage groupFileMessage = (GroupFileMessage) items.get(position).data;
            if (selectMode) {
                // The flag is flipped first, so the branch below adds the message when it has just
                // been selected and removes it when deselected.
                groupFileMessage.setSelected(!groupFileMessage.isSelected());
                adapter.notifyItemChanged(position);
                if (groupFileMessage.isSelected()) {
                    selectedMessages.add(groupFileMessage.getEmMessage());
                } else {
                    selectedMessages.remove(groupFileMessage.getEmMessage());
                }
                if (selectedMessages.size() > 0) {
                    vBottomLine.setVisibility(View.VISIBLE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    vBottomLine.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.GONE);
                }


            } else {
                // Outside select mode a tap opens the media: images in the viewer, videos in the
                // player.
                EMMessage message = groupFileMessage.getEmMessage();
                if (message.getBody() instanceof EMImageMessageBody) {
                    // Stays 0 when no match is found, so the viewer then opens at the first image.
                    int index = 0;
                    for (int i = 0; i < imageUris.size(); i++) {
                        // The URI is rebuilt by the same rule loadPhotos used (local file if
                        // present, else parsed remote URL), so equality finds its slot. If the
                        // local file was deleted after loading, the stored local URI no longer
                        // matches the remote one and the index stays 0.
                        if (imageUris.get(i).equals(
                                ((EMImageMessageBody) message.getBody()).getLocalUri() != null && UriUtils.isFileExistByUri(mContext, ((EMImageMessageBody) message.getBody()).getLocalUri()) ?
                                        ((EMImageMessageBody) message.getBody()).getLocalUri() :
                                        Uri.parse(((EMImageMessageBody) message.getBody()).getRemoteUrl()))) {
                            index = i;
                            break;
                        }
                    }
                    imageWatcher.show(imageUris,index);
                } else if (message.getBody() instanceof EMVideoMessageBody) {
                    // A local copy is preferred; otherwise the player gets the remote URL.
                    if (UriUtils.isFileExistByUri(mContext, ((EMVideoMessageBody) message.getBody()).getLocalUri())) {
                        VideoPlayActivity.startActivity(mContext, ((EMVideoMessageBody) message.getBody()).getLocalUri().toString());
                    } else {
                        VideoPlayActivity.startActivity(mContext, ((EMVideoMessageBody) message.getBody()).getRemoteUrl());
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_photo_album);
        setTitle("群相册");
        // The whole inflated right view is the click target, not just the icon or text.
        View view = View.inflate(mContext, R.layout.layout_right_view, null);
        rightImage = view.findViewById(R.id.iv_right_img);
        rightText = view.findViewById(R.id.tv_right_text);
        rightImage.setImageResource(R.drawable.setclass);
        rightText.setText("多选");
        toolbar.setRightView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectMode();
            }
        });
    }

    /**
     * Entering select mode hides the icon and shows the cancel text. Leaving it hides the bottom
     * menu and clears every selected flag and the list. The final full refresh is needed because
     * convert shows or hides each check button from selectMode.
     */
    final void toggleSelectMode() {
        selectMode = !selectMode;
        if (selectMode) {
            rightImage.setVisibility(View.GONE);
            rightText.setText("取消");
        } else {
            rightImage.setVisibility(View.VISIBLE);
            rightText.setText("多选");
            vBottomLine.setVisibility(View.GONE);
            llBottomMenu.setVisibility(View.GONE);
            for (BaseMultiItemEntity entity : items) {
                if (entity.data instanceof GroupFileMessage) {
                    ((GroupFileMessage) (entity.data)).setSelected(false);
                }
            }
            selectedMessages.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_forwarding, R.id.ll_delete, R.id.ll_output, R.id.ll_save})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_forwarding:
                showShareMenu();
                break;
            // Asks for confirmation with a single-entry popup; DeleteSelectionListener does the
            // removal.
            case R.id.ll_delete:

                List<String> list = new ArrayList<>();
                list.add("确定删除");

                SingleSelectionPopup<String> singleSelectionPopup = new SingleSelectionPopup<String>(mContext);
                singleSelectionPopup.setTitle("仅删除本地消息，删除后不可恢复");
                singleSelectionPopup.setItems(list, new DeleteSelectionListener(this));
                singleSelectionPopup.show();

                break;
            case R.id.ll_output:
                exportArchive();
                break;
            case R.id.ll_save:
                //保存到本地相册
                showLoadingDialog("正在下载...");
                // Reset before any download starts; each DownloadCallback increments it on success
                // or error and ends the batch when it equals the selection size.
                downloadedCount = 0;
                for (EMMessage message : selectedMessages) {
                    String remoteUrl = "";
                    String fileName = "";
                    // Stays 0 for images and becomes 1 for videos; other body types keep empty
                    // strings.
                    int type = 0;
                    if (message.getBody() instanceof EMImageMessageBody) {
                        remoteUrl = ((EMImageMessageBody) message.getBody()).getRemoteUrl();
                        fileName = ((EMImageMessageBody) message.getBody()).getFileName();
                        type = 0;
                    } else if (message.getBody() instanceof EMVideoMessageBody) {
                        remoteUrl = ((EMVideoMessageBody) message.getBody()).getRemoteUrl();
                        fileName = ((EMVideoMessageBody) message.getBody()).getFileName();
                        type = 1;
                    }
                    // Each message gets its own callback, but all of them share the activity's
                    // counter.
                    FileDownloader.download(remoteUrl, fileName, type, true, new DownloadCallback(this));
                }
                break;
        }
    }

    /**
     * 显示分享内容
     */
    private void showShareMenu() {
        // Only one target is offered, id 0, which opens the friend and group picker.
        List<MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new MenuBean(R.drawable.wdly, "我的好友", 0));
        SharePopup popup = new SharePopup(this);
        popup.setItemClickListener((data, position) -> {
            if (data.getId() == 0) {
                //我的好友
                pickForwardTarget();
            }
        });
        popup.setItems(menuBeanList);
    }

    @SuppressLint("CheckResult")
    private void pickForwardTarget() {
        // Every selected message is sent to every picked target: friends as one-to-one Chat,
        // groups as GroupChat. For example, 3 messages with 2 friends and 1 group make 9 sends.
        startActivityForResult(SelectFriendGroupActivity.class, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                List<FriendBean> friendBeans = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
                List<GroupInfoBean> groupBeans = (List<GroupInfoBean>) data.getSerializableExtra("selectedGroups");
                for (FriendBean bean : friendBeans) {
                    forwardAll(EMMessage.ChatType.Chat, bean.getFriend_member_id());
                }
                for (GroupInfoBean bean : groupBeans) {
                    forwardAll(EMMessage.ChatType.GroupChat, bean.getGroupid());
                }
                // Shown once the sends are queued; sendMessage2 ignores delivery results, so this
                // is not a delivery confirmation.
                ToastUtils.show("转发成功");
                toggleSelectMode();
            }
        });
    }

    private void forwardAll(EMMessage.ChatType type, String to) {
        for (EMMessage message : selectedMessages) {
            forwardMessage(message, type, to);
        }
    }

    /**
     * Builds a new outgoing message from the local files of the original. Images fall back to the
     * local thumbnail path when the original file is gone and are skipped when there is no local
     * path. Videos need a local URI. Other types are never forwarded.
     */
    private void forwardMessage(EMMessage message, EMMessage.ChatType chatType, String to) {
        EMMessage send = null;
        switch (message.getType()) {
            case IMAGE:
                EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                String localImagePath = body.getLocalUrl();
                if (localImagePath != null) {
                    if (!new File(localImagePath).exists()) {
                        //如果原图已被删除 就使用缩略图
                        localImagePath = body.thumbnailLocalPath();
                    }
                    send = EMMessage.createImageSendMessage(localImagePath, true, to);
                }
                break;
            case VIDEO:
                EMVideoMessageBody body111 = (EMVideoMessageBody) message.getBody();
                if (body111.getLocalUri() != null) {
                    send = EMMessage.createVideoSendMessage(body111.getLocalUri(), body111.getLocalThumbUri(), body111.getDuration(), to);
                }
                break;
            default:
                break;
        }
        if (send != null) {
            sendMessage2(send, chatType);
        }
    }

    /**
     * 直接发送
     *
     * @param message  发送的消息
     */
    protected void sendMessage2(EMMessage message, EMMessage.ChatType chatType) {
        if (message == null) {
            return;
        }
        // Chat type is set here because the factory methods take only the recipient id.
        message.setChatType(chatType);
        // Every callback method is empty, so send progress and failures are not reported.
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
        EaseUI.setDefAttribute(message);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    final void loadPhotos() {
        // A missing conversation only shows the empty view; items and the grid are left as they
        // were.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (conversation == null) {
            rlNoData.setVisibility(View.VISIBLE);
            return;
        }
        List<EMMessage> searchImageMessages = new ArrayList<>();
        // Images and videos are searched separately, each capped at queryLimit, then merged below.
        List<EMMessage> imageMessages = conversation.searchMsgFromDB(EMMessage.Type.IMAGE,
                0, queryLimit,
                "", EMConversation.EMSearchDirection.DOWN);
        List<EMMessage> videoMessages = conversation.searchMsgFromDB(EMMessage.Type.VIDEO,
                0, queryLimit,
                "", EMConversation.EMSearchDirection.DOWN);

        imageUris.clear();
        // Sorts newest first. The comparator returns the sign of the long difference instead of
        // casting it to int, which could overflow. For example, o1 at 1000 and o2 at 3000 give ts
        // = 2000, returning 1, so o2 (newer) comes first.
        Collections.sort(imageMessages, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage o1, EMMessage o2) {
                long ts = o2.getMsgTime() - o1.getMsgTime();
                if (ts > 0) {
                    return 1;
                }
                else if (ts == 0) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
        });

        // Each URI follows the same local-if-present rule as onItemClick and convert, so lookups
        // by equality line up.
        for (EMMessage msg : imageMessages) {
            imageUris.add(
                    (((EMImageMessageBody) msg.getBody()).getLocalUri() != null) &&
                            UriUtils.isFileExistByUri(mContext, ((EMImageMessageBody) msg.getBody()).getLocalUri()) ?
                            (((EMImageMessageBody) msg.getBody()).getLocalUri()) :
                            (Uri.parse(((EMImageMessageBody) msg.getBody()).getRemoteUrl())));
        }

        searchImageMessages.addAll(imageMessages);
        searchImageMessages.addAll(videoMessages);

        // Collections.sort is stable, so images with equal timestamps keep the same relative order
        // as in imageUris.
        Collections.sort(searchImageMessages, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage o1, EMMessage o2) {
                long ts = o2.getMsgTime() - o1.getMsgTime();
                if (ts > 0) {
                    return 1;
                }
                else if (ts == 0) {
                    return 0;
                }
                else {
                    return -1;
                }
            }
        });


        messagesByDate.clear();
        for (EMMessage msg : searchImageMessages) {
            List<EMMessage> list = null;
            // One key per calendar day; because the list is newest first, the first key is the
            // newest day and each day's list is newest first.
            String date = DateUtils3.formatDate(new Date(msg.getMsgTime()), "yyyy-MM-dd");
            if ((list = messagesByDate.get(date)) == null) {
                list = new ArrayList<>();
            }
            list.add(msg);
            // Putting an existing key again keeps its original position in a LinkedHashMap, so day
            // order is unaffected.
            messagesByDate.put(date, list);
        }

        items.clear();

        // Flattens the map. For example, two images today and one video yesterday give five items:
        // header, image, image, header, video, which the span lookup lays out as four rows.
        for (String date : messagesByDate.keySet()) {
            items.add(new BaseMultiItemEntity(date, 0));
            for (EMMessage msg : messagesByDate.get(date)) {
                items.add(new BaseMultiItemEntity(new GroupFileMessage(msg), 1));
            }
        }

        //判断空页面是否显示
        if (items.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void exportArchive() {
        List<ArchiveBean> archiveBeans = new ArrayList<>();
        for (EMMessage message : selectedMessages) {
            ArchiveBean archiveBean = null;
            if (message.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody emImageMessageBody = (EMImageMessageBody) message.getBody();
                archiveBean = new ArchiveBean("1", emImageMessageBody.getRemoteUrl(), null);
            } else if (message.getBody() instanceof EMVideoMessageBody) {
                EMVideoMessageBody emVideoMessageBody = (EMVideoMessageBody) message.getBody();
                archiveBean = new ArchiveBean("2", emVideoMessageBody.getRemoteUrl(),
                        emVideoMessageBody.getThumbnailUrl(),
                        emVideoMessageBody.getDuration(),
                        emVideoMessageBody.getVideoFileLength());
            }
            if (archiveBean != null) {
                archiveBean.setUser(message);
                archiveBeans.add(archiveBean);
            }
        }
        startActivityForResult(RecordActivity.createArchiveIntent(mContext, archiveBeans, ""), (resultCode, data) -> {
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("archive_id"))) {
                //导出完成
                final XToast xToast0 = new XToast<>(mContext)
                        .setContentView(R.layout.toast_tip)
                        .setAnimStyle(android.R.style.Animation_Dialog)
                        .setDuration(5000)
                        .setGravity(Gravity.BOTTOM)
                        .setYOffset((int) getResources().getDimension(R.dimen.dp_90))
                        .setText(R.id.message, "导出已完成")
                        .setOnClickListener(com.telvoro.maplib.R.id.btn, (toast, view1) -> {
                            //跳转到导出列表
                            startActivity(new Intent(mContext, DerivedRecordActivity.class));
                            toast.cancel();
                        })
                        .setOnClickListener(R.id.close, (toast, view1) -> toast.cancel());
                xToast0.show();
                toggleSelectMode();
            }
        });
    }

    /**
     * View types 0 and 1 match the type values given to BaseMultiItemEntity in loadPhotos.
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
            int layoutId = helper.getItemViewType();
            switch (layoutId) {
                case 0:
                    helper.setText(R.id.tv_date, (String) item.data);
                    break;
                case 1:
                    // Sizes each cell to one column's width minus the dp_10 dimension, so a 1080
                    // px wide grid gives 270 px minus dp_10. The value depends on the grid already
                    // having a measured width.
                    helper.itemView.getLayoutParams().height =
                            (layoutManager.getWidth() / layoutManager.getSpanCount()) -
                                    (int) getResources().getDimension(R.dimen.dp_10);
                    ImageView imageView = helper.getView(R.id.imageView);
                    ImageView iv_play = helper.getView(R.id.iv_play);
                    Button btn_check = helper.getView(R.id.btn_check);
                    // This visibility depends on selectMode, which is why toggleSelectMode
                    // refreshes every row.
                    if (selectMode) {
                        btn_check.setVisibility(View.VISIBLE);
                    } else {
                        btn_check.setVisibility(View.GONE);
                    }
                    GroupFileMessage groupFileMessage = (GroupFileMessage) item.data;
                    EMMessage message = groupFileMessage.getEmMessage();
                    if (message.getBody() instanceof EMImageMessageBody) {
                        iv_play.setVisibility(View.GONE);
                        EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
                        if (imageMessageBody.getLocalUri() != null && UriUtils.isFileExistByUri(mContext, imageMessageBody.getLocalUri())) {
                            ImageLoader.load(mContext, imageMessageBody.getLocalUri(), imageView);
                        } else {
                            ImageLoader.load(mContext, imageMessageBody.getRemoteUrl(), imageView);
                        }
                    } else if (message.getBody() instanceof EMVideoMessageBody) {
                        iv_play.setVisibility(View.VISIBLE);
                        EMVideoMessageBody videoMessageBody = (EMVideoMessageBody) message.getBody();
                        // Video cells load the video's remote URL into the thumbnail view and
                        // never use a local copy.
                        ImageLoader.load(mContext, videoMessageBody.getRemoteUrl(), imageView);
                    }
                    if (groupFileMessage.isSelected()) {
                        btn_check.setBackgroundResource(R.drawable.ic_select1);
                    } else {
                        btn_check.setBackgroundResource(R.drawable.ic_select0);
                    }

                    // Routes check-button taps to the child-click listener set in initData.
                    helper.addOnClickListener(R.id.btn_check);
                    break;
            }
        }

        @Override
        public void onViewRecycled(@NonNull @NotNull BaseViewHolder holder) {
            super.onViewRecycled(holder);
            //Glide的优化
            ImageView imageView = holder.getView(R.id.imageView);
            if (imageView != null) {
                Glide.with(mContext).clear(imageView);
            }
        }
    }
}
