/*
 * Composes and publishes a post in one of three kinds chosen by the "type" extra: kind 0 is a post
 * that carries a red envelope, kind 1 is a paid mass send to chosen friends, and kind 2 is a red
 * packet for the group named by "groupId". initData reads the intent extras, pre-fills the fields
 * and then calls initView, which shows the sections for that kind, builds either the picture grid
 * or the video preview, and attaches the text watchers. Every edit, selection or removal calls
 * updateSubmitState, which enables or disables the publish control. submitData validates the
 * input, writes kind-specific entries into the shared params map and asks UserSession for a
 * pay-password check with a SubmitConfirmListener. That listener adds the password and calls
 * uploadPictures, uploadVideo or submitDynamic; each path ends in submitDynamic, which posts
 * params as JSON and, on success, sends chat notices for kinds 1 and 2 and finishes with
 * RESULT_OK.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.WebViewActivity;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.adapter.home.NineGridAdapter;
import com.telvoro.sschat.entity.chat.MassAssistantBean;
import com.telvoro.sschat.entity.circle.CirclePicItem;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.MemberTagBean;
import com.telvoro.sschat.entity.home.DynamicGoodsBean;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.entity.home.TopicBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ArticleActions;
import unnamed.DecimalInputFilter;
import unnamed.DemoHelper;
import unnamed.DynamicShareHelper;
import unnamed.FileCompressor;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.KeyboardHelper;
import unnamed.MediaTranscoder;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PictureHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.UploadCallback;

/**
 * The activity registers itself as the TextWatcher for the content, envelope count, envelope price
 * and per-person voucher fields, so an edit to any of them re-runs updateSubmitState.
 */
