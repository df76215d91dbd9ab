/*
 * Shows one user's moments as a timeline: a profile header row, then one row per calendar day,
 * with year labels painted over the list. Pages of posts from friend/v1/moment/page are collected
 * in circleItems, and refreshDynamicList groups them by day and by year into dynamicItems.
 * DynamicAdapter binds that list and DayHeaderDecoration reads it by position for offsets and year
 * labels. Pull-to-refresh resets page to 1 and load-more increments it; each response also returns
 * a timestamp that is sent back with the following page. Results from the composer reload the
 * list, and results from a detail screen remove one post locally.
 */
package com.telvoro.talkmoney.ui.discover.circle;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.circle.CircleListBean;
import com.telvoro.talkmoney.entity.circle.MyDynamicBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.PictureSelectHelper;
import unnamed.DynamicActionHelper;
import unnamed.ClickUtils;
import unnamed.DensityUtil;

// 说说 朋友圈，动态列表
public class CircleDynamicListActivity extends BaseActivity
{
    @BindView(R.id.layout_normal)
    View layoutNormal;
    /**
     * Shown only while the profile header row (adapter position 0) is not the first visible item;
     * the scroll listener in initData toggles it.
     */
    @BindView(R.id.layout_collapse)
    View layoutCollapse;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;
    /**
     * Both discussion icons are hidden when the profile shown is not the signed-in user's; see
     * initData.
     */
    @BindView(R.id.iv_discuss_white)
    ImageView ivDiscussWhite;
    @BindView(R.id.iv_discuss_black)
    ImageView ivDiscussBlack;

