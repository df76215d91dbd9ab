/*
 * Shows one topic's header and a paged list of its posts, with latest, nearby and hot tabs, a
 * receive-status toggle and a button to start a new post. init reads the topic from the launching
 * intent and wires the listeners. loadData then fetches pages: a page-1 response rebinds the
 * header, clears the list and resets the duplicate filter, and each success advances page. Filter
 * clicks, a RESULT_OK return from request 101 and a RefreshDynamicList event all restart from page
 * 1. Posts are held in both dataList and adapter, and additions and removals update both in step.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.DynamicListViewHolder;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.entity.home.TopicBean;
import com.telvoro.sschat.entity.home.TopicDetailBean;
import com.telvoro.sschat.event.UpdateDynamicEvent;
import com.zhouyou.http.EasyHttp;

import byc.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DynamicShareHelper;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ImageWatcherHelper;
import unnamed.PictureHelper;

public class TopicDetailActivity extends ListActivity<DynamicInfoBean> {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_topic_cover)
    ImageView ivTopicCover;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;
    @BindView(R.id.iv_send_dynamic)
    ImageView ivSendDynamic;
    @BindView(R.id.tv_latest)
    TextView tvLatest;
    @BindView(R.id.tv_nearby)
    TextView tvNearBy;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.iv_dynamic_filter)
    ImageView ivDynamicFilter;

    /**
     * Sent as topic_id. When the intent also carries a serialized topicBean, init replaces this
     * value with the bean's id.
     */
    private String topicId;
    private String topicTitle;
    /**
     * Starts from the intent and is replaced by the server's topic info on each page-1 response.
     * It is passed to every new-post screen opened from here.
     */
    TopicBean topicBean;
    /**
     * filterType is 0 for latest, 1 for nearby and 2 for hot, as the tabs set it. receiveStatus
     * toggles between 0 and 1. Both go out as query parameters on every request.
     */
    private int filterType = 0, receiveStatus = 0;
    private ImageWatcher imageWatcher;
    /**
     * Ids already shown since the last page-1 load, used to drop repeats that arrive on later
     * pages.
     */
    private List<String> loadedIds = new ArrayList<>();
    private Intent addDynamicIntent;
    /**
     * Holds the previous response's page_query_timestamp, which is sent back in the
     * Page-Query-Timestamp header. It is reset to empty for page 1.
     */
    private String pageQueryTimestamp;

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_topic_detail;
    }

    /**
     * The intent carries only the id, so the header stays empty until the first page response
     * supplies the topic info.
     */
    public static Intent createIntent(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        return intent;
    }


    /***
     * 页面间元素共享
     */
    public static void startActivity(Activity context, TopicBean topicBean, ImageView ivTopicCover, TextView tvTopicName) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicBean", topicBean);
        // These two transition names must match the ones init sets on the cover and title, so the
        // shared views animate into this screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context
                , new Pair<View, String>(ivTopicCover, "topDetail:header:image")
                , new Pair<View, String>(tvTopicName, "topDetail:header:text"));
        ContextCompat.startActivity(context, intent, options.toBundle());
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row shares the imageWatcher that init assigns before any load starts.
        return new DynamicListViewHolder(parent, imageWatcher, R.layout.item_dynamic_list_layout);
    }

    @Override
    protected void onHolderRecycled(@NonNull BaseViewHolder holder) {
        // Only DynamicListViewHolder rows release their images. Other holder types are left alone.
        if (holder instanceof DynamicListViewHolder) {
            ((DynamicListViewHolder) holder).recycleImages();
        }
    }

    @Override
    protected void init() {
        imageWatcher = ImageWatcherHelper.with(this);
        // If both extras are present, the bean's id wins because topicId is overwritten inside the
        // branch below.
        topicId = getIntent().getStringExtra("topicId");
        topicBean = (TopicBean) getIntent().getSerializableExtra("topicBean");
        if (topicBean != null) {
            topicId = topicBean.getId();
            ImageLoader.load(mContext, topicBean.getBackground_img(), ivTopicCover);
            tvTopicName.setText(topicBean.getTopic_title());
            tvTopicContent.setText(topicBean.getTopic_subtitle());
            ViewCompat.setTransitionName(ivTopicCover, "topDetail:header:image");
            ViewCompat.setTransitionName(tvTopicName, "topDetail:header:text");
        }
        // Topic id "1" hides the new-post button. Any other id, including null, shows it.
        if ("1".equals(topicId)) {
            ivSendDynamic.setVisibility(View.GONE);
        } else {
            ivSendDynamic.setVisibility(View.VISIBLE);
        }
        // The @Subscribe handlers below receive refresh and update events only after this
        // registration.
        registerEventBus();
        refreshView.addItemDecoration(new DividerViewItemLine(getResources().getColor(R.color.transparent), (int) getResources().getDimension(R.dimen.dp_15)));
        initRefreshListener();
        enableFirstPageLoadMore();
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                // dataList keeps the same positions as the adapter, so the clicked position picks
                // the matching bean.
                intent.putExtra("dynamicInfo", dataList.get(position));
                startActivity(intent);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Remembers the last offset handled, so repeated callbacks with an unchanged value do
            // nothing.
            int lastOffset = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Page is still 1 until a response has been applied since the last reset, so the
                // bar is left unchanged while the first page loads.
                if (page == 1) {
                    return;
                }
                if (lastOffset == verticalOffset) {
                    return;
                }
                lastOffset = verticalOffset;
                // Offset 0 means fully expanded: the title is cleared and the bar goes
                // transparent. A fully collapsed bar, for example offset -300 with a scroll range
                // of 300, shows topicTitle on white. Offsets in between change nothing.
                if (verticalOffset == 0) {
                    //展开
                    titleBar.getCenterTextView().setText("");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.transparent));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_white);
                } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //折叠
                    titleBar.getCenterTextView().setText(topicTitle);
                    titleBar.setStatusBarColor(getResources().getColor(R.color.white));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_black);
                }
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // The left button closes the screen. Tapping the centre title scrolls the list
                // back to the top.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                } else if (action == CommonTitleBar.ACTION_CENTER_TEXT) {
                    refreshView.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });

        // bindTopicInfo writes the topic into this intent, so it must exist before the first
        // page-1 response is bound.
        addDynamicIntent = new Intent(mContext, AddDynamicActivity.class);

        // Matches the initial filterType of 0.
        tvLatest.setSelected(true);
        tvNearBy.setSelected(false);
    }

    //过滤已加载过的动态
    private List<DynamicInfoBean> collectNewItems(TopicDetailBean topicDetailBean) {
        // Example: page 1 returns ids a and b, and page 2 returns b and c. Only c is added from
        // page 2. Repeats within a single response are dropped as well.
        List<DynamicInfoBean> items = new ArrayList<>();
        // This check only works because onSuccess calls this method before it increments page.
        if (page == 1) {
            loadedIds.clear();
        }
        // A null or empty list gives an empty result, but on page 1 loadedIds has already been
        // cleared.
        if (topicDetailBean.getList() == null || topicDetailBean.getList().isEmpty()) {
            return items;
        }
        for (int i = 0; i < topicDetailBean.getList().size(); i++) {
            String id = topicDetailBean.getList().get(i).getId();
            if (!loadedIds.contains(id)) {
                loadedIds.add(id);
                items.add(topicDetailBean.getList().get(i));
            }
        }
        return items;
    }

    @Override
    protected void loadData() {

        // Page 1 sends an empty timestamp header. Later pages send the timestamp the previous
        // response returned.
        if (page == 1) {
            pageQueryTimestamp = "";
        }

        // Location is read from LocationManager on each call. type and receive_status reflect the
        // current tab and toggle.
        addDisposable(EasyHttp.get("square/v2/topic_dynamic_list")
                .addHeader("Page-Query-Timestamp", pageQueryTimestamp)
                .params("topic_id", topicId)
                .params("page", "" + page)
                .params("per_page", "" + pageSize)
                .params("longitude", "" + LocationManager.getInstance().getLongitude())
                .params("latitude", "" + LocationManager.getInstance().getLatitude())
                .params("type", "" + filterType)
                .params("receive_status", "" + receiveStatus)
                .execute(new HttpCallback<TopicDetailBean>() {
                    @Override
                    public void onSuccess(TopicDetailBean data) {

                        // Both callbacks dismiss the loading dialog that refreshData shows.
                        dismissLoadingDialog();
                        refreshView.showContent();
                        // Page 1 replaces everything: the header is rebound and the adapter and
                        // dataList are emptied before the new items are added.
                        if (page == 1) {
                            bindTopicInfo(data);
                            adapter.clear();
                            dataList.clear();
                            if (noMoreFooter != null && adapter.getFooterCount() > 0) {
                                adapter.addFooter(noMoreFooter);
                            }
                        }

                        // Stored even when the list is empty, so the next request carries the
                        // newest value.
                        pageQueryTimestamp = data.getPage_query_timestamp();
                        List<DynamicInfoBean> items = collectNewItems(data);

                        dataList.addAll(items);
                        adapter.addAll(items);

                        // An empty page ends paging and shows the no-more footer. More than 3
                        // items enables load-more. A page of 1 to 3 items, for example 3, leaves
                        // load-more as it was.
                        if (data.getList() == null || data.getList().isEmpty()) {
                            if (loadMoreEnabled)
                                adapter.noMore();
                            adapter.setNoMoreView(noMoreFooter);
                        } else if (data.getList().size() > 3) {
                            enableLoadMore();
                        }

                        // Advances on every success, empty or not. The error path leaves page
                        // unchanged, so the next load asks for the same page.
                        page++;
                    }

                    @Override
                    public void onError(ApiException e) {
                        showErrorView(e.getMessage());
                        dismissLoadingDialog();
                        refreshView.showContent();
                    }
                }));
    }

    @OnClick({R.id.iv_send_dynamic, R.id.tv_latest, R.id.tv_nearby, R.id.tv_hot, R.id.iv_dynamic_filter})
    @SingleClick
    public void onViewClicked(View view) {
        // Tab clicks set the filter and reload from page 1. The filter icon toggles receiveStatus
        // and swaps its image.
        switch (view.getId()) {
            case R.id.iv_send_dynamic:
                // Each chooser result opens AddDynamicActivity with the current topicBean under
                // request code 101, which onActivityResult checks. Pictures pass their real paths,
                // a video passes its path, and the camera option passes a plain intent.
                DynamicShareHelper.INSTANCE.showMediaChooser(mContext, view, new DynamicShareHelper.MediaCallback() {
                    @Override
                    public void onMultipleMediaResult(@NotNull List<LocalMedia> result) {
                        List<String> items = new ArrayList<>();

                        for (LocalMedia m : result) {
                            items.add(PictureHelper.getRealPath(m));
                        }
                        Intent intent = AddDynamicActivity.newPictureIntent(mContext, items);
                        intent.putExtra("topicBean", topicBean);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onSingleMediaResult(@NotNull LocalMedia media) {
                        Intent intent = AddDynamicActivity.newVideoIntent(mContext, media.getPath());
                        intent.putExtra("topicBean", topicBean);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onCameraRequested() {
                        Intent intent = AddDynamicActivity.newIntent(mContext);
                        intent.putExtra("topicBean", topicBean);
                        startActivityForResult(intent, 101);
                    }
                });

                break;
            case R.id.tv_latest:
                // Exactly one of the three tabs stays selected, and each tab sets its own
                // filterType before reloading.
                tvLatest.setSelected(true);
                tvNearBy.setSelected(false);
                tvHot.setSelected(false);
                filterType = 0;
                refreshData();
                break;
            case R.id.tv_nearby:
                tvLatest.setSelected(false);
                tvNearBy.setSelected(true);
                tvHot.setSelected(false);
                filterType = 1;
                refreshData();
                break;
            case R.id.tv_hot:
                tvLatest.setSelected(false);
                tvNearBy.setSelected(false);
                tvHot.setSelected(true);
                filterType = 2;
                refreshData();
                break;
            case R.id.iv_dynamic_filter:
                // A value of 0 becomes 1 with the available icon. Any other value becomes 0 with
                // the all icon.
                if (receiveStatus == 0) {
                    receiveStatus = 1;
                    ivDynamicFilter.setImageResource(R.drawable.available);
                } else {
                    receiveStatus = 0;
                    ivDynamicFilter.setImageResource(R.drawable.all);
                }
                refreshData();
                break;
        }
    }

    private void refreshData() {
        // Page 1 makes the response clear the list and the duplicate filter. The dialog shown here
        // is closed in either callback.
        showLoadingDialog("");
        page = 1;
        loadData();
    }

    private void bindTopicInfo(TopicDetailBean topicDetailBean) {
        // If the server sends no topic info, the bean from init is kept; with no bean at all,
        // topicTitle stays null, so the collapsed bar shows no title.
        if (topicDetailBean.getTopic_info() != null) {
            topicBean = topicDetailBean.getTopic_info();
        }
        if (topicBean != null) {
            ImageLoader.load(mContext, topicBean.getBackground_img(), ivTopicCover);
            topicTitle = topicBean.getTopic_title();
            tvTopicName.setText(topicBean.getTopic_title());
            tvTopicContent.setText(topicBean.getTopic_subtitle());

            // Keeps the stored new-post intent in step with the newest topic info.
            addDynamicIntent.putExtra("topicBean", topicBean);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a new-post screen started with code 101 reloads page 1. No loading
        // dialog is shown for this reload.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                page = 1;
                loadData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The page closes only when imageWatcher exists and handleBackPressed returns false;
        // super.onBackPressed is never called.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Glide's memory cache is cleared before the base class tears the activity down.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String event) {
        // Any other string is ignored.
        if ("RefreshDynamicList".equals(event)) {
            page = 1;
            loadData();
        }
    }

    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Posts are matched by id. A delete removes the same index from both dataList and the
        // adapter. Otherwise the counts and like state are copied from the event and only that row
        // is redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            DynamicInfoBean dynamicInfoBean = dataList.get(i);
            if (event.getId().equals(dynamicInfoBean.getId())) {
                if (event.isDeleteDynamic()) {
                    dataList.remove(i);
                    adapter.remove(i);
                } else {
                    dynamicInfoBean.setComment_num(event.getCommentNum());
                    dynamicInfoBean.setIs_like(event.getIsLike());
                    dynamicInfoBean.setLike_num(event.getLikeNum());
                    dynamicInfoBean.setForwarding_num(event.getShareNum());
                    adapter.notifyItemChanged(i);
                }
            }
        }

    }


}
