/*
 * Builds the discover tab. It fetches sections from the "discover/v1/index" endpoint and flattens
 * each one into a title row followed by its entry rows, then opens a screen chosen by an entry's
 * type string when that entry is tapped. It also keeps a per-user count of circle notifications in
 * preferences, which EventBus events for comments, praises and reminders increase, and shows that
 * count on a badge here and in MainActivity. initView2 must run first, because the event handlers,
 * the badge refresh and loadData all use the views and adapter it binds.
 */
package com.telvoro.sschat.ui.discover;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AppContext;
import com.WebViewActivity;
import com.aop.SingleClick;
import com.base.BaseFragment;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.XXPermissions;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.StoreActivity;
import com.telvoro.sschat.c2c.cps.TbkCommodityActivity;
import com.telvoro.sschat.c2c.lucky_group.lucky_value.LuckyStampsListActivity;
import com.telvoro.sschat.c2c.lucky_group.packet.CashPacketIndexActivity;
import com.telvoro.sschat.c2c.nassqill.WebPageNavigationActivity;
import com.telvoro.sschat.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.circle.CircleCommentBean;
import com.telvoro.sschat.entity.circle.CirclePraiseBean;
import com.telvoro.sschat.entity.circle.CircleRemindBean;
import com.telvoro.sschat.entity.group_buy.GroupMemberInfoBean;
import com.telvoro.sschat.entity.home.DiscoverIndexBean;
import com.telvoro.sschat.popup.GroupSuperTipPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.discover.circle.CircleListActivity;
import com.telvoro.sschat.ui.discover.news.NewsListActivity;
import com.telvoro.sschat.ui.group.NearGroupActivity;
import com.telvoro.sschat.ui.group_buy.GroupMainActivity;
import com.telvoro.sschat.ui.home.lucky_pool.LuckyPoolMainActivity;
import com.telvoro.sschat.ui.home.party.NearbyPartyActivity;
import com.telvoro.sschat.ui.mine.goodnum.GoodNumMainActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.LuckyApi;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 主页->发现
 */
