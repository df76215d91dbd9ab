/*
 * Shows square dynamics in a paged list: the user's own when type is 0, or group dynamics for any
 * other type. In select mode the user can instead tick dynamics and hand their ids back to the
 * caller. init reads type and select from the launching intent and sets up the list, then loadData
 * fetches the current page and passes the rows to onDataLoaded. DynamicInfoViewHolder binds each
 * row and reads the selectedIds list that the item click handler toggles. Screens opened with
 * request code 100 trigger a reload from page 1, and UpdateDynamicEvent posts patch or remove
 * matching rows.
 */
package com.telvoro.sschat.ui.mine.userinfo;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aop.SingleClick;
import com.base.ListActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.maplib.NavigationUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.VideoPlayActivity;
import com.telvoro.sschat.adapter.home.DynamicListViewHolder;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.entity.home.DynamicListBean;
import com.telvoro.sschat.event.UpdateDynamicEvent;
import com.telvoro.sschat.ui.discover.circle.DynamicMessageActivity;
import com.telvoro.sschat.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.sschat.ui.home.dynamic.DynamicDetailActivity;
import com.telvoro.sschat.ui.home.dynamic.TopicDetailActivity;
import com.telvoro.sschat.view.circle.ExpandTextView;
import com.telvoro.sschat.view.circle.MultiImageView;
import com.telvoro.sschat.view.circle.TopicListView;
import com.zhouyou.http.EasyHttp;

