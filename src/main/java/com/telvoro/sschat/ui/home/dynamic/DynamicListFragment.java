/*
 * Shows a paged feed of dynamic posts inside a parent DynamicFragment. requestPage, the filter
 * button, refreshWithTopic and refresh all lead to loadData2, whose response passes through
 * handleResult and buildItems into both dataList and the adapter. Those two lists are kept in step
 * because getViewType, the item click listener and the event subscriber index dataList with
 * adapter positions. page, pageQueryTimestamp and loadedIds carry state across requests and are
 * reset whenever page is 1. getViewType maps each item class to a holder built in
 * createViewHolder, and an EventBus subscriber patches or removes posts changed on other screens.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aop.SingleClick;
import com.base.ListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.maplib.LocationManager;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.home.DynamicListViewHolder;
import com.telvoro.sschat.entity.home.DynamicInfoBean;
import com.telvoro.sschat.entity.home.DynamicListBean;
import com.telvoro.sschat.entity.home.FollowerListBean;
import com.telvoro.sschat.entity.home.TopicBean;
import com.telvoro.sschat.event.UpdateDynamicEvent;
import com.telvoro.sschat.ui.home.DynamicFragment;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;

public class DynamicListFragment extends ListFragment<Object> {

    /**
     * Set by newInstance and sent as the type parameter; the header and empty holders also use it
     * to choose topics or followers and the top margin.
     */
    public int listType = 0;
    /**
     * Ids of posts shown since the last first-page load; buildItems skips any id already here, so
     * a post repeated on a later page appears only once.
     */
    private List<String> loadedIds = new ArrayList<>();
    /**
     * Sent as receive_status; onClick toggles it between 0 and 1, and refreshWithTopic can set it
     * directly.
     */
    private int receiveStatus = 0;//0 全部

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    /**
     * Last non-empty notice from a first-page response; HeaderViewHolder reads it when it is
     * constructed.
     */
    private String notice = "";
    /**
     * When non-empty, loadData2 calls the topic list endpoint instead of the square list; only
     * refreshWithTopic sets it.
     */
    private String topicId;

    /**
     * Emptied for page 1, then replaced by each response's value, so every later page sends the
     * timestamp the server returned with the page before it.
     */
    private String pageQueryTimestamp;

    @Override
    protected void initData() {
        filterView = (ImageView) findViewById(R.id.iv_dynamic_filter);
        // The cast requires the host activity to be a MainActivity; the watcher is passed to every
        // DynamicListViewHolder.
        imageWatcher = ((MainActivity) getActivity()).getImageWatcher();
        refreshView.addItemDecoration(new DividerViewItemLine(getResources().getColor(R.color.transparent), (int) getResources().getDimension(R.dimen.dp_15)));
        setOnItemClickListener(position -> {
            // Only post rows open the detail screen; taps on header and empty-marker rows do
            // nothing.
            if (dataList.get(position) instanceof DynamicInfoBean) {
                Intent intent = new Intent(activity, DynamicDetailActivity.class);
                intent.putExtra("dynamicInfo", (DynamicInfoBean) dataList.get(position));
                startActivity(intent);
            }
        });
        initRefreshListener();
        enableFirstPageLoadMore();
        registerEventBus();
        setOnClickListener(filterView);
    }

    @Override
    protected void requestPage() {
        loadData2();
    }

    final void loadData2() {
        // A new first page is requested with an empty timestamp header.
        if (page == 1) {
            pageQueryTimestamp = "";
        }
        boolean isTopic = !TextUtils.isEmpty(topicId);
        GetRequest okGo = EasyHttp.get(isTopic ?
                "square/v2/topic_dynamic_list"
                : "square/v1/square_dynamic");

        DynamicListFragment fragment = this;
        addDisposable(okGo
                .addParam("longitude", LocationManager.getInstance().getLongitude() + "")
                .addParam("latitude", LocationManager.getInstance().getLatitude() + "")
                .addParam("type", listType + "")
                .addParam("page", page + "")
                .addParam("per_page", pageSize + "")
                .addParam("receive_status", receiveStatus + "")
                .addParam("topic_id", topicId)
                .addHeader("Page-Query-Timestamp", pageQueryTimestamp)
                .execute(new HttpCallback<DynamicListBean>() {
                    @Override
                    public void onSuccess(DynamicListBean dynamicListBean) {
                        // Stored before handleResult runs, so the next page request carries it.
                        pageQueryTimestamp = dynamicListBean.getPage_query_timestamp();
                        handleResult(dynamicListBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        fragment.showErrorView(e.getMessage());
                    }
                }));

    }

    /**
     * Page 1 clears both lists before adding; later pages append. Load-more is enabled only when a
     * page brings more than 3 posts and is ended by an empty page. page advances after every
     * success, including an empty one, so the next loadData2 asks for the following page.
     */
    private void handleResult(DynamicListBean dynamicListBean) {
        refreshView.setRefreshing(false);
        if (page == 1) {
            // An empty notice leaves the previous notice and the parent's text unchanged.
            if (!TextUtils.isEmpty(dynamicListBean.getNotice())) {
                notice = dynamicListBean.getNotice();
                ((DynamicFragment) getParentFragment()).setNoticeText(notice);
            }
            // Both lists are cleared together so that dataList positions keep matching adapter
            // positions.
            adapter.clear();
            dataList.clear();
            if (noMoreFooter != null) {
                if (adapter.getFooterCount() > 0) {
                    adapter.addFooterView(noMoreFooter);
                }
            }
        }
        // buildItems runs after the clear, so on page 1 dataList is empty and an empty response
        // yields the TopicHeaderMarker.
        List<Object> objects = buildItems(dynamicListBean);
        dataList.addAll(objects);
        adapter.addData(objects);
        if (dynamicListBean.getList() == null || dynamicListBean.getList().isEmpty()) {
            if (loadMoreEnabled) adapter.loadMoreEnd();
            if (page != 1) {
                adapter.removeFooterView(noMoreFooter);
            }
        } else if (dynamicListBean.getList().size() > 3) {
            enableLoadMore();
        }
        page++;
    }

    /**
     * Turns a response into adapter items, adding each post whose id is not yet in loadedIds, in
     * response order. Example: page 1 returns ids a, b, c and page 2 returns c, d, so page 2 adds
     * only d. When the response list is null or empty and nothing is shown yet, a single
     * TopicHeaderMarker stands for the empty state.
     */
    private List<Object> buildItems(DynamicListBean dynamicListBean) {
        List<Object> objects = new ArrayList<>();
        if (page == 1) {
            loadedIds.clear();
        }
        String channel = DensityUtil.getChannel(activity);
        // Masking below runs only for one specific channel value, and only when ActivityNavigator
        // reports that channel as restricted.
        boolean needReview = "oppo".equals(channel) &&
                ActivityNavigator.isRestricted(activity, channel);
        if (dynamicListBean.getList() != null && !dynamicListBean.getList().isEmpty()) {
            for (int i = 0; i < dynamicListBean.getList().size(); i++) {
                String id = dynamicListBean.getList().get(i).getId();
                if (!loadedIds.contains(id)) {
                    loadedIds.add(id);
                    DynamicInfoBean dynamicInfoBean = dynamicListBean.getList().get(i);
                    // oppo 渠道下屏蔽动态内容里的联系方式
                    if (needReview && !TextUtils.isEmpty(dynamicInfoBean.getDynamic_content())) {
                        // Replaces a fixed set of words, the letters Q, WX and wx, and the digits
                        // 3 to 9 with asterisks; digits 0 to 2 stay. The bean itself is changed,
                        // so the detail screen receives the masked text as well.
                        String replace = dynamicInfoBean.getDynamic_content().replace("微信", "**");
                        replace = replace.replace("Q", "*");
                        replace = replace.replace("WX", "*");
                        replace = replace.replace("wx", "*");
                        replace = replace.replace("扣", "*");
                        replace = replace.replace("电话", "**");
                        replace = replace.replace("手机", "**");
                        replace = replace.replace("来电", "**");
                        replace = replace.replace("号", "*");
                        replace = replace.replace("3", "*");
                        replace = replace.replace("4", "*");
                        replace = replace.replace("5", "*");
                        replace = replace.replace("6", "*");
                        replace = replace.replace("7", "*");
                        replace = replace.replace("8", "*");
                        replace = replace.replace("9", "*");
                        dynamicInfoBean.setDynamic_content(replace);
                    }
                    objects.add(dynamicInfoBean);
                }
            }
        } else {
            if (dataList.isEmpty()) {
                objects.add(new TopicHeaderMarker());
            }
        }
        return objects;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Toggles the filter between 0 and 1, swaps the icon to match, and reloads from page 1,
        // which also clears loadedIds and the timestamp.
        if (filterView == v) {
            if (receiveStatus == 0) {
                receiveStatus = 1;
                filterView.setImageResource(R.drawable.available);
            } else {
                receiveStatus = 0;
                filterView.setImageResource(R.drawable.all);
            }
            page = 1;
            loadData2();
        }
    }

    /**
     * Empty-state marker item; getViewType maps it to type 3, which EmptyViewHolder shows.
     */
    private class TopicHeaderMarker {
    }

    /**
     * Header item carrying either topics or followers; getViewType maps it to type 1. Only topics
     * has a setter here.
     */
    class RecommendData {
        private List<TopicBean> topics;
        private List<FollowerListBean.ListBean> followers;

        public List<FollowerListBean.ListBean> getFollowers() {
            return followers;
        }

        public void setTopics(List<TopicBean> topics) {
            this.topics = topics;
        }

        public List<TopicBean> getTopics() {
            return topics;
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the header and type 2 a post; any other type, including 3, gets the
        // empty-state holder.
        if (viewType == 1) {
            return new HeaderViewHolder(parent, R.layout.item_home_dynamic_header);
        } else if (viewType == 2) {
            return new DynamicListViewHolder(parent, imageWatcher, R.layout.item_dynamic_list_layout);
        } else {
            return new EmptyViewHolder(parent, R.layout.item_dynamic_empty_data);
        }
    }

    @Override
    protected void onHolderRecycled(@NonNull BaseViewHolder holder) {
        // Only post holders need work on recycle; recycleImages is called for them alone.
        if (holder instanceof DynamicListViewHolder) {
            ((DynamicListViewHolder) holder).recycleImages();
        }
    }

    @Override
    protected int getViewType(int position) {
        // Anything that is neither a RecommendData nor a TopicHeaderMarker, which for buildItems'
        // output means each DynamicInfoBean, becomes type 2.
        if (dataList.get(position) instanceof RecommendData) {
            return 1;
        } else if (dataList.get(position) instanceof TopicHeaderMarker) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Shows the notice and a horizontal strip of topics or followers. The strip's adapter is built
     * on the items list, so setData refills that list and notifies instead of replacing the
     * adapter.
     */
    class HeaderViewHolder extends BaseViewHolder<Object> {
        final DynamicListFragment fragment = DynamicListFragment.this;
        private LinearLayout tipLayout;
        private RecyclerView recyclerView;
        BaseQuickAdapter adapter;
        private List<Object> items = new ArrayList<>();

        public HeaderViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            recyclerView = (RecyclerView) getView(R.id.rcv_home_dynamic);
            tipLayout = (LinearLayout) getView(R.id.ll_tip);
            // The notice is read only here, so a notice that arrives later does not reach a header
            // that already exists.
            if (TextUtils.isEmpty(notice)) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                setText(R.id.tv_hint, notice);
            }
            // listType 0, 1 and 3 show topics; any other value shows followers.
            if (listType == 0 || listType == 1 || listType == 3) {
                adapter = new TopicAdapter(R.layout.item_dynamic_topic_layout, items);
            } else {
                adapter = new FollowAdapter(R.layout.item_dynamic_attention_layout, items);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new DividerViewItemLine(getResources().getColor(R.color.transparent), (int) getResources().getDimension(R.dimen.dp_15)));
            adapter.setOnItemClickListener((adapter, view, position2) -> {
                // Topic taps pass the cover and title views along to the detail screen; follower
                // taps open that member's profile.
                if (items.get(position2) instanceof TopicBean) {
                    TopicBean topicBean = (TopicBean) items.get(position2);
                    ImageView imageView = view.findViewById(R.id.iv_topic_cover);
                    TextView textView = view.findViewById(R.id.tv_topic_name);
                    TopicDetailActivity.startActivity(activity, topicBean, imageView, textView);
                } else if (items.get(position2) instanceof FollowerListBean.ListBean) {
                    FollowerListBean.ListBean followerBean = (FollowerListBean.ListBean) items.get(position2);
                    ActivityNavigator.openUserProfile(activity, followerBean.getId(), "7");
                }
            });
            adapter.setOnItemChildClickListener((adapter, view, position2) -> {
                // Only FollowAdapter registers a child click (the follow button), so this cast
                // meets only follower items; the request's result goes to FollowCallback with this
                // holder and the follower.
                FollowerListBean.ListBean followerBean = (FollowerListBean.ListBean) items.get(position2);
                PostRequest okGo = EasyHttp.post("square/v1/follow_member");
                addDisposable(okGo.addParam("follow_member_id", followerBean.getId())
                        .execute(new FollowCallback(HeaderViewHolder.this, followerBean)));
            });
        }

        private class FollowAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {
            public FollowAdapter(int layoutResId, @Nullable List<Object> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                FollowerListBean.ListBean followerBean = (FollowerListBean.ListBean) item;
                ImageView imageView = helper.getView(R.id.iv_user_head);
                TextView textView = helper.getView(R.id.tv_attention);
                ImageLoader.load(mContext, followerBean.getAvatar(), imageView);
                helper.setText(R.id.tv_user_name, followerBean.getNickname());
                helper.setText(R.id.tv_fan_num, (followerBean.getFans_num() + "粉丝"));
                Drawable drawable;
                // is_follow of 1 draws an outlined button with the followed label; any other value
                // draws a filled button with the follow label.
                if (followerBean.getIs_follow() == 1) {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                            .setStrokeColor(0xffe5e5e5).setStrokeWidth(1)
                            .build();
                    textView.setTextColor(0xff707070);
                    textView.setText("已关注");
                } else {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_20))
                            .setSolidColor(0xffffdb06).build();
                    textView.setTextColor(0xff363636);
                    textView.setText("关注");
                }
                textView.setBackground(drawable);
                helper.addOnClickListener(R.id.tv_attention);
            }
        }

        private class TopicAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {
            public TopicAdapter(int layoutResId, @Nullable List<Object> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object item) {
                TopicBean topicBean = (TopicBean) item;
                ImageView imageView = helper.getView(R.id.iv_topic_cover);
                ImageLoader.load(mContext, topicBean.getBackground_img(), imageView);
                helper.setText(R.id.tv_topic_name, ("#" + topicBean.getTopic_title()));
            }
        }

        @Override
        public void setData(Object item) {
            super.setData(item);
            RecommendData recommendData = (RecommendData) item;
            items.clear();
            if (recommendData.getTopics() != null) {
                for (int i = 0; i < recommendData.getTopics().size(); i++) {
                    items.add(recommendData.getTopics().get(i));
                }
            } else if (recommendData.getFollowers() != null) {
                for (int i = 0; i < recommendData.getFollowers().size(); i++) {
                    items.add(recommendData.getFollowers().get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    boolean firstLoad = true;

    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof DynamicInfoBean) {
                DynamicInfoBean dynamicInfoBean = (DynamicInfoBean) dataList.get(i);
                if (dynamicInfoBean.getId().equals(event.getId())) {
                    if (event.isDeleteDynamic()) {
                        dataList.remove(i);
                        adapter.remove(i);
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

    public static DynamicListFragment newInstance(int listType) {
        // listType has to be set here, before the first load, because every request sends it.
        DynamicListFragment dynamicListFragment = new DynamicListFragment();
        dynamicListFragment.listType = listType;
        return dynamicListFragment;
    }

    ImageView filterView;
    private byc.imagewatcher.ImageWatcher imageWatcher;
    RecommendData recommendData;

    /**
     * Replaces the topic and filter and reloads page 1; an empty topicId switches back to the
     * square endpoint.
     */
    public void refreshWithTopic(String topicId, int receiveStatus) {
        this.topicId = topicId;
        this.receiveStatus = receiveStatus;
        page = 1;
        loadData2();
    }

    private class EmptyViewHolder extends BaseViewHolder<Object> {
        private LinearLayout emptyLayout;

        public EmptyViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            emptyLayout = (LinearLayout) getView(R.id.ll_no_data);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) emptyLayout.getLayoutParams();
            // Same listType split as the header: 80dp top margin for 0, 1 and 3, 60dp otherwise.
            if (listType == 0 || listType == 1 || listType == 3) {
                layoutParams.setMargins(0, ((int) getResources().getDimension(R.dimen.dp_80)), 0, 0);
            } else {
                layoutParams.setMargins(0, ((int) getResources().getDimension(R.dimen.dp_60)), 0, 0);
            }
            emptyLayout.setLayoutParams(layoutParams);
        }
    }

    public void refresh() {
        // refreshView is null before the view exists, and then nothing happens; otherwise the list
        // jumps to the top and the swipe-refresh is triggered.
        if (refreshView != null) {
            refreshView.scrollToPosition(0);
            refreshView.getSwipeToRefresh().autoRefresh();
        }
    }

}
