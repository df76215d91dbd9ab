package com.telvoro.sschat.ui.home;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aop.SingleClick;
import com.base.ListFragment;
import com.google.android.material.tabs.TabLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.BehaviorBean;
import com.telvoro.sschat.entity.home.HobbyBean;
import com.telvoro.sschat.entity.home.MakeFriendListBean;
import com.telvoro.sschat.entity.mine.SocialBean;
import com.telvoro.sschat.popup.FilterFriendPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

/**
 * 交友
 */

public class MakeFriendFragment extends ListFragment<MakeFriendListBean.ListBean> {
    /**
     * Fragment for making friends: a filterable, paged list of members, with one tab per behavior
     * type from the server.
     */
    private TabLayout tabLayout;
    private List<HobbyBean> hobbyList = new ArrayList<>();
    private List<BehaviorBean> behaviorList = new ArrayList<>();
    private HobbyBean selectedHobby = null;
    private BehaviorBean selectedBehavior = null;
    /**
     * Holds behavior_type, order, real_auth and hobby_id_arr. The filter popup can replace the
     * whole map.
     */
    private Map<String, Object> requestParams;
    private UserInfoBean userInfo = null;
    /**
     * Starts at 0, the index TabLayout selects on its own when the first tab is added.
     */
    private int selectedTabIndex = 0;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new MakeFriendViewHolder(parent, R.layout.item_make_friend_layout);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.frag_make_friend;
    }

    /**
     * Rebuilds the tabs from behaviorList and reloads page 1 for the first behavior. Needs a
     * non-empty behaviorList and an initialised requestParams.
     */
    private void buildBehaviorTabs() {
        // Clears old tabs so that a repeated behavior-list callback doesn't add duplicate tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < behaviorList.size(); i++) {
            BehaviorBean behaviorBean = behaviorList.get(i);
            TabLayout.Tab tab = tabLayout.newTab();
            View inflate = View.inflate(activity, R.layout.item_make_friend_tab_layout, null);
            TextView tabTitle = inflate.findViewById(R.id.tv_tab_name);
            tabTitle.setText(behaviorBean.getName());
            tab.setCustomView(inflate);
            tabLayout.addTab(tab);
        }
        tabLayout.setScrollPosition(0, 0, true);
        requestParams.put("behavior_type", behaviorList.get(0).getId());
        page = 1;
        requestPage();
    }

    @Override
    protected void initData() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        setOnClickListener(R.id.ll_filter);
        userInfo = UserSession.getInstance().getUserInfo();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();

                // The automatic selection of the first tab after a rebuild arrives here with index
                // 0. It matches the initial selectedTabIndex, so it takes the else branch.
                if (selectedTabIndex != index) {
                    selectedTabIndex = index;
                    selectedBehavior = behaviorList.get(index);

                    // Keeps exactly one behavior marked as selected, matching the chosen tab.
                    for (int i = 0; i < behaviorList.size(); i++) {
                        behaviorList.get(i).setSelected(i == index);
                    }

                    adapter.notifyDataSetChanged();

                    requestParams.put("behavior_type", selectedBehavior.getId());
                    page = 1;
                    requestPage();
                } else {
                    // Same tab again: scroll to the top and refresh
                    refreshView.scrollToPosition(0);
                    refreshView.getSwipeToRefresh().startRefresh();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshView.scrollToPosition(0);
                refreshView.getSwipeToRefresh().startRefresh();
            }
        });

        // Must exist before x() and w() are called, because both callbacks write into this map.
        requestParams = new HashMap<>();
        requestParams.put("order", "1");
        requestParams.put("real_auth", "0");

        x();
        w("2");
        initRefreshListener();
        enableFirstPageLoadMore();
        setOnItemClickListener(position -> ActivityNavigator.openUserProfile(activity, adapter.getItem(position).getMember_id(), "7"));
    }

    /**
     * Loads the hobby list. It also seeds hobby_id_arr with every hobby id and marks the hobby
     * matching the user's own hobby id.
     */
    private void x() {
        HttpRequest request = EasyHttp.get("member/v1/member_hobby/hooby/list");
        // With this cache mode, onSuccess can run twice (cached data, then different remote data),
        // which is why the list is cleared before it is filled.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).cacheKey("member/v1/member_hobby/hooby/list")
                .execute(new HttpCallback<List<HobbyBean>>() {
                    @Override
                    public void onSuccess(List<HobbyBean> t) {
                        hobbyList.clear();
                        hobbyList.addAll(t);
                        List<String> selectHobbyIDs = new ArrayList<>();
                        for (int i = 0; i < hobbyList.size(); i++) {
                            if (hobbyList.get(i).getId().equals(userInfo.getHobby_id())) {
                                selectedHobby = hobbyList.get(i);
                                selectedHobby.setSelected(true);
                            }

                            selectHobbyIDs.add(hobbyList.get(i).getId());
                        }

                        // Only seeds hobby_id_arr when it is absent, so a later callback doesn't
                        // overwrite a choice already made in the filter popup.
                        if (requestParams.get("hobby_id_arr") == null) {
                            requestParams.put("hobby_id_arr", selectHobbyIDs);
                        }

                        // The behavior list may have arrived first; its page request was skipped.
                        if (requestParams.get("behavior_type") != null) {
                            page = 1;
                            requestPage();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                }));

    }

    /**
     * Loads the behavior list for the given scene. The cache key includes the scene so each scene
     * is cached separately.
     */
    private void w(String scene) {
        HttpRequest request = EasyHttp.get("member/v1/member_hobby/behavior/list");
        request.params("scene", scene);
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).cacheKey("member/v1/member_hobby/behavior/list" + scene)
                .execute(new HttpCallback<List<BehaviorBean>>() {
                    @Override
                    public void onSuccess(List<BehaviorBean> t) {

                        dismissLoading();

                        behaviorList.clear();
                        behaviorList.addAll(t);
                        buildBehaviorTabs();
                    }

                    @Override
                    public void onError(ApiException e) {

                        dismissLoading();

                        ToastUtils.show(activity, e.getMessage());
                    }
                }));

    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (v.getId() == R.id.ll_filter) {
            List<String> selectedIDs = (List<String>) requestParams.get("hobby_id_arr");
            // Prepares the popup state: the user's own hobby can't be toggled, and a hobby is
            // selected only if hobby_id_arr contains its id. Uses selectedHobby as set by x().
            for (HobbyBean hobby : hobbyList) {
                if (selectedHobby != null && hobby.getId().equals(selectedHobby.getId())) {
                    hobby.setCanSelected(false);
                } else {
                    hobby.setCanSelected(true);
                }

                if (selectedIDs != null && selectedIDs.contains(hobby.getId())) {
                    hobby.setSelected(true);
                } else {
                    hobby.setSelected(false);
                }
            }

            // The popup returns a whole new map. It replaces requestParams, and the list restarts
            // at page 1.
            new FilterFriendPopup(activity, requestParams, hobbyList, map -> {
                requestParams = map;
                Integer.parseInt((String) map.get("order"));
                page = 1;
                requestPage();
            }).showPopupWindow();
        }
    }

    String pageQueryTimestamp = "";

    @Override
    @SingleClick
    protected void requestPage() {
        // Returns without a request until the hobby list has arrived. Any requestPage call before
        // that, such as the one from buildBehaviorTabs, does nothing.
        if (hobbyList.isEmpty()) {
            return;
        }

        // Array parameters are written into the URL by hand, user's hobby id first. Example: user
        // hobby "3" and hobby_id_arr ["3","5"] give
        // ?hobby_id_arr[]=3&hobby_id_arr[]=3&hobby_id_arr[]=5.
        StringBuffer sb = new StringBuffer("member/v1/member_hobby/mf_page?hobby_id_arr[]=" + userInfo.getHobby_id());
        List<String> hobbyIDs = (List<String>) requestParams.get("hobby_id_arr");
        if (hobbyIDs != null) {
            for (String hobbyID : hobbyIDs) {
                sb.append("&hobby_id_arr[]=" + hobbyID);
            }
        }

        // Page 1 goes out with an empty timestamp header. Each response's timestamp is sent back
        // with the next page.
        if (page == 1) {
            pageQueryTimestamp = "";
        }
        HttpRequest request = EasyHttp.get(sb.toString());
        request.params("behavior_type", (String) requestParams.get("behavior_type"));
        request.params("order", (String) requestParams.get("order"));
        request.params("real_auth", (String) requestParams.get("real_auth"));
        request.params("per_page", pageSize + "");
        request.params("page", page + "");
        request.headers("Page-Query-Timestamp", pageQueryTimestamp);

        addDisposable(((GetRequest) request).execute(new HttpCallback<MakeFriendListBean>() {
            @Override
            public void onSuccess(MakeFriendListBean t) {
                pageQueryTimestamp = t.getPage_query_timestamp();
                onDataLoaded(t.getList(), "暂无相关人脉数据");
            }

            @Override
            public void onError(ApiException e) {
                showErrorView(e.getMessage());
            }
        }));
    }

    private class MakeFriendViewHolder extends BaseViewHolder<MakeFriendListBean.ListBean> {
        ImageView avatarImage = (ImageView) getView(R.id.iv_user_head);
        TextView realVerifyText = (TextView) getView(R.id.tv_real_verify);
        LinearLayout sexLayout = (LinearLayout) getView(R.id.ll_sex);
        TextView wantDistanceText = (TextView) getView(R.id.tv_want_distance);
        ImageView vipIcon = (ImageView) getView(R.id.iv_vip);
        ImageView wechatIcon = (ImageView) getView(R.id.wechat);
        ImageView douyinIcon = (ImageView) getView(R.id.douyin);
        ImageView weiboIcon = (ImageView) getView(R.id.weibo);
        ImageView qqIcon = (ImageView) getView(R.id.qq);
        LinearLayout userTagLayout = (LinearLayout) getView(R.id.userTag);

        public MakeFriendViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void setData(MakeFriendListBean.ListBean data) {
            super.setData(data);
            setText(R.id.tv_location_distance, data.getDistance_text());

            // Highlight colour for the behavior and hobby names: blue when sex is 1, pink for any
            // other value or no member.
            int color = Color.parseColor("#FB5279");
            if (null != data.getMember()) {
                ImageLoader.load(activity, data.getMember().getAvatar(), avatarImage);
                setText(R.id.tv_user_name, data.getMember().getNickname());

                if (!TextUtils.isEmpty(data.getMember().getSignature())) {
                    setText(R.id.signature, data.getMember().getSignature());
                } else {
                    setText(R.id.signature, "这个人很懒，暂时没有签名～");
                }

                if (data.getMember().getSex() == 1) {
                    sexLayout.setSelected(true);
                    color = Color.parseColor("#1E76FB");
                } else {
                    color = Color.parseColor("#FB5279");
                    sexLayout.setSelected(false);
                }

                setText(R.id.tv_age, "" + data.getMember().getAge());
                if (data.isIs_real_auth()) {
                    realVerifyText.setVisibility(View.VISIBLE);
                } else {
                    realVerifyText.setVisibility(View.GONE);
                }

                // is_vip 2 and 1 show different icons. Any other value hides the icon.
                if (data.getMember().getIs_vip() == 2) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_vip2);
                } else if (data.getMember().getIs_vip() == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_vip);
                } else {
                    vipIcon.setVisibility(View.GONE);
                }
            } else {
                vipIcon.setVisibility(View.GONE);
            }

            String topActivityName = DensityUtil.getTopActivityName(getContext());
            if (ActivityNavigator.isRestricted(getContext(), topActivityName)) {
                wechatIcon.setVisibility(View.GONE);
                douyinIcon.setVisibility(View.GONE);
                weiboIcon.setVisibility(View.GONE);
                qqIcon.setVisibility(View.GONE);
            } else {
                SocialBean socialBean = data.getSocial_account();
                if (null != socialBean) {
                    // An icon is selected when the matching account is non-empty. QQ counts if
                    // either a QQ group or a QQ number is set.
                    wechatIcon.setSelected(!TextUtils.isEmpty(socialBean.getWechat()));
                    douyinIcon.setSelected(!TextUtils.isEmpty(socialBean.getDouyin()));
                    weiboIcon.setSelected(!TextUtils.isEmpty(socialBean.getWeibo()));
                    qqIcon.setSelected(!TextUtils.isEmpty(socialBean.getQq_group()) || !TextUtils.isEmpty(socialBean.getQq()));
                } else {
                    wechatIcon.setSelected(false);
                    douyinIcon.setSelected(false);
                    weiboIcon.setSelected(false);
                    qqIcon.setSelected(false);
                }
            }

            SpannableStringBuilder span = new SpannableStringBuilder();
            // Both getBehavior_type_text() and getHobby_name() must be non-null, because their
            // lengths are used for the span offsets.
            span.append(String.format("我是%s，想%s，做过这些项目：", data.getBehavior_type_text(), data.getHobby_name()));
            // "我是" is 2 characters, so the behavior text starts at index 2. The hobby starts 2
            // characters ("，想") after it. Example: a behavior text of length 3 spans [2,5), and
            // the hobby starts at 7.
            span.setSpan(new ForegroundColorSpan(color), 2, 2 + data.getBehavior_type_text().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color), 2 + 2 + data.getBehavior_type_text().length(), 2 + 2 + data.getBehavior_type_text().length() + data.getHobby_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wantDistanceText.setMovementMethod(LinkMovementMethod.getInstance());
            wantDistanceText.setText(span);

            // Holders are reused, so tags from the previous item are removed first.
            userTagLayout.removeAllViews();
            List<String> tags = data.getExperience();
            userTagLayout.removeAllViews();
            if (null == tags) {
                tags = new ArrayList<>();
            }

            // An empty experience list gets the placeholder added to the bean's own list. A later
            // rebind then sees one entry, not two.
            if (tags.size() == 0) {
                tags.add("暂未填写");
            }

            for (String tag : tags) {
                userTagLayout.addView(createTagView(tag));
            }
        }

        private View createTagView(String tag) {
            // Inflated without a parent, so layout params and margins are set here by hand.
            View child = LayoutInflater.from(activity).inflate(R.layout.layout_project_tag, null, false);
            TextView tagName = child.findViewById(R.id.tag);
            ImageView tagIcon = child.findViewById(R.id.icon);

            tagIcon.setVisibility(View.GONE);
            tagName.setText(tag);

            Resources resources = getResources();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) resources.getDimension(R.dimen.dp_8);
            params.bottomMargin = (int) resources.getDimension(R.dimen.dp_15);
            child.setLayoutParams(params);
            return child;
        }
    }
}