public class DiscoverFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private TextView titleView;
    private BLTextView messageNumView;
    private RelativeLayout newCircleLayout;
    private ImageView newCircleHeadView;
    private RecyclerView recyclerView;

    /**
     * Single list backing the adapter. It is cleared and refilled in place, never replaced, so the
     * adapter and the click listener's position lookup always see the same rows.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    private DiscoverAdapter adapter;
    /**
     * Filled lazily from UserSession the first time a type "3" entry is tapped, then reused.
     */
    private UserInfoBean userInfo;

    @Override
    protected void initView2(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        titleView = findViewById(R.id.title);
        messageNumView = findViewById(R.id.tv_message_num);
        newCircleLayout = findViewById(R.id.rl_new_circle);
        newCircleHeadView = findViewById(R.id.iv_new_circle_head);
        recyclerView = findViewById(R.id.rcv_discover);

        registerEventBus();
        // Shows the stored badge count immediately, before any network data arrives. It casts
        // getActivity() to MainActivity, so this fragment must be hosted there.
        refreshCircleBadge();
        applyStatusBarPadding(titleView);

        // Pull-to-refresh only reloads the index and never triggers the popup check that loadData
        // performs. Load-more is off because the index has no paging.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadDiscoverIndex());
        refreshLayout.setEnableLoadMore(false);

        adapter = new DiscoverAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The position indexes items directly. Only type 1 rows react; title rows (type 0) and
        // type strings not listed below do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BaseMultiItemEntity item = items.get(position);
            if (item.getItemType() == 1) {
                DiscoverIndexBean.HomeSettingsBean data = (DiscoverIndexBean.HomeSettingsBean) item.data;
                switch (data.getType()) {
                    case "2":
                        startActivity(new Intent(activity, TbkCommodityActivity.class));
                        break;
                    case "6":
                        startActivity(new Intent(activity, NearbyPartyActivity.class));
                        break;
                    case "8":
                        startActivity(new Intent(activity, StoreActivity.class));
                        break;
                    case "9":
                        startActivity(new Intent(activity, NewsListActivity.class));
                        break;
                    case "11":
                        startActivity(new Intent(activity, SubsidyMainActivity.class));
                        break;
                    case "12":
                        startActivity(new Intent(activity, CashPacketIndexActivity.class));
                        break;
                    case "7":
                        startActivity(NearGroupActivity.class);
                        break;
                    case "16":
                        startActivity(new Intent(activity, GroupMainActivity.class));
                        break;
                    case "15":
                        startActivity(GoodNumMainActivity.class);
                        break;
                    case "17":
                        // 幸运徽章
                        startActivity(LuckyStampsListActivity.class);
                        break;
                    case "18":
                        // 幸运奖池
                        startActivity(LuckyPoolMainActivity.class);
                        break;
                    case "101":
                        // Opens the page at once if fine location is already granted. Otherwise it
                        // explains why in a dialog and requests fine and coarse location only
                        // after the user confirms. Cancelling the dialog opens nothing.
                        if (XXPermissions.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            startActivity(new Intent(activity, WebPageNavigationActivity.class));
                        } else {
                            RxDialogSureCancel dialog = new RxDialogSureCancel(activity);
                            dialog.setContent("“优惠加油”功能需要使用定位权限获取您附近加油站，请允许定位权限");
                            dialog.setSureListener(v -> {
                                dialog.dismiss();
                                PermissionHelper.request(activity, (game) -> {
                                    startActivity(new Intent(activity, WebPageNavigationActivity.class));
                                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                            });
                            dialog.show();
                        }
                        break;
                    case "3":
                        if (userInfo == null) {
                            userInfo = UserSession.getInstance().getUserInfo();
                        }
                        // Passes the cached user's profile fields, plus null as the last argument.
                        GamesWebActivity.start(activity, userInfo.getUid(), userInfo.getNickname(), userInfo.getAvatar(),
                                userInfo.getSex(), userInfo.getMobile(), null);
                        break;
                    case "100":
                    case "200":
                        // An empty or missing URL does nothing. For example, ".../c2c/index?id=1"
                        // opens ShoppingActivity, while any other URL opens the generic web view
                        // with an empty title.
                        String url = data.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains("/c2c/index")) {
                                ShoppingActivity.start(activity, url);
                            } else {
                                WebViewActivity.startWithUrl(activity, url, "");
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.rl_circle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void loadData() {
        // The spinner is dismissed by both the success and the error callback of
        // loadDiscoverIndex. The free-join popup check runs only when isRestricted with an empty
        // key is false.
        showLoading("");
        loadDiscoverIndex();
        if (!ActivityNavigator.isRestricted(activity, "")) {
            LuckyApi.INSTANCE.getFreeJoinPop(activity,new HttpCallback<GroupMemberInfoBean>() {
                @Override
                public void onSuccess(GroupMemberInfoBean infoBean) {
                    // The popup is shown only when has_free_join equals 1, and its action opens
                    // GroupMainActivity. Errors are only toasted.
                    if (infoBean.getHas_free_join() == 1) {
                        new GroupSuperTipPopup(activity,1,()->{
                            startActivity(new Intent(activity, GroupMainActivity.class));
                        }).show();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showToast(activity, e.getMessage());
                }
            });
        }
    }

    private void loadDiscoverIndex() {
        HttpRequest request = EasyHttp.get("discover/v1/index");
        request.setUrl("discover/v1/index");
        // With a cache-then-remote mode, onSuccess can be delivered for cached data and for fresh
        // data. Clearing items first keeps each delivery and each refresh from duplicating rows.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request)
                .execute(new HttpCallback<List<DiscoverIndexBean>>() {
                    @Override
                    public void onSuccess(List<DiscoverIndexBean> bean) {
                        dismissLoading();
                        refreshLayout.finishRefresh(true);
                        items.clear();
                        // The manufacturer is read once per response and reused for every entry.
                        String romBrand = DensityUtil.getManufacturer(activity);
                        for (DiscoverIndexBean dt : bean) {
                            List<BaseMultiItemEntity> subList = new ArrayList<>();
                            for (DiscoverIndexBean.HomeSettingsBean homeSetting : dt.getHome_settings()) {
                                BaseMultiItemEntity item = new BaseMultiItemEntity(homeSetting, 1);
                                // 指定品牌的设备在开关打开时隐藏部分入口
                                if (("oppo".equals(romBrand) || "huawei".equals(romBrand) || "vivo".equals(romBrand) || "xiaomi".equals(romBrand))
                                        && ActivityNavigator.isRestricted(activity, romBrand)) {
                                    // When the brand is one of the four named and its restriction
                                    // switch is on, types 2, 3, 16, 17 and 18 are dropped for all
                                    // four brands, and type 11 is also dropped on huawei. For
                                    // example, a restricted huawei device with a section holding
                                    // types 11, 9 and 17 keeps only 9.
                                    if ("2".equals(homeSetting.getType()) || "3".equals(homeSetting.getType())
                                            || "16".equals(homeSetting.getType()) || "17".equals(homeSetting.getType())
                                            || "18".equals(homeSetting.getType())) {
                                        continue;
                                    } else if ("huawei".equals(romBrand) && "11".equals(homeSetting.getType())) {
                                        continue;
                                    }
                                }
                                subList.add(item);
                            }
                            // A title row (type 0, holding the section name as a String) is added
                            // only if at least one entry survived. For example, on a restricted
                            // oppo device, sections A [2, 9] and B [17] become [A title, 9], and B
                            // vanishes entirely.
                            if (subList.size() > 0) {
                                BaseMultiItemEntity titleItem = new BaseMultiItemEntity(dt.getName(), 0);
                                items.add(titleItem);
                                items.addAll(subList);
                            }
                        }
                        // Full rebind, since the whole list was rebuilt.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        // Previously shown rows stay in items, and the refresh header is marked
                        // failed.
                        refreshLayout.finishRefresh(false);
                        ToastUtils.showToast(activity, e.getMessage());
                    }
                }));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // rl_circle is the only view registered for clicks, so every click is treated as opening
        // the circle list. The new-circle banner is hidden, but the badge count is not cleared
        // here; it changes only through preferences and the "RefreshCircleUnReadNotice" event.
        newCircleLayout.setVisibility(View.GONE);
        startActivity(CircleListActivity.class);
    }

    /**
     * The count is stored under "CircleNotice" plus the uid, defaulting to 0. Zero hides the
     * badge, and any other value is shown as text. The same count is always forwarded to
     * MainActivity so both badges agree.
     */
    private void refreshCircleBadge() {
        String uid = UserSession.getInstance().getUserInfo().getUid();
        int circleNotice = (int) UserPrefs.getPreference(AppContext.getContext(), "CircleNotice" + uid, 0);
        if (circleNotice != 0) {
            messageNumView.setText(circleNotice + "");
            messageNumView.setVisibility(View.VISIBLE);
        } else {
            messageNumView.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).updateDiscoverUnread(circleNotice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleCommentEvent(CircleCommentBean commentBean) {
        addCircleNotice(commentBean.getAvatar());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCirclePraiseEvent(CirclePraiseBean praiseBean) {
        // Cancelling a praise does not count and never decrements the stored count.
        if (praiseBean.isCancelPraise()) return;
        addCircleNotice(praiseBean.getAvatar());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleRemindEvent(CircleRemindBean remindBean) {
        addCircleNotice(remindBean.getAvatar());
        ImageLoader.load(activity, remindBean.getAvatar(), newCircleHeadView);
        newCircleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This handler has no threadMode, so it runs on the posting thread. Because refreshCircleBadge
     * touches views, the string must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("RefreshCircleUnReadNotice".equals(event)) {
            refreshCircleBadge();
        }
    }

    /**
     * Reads, increments and writes back the per-user count, so a stored 2 becomes 3. It also
     * stores the latest avatar under "CircleNoticeHeader" plus the uid, then redraws the badge
     * from the new value.
     */
    private void addCircleNotice(String avatar) {
        String uid = UserSession.getInstance().getUserInfo().getUid();
        int circleNotice = (int) UserPrefs.getPreference(AppContext.getContext(), "CircleNotice" + uid, 0);
        circleNotice++;
        UserPrefs.putPreference(AppContext.getContext(), "CircleNotice" + uid, circleNotice);
        UserPrefs.putPreference(AppContext.getContext(), "CircleNoticeHeader" + uid, avatar);
        refreshCircleBadge();
    }

    /**
     * Maps item type 0 to the title layout and type 1 to the content layout. These must match the
     * types assigned in loadDiscoverIndex, because convert casts item.data based on them.
     */
    private class DiscoverAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

        public DiscoverAdapter(List<BaseMultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_discover_title_layout);
            addItemType(1, R.layout.item_discover_content_layout);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final BaseMultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case 0:
                    // Title rows carry the section name String as their data.
                    helper.setText(R.id.tv_discover_title, (String) item.data);
                    break;
                case 1:
                    DiscoverIndexBean.HomeSettingsBean data = (DiscoverIndexBean.HomeSettingsBean) item.data;
                    ImageView imgView = helper.getView(R.id.iv_discover_img);
                    // Content rows carry a HomeSettingsBean whose icon, title and description fill
                    // the row.
                    ImageLoader.load(mContext, data.getIcon(), imgView);
                    helper.setText(R.id.tv_discover_title, data.getTitle());
                    helper.setText(R.id.tv_discover_desc, data.getDesc());
                    break;
            }
        }
    }
}
