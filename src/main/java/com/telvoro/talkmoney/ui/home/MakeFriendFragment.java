/*
 * Shows a paged list of people to befriend, filtered by a behavior tab and a set of hobby ids,
 * with a follow toggle on each row. initData creates the shared queryParams map and starts two
 * independent fetches: the hobby fetch fills hobbyList and hobby_id_arr, and the behavior fetch
 * builds the tabs and sets behavior_type. loadFriends does nothing while hobbyList is empty, so
 * the first page is requested by whichever fetch completes last. Tab changes and the filter popup
 * set pageNumber back to 1 before calling loadFriends again, and rows read sortOrder, which the
 * popup updates, to choose what their status line shows.
 */
package com.telvoro.talkmoney.ui.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListFragment;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.entity.home.BehaviorBean;
import com.telvoro.talkmoney.entity.home.HobbyBean;
import com.telvoro.talkmoney.entity.home.MakeFriendListBean;
import com.telvoro.talkmoney.popup.FilterFriendPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;

/**
 * 交友
 */
public class MakeFriendFragment extends ListFragment<MakeFriendListBean.ListBean> {
    @BindView(R.id.at2)
    TabLayout tabLayout;

    /**
     * Filled by loadHobbies; its emptiness gates loadFriends, and the filter popup receives these
     * same HobbyBean objects with freshly synced flags.
     */
    private List<HobbyBean> hobbyList = new ArrayList<>(); //兴趣列表
    /**
     * Order matches tab positions, so a tab's position indexes this list directly.
     */
    private List<BehaviorBean> behaviorList = new ArrayList<>(); //交友分类列表

    /**
     * Set to the hobby whose id equals the current user's hobby id; the filter code marks that
     * hobby as not changeable.
     */
    private HobbyBean selectedHobby = null; //选择的兴趣
    private BehaviorBean selectedBehavior = null; //选择的分类
    /**
     * Shared request state holding order, real_auth and behavior_type as Strings and hobby_id_arr
     * as a List of String ids; created in initData before any fetch, and replaced as a whole by
     * the map the filter popup returns.
     */
    private Map<String, Object> queryParams; //列表请求参数

    private UserInfoBean currentUser = null; //当前用户

    /**
     * Compared with the tapped tab's position: a different index switches behavior and reloads,
     * the same index scrolls to the top and refreshes.
     */
    private int selectedTabIndex = 0; //选中的Tab
    /**
     * Paging marker from the server: cleared for page 1, sent as the Page-Query-Timestamp header,
     * and replaced by the value each successful page returns.
     */
    private String pageQueryTimestamp = ""; //列表请求标记
    /**
     * Parsed copy of the order param; 1 makes rows show distance, 2 shows activity, and any other
     * value shows join time.
     */
    private int sortOrder = 1; //排序方式

