/*
 * Shows one topic's header and a paged feed of its posts, fetched from
 * square/v2/topic_dynamic_list. init wires the views, the list, the header-collapse title-bar
 * styling and the title-bar actions. loadData then fills the screen: a page-1 response resets the
 * header info, the adapter, dynamicList and the set of seen ids, and each later response appends
 * only posts not shown yet. The sort tabs, the receive filter, a "RefreshDynamicList" bus message
 * and a successful composer result all set page back to 1 and reload. UpdateDynamicEvent patches
 * or removes matching rows in place, relying on dynamicList and the adapter staying index-aligned.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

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

import byc.imagewatcher.do_;

import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.home.DynamicListViewHolder;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.telvoro.talkmoney.entity.home.TopicBean;
import com.telvoro.talkmoney.entity.home.TopicDetailBean;
import com.telvoro.talkmoney.event.UpdateDynamicEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.DynamicActionHelper;
import unnamed.ImageLoader;
import unnamed.ImageWatcherUtil;
import unnamed.PictureSelectHelper;
import unnamed.ClickUtils;
import unnamed.HttpCallback;

/**
 * 动态话题列表
 */
public class TopicDetailActivity extends ListActivity<DynamicInfoBean> {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_topic_cover)
    ImageView ivTopicCover;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;
    @BindView(R.id.iv_send_dynamic)
    ImageView ivSendDynamic;
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_dynamic_filter)
    ImageView ivDynamicFilter;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_latest)
    TextView tvLatest;
    @BindView(R.id.tv_nearby)
    TextView tvNearBy;

    /**
     * Sent as topic_id. It is read from the "topicId" extra and replaced by the id of a
     * "topicBean" extra when one is present.
     */
    private String topicId;

    /**
     * Cursor sent in the Page-Query-Timestamp header. It is empty for page 1, and each success
     * replaces it with the value from the response, so every later page carries the cursor
     * returned by the page before it.
     */
    private String pageQueryTimestamp;

    /**
     * Shown in the title bar once the header is fully collapsed. Only showTopicInfo sets it, from
     * a page-1 response, so it is null until that response arrives.
     */
    private String topicTitle;

    private int sortType = 0;//排序方式  0: 最新  1:附近  2:热门

    /**
     * Toggled by the filter icon and sent as receive_status on every request.
     */
    private int receiveStatus = 0;//领取状态  0: 全部  1: 可领取

    /**
     * Created in init and handed to every DynamicListViewHolder; onBackPressed checks it before
     * finishing.
     */
    private do_ imageWatcher;

    /**
     * Ids added since the last page-1 load; filterNewDynamics uses it to drop posts that show up
     * again on later pages.
     */
    private List<String> dynamicIds = new ArrayList<>();

    /**
     * Built in init, before any response, so showTopicInfo can attach the topic to it.
     */
    private Intent addDynamicIntent;

    /**
     * Topic from the latest page-1 response, passed as the "topicBean" extra to every composer
     * launch. Null until that response arrives.
     */
    private TopicBean topicBean;

    /**
     * Plain launch by id: the header stays empty until the first response fills it through
     * showTopicInfo.
     */
    public static Intent getStartIntent(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void init() {
        // Must exist before any row is created, because createViewHolder passes it to each
        // DynamicListViewHolder.
        imageWatcher = ImageWatcherUtil.create(this);

        topicId = getIntent().getStringExtra("topicId");

        // When the screen is opened through start, the passed topic fills the header at once and
        // its id wins over any "topicId" extra.
        TopicBean topicBean = (TopicBean) getIntent().getSerializableExtra("topicBean");
        if (topicBean != null) {
            topicId = topicBean.getId();

            ImageLoader.load(mContext, topicBean.getBackground_img(), ivTopicCover);

            tvTopicName.setText(topicBean.getTopic_title());
            tvTopicContent.setText(topicBean.getTopic_subtitle());

            //启动共享元素动画
            ViewCompat.setTransitionName(ivTopicCover, "topDetail:header:image");
            // Both names must equal the ones paired in start, or the scene transition finds no
            // target views.
            ViewCompat.setTransitionName(tvTopicName, "topDetail:header:text");
        }

        // Topic id "1" hides the post button; every other id shows it.
        if ("1".equals(topicId)) {
            ivSendDynamic.setVisibility(View.GONE);
        } else {
            ivSendDynamic.setVisibility(View.VISIBLE);
        }

        // Required for onEvent and onUpdateDynamicEvent to receive anything.
        registerEventBus();

        // A transparent divider, so the only visible effect is 15dp of spacing between rows.
        recyclerView.addItemDecoration(new DividerViewItemLine(getResources().getColor(R.color.transparent),
                DensityUtil.dpToPx(mContext, 15.0F)));

        initRecyclerView();
        initAdapter();

        setItemClickListener(new RecyclerArrayAdapter.else_() {
            @Override
            public void onItemClick(int position) {
                // position indexes dynamicList, which loadData fills in step with the adapter.
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("dynamicInfo", (Serializable) dynamicList.get(position));
                startActivity(intent);
            }
        });

        // Transparent style with no title when fully expanded (offset 0); white style showing
        // topicTitle when fully collapsed (|offset| equals the scroll range, e.g. offset -400 with
        // range 400). Offsets in between keep the last style.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int lastOffset = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Ignored while page is 1, that is before the first successful load or after any
                // reset to page 1, because only onSuccess increments page.
                if (page == 1) return;
                // Repeated callbacks with an unchanged offset are skipped.
                if (lastOffset == verticalOffset) return;
                lastOffset = verticalOffset;

                if (verticalOffset == 0) {
                    titleBar.getCenterTextView().setText("");
                    titleBar.setStatusBarColor(getResources().getColor(R.color.transparent));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_white);
                } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    titleBar.getCenterTextView().setText(topicTitle);
                    titleBar.setStatusBarColor(getResources().getColor(R.color.white));
                    titleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    titleBar.getLeftImageButton().setImageResource(R.drawable.head_back_black);
                }
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 finishes the screen and action 9 scrolls the list back to the top;
                // other actions do nothing.
                if (action == 2) {
                    finish();
                } else if (action == 9) {
                    recyclerView.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        });

        addDynamicIntent = new Intent(mContext, AddDynamicActivity.class);

        // The initial tab matches the initial sortType 0.
        tvLatest.setSelected(true);
        tvNearBy.setSelected(false);

    }

    @Override
    protected void loadData() {

        // Page 1 always goes out with an empty cursor; later pages reuse the one from the previous
        // response.
        if (page == 1) pageQueryTimestamp = "";

        // All parameters are read when the request is built, so a new sortType or receiveStatus
        // applies from the next call.
        addDisposable(EasyHttp.get("square/v2/topic_dynamic_list")
                .addHeader("Page-Query-Timestamp", pageQueryTimestamp)
                .params("topic_id", topicId)
                .params("page", "" + page)
                .params("per_page", "" + perPage)
                .params("longitude", "" + LocationManager.getInstance().getLongitude())
                .params("latitude", "" + LocationManager.getInstance().getLatitude())
                .params("type", "" + sortType)
                .params("receive_status", "" + receiveStatus)
                .execute(new HttpCallback<TopicDetailBean>() {
                    @Override
                    public void onSuccess(TopicDetailBean datas) {

                        dismissLoadingDialog();
                        recyclerView.showContent();

                        // A page-1 response replaces everything: the header info, the adapter
                        // items and the parallel dynamicList.
                        if (page == 1) {

                            showTopicInfo(datas);

                            adapter.clear();
                            dynamicList.clear();

                            if (headerView != null && adapter.getCount() > 0) {
                                adapter.addHeader(headerView);
                            }
                        }

                        pageQueryTimestamp = datas.getPage_query_timestamp();

                        // Duplicates are filtered before adding, so dynamicList and the adapter
                        // get the same items in the same order.
                        List<DynamicInfoBean> newDynamicInfoBeans = filterNewDynamics(datas);
                        dynamicList.addAll(newDynamicInfoBeans);
                        adapter.addAll(newDynamicInfoBeans);

                        // An empty or missing list ends paging. A page of more than three items
                        // calls loadMoreIfNeeded, so 4 items trigger it while 1 to 3 do not.
                        if (datas.getList() == null || datas.getList().isEmpty()) {

                            if (showNoMore) adapter.stopMore();

                            adapter.setNoMore(headerView);
                        } else if (datas.getList().size() > 3) {
                            loadMoreIfNeeded();
                        }
                        // page advances after every success, even an empty one; onError leaves it
                        // unchanged.
                        page++;
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                        dismissLoadingDialog();
                        recyclerView.showContent();
                    }
                })
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code of every composer launch in onClick. A successful result reloads
        // from page 1 without the loading dialog.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            page = 1;
            loadData();
        }
    }

    /**
     * Used by the sort and filter controls. Unlike the other page-1 reloads it shows the loading
     * dialog, which onSuccess or onError dismisses.
     */
    private void refresh() {
        showLoadingDialog("");
        page = 1;
        loadData();
    }

    /**
     * Keeps posts whose id hasn't been seen since the last page-1 load and records each new id,
     * duplicates inside one response included. Example: page 1 gave a,b,c and page 2 gives c,d, so
     * only d is returned. It must run before page is incremented, because page 1 clears the set
     * first.
     */
    private List<DynamicInfoBean> filterNewDynamics(TopicDetailBean topicDetailBean) {
        List<DynamicInfoBean> newDynamics = new ArrayList<>();
        if (page == 1) {
            dynamicIds.clear();
        }

        if (topicDetailBean.getList() == null || topicDetailBean.getList().isEmpty()) {
            return newDynamics;
        }

        for (int i = 0; i < topicDetailBean.getList().size(); i++) {
            String id = topicDetailBean.getList().get(i).getId();
            if (!dynamicIds.contains(id)) {
                dynamicIds.add(id);
                newDynamics.add(topicDetailBean.getList().get(i));
            }
        }

        return newDynamics;
    }

    /**
     * A null topic_info leaves the previous header, title and bean in place.
     */
    private void showTopicInfo(TopicDetailBean datas) {
        topicBean = datas.getTopic_info();
        if (topicBean != null) {

            ImageLoader.load(mContext, topicBean.getBackground_img(), ivTopicCover);

            topicTitle = topicBean.getTopic_title();

            tvTopicName.setText(topicBean.getTopic_title());
            tvTopicContent.setText(topicBean.getTopic_subtitle());

            addDynamicIntent.putExtra("topicBean", topicBean);
        }
    }

    @OnClick({R.id.iv_send_dynamic, R.id.tv_latest, R.id.tv_nearby, R.id.tv_hot, R.id.iv_dynamic_filter})
    public void onClick(View view) {
        // The tap goes on only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.iv_send_dynamic:

                // Every media choice opens the composer with the current topicBean under request
                // code 101, which onActivityResult watches.
                DynamicActionHelper.instance.showSelectMenu(mContext, view, new DynamicActionHelper.OnMediaSelectedListener() {
                    @Override
                    public void onVideoSelected(LocalMedia videoMedia) {
                        Intent intent = AddDynamicActivity.newVideoIntent(mContext, videoMedia.getPath());
                        intent.putExtra("topicBean", topicBean);
                        TopicDetailActivity.this.startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onPicturesSelected(List<LocalMedia> pictures) {
                        List<String> pictureList = new ArrayList<>();
                        for (LocalMedia localMedia : pictures) {
                            // Each path comes from PictureSelectHelper.getRealPath rather than
                            // being read straight from the LocalMedia.
                            pictureList.add(PictureSelectHelper.getRealPath(localMedia));
                        }

                        Intent intent = AddDynamicActivity.newPicturesIntent(mContext, pictureList);
                        intent.putExtra("topicBean", topicBean);
                        TopicDetailActivity.this.startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onTextSelected() {
                        Intent intent = AddDynamicActivity.newIntent(mContext);
                        intent.putExtra("topicBean", topicBean);
                        TopicDetailActivity.this.startActivityForResult(intent, 101);
                    }
                });

                break;

            // Each sort tab selects itself, clears the other two and reloads from page 1 with its
            // own sortType.
            case R.id.tv_latest:
                tvLatest.setSelected(true);
                tvNearBy.setSelected(false);
                tvHot.setSelected(false);
                sortType = 0;
                refresh();
                break;

            case R.id.tv_nearby:
                tvLatest.setSelected(false);
                tvNearBy.setSelected(true);
                tvHot.setSelected(false);
                sortType = 1;
                refresh();
                break;

            case R.id.tv_hot:
                tvLatest.setSelected(false);
                tvNearBy.setSelected(false);
                tvHot.setSelected(true);
                sortType = 2;
                refresh();
                break;

            case R.id.iv_dynamic_filter:
                // Toggles between 0 and 1 and swaps the icon to match, then reloads.
                if (receiveStatus == 0) {
                    receiveStatus = 1;
                    ivDynamicFilter.setImageResource(R.drawable.available);
                } else {
                    receiveStatus = 0;
                    ivDynamicFilter.setImageResource(R.drawable.all);
                }

                refresh();
                break;
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Only this exact string triggers a reload; any other String event is ignored.
        if ("RefreshDynamicList".equals(event)) {
            page = 1;
            loadData();
        }
    }

    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent updateDynamicEvent) {
        // Matches by id and applies each change at the same index in both dynamicList and the
        // adapter. A delete removes the entry from both; otherwise the comment, like and share
        // values are copied onto the bean and that row is redrawn.
        for (int i = 0; i < dynamicList.size(); i++) {
            DynamicInfoBean dynamicInfoBean = dynamicList.get(i);
            if (updateDynamicEvent.getId().equals(dynamicInfoBean.getId())) {
                if (updateDynamicEvent.isDeleteDynamic()) {
                    dynamicList.remove(i);
                    adapter.remove(i);
                } else {
                    dynamicInfoBean.setComment_num(updateDynamicEvent.getCommentNum());
                    dynamicInfoBean.setIs_like(updateDynamicEvent.getIsLike());
                    dynamicInfoBean.setLike_num(updateDynamicEvent.getLikeNum());
                    dynamicInfoBean.setForwarding_num(updateDynamicEvent.getShareNum());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's in-memory image cache as the screen closes.
        Glide.get(mContext).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish is reached only when the watcher exists and do__4() returns false; in every other
        // case the press does nothing.
        if (imageWatcher != null && !imageWatcher.do__4()) {
            finish();
        }
    }

    @Override
    protected void releaseViewHolder(@NonNull BaseViewHolder viewHolder) {
        // Only DynamicListViewHolder rows have their images recycled on release.
        if (viewHolder instanceof DynamicListViewHolder) {
            ((DynamicListViewHolder) viewHolder).recycleImages();
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout and shares the activity's image watcher.
        return new DynamicListViewHolder(viewGroup, imageWatcher, R.layout.item_dynamic_list_layout);
    }

    /**
     * 带共享元素动画进入话题详情
     */
    public static void start(Activity activity, TopicBean topicBean, ImageView iv_topic_icon, TextView tv_title) {
        // The topic travels in the intent so init can fill the header right away. The icon and
        // title are paired with the transition names that init sets.
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topicBean", topicBean);
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                Pair.create((View) iv_topic_icon, "topDetail:header:image"),
                Pair.create((View) tv_title, "topDetail:header:text"));
        ContextCompat.startActivity(activity, intent, compat.toBundle());
    }
}
