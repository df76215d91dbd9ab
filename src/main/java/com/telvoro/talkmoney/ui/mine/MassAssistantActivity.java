/*
 * Lists the signed-in user's stored mass-send records from LitePal, newest first, and lets the
 * user open, replay or resend each one. initData loads the records into massList, builds the
 * adapter whose convert method renders each row, wires the row and child click handlers, and
 * registers for events. Both "send again" and the new-mass button open AddDynamicActivity with
 * request code 100, and a successful return reloads the list from the database. A delete event
 * removes the matching record from the list and the database. The adapter is created in initData,
 * and onActivityResult and onUpdateDynamicEvent use it.
 */
package com.telvoro.talkmoney.ui.mine;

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

import byc.imagewatcher.do_;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.chat.MassAssistantBean;
import com.telvoro.talkmoney.event.UpdateDynamicEvent;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.talkmoney.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.talkmoney.view.circle.ExpandTextView;
import com.telvoro.talkmoney.view.circle.MultiImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.ImageWatcherHelper;

public class MassAssistantActivity extends BaseActivity {
    /**
     * Bound by MassAssistantActivity_ViewBinding, which looks this id up in com.telvoro.sschat.R
     * rather than the app's own R class used for the other two views.
     */
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_new_mass)
    TextView tvNewMass;

    private MassAssistantAdapter adapter;
    /**
     * Backing list for the adapter. initData replaces it with the query result before the adapter
     * is built. Later refreshes change it in place, so the adapter and the click handlers, which
     * index it by position, see the same records.
     */
    private List<MassAssistantBean> massList = new ArrayList<>();
    /**
     * Created in initData. The adapter's image clicks and onBackPressed check it for null before
     * using it.
     */
    private do_ imageWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mass_assistant);
        setTitle("群发好友");
    }

    @Override
    protected void initData() {
        // Fetches every MassAssistantBean row whose userId equals the signed-in user's uid, newest
        // time first. The adapter shows them in this order, so an adapter position is also a
        // massList index.
        massList = LitePal.order("time desc")
                .where("userId=?", UserManager.getInstance().getUserInfo().getUid())
                .find(MassAssistantBean.class);
        // Falls back to an empty list so the emptiness check and the adapter never receive null.
        if (massList == null) {
            massList = new ArrayList<>();
        }
        // Shows tvEmpty only when there are no stored records. The same decision is made again
        // after a successful result in onActivityResult.
        if (massList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        adapter = new MassAssistantAdapter(R.layout.item_mass_message_layout, massList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // A tap on the row body opens the detail page for that record's dynamicId, with type 1.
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
                // The click is handled only when ClickUtils.isFastClick(300) returns true;
                // otherwise it is dropped.
                if (!ClickUtils.isFastClick(300)) {
                    return;
                }
                // These two child ids reach this listener only because convert registers them with
                // helper.addOnClickListener.
                if (view.getId() == R.id.iv_play) {
                    VideoPlayActivity.startWithUrl(mContext, massList.get(position).getVideoUrl());
                } else if (view.getId() == R.id.tv_send_again) {
                    MassAssistantBean bean = massList.get(position);

                    // Rebuilds the composer from the stored record so it can be resent:
                    // recipients, tags, media, content, desc and totalVoucher are copied into
                    // extras.
                    Intent intent = AddDynamicActivity.newIntent(mContext);
                    intent.putExtra("type", 1);

                    //已选好友
                    if (!TextUtils.isEmpty(bean.getSendUserIdListJson())) {
                        Gson selectUser = new Gson();
                        List<String> selectUserList = selectUser.fromJson(bean.getSendUserIdListJson(), new TypeToken<List<String>>() {
                        }.getType());
                        intent.putExtra("selectedIds", (Serializable) selectUserList);
                    }
                    //已选标签
                    if (!TextUtils.isEmpty(bean.getSendTagIdListJson())) {
                        Gson selectTag = new Gson();
                        List<String> selectTagList = selectTag.fromJson(bean.getSendTagIdListJson(), new TypeToken<List<String>>() {}.getType());
                        intent.putExtra("selectedTagIds", (Serializable) selectTagList);
                    }
                    //已选视频
                    if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                        intent.putExtra("mode", 2);
                        intent.putExtra("videoPath", bean.getVideoUrl());
                        intent.putExtra("videoCover", bean.getVideoIcon());
                    } else if (!TextUtils.isEmpty(bean.getImageListJson())) {//已选图片
                        Gson imageTag = new Gson();
                        List<String> imageList = imageTag.fromJson(bean.getImageListJson(), new TypeToken<List<String>>() {}.getType());
                        intent.putExtra("mode", 1);
                        intent.putExtra("pictureList", (Serializable) imageList);
                    }
                    intent.putExtra("content", bean.getContent());
                    intent.putExtra("desc", bean.getDesc());
                    intent.putExtra("totalVoucher", bean.getTotalVoucher());

                    // Request code 100 is shared with the new-mass button, so a successful return
                    // from either path triggers the reload in onActivityResult.
                    startActivityForResult(intent, 100);
                }
            }
        });
        tvNewMass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(300)) return;
                // Opens a blank composer that carries only type 1 and no prefilled extras.
                Intent intent = AddDynamicActivity.newIntent(mContext);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 100);
            }
        });
        imageWatcher = ImageWatcherHelper.create(mContext);

        // Done last, after the adapter exists, because onUpdateDynamicEvent calls
        // adapter.notifyDataSetChanged.
        registerEventBus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 100 reloads; any other result leaves the list
        // unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Repeats the initData query to pick up any record the composer saved.
            List<MassAssistantBean> mList = LitePal.order("time desc")
                    .where("userId=?", UserManager.getInstance().getUserInfo().getUid())
                    .find(MassAssistantBean.class);
            // Clears and refills massList instead of assigning the new list, so the list object
            // handed to the adapter in initData is the one that changes.
            massList.clear();
            massList.addAll(mList);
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


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Renders one MassAssistantBean per row of item_mass_message_layout. As an inner class, its
     * listeners can use the activity's imageWatcher, mContext and startActivity.
     */
    private class MassAssistantAdapter extends BaseQuickAdapter<MassAssistantBean, BaseViewHolder> {
        public MassAssistantAdapter(int layoutResId, @Nullable List<MassAssistantBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MassAssistantBean item) {
            Gson receiveUser = new Gson();
            // The recipient count is the size of the decoded sendUserIdListJson array. For
            // example, ["u1","u2","u3"] shows 3, and a null decode result shows 0.
            List<String> receiveUserList = receiveUser.fromJson(item.getSendUserIdListJson(), new TypeToken<List<String>>() {
            }.getType());
            helper.setText(R.id.tv_receive_num, (receiveUserList == null ? 0 : receiveUserList.size()) + "位接收人");

            // getTime() is treated as milliseconds for java.util.Date and printed as
            // year-month-day hours:minutes:seconds.
            helper.setText(R.id.tv_create_time, DateUtils3.format(new Date(item.getTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

            FrameLayout flMedia = helper.getView(R.id.fl_media);
            ImageView ivOneImage = helper.getView(R.id.iv_one_image);
            ImageView ivPlay = helper.getView(R.id.iv_play);
            MultiImageView multiImageView = helper.getView(R.id.multiImageView);
            ExpandTextView tvContent = helper.getView(R.id.tv_content);
            // Each row gets exactly one media layout. There is none when both the video URL and
            // the image JSON are empty. The video cover is used whenever a video URL exists, even
            // if images are also stored. Otherwise the image layout is used.
            if (TextUtils.isEmpty(item.getVideoUrl()) && TextUtils.isEmpty(item.getImageListJson())) {//无视频照片
                flMedia.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(item.getVideoUrl())) {//视频
                flMedia.setVisibility(View.VISIBLE);
                ivOneImage.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                multiImageView.setVisibility(View.GONE);
                // Rows are recycled, so a single-image click listener left by an earlier image row
                // is removed and the cover is made non-clickable. Playback goes through iv_play
                // instead.
                ivOneImage.setOnClickListener(null);
                ivOneImage.setClickable(false);
                Glide.with(mContext)
                        .load(item.getVideoIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivOneImage);
            } else if (!TextUtils.isEmpty(item.getImageListJson())) {//照片
                flMedia.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                Gson imageTag = new Gson();
                List<String> imageList = imageTag.fromJson(item.getImageListJson(), new TypeToken<List<String>>() {
                }.getType());

                // Exactly one URL uses the single image view. Any other count, for example three
                // URLs, goes to multiImageView.
                if (imageList.size() == 1) {
                    ivOneImage.setVisibility(View.VISIBLE);
                    multiImageView.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(imageList.get(0))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivOneImage);
                    ivOneImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageWatcher != null) {
                                List<Uri> uriList = new ArrayList<>();
                                // The viewer takes Uris, so each stored URL string is parsed. For
                                // a single image the viewer opens at index 0.
                                for (String url : imageList) {
                                    uriList.add(Uri.parse(url));
                                }
                                imageWatcher.case__3(uriList, 0);
                            }
                        }
                    });
                } else {
                    ivOneImage.setVisibility(View.GONE);
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(imageList);

                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (imageWatcher != null) {
                                List<Uri> uriList = new ArrayList<>();
                                for (String url : imageList) {
                                    uriList.add(Uri.parse(url));
                                }
                                // The tapped position is passed as the start index. For example,
                                // tapping the third of three images opens at index 2.
                                imageWatcher.case__3(uriList, position);
                            }
                        }
                    });
                }
            }

            // Rows without text hide the content view. Rows with text make it open the same detail
            // page as a row tap, behind the same isFastClick(300) check.
            if (TextUtils.isEmpty(item.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getContent());

                tvContent.setOnTextViewClickListener(() -> {
                    if (!ClickUtils.isFastClick(300)) return;
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId", item.getDynamicId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                });
            }

            // Registers both child views so their taps are routed to the activity's
            // onItemChildClick listener.
            helper.addOnClickListener(R.id.iv_play);
            helper.addOnClickListener(R.id.tv_send_again);
        }
    }

    @Override
    public void onBackPressed() {
        // the image viewer consumes the back press while it is showing
        if (imageWatcher != null && !imageWatcher.do__4()) {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Only delete events are handled; other UpdateDynamicEvent values are ignored.
        if (event.isDeleteDynamic()) {
            //删除动态-刷新
            for (int i = 0; i < massList.size(); i++) {
                if (event.getId().equals(massList.get(i).getDynamicId())) {
                    massList.remove(i);
                    break;
                }
            }
            // The database delete matches on dynamicId alone, so every stored row with that id is
            // removed.
            LitePal.deleteAll(MassAssistantBean.class, "dynamicId=?", event.getId());
            adapter.notifyDataSetChanged();
        }
    }

}
