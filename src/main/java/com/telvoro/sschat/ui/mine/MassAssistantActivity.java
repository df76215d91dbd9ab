/*
 * Shows the current user's saved mass-send records from the local LitePal table, newest first, and
 * lets the user open, replay or resend each one. initData loads massList and gives that same list
 * object to the adapter. Later changes to massList (clear and addAll after a result, remove on a
 * delete event) therefore appear after notifyDataSetChanged. Resending or starting a new send
 * opens AddDynamicActivity with request code 100, and a RESULT_OK reply reloads the list from the
 * database. A delete event from the event bus removes the matching record from both the list and
 * the table. Tapping an image opens the shared ImageWatcher, which also gets the back press first.
 */
package com.telvoro.sschat.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.entity.chat.MassAssistantBean;
import com.telvoro.sschat.event.UpdateDynamicEvent;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import byc.imagewatcher.ImageWatcher;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

import unnamed.ClickUtils;
import unnamed.DateUtils3;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ImageWatcherHelper;

public class MassAssistantActivity extends BaseActivity {

    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_new_mass)
    TextView tvNewMass;

    /**
     * initData replaces this list with the query result. After that the adapter holds this same
     * instance, so later code changes it in place instead of reassigning it.
     */
    private List<MassAssistantBean> massList = new ArrayList<>();
    private MassAssistantAdapter adapter;
    /**
     * Full-screen image viewer created in initData. It is null until then, so each use checks for
     * null first.
     */
    private ImageWatcher imageWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mass_assistant);
        setTitle("群发好友");
    }

    /**
     * Loads the records and sets every listener. It uses recyclerView, tvEmpty and tvNewMass, so
     * it must run after the views are bound.
     */
    @Override
    protected void initData() {
        //加载本地数据库的数据
        massList = LitePal.order("time desc").where("userId=?", UserSession.getInstance().getUserInfo().getUid()).find(MassAssistantBean.class);
        // Guards against a null result so the adapter never receives a null list.
        if (massList == null) {
            massList = new ArrayList<>();
        }
        // The empty-state text is shown only when this user has no records.
        if (massList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        // The adapter wraps massList itself, so the positions in the click handlers below index
        // the same list the adapter draws.
        adapter = new MassAssistantAdapter(R.layout.item_mass_message_layout, massList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // A row tap opens the detail screen for that record's dynamicId, with type 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("dynamicId", massList.get(position).getDynamicId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child-click action runs only when ClickUtils.isFastClick(300) returns true;
                // otherwise the tap is ignored.
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                // iv_play and tv_send_again are the two child views registered with
                // addOnClickListener in convert. Any other child id does nothing here.
                if (view.getId() == R.id.iv_play) {
                    VideoPlayActivity.startActivity(mContext, massList.get(position).getVideoUrl());
                } else if (view.getId() == R.id.tv_send_again) {
                    //再次使用此条发送  进入添加动态界面
                    MassAssistantBean bean = massList.get(position);
                    Intent intent = AddDynamicActivity.newIntent(mContext);
                    intent.putExtra("type", 1);
                    // Recipient ids and tag ids are stored as JSON string arrays. Each one is
                    // decoded to a List<String> and passed only when present; for example,
                    // ["a","b"] becomes a two-item selectedIds extra.
                    if (!TextUtils.isEmpty(bean.getSendUserIdListJson())) {
                        List<String> selectedIds = new Gson().fromJson(bean.getSendUserIdListJson(), new TypeToken<List<String>>() {}.getType());
                        intent.putExtra("selectedIds", (Serializable) selectedIds);
                    }
                    if (!TextUtils.isEmpty(bean.getSendTagIdListJson())) {
                        List<String> selectedTagIds = new Gson().fromJson(bean.getSendTagIdListJson(), new TypeToken<List<String>>() {}.getType());
                        intent.putExtra("selectedTagIds", (Serializable) selectedTagIds);
                    }
                    // Video takes priority over images. With a video URL, only mode 2 with the
                    // video path and cover is sent. Mode 1 with pictureList is used only when
                    // there is no video. Text-only records set no mode.
                    if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                        intent.putExtra("mode", 2);
                        intent.putExtra("videoPath", bean.getVideoUrl());
                        intent.putExtra("videoCover", bean.getVideoIcon());
                    } else if (!TextUtils.isEmpty(bean.getImageListJson())) {
                        List<String> imageList = new Gson().fromJson(bean.getImageListJson(), new TypeToken<List<String>>() {}.getType());
                        intent.putExtra("mode", 1);
                        intent.putExtra("pictureList", (Serializable) imageList);
                    }
                    intent.putExtra("content", bean.getContent());
                    intent.putExtra("desc", bean.getDesc());
                    intent.putExtra("totalVoucher", bean.getTotalVoucher());
                    // Request code 100 is the one onActivityResult checks before reloading the
                    // list.
                    startActivityForResult(intent, 100);
                }
            }
        });
        // Starts a new mass send with the same target, type and request code as a resend, but with
        // no prefilled content.
        tvNewMass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                Intent intent = AddDynamicActivity.newIntent(mContext);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 100);
            }
        });
        // Used by the image click listeners set in convert and by onBackPressed.
        imageWatcher = ImageWatcherHelper.with(mContext);
        // Subscribes this activity so that onUpdateDynamicEvent receives update events.
        registerEventBus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 triggers a reload. Any other result leaves the
        // list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The list is refilled in place with clear and then addAll, rather than reassigned,
            // because the adapter keeps a reference to massList.
            List<MassAssistantBean> datas = LitePal.order("time desc").where("userId=?", UserSession.getInstance().getUserInfo().getUid()).find(MassAssistantBean.class);
            massList.clear();
            massList.addAll(datas);
            adapter.notifyDataSetChanged();
            if (massList == null) {
                massList = new ArrayList<>();
            }
            if (massList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The image viewer gets the back press first; the activity closes only when
     * imageWatcher.handleBackPressed() returns false.
     */
    @Override
    public void onBackPressed() {
        if (imageWatcher != null) {
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Binds one mass-send record to a row: receiver count, creation time, optional media (a video
     * cover, one image or an image grid) and optional text.
     */
    private class MassAssistantAdapter extends BaseQuickAdapter<MassAssistantBean, BaseViewHolder> {
        public MassAssistantAdapter(int layoutResId, @Nullable List<MassAssistantBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MassAssistantBean item) {
            // Gson returns null for a null JSON string, so a record with no stored recipients
            // shows 0. For example, ["u1","u2","u3"] gives "3位接收人".
            List<String> userIdList = new Gson().fromJson(item.getSendUserIdListJson(), new TypeToken<List<String>>() {}.getType());
            helper.setText(R.id.tv_receive_num, (userIdList == null ? 0 : userIdList.size()) + "位接收人");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getTime() is taken as epoch milliseconds by new Date(long) and shown with the full
            // date-and-time pattern.
            helper.setText(R.id.tv_create_time, DateUtils3.formatWith(new Date(item.getTime()), simpleDateFormat));
            FrameLayout frameLayout = helper.getView(R.id.fl_media);
            ImageView singleImageView = helper.getView(R.id.iv_one_image);
            ImageView ivVideoPlay = helper.getView(R.id.iv_play);
            MultiImageView multiImageView = helper.getView(R.id.multiImageView);
            ExpandTextView tvMessageContent = helper.getView(R.id.tv_content);
            // Rows are recycled, so each branch resets the visibility of the media views left over
            // from the record previously bound to this holder.
            if (TextUtils.isEmpty(item.getVideoUrl()) && TextUtils.isEmpty(item.getImageListJson())) {
                frameLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(item.getVideoUrl())) {
                frameLayout.setVisibility(View.VISIBLE);
                singleImageView.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                // Clears any viewer listener that a recycled row may still have from a
                // single-image record, so tapping the cover does nothing. The play icon handles
                // the video instead.
                singleImageView.setOnClickListener(null);
                singleImageView.setClickable(false);
                Glide.with(mContext).load(item.getVideoIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(singleImageView);
            } else if (!TextUtils.isEmpty(item.getImageListJson())) {
                frameLayout.setVisibility(View.VISIBLE);
                ivVideoPlay.setVisibility(View.GONE);
                List<String> imageList = new Gson().fromJson(item.getImageListJson(), new TypeToken<List<String>>() {}.getType());
                // A single image uses the large single view and opens the viewer at index 0. Two
                // or more images use the grid and open the viewer at the tapped position.
                if (imageList.size() == 1) {//单张图片
                    singleImageView.setVisibility(View.VISIBLE);
                    multiImageView.setVisibility(View.GONE);
                    Glide.with(mContext).load(imageList.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(singleImageView);
                    singleImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageWatcher != null) {
                                List<Uri> imageUriList = new ArrayList<>();
                                // Each tap converts this record's captured URL list into Uris for
                                // the viewer.
                                for (String imageUrl : imageList) {
                                    imageUriList.add(Uri.parse(imageUrl));
                                }
                                imageWatcher.show(imageUriList, 0);
                            }
                        }
                    });
                } else {
                    singleImageView.setVisibility(View.GONE);
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(imageList);
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (imageWatcher != null) {
                                List<Uri> imageUriList = new ArrayList<>();
                                for (String imageUrl : imageList) {
                                    imageUriList.add(Uri.parse(imageUrl));
                                }
                                imageWatcher.show(imageUriList, position);
                            }
                        }
                    });
                }
            }
            // The text is hidden when empty. When shown, tapping it opens the same detail screen
            // as a row tap, behind the same isFastClick(300) check.
            if (TextUtils.isEmpty(item.getContent())) {
                tvMessageContent.setVisibility(View.GONE);
            } else {
                tvMessageContent.setVisibility(View.VISIBLE);
                tvMessageContent.setText(item.getContent());
                tvMessageContent.setOnTextViewClickListener(() -> {
                    if (!ClickUtils.isFastClick(300)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId", item.getDynamicId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                });
            }
            // Registers the two child views whose taps reach onItemChildClick in initData.
            helper.addOnClickListener(R.id.iv_play);
            helper.addOnClickListener(R.id.tv_send_again);
        }
    }

    //监听动态更新事件
    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Only delete events are handled. event.getId() is the receiver of equals, so it must be
        // non-null. Only the first list entry with a matching dynamicId is removed, while the
        // database delete removes every row with that id.
        if (event.isDeleteDynamic()) {//删除动态
            for (int i = 0; i < massList.size(); i++) {
                if (event.getId().equals(massList.get(i).getDynamicId())) {
                    massList.remove(i);
                    break;
                }
            }
            LitePal.deleteAll(MassAssistantBean.class, "dynamicId=?", event.getId());
            adapter.notifyDataSetChanged();
            // The empty text is only switched on here, because a delete can only shrink the list.
            if (massList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