    private DynamicAdapter adapter;
    /**
     * Raw posts accumulated across loaded pages in response order; page 1 replaces them and later
     * pages append.
     */
    private List<CircleListBean.ListBean> circleItems = new ArrayList<>();
    /**
     * Rows bound by the adapter: index 0 is the type-0 profile header and the rest are type-1 day
     * rows rebuilt by refreshDynamicList. DayHeaderDecoration indexes this same list by adapter
     * position, so it must stay in step with the adapter.
     */
    private List<MyDynamicBean> dynamicItems = new ArrayList<>();
    /**
     * Profile whose moments are listed: the "infoBean" extra, or the signed-in user when that
     * extra is absent.
     */
    private UserInfoBean userInfo;
    /**
     * 1-based page number; the refresh and load-more listeners set it before each request, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Also decides whether load-more stays enabled, since a page shorter than this turns it off.
     */
    private int pageSize = 20;
    /**
     * Paging lock value from the last response; set to an empty string for page 1 and sent in the
     * Page-Query-Timestamp header of every request.
     */
    private String pageQueryTimestamp;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_dynamic_list);
        // Fires the refresh listener registered in initData, which resets page to 1 and loads the
        // first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("infoBean");
        // The fallback to the signed-in user keeps userInfo non-null for every use below.
        if (userInfo == null)
            userInfo = UserManager.getInstance().getUserInfo();
        if(!userInfo.getUid().equals(UserManager.getInstance().getUserInfo().getUid())){
            ivDiscussWhite.setVisibility(View.GONE);
            ivDiscussBlack.setVisibility(View.GONE);
        }
        else{
            ivDiscussWhite.setVisibility(View.VISIBLE);
            ivDiscussBlack.setVisibility(View.VISIBLE);
        }

        // Seed the header row so the profile shows before the first page arrives.
        dynamicItems.add(new MyDynamicBean(0, userInfo));
        adapter = new DynamicAdapter(userInfo.getUid(), dynamicItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DayHeaderDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This check runs only when the scroll state changes, not on every scrolled pixel,
                // so the collapsed bar updates when a drag or fling starts or ends.
                if(layoutManager.findFirstVisibleItemPosition() == 0){
                    layoutCollapse.setVisibility(View.GONE);
                }
                else{
                    layoutCollapse.setVisibility(View.VISIBLE);
                }

                //已经停止滚动
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Image requests are paused while the list moves and resumed once it settles.
                    Glide.with(mContext).resumeRequests();
                }else{
                    Glide.with(mContext).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadDynamics();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page; onError undoes this increment if the request
            // fails.
            page = page + 1;
            loadDynamics();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 comes from the composer opened in openMediaPicker; a successful post
        // reloads everything from page 1.
        if(requestCode == 101 && resultCode == RESULT_OK) { //刷新列表
            refreshLayout.autoRefresh();
        }
        else if(requestCode == 102 && resultCode == RESULT_OK) { //删除
            // Request code 102 comes from openDynamicDetail; the returned id names a deleted post,
            // which is dropped from circleItems instead of reloading.
            String id = data.getStringExtra("id");
            for(int n = 0;n < circleItems.size();n++){
                if(circleItems.get(n).getId().equals(id)){
                    circleItems.remove(n);
                }
            }
            refreshDynamicList();
        }
    }

    @OnClick({R.id.iv_back_black, R.id.iv_back_white, R.id.iv_discuss_white, R.id.iv_discuss_black})
    public void onClick(View view) {
        // The switch runs only when ClickUtils.isFastClick() returns true; otherwise the click is
        // ignored.
        if(ClickUtils.isFastClick())
        switch (view.getId()) {
            // The white and black variants of each icon behave the same.
            case R.id.iv_back_black:
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_discuss_white:
            case R.id.iv_discuss_black:
                Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds dynamicItems from circleItems in two passes: posts are bucketed by yyyy-MM-dd day
     * in first-seen order, then those days are bucketed by year. One type-1 row is emitted per
     * day, with flags marking its place within its year. Example: two posts on one day and one on
     * an earlier day of the same year, plus one from the year before, yield three rows: the first
     * day (isFirstPosition), the second day (isLastPosition), and the older year's only day (both
     * flags).
     */
    private void refreshDynamicList(){
        LinkedHashMap<String, List<CircleListBean.ListBean>> listsMap = new LinkedHashMap<>(); //年月日 按天储存动态
        if(!circleItems.isEmpty()){
            for (int n = 0;n < circleItems.size();n++){
                CircleListBean.ListBean item = circleItems.get(n);
                // Post times are multiplied by 1000 to get milliseconds; the L suffix keeps the
                // multiplication in long arithmetic.
                Date date = new Date(item.getTime() * 1000L); //获取Date对象
                String day = DateUtils3.format(date, "yyyy-MM-dd");
                // For the owner, when the first post is not from today, an empty bucket for today
                // is inserted ahead of it, so the row under the header is always today's and can
                // hold the add-picture tile.
                if(n==0&&userInfo.getUid().equals(UserManager.getInstance().getUserInfo().getUid())){ //添加今天的
                    String now =  DateUtils3.format(new Date(), "yyyy-MM-dd");
                    if(!day.equals(now)){
                        listsMap.put(now, new ArrayList<>());
                    }
                }
                // Posts from the same day share one bucket; LinkedHashMap keeps days in the order
                // they are first met.
                List<CircleListBean.ListBean> dayList = listsMap.get(day);
                if(dayList == null)
                    dayList = new ArrayList<>();
                dayList.add(item);
                listsMap.put(day, dayList);
            }
        }
        else{
            String now =  DateUtils3.format(new Date(), "yyyy-MM-dd");
            if(userInfo.getUid().equals(UserManager.getInstance().getUserInfo().getUid())){ //添加今天的
                String today =  DateUtils3.format(new Date(), "yyyy-MM-dd");
                if(!now.equals(today)){
                    listsMap.put(today, new ArrayList<>());
                }
            }
        }

        Set<String> set = listsMap.keySet(); //年月日
        LinkedHashMap<String, List<String>> outMap = new LinkedHashMap<>(); //按年份分组的日期
        for (String key : set) {
            // Keys are yyyy-MM-dd, so the text before the first dash is the year.
            String year = key.split("-")[0];
            List<String> dayList = outMap.get(year);
            if(dayList == null)
                dayList = new ArrayList<>();
            dayList.add(key);
            outMap.put(year, dayList);
        }

        // Rebuilt from scratch each time, with the header row first.
        dynamicItems.clear();
        dynamicItems.add(new MyDynamicBean(0, userInfo));

        // With no days at all, a single empty row for today is shown, flagged as both first and
        // last so the decoration treats it as a one-day year.
        if(outMap.keySet().isEmpty()){
            String now =  DateUtils3.format(new Date(), "yyyy-MM-dd");
            MyDynamicBean.DynamicBean item0 = new MyDynamicBean.DynamicBean();
            item0.setYear(now.split("-")[0]);
            item0.setMonth(now.split("-")[1]);
            item0.setDay(now.split("-")[2]);
            item0.setLocation("");
            item0.setDynamicListOfDay(new ArrayList<>());
            MyDynamicBean bean = new MyDynamicBean(1, item0);
            bean.isFirstPosition = true;
            bean.isLastPosition = true;
            dynamicItems.add(bean);
        }
        else{
            set = outMap.keySet();
            for (String key : set) { //年份
                List<String> dayList = outMap.get(key);
                for (int n = 0;n < dayList.size();n++) { //天数
                    String day = dayList.get(n);
                    List<CircleListBean.ListBean> dArray = listsMap.get(day);
                    MyDynamicBean.DynamicBean item0 = new MyDynamicBean.DynamicBean();
                    item0.setYear(day.split("-")[0]);
                    item0.setMonth(day.split("-")[1]);
                    item0.setDay(day.split("-")[2]);
                    item0.setDynamicListOfDay(dArray);
                    // The day's location is the first non-empty address among its posts in list
                    // order; if none has one, no location is set.
                    for (CircleListBean.ListBean listBean : dArray) {
                        if (!TextUtils.isEmpty(listBean.getAddr())) {
                            item0.setLocation(listBean.getAddr());
                            break;
                        }
                    }

                    int itemType = 1;
                    MyDynamicBean bean = new MyDynamicBean(itemType, item0);
                    // Flags are relative to the year group: isFirstPosition gets a top gap and an
                    // inline year label from DayHeaderDecoration, and isLastPosition lets the
                    // pinned year label slide up as that row leaves.
                    bean.isFirstPosition = n == 0 ? true : false;
                    bean.isLastPosition = n == dayList.size() - 1 ? true : false;
                    dynamicItems.add(bean);
                }
            }
        }
        // The whole list is notified because any row may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests page number `page` of userInfo's moments; callers set page first, and the response
     * either replaces or extends circleItems.
     */
    private void loadDynamics() {
        // A first-page request sends an empty header value; the timestamp from its response is
        // then used for the following pages.
        if(page==1){
            pageQueryTimestamp = "";
        }
        addDisposable(EasyHttp.get("friend/v1/moment/page")
                .params("member_id", userInfo.getUid() + "")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .addHeader("Page-Query-Timestamp",pageQueryTimestamp) //分页锁定时间戳
                .execute(new HttpCallback<CircleListBean>() {
                    @Override
                    public void onSuccess(CircleListBean data) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        pageQueryTimestamp = data.getPage_query_timestamp();
                        // With pageSize 20, a page of 20 items keeps load-more enabled and a page
                        // of 19 disables it.
                        if(data.getList().size() == pageSize) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        if(page == 1) {
                            circleItems.clear();
                        }
                        circleItems.addAll(data.getList());
                        refreshDynamicList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Roll back the load-more increment so the next attempt asks for the same
                        // page again.
                        if(page > 1) {
                            page = page - 1;
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Chosen media opens AddCircleActivity with request code 101, whose OK result reloads the
     * list.
     */
    private void openMediaPicker(){
        DynamicActionHelper.INSTANCE.openPicker(mContext, new DynamicActionHelper.PickListener() {
            @Override
            public void onVideoPicked(LocalMedia media) {
                Intent intent = AddCircleActivity.newVideoIntent(mContext, media.getPath());
                startActivityForResult(intent, 101);
            }

            @Override
            public void onPicturesPicked(List<LocalMedia> medias) {
                List<String> newList = new ArrayList<>();
                for (LocalMedia media : medias) {
                    // Each picture's path goes through PictureSelectHelper.getRealPath before it
                    // is passed to the composer.
                    String imagePath = PictureSelectHelper.getRealPath(media);
                    newList.add(imagePath);
                }
                Intent intent = AddCircleActivity.newPicturesIntent(mContext, newList);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Request code 102 lets onActivityResult drop the post if the detail screen returns its id
     * after deletion.
     */
    private void openDynamicDetail(String id){
        Intent intent = CircleDetailActivity.newIntent(mContext, id);
        startActivityForResult(intent, 102);
    }

    /**
     * Two row types: 0 is the profile header holding a UserInfoBean, and 1 is a day row holding a
     * DynamicBean; item.data is cast according to the row type.
     */
    private class DynamicAdapter extends BaseMultiItemQuickAdapter<MyDynamicBean, BaseViewHolder>
    {
        /**
         * Uid of the profile shown; compared with the signed-in uid to decide whether the
         * add-picture tile appears.
         */
        private String userId;
        public DynamicAdapter(String userId, @Nullable List<MyDynamicBean> data) {
            super(data);
            this.userId = userId;
            addItemType(0, R.layout.item_dynamic_header);
            addItemType(1, R.layout.item_my_dynamic);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDynamicBean item) {
            switch (helper.getItemViewType()) {
                case 0:
                    UserInfoBean userInfo = (UserInfoBean) item.data;
                    ImageView ivBg = helper.getView(R.id.iv_circle_bg);
                    ImageView ivHeader = helper.getView(R.id.iv_user_img);
                    ImageLoader.load(mContext, userInfo.getMoments_background(), R.drawable.bg_circle_header, ivBg);
                    ImageLoader.load(mContext, userInfo.getAvatar(), R.drawable.ic_default_img, ivHeader);
                    helper.setText(R.id.tv_user_name, userInfo.getNickname());
                    helper.setText(R.id.tv_user_signature, userInfo.getSignature());
                    break;
                case 1:
                    MyDynamicBean.DynamicBean dynamic = (MyDynamicBean.DynamicBean) item.data;
                    // When getDayLabel returns empty, the numeric day and month are shown;
                    // otherwise the label replaces them and the month text is cleared.
                    String label = DateUtils3.getDayLabel(dynamic.getYear() + "-" + dynamic.getMonth() + "-" + dynamic.getDay());
                    if(TextUtils.isEmpty(label)){
                        helper.setText(R.id.tv_day, dynamic.getDay());
                        helper.setText(R.id.tv_month, dynamic.getMonth() + "月");
                    } else{
                        helper.setText(R.id.tv_day, label);
                        helper.setText(R.id.tv_month, "");
                    }
                    helper.setText(R.id.tv_location, dynamic.getLocation());
                    LinearLayout layoutList = helper.getView(R.id.ll_content_list);
                    // Rows are recycled, so child views from an earlier binding are removed before
                    // rebuilding.
                    layoutList.removeAllViews();
                    if(userId.equals(UserManager.getInstance().getUserInfo().getUid())) {
                        int position = helper.getAdapterPosition();
                        // Position 1 is the first day row under the header, which
                        // refreshDynamicList makes today's row for the owner, so the add-picture
                        // tile goes there.
                        if(position == 1) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_dynamic_add_pic, layoutList, false);
                            view.setOnClickListener(v -> openMediaPicker());
                            layoutList.addView(view);
                        }
                    }
                    for (int n = 0;n < dynamic.getDynamicListOfDay().size();n++) {
                        CircleListBean.ListBean dynamicItem = dynamic.getDynamicListOfDay().get(n);
                        // Posts with images or a video get a thumbnail tile and the rest get a
                        // text-only tile; when a post has both, the images win.
                        if(!dynamicItem.getImage_url_arr().isEmpty() || !TextUtils.isEmpty(dynamicItem.getVideo_url())){
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_dynamic_pics, layoutList, false);
                            ImageView iv_pic = view.findViewById(R.id.pictureView);
                            ImageView iv_play = view.findViewById(R.id.iv_play);
                            TextView tv_content = view.findViewById(R.id.tv_content);
                            TextView tv_pic_num = view.findViewById(R.id.tv_pic_num);
                            tv_content.setText(dynamicItem.getText());
                            if(!dynamicItem.getImage_url_arr().isEmpty()) {
                                iv_play.setVisibility(View.GONE);
                                tv_pic_num.setVisibility(View.VISIBLE);
                                // Count label, e.g. three images give 共3张.
                                tv_pic_num.setText("共" + dynamicItem.getImage_url_arr().size()+"张");
                                ImageLoader.load(mContext, dynamicItem.getImage_url_arr().get(0), iv_pic);
                            }
                            else if(!TextUtils.isEmpty(dynamicItem.getVideo_url())) {
                                iv_play.setVisibility(View.VISIBLE);
                                tv_pic_num.setVisibility(View.GONE);
                                ImageLoader.load(mContext, dynamicItem.getVideo_icon_url(), iv_pic);
                            }
                            view.setOnClickListener(v -> openDynamicDetail(dynamicItem.getId()));
                            layoutList.addView(view);
                        }
                        else{
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_dynamic_text, layoutList, false);
                            TextView tv_content = view.findViewById(R.id.tv_dynamic_text);
                            tv_content.setText(dynamicItem.getText());
                            view.setOnClickListener(v -> openDynamicDetail(dynamicItem.getId()));
                            layoutList.addView(view);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Paints year labels: one pinned at the top for the first visible day row, and one in the top
     * gap of each other visible row that starts a year group. getItemOffsets reserves that gap for
     * rows flagged isFirstPosition.
     */
    private class DayHeaderDecoration extends RecyclerView.ItemDecoration
    {
        /**
         * Height of the gap above a year's first row; the constructor raises it to at least the
         * text size.
         */
        private int topOffset = DensityUtil.dpToPx(mContext, 35);
        private float textSize = DensityUtil.dpToPx(mContext, 16);
        private float leftPadding = DensityUtil.dpToPx(mContext, 15);
        private TextPaint textPaint;
        private Paint.FontMetrics fontMetrics;
        private Paint bgPaint;

        public DayHeaderDecoration() {
            topOffset = (int) Math.max(topOffset, textSize);
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            fontMetrics = textPaint.getFontMetrics();
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(Color.WHITE);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Adapter positions index dynamicItems directly, which holds only because the adapter
            // is backed by that same list.
            MyDynamicBean entity = dynamicItems.get(position);
            if (entity != null && entity.isFirstPosition)
                outRect.top = topOffset;
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int itemCount = parent.getChildCount();
            for (int n = 0; n < itemCount; n++) {
                View view = parent.getChildAt(n);
                int position = parent.getChildAdapterPosition(view);
                MyDynamicBean entity = dynamicItems.get(position);
                // Nothing is drawn while the header row is the child being checked.
                if(position != 0){ //用户信息头部不绘制年份
                    int left = parent.getPaddingLeft();
                    int right = parent.getWidth() - parent.getPaddingRight();
                    // The topmost visible child gets its year pinned at the top padding.
                    if(n == 0){ //顶部年份
                        int bottomTop = parent.getPaddingTop();
                        // When the top child is the last day of its year, the label follows that
                        // row's bottom upward. Example: top padding 0, row bottom at 20 px and
                        // topOffset 35 px give newTop -15, so the label starts 15 px above the
                        // list.
                        if(entity.isLastPosition) {
                            int newTop = view.getBottom() - topOffset;
                            if(newTop < bottomTop)
                                bottomTop = newTop;
                        }
                        // The pinned background spans topOffset plus 70dp.
                        int bottom = bottomTop + topOffset + DensityUtil.dpToPx(mContext, 70);
                        drawYearHeader(c, (MyDynamicBean.DynamicBean) entity.data, left, bottomTop, right, bottom);
                    }
                    else{
                        // Position 1 gets no inline label, so the first year's label appears only
                        // once that row becomes the top child.
                        if(position != 1 && entity.isFirstPosition) {
                            int top = view.getTop() - topOffset;
                            int bottom = view.getTop();
                            drawYearHeader(c, (MyDynamicBean.DynamicBean) entity.data, left, top, right, bottom);
                        }
                    }
                }
            }
        }

        private void drawYearHeader(Canvas c, MyDynamicBean.DynamicBean data, int left, int top, int right, int bottom) {
            c.drawRect(left, top, right, bottom, bgPaint);
            float dx = left + leftPadding;
            // The baseline sits the font descent plus 10dp above the bottom, so descenders stay
            // inside the background.
            float dy = bottom - fontMetrics.descent - DensityUtil.dpToPx(mContext, 10);
            c.drawText(data.getYear() + "年", dx, dy, textPaint);
        }
    }
}
