/*
 * Shows a paged list of the user's square posts, either business posts (type 0) or group-sent
 * friend posts (any other type), picked by the "type" extra that newIntent writes and init reads
 * into dynamicType. loadData fetches one page from that type's endpoint and hands it to the
 * ListActivity list. SquareDynamicViewHolder then binds each post's date, images or video, text,
 * topics, and delete and resend buttons, branching on the same dynamicType. Deletes and counter
 * changes made on other screens arrive as UpdateDynamicEvent and patch dataList and adapter in
 * place. A successful resend comes back through onActivityResult and reloads from page 1.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import byc.imagewatcher.do_;

import com.base.ListActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.VideoPlayActivity;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.telvoro.talkmoney.entity.home.DynamicListBean;
import com.telvoro.talkmoney.entity.home.TopicBean;
import com.telvoro.talkmoney.event.UpdateDynamicEvent;
import com.telvoro.talkmoney.ui.discover.circle.DynamicMessageActivity;
import com.telvoro.talkmoney.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.talkmoney.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.talkmoney.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.talkmoney.view.circle.ExpandTextView;
import com.telvoro.talkmoney.view.circle.MultiImageView;
import com.telvoro.talkmoney.view.circle.TopicListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DateUtils3;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ImageWatcherUtil;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

import com.zhouyou.http.EasyHttp;

public class SquareDynamicActivity extends ListActivity<DynamicInfoBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 0 selects business posts and any other value selects group posts. Every endpoint, title,
     * video field and delete rule branches on this value, and it stays 0 when the extra is absent.
     */
    private int dynamicType = 0;
    /**
     * One image viewer is shared by all rows. It is set in init so that the row image listeners
     * and onBackPressed find it assigned.
     */
    private do_ imageWatcher;

    /**
     * The type is read back in init under the same "type" key.
     */
    public static Intent newIntent(Context context,int type) {
        Intent intent = new Intent(context,SquareDynamicActivity.class);
        intent.putExtra("type",type);
        return intent;
    }


    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SquareDynamicViewHolder(parent,R.layout.item_square_dynamic_layout);
    }


    @Override
    protected void init() {
        dynamicType = getIntent().getIntExtra("type",0);
        // Any non-zero type takes the group title, matching the else branches in loadData and the
        // view holder.
        if (dynamicType == 0) {
            tvTitle.setText("商机动态");
        } else {
            tvTitle.setText("群发好友动态");
        }

        refreshView.getRootView().setBackgroundColor(Color.parseColor("#F8F8F8"));
        refreshView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets a 15dp top offset, which leaves a gap above the list
                // without adding space between rows.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtil.dpToPx(mContext, 15);
                }
            }
        });
        imageWatcher = ImageWatcherUtil.create(mContext);
        // Registering here is what lets onUpdateDynamicEvent receive events.
        registerEventBus();
        initRefresh();
        initAdapter();
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext,DynamicDetailActivity.class);
                // The position indexes dataList, so dataList must stay in step with the adapter.
                // The event and delete handlers keep it in step by removing from both.
                intent.putExtra("dynamicInfo",(Serializable) dataList.get(position));
                intent.putExtra("type",dynamicType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The type 0 endpoint wraps the page in DynamicListBean, whose list is unwrapped, while
        // the group endpoint returns a bare list. Both send pageNum and pageSize from ListActivity
        // as strings.
        if (dynamicType == 0) {
            addDisposable(EasyHttp.get("square/v1/my_square_dynamic")
                    .addParam("page", "" + pageNum)
                    .addParam("per_page", "" + pageSize)
                    .execute(new HttpCallback<DynamicListBean>() {
                        @Override
                        public void onSuccess(DynamicListBean body) {
                            showList(body.getList(), "");
                        }

                        @Override
                        public void onError(ApiException e) {
                            showError(e.getMessage());
                        }
                    }));
        } else {
            addDisposable(EasyHttp.get("square/v1/group_dynamic/index")
                    .addParam("page", "" + pageNum)
                    .addParam("per_page", "" + pageSize)
                    .execute(new HttpCallback<List<DynamicInfoBean>>() {
                        @Override
                        public void onSuccess(List<DynamicInfoBean> body) {
                            showList(body, "");
                        }

                        @Override
                        public void onError(ApiException e) {
                            showError(e.getMessage());
                        }
                    }));
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_square_dynamic;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 100 is the request code the resend button uses, so a
        // completed resend reloads the list from page 1.
        if (requestCode == 100 && resultCode == -1) {
            pageNum = 1;
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        // When imageWatcher.do__4() returns true, the back press is consumed and the activity
        // stays open.
        if(imageWatcher.do__4()){
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.rl_new_msg})
    public void onClick(View view) {
        // Taps that ClickUtils.isFastClick() rejects return before any navigation. This is on top of
        // the debouncing listener set in the binding.
        if(!ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The message screen is opened for the same post type.
            case R.id.rl_new_msg:
                Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                intent.putExtra("type", dynamicType);
                startActivity(intent);
                break;

        }
    }

    /**
     * 更新动态
     */
    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Rows are matched by id. A delete event removes the row from both dataList and adapter.
        // Otherwise the comment, like and share counts and the like state are copied from the
        // event, and only that row is redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            DynamicInfoBean item = dataList.get(i);
            if (item.getId().equals(event.getId())) {
                if(event.isDeleteDynamic()){
                    dataList.remove(i);
                    adapter.remove(i);
                }else{
                    item.setComment_num(event.getCommentNum());
                    item.setIs_like(event.getIsLike());
                    item.setLike_num(event.getLikeNum());
                    item.setForwarding_num(event.getShareNum());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 动态列表项
     */
    private class SquareDynamicViewHolder extends BaseViewHolder<DynamicInfoBean> {
        /**
         * These views are looked up once per holder and reused by every later bind. For that
         * reason each bind sets visibility in both branches, so no state from a previous post is
         * left behind.
         */
        private FrameLayout imageContainer;
        private ImageView oneImageView;
        private ImageView playIcon;
        private MultiImageView multiImageView;
        private ExpandTextView contentView;
        private TopicListView topicListView;
        private RelativeLayout bottomLayout;
        private ImageView deleteView;
        private TextView sendAgainView;

        public SquareDynamicViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            imageContainer = (FrameLayout) else__2(R.id.fl_image);
            oneImageView = (ImageView) else__2(R.id.iv_one_image);
            playIcon = (ImageView) else__2(R.id.iv_play);
            multiImageView = (MultiImageView) else__2(R.id.multiImageView);
            contentView = (ExpandTextView) else__2(R.id.tv_content);
            topicListView = (TopicListView) else__2(R.id.tv_topic_list);
            deleteView = (ImageView) else__2(R.id.iv_delete_dynamic);
            bottomLayout = (RelativeLayout) else__2(R.id.rl_bottom);
            // The bottom bar is hidden once here and is not shown again anywhere in this class.
            bottomLayout.setVisibility(View.GONE);
            sendAgainView = (TextView) else__2(R.id.tv_send_again);
        }

        @Override
        public void this__2(DynamicInfoBean data) {
            super.this__2(data);
            // The date is reformatted to yyyy-MM-dd and split on "-". Index 0 is the year, 1 the
            // month and 2 the day, and each goes to its own view with its own suffix.
            String createDate = DateUtils3.format(DateUtils3.parse(data.getCreate_time()),
                    "yyyy-MM-dd");
            class__2(R.id.tv_day,createDate.split("-")[2]);
            class__2(R.id.tv_month,createDate.split("-")[1]+"月");
            class__2(R.id.tv_year,createDate.split("-")[0]+"年");
            // Only dynamic_type 1 shows media; any other type hides the whole image container.
            if (data.getDynamic_type() == 1) {
                // The video field is loosely typed. A List or null means there is no video and the
                // images are shown; any other value is treated as a video object.
                if (data.getDynamic_video() instanceof List || data.getDynamic_video() == null) {
                    playIcon.setVisibility(View.GONE);
                    if (data.getDynamic_images() != null) {
                        imageContainer.setVisibility(View.VISIBLE);
                        // Exactly one image uses the single ImageView. Any other size, including
                        // an empty list, goes to MultiImageView.
                        if(data.getDynamic_images().size() == 1){
                            multiImageView.setVisibility(View.GONE);
                            oneImageView.setVisibility(View.VISIBLE);
                            String imageUrl = data.getDynamic_images().get(0);
                            // Images on that host get a resize parameter asking for width 300
                            // before loading.
                            if(imageUrl.contains("img.imagehost.example")){
								imageUrl = imageUrl+"?x-oss-process=image/resize,w_300";
							}
                            Glide.with(for__3())
                                    .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .into(oneImageView);
                        }else{
                            multiImageView.setVisibility(View.VISIBLE);
                            oneImageView.setVisibility(View.GONE);
                            multiImageView.setList(data.getDynamic_images());
                            // The listener reads data.getDynamic_images() when tapped, converts
                            // all of them to Uris and opens the viewer at the tapped position.
                            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    if (imageWatcher != null) {
                                        List<Uri> uriList = new ArrayList<>();
                                        for (String imageUrl : data.getDynamic_images()) {
                                            uriList.add(Uri.parse(imageUrl));
                                        }
                                        imageWatcher.case__3(uriList, position);
                                    }
                                }
                            });
                        }
                    } else {
                        imageContainer.setVisibility(View.GONE);
                    }
                } else {
                    /**
                     * 播放视频
                     */
                    imageContainer.setVisibility(View.VISIBLE);
                    oneImageView.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    multiImageView.setVisibility(View.GONE);
                    // Serialising the loose value back to JSON and parsing it again maps it onto
                    // DynamicVideoBean.
                    final DynamicInfoBean.DynamicVideoBean videoBean = new Gson().fromJson(new Gson().toJson(data.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
                    // Type 0 videos carry video and video_icon, and group videos carry url and
                    // icon. The same split recurs in the play handler and the resend intent.
                    ImageLoader.load(mContext, dynamicType == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), oneImageView);
                    playIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoPlayActivity.startWithTransition(
                                    mContext,
                                    dynamicType == 0 ? videoBean.getVideo() : videoBean.getUrl(),
                                    dynamicType == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(),
                                    oneImageView);
                        }
                    });
                }
            } else {
                imageContainer.setVisibility(View.GONE);
            }
            // Null or empty content hides the text view. Tapping the text opens the detail screen,
            // as a row tap does.
            if (!TextUtils.isEmpty(data.getDynamic_content())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(data.getDynamic_content());
                contentView.setOnTextViewClickListener(new ExpandTextView.OnTextClickListener() {
                    @Override
                    public void onTextClick() {
                        Intent intent = new Intent(mContext,DynamicDetailActivity.class);
                        intent.putExtra("dynamicInfo",data);
                        intent.putExtra("type",dynamicType);
                        startActivity(intent);
                    }
                });
            } else {
                contentView.setVisibility(View.GONE);
            }
            if (data.getTopic() != null && !data.getTopic().isEmpty()) {
                topicListView.setVisibility(View.VISIBLE);
                topicListView.setData(data.getTopic());
                topicListView.setOnItemClickListener(new TopicListView.OnTopicClickListener() {
                    @Override
                    public void onTopicClick(int position) {
                        // Topic items are cast to TopicBean to read the id passed to
                        // TopicDetailActivity.
                        startActivity(TopicDetailActivity.getStartIntent(mContext, ((TopicBean) data.getTopic().get(position)).getId()));
                    }
                });
            } else {
                topicListView.setVisibility(View.GONE);
            }
            boolean isShowDeleteView = false;
            // For type 0, delete is enabled only once received_num equals red_envelope_number, for
            // example 5 received of 5. For type 1 it is enabled only when is_expire is 1.
            if(dynamicType == 0){
                isShowDeleteView = data.getReceived_num() == data.getRed_envelope_number();
            }else{
                isShowDeleteView = data.getIs_expire() == 1;
            }
            if(isShowDeleteView){
                deleteView.setImageResource(R.drawable.ic_delete_blue);
                deleteView.setEnabled(true);
            }else{
                deleteView.setImageResource(R.drawable.ic_delete_gray);
                // The listener below is still attached, but a disabled view does not receive taps.
                deleteView.setEnabled(false);
            }
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                    confirmDialog.setTitle("提示");
                    confirmDialog.setContent("确定删除该动态吗？");
                    confirmDialog.setSureText("删除");
                    confirmDialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            // Type 0 deletes by "id" at the square endpoint; type 1 deletes by
                            // "square_group_dynamic_id" at the group endpoint.
                            addDisposable(EasyHttp.delete(dynamicType == 0 ? "square/v1/square_dynamic" : "square/v1/group_dynamic/delete")
                                    .addParam(dynamicType == 0 ? "id" : "square_group_dynamic_id", data.getId())
                                    .execute(new HttpCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object body) {
                                            ToastUtils.showToast(mContext, "删除成功");
                                            // The position is looked up again in dataList because
                                            // rows may have moved, or been removed by an event,
                                            // since this bind. -1 means the row is already gone,
                                            // so nothing is removed.
                                            int position = dataList.indexOf(data);
                                            if (position != -1) {
                                                dataList.remove(position);
                                                adapter.remove(position);
                                            }
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            ToastUtils.showError(mContext, e.getMessage());
                                        }
                                    }));
                        }
                    });
                    confirmDialog.setCancelText("我再想想");
                    confirmDialog.show();
                }
            });
            sendAgainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The AddDynamicActivity intent is prefilled from this post. It carries mode 1
                    // with the picture list or mode 2 with the video path and cover, plus content,
                    // location and red packet data.
                    Intent intent = AddDynamicActivity.newIntent(mContext);
                    if (data.getDynamic_type() == 1) {
                        if (data.getDynamic_video() instanceof List || data.getDynamic_video() == null) {
                            intent.putExtra("mode", 1);
                            intent.putExtra("pictureList", (Serializable) data.getDynamic_images());
                        } else {
                            final DynamicInfoBean.DynamicVideoBean videoBean = new Gson().fromJson(new Gson().toJson(data.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
                            intent.putExtra("mode", 2);
                            intent.putExtra("videoPath", dynamicType == 0 ? videoBean.getVideo() : videoBean.getUrl());
                            intent.putExtra("videoCover", dynamicType == 0 ? videoBean.getVideo_icon() : videoBean.getIcon());
                        }
                    }
                    intent.putExtra("content", data.getDynamic_content());
                    if (data.getTopic() != null && !data.getTopic().isEmpty()) {
                        // Only the first topic is carried over.
                        intent.putExtra("topicBean", (Serializable) data.getTopic().get(0));
                    }
                    intent.putExtra("latitude",data.getLatitude());
                    intent.putExtra("longitude",data.getLongitude());
                    intent.putExtra("address",data.getAddress());
                    // The count becomes a String by appending an empty string.
                    intent.putExtra("redPacketNum", data.getRed_envelope_number() + "");
                    intent.putExtra("redPacketPrice", data.getRed_envelope_sum());
                    // Request code 100 is what onActivityResult checks before reloading.
                    startActivityForResult(intent,100);
                }
            });
        }

    }


}