    /**
     * Posts to the follow endpoint and, on success, flips the row's flag locally (1 becomes 0, any
     * other value becomes 1) instead of reading a state from the response, then redraws so the
     * button restyles.
     */
    private void followMember(MakeFriendListBean.ListBean member) {
        HttpRequest request = EasyHttp.post("square/v1/follow_member");
        request.params("follow_member_id", member.getMember_id());

        addSubscription(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                member.setIs_follow(member.getIs_follow() == 1 ? 0 : 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    /**
     * Fetches behavior categories for the given scene and rebuilds the tabs from them; the cache
     * key includes the scene, so each scene is cached under its own key.
     */
    private void loadBehaviorTypes(String behaviorType) {
        HttpRequest request = EasyHttp.get("member/v1/member_hobby/behavior/list");
        request.params("scene", behaviorType);
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        request.cacheKey("member/v1/member_hobby/behavior/list" + behaviorType);

        addSubscription(((GetRequest) request).execute(new HttpCallback<List<BehaviorBean>>() {
            @Override
            public void onSuccess(List<BehaviorBean> data) {
                dismissLoadingDialog();

                behaviorList.clear();
                behaviorList.addAll(data);

                setupTabs();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    /**
     * Fetches the hobby list, marks the user's own hobby as selected, and seeds hobby_id_arr with
     * every hobby id unless a filter has already stored a list there.
     */
    private void loadHobbies() {
        HttpRequest request = EasyHttp.get("member/v1/member_hobby/hooby/list");
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        request.cacheKey("member/v1/member_hobby/hooby/list");

        addSubscription(((GetRequest) request).execute(new HttpCallback<List<HobbyBean>>() {
            @Override
            public void onSuccess(List<HobbyBean> data) {
                // Captured before the clear, so only a delivery that finds the list empty can
                // start the first list load; any later delivery just replaces the data.
                boolean wasEmpty = hobbyList.isEmpty();
                hobbyList.clear();
                hobbyList.addAll(data);

                List<String> hobbyIds = new ArrayList<>();
                for (int i = 0; i < hobbyList.size(); i++) {
                    if (hobbyList.get(i).getId().equals(currentUser.getHobby_id())) {
                        selectedHobby = hobbyList.get(i);
                        selectedHobby.setSelected(true);
                    }

                    hobbyIds.add(hobbyList.get(i).getId());
                }

                // A list chosen through the filter is kept; only the initial missing entry is
                // filled with all ids.
                if (queryParams.get("hobby_id_arr") == null) {
                    queryParams.put("hobby_id_arr", hobbyIds);
                }

                // The behavior list may have arrived first, so start the list here once.
                if (wasEmpty && queryParams.get("behavior_type") != null) {
                    pageNumber = 1;
                    loadFriends();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    /**
     * Replaces every tab with one custom tab view per behavior, moves the indicator back to
     * position 0, makes the first behavior's id the behavior_type and requests page 1.
     */
    private void setupTabs() {
        tabLayout.removeAllTabs();

        for (int i = 0; i < behaviorList.size(); i++) {
            BehaviorBean behaviorBean = behaviorList.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = View.inflate(context, com.telvoro.talkmoney.R.layout.item_make_friend_tab_layout, null);
            TextView nameView = tabView.findViewById(com.telvoro.talkmoney.R.id.tv_tab_name);
            nameView.setText(behaviorBean.getName());
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }

        tabLayout.setScrollPosition(0, 0, true);

        // Reads position 0, so this relies on the behavior list holding at least one entry.
        queryParams.put("behavior_type", behaviorList.get(0).getId());
        pageNumber = 1;
        loadFriends();
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(parent, com.telvoro.talkmoney.R.layout.item_make_friend_layout);
    }

    /**
     * Before the popup opens, each hobby's flags are synced with current state: the user's
     * selected hobby cannot be changed, and every id found in hobby_id_arr is marked selected.
     */
    @OnClick({com.telvoro.talkmoney.R.id.ll_filter})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) return;

        if (view.getId() == com.telvoro.talkmoney.R.id.ll_filter) {
            List<String> hobbyIds = (List<String>) queryParams.get("hobby_id_arr");
            for (HobbyBean hobbyBean : hobbyList) {
                if (selectedHobby != null && hobbyBean.getId().equals(selectedHobby.getId())) {
                    hobbyBean.setCanSelected(false);
                } else {
                    hobbyBean.setCanSelected(true);
                }

                if (hobbyIds != null && hobbyIds.contains(hobbyBean.getId())) {
                    hobbyBean.setSelected(true);
                } else {
                    hobbyBean.setSelected(false);
                }
            }

            FilterFriendPopup filterPopup =
                    new FilterFriendPopup(context, queryParams, hobbyList, new FilterFriendPopup.FilterListener() {
                        @Override
                        public void onFilter(Map<String, Object> queryParams) {
                            // The popup's map becomes the new queryParams; its order entry must be
                            // a numeric String, because it is parsed into sortOrder, which changes
                            // how rows render after the reload.
                            MakeFriendFragment.this.queryParams = queryParams;

                            sortOrder = Integer.parseInt((String) queryParams.get("order"));

                            pageNumber = 1;
                            loadFriends();
                        }
                    });
            filterPopup.show();
        }
    }

    /**
     * Builds the URL by hand because hobby ids are sent as repeated hobby_id_arr[] keys, with the
     * user's own hobby id first and then each id in hobby_id_arr. With user hobby 3 and
     * hobby_id_arr [3, 5], the query starts hobby_id_arr[]=3&hobby_id_arr[]=3&hobby_id_arr[]=5.
     * The other filters, per_page, page and the timestamp header are added as params.
     */
    @Override
    protected void loadFriends() {
        // Nothing loads until hobbies have arrived; loadHobbies calls this again once they do, if
        // behavior_type is already set.
        if (hobbyList.isEmpty()) return;

        StringBuffer buffer = new StringBuffer("member/v1/member_hobby/mf_page?hobby_id_arr[]=" + currentUser.getHobby_id());

        List<String> hobbyIds = (List<String>) queryParams.get("hobby_id_arr");
        if (hobbyIds != null) {
            for (String id : hobbyIds) {
                buffer.append("&hobby_id_arr[]=" + id);
            }
        }

        // Page 1 starts a new paging session, so the previous marker is dropped and an empty
        // header is sent.
        if (pageNumber == 1) {
            pageQueryTimestamp = "";
        }

        HttpRequest request = EasyHttp.get(buffer.toString());
        request.params("behavior_type", (String) queryParams.get("behavior_type"));
        request.params("order", (String) queryParams.get("order"));
        request.params("real_auth", (String) queryParams.get("real_auth"));
        request.params("per_page", "" + pageSize);
        request.params("page", "" + pageNumber);
        request.addHeader("Page-Query-Timestamp", pageQueryTimestamp);

        addSubscription(((GetRequest) request).execute(new HttpCallback<MakeFriendListBean>() {
            @Override
            public void onSuccess(MakeFriendListBean data) {
                // Stored so that the next page request sends it back as its header.
                pageQueryTimestamp = data.getPage_query_timestamp();

                showData(data.getList(), "暂无交友数据");
            }

            @Override
            public void onError(ApiException e) {
                showError(e.getMessage());
            }
        }));
    }

    @Override
    protected void initData() {
        // Read first because loadHobbies and loadFriends both use the user's hobby id.
        currentUser = UserManager.getInstance().getUser();

        // Registered before the behavior fetch adds any tabs, so selections made while the tabs
        // are built also reach this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                if (selectedTabIndex != index) {
                    selectedTabIndex = index;

                    // Marks only the chosen behavior as selected, switches behavior_type and
                    // reloads from page 1.
                    selectedBehavior = behaviorList.get(index);
                    for (int i = 0; i < behaviorList.size(); i++) {
                        BehaviorBean bean = behaviorList.get(i);
                        bean.setSelected(i == index);
                    }
                    adapter.notifyDataSetChanged();

                    queryParams.put("behavior_type", selectedBehavior.getId());
                    pageNumber = 1;
                    loadFriends();
                } else {
                    // Same index as before: jump to the top and run a swipe refresh instead of
                    // changing the behavior query.
                    recyclerView.scrollToPosition(0);
                    recyclerView.getSwipeToRefresh().refresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                recyclerView.scrollToPosition(0);
                recyclerView.getSwipeToRefresh().refresh();
            }
        });

        // Defaults are order 1, which gives the distance view in rows, and real_auth 0;
        // behavior_type and hobby_id_arr are added by the fetches below.
        queryParams = new HashMap<>();
        queryParams.put("order", "1");
        queryParams.put("real_auth", "0");

        // The two fetches complete independently, and whichever finishes last passes the gate in
        // loadFriends.
        loadHobbies();
        loadBehaviorTypes("2");

        setupRecyclerView();
        setupRefresh();

        // Tapping a row opens that member's profile, passing the member id and the fixed value
        // "7".
        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MakeFriendListBean.ListBean data = adapter.getItem(position);
                ActivityNavigator.navigateToProfile(context, data.getMember_id(),"7");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return com.telvoro.talkmoney.R.layout.frag_make_friend;
    }

    /**
     * Row holder whose view fields are initialized from layout ids when the holder is built;
     * this__2 fills them for one ListBean.
     */
    private class FriendViewHolder extends BaseViewHolder<MakeFriendListBean.ListBean> {
        ImageView avatarView = (ImageView) else__2(com.telvoro.talkmoney.R.id.iv_user_head);
        TextView onlineStatusView = (TextView) else__2(com.telvoro.talkmoney.R.id.tv_user_online);
        TextView realVerifyView = (TextView) else__2(com.telvoro.talkmoney.R.id.tv_real_verify);
        LinearLayout sexLayout = (LinearLayout) else__2(com.telvoro.talkmoney.R.id.ll_sex);
        TextView distanceView = (TextView) else__2(com.telvoro.talkmoney.R.id.tv_want_distance);
        TextView attentionView = (TextView) else__2(com.telvoro.talkmoney.R.id.tv_attention);
        ImageView vipView = (ImageView) else__2(com.telvoro.talkmoney.R.id.iv_vip);

        public FriendViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        /**
         * Calls super first, then sets every styled view in both branches of each choice, because
         * holders are reused for different rows.
         */
        @Override
        public void this__2(MakeFriendListBean.ListBean data) {
            super.this__2(data);
            final int position = getAdapterPosition();

            DrawableCreator.Builder whatBuilder = new DrawableCreator.Builder();
            whatBuilder.setCornersRadius(DensityUtil.dpToPx(context, 15));
            // Background cycles through four colors by adapter position: position 6 gives 6 % 4 =
            // 2, the third color.
            if (position % 4 == 0) {
                whatBuilder.setSolidColor(Color.parseColor("#77E4CD"));
            } else if (position % 4 == 1) {
                whatBuilder.setSolidColor(Color.parseColor("#FFA275"));
            } else if (position % 4 == 2) {
                whatBuilder.setSolidColor(Color.parseColor("#4B85FB"));
            } else {
                whatBuilder.setSolidColor(Color.parseColor("#FF79B8"));
            }
            distanceView.setBackground(whatBuilder.build());

            // Avatar, name, status, sex, verification and age are updated only when a member
            // object is present.
            if (data.getMember() != null) {
                ImageLoader.load(context, data.getMember().getAvatar(), avatarView);

                class__2(com.telvoro.talkmoney.R.id.tv_user_name, data.getMember().getNickname());

                // sortOrder 1 shows distance; 2 shows active now or the last online time in grey;
                // any other value shows the join time.
                if (sortOrder == 1) {
                    onlineStatusView.setText("离你" + data.getDistance_text());
                    onlineStatusView.setTextColor(0xFF4F98FF);
                } else if (sortOrder == 2) {
                    if (data.getMember().isIs_on_line()) {
                        onlineStatusView.setText("正在活跃");
                        onlineStatusView.setTextColor(0xFF4F98FF);
                    } else {
                        // Timestamps are in seconds; multiplying by the long 1000L gives
                        // milliseconds for Date and makes the product long, so an int value cannot
                        // overflow.
                        String format = DateUtils3.format(new Date(data.getMember().getOnline_time() * 1000L));
                        onlineStatusView.setText(format + "活跃");
                        onlineStatusView.setTextColor(0xFF9C9C9C);
                    }
                } else {
                    String format = DateUtils3.format(new Date(data.getStationary_time() * 1000L));
                    onlineStatusView.setText(format + "加入");
                    onlineStatusView.setTextColor(0xFF4F98FF);
                }

                if (data.getMember().getSex() == 1) {
                    sexLayout.setSelected(true);
                } else {
                    sexLayout.setSelected(false);
                }

                if (data.isIs_real_auth()) {
                    realVerifyView.setVisibility(View.VISIBLE);
                } else {
                    realVerifyView.setVisibility(View.GONE);
                }

                class__2(com.telvoro.talkmoney.R.id.tv_age, "" + data.getMember().getAge());
            }

            // This text goes into the same view whose colored background was set above.
            class__2(com.telvoro.talkmoney.R.id.tv_want_distance, "我是" + data.getBehavior_type_text() + "，我想" + data.getHobby_name());

            Drawable drawable;
            // is_follow 1 gives the grey outlined followed state; any other value gives the
            // outlined follow prompt.
            if (data.getIs_follow() == 1) {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtil.dpToPx(context, 15))
                        .setStrokeWidth(DensityUtil.dpToPx(context, 1))
                        .setStrokeColor(Color.parseColor("#9C9C9C"))
                        .build();
                attentionView.setTextColor(0xFF707070);
                attentionView.setText("已关注");
            } else {
                drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtil.dpToPx(context, 15))
                        .setStrokeWidth(DensityUtil.dpToPx(context, 1))
                        .setStrokeColor(Color.parseColor("#4B85FB"))
                        .build();
                attentionView.setTextColor(0xFF4B85FB);
                attentionView.setText("关注");
            }

            attentionView.setBackground(drawable);
            // A new listener is set on each bind so that it captures the item this holder
            // currently shows.
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followMember(data);
                }
            });

            // is_vip 2 and 1 pick different badges; any other value, or a missing member, hides
            // the badge.
            if (data.getMember() != null && data.getMember().getIs_vip() == 2) {
                vipView.setVisibility(View.VISIBLE);
                vipView.setImageResource(com.telvoro.talkmoney.R.drawable.ic_vip2);
            } else if (data.getMember() != null && data.getMember().getIs_vip() == 1) {
                vipView.setVisibility(View.VISIBLE);
                vipView.setImageResource(com.telvoro.talkmoney.R.drawable.ic_vip);
            } else {
                vipView.setVisibility(View.GONE);
            }
        }
    }
}
