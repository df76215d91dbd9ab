/*
 * Publishes one of three kinds of post from one screen, chosen by the "type" extra: a post (动态)
 * with a red envelope, a paid red-envelope post sent to chosen friends, or a group red envelope.
 * The content is text, a picture grid or one video, chosen by the "mode" extra. initData reads the
 * launch extras, fills the fields and calls initView, which builds the title bar, the picture grid
 * and the input listeners; each edit or selection change then runs updateConfirmState to turn the
 * confirm button on or off. Submitting checks location, content and amounts and asks for the pay
 * password. It then uploads local pictures, or compresses and uploads the video, before
 * publishDynamic posts the shared requestParams map as JSON. On success it asks the feed to
 * refresh and, for friend and group sends, sends red-packet chat messages before finishing with
 * RESULT_OK.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.adapter.home.NineGridAdapter;
import com.telvoro.talkmoney.entity.chat.MassAssistantBean;
import com.telvoro.talkmoney.entity.circle.CirclePicItem;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.MemberTagBean;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.telvoro.talkmoney.entity.home.TopicBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DecimalInputFilter;
import unnamed.DensityUtil;
import unnamed.DynamicActionHelper;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.JsonRequest;
import unnamed.KeyboardHelper;
import unnamed.LearnNavigator;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PictureSelectHelper;
import unnamed.PostRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.UploadCallback;
import unnamed.FileCompressor;
import unnamed.VerifyCallback;
import unnamed.VideoCompressHelper;

/**
 * 发表动态active
 */
public class AddDynamicActivity extends BaseActivity implements TextWatcher {