public class AddDynamicActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.view_empty)
    View view;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * Flipped by the ll_check row. submitData refuses to publish while it is false, and that check
     * comes after all other validation.
     */
    private boolean agreementChecked = false;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_envelop_num)
    EditText etEnvelopNum;
    @BindView(R.id.et_envelop_price)
    EditText etEnvelopPrice;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_normal_envelop)
    LinearLayout llNormalEnvelop;
    @BindView(R.id.ll_envelop_info)
    LinearLayout llEnvelopInfo;
    @BindView(R.id.ll_envelop_topic)
    LinearLayout llEnvelopTopic;
    @BindView(R.id.et_envelop_topic)
    EditText etEnvelopTopic;
    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.ll_group_envelop)
    LinearLayout llGroupEnvelop;
    @BindView(R.id.rl_confirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.iv_topic)
    ImageView ivTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_topic_hint)
    TextView tvTopicHint;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_distant_select)
    ImageView ivDistantSelect;
    @BindView(R.id.tv_distant_select)
    TextView tvDistantSelect;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_hint)
    TextView tvProductHint;
    @BindView(R.id.tv_receive_people)
    TextView tvReceivePeople;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Backing list for the picture grid, and the same instance is handed to NineGridAdapter.
     * Entries with itemType 1 hold picture paths; an itemType 0 entry is the "add" tile, which is
     * appended only while fewer than 9 items are present. Code that edits this list calls
     * notifyDataSetChanged afterwards.
     */
    private List<CirclePicItem> picItems = new ArrayList<>();
    /**
     * Used to work out how many more pictures the picker may return.
     */
    private int maxPicCount = 9;
    /**
     * A latitude and longitude of 0 together mean no location has been chosen; submitData blocks
     * on that, and the distance toggle does the same if either value is 0.
     */
    private double latitude = 0;// 纬度
    private double longitude = 0;// 经度
    private String address = "";
    private NineGridAdapter pictureAdapter;
    private List<TopicBean> topics = new ArrayList<>();
    private DynamicGoodsBean goodsBean;
    /**
     * Flipped by the distance row. It is sent inverted as is_show_address, so true sends "0".
     */
    private boolean hideAddress;

    //0 普通动态、1 群发好友、2 商机红包
    int dynamicType = 0;
    //0 文字、1图片、2视频
    int mode = 0;
    /**
     * Holds either a local file path or an http URL. uploadVideo reuses an http value as it is,
     * and compresses and uploads anything else.
     */
    String videoPath;
    String videoCover;
    /**
     * Paths from the "pictureList" extra. They are only put into the grid when mode is 1.
     */
    List<String> pictureList;
    /**
     * Union of the chosen friends and the members of the chosen tags, with no duplicates. Its size
     * is shown in tvReceivePeople and multiplies the per-person voucher in updateSubmitState.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    private ArrayList<String> selectedTagIds = new ArrayList<>();
    /**
     * Read from the "groupId" extra. It is sent as "groupid" and is the target of the group chat
     * notice for kind 2.
     */
    private String groupId;
    /**
     * Request body built up in steps by submitData, SubmitConfirmListener, the upload methods and
     * submitDynamic, then serialized as JSON. Nothing in this class clears it, so keys written in
     * one attempt stay for the next attempt in the same activity.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Nested url/icon map sent as dynamic_video for kinds 1 and 2. After a kind 1 publish it is
     * read back to fill the saved record.
     */
    private Map<String, String> videoParams = new HashMap<>();
    /**
     * Toolbar publish button, created in initView only for kinds 0 and 1. It stays null for kind
     * 2, and in that case updateSubmitState drives tvConfirm instead.
     */
    private TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dynamic);
        // Starts with the keyboard hidden and with resize mode, so the layout shrinks when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // While the keyboard is visible, the window switches to pan mode and the spacer view grows
        // to the reported keyboard height, which keeps the lower fields reachable. When the
        // keyboard hides, the spacer is removed and resize mode returns.
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int height) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShown(int height) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                view.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height);
                view.setLayoutParams(params);
            }
        });
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AddDynamicActivity.class);
    }

    /**
     * Opens in video mode (mode 2). No "type" extra is set, so dynamicType falls back to 0 in
     * initData.
     */
    public static Intent newVideoIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, AddDynamicActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("videoPath", videoPath);
        return intent;
    }

    /**
     * Opens in picture mode (mode 1). The list travels as a Serializable and is read back as
     * pictureList in initData.
     */
    public static Intent newPictureIntent(Context context, List<String> list) {
        Intent intent = new Intent(context, AddDynamicActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("pictureList", (Serializable) list);
        return intent;
    }

    @Override
    public void onRightClick(View view) {
        // The right toolbar title that reaches this handler is set only for kind 2, where initView
        // labels it "记录".
        startActivity(GroupEnvelopRecordActivity.class);
    }

    /**
     * maxCount is the number of free slots worked out by the grid click handler, so the picker
     * cannot push the grid past nine pictures.
     */
    private void pickPictures(int maxCount) {
        PictureHelper.selectImagesWithLimit(this, maxCount, null,
                new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            mode = 1;
                            // The trailing add tile is removed before the picks are appended, and
                            // it is re-added only if fewer than 9 items result. For example, 3
                            // pictures plus the tile (4 items) with 2 picks becomes 3, then 5,
                            // then 6 with the tile. With 7 pictures and 2 picks the grid ends at
                            // exactly 9 items and has no tile.
                            picItems.remove(picItems.size() - 1);
                            for (LocalMedia localMedia : result) {
                                picItems.add(new CirclePicItem(1, PictureHelper.getRealPath(localMedia)));
                            }
                            if (picItems.size() < 9) {
                                picItems.add(new CirclePicItem(0, null));
                            }
                            pictureAdapter.notifyDataSetChanged();
                            updateSubmitState();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 only switches the topic row to its highlighted look; this class does
        // not start any screen with that code.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ivTopic.setImageResource(R.drawable.ic_kejian_selected);
            tvTopicHint.setTextColor(0xff1676fe);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // Code 101 returns from AddTopicActivity. The returned list replaces the current
            // topics, so removing topics there removes them here too.
            topics = (List<TopicBean>) data.getSerializableExtra("topicList");
            refreshTopicView();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Code 102 rebuilds the recipient list. User ids are always cleared, but tag ids are
            // cleared only when a tag list comes back. Tag members are merged with contains
            // checks, so friends A and B plus a tag holding B and C give A, B and C, a count of 3.
            this.selectedUserIds.clear();
            List<FriendBean> selectedList = (List<FriendBean>) data.getSerializableExtra("SELECTED_FRIENDS");
            List<MemberTagBean> selectedTagList = (List<MemberTagBean>) data.getSerializableExtra("SELECTED_TAGS");
            if (selectedList != null) {
                for (int i = 0; i < selectedList.size(); i++) {
                    String friend_member_id = selectedList.get(i).getFriend_member_id();
                    if (!this.selectedUserIds.contains(friend_member_id)) {
                        this.selectedUserIds.add(friend_member_id);
                    }
                }
            }
            if (selectedTagList != null) {
                this.selectedTagIds.clear();
                for (int i = 0; i < selectedTagList.size(); i++) {
                    MemberTagBean memberTagBean = selectedTagList.get(i);
                    this.selectedTagIds.add(memberTagBean.getId());
                    for (int j = 0; j < memberTagBean.getMember_list().size(); j++) {
                        String friend_member_id = memberTagBean.getMember_list().get(j).getFriend_member_id();
                        if (!this.selectedUserIds.contains(friend_member_id)) {
                            this.selectedUserIds.add(friend_member_id);
                        }
                    }
                }
            }
            // An empty label means no recipients, and updateSubmitState reads it that way to
            // disable publishing for kind 1.
            if (!this.selectedUserIds.isEmpty()) {
                tvReceivePeople.setText("" + this.selectedUserIds.size());
            } else {
                tvReceivePeople.setText("");
            }
            updateSubmitState();
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // Code 103 returns from AddProductActivity. A null goodsBean resets the product row to
            // its unselected look, and submitDynamic then sends no goods_id.
            goodsBean = (DynamicGoodsBean) data.getSerializableExtra("goodsBean");
            if (goodsBean != null) {
                ivProduct.setImageResource(R.drawable.commodity_2);
                tvProductHint.setTextColor(0xff1676fe);
                tvProduct.setText(goodsBean.getGoods_name());
            } else {
                ivProduct.setImageResource(R.drawable.commodity_1);
                tvProductHint.setTextColor(0xff363636);
                tvProduct.setText("");
            }
        }
    }

    private void refreshTopicView() {
        if (topics.isEmpty()) {
            ivTopic.setImageResource(R.drawable.chwl_topic_d);
            tvTopicHint.setTextColor(0xff363636);
            tvTopic.setText("");
        } else {
            ivTopic.setImageResource(R.drawable.chwl_topic_p);
            tvTopicHint.setTextColor(0xff1676fe);
            // Joins the topic titles with commas and then removes the trailing comma, so topics
            // "a" and "b" build "a,b," and show "a,b".
            StringBuffer sb = new StringBuffer();
            for (TopicBean topic : topics) {
                sb.append(topic.getTopic_title() + ",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            tvTopic.setText(sb.toString());
        }
    }

    @SingleClick
    @OnClick({R.id.ll_distant_limit, R.id.ll_topic, R.id.ll_location, R.id.ll_product, R.id.ll_receive_people, R.id.tv_confirm, R.id.tv_publish_agreement, R.id.iv_play, R.id.iv_delete_video, R.id.ll_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //同城可见距离
            case R.id.ll_distant_limit:
                // The distance toggle needs a chosen location first; otherwise it only shows a
                // toast.
                if (latitude == 0 || longitude == 0) {
                    ToastUtils.showToast(mContext, "请先选择地址");
                } else {
                    hideAddress = !hideAddress;
                    if (hideAddress) {
                        ivDistantSelect.setImageResource(R.drawable.select_2);
                        tvDistantSelect.setTextColor(0xff1676fe);
                    } else {
                        ivDistantSelect.setImageResource(R.drawable.select_1);
                        tvDistantSelect.setTextColor(0xff9c9c9c);
                    }
                }
                break;
            // 选择话题
            case R.id.ll_topic:
                Intent intent = new Intent(mContext, AddTopicActivity.class);
                intent.putExtra("topicList", (Serializable) topics);
                startActivityForResult(intent, 101);
                break;
            // 选择地址
            case R.id.ll_location:
                // The location permissions are requested first. The map chooser runs only in the
                // granted callback, and its result sets the coordinates and uses the place title
                // as the address.
                PermissionHelper.request(this, integer -> {
                    ChooseMapActivity.start(mContext, (item, address) -> {
                        latitude = item.getLatLonPoint().getLatitude();
                        longitude = item.getLatLonPoint().getLongitude();
                        this.address = item.getTitle();
                        ivLocation.setImageResource(R.drawable.ic_location_selected);
                        tvLocation.setTextColor(0xff1676fe);
                        tvLocation.setText(this.address);
                    });
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            // 选择商品
            case R.id.ll_product:
                Intent intent2 = new Intent(mContext, AddProductActivity.class);
                startActivityForResult(intent2, 103);
                break;
            // 选择发往人
            case R.id.ll_receive_people:
                // Passes the current user and tag selections so the recipient screen can start
                // from them. The answer comes back through request code 102.
                Intent intent3 = SelectRecipientActivity.createIntent(mContext, selectedUserIds, selectedTagIds);
                startActivityForResult(intent3, 102);
                break;
            // 发布动态
            case R.id.tv_confirm:
                submitData();
                break;
            // 发布协议
            case R.id.tv_publish_agreement:
                WebViewActivity.startWithUrl(mContext, AppUrls.releaseClauseUrl, "发布条款");
                break;
            case R.id.iv_play:
                VideoPlayActivity.startActivity(mContext, videoPath);
                break;
            case R.id.iv_delete_video:
                // Deleting the video switches back to text mode and rebuilds an empty grid that
                // holds only the add tile.
                mode = 0;
                recyclerView.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                initPictureGrid();
                updateSubmitState();
                break;
            case R.id.ll_check:
                agreementChecked = !agreementChecked;
                if (agreementChecked) {
                    ivCheck.setImageResource(R.drawable.ic_checked);
                } else {
                    ivCheck.setImageResource(R.drawable.ic_uncheck);
                }
                break;
        }
    }

    @SingleClick
    private void submitData() {
        // formatPrice gives both amounts two decimal places and turns empty input into "0.00". The
        // count string is used as typed.
        String countStr = etEnvelopNum.getText().toString().trim();
        String priceStr = formatPrice(etEnvelopPrice.getText().toString().trim());
        String totalVoucherStr = formatPrice(etSingleVoucher.getText().toString().trim());

        // Blocks publishing until a location exists, whether it came from the map chooser, the
        // extras or LocationManager.
        if (longitude == 0 && latitude == 0) {
            ToastUtils.showToast(mContext, "请选择所在位置");
            return;
        }

        // A text-only post needs content. Picture and video modes may be published with empty
        // text.
        if (mode == 0) {
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                ToastUtils.showToast(mContext, "内容不能为空");
                return;
            }
        }
        if (dynamicType == 0) {
            // Kind 0 limits: at most 2000 envelopes, and a total of at least 10 and at most 2000.
            if (Integer.parseInt(countStr) > 2000) {
                ToastUtils.showToast(mContext, "红包个数最多2000个");
                return;
            }
            if (NumberParser.parseDouble(priceStr) < 10) {
                ToastUtils.showToast(mContext, "红包金额最少10券");
                return;
            }
            if (NumberParser.parseDouble(priceStr) > 2000) {
                ToastUtils.showToast(mContext, "红包金额最多1000券");
                return;
            }
            // The average per envelope must be at least 0.1. For example, 10 split into 200 gives
            // 0.05 and is rejected, while 10 split into 100 gives 0.1 and passes.
            if (NumberParser.parseDouble(priceStr) / (Integer.parseInt(countStr) * 1.d) < 0.1) {
                ToastUtils.showToast(mContext, "单个红包金额不能小于0.1券");
                return;
            }
            params.put("red_envelope_number", "" + Integer.parseInt(countStr));
            params.put("red_envelope_sum", priceStr);
            // The switch state is sent inverted, so turning the distance option on sends "0".
            params.put("is_show_address", hideAddress ? "0" : "1");
        } else if (dynamicType == 1) {
            // Kind 1 needs between 1 and 1000 recipients and a per-person voucher of at least 0.1.
            if (selectedUserIds.size() < 1 || selectedUserIds.size() > 1000) {
                ToastUtils.showToast(mContext, "接收人数必须是1-1000人");
                return;
            }
            if (TextUtils.isEmpty(totalVoucherStr)) {
                ToastUtils.showToast(mContext, "请输入每人消耗的券数");
                return;
            }
            if (NumberParser.parseDouble(totalVoucherStr) < 0.1) {
                ToastUtils.showToast(mContext, "每人最低消耗0.1券");
                return;
            }
            params.put("member_ids", selectedUserIds);
            // The amount sent is the total shown in tvTotalVoucher, which updateSubmitState
            // computed as the per-person voucher times the recipient count.
            params.put("amount", tvTotalVoucher.getText().toString());
            params.put("theme", etEnvelopTopic.getText().toString());

        } else {
            // Kind 2 limits: between 10 and 2000 packets, a total between 10 and 2000, and at
            // least 0.1 per packet.
            if (Integer.parseInt(countStr) < 10) {
                ToastUtils.showToast(mContext, "红包个数最少10个");
                return;
            }
            if (Integer.parseInt(countStr) > 2000) {
                ToastUtils.showToast(mContext, "红包个数最多2000个");
                return;
            }
            if (NumberParser.parseDouble(priceStr) < 10) {
                ToastUtils.showToast(mContext, "红包金额最少10券");
                return;
            }
            if (NumberParser.parseDouble(priceStr) > 2000) {
                ToastUtils.showToast(mContext, "红包金额最多2000券");
                return;
            }
            if (NumberParser.parseDouble(priceStr) / (Integer.parseInt(countStr) * 1.d) < 0.1) {
                ToastUtils.showToast(mContext, "单个红包金额不能小于0.1券");
                return;
            }

            params.put("groupid", groupId);
            params.put("red_num", "" + Integer.parseInt(countStr));
            params.put("amount", priceStr);
            params.put("theme", etEnvelopTopic.getText().toString());
        }

        // The agreement is checked only after params has been filled, so a refusal here still
        // leaves those entries in the map.
        if (!agreementChecked) {
            ToastUtils.showToast(mContext, "请勾选并阅读发布条款");
            return;
        }
        // Publishing continues in SubmitConfirmListener once the pay-password check reports back.
        // priceStr goes with it so the popup can show the kind 0 amount.
        UserSession.getInstance().checkPayPassword(mContext, true, new SubmitConfirmListener(this, priceStr));
    }

    /**
     * 批量上传图片
     */
    void uploadPictures() {
        // allList holds every picture in grid order, each tagged with its index among the
        // pictures. uploadList holds only the entries that still need uploading, and imagePathList
        // collects the final URLs.
        List<LocalMedia> allList = new ArrayList<>();
        List<LocalMedia> uploadList = new ArrayList<>();
        List<String> imagePathList = new ArrayList<>();

        int position = 0;
        for (int i = 0; i < picItems.size(); i++) {
            CirclePicItem item = picItems.get(i);
            if (item.itemType != 1) {
                continue;
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPosition(position);
            position++;
            localMedia.setPath(item.localPath);
            allList.add(localMedia);
            // Paths that start with "http" count as already uploaded and are not sent for
            // compression.
            if (!item.localPath.startsWith("http")) {
                uploadList.add(localMedia);
            }
        }

        // With nothing local left to upload, the existing URLs are sent directly.
        if (uploadList.isEmpty()) {
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getPath().startsWith("http")) {
                    imagePathList.add(allList.get(i).getPath());
                }
            }
            params.put("dynamic_images", imagePathList);
            submitDynamic();
        } else {
            // Local pictures are compressed and uploaded as one batch, and the result arrives
            // through the callback rather than in this method.
            FileCompressor.compressImages(mContext, uploadList, new UploadCallback() {
                @Override
                public void onError(String filePath) {
                    // On failure the loading dialog is closed and the string passed to onError is
                    // shown; nothing is submitted.
                    dismissLoadingDialog();
                    ToastUtils.showToast(filePath);
                }

                @Override
                public void onSuccess(String filePath, List<String> pathList) {
                    if (pathList != null) {
                        for (int i = 0; i < pathList.size(); i++) {
                            // Each returned path is written back through the position stored
                            // earlier. For example, grid [url0, local1, local2] gives uploadList
                            // positions 1 and 2, so pathList[0] replaces allList[1] and
                            // pathList[1] replaces allList[2].
                            allList.get(uploadList.get(i).getPosition()).setPath(pathList.get(i));
                        }
                    }
                    // Only entries whose path now starts with "http" are sent, so an entry that
                    // did not receive a URL is left out of dynamic_images.
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).getPath().startsWith("http")) {
                            imagePathList.add(allList.get(i).getPath());
                        }
                    }
                    params.put("dynamic_images", imagePathList);
                    submitDynamic();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    void initView() {
        // Shows the form sections for the kind: envelope count and price for kind 0, topic and
        // per-person voucher for kind 1, and topic, count, price and the bottom confirm bar for
        // kind 2.
        if (dynamicType == 0) {
            setTitle("发表");
            llNormalEnvelop.setVisibility(View.VISIBLE);
            llEnvelopInfo.setVisibility(View.VISIBLE);
        } else if (dynamicType == 1) {
            setTitle("群发好友");
            llEnvelopTopic.setVisibility(View.VISIBLE);
            llGroupEnvelop.setVisibility(View.VISIBLE);
        } else {
            setTitle("商机红包");
            llEnvelopTopic.setVisibility(View.VISIBLE);
            llEnvelopInfo.setVisibility(View.VISIBLE);
            rlConfirm.setVisibility(View.VISIBLE);
        }
        // Kinds 0 and 1 publish through a toolbar button built here. Kind 2 uses tvConfirm, and
        // its toolbar title "记录" leads to onRightClick.
        if (dynamicType == 0 || dynamicType == 1) {
            View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
            confirmButton = (TextView) rightView.findViewById(R.id.text);
            confirmButton.setText("发表");
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitData();
                }
            });
            toolbar.setRightView(rightView);
        } else {
            setRightTitle("记录");
        }

        // mode
        if (mode == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            initPictureGrid();
        } else if (mode == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);

            initPictureGrid();

            picItems.remove(picItems.size() - 1);
            for (String path : pictureList) {
                picItems.add(new CirclePicItem(1, path));
            }
            if (picItems.size() < 9) {
                picItems.add(new CirclePicItem(0, null));
            }
            pictureAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);

            // Video mode shows the cover loaded from videoCover and hides the grid.
            ImageLoader.load(mContext, videoCover, ivVideoCover);
        }
        // The watchers are attached after initData has already set the field texts, so those
        // setText calls do not trigger updateSubmitState. The single call at the end of this
        // method evaluates the button once instead.
        etContent.addTextChangedListener(this);
        etEnvelopNum.addTextChangedListener(this);
        etEnvelopPrice.addTextChangedListener(this);
        // The price field takes at most 2000 and shows a warning when input goes over that limit.
        etEnvelopPrice.setFilters(new InputFilter[]{new DecimalInputFilter(etEnvelopPrice, 2000, new DecimalInputFilter.OnMaxExceededListener() {
            @Override
            public void onMaxExceeded(double max) {
                ToastUtils.showWarning("最大金额不能大于" + max);
            }
        })});
        etSingleVoucher.addTextChangedListener(this);
        etSingleVoucher.setFilters(new InputFilter[]{new DecimalInputFilter(etSingleVoucher)});
        updateSubmitState();
    }

    private void initPictureGrid() {
        // Resets the grid to one add tile. A new adapter and ItemTouchHelper are attached each
        // time this runs, which happens on setup and after a video is deleted.
        picItems.clear();
        picItems.add(new CirclePicItem(0, null));

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        pictureAdapter = new NineGridAdapter(R.layout.item_nine_grid_pic, picItems, layoutManager, 50);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSortCallback(pictureAdapter));//该类为辅助实现拖拽类
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);//这里使用一个更强大的控件RecyclerView 。
        recyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            if (picItems.get(i).itemType == 0) {
                // Free slots equal nine minus the number of pictures, where the tile is left out
                // of the count when it is last. For example, 4 pictures plus the tile (5 items)
                // gives 9 - 4 = 5.
                int availiableCount = maxPicCount - ((picItems.get(picItems.size() - 1).itemType == 0) ? (picItems.size() - 1) : picItems.size());
                // If the grid holds only the tile, a dialog offers the media choice through
                // AddDynamicMediaCallback. Otherwise the picture picker opens with the free slot
                // count.
                if (picItems.size() == 1) {
                    DynamicShareHelper.INSTANCE.showAddCircleDialog(mContext, new AddDynamicMediaCallback(this));
                } else {
                    pickPictures(availiableCount);
                }
                return;
            }

            // Tapping a picture opens the viewer over every picture in the grid, starting at the
            // tapped adapter position.
            List<Uri> uriList = new ArrayList<>();
            for (CirclePicItem picItem : picItems) {
                if (picItem.itemType == 1) {
                    uriList.add(Uri.parse(picItem.localPath));
                }
            }
            ImageWatcherHelper.with(mContext).show(uriList, i);
        });
        pictureAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            // A child click removes that picture. When the grid was full and had no tile, a tile
            // is appended, so 9 pictures become 8 pictures plus the tile.
            if (picItems.get(picItems.size() - 1).itemType != 0) {
                picItems.remove(position);
                if (picItems.size() > 0) {
                    mode = 0;
                }
                picItems.add(new CirclePicItem(0, null));
            } else {
                picItems.remove(position);
                if (picItems.size() > 1) {
                    mode = 0;
                }
            }
            pictureAdapter.notifyDataSetChanged();

            updateSubmitState();
        });
    }

    /**
     * 上传视频
     */
    void uploadVideo() {
        // With no video path there is nothing to upload, and the post is submitted directly.
        if (!TextUtils.isEmpty(videoPath)) {
            if (videoPath.startsWith("http")) {
                // Kind 0 sends the video and cover as flat video and video_icon keys. The other
                // kinds nest them as url and icon inside dynamic_video.
                if (dynamicType == 0) {
                    params.put("video", videoPath);
                    params.put("video_icon", videoCover);
                } else {
                    videoParams.put("url", videoPath);
                    videoParams.put("icon", videoCover);
                    params.put("dynamic_video", videoParams);
                }
                submitDynamic();
            } else {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(videoPath);
                // For a local file the chain is: transcode, upload the compressed file, take a
                // frame for the cover, upload the cover, then submit. The subscription is
                // registered through addDisposable.
                addDisposable(MediaTranscoder.compressVideoDefault(PictureHelper.getRealPath(localMedia), new PictureHelper.ResultCallback() {
                    @Override
                    public void onProgress(float progress) {
                        // Transcoding progress is shown in the loading dialog.
                        showLoadingDialog("压缩中 " + progress + "%");
                    }

                    @Override
                    public void onResult(boolean success, String outPath, String msg, String size) {
                        // videoPath now points at the transcoded output, so the cover frame below
                        // is read from that file.
                        videoPath = outPath;
                        FileCompressor.compressFile(mContext, videoPath, new UploadCallback() {
                            @Override
                            public void onError(String filePath) {
                                dismissLoadingDialog();
                                ToastUtils.showToast(filePath);
                            }

                            @Override
                            public void onSuccess(String filePath, List<String> pathList) {
                                if (dynamicType == 0) {
                                    params.put("video", filePath);
                                } else {
                                    videoParams.put("url", filePath);
                                    params.put("dynamic_video", videoParams);
                                }

                                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                                retr.setDataSource(mContext, Uri.parse(videoPath));
                                // getFrameAtTime takes microseconds, so 1L asks for the sync frame
                                // closest to the very start of the video.
                                Bitmap bitmap = retr.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                // The retriever is released right after the frame is taken. A
                                // failure while releasing is printed and does not stop the upload.
                                try {
                                    retr.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The cover bitmap is uploaded, and only after its URL is stored
                                // in params does submitDynamic run.
                                FileCompressor.compressBitmap(bitmap, new UploadCallback() {
                                    @Override
                                    public void onError(String filePath) {
                                        dismissLoadingDialog();
                                        ToastUtils.showToast(filePath);
                                    }

                                    @Override
                                    public void onSuccess(String filePath, List<String> imagePathList) {
                                        if (dynamicType == 0) {
                                            params.put("video_icon", filePath);
                                        } else {
                                            videoParams.put("icon", filePath);
                                            params.put("dynamic_video", videoParams);
                                        }
                                        submitDynamic();
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
            }
        } else {
            submitDynamic();
        }
    }

    /**
     * 提交动态
     */
    void submitDynamic() {
        // Adds the fields shared by all kinds: content, coordinates written as strings, and
        // address.
        String content = etContent.getText().toString();
        params.put("dynamic_content", content);
        params.put("longitude", "" + longitude);
        params.put("latitude", "" + latitude);
        params.put("address", address);

        String url = "";
        if (dynamicType == 0) {
            // Only kind 0 sends topic ids and a product id, and each kind posts to its own
            // endpoint.
            if (!topics.isEmpty()) {
                List<Object> topicList = new ArrayList<>();
                for (TopicBean topic : topics) {
                    topicList.add(topic.getId());
                }
                params.put("topic", topicList);
            }
            if (goodsBean != null) {
                params.put("goods_id", goodsBean.getGoods_id());
            }

            url = "square/v1/save_dynamic";
        } else if (dynamicType == 1) {
            url = "square/v1/group_dynamic/release";
        } else {
            url = "square/v1/group_red_pack/release";
        }
        JsonRequest request = EasyHttp.post(url);

        // Gson turns the nested lists and maps in params, such as member_ids, dynamic_images and
        // dynamic_video, into JSON arrays and objects.
        request.setJsonBody(new Gson().toJson(params));
        addDisposable(((PostRequest) request).execute(new HttpCallback<DynamicInfoBean>() {
            @Override
            public void onSuccess(DynamicInfoBean dynamicInfoBean) {
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "动态发布成功");
                // Posts the string event "RefreshDynamicList" to the default EventBus for any
                // subscriber that listens for it.
                EventBus.getDefault().post("RefreshDynamicList");
                if (dynamicType == 0) {
                    startActivity(SendSuccessActivity.class);
                } else {
                    if (dynamicType == 1) {
                        startActivity(SendEnvelopSuccessActivity.class);
                        String title = etEnvelopTopic.getText().toString().trim();
                        if (TextUtils.isEmpty(title)) {
                            title = "阅读得券，快来领红包~";
                        }
                        // Kind 1 sends one chat notice to each recipient, with redType "2" and the
                        // id and expiry returned by the server. An empty topic uses a default
                        // title.
                        for (int i = 0; i < selectedUserIds.size(); i++) {
                            Map<String, Object> messageMap = new HashMap<>();
                            messageMap.put("id", dynamicInfoBean.getId());
                            messageMap.put("redType", "2");
                            messageMap.put("expired_time", "" + dynamicInfoBean.getExpire_time());
                            messageMap.put("title", title);
                            messageMap.put("state", "0");
                            messageMap.put("RedPacketMsg", "1");
                            DemoHelper.getInstance().sendEventMessage("RedPacketMsg", messageMap, selectedUserIds.get(i), EMMessage.ChatType.Chat);
                        }

                        //保存初始发布信息
                        MassAssistantBean assistantBean = new MassAssistantBean();
                        assistantBean.setDynamicId(dynamicInfoBean.getId());
                        assistantBean.setSendUserIdListJson(new Gson().toJson(selectedUserIds));
                        assistantBean.setSendTagIdListJson(new Gson().toJson(selectedTagIds));
                        assistantBean.setContent(etContent.getText().toString().trim());
                        assistantBean.setTime(System.currentTimeMillis());
                        if (params.get("dynamic_images") != null) {
                            assistantBean.setImageListJson(new Gson().toJson(params.get("dynamic_images")));
                        }
                        assistantBean.setVideoIcon(videoParams.get("icon"));
                        assistantBean.setVideoUrl(videoParams.get("url"));
                        assistantBean.setDesc(title);
                        assistantBean.setTotalVoucher(tvTotalVoucher.getText().toString());
                        assistantBean.setUserId(UserSession.getInstance().getUserInfo().getUid());
                        assistantBean.save();
                    } else {
                        String title = etEnvelopTopic.getText().toString().trim();
                        if (TextUtils.isEmpty(title)) {
                            title = "阅读得券，快来领红包~";
                        }
                        // Kind 2 sends a single group chat notice to groupId, with redType "4".
                        Map<String, Object> messageMap = new HashMap<>();
                        messageMap.put("id", dynamicInfoBean.getId());
                        messageMap.put("redType", "4");
                        messageMap.put("expired_time", "" + dynamicInfoBean.getExpire_time());
                        messageMap.put("title", title);
                        messageMap.put("state", "0");
                        messageMap.put("RedPacketMsg", "1");
                        DemoHelper.getInstance().sendEventMessage("RedPacketMsg", messageMap, groupId, EMMessage.ChatType.GroupChat);
                    }
                }
                // Returns RESULT_OK to the caller and closes the screen, after any success screen
                // has been started.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                // Error code 20009 opens the dialog from ArticleActions.showLuckyCouponLack; any
                // other error shows its message in a toast.
                if (e.getCode() == 20009) {
                    ArticleActions.INSTANCE.showLuckyCouponLack(mContext);
                } else {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));
    }

    /**
     * Normalizes an amount to two decimal places by splitting on the literal dot. "12" gives
     * "12.00", "12." gives "12.00" because the trailing empty piece is dropped, "12.5" gives
     * "12.50", and "12.34" stays the same. Three or more decimals, as in "12.345", give "0.00",
     * and so does empty input.
     */
    private String formatPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            String[] pieces = price.split("\\.");
            if (pieces.length == 0) {
                price = price + ".00";
            } else if (pieces.length == 1) {
                price = pieces[0] + ".00";
            } else {
                if (pieces[1].length() == 1) {
                    price = price + "0";
                } else if (pieces[1].length() == 2) {
                } else {
                    price = "0.00";
                }
            }
        } else {
            price = "0.00";
        }
        return price;
    }

    @Override
    protected void onDestroy() {
        // Clears the picture library's cache directory before the activity is torn down.
        PictureFileUtils.deleteAllCacheDirFile(mContext);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Reads the setup values from the intent extras: "type" sets dynamicType, "mode" picks
        // text (0), pictures (1) or video (2), and "groupId" sets the group.
        dynamicType = getIntent().getIntExtra("type", 0);
        mode = getIntent().getIntExtra("mode", 0);
        groupId = getIntent().getStringExtra("groupId");
        // Pre-selected recipients and tags may come from the caller. A missing list is replaced
        // with an empty one, and a present one shows its count.
        selectedUserIds = getIntent().getStringArrayListExtra("selectedIds");
        selectedTagIds = getIntent().getStringArrayListExtra("selectedTagIds");
        if (selectedUserIds == null) {
            selectedUserIds = new ArrayList<>();
        } else {
            tvReceivePeople.setText("" + selectedUserIds.size());
        }
        if (selectedTagIds == null) {
            selectedTagIds = new ArrayList<>();
        }
        pictureList = (List<String>) getIntent().getSerializableExtra("pictureList");
        if (pictureList == null) {
            pictureList = new ArrayList<>();
        }
        videoPath = getIntent().getStringExtra("videoPath");
        videoCover = getIntent().getStringExtra("videoCover");

        // These extras pre-fill the form so an earlier post can be sent again.
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("desc");
        String totalVoucher = getIntent().getStringExtra("totalVoucher");
        String redPacketNum = getIntent().getStringExtra("redPacketNum");
        String redPacketPrice = getIntent().getStringExtra("redPacketPrice");
        if (dynamicType == 0) {
            etContent.setText(content);
            TopicBean topicBean = (TopicBean) getIntent().getSerializableExtra("topicBean");
            if (topicBean != null) {
                topics.add(topicBean);
                refreshTopicView();
            }
            // The coordinates arrive as strings and are parsed into doubles. A missing address
            // leaves the location row unchanged.
            latitude = NumberParser.parseDouble(getIntent().getStringExtra("latitude"));
            longitude = NumberParser.parseDouble(getIntent().getStringExtra("longitude"));
            address = getIntent().getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                ivLocation.setImageResource(R.drawable.ic_location_selected);
                tvLocation.setTextColor(0xff1676fe);
                tvLocation.setText(address);
            }
            etEnvelopNum.setText(redPacketNum);
            etEnvelopPrice.setText(redPacketPrice);
        } else if (dynamicType == 1) {
            etContent.setText(content);
            etEnvelopTopic.setText(title);
            if (!TextUtils.isEmpty(totalVoucher)) {
                // The per-person voucher is derived from the saved total. For example, a total of
                // "10" across 4 recipients shows 2.5 per person.
                etSingleVoucher.setText("" + (NumberParser.parseDouble(totalVoucher) / selectedUserIds.size()));
                tvTotalVoucher.setText(totalVoucher);
            }
        } else {
            etContent.setText(content);
            etEnvelopTopic.setText(title);
            etEnvelopNum.setText(redPacketNum);
            etEnvelopPrice.setText(redPacketPrice);
        }
        // initView runs only after the fields are filled, so that its final updateSubmitState sees
        // the pre-filled values.
        initView();

        // When LocationManager has a fix, it replaces any location taken from the extras.
        if (LocationManager.getInstance().getLocation() != null) {
            latitude = LocationManager.getInstance().getLatitude();
            longitude = LocationManager.getInstance().getLongitude();
            address = LocationManager.getInstance().getLocation().getPoiName();
            ivLocation.setImageResource(R.drawable.ic_location_selected);
            tvLocation.setTextColor(0xff1676fe);
            tvLocation.setText(address);
        }
    }

    void updateSubmitState() {
        String content = etContent.getText().toString();
        boolean enabled = false;
        // Text mode needs content, picture mode needs at least one picture or some content, and
        // video mode needs a video path.
        if (mode == 0) {
            enabled = !TextUtils.isEmpty(content);
        } else if (mode == 1) {
            // Subtracting one leaves out the add tile. For example, one picture plus the tile
            // gives 2 - 1 = 1, which is greater than 0.
            enabled = (picItems.size() - 1 > 0) || (!TextUtils.isEmpty(content));
        } else if (mode == 2) {
            enabled = !TextUtils.isEmpty(videoPath);
        }
        // Kinds 0 and 2 also need both the envelope count and the price to be filled in.
        if (dynamicType == 0 || dynamicType == 2) {
            if (TextUtils.isEmpty(etEnvelopNum.getText().toString().trim())) {
                enabled = false;
            }
            if (TextUtils.isEmpty(etEnvelopPrice.getText().toString().trim())) {
                enabled = false;
            }
        } else {
            // Kind 1 needs the recipient label and the per-person voucher to be filled in.
            String receivePeople = tvReceivePeople.getText().toString().trim();
            if (TextUtils.isEmpty(receivePeople)) {
                enabled = false;
            }
            String singleVoucher = etSingleVoucher.getText().toString().trim();
            if (!TextUtils.isEmpty(singleVoucher)) {
                String price = formatPrice(etSingleVoucher.getText().toString().trim());
                // The total shown is the per-person amount times the recipient count, for example
                // 0.5 × 3 = 1.5. submitData later sends this label as "amount".
                double totalVoucher = NumberParser.parseDouble(price) * selectedUserIds.size();
                tvTotalVoucher.setText("" + totalVoucher);
            } else {
                enabled = false;
            }
        }
        // The toolbar button gets a rounded background in its enabled or disabled colour along
        // with its state; kind 2 toggles tvConfirm only.
        if (confirmButton != null) {
            if (enabled) {
                Drawable drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4)).setSolidColor(0xffffdb06).build();
                confirmButton.setEnabled(true);
                confirmButton.setBackground(drawable);
            } else {
                Drawable drawable = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_4)).setSolidColor(0xffd3d3d3).build();
                confirmButton.setEnabled(false);
                confirmButton.setBackground(drawable);
            }
        } else {
            tvConfirm.setEnabled(enabled);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit in any watched field so the publish control stays in step with the
        // form.
        updateSubmitState();
    }

    /**
     * Drag-to-reorder helper for the picture grid. It swaps items inside the adapter's data list,
     * which is the same list as picItems.
     */
    private class DragSortCallback extends ItemTouchHelper.Callback {

        BaseQuickAdapter adapter;

        public DragSortCallback(BaseQuickAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            int dragFlags = 0;
            int swipeFlags = 0;
            // A grid layout allows drag in all four directions and no swipe. Any other layout gets
            // vertical drag and horizontal swipe.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.START | ItemTouchHelper.END;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder holder1) {
            int fromPosition = holder.getAdapterPosition();
            int toPosition = holder1.getAdapterPosition();
            // A move onto the add tile is refused, so no picture can be dropped into the tile's
            // slot.
            final CirclePicItem picData = (CirclePicItem) adapter.getData().get(toPosition);
            if (picData.itemType == 0) {
                return false;
            }
            // Moves the item one step at a time so the other items keep their order. Moving from 0
            // to 2 in [a, b, c] swaps 0 with 1, then 1 with 2, which gives [b, c, a].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            // Swipe is only enabled for layouts other than a grid, so the grid set up here never
            // reaches this method.
            int position = holder.getAdapterPosition();
            adapter.notifyItemRemoved(position);
            adapter.getData().remove(position);
        }
    }
}
