/*
 * Shows a paged feed of dynamics whose first row is a section of recommended topics (list types 0
 * and 1) or recommended users (other types), with a draggable red-packet float and a filter toggle
 * above it. On page 1, fetchData first loads the section data through loadByType, and that
 * request's success callback then calls loadDynamicPage. Later pages call loadDynamicPage
 * directly. onPageLoaded clears the list on page 1, appends the de-duplicated items from
 * collectItems, and advances page. getItemViewType, the click handler and onUpdateDynamicEvent all
 * index dataList by adapter position, so dataList must stay aligned with the adapter's contents.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import byc.imagewatcher.do_;

import com.base.ListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.drawable.DrawableCreator;
import com.view.DragFloatLayout;
import com.telvoro.maplib.LocationManager;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.home.DynamicListViewHolder;
import com.telvoro.talkmoney.c2c.lucky_group.packet.CashPacketIndexActivity;
import com.telvoro.talkmoney.entity.home.DynamicInfoBean;
import com.telvoro.talkmoney.entity.home.DynamicListBean;
import com.telvoro.talkmoney.entity.home.FollowerListBean;
import com.telvoro.talkmoney.entity.home.TopicBean;
import com.telvoro.talkmoney.event.UpdateDynamicEvent;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class DynamicListFragment extends ListFragment<Object> {

    /**
     * Value returned with each page and sent back as the Page-Query-Timestamp header on the next
     * request; reset to empty whenever page 1 is requested.
     */
    private String pageQueryTimestamp;
    private boolean redPacketVisible;
    /**
     * Sent as the type parameter; it also picks the section content (topics for 0 and 1, users
     * otherwise) and the empty-state margin. It is set by newInstance.
     */
    public int listType = 0;
    /**
     * Ids added since the last page-1 load; collectItems uses it so an id repeated on a later page
     * is shown once.
     */
    private List<String> shownDynamicIds = new ArrayList<>();
    /**
     * Built by loadRecommendTopics or loadRecommendUsers and placed as the first item of every
     * page-1 list.
     */
    private SectionItem sectionData;
    private AnimationDrawable redPacketAnimation;
    /**
     * Sent as receive_status and switched between 0 and 1 by the filter button.
     */
    private int filterMode = 0;
    private String noticeText = "";
    /**
     * True until the first topic response arrives; see loadRecommendTopics.
     */
    private boolean recommendPending = true;

    @BindView(R.id.floatLayout)
    DragFloatLayout floatLayout;
    @BindView(R.id.iv_couple_red_packet)
    ImageView ivCoupleRedPacket;
    @BindView(R.id.iv_close_red_packet)
    ImageView ivCloseRedPacket;
    @BindView(R.id.iv_dynamic_filter)
    ImageView ivDynamicFilter;
    private do_ imageWatcher;

    /**
     * Requests one page of dynamics with the current location, listType, page, perPage and
     * filterMode, then passes the result to onPageLoaded.
     */
    private void loadDynamicPage() {
        // An empty timestamp on page 1 makes the server start a new paging snapshot instead of
        // continuing the previous one.
        if (page == 1)
            pageQueryTimestamp = "";
        // The casts keep the chained builder typed as GetRequest so execute can be called on the
        // result.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) EasyHttp.get("square/v1/square_dynamic")
                .params("longitude", "" + LocationManager.getInstance().getLongitude()))
                .params("latitude", "" + LocationManager.getInstance().getLatitude()))
                .params("type", "" + listType))
                .params("page", "" + page))
                .params("per_page", "" + perPage))
                .params("receive_status", "" + filterMode))
                .headers("Page-Query-Timestamp", pageQueryTimestamp);
        addSubscription(request.execute(new HttpCallback<DynamicListBean>() {
            @Override
            public void onSuccess(DynamicListBean dynamicListBean) {
                // The timestamp is stored before onPageLoaded runs, so a load-more triggered from
                // there already sends the new value.
                pageQueryTimestamp = dynamicListBean.getPage_query_timestamp();
                DynamicListFragment.this.onPageLoaded(dynamicListBean);
            }

            @Override
            public void onError(ApiException e) {
                showError(e.getMessage());
            }
        }));

    }

    /**
     * Static factory; listType must be set here, before fetchData runs, because it drives every
     * request.
     */
    public static DynamicListFragment newInstance(int listType) {
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        dynamicListFragment.listType = listType;
        return dynamicListFragment;
    }

    /**
     * Builds the rows to append for one response. For example, page 1 with ids [a, b] gives
     * [section, a, b], and a following page 2 with ids [b, c] gives only [c].
     */
    private List<Object> collectItems(DynamicListBean bean) {
        List<Object> data = new ArrayList<>();
        if (page == 1) {
            data.add(sectionData);
            // Cleared on page 1 so a refresh can show ids that were on the old list.
            shownDynamicIds.clear();
        }
        if (bean.getList() == null || bean.getList().isEmpty()) {
            // On page 1 data already holds the section item, so an empty page-1 result becomes
            // [section, EmptyItem]. An empty later page adds nothing.
            if (!data.isEmpty())
                data.add(new EmptyItem());
        } else {
            // skip dynamics already shown on earlier pages
            for (int i = 0; i < bean.getList().size(); ++i) {
                String id = bean.getList().get(i).getId();
                if (!shownDynamicIds.contains(id)) {
                    shownDynamicIds.add(id);
                    data.add(bean.getList().get(i));
                }
            }
        }
        return data;
    }

    /**
     * recommendPending makes only the first success start the dynamic list. CACHEANDREMOTEDISTINCT
     * can call onSuccess twice, once for the cached copy and once for a different remote copy. A
     * second call updates the topics of sectionData in place and redraws the list.
     */
    private void loadRecommendTopics() {
        // Reset on every call so that a refresh again starts the dynamic list from the first
        // callback.
        recommendPending = true;
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) EasyHttp.get("square/v1/recommend_topic")
                .params("type", "1"))
                .cacheKey("square/v1/recommend_topic1"))
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addSubscription(request.execute(new HttpCallback<List<TopicBean>>() {
            @Override
            public void onSuccess(List<TopicBean> data) {
                // The existing SectionItem is reused so that a second callback changes the object
                // already held in dataList, and notifyDataSetChanged then shows the new topics.
                if (sectionData == null)
                    sectionData = new SectionItem();
                sectionData.setTopics(data);
                if (recommendPending) {
                    recommendPending = false;
                    loadDynamicPage();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Once a cached copy has started the list, a later remote error is not shown.
                if (recommendPending)
                    showError(e.getMessage());
            }
        }));
    }

    /**
     * Loads the first 10 recommended users for the section, then starts the dynamic list.
     */
    private void loadRecommendUsers() {
        GetRequest request = (GetRequest) ((GetRequest) EasyHttp.get("square/v1/recommend_list")
                .params("page", "1"))
                .params("per_page", "10");
        addSubscription(request.execute(new HttpCallback<FollowerListBean>() {
            @Override
            public void onSuccess(FollowerListBean data) {
                // A fresh SectionItem with only followers set, so HeaderViewHolder.setData takes
                // its follower branch.
                sectionData = new SectionItem();
                sectionData.setFollowers(data.getList());
                loadDynamicPage();
            }

            @Override
            public void onError(ApiException e) {
                showError(e.getMessage());
            }
        }));
    }


    /**
     * List types 0 and 1 get topics; every other value gets recommended users.
     */
    private void loadByType() {
        if (listType != 0 && listType != 1) {
            loadRecommendUsers();
        } else {
            loadRecommendTopics();
        }
    }

    private void onPageLoaded(DynamicListBean dynamicListBean) {
        refreshView.break__2();
        if (page == 1) {
            // The notice is taken only from page 1 and is read when a header holder is created.
            noticeText = dynamicListBean.getNotice();
            adapter.clear();
            dataList.clear();
            if (header != null && adapter.public__2() > 0) {
                adapter.transient__2(header);
            }
        }
        List<Object> pageData = collectItems(dynamicListBean);
        dataList.addAll(pageData);
        adapter.class__2(pageData);
        // An empty page ends paging; load-more is switched on only when more than 3 dynamics
        // arrive.
        if (dynamicListBean.getList() == null || dynamicListBean.getList().isEmpty()) {
            if (showNoMore)
                adapter.abstract__2();
            if (page != 1) {
                adapter.const__2(header);
            }
        } else if (dynamicListBean.getList().size() > 3) {
            enableLoadMore();
        }
        // The page advances after every response, including empty ones.
        ++page;
    }

    /**
     * Does nothing until refreshView exists.
     */
    public void refreshList() {
        if (refreshView != null) {
            refreshView.this__2(0);
            refreshView.getSwipeToRefresh().catch__2();
        }
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view types match getItemViewType: 1 for the section, 2 for a dynamic, 3 for the
        // empty row. Any other value also gets the empty holder.
        if (viewType == 1) {
            return new HeaderViewHolder(parent, R.layout.item_home_dynamic_header);
        } else if (viewType == 2) {
            return new DynamicListViewHolder(parent, imageWatcher, R.layout.item_dynamic_list_layout);
        } else {
            return new EmptyViewHolder(parent, R.layout.item_dynamic_empty_data);
        }
    }

    /**
     * Marker row with no data, mapped to view type 3 when a page-1 response is empty.
     */
    private class EmptyItem {
    }

    private class EmptyViewHolder extends BaseViewHolder<Object> {
        private LinearLayout noDataLayout;

        public EmptyViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            noDataLayout = (LinearLayout) else__2(R.id.ll_no_data);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // The cast requires the no-data layout's parent in item_dynamic_empty_data to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noDataLayout.getLayoutParams();
            // Types 0, 1 and 3 get an 80dp top margin and all other types get 60dp, converted with
            // DensityUtil.dpToPx.
            if (listType == 0 || listType == 1 || listType == 3) {
                layoutParams.setMargins(0, DensityUtil.dpToPx(DynamicListFragment.this.context, 80), 0, 0);
            } else {
                layoutParams.setMargins(0, DensityUtil.dpToPx(DynamicListFragment.this.context, 60), 0, 0);
            }
            noDataLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        // The animation is set in initView; the null check covers a fragment destroyed before that
        // ran.
        if (redPacketAnimation != null)
            redPacketAnimation.stop();
        super.onDestroy();
    }

    /**
     * Applies a change made elsewhere to the matching dynamic by id. It either removes the row or
     * copies the new counters, like state and red-packet counts, and then redraws that position.
     */
    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof DynamicInfoBean) {
                DynamicInfoBean dynamicInfoBean = (DynamicInfoBean) dataList.get(i);
                if (dynamicInfoBean.getId().equals(event.getId())) {
                    if(event.isDeleteDynamic()) {
                        dataList.remove(i);
                        adapter.continue__2(i);
                    } else {
                        dynamicInfoBean.setComment_num(event.getCommentNum());
                        dynamicInfoBean.setIs_like(event.getIsLike());
                        dynamicInfoBean.setLike_num(event.getLikeNum());
                        dynamicInfoBean.setForwarding_num(event.getShareNum());
                        dynamicInfoBean.setIs_receive(event.getIsReceive());
                        dynamicInfoBean.setReceived_num(event.getReceiveNum());
                        dynamicInfoBean.setRed_envelope_number(event.getRedPacketNum());
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Page 1 reloads the section first, and that loader's callback fetches the dynamics. Later
     * pages skip the section.
     */
    @Override
    protected void fetchData() {
        if (page == 1)
            loadByType();
        else
            loadDynamicPage();
    }

    @Override
    protected void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Lets dynamic rows release their images when a row is recycled.
        if (holder instanceof DynamicListViewHolder) {
            DynamicListViewHolder dynamicListViewHolder = (DynamicListViewHolder) holder;
            dynamicListViewHolder.recycleImages();
        }
    }

    /**
     * Chooses the row kind from the class of the item at that position in dataList.
     */
    @Override
    protected int getItemViewType(int position) {
        Object item = dataList.get(position);
        if (item instanceof SectionItem)
            return 1;
        else if (item instanceof EmptyItem)
            return 3;
        else
            return 2;
    }

    @Override
    protected void initView() {
        // The cast requires the host activity to be MainActivity, which supplies the image watcher
        // passed to every dynamic row.
        imageWatcher = ((MainActivity) getActivity()).getImageWatcher();
        rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
        refreshView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Adds a 15dp transparent gap between rows.
        refreshView.do__4(new DividerViewItemLine(getResources().getColor(R.color.transparent), DensityUtil.dpToPx(context, 15)));
        refreshView.if__3(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only dynamic rows open the detail screen; the section and empty rows ignore
                // clicks.
                if (dataList.get(position) instanceof DynamicInfoBean) {
                    Intent intent = new Intent(context, DynamicDetailActivity.class);
                    intent.putExtra("dynamicInfo", (DynamicInfoBean) dataList.get(position));
                    startActivity(intent);
                }
            }
        });

        setupRefreshView();
        setupAdapter();
        setupRedPacket();

        ivCoupleRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click proceeds only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick())
                    return;
                startPage(CashPacketIndexActivity.class);
            }
        });

        //隐藏红包
        ivCloseRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatLayout.setVisibility(View.GONE);
                redPacketVisible = false;
            }
        });

        // The cast requires the red-packet image to hold an AnimationDrawable; it is kept so
        // onDestroy can stop it.
        redPacketAnimation = (AnimationDrawable) ivCoupleRedPacket.getDrawable();

        ivDynamicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick(300))
                    return;
                // Switches between 0 (all, "all" icon) and 1 ("available" icon), so each tap flips
                // the filter.
                if (filterMode == 0) {
                    filterMode = 1;
                    ivDynamicFilter.setImageResource(R.drawable.available);
                } else {
                    filterMode = 0;
                    ivDynamicFilter.setImageResource(R.drawable.all);
                }
                // Reloads only the dynamics from page 1. The section is not refetched, so the
                // existing sectionData becomes the first row again.
                page = 1;
                loadDynamicPage();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    /**
     * Holds either topics or followers for the first row; if both were set, HeaderViewHolder would
     * show the topics.
     */
    private class SectionItem {
        private List<TopicBean> topics;
        private List<FollowerListBean.ListBean> followers;

        public List<FollowerListBean.ListBean> getFollowers() {
            return followers;
        }

        public void setFollowers(List<FollowerListBean.ListBean> followers) {
            this.followers = followers;
        }

        public List<TopicBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicBean> topics) {
            this.topics = topics;
        }
    }

    /**
     * Renders the section row as a horizontal list of topics or recommended users.
     */
    private class HeaderViewHolder extends BaseViewHolder<Object> {
        private RecyclerView recyclerView;
        private BaseQuickAdapter adapter;
        private List<Object> items = new ArrayList<>();
        private LinearLayout tipLayout;

        public HeaderViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            recyclerView = (RecyclerView) else__2(R.id.rcv_home_dynamic);
            tipLayout = (LinearLayout) else__2(R.id.ll_tip);
            // The notice text is read once, when the holder is created, and a blank notice hides
            // the tip bar.
            if (TextUtils.isEmpty(noticeText)) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                class__2(R.id.tv_hint, noticeText);
            }
            // The adapter kind is fixed by listType when the holder is created, matching the data
            // that loadByType fetches.
            if (listType == 0 || listType == 1)
                adapter = new TopicAdapter(R.layout.item_dynamic_topic_layout, items);
            else
                adapter = new FollowerAdapter(R.layout.item_dynamic_attention_layout, items);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DynamicListFragment.this.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerViewItemLine(getResources().getColor(R.color.transparent), DensityUtil.dpToPx(DynamicListFragment.this.context, 15)));
            // Topic taps open the topic detail screen with the cover and title views. User taps
            // navigate with the user's id and the code "7".
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (items.get(position) instanceof TopicBean) {
                        TopicBean topicInfo = (TopicBean) items.get(position);
                        ImageView image = view.findViewById(R.id.iv_topic_cover);
                        TextView title = view.findViewById(R.id.tv_topic_name);

                        TopicDetailActivity.start(DynamicListFragment.this.context, topicInfo, image, title);
                    } else if (items.get(position) instanceof FollowerListBean.ListBean) {
                        FollowerListBean.ListBean listBean = (FollowerListBean.ListBean) items.get(position);

                        ActivityNavigator.navigate(DynamicListFragment.this.context, listBean.getId(), "7");
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child clicks come only from the follow button, so the item is treated as a
                    // follower.
                    FollowerListBean.ListBean bean = (FollowerListBean.ListBean) items.get(position);
                    DynamicListFragment.this.addSubscription(((PostRequest) EasyHttp.post("square/v1/follow_member")
                            .params("follow_member_id", bean.getId()))
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    // Flips the follow flag once the request succeeds; for
                                    // example, 0 becomes 1 and the button changes to the followed
                                    // style.
                                    bean.setIs_follow(bean.getIs_follow() == 1 ? 0 : 1);
                                    HeaderViewHolder.this.adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(ApiException e) {
                                    ToastUtils.show(DynamicListFragment.this.context, e.getMessage());
                                }
                            })
                    );
                }
            });
        }

        /**
         * Rebuilds items from scratch on every bind, copying topics when present and followers
         * otherwise.
         */
        @Override
        public void setData(Object data) {
            super.setData(data);
            SectionItem sectionItem = (SectionItem) data;
            int i = 0;
            items.clear();
            if (sectionItem.getTopics() != null) {
                while (i < sectionItem.getTopics().size()) {
                    items.add(sectionItem.getTopics().get(i++));
                }
            } else if (sectionItem.getFollowers() != null) {
                while (i < sectionItem.getFollowers().size()) {
                    items.add(sectionItem.getFollowers().get(i++));
                }
            }
            adapter.notifyDataSetChanged();
        }

        private class FollowerAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {

            public FollowerAdapter(int res, @Nullable List<Object> list) {
                super(res, list);
            }

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, Object item) {
                FollowerListBean.ListBean bean = (FollowerListBean.ListBean) item;
                ImageView head = baseViewHolder.getView(R.id.iv_user_head);
                TextView attention = baseViewHolder.getView(R.id.tv_attention);
                ImageLoader.load(mContext, bean.getAvatar(), head);
                baseViewHolder.setText(R.id.tv_user_name, bean.getNickname());
                // Shows the fan count followed by the suffix "粉丝".
                baseViewHolder.setText(R.id.tv_fan_num, bean.getFans_num() + "粉丝");
                //0 未关注 1 已关注
                Drawable drawable;
                // Followed users get a grey outlined, rounded button; others get a rounded yellow
                // filled button.
                if (bean.getIs_follow() == 1) {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 20))
                            .setStrokeColor(0xffe5e5e5)
                            .setStrokeWidth(1)
                            .build();
                    attention.setTextColor(0xff707070);
                    attention.setText("已关注");
                } else {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 20))
                            .setSolidColor(0xffffdb06)
                            .build();
                    attention.setTextColor(0xff363636);
                    attention.setText("关注");
                }
                attention.setBackground(drawable);
                baseViewHolder.for__3(R.id.tv_attention);
            }
        }

        private class TopicAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {

            public TopicAdapter(int res, @Nullable List<Object> list) {
                super(res, list);
            }

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, Object item) {
                TopicBean topicBean = (TopicBean) item;
                ImageView image = baseViewHolder.getView(R.id.iv_topic_cover);
                ImageLoader.load(mContext, topicBean.getBackground_img(), image);
                // The topic title is shown with a leading "#".
                baseViewHolder.setText(R.id.tv_topic_name, "#" + topicBean.getTopic_title());
            }
        }
    }

}