import byc.imagewatcher.ImageWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.CallbackDeleteRequest;
import unnamed.DateUtils3;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DynamicShareHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class SquareDynamicActivity extends ListActivity<DynamicInfoBean> {
    private TextView titleView;
    private TextView confirmView;
    private ImageView rightIconView;

    /**
     * 0 selects the user's own square dynamics; any other value selects group dynamics, which
     * changes the title, endpoints, delete parameters and which video fields are read.
     */
    private int type = 0;
    /**
     * Read from the select extra; it turns row taps into toggles, shows the confirm button and
     * makes deleteView a tick indicator.
     */
    private boolean selectMode;
    /**
     * The launching intent, kept so the confirm handler can add selectIds to it and return it as
     * the result.
     */
    private Intent intent;
    private ImageWatcher imageWatcher;
    /**
     * Working selection; in select mode init replaces it with the caller's list, so ids chosen
     * earlier show as ticked.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * Plain browsing launch; init reads type back with getIntExtra.
     */
    public static Intent createTypeIntent(Context context, int type) {
        Intent intent = new Intent(context, SquareDynamicActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Select-mode launch carrying the ids already chosen; the list is cast to ArrayList, so a
     * caller passing any other List type gets a ClassCastException.
     */
    public static Intent createSelectIntent(Context context, List<String> selectedIds) {
        Intent intent = new Intent(context, SquareDynamicActivity.class);
        intent.putExtra("select", true);
        intent.putExtra("type", "0");
        intent.putStringArrayListExtra("selectIds", (ArrayList<String>) selectedIds);
        return intent;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_new_msg:
                // The same header entry serves both modes, opening the media chooser in select
                // mode.
                if (selectMode) {
                    // In select mode this entry opens the media chooser to write a new dynamic
                    DynamicShareHelper.INSTANCE.showMediaChooser(mContext, v, new MediaSelectCallback(this));
                } else {
                    // Outside select mode it opens the message list for the current type.
                    Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                break;
            case R.id.affirm:
                // Confirming with nothing ticked only shows a toast and keeps the screen open.
                if (selectedIds.size() == 0) {
                    ToastUtils.showToast(mContext, "请选择动态");
                    return;
                }
                // The ticked ids go back on the launching intent itself, which becomes the result.
                this.intent.putStringArrayListExtra("selectIds", selectedIds);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_square_dynamic;
    }

    @Override
    protected void init() {
        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.affirm);
        rightIconView = findViewById(R.id.rightIcon);
        setOnClickListener(R.id.iv_back, R.id.rl_new_msg, R.id.affirm);
        intent = getIntent();
        // A missing type extra falls back to 0, the user's own dynamics.
        type = intent.getIntExtra("type", 0);
        selectMode = intent.getBooleanExtra("select", false);

        if (type == 0) {
            titleView.setText("商机动态");
        } else {
            titleView.setText("群发好友动态");
        }
        // Select mode shows the confirm button and new-dynamic entry and swaps the right icon for
        // a write icon.
        if (selectMode) {
            // A missing selectIds extra falls back to an empty list, so later contains, add and
            // remove calls never see null.
            selectedIds = intent.getStringArrayListExtra("selectIds");
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
            confirmView.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_new_msg).setVisibility(View.VISIBLE);
            rightIconView.setImageResource(R.drawable.chwl_write_page);
        }
        refreshView.getRootView().setBackgroundColor(Color.parseColor("#F8F8F8"));
        // Only the row at adapter position 0 gets the dp_15 top offset; other rows keep the
        // default spacing.
        refreshView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Top spacing above the first item only
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) getResources().getDimension(R.dimen.dp_15);
                }
            }

        });
        // Created before any row binds, because multi-image taps and onBackPressed both use it.
        this.imageWatcher = ImageWatcherHelper.with(mContext);
        // Needed for onUpdateDynamicEvent to receive posted events.
        registerEventBus();
        initRefreshListener();
        enableFirstPageLoadMore();
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In select mode a tap toggles the row's id: a ticked row loses it, an unticked
                // one gains it, and notifyItemChanged rebinds the row so setData redraws the tick
                // icon.
                if (selectMode) {
                    String id = adapter.getAllData().get(position).getId();
                    if (selectedIds.contains(id)) {
                        selectedIds.remove(id);
                    } else {
                        selectedIds.add(id);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    // Outside select mode the bean and type are passed to the detail screen.
                    Intent intent = new Intent(SquareDynamicActivity.this.mContext, DynamicDetailActivity.class);
                    intent.putExtra("dynamicInfo", (Serializable) dataList.get(position));
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Both endpoints get page and per_page from the list's paging state; failures show the
        // error view with the exception message.
        if (type == 0) {
            HttpRequest request = EasyHttp.get("square/v1/my_square_dynamic");
            request.addParam("page", "" + page);
            request.addParam("per_page", "" + pageSize);
            addDisposable(((GetRequest) request).execute(new HttpCallback<DynamicListBean>() {
                @Override
                public void onError(ApiException e) {
                    showErrorView(e.getMessage());
                }

                @Override
                public void onSuccess(DynamicListBean response) {
                    // Own dynamics arrive wrapped in DynamicListBean and are unwrapped with
                    // getList.
                    onDataLoaded(response.getList(), "");
                }
            }));
        } else {
            HttpRequest request = EasyHttp.get("square/v1/group_dynamic/index");
            request.addParam("page", "" + page);
            request.addParam("per_page", "" + pageSize);
            addDisposable(((GetRequest) request).execute(new HttpCallback<List<DynamicInfoBean>>() {
                @Override
                public void onError(ApiException e) {
                    showErrorView(e.getMessage());
                }

                @Override
                public void onSuccess(List<DynamicInfoBean> response) {
                    // Group dynamics arrive as a bare list and are passed straight through.
                    onDataLoaded(response, "");
                }
            }));
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row uses DynamicInfoViewHolder with the square dynamic item layout.
        return new DynamicInfoViewHolder(parent, R.layout.item_square_dynamic_layout);
    }

    @Override
    protected void onHolderRecycled(@NonNull BaseViewHolder holder) {
        if (holder instanceof DynamicListViewHolder) {
            ((DynamicListViewHolder) holder).recycleImages();
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from MediaSelectCallback and the resend button; a successful return
        // resets page to 1 and reloads so the new dynamic appears.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer consumes back first, so back closes the viewer before it can leave
        // the screen.
        if (imageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Rows are matched by id: a delete event removes the row from both dataList and the
        // adapter, while any other event copies comment, like and share counts plus like state
        // from the event and rebinds the row.
        for (int i = 0; i < dataList.size(); i++) {
            DynamicInfoBean bean = dataList.get(i);
            if (bean.getId().equals(event.getId())) {
                if (event.isDeleteDynamic()) {
                    dataList.remove(i);
                    adapter.remove(i);
                } else {
                    bean.setComment_num(event.getCommentNum());
                    bean.setIs_like(event.getIsLike());
                    bean.setLike_num(event.getLikeNum());
                    bean.setForwarding_num(event.getShareNum());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Binds one dynamic: date parts, media, text, topics, and either select-mode counts with like
     * and share actions or delete and resend actions.
     */
    class DynamicInfoViewHolder extends BaseViewHolder<DynamicInfoBean> {
        private FrameLayout imageContainer;
        private ImageView oneImageView;
        private ImageView playView;
        private MultiImageView multiImageView;
        private ExpandTextView contentView;
        private TopicListView topicListView;
        private ImageView deleteView;
        private RelativeLayout bottomLayout;
        private TextView sendAgainView;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private LinearLayout shareLayout;

        public DynamicInfoViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            imageContainer = (FrameLayout) getView(R.id.fl_image);
            oneImageView = (ImageView) getView(R.id.iv_one_image);
            playView = (ImageView) getView(R.id.iv_play);
            multiImageView = (MultiImageView) getView(R.id.multiImageView);
            contentView = (ExpandTextView) getView(R.id.tv_content);
            topicListView = (TopicListView) getView(R.id.tv_topic_list);
            deleteView = (ImageView) getView(R.id.iv_delete_dynamic);
            bottomLayout = (RelativeLayout) getView(R.id.rl_bottom);
            sendAgainView = (TextView) getView(R.id.tv_send_again);
            likeLayout = (LinearLayout) getView(R.id.ll_like);
            likeIcon = (ImageView) getView(R.id.iv_like);
            shareLayout = (LinearLayout) getView(R.id.ll_share);
        }

        @Override
        public void setData(final DynamicInfoBean dynamicInfo) {
            super.setData(dynamicInfo);

            // The creation time is reformatted as yyyy-MM-dd and split on dashes, so index 0 is
            // the year, 1 the month and 2 the day; each goes into its own view, with suffixes
            // added to month and year.
            String date = DateUtils3.formatByPattern(DateUtils3.parseDefault(dynamicInfo.getCreate_time()), "yyyy-MM-dd");
            setText(R.id.tv_day, date.split("-")[2]);
            setText(R.id.tv_month, date.split("-")[1] + "月");
            setText(R.id.tv_year, date.split("-")[0] + "年");
            // Only dynamic_type 1 carries media; every other type hides the image area.
            if (dynamicInfo.getDynamic_type() == 1) {
                // A dynamic_video that is a List or null marks a picture dynamic; any other value
                // is treated as a video object.
                if (dynamicInfo.getDynamic_video() instanceof List || dynamicInfo.getDynamic_video() == null) {
                    playView.setVisibility(View.GONE);
                    // With no image list at all the image area is hidden.
                    if (dynamicInfo.getDynamic_images() != null) {
                        imageContainer.setVisibility(View.VISIBLE);
                        // Exactly one image goes into the large ImageView through Glide with full
                        // disk caching; zero or several images go to MultiImageView instead.
                        if (dynamicInfo.getDynamic_images().size() == 1) {
                            multiImageView.setVisibility(View.GONE);
                            oneImageView.setVisibility(View.VISIBLE);
                            String url = dynamicInfo.getDynamic_images().get(0);
                            Glide.with(getContext())
                                    .load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(oneImageView);
                        } else {
                            multiImageView.setVisibility(View.VISIBLE);
                            oneImageView.setVisibility(View.GONE);
                            multiImageView.setList(dynamicInfo.getDynamic_images());
                            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Tapping a grid cell opens the full-screen watcher at that
                                    // index, over all of this dynamic's images parsed as Uris.
                                    if (imageWatcher != null) {
                                        List<Uri> uris = new ArrayList<>();
                                        for (String uri : dynamicInfo.getDynamic_images()) {
                                            uris.add(Uri.parse(uri));
                                        }
                                        imageWatcher.show(uris, position);
                                    }
                                }
                            });
                        }
                    } else {
                        imageContainer.setVisibility(View.GONE);
                    }
                } else {
                    // A video shows its cover in the single ImageView with the play button on top,
                    // and hides the grid.
                    imageContainer.setVisibility(View.VISIBLE);
                    oneImageView.setVisibility(View.VISIBLE);
                    playView.setVisibility(View.VISIBLE);
                    multiImageView.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // dynamic_video is not typed as a video bean, so it is serialized back to JSON
                    // and parsed as DynamicVideoBean to read its fields.
                    final DynamicInfoBean.DynamicVideoBean videoBean = gson.fromJson(gson.toJson(dynamicInfo.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
                    // Type 0 reads video_icon and video, and other types read icon and url; the
                    // same rule is used for the cover here, for playback below and for resend.
                    ImageLoader.load(mContext, type == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), oneImageView);
                    playView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoPlayActivity.startActivity(mContext, type == 0 ? videoBean.getVideo() : videoBean.getUrl(), type == 0 ? videoBean.getVideo_icon() : videoBean.getIcon(), oneImageView);
                        }
                    });
                }
            } else {
                imageContainer.setVisibility(View.GONE);
            }
            // Empty or null content hides the text view; tapping the text opens the detail screen
            // in both modes, even when a row tap would toggle selection.
            if (!TextUtils.isEmpty(dynamicInfo.getDynamic_content())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(dynamicInfo.getDynamic_content());
                contentView.setOnTextViewClickListener(new ExpandTextView.OnTextClickListener() {
                    @Override
                    public void onTextClick() {
                        Intent intent = new Intent(SquareDynamicActivity.this.mContext, DynamicDetailActivity.class);
                        intent.putExtra("dynamicInfo", dynamicInfo);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
            } else {
                contentView.setVisibility(View.GONE);
            }
            // Topics show only when the list is non-empty, and a topic tap opens that topic's
            // detail by its id.
            if (dynamicInfo.getTopic() != null && !dynamicInfo.getTopic().isEmpty()) {
                topicListView.setVisibility(View.VISIBLE);
                topicListView.setData(dynamicInfo.getTopic());
                topicListView.setOnItemClickListener(new TopicListView.OnTopicClickListener() {
                    @Override
                    public void onTopicClick(int position) {
                        startActivity(TopicDetailActivity.createIntent(mContext, dynamicInfo.getTopic().get(position).getId()));
                    }
                });
            } else {
                topicListView.setVisibility(View.GONE);
            }
            // In select mode deleteView becomes the tick indicator, drawn from selectedIds, and
            // the counts row replaces the resend button.
            if (selectMode) {
                if (selectedIds.contains(dynamicInfo.getId())) {
                    deleteView.setImageResource(R.drawable.xyt_select);
                } else {
                    deleteView.setImageResource(R.drawable.ic_select0);
                }
                setVisible(R.id.numberLl, true);
                setVisible(R.id.tv_send_again, false);
                // is_show_address 0 hides the address bar; otherwise an empty address shows a
                // fixed unknown label alone, and a present one is joined by a middle dot with the
                // distance from the current location to the dynamic's coordinates.
                if (dynamicInfo.getIs_show_address() == 0) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    StringBuffer sb = new StringBuffer();
                    if (TextUtils.isEmpty(dynamicInfo.getAddress())) {
                        sb.append("未知");
                    } else {
                        sb.append(dynamicInfo.getAddress() + "·" + NavigationUtils.distanceFromCurrentStrings(dynamicInfo.getLatitude(), dynamicInfo.getLongitude()));
                    }
                    setText(R.id.tv_address_distance, sb.toString());
                }
                setText(R.id.tv_comment_num, dynamicInfo.getComment_num() + "");
                setText(R.id.tv_like_num, dynamicInfo.getLike_num() + "");
                setText(R.id.tv_share_num, dynamicInfo.getForwarding_num() + "");
                // is_like 1 means liked; any other value draws the default icon.
                setLikeState(dynamicInfo.getIs_like() == 1);
                // Like and share taps go on only when ClickUtils.isFastClick(300L) returns true;
                // the like POST sends dynamic_id and hands the response to DynamicLikeCallback
                // with this holder and bean.
                likeLayout.setOnClickListener(view -> {
                    if (!ClickUtils.isFastClick(300L)) {
                        return;
                    }
                    PostRequest request = EasyHttp.post("square/v1/like_dynamic");
                    request.addParam("dynamic_id", dynamicInfo.getId());
                    request.execute(new DynamicLikeCallback(this, dynamicInfo));
                });
                shareLayout.setOnClickListener(view -> {
                    if (!ClickUtils.isFastClick(300L)) {
                        return;
                    }
                    // The share menu gets a DynamicBeanListener tied to this holder and bean.
                    DynamicShareHelper.INSTANCE.showShareMenu(mContext, dynamicInfo, new DynamicBeanListener(this, dynamicInfo));
                });
            } else {
                // Outside select mode the counts and address bar are hidden, the resend button
                // shows and deleteView acts as the delete button.
                setVisible(R.id.numberLl, false);
                setVisible(R.id.tv_send_again, true);
                bottomLayout.setVisibility(View.GONE);

                // Deletable once all red packets are received (type 0) or the dynamic has expired
                boolean canDelete = type == 0 ? dynamicInfo.getReceived_num() == dynamicInfo.getRed_envelope_number() : (dynamicInfo.getIs_expire() == 1);
                // For example, with 5 red packets and 5 received on type 0 the icon is blue and
                // enabled; with 3 received it stays gray and disabled, so the click listener below
                // cannot fire.
                if (canDelete) {
                    deleteView.setImageResource(R.drawable.ic_delete_blue);
                    deleteView.setEnabled(true);
                } else {
                    deleteView.setImageResource(R.drawable.ic_delete_gray);
                    deleteView.setEnabled(false);
                }
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion first asks for confirmation in a dialog; only the sure button
                        // sends the request.
                        RxDialogSureCancel cancel = new RxDialogSureCancel(SquareDynamicActivity.this.mContext);
                        cancel.setTitle("提示");
                        cancel.setContent("确定删除该动态吗？");
                        cancel.setSureText("删除");
                        cancel.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancel.dismiss();
                                // Type 0 deletes through square/v1/square_dynamic with param id,
                                // other types through square/v1/group_dynamic/delete with
                                // square_group_dynamic_id; a failure only shows a toast.
                                HttpRequest request = EasyHttp.delete(type == 0 ? "square/v1/square_dynamic" : "square/v1/group_dynamic/delete");
                                request.addParam(type == 0 ? "id" : "square_group_dynamic_id", dynamicInfo.getId());
                                addDisposable(((CallbackDeleteRequest) request).execute(new HttpCallback<Object>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        ToastUtils.showError(mContext, e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(Object response) {
                                        ToastUtils.showSuccess(mContext, "删除成功");
                                        // The position is looked up by bean when the response
                                        // arrives, so it reflects any shifts in the list since
                                        // binding.
                                        int position = dataList.indexOf(dynamicInfo);
                                        // A row already gone, for example removed by an
                                        // UpdateDynamicEvent, gives -1 and nothing else is
                                        // removed.
                                        if (position >= 0) {
                                            dataList.remove(position);
                                            adapter.remove(position);
                                        }
                                    }
                                }));
                            }
                        });
                        cancel.setCancelText("我再想想");
                        cancel.show();
                    }
                });
            }
            // Resend prefills AddDynamicActivity from this bean and is started with code 100, so a
            // successful post reloads the list.
            sendAgainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = AddDynamicActivity.newIntent(mContext);
                    // Mode 1 carries the picture list and mode 2 the video path and cover;
                    // non-media dynamics set no mode at all.
                    if (dynamicInfo.getDynamic_type() == 1) {
                        if (dynamicInfo.getDynamic_video() instanceof List || dynamicInfo.getDynamic_video() == null) {
                            intent.putExtra("mode", 1);
                            intent.putExtra("pictureList", (Serializable) dynamicInfo.getDynamic_images());
                        } else {
                            Gson gson = new Gson();
                            DynamicInfoBean.DynamicVideoBean bean = gson.fromJson(gson.toJson(dynamicInfo.getDynamic_video()), DynamicInfoBean.DynamicVideoBean.class);
                            intent.putExtra("mode", 2);
                            intent.putExtra("videoPath", type == 0 ? bean.getVideo() : bean.getUrl());
                            intent.putExtra("videoCover", type == 0 ? bean.getVideo_icon() : bean.getIcon());
                        }
                    }
                    intent.putExtra("content", dynamicInfo.getDynamic_content());
                    if (dynamicInfo.getTopic() != null && !dynamicInfo.getTopic().isEmpty()) {
                        // Only the first topic is passed on, even when the dynamic has several.
                        intent.putExtra("topicBean", (Serializable) dynamicInfo.getTopic().get(0));
                    }
                    intent.putExtra("latitude", dynamicInfo.getLatitude());
                    intent.putExtra("longitude", dynamicInfo.getLongitude());
                    intent.putExtra("address", dynamicInfo.getAddress());
                    // The red packet count is passed as a string, while the sum goes through
                    // unchanged.
                    intent.putExtra("redPacketNum", dynamicInfo.getRed_envelope_number() + "");
                    intent.putExtra("redPacketPrice", dynamicInfo.getRed_envelope_sum());
                    startActivityForResult(intent, 100);
                }
            });
        }

        /**
         * Only swaps the like icon; the like count text is set separately in setData.
         */
        final void setLikeState(boolean like) {
            if (like) {
                likeIcon.setImageResource(R.drawable.icon_like_pressed);
            } else {
                likeIcon.setImageResource(R.drawable.icon_like_default_g);
            }
        }

    }
}