    // 不显示地址(距离限制)
    private boolean distantLimited;
    // 类型(0:发表（红包） 1:私聊群发 2:群红包)
    private int publishType;
    // 是否勾选发布条款
    private boolean agreeChecked = false;
    // 动态图片
    private List<CirclePicItem> picItems = new ArrayList<>();
    // 最多9张图
    private int maxPicCount = 9;
    // 显示值(金额等)
    private NumberFormat numberFormat = NumberFormat.getInstance();
    // 坐标
    private double latitude = 0.0, longitude = 0.0;
    // 位置名称
    private String address = "";
    // 添加到话题集合
    private List<TopicBean> topics = new ArrayList<>();
    // 选择的群ID
    private String groupId;
    // 数据源
    List<String> pictureList;
    /**
     * Holds either a local file path or an already uploaded "http" address; uploadVideoAndPublish
     * tells the two apart by that prefix and overwrites a local path with the compressed file's
     * path.
     */
    String videoPath;
    /**
     * Cover address sent with the video only when videoPath is already an "http" address; for a
     * local video the cover is cut from the compressed file instead.
     */
    private String videoCover;
    // 接收人ID集合
    private ArrayList<String> selectedMemberIds = new ArrayList<>();
    // 接收标签ID集合
    private ArrayList<String> selectedTagIds = new ArrayList<>();

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_distant_select)
    ImageView ivDistantSelect;
    @BindView(R.id.tv_distant_select)
    TextView tvDistantSelect;
    @BindView(R.id.ll_normal_envelop)
    LinearLayout llNormalEnvelop;
    @BindView(R.id.rl_confirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    // 确认按钮
    private TextView confirmButton;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    /**
     * Bound with an id from the com.telvoro.sschat R class rather than this module's R, so the
     * layout must contain that id.
     */
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.iv_topic)
    ImageView ivTopic;
    @BindView(R.id.tv_topic_hint)
    TextView tvTopicHint;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.ll_envelop_topic)
    LinearLayout llEnvelopTopic;
    @BindView(R.id.ll_group_envelop)
    LinearLayout llGroupEnvelop;
    @BindView(R.id.ll_envelop_info)
    LinearLayout llEnvelopInfo;
    @BindView(R.id.tv_receive_people)
    TextView tvReceivePeople;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.view_empty)
    View view;
    @BindView(R.id.et_envelop_topic)
    EditText etEnvelopTopic;
    @BindView(R.id.et_envelop_num)
    EditText etEnvelopNum;
    @BindView(R.id.et_envelop_price)
    EditText etEnvelopPrice;
    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;

    /**
     * Created in initPicAdapter, so it stays null while the screen opens in video mode and is only
     * built when the video is deleted.
     */
    private NineGridAdapter picAdapter;

    // 发表类型 0：动态 1：图片 2：视频
    int mode = 0;

    /**
     * Request body for publishDynamic, filled step by step by submitDynamic and the upload
     * methods; as a field, entries put during one submit attempt are still present on the next.
     */
    private Map<String, Object> requestParams = new HashMap<>();
    /**
     * Nested url/icon map sent as "dynamic_video" for publishType 1 and 2; after a friend send its
     * values are also copied into the saved MassAssistantBean.
     */
    private Map<String, String> videoParams = new HashMap<>();

    /**
     * 选择图片
     */
    private void pickPictures(int maxSelectCount) {
        // The picker result arrives asynchronously, so the grid and the confirm state are only
        // updated inside onResult.
        PictureSelectHelper.openAlbum(this, maxSelectCount, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> selectedPictures) {
                // A null or empty result, like onCancel, leaves the grid untouched.
                if (selectedPictures != null && !selectedPictures.isEmpty()) {
                    // The last item is the "add" placeholder (itemType 0) whenever this picker can
                    // be opened, so it is dropped before the new pictures are appended and put
                    // back at the end afterwards.
                    picItems.remove(picItems.size() - 1);
                    for (LocalMedia media : selectedPictures) {
                        picItems.add(new CirclePicItem(1, PictureSelectHelper.getPath(media)));
                    }
                    // The placeholder is only put back while fewer than 9 items are in the grid,
                    // so a full grid of 9 pictures has no add cell. Example: 6 pictures plus 3
                    // picked makes 9, and no placeholder follows.
                    if (picItems.size() < 9) {
                        picItems.add(new CirclePicItem(0, null));
                    }

                    // A full refresh is used because the placeholder moves and several items are
                    // inserted at once.
                    picAdapter.notifyDataSetChanged();
                    updateConfirmState();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initData() {
        // Extras read here: "type" picks publishType and "mode" picks text, picture or video
        // content; the others fill the form when the screen is reopened with earlier values.
        Intent intent = getIntent();
        publishType = intent.getIntExtra("type", 0);
        mode = intent.getIntExtra("mode", 0);
        groupId =  intent.getStringExtra("groupId");
        // The member and tag lists may be missing from the intent; they are replaced with empty
        // lists so later size() and clear() calls work.
        selectedMemberIds =  intent.getStringArrayListExtra("selectedIds");
        selectedTagIds =  intent.getStringArrayListExtra("selectedTagIds");
        if(selectedMemberIds == null){
            selectedMemberIds = new ArrayList<>();
        }else{
            tvReceivePeople.setText(""+ selectedMemberIds.size());
        }
        if(selectedTagIds == null){
            selectedTagIds = new ArrayList<>();
        }
        // Only used when mode is 1, where initView turns each path into a grid picture.
        pictureList = (List<String>) intent.getSerializableExtra("pictureList");
        videoPath = intent.getStringExtra("videoPath");
        videoCover = intent.getStringExtra("videoCover");

        String content = intent.getStringExtra("content");
        String desc = intent.getStringExtra("desc");
        String totalVoucher = intent.getStringExtra("totalVoucher");
        String packetNum = intent.getStringExtra("redPacketNum");
        String packetPrice = intent.getStringExtra("redPacketPrice");
        // publishType 0 fills content, topic, location and packet fields; 1 fills content, theme
        // and per-person voucher; 2 fills content, theme and packet fields.
        if(publishType == 0){

            etContent.setText(content);
            TopicBean topicBean = (TopicBean) intent.getSerializableExtra("topicBean");
            if(topicBean != null){
                topics.add(topicBean);
                updateTopicView();
            }

            // Coordinates arrive as strings and go through NumberParser; a non-empty address turns
            // the location row blue.
            latitude = NumberParser.parseDouble(intent.getStringExtra("latitude"));
            longitude = NumberParser.parseDouble(intent.getStringExtra("longitude"));
            address = intent.getStringExtra("address");
            if(!TextUtils.isEmpty(address)){
                ivLocation.setImageResource(R.drawable.ic_location_selected);
                tvLocation.setTextColor(0xFF1676FE);
                tvLocation.setText(address);
            }

            etEnvelopNum.setText(packetNum);
            etEnvelopPrice.setText(packetPrice);
        } else if(publishType == 1){
            etContent.setText(content);
            etEnvelopTopic.setText(desc);
            if(!TextUtils.isEmpty(totalVoucher)){
                // The per-person voucher is worked back from the total and the member count.
                // Example: total "30" with 3 selected members sets "10.0".
                etSingleVoucher.setText(""+ (NumberParser.parseDouble(totalVoucher)/(selectedMemberIds.size()*1.0)));
                tvTotalVoucher.setText(totalVoucher);
            }
        }else{
            etContent.setText(content);
            etEnvelopTopic.setText(desc);
            etEnvelopNum.setText(packetNum);
            etEnvelopPrice.setText(packetPrice);
        }
        // initView must run after publishType, mode and pictureList are set, because it chooses
        // the title, panels and grid from them.
        initView();
        // 设置位置信息
        if (LocationManager.getInstance().getLastLocation() != null) {
            // A last known location from LocationManager replaces any location passed in the
            // intent, for every publishType.
            latitude = LocationManager.getInstance().getLastLocation().getLatitude();
            longitude = LocationManager.getInstance().getLastLocation().getLongitude();
            address = LocationManager.getInstance().getLastLocation().getPoiName();
            ivLocation.setImageResource(R.drawable.ic_location_selected);
            tvLocation.setTextColor(0xFF1676FE);
            tvLocation.setText(address);
        }
    }

    /**
     * Pads a decimal string to two fraction digits by splitting on the point. Examples: "5" or
     * "5." gives "5.00", "5.5" gives "5.50", "5.55" stays as is, while empty input or three or
     * more fraction digits ("5.555") gives "0.00".
     */
    private String formatPrice(String price){
        if(!TextUtils.isEmpty(price)){
            String[] strings = price.split("\\.");

            if(strings.length == 0){
                return price+".00";
            }else if(strings.length == 1){
                return strings[0]+".00";
            }else if(strings[1].length() == 1){
                return price+"0";
            }else if(strings[1].length() == 2){
                return price;
            }else{
                return "0.00";
            }
        }else{
            return "0.00";
        }
    }

    /**
     * init UI
     */
    final void initView() {
        // publishType 0 shows the normal envelope panel, 1 the theme and receiver panel, and
        // anything else the group envelope panel with the bottom confirm row.
        if (publishType == 0) {
            setTitle("发表");
            llNormalEnvelop.setVisibility(View.VISIBLE);
            llEnvelopInfo.setVisibility(View.VISIBLE);
        } else if (publishType == 1) {
            setTitle("群发好友");
            llEnvelopTopic.setVisibility(View.VISIBLE);
            llGroupEnvelop.setVisibility(View.VISIBLE);
        } else {
            setTitle("商机红包");
            llEnvelopTopic.setVisibility(View.VISIBLE);
            llEnvelopInfo.setVisibility(View.VISIBLE);
            rlConfirm.setVisibility(View.VISIBLE);
        }

        // Types 0 and 1 get a "发表" button in the title bar and keep confirmButton; type 2 leaves
        // confirmButton null, so updateConfirmState then drives tvConfirm and the right title
        // opens the record screen instead.
        if (publishType == 0 || publishType == 1) {
            // The button's taps pass through ClickUtils.isFastClick before submitDynamic runs, the
            // same guard used by onClick.
            View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
            confirmButton = rightView.findViewById(R.id.text);
            confirmButton.setText("发表");
            confirmButton.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                submitDynamic();
            });
            toolbar.setRightView(rightView);
        } else {
            setRightTitle("记录");
            setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int position, String title) {
                    // In the title bar callback, position 1 closes the screen and position 3 (the
                    // "记录" text) opens GroupEnvelopRecordActivity.
                    if (position == 1) {
                        finish();
                    } else if (position == 3) {
                        readyGo(GroupEnvelopRecordActivity.class);
                    }
                }
            });
        }

        // Modes 0 and 1 both show the picture grid; mode 2 hides it and shows the video cover
        // instead.
        if (mode == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            initPicAdapter();
        } else if (mode == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            initPicAdapter();

            // initPicAdapter has just left a single placeholder, so this removal empties the list
            // before the passed pictures are added in order.
            picItems.remove(picItems.size()-1);
            for (String path: pictureList){
                picItems.add(new CirclePicItem(1, path));
            }
            if (picItems.size() < 9) {
                picItems.add(new CirclePicItem(0, null));
            }

            picAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            // The cover view is loaded straight from the video path.
            ImageLoader.load(mContext, videoPath, ivVideoCover);
        }

        // Every amount and content field shares this activity as TextWatcher, so any edit ends in
        // afterTextChanged and updateConfirmState.
        etContent.addTextChangedListener(this);
        etEnvelopNum.addTextChangedListener(this);
        etEnvelopPrice.addTextChangedListener(this);
        // The packet total is capped at 2000.0 by the filter, and the cap is shown in a toast
        // through the listener when it is exceeded.
        etEnvelopPrice.setFilters(new InputFilter[]{new DecimalInputFilter(etEnvelopPrice, 2000.0, new DecimalInputFilter.OnMaxExceededListener() {
            @Override
            public void onMaxExceeded(double max) {
                ToastUtils.showToast("最大金额不能大于" + max);
            }
        })});
        etSingleVoucher.addTextChangedListener(this);
        etSingleVoucher.setFilters(new InputFilter[]{new DecimalInputFilter(etSingleVoucher)});

        // Run once after setup so the button starts in the right state before any edit.
        updateConfirmState();
    }

    /**
     * 初始化图片适配器
     */
    private void initPicAdapter() {
        // Resets the grid to just the add placeholder; this is also how deleting the video returns
        // to an empty picture grid.
        picItems.clear();
        picItems.add(new CirclePicItem(0, null));

        // The same GridLayoutManager is given to the adapter and the RecyclerView, and a 3-column
        // grid makes PicItemTouchCallback allow drag in all directions.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        picAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);
        ItemTouchHelper touchHelper = new ItemTouchHelper(new PicItemTouchCallback(picAdapter));
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);

        // Tapping the placeholder opens a picker; tapping a picture opens the viewer at that
        // position.
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (picItems.get(position).itemType == 0) {
                int maxSelectCount;
                // The number still allowed is 9 minus the real pictures, not counting the
                // placeholder. Example: 4 pictures plus the placeholder gives size 5 and 9 - 4 = 5
                // more.
                if (picItems.get(picItems.size() - 1).itemType == 0) {
                    maxSelectCount = maxPicCount - (picItems.size() - 1);
                } else {
                    maxSelectCount = maxPicCount - picItems.size();
                }
                // When only the placeholder is present, selection goes through
                // DynamicActionHelper.requestAlbum instead of pickPictures.
                if (picItems.size() == 1) {
                    DynamicActionHelper.helper.requestAlbum(mContext, new PickCallback(this));
                } else {
                    pickPictures(maxSelectCount);
                }
            } else {
                // Only itemType 1 entries become Uris; since the placeholder is last, a picture's
                // grid position matches its index in this list.
                List<Uri> uris = new ArrayList<>();
                for (CirclePicItem item : picItems) {
                    if (item.itemType == 1) {
                        uris.add(Uri.parse(item.localPath));
                    }
                }
                ImageWatcherHelper.with(mContext).show(uris, position);
            }
        });
        // Child clicks remove the picture at that position.
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A full grid has no placeholder, so after a removal one is added back to allow
            // picking again.
            if (picItems.get(picItems.size() - 1).itemType != 0) {
                picItems.remove(position);
                if(picItems.size() > 0){
                    mode = 0;
                }
                picItems.add(new CirclePicItem(0, null));
            } else {
                // When a placeholder is already last, only the picture is removed; mode goes to 0
                // only if at least one picture remains next to the placeholder.
                picItems.remove(position);
                if(picItems.size() > 1){
                    mode = 0;
                }
            }
            picAdapter.notifyDataSetChanged();
            updateConfirmState();
        });
    }

    /**
     * Handles drag-to-reorder of grid pictures; adapter.getData() is the same picItems list, so
     * moves here change the order that is uploaded.
     */
    private class PicItemTouchCallback extends ItemTouchHelper.Callback {
        BaseQuickAdapter adapter;
        public PicItemTouchCallback(BaseQuickAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            int swipeFlags;
            // With the grid layout, items drag in four directions and swiping is off; other
            // layouts drag vertically and swipe sideways.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.START | ItemTouchHelper.END;
                swipeFlags = 0;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int formPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Dropping onto the add placeholder is refused, which keeps the placeholder last.
            if(((CirclePicItem) adapter.getData().get(toPosition)).itemType == 0){
                return false;
            }

            // The item is shifted one slot at a time so the items between the two positions keep
            // their order. Example: moving 0 to 2 swaps (0,1) then (1,2), and the first item ends
            // at 2 while the other two move up.
            if (formPosition < toPosition) {
                for (int i = formPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1);
                }
            } else {
                for (int i = formPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                }
            }
            // Only a move is announced, so RecyclerView animates it instead of rebinding the grid.
            adapter.notifyItemMoved(formPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The removal is announced before the item is taken out of the data list.
            int adapterPosition = viewHolder.getAdapterPosition();
            adapter.notifyItemRemoved(adapterPosition);
            adapter.getData().remove(adapterPosition);
        }
    }

    /**
     * The screen runs without a presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 跳转intent
     */
    public static Intent newIntent(Context context) {
        // Opens with no extras, so initData uses publishType 0 and mode 0 with an empty form.
        return new Intent(context, AddDynamicActivity.class);
    }

    /**
     * 更新按钮状态
     */
    private void updateConfirmState() {
        // Computes one enable flag from content, then clears it if a required amount or receiver
        // field is empty.
        String content = etContent.getText().toString();
        boolean enable = false;
        // Mode 0 needs text, mode 1 needs text or at least one picture, and mode 2 needs a video
        // path.
        if (mode == 0) {
            enable = !TextUtils.isEmpty(content);
        } else if (mode == 1) {
            // The size minus one leaves out the trailing placeholder, so any real picture counts.
            enable = picItems.size() - 1 > 0 || !TextUtils.isEmpty(content);
        } else if (mode == 2) {
            enable = !TextUtils.isEmpty(videoPath);
        }
        // Envelope types 0 and 2 need both a packet count and a total amount.
        if (publishType == 0 || publishType == 2) {
            if(TextUtils.isEmpty(etEnvelopNum.getText().toString().trim())){
                enable = false;
            }
            if(TextUtils.isEmpty(etEnvelopPrice.getText().toString().trim())){
                enable = false;
            }
        }else{
            // For friend sends the receiver count text must be set; initData and onActivityResult
            // fill it with the member count.
            if (TextUtils.isEmpty(tvReceivePeople.getText().toString().trim())) {
                enable = false;
            }

            // The per-person voucher is padded by formatPrice and multiplied by the member count
            // for the total. Example: "1.5" becomes "1.50" and with 3 members shows 4.5.
            if(!TextUtils.isEmpty(etSingleVoucher.getText().toString().trim())){
                String totalPrice = formatPrice(etSingleVoucher.getText().toString().trim());
                tvTotalVoucher.setText(numberFormat.format(NumberParser.parseDouble(totalPrice)*selectedMemberIds.size()));
            }else{
                enable = false;
            }
        }

        // confirmButton exists only for types 0 and 1; it is enabled with a yellow rounded
        // background or disabled with a grey one.
        if(confirmButton != null){
            if (enable) {
                Drawable drawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F)).setSolidColor(0xFFFFDB06).build();
                confirmButton.setEnabled(true);
                confirmButton.setBackground(drawable);
            } else {
                Drawable drawable = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dpToPx(mContext, 4.0F)).setSolidColor(0xFFD3D3D3).build();
                confirmButton.setEnabled(false);
                confirmButton.setBackground(drawable);
            }
        }else{
            // Type 2 uses the bottom tvConfirm, which is only enabled or disabled.
            tvConfirm.setEnabled(enable);

        }
    }


    /**
     * 更新话题栏目
     */
    private void updateTopicView() {
        // With no topics the icon and hint go back to grey and the topic text is cleared.
        if (topics.isEmpty()) {
            ivTopic.setImageResource(R.drawable.chwl_topic_d);
            tvTopicHint.setTextColor(0xFF363636);
            tvTopic.setText("");
        } else {
            ivTopic.setImageResource(R.drawable.chwl_topic_p);
            tvTopicHint.setTextColor(0xFF1676FE);
            // 转换为","拼接字符换
            StringBuffer nameBuffer = new StringBuffer();
            // Topic titles are joined with commas and the last comma is then removed. Example: "A"
            // and "B" show "A,B".
            for (TopicBean topicBean : topics) {
                nameBuffer.append(topicBean.getTopic_title() + ",");
            }
            if (nameBuffer.length() > 0) {
                nameBuffer.deleteCharAt(nameBuffer.length() - 1);
            }
            tvTopic.setText(nameBuffer.toString());
        }
    }

    /**
     * Opens the screen in video mode (mode 2) with the given path and no "type" extra, so
     * publishType stays 0.
     */
    public static Intent newVideoIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, AddDynamicActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("videoPath", videoPath);
        return intent;
    }

    /**
     * 发表动态
     */
    private void submitDynamic() {
        // Both amounts are read through formatPrice, so an empty amount field arrives as "0.00".
        String packetQuantity = etEnvelopNum.getText().toString().trim();
        String packetAmount = formatPrice(etEnvelopPrice.getText().toString().trim());
        String singleAmount = etSingleVoucher.getText().toString().trim();
        singleAmount = formatPrice(singleAmount);

        // A location is required: the screen treats 0,0 as no location.
        if (longitude == 0 && latitude == 0) {
            ToastUtils.showToast(mContext, "请选择所在位置");
            return;
        }

        // Only mode 0 needs text here; picture and video posts may be empty.
        if (this.mode == 0 && TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "内容不能为空");
            return;
        }

        // Post envelopes check count ≤ 2000, total between 10 and 2000, and at least 0.1 per
        // packet. Example: total 10 over 200 packets is 0.05 each and is refused.
        if(publishType == 0){
            if(Integer.parseInt(packetQuantity)>2000){
                ToastUtils.showToast(mContext, "红包个数最多2000个");
                return;
            }
            if(NumberParser.parseDouble(packetAmount)<10){
                ToastUtils.showToast(mContext, "红包金额最少10券");
                return;
            }
            if(NumberParser.parseDouble(packetAmount)>2000){
                ToastUtils.showToast(mContext, "红包金额最多1000券");
                return;
            }
            if((NumberParser.parseDouble(packetAmount)/(Integer.parseInt(packetQuantity)*1.0))<0.1){
                ToastUtils.showToast(mContext, "单个红包金额不能小于0.1券");
                return;
            }

            // The count is parsed and turned back into a string, so leading zeros such as "05" are
            // sent as "5".
            requestParams.put("red_envelope_number", ""+ Integer.parseInt(packetQuantity));
            requestParams.put("red_envelope_sum",  packetAmount);
            // When the distance limit is on, the address is hidden with "0"; otherwise "1" shows
            // it.
            requestParams.put("is_show_address",  distantLimited ? "0" : "1");
        }else {
            if (publishType == 1) {
                // Friend sends need between 1 and 1000 receivers.
                if (selectedMemberIds.size() <1 || selectedMemberIds.size() > 1000) {
                    ToastUtils.showToast(mContext, "接收人数必须是1-1000人");
                    return;
                }
                if(TextUtils.isEmpty(singleAmount)){
                    ToastUtils.showToast(mContext, "请输入每人消耗的券数");
                    return;
                }
                // An empty per-person field has become "0.00" and is refused by this 0.1 minimum.
                if(NumberParser.parseDouble(singleAmount)<0.1){
                    ToastUtils.showToast(mContext, "每人最低消耗0.1券");
                    return;
                }

                // The total sent is the text shown in tvTotalVoucher, which updateConfirmState
                // works out from the per-person value and member count.
                requestParams.put("member_ids", selectedMemberIds);
                requestParams.put("amount", tvTotalVoucher.getText().toString());
                requestParams.put("theme", etEnvelopTopic.getText().toString());
            }else{
                // Group envelopes also need at least 10 packets, on top of the same total and
                // per-packet limits as posts.
                if(Integer.parseInt(packetQuantity)<10){
                    ToastUtils.showToast(mContext, "红包个数最少10个");
                    return;
                }
                if(Integer.parseInt(packetQuantity)>2000){
                    ToastUtils.showToast(mContext, "红包个数最多2000个");
                    return;
                }
                if(NumberParser.parseDouble(packetAmount)<10){
                    ToastUtils.showToast(mContext, "红包金额最少10券");
                    return;
                }
                if(NumberParser.parseDouble(packetAmount)>2000){
                    ToastUtils.showToast(mContext, "红包金额最多2000券");
                    return;
                }
                if((NumberParser.parseDouble(packetAmount)/(Integer.parseInt(packetQuantity)*1.0))<0.1){
                    ToastUtils.showToast(mContext, "单个红包金额不能小于0.1券");
                    return;
                }

                requestParams.put("groupid", groupId);
                requestParams.put("red_num", ""+ Integer.parseInt(packetQuantity));
                requestParams.put("amount", packetAmount);
                requestParams.put("theme", etEnvelopTopic.getText().toString());
            }
        }

        // The agreement is checked last, after every amount check has passed.
        if (!agreeChecked) {
            ToastUtils.showToast(mContext, "请勾选并阅读发布条款");
            return;
        }

        // A pay password check comes first; only on success does the password popup show, with the
        // amount about to be spent.
        UserManager.getInstance().checkPayPassword(mContext, true, new VerifyCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    new SelectPopupWindow(mContext, "", publishType == 0 ? packetAmount+"券" : (requestParams.get("amount")+"券"), new SelectPopupWindow.OnPasswordListener() {
                        @Override
                        public void onResult(String password, boolean success) {
                            if (success) {
                                // The password key depends on the endpoint: "pay_password" for
                                // posts, "paypwd" for friend and group sends.
                                requestParams.put(publishType == 0 ? "pay_password" : "paypwd", password);
                                showLoadingDialog("");
                                // Text posts are sent as dynamic_type 2 right away; picture and
                                // video posts are sent as dynamic_type 1 after their uploads
                                // finish.
                                if (mode == 0) {
                                    requestParams.put("dynamic_type", 2);
                                    publishDynamic();
                                } else if (mode == 1) {
                                    requestParams.put("dynamic_type", 1);
                                    uploadPicturesAndPublish();
                                } else if (mode == 2) {
                                    requestParams.put("dynamic_type", 1);
                                    uploadVideoAndPublish();
                                }
                            }
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 上传图片，完成后发表
     */
    private void uploadPicturesAndPublish() {
        // tempMedias holds every picture in grid order with its grid index as position;
        // localMedias holds the same objects for pictures that still need uploading.
        List<LocalMedia> tempMedias = new ArrayList<>();
        List<LocalMedia> localMedias = new ArrayList<>();
        List<String> onlinePics = new ArrayList<>();
        for (int i = 0; i < picItems.size(); i++) {
            CirclePicItem picItem = picItems.get(i);
            // Pictures come before the single trailing placeholder, so a picture's grid index
            // equals its index in tempMedias.
            if (picItem.itemType == 1) {
                LocalMedia media = new LocalMedia();
                media.setPosition(i);
                media.setPath(picItem.localPath);
                tempMedias.add(media);
                // A path starting with "http" counts as already uploaded and is reused as is.
                if (!picItem.localPath.startsWith("http")) {
                    localMedias.add(media);
                }
            }
        }
        // With nothing to upload, the existing addresses are sent in grid order.
        if (localMedias.isEmpty()) {
            // 提交动态
            for (int i = 0; i < tempMedias.size(); i++) {
                if(tempMedias.get(i).getPath().startsWith("http")){
                    onlinePics.add(tempMedias.get(i).getPath());
                }
            }

            requestParams.put("dynamic_images",onlinePics);
            publishDynamic();
            return;
        }
        // The loading dialog opened in submitDynamic stays up until publishDynamic ends or an
        // error is shown.
        FileCompressor.uploadFiles(mContext, localMedias, new UploadCallback() {
            @Override
            public void onSuccess(String url, List<String> uploadResults) {
                if (uploadResults != null) {
                    for (int i = 0; i < uploadResults.size(); i++) {
                        // The i-th upload result belongs to the i-th local picture, and its stored
                        // position finds the same slot in tempMedias. Example: grid [http-a,
                        // local-b] uploads b alone, and result 0 replaces tempMedias[1].
                        LocalMedia pic = tempMedias.get(localMedias.get(i).getPosition());
                        pic.setPath(uploadResults.get(i));
                    }
                }
                // Only "http" addresses are sent, so any path that is still local is left out of
                // dynamic_images.
                for (int i = 0; i < tempMedias.size(); i++) {
                    if(tempMedias.get(i).getPath().startsWith("http")){
                        onlinePics.add(tempMedias.get(i).getPath());
                    }
                }
                requestParams.put("dynamic_images",onlinePics);
                // 提交动态
                publishDynamic();
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
                ToastUtils.showError(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传小视频文件，完成后发表
     */
    private void uploadVideoAndPublish() {
        // An empty videoPath skips the upload and publishes what is already in requestParams.
        if (!TextUtils.isEmpty(videoPath)) {
            if(videoPath.startsWith("http")){//已经上传的网络地址
                // Posts send "video" and "video_icon" at the top level; friend and group sends
                // nest url and icon under "dynamic_video".
                if(publishType == 0){
                    requestParams.put("video",videoPath);
                    requestParams.put("video_icon", videoCover);
                }else{
                    videoParams.put("url",videoPath);
                    videoParams.put("icon", videoCover);
                    requestParams.put("dynamic_video",videoParams);
                }

                // 提交动态
                publishDynamic();
            }else{
                LocalMedia media = new LocalMedia();
                media.setPath(videoPath);
                // The compression job is added with addDisposable, and progress is shown in the
                // loading dialog until onCompressed.
                addDisposable(VideoCompressHelper.compress(PictureSelectHelper.getPath(media), new PictureSelectHelper.CompressListener() {
                    @Override
                    public void onCompressed(boolean success, String compressedVideo, String cover, String errorMsg) {
                        // From here on videoPath is the compressed file, which is both uploaded
                        // and used to cut the cover frame.
                        videoPath = compressedVideo;
                        FileCompressor.uploadFile(mContext, videoPath, new UploadCallback() {
                            @Override
                            public void onSuccess(String url, List<String> uploadResults) {
                                if(publishType == 0){
                                    requestParams.put("video", url);
                                }else{
                                    videoParams.put("url",url);
                                    requestParams.put("dynamic_video",videoParams);
                                }
                                // The cover is the sync frame closest to 1 microsecond, so in
                                // practice the video's first key frame, uploaded as a bitmap after
                                // the video itself.
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                mediaMetadataRetriever.setDataSource(mContext, Uri.parse(videoPath));
                                FileCompressor.uploadBitmap(mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC), new UploadCallback() {

                                    @Override
                                    public void onSuccess(String url, List<String> uploadResults) {
                                        if(publishType == 0){
                                            requestParams.put("video_icon", url);
                                        }else{
                                            videoParams.put("icon", url);
                                            requestParams.put("dynamic_video",videoParams);
                                        }

                                        // 提交动态
                                        publishDynamic();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        dismissLoadingDialog();
                                        ToastUtils.showError(msg);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {

                                dismissLoadingDialog();
                                ToastUtils.showError(msg);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }

                    @Override
                    public void onCompressFailed() {

                    }

                    @Override
                    public void onProgress(float progress) {
                        // The dialog text is refreshed on each progress callback.
                        showLoadingDialog("压缩中 " + progress + "%");
                    }
                }));

            }
        } else {
            // 提交动态
            publishDynamic();
        }
    }

    /**
     * 发表
     */
    private void publishDynamic() {
        // Shared fields are added right before sending, so content edited after submit is still
        // included.
        String content = etContent.getText().toString();
        requestParams.put("dynamic_content", content);
        requestParams.put("longitude", "" + longitude);
        requestParams.put("latitude", "" + latitude);
        requestParams.put("address", address);

        String requestUrl;
        // publishType picks the endpoint: 0 saves a post, 1 releases a friend send, and anything
        // else releases a group envelope.
        if(publishType == 0){
            requestUrl =  "square/v1/save_dynamic";
            // 附带话题ID
            if (!topics.isEmpty()) {
                // Only posts carry topic ids, as a list of ids in the order the topics were
                // chosen.
                List<String> topicIds = new ArrayList<>();
                for (TopicBean topicBean : topics) {
                    topicIds.add(topicBean.getId());
                }
                requestParams.put("topic", topicIds);
            }
        }else{
            if(publishType == 1){
                requestUrl =  "square/v1/group_dynamic/release";
            }else{
                requestUrl =  "square/v1/group_red_pack/release";
            }
        }

        JsonRequest postRequest = EasyHttp.post(requestUrl);
        // The whole requestParams map, nested lists and maps included, is turned into one JSON
        // body by Gson.
        postRequest.setJsonBody(new Gson().toJson(requestParams));
        addDisposable(((PostRequest) postRequest).execute(new HttpCallback<DynamicInfoBean>() {
            @Override
            public void onSuccess(DynamicInfoBean bean) {
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "动态发布成功");
                // Sends the "RefreshDynamicList" string event so any screen subscribed to it can
                // reload its list.
                EventBus.getDefault().post("RefreshDynamicList");
                if (publishType == 0){
                    readyGo(SendSuccessActivity.class);
                }else if (publishType == 1){
                    readyGo(SendEnvelopSuccessActivity.class);

                    String desc = etEnvelopTopic.getText().toString().trim();
                    if(TextUtils.isEmpty(desc)){
                        desc = "阅读得券，快来领红包~";
                    }
                    // Friend sends get one "RedPacketMsg" single-chat message per receiver,
                    // holding the new post id and expiry, with redType "2".
                    for (int i = 0; i < selectedMemberIds.size(); i++) {
                        Map<String, Object> msgMap = new HashMap<>();
                        msgMap.put("id", bean.getId());
                        msgMap.put("redType", "2");
                        msgMap.put("expired_time", "" +bean.getExpire_time());
                        msgMap.put("title",desc);
                        msgMap.put("state", "0");
                        msgMap.put("RedPacketMsg", "1");
                        ChatMessageSender.getInstance().send("RedPacketMsg", msgMap, selectedMemberIds.get(i), EMMessage.ChatType.Chat);
                    }

                    // 保存群发助手消息
                    MassAssistantBean massBean = new MassAssistantBean();
                    // A MassAssistantBean record of the send is saved with the receivers, tags,
                    // content, media and total.
                    massBean.setDynamicId(bean.getId());
                    massBean.setSendUserIdListJson(new Gson().toJson(selectedMemberIds));
                    massBean.setSendTagIdListJson(new Gson().toJson(selectedTagIds));
                    massBean.setContent(etContent.getText().toString().trim());
                    massBean.setTime(System.currentTimeMillis());
                    // dynamic_images is only present when pictures were uploaded.
                    if(requestParams.get("dynamic_images")!=null){
                        massBean.setImageListJson(new Gson().toJson(requestParams.get("dynamic_images")));
                    }
                    massBean.setVideoIcon(videoParams.get("icon"));
                    massBean.setVideoUrl(videoParams.get("url"));
                    massBean.setDesc(desc);
                    massBean.setTotalVoucher(tvTotalVoucher.getText().toString());
                    massBean.setUserId(UserManager.getInstance().getUserInfo().getUid());
                    massBean.save();
                }else{
                    String desc = etEnvelopTopic.getText().toString().trim();
                    if(TextUtils.isEmpty(desc)){
                        desc = "阅读得券，快来领红包~";
                    }
                    // A group send posts one "RedPacketMsg" message to the group chat with redType
                    // "4".
                    Map<String, Object> msgMap = new HashMap<>();
                    msgMap.put("id", bean.getId());
                    msgMap.put("redType", "4");
                    msgMap.put("expired_time", "" +bean.getExpire_time());
                    msgMap.put("title", desc);
                    msgMap.put("state", "0");
                    msgMap.put("RedPacketMsg", "1");
                    ChatMessageSender.getInstance().send("RedPacketMsg", msgMap, groupId, EMMessage.ChatType.GroupChat);
                }

                // The caller gets RESULT_OK with an empty intent before the screen closes.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                // Error code 20009 opens the recharge screen instead of showing the error text.
                if (e.getCode() == 20009) {
                    LearnNavigator.navigator.toRecharge(mContext);
                } else {
                    ToastUtils.showError(e.getMessage());
                }
            }
        }));
    }

    // edit view监听
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit in any watched field re-runs updateConfirmState, which also refreshes the
        // total voucher shown.
        updateConfirmState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 only marks the topic row as selected; 101 replaces the whole topic list with
        // the returned one.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ivTopic.setImageResource(R.drawable.ic_kejian_selected);
            tvTopicHint.setTextColor(0xFF1676FE);
        }else if (resultCode == RESULT_OK && requestCode == 101) {
            topics = (List<TopicBean>) data.getSerializableExtra("topicList");
            updateTopicView();
        }
        // Request 102 rebuilds the receiver list from the chosen friends plus every member of the
        // chosen tags, skipping duplicates.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The member list is cleared first, while tag ids are only cleared when the result
            // includes a tag list.
            selectedMemberIds.clear();
            List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("SELECTED_FRIENDS");
            List<MemberTagBean> selectedTags = (List<MemberTagBean>) data.getSerializableExtra("SELECTED_TAGS");
            if (selectedFriends != null) {
                for (int i = 0; i < selectedFriends.size(); i++) {
                    String id = selectedFriends.get(i).getFriend_member_id();
                    if(!selectedMemberIds.contains(id)){
                        selectedMemberIds.add(id);
                    }
                }
            }
            if (selectedTags != null) {
                selectedTagIds.clear();
                for (int i = 0; i < selectedTags.size(); i++) {
                    MemberTagBean memberTagBean = selectedTags.get(i);
                    selectedTagIds.add(memberTagBean.getId());
                    // Tag members join the same list through a contains check. Example: friends A
                    // and B plus a tag holding B and C give A, B, C, shown as 3.
                    for (int j = 0; j < memberTagBean.getMember_list().size(); j++) {
                        String id = memberTagBean.getMember_list().get(j).getFriend_member_id();
                        if(!selectedMemberIds.contains(id)){
                            selectedMemberIds.add(id);
                        }
                    }
                }
            }

            // An empty selection blanks the count, which makes updateConfirmState turn the
            // friend-send button off.
            if (!selectedMemberIds.isEmpty()) {
                tvReceivePeople.setText("" + selectedMemberIds.size());
            } else {
                tvReceivePeople.setText("");
            }

            updateConfirmState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dynamic);

        // The soft keyboard starts hidden and resizes the window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // While the keyboard is up the window pans instead, and the empty view is given the
        // keyboard's height so the content above can scroll clear of it; both are reset when the
        // keyboard hides.
        KeyboardHelper.addListener(this, new KeyboardHelper.OnKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                view.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,keyboardHeight);
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The agreement, topic, location, receiver and video controls all go through this one handler.
     */
    @OnClick({R.id.ll_distant_limit,R.id.ll_check, R.id.ll_location, R.id.ll_receive_people,R.id.iv_play,
            R.id.ll_topic, R.id.tv_confirm, R.id.tv_publish_agreement, R.id.iv_delete_video})
    public void onClick(View view) {
        // Taps are dropped while ClickUtils.isFastClick() returns false.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_distant_limit:// 距离限制
                // The distance limit can only be switched once both coordinates are non-zero; its
                // state decides is_show_address in submitDynamic.
                if(latitude != 0 && longitude != 0){
                    distantLimited = !distantLimited;
                    if (distantLimited) {
                        ivDistantSelect.setImageResource(R.drawable.select_2);
                        tvDistantSelect.setTextColor(0xFF1676FE);
                    } else {
                        ivDistantSelect.setImageResource(R.drawable.select_1);
                        tvDistantSelect.setTextColor(0xFF9C9C9C);
                    }
                }else{
                    ToastUtils.showToast(mContext,"请先选择地址");
                }
                break;
            case R.id.iv_play:// 播放视频
                VideoPlayActivity.startWithUrl(mContext, videoPath);
                break;
            case R.id.ll_check:
                // The agreement flag changes only here, and submitDynamic stops while it is false.
                agreeChecked = !agreeChecked;
                if (agreeChecked) {
                    ivCheck.setImageResource(R.drawable.ic_checked);
                } else {
                    ivCheck.setImageResource(R.drawable.ic_uncheck);
                }
                break;
            case R.id.ll_location:// 选择位置
                // After the permission request the map picker opens; the chosen point replaces the
                // coordinates and the address shown.
                PermissionHelper.request(this, isGranted -> {
                    ChooseMapActivity.pickLocation(mContext, (item, address) -> {
                        latitude = item.getLatLonPoint().getLatitude();
                        longitude = item.getLatLonPoint().getLongitude();
                        // The lambda's own address parameter hides the field, so the field is set
                        // through this.address from the item's title.
                        this.address = item.getTitle();

                        ivLocation.setImageResource(R.drawable.ic_location_selected);
                        tvLocation.setTextColor(0xFF1676FE);
                        tvLocation.setText(this.address);
                    });
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.iv_delete_video:
                // Deleting the video switches to mode 0 with an empty picture grid; videoPath
                // itself is not cleared.
                mode = 0;
                recyclerView.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                initPicAdapter();
                updateConfirmState();
                break;
            case R.id.tv_confirm://确认
                submitDynamic();
                break;
            case R.id.tv_publish_agreement://发布条款
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ImageUrlUtils.publishAgreement);
                intent.putExtra("title", "发布条款");
                startActivity(intent);
                break;
            case R.id.ll_topic:// 添加话题
                Intent intent0 = new Intent(mContext, AddTopicActivity.class);
                // The current topics are passed so the topic screen can start from them; its
                // result comes back as request 101.
                intent0.putExtra("topicList",(Serializable) topics);
                startActivityForResult(intent0, 101);
                break;
            case R.id.ll_receive_people:// 跳转至选择人界面
                // The current members and tags are passed in, and the result comes back as request
                // 102.
                startActivityForResult(SelectRecipientActivity.createIntent(mContext, selectedMemberIds, selectedTagIds), 102);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The picture selector's cache files are deleted before the activity is torn down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }
}
