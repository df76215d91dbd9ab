/*
 * Shows one user's moments as a timeline: a profile header row, then one row per calendar day,
 * with year banners drawn by an item decoration. Refresh and load-more on the SmartRefreshLayout
 * call requestDynamicPage. That method pages through the server with page, per_page and a
 * timestamp header, collects raw posts in circleList and calls rebuildDynamicList.
 * rebuildDynamicList regroups circleList by day and by year into dynamicItems, which
 * DynamicAdapter binds and DateHeaderDecoration reads by the same indices. With RESULT_OK,
 * returning from the post editor reloads from page one, while returning from a detail screen
 * removes the post locally and regroups.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.circle.CircleListBean;
import com.telvoro.sschat.entity.circle.MyDynamicBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.DynamicShareHelper;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 我的圈子-列表
 */
public class CircleDynamicListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_discuss_white)
    ImageView ivDiscussWhite;
    @BindView(R.id.iv_discuss_black)
    ImageView ivDiscussBlack;
    @BindView(R.id.layout_collapse)
    View layoutCollapse;
    @BindView(R.id.layout_normal)
    View layoutNormal;

    //请求数据用
    private String pageTimestamp;

    private DynamicAdapter adapter;
    /**
     * Every post loaded so far, in server order across pages; it is cleared only when a page 1
     * request succeeds, and it is the only input of rebuildDynamicList.
     */
    private List<CircleListBean.ListBean> circleList = new ArrayList<>();
    /**
     * Rows shown by the adapter: index 0 is always the profile header (type 0), each later index
     * one day (type 1). DateHeaderDecoration indexes this list with adapter positions, so it has
     * to be rebuilt before the adapter is notified.
     */
    private List<MyDynamicBean> dynamicItems = new ArrayList<>();

    /**
     * One-based page number: reset to 1 on refresh, incremented before a load-more request and
     * decremented again in onError.
     */
    private int page = 1;
    /**
     * Also the load-more threshold: a page with exactly this many posts keeps load-more on, any
     * other size turns it off.
     */
    private int pageSize = 20;
    private UserInfoBean userInfo;//用户信息

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        // A profile passed as the "infoBean" extra selects another user; without it the logged-in
        // user is shown.
        userInfo = ((UserInfoBean) getIntent().getSerializableExtra("infoBean"));
        if (userInfo == null) {
            userInfo = UserSession.getInstance().getUserInfo();
        }
        // Ownership is decided by comparing uids with the session user; here it only controls both
        // compose icons.
        if (!userInfo.getUid().equals(UserSession.getInstance().getUserInfo().getUid())) {
            //他人主页不能发布动态
            ivDiscussWhite.setVisibility(View.GONE);
            ivDiscussBlack.setVisibility(View.GONE);
        } else {
            ivDiscussWhite.setVisibility(View.VISIBLE);
            ivDiscussBlack.setVisibility(View.VISIBLE);
        }

        // Adding the header row now lets it render before any page has arrived.
        dynamicItems.add(new MyDynamicBean(0, userInfo));

        // The adapter keeps the viewed uid, not the session uid, so convert can tell whether to
        // add the add-post tile.
        adapter = new DynamicAdapter(userInfo.getUid(), dynamicItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Supplies the gap above the first day of each year and draws the year banners there and
        // at the top.
        recyclerView.addItemDecoration(new DateHeaderDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position 0 is the profile header: while it is the first visible row the
                // collapsed bar stays hidden, and once it scrolls off the bar appears. This is
                // checked on scroll-state changes, not on every scrolled pixel.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    layoutCollapse.setVisibility(View.GONE);
                } else {
                    layoutCollapse.setVisibility(View.VISIBLE);
                }
                // Glide loads are paused while dragging or flinging and resumed only when the list
                // comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
        // Pull-to-refresh restarts at page 1, which clears pageTimestamp and, on success,
        // circleList.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            requestDynamicPage();
        });
        // page is incremented before the request; onError decrements it again, so a failed
        // load-more retries the same page.
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            requestDynamicPage();
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_dynamic_list);

        // Starts the first load by triggering the refresh listener, the same path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Both back icons close the screen; both compose icons open DynamicMessageActivity with type
     * 2.
     */
    @SingleClick
    @OnClick({R.id.iv_back_black, R.id.iv_back_white, R.id.iv_discuss_black, R.id.iv_discuss_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_black:
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_discuss_black:
            case R.id.iv_discuss_white:
                Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

        }
    }

    /**
     * 点击添加发布动态
     */
    private void openAddCircle() {

        // A non-empty string stored under SAVE_LOCAL_CIRCLE plus the session uid means a draft
        // exists, so drafts are kept per logged-in user.
        String saveCircle = (String) UserPrefs.getPreference(mContext,
                "SAVE_LOCAL_CIRCLE" + UserSession.getInstance().getUserInfo().getUid(), "");
        // Without a draft, the picker dialog chooses between a video post and a picture post. Both
        // start AddCircleActivity with request 101, which reloads the list on RESULT_OK. Restoring
        // a draft uses startActivity with no request code, so it does not trigger that reload.
        if (TextUtils.isEmpty(saveCircle)) {
            DynamicShareHelper.INSTANCE.showAddCircleDialog(mContext, new DynamicShareHelper.MediaCallback() {

                @Override
                public void onCameraRequested() {

                }

                @Override
                public void onSingleMediaResult(LocalMedia media) {
                    //视频
                    Intent intent = AddCircleActivity.newVideoIntent(mContext, media.getPath());
                    startActivityForResult(intent, 101);
                }

                @Override
                public void onMultipleMediaResult(List<LocalMedia> result) {
                    //图片
                    List<String> picList = new ArrayList<>();
                    // Only the local paths of the picked media are passed to the editor, in pick
                    // order.
                    for (LocalMedia localMedia : result) {
                        picList.add(localMedia.getPath());
                    }
                    Intent intent = AddCircleActivity.newPicturesIntent(mContext, picList);
                    startActivityForResult(intent, 101);
                }

            });
        } else {
            //恢复草稿
            startActivity(AddCircleActivity.class);
        }
    }

    /**
     * 重构数据
     */
    private void rebuildDynamicList() {
        // Maps a day key (yyyy-MM-dd) to that day's posts. LinkedHashMap keeps the order in which
        // each day first appears, so days follow the order of circleList; a post whose day already
        // exists joins that list even if other days came between.
        Map<String, List<CircleListBean.ListBean>> dataMap = new LinkedHashMap<>();
        // With no posts, nowDay and nowIm are both formatted from the current time with the same
        // pattern, so they normally match and dataMap stays empty; the single today row then comes
        // from the empty-dateMap branch below.
        if (circleList.isEmpty()) {
            //当前日期获取
            String nowDay = DateUtils3.formatByPattern(new Date(), "yyyy-MM-dd");
            if (userInfo.getUid().equals(UserSession.getInstance().getUserInfo().getUid())) {
                //自己的动态可以看到当天的日期
                String nowIm = DateUtils3.formatByPattern(new Date(), "yyyy-MM-dd");
                if (!nowDay.equals(nowIm)) {
                    dataMap.put(nowIm, new ArrayList<>());
                }
            }
        } else {
            // getTime() is in seconds, hence the multiplication by 1000L before formatting. For
            // the owner only, if the first post is not from today, an empty today key is inserted
            // first, so the owner's timeline always opens with today. Example: newest post from
            // yesterday gives today mapped to an empty list, then yesterday mapped to that post.
            for (int i = 0; i < circleList.size(); i++) {
                CircleListBean.ListBean listBean = circleList.get(i);
                //获取当前条目的日期
                String date = DateUtils3.formatByPattern(new Date(listBean.getTime() * 1000L), "yyyy-MM-dd");
                //得到返回的第一条数据-》获取当天的日期，如果当天没有动态则展示一个当天的item
                if (i == 0 && userInfo.getUid().equals(UserSession.getInstance().getUserInfo().getUid())) {
                    //自己的动态可以看到当天的日期
                    String nowImFirst = DateUtils3.formatByPattern(new Date(), "yyyy-MM-dd");
                    if (!date.equals(nowImFirst)) {
                        dataMap.put(nowImFirst, new ArrayList<>());
                    }
                }
                // Appends to an existing day list or starts a new one; put on an existing key
                // keeps its original position.
                List<CircleListBean.ListBean> tempList = dataMap.get(date);
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }
                tempList.add(listBean);
                dataMap.put(date, tempList);
            }
        }

        Set<String> keys = dataMap.keySet();
        //整理日期
        Map<String, List<String>> dateMap = new LinkedHashMap<>();
        // Groups day keys by year, the text before the first '-', again in first-seen order.
        // Example: days A and B of one year and day C of the year before give the first year
        // mapped to [A, B] and the earlier one to [C].
        for (String key : keys) {
            String[] splitArr = key.split("-");
            List<String> tempList = dateMap.get(splitArr[0]);
            if (tempList == null) {
                tempList = new ArrayList<>();
            }
            tempList.add(key);
            dateMap.put(splitArr[0], tempList);
        }
        // Rows are rebuilt from scratch on every call: header first, then day rows.
        dynamicItems.clear();
        dynamicItems.add(new MyDynamicBean(0, userInfo));

        // No day at all: one empty today row, flagged both first and last of its year so the
        // decoration gives it a gap and a banner.
        if (dateMap.keySet().isEmpty()) {
            //当前日期获取
            String nowDay = DateUtils3.formatByPattern(new Date(), "yyyy-MM-dd");
            MyDynamicBean.DynamicBean firstItem = new MyDynamicBean.DynamicBean();
            firstItem.setYear(nowDay.split("-")[0]);
            firstItem.setMonth(nowDay.split("-")[1]);
            firstItem.setDay(nowDay.split("-")[2]);
            firstItem.setLocation("");
            firstItem.setDynamicListOfDay(new ArrayList<>());

            MyDynamicBean sendDynamicItem = new MyDynamicBean(1, firstItem);
            sendDynamicItem.isFirstPosition = true;
            sendDynamicItem.isLastPosition = true;
            dynamicItems.add(sendDynamicItem);
        } else {
            // isFirstPosition marks the first day of each year and isLastPosition its last; in the
            // example above A is first only, B last only and C both. The decoration places year
            // banners from these flags.
            for (String key : dateMap.keySet()) {
                List<String> threeList = dateMap.get(key);//按年处理
                for (int i = 0; i < threeList.size(); i++) {
                    String key2 = threeList.get(i);
                    // Never null here, since every key in dateMap came from dataMap.
                    List<CircleListBean.ListBean> dayList = dataMap.get(key2);

                    MyDynamicBean.DynamicBean dynamicBean = new MyDynamicBean.DynamicBean();
                    String[] splitArr = key2.split("-");
                    dynamicBean.setYear(splitArr[0]);
                    dynamicBean.setMonth(splitArr[1]);
                    dynamicBean.setDay(splitArr[2]);
                    dynamicBean.setDynamicListOfDay(dayList);
                    //地理位置
                    for (CircleListBean.ListBean bean : dayList) {
                        // The day's location is the address of its first post that has one; if
                        // none has, setLocation is not called for that day.
                        if (!TextUtils.isEmpty(bean.getAddr())) {
                            dynamicBean.setLocation(bean.getAddr());
                            break;
                        }
                    }

                    MyDynamicBean dynamicItem = new MyDynamicBean(1, dynamicBean);
                    dynamicItem.isFirstPosition = i == 0;
                    dynamicItem.isLastPosition = i == threeList.size() - 1;
                    dynamicItems.add(dynamicItem);

                }
            }
        }
        // A full notify is used because rows are regrouped, not appended.
        adapter.notifyDataSetChanged();
    }


    /**
     * 请求列表
     */
    private void requestDynamicPage() {
        //第一页
        if (page == 1) {
            // A new first page sends an empty timestamp header; each later page sends the value
            // the previous response returned.
            pageTimestamp = "";
        }

        GetRequest getRequest = EasyHttp.get("friend/v1/moment/page");
        getRequest.addParam("member_id", "" + userInfo.getUid());
        getRequest.addParam("page", "" + page);
        getRequest.addParam("per_page", "" + pageSize);
        getRequest.addHeader("Page-Query-Timestamp", pageTimestamp);
        addDisposable(getRequest.execute(new HttpCallback<CircleListBean>() {
            @Override
            public void onSuccess(CircleListBean circleListBean) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);

                pageTimestamp = circleListBean.getPage_query_timestamp();
                //对比数据
                if (circleListBean.getList().size() == pageSize) {
                    // With pageSize 20, a last page of 7 posts turns load-more off, while a last
                    // page of exactly 20 leaves it on until a following shorter or empty response.
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Clearing only after page 1 succeeds means a failed refresh keeps the old posts
                // on screen.
                if (page == 1) {
                    circleList.clear();
                }
                circleList.addAll(circleListBean.getList());
                rebuildDynamicList();
            }

            @Override
            public void onError(ApiException e) {
                // Both indicators are finished because the callback does not know which gesture
                // started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the load-more increment; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * Request 102: on RESULT_OK onActivityResult reads the "id" extra and removes that post from
     * circleList.
     */
    private void openCircleDetail(String circleId) {
        Intent intent = CircleDetailActivity.newIntent(mContext, circleId);
        startActivityForResult(intent, 102);
    }

    /**
     * Type 0 binds the profile header from a UserInfoBean, type 1 one day from a
     * MyDynamicBean.DynamicBean. item.data is cast by view type, so the type passed to
     * MyDynamicBean must match its data.
     */
    private class DynamicAdapter extends BaseMultiItemQuickAdapter<MyDynamicBean, BaseViewHolder> {

        private String userId;

        public DynamicAdapter(String userId, List<MyDynamicBean> data) {
            super(data);
            this.userId = userId;
            addItemType(0, R.layout.item_dynamic_header);
            addItemType(1, R.layout.item_my_dynamic);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDynamicBean item) {
            switch (helper.getItemViewType()) {
                case 0:
                    //头部用户信息
                    UserInfoBean userInfo = (UserInfoBean) item.data;
                    // Background and avatar fall back to local drawables when their URLs give no
                    // image.
                    ImageView ivBg = helper.getView(R.id.iv_circle_bg);
                    ImageView ivUserImg = helper.getView(R.id.iv_user_img);

                    ImageLoader.load(mContext,
                            userInfo.getMoments_background(), R.drawable.bg_circle_header, ivBg);
                    ImageLoader.load(mContext,
                            userInfo.getAvatar(), R.drawable.ic_default_img, ivUserImg);
                    helper.setText(R.id.tv_user_name, userInfo.getNickname());
                    helper.setText(R.id.tv_user_signature, userInfo.getSignature());
                    break;
                case 1:
                    //按日期分组的动态
                    MyDynamicBean.DynamicBean dynamicBean = (MyDynamicBean.DynamicBean) item.data;
                    // The label is asked for with year-month-day. An empty label shows the day
                    // number plus the month with 月; a non-empty label takes the day slot and the
                    // month text is cleared.
                    String dayStr = DateUtils3.getDayLabel(
                            dynamicBean.getYear() + "-" + dynamicBean.getMonth() + "-" + dynamicBean.getDay());
                    if (TextUtils.isEmpty(dayStr)) {
                        helper.setText(R.id.tv_day, dynamicBean.getDay());
                        helper.setText(R.id.tv_month, dynamicBean.getMonth() + "月");
                    } else {
                        //显示日期标签,隐藏月份
                        helper.setText(R.id.tv_day, dayStr);
                        helper.setText(R.id.tv_month, "");
                    }
                    //地理位置
                    helper.setText(R.id.tv_location, dynamicBean.getLocation());
                    //内容
                    LinearLayout ll = helper.getView(R.id.ll_content_list);
                    // Holders are recycled, so the content container is emptied before this day's
                    // posts are added.
                    ll.removeAllViews();
                    // Add-post tile: only on the owner's timeline and only at adapter position 1,
                    // the first day row, which rebuildDynamicList makes today for the owner. It is
                    // added before that day's posts.
                    if (userId.equals(UserSession.getInstance().getUserInfo().getUid())) {
                        if (helper.getAdapterPosition() == 1) {
                            //自己的动态第一条数据日期需要插入一个添加动态的按钮
                            View addView = LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_my_dynamic_add_pic, ll, false);
                            addView.setOnClickListener(v -> openAddCircle());
                            ll.addView(addView);
                        }
                    }

                    // Each post becomes one child view; the click lambda captures its own
                    // listBean, so each opens its own detail.
                    for (int i = 0; i < dynamicBean.getDynamicListOfDay().size(); i++) {

                        CircleListBean.ListBean listBean = dynamicBean.getDynamicListOfDay().get(i);
                        if (!listBean.getImage_url_arr().isEmpty()
                                || !TextUtils.isEmpty(listBean.getVideo_url())) {
                            View view = LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_my_dynamic_pics, ll, false);
                            ImageView iv = view.findViewById(R.id.pictureView);
                            ImageView ivPlay = view.findViewById(R.id.iv_play);
                            TextView tvContent = view.findViewById(R.id.tv_content);
                            TextView tvPicNum = view.findViewById(R.id.tv_pic_num);

                            tvContent.setText(listBean.getText());

                            // Images win over video: with both, the first image and the count are
                            // shown, e.g. 共3张 for three images, and the play icon stays hidden.
                            if (!listBean.getImage_url_arr().isEmpty()) {
                                //显示图片数量
                                ivPlay.setVisibility(View.GONE);
                                tvPicNum.setVisibility(View.VISIBLE);
                                tvPicNum.setText("共" + listBean.getImage_url_arr().size() + "张");
                                String url = listBean.getImage_url_arr().get(0);
                                ImageLoader.load(mContext, url, iv);
                            } else if (!TextUtils.isEmpty(listBean.getVideo_url())) {
                                //展示播放图标
                                ivPlay.setVisibility(View.VISIBLE);
                                tvPicNum.setVisibility(View.GONE);
                                //加载视频封面
                                ImageLoader.load(mContext,
                                        listBean.getVideo_icon_url(), iv);
                            }

                            view.setOnClickListener(v -> openCircleDetail(listBean.getId()));
                            ll.addView(view);
                        } else {

                            View view = LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_my_dynamic_text, ll, false);
                            TextView tvDynamicText = view.findViewById(R.id.tv_dynamic_text);
                            tvDynamicText.setText(listBean.getText());
                            view.setOnClickListener(v -> openCircleDetail(listBean.getId()));
                            ll.addView(view);
                        }
                    }

                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 comes from the post editor and reloads from page 1; 102 comes from the detail screen
        // and changes circleList in place without any request.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // Removes posts whose id equals the returned extra, then regroups; page and
            // pageTimestamp are left unchanged.
            String id = data.getStringExtra("id");
            for (int i = 0; i < circleList.size(); i++) {
                if (circleList.get(i).getId().equals(id)) {
                    circleList.remove(i);
                }
            }
            rebuildDynamicList();
        }
    }

    /**
     * Draws a pinned year banner for the topmost visible day row and a banner in the gap above
     * each first day of a year; getItemOffsets makes that gap.
     */
    private class DateHeaderDecoration extends RecyclerView.ItemDecoration {

        //年份头部的高度
        private int headerHeight = (int) getResources().getDimension(R.dimen.dp_35);

        // Drawing use
        private float headerTextSize = (int) getResources().getDimension(R.dimen.sp_16);
        private float horizontalPadding = (int) getResources().getDimension(R.dimen.dp_15);

        private TextPaint textPaint;
        private Paint.FontMetrics fontMetrics;
        private Paint backgroundPaint;

        public DateHeaderDecoration() {
            // Keeps the banner at least as tall as the text size.
            headerHeight = (int) Math.max(headerHeight, headerTextSize);

            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(headerTextSize);
            fontMetrics = textPaint.getFontMetrics();

            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(Color.WHITE);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view
                , @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only rows flagged isFirstPosition get headerHeight of extra top space; the adapter
            // position indexes dynamicItems directly.
            final int position = parent.getChildAdapterPosition(view);
            final MyDynamicBean dynamicBean = dynamicItems.get(position);
            if (dynamicBean != null && dynamicBean.isFirstPosition) {
                outRect.top = headerHeight;
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas
                , @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);
            final int count = parent.getChildCount();

            for (int i = 0; i < count; ++i) {
                View view = parent.getChildAt(i);
                final int position = parent.getChildAdapterPosition(view);
                MyDynamicBean dynamicBean = dynamicItems.get(position);
                // The profile header never gets a banner.
                if (position == 0) {
                    continue;
                }
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                // The topmost visible child gets the pinned banner at the list's top padding. If
                // it is the last day of its year and its bottom rises above top plus headerHeight,
                // top becomes bottom minus headerHeight, so the banner slides up with the row as
                // the next year arrives.
                if (i == 0) {
                    // 判断当前这个view是不是最后一个view
                    int top = parent.getPaddingTop();
                    if (dynamicBean.isLastPosition) {
                        // 当前需要画的
                        int lastTop = view.getBottom() - headerHeight;

                        if (lastTop < top) {
                            top = lastTop;
                        }
                    }
                    // The pinned block is dp_70 taller than headerHeight, so its white fill covers
                    // part of the row beneath; the year text sits near its bottom edge.
                    int bottom = top + headerHeight + (int) getResources().getDimension(R.dimen.dp_70);
                    drawHeaderBlock(canvas, (MyDynamicBean.DynamicBean) dynamicBean.data, left, top, right, bottom);
                } else {
                    // Position 1 as a non-topmost child means the profile header is still visible;
                    // no banner is drawn then and its gap stays empty.
                    if (position == 1) {
                        continue;
                    }
                    // 判断当前view是不是第一个view
                    if (dynamicBean.isFirstPosition) {
                        // Other first-of-year rows get a banner filling exactly the gap above
                        // them. These are drawn after the pinned banner, so they paint over it
                        // where the two meet.
                        int bottom = view.getTop();
                        int top = bottom - headerHeight;
                        drawHeaderBlock(canvas, (MyDynamicBean.DynamicBean) dynamicBean.data, left, top, right, bottom);
                    }
                }

            }
        }

        private void drawHeaderBlock(Canvas canvas, MyDynamicBean.DynamicBean bean, int left, int top, int right, int bottom) {
            canvas.drawRect(left, top, right, bottom, backgroundPaint);
            //绘制字体边距
            float baseLineY = bottom - fontMetrics.descent - ((int) getResources().getDimension(R.dimen.dp_10));
            // The baseline sits the font descent plus dp_10 above the block's bottom, so text is
            // placed from the lower edge; only the year followed by 年 is drawn.
            canvas.drawText(bean.getYear() + "年", left + horizontalPadding, baseLineY, textPaint);
        }
    }

}
