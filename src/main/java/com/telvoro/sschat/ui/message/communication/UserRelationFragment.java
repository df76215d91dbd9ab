/*
 * Shows one of three user-relation lists chosen by mode: 1 and 2 are followed users and followers,
 * fetched page by page from the server with the search keyword; 3 is the block list, fetched once
 * into items and filtered locally. requestPage, createViewHolder and the item-click handler each
 * branch on mode, so the list data, row holder and casts must agree. The search button reaches
 * applySearch only through SingleClickAspect, via a SearchApplyCall closure. Follower rows keep
 * their follow state on the bean itself, set once per bean through followStateBeans. Block rows
 * share items with the count text and the unblock handler, and a "RefreshBlockList" event reloads
 * mode 3.
 */
package com.telvoro.sschat.ui.message.communication;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.ListFragment;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.home.FollowerListBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.ToastUtils;

/**
 * 用户关系列表：我关注的、关注我的、黑名单
 */
public class UserRelationFragment extends ListFragment<Object> {

    /**
     * SingleClick annotation of searchUser, read by reflection on the first searchUser call and
     * cached here; null until then.
     */
    private static Annotation searchUserAnnotation;
    /**
     * Static description of searchUser's execution, built once in the static initializer and used
     * to make a fresh JoinPoint on every call.
     */
    private static JoinPoint.StaticPart searchUserStaticPart;

    /**
     * 1：我关注的；
     * 2：关注我的；
     * 3：黑名单
     */
    public int mode = 1;
    private EditText searchEdit;
    private TextView searchButton;
    private TextView countText;
    /**
     * In mode 3, the full block list from the last fetch; applySearch filters from it and
     * updateCountText counts it, so it is never replaced by filtered results.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Trimmed search text sent as the keyword parameter; only applySearch changes it, so later
     * page loads keep the last applied search.
     */
    private String keyword = "";
    /**
     * Follow rows whose follow state has already been taken from the server fields.
     */
    private final Set<Object> followStateBeans = Collections.newSetFromMap(new IdentityHashMap<>());

    static {
        // Runs before any instance exists, so searchUserStaticPart is set before searchUser first
        // uses it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UserRelationFragment.java", UserRelationFragment.class);
        // Modifier value 2 is java.lang.reflect.Modifier.PRIVATE, which matches the private
        // searchUser declaration; the signature has no parameters and returns void.
        searchUserStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "searchUser", "com.telvoro.sschat.ui.message.communication.UserRelationFragment", "", "",
                        "", "void"), 116);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_user_relation;
    }

    @Override
    protected void initData() {
        // The views must be looked up before the listeners below use searchButton and before
        // loaders write countText.
        searchEdit = findViewById(R.id.et_search_friend);
        searchButton = findViewById(R.id.tv_search);
        countText = findViewById(R.id.tv_friend_num);
        // Registration is needed for onEvent to receive posted strings.
        registerEventBus();
        initRefreshListener();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box disables the button and re-runs the search so the full list
                // comes back: in mode 3 an empty keyword is contained in every name, and in modes
                // 1 and 2 page 1 is reloaded with an empty keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    searchButton.setEnabled(false);
                    // 输入框被清空的情况
                    searchUser();
                } else {
                    searchButton.setEnabled(true);
                }
            }
        });
        // The id to open depends on mode: mode 1 opens the followed member, mode 2 the follower,
        // mode 3 the blocked friend. The casts rely on dataList holding the bean type loaded for
        // that mode, and any other mode does nothing.
        setOnItemClickListener(position -> {
            if (mode == 1) {
                FollowerListBean.ListBean listBean = (FollowerListBean.ListBean) dataList.get(position);
                ActivityNavigator.openUserProfile(activity, listBean.getFollow_member_id());
            } else if (mode == 2){
                FollowerListBean.ListBean listBean = (FollowerListBean.ListBean) dataList.get(position);
                ActivityNavigator.openUserProfile(activity, listBean.getMember_id());
            } else if (mode == 3) {
                FriendBean listBean = (FriendBean) dataList.get(position);
                ActivityNavigator.openUserProfile(activity, listBean.getFriend_member_id());
            }
        });
        searchButton.setOnClickListener(v -> searchUser());
    }

    /**
     * 按关键字搜索，经 SingleClickAspect 防重复点击后执行 applySearch
     */
    @SingleClick
    private void searchUser() {
        try {
            // The join point has this fragment as both this and target and carries no arguments.
            JoinPoint joinPoint = Factory.makeJP(searchUserStaticPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureArgs = {this, joinPoint};
            // Proceeding on this join point runs SearchApplyCall.run, which calls applySearch with
            // this fragment.
            ProceedingJoinPoint proceedingJoinPoint = new SearchApplyCall(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = UserRelationFragment.searchUserAnnotation;
            // getDeclaredMethod can see the private method; the result is cached so reflection
            // runs only once per class.
            if (annotation == null) {
                annotation = UserRelationFragment.class.getDeclaredMethod("searchUser").getAnnotation(SingleClick.class);
                UserRelationFragment.searchUserAnnotation = annotation;
            }
            // The search itself happens only if the aspect proceeds on the join point.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked throwables from reflection or the advice are rethrown unchanged, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of searchUser, reached through the aspect. Mode 3 filters items by a case-sensitive
     * contains on the display name: keyword "an" keeps "Jane" but not "ANNA". Other modes restart
     * from page 1 and let the server filter.
     */
    static final void applySearch(UserRelationFragment fragment, JoinPoint joinPoint) {
        fragment.keyword = fragment.searchEdit.getText().toString().trim();
        List<Object> list = new ArrayList<>();
        if (fragment.mode == 3) {
            for (FriendBean friendBean : (List<FriendBean>) (List) fragment.items) {
                if (friendBean.getShowName().contains(fragment.keyword)) {
                    list.add(friendBean);
                }
            }
            // A new list is passed, so items still holds the full block list for the next search.
            fragment.onDataLoaded(list, "列表空空如也~");
        } else {
            fragment.showLoading("");
            // Paging restarts from the first page so the keyword result does not continue from an
            // earlier page.
            fragment.page = 1;
            fragment.loadFollowList();
        }
    }

    /**
     * The unchecked cast to T is erased, so the throwable leaves as it is without a checked
     * declaration; the RuntimeException return type only lets callers write throw sneakyThrow(t).
     * It never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void requestPage() {
        // The block list is one request without paging parameters; both follow lists are paged.
        if (mode == 3) {
            loadBlockList();
        } else {
            loadFollowList();
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The holder type must match the bean type each loader puts into the list, or the cast in
        // setData fails.
        if (mode == 3) {
            return new BlockedUserViewHolder(parent, R.layout.item_black_list_layout);
        } else {
            return new FollowerViewHolder(parent, R.layout.item_friend_list_layout);
        }
    }

    /**
     * 加载关系列表
     */
    private void loadFollowList() {
        // Every mode other than 1, including 3 if this is ever reached, uses the followers
        // endpoint.
        String url;
        if (mode == 1) {
            url = "square/v1/my_follow";
        } else {
            url = "square/v1/my_fans";
        }
        // page and pageSize come from ListFragment and are sent as strings together with the
        // current keyword.
        addDisposable(EasyHttp.get(url)
                .addParam("keyword", keyword)
                .addParam("page", page + "")
                .addParam("per_page", pageSize + "")
                .execute(new HttpCallback<FollowerListBean>() {
                    @Override
                    public void onSuccess(FollowerListBean bean) {
                        dismissLoading();
                        if (mode == 1) {
                            // The count shows the server's total, not the number of rows loaded so
                            // far.
                            countText.setText("- 共有" + bean.getTotal() + "个关注对象 -");
                        } else {
                            countText.setText("- 共有" + bean.getTotal() + "个人关注了你 -");
                        }

                        // The beans are copied into a List<Object> because the fragment is typed
                        // ListFragment<Object>.
                        List<Object> list = new ArrayList<>();
                        list.addAll(bean.getList());
                        onDataLoaded(list, "列表空空如也~");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 加载黑名单列表
     */
    private void loadBlockList() {
        // onSuccess clears items before adding, so a second delivery of the list replaces the rows
        // instead of duplicating them.
        addDisposable(EasyHttp.get("friend/v1/friend/block/list")
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .setCacheKey("friend/v1/friend/block/list")
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> blockBeans) {
                        items.clear();
                        items.addAll(blockBeans);
                        // The count comes from items, so it reflects the whole block list.
                        updateCountText();
                        onDataLoaded(items, "列表空空如也~");
                    }

                    @Override
                    public void onError(ApiException e) {
                        showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * Row for modes 1 and 2; the data is always a FollowerListBean.ListBean.
     */
    class FollowerViewHolder extends BaseViewHolder<Object> {
        ImageView avatarView;
        TextView focusEachOtherText;
        LinearLayout sexLayout;
        TextView ageText;
        TextView hobbyText;
        TextView focusButton;

        public FollowerViewHolder(ViewGroup parent, int LayoutId) {
            super(parent, LayoutId);
            avatarView = (ImageView) getView(R.id.iv_user_head);
            focusEachOtherText = (TextView) getView(R.id.tv_focus_each_other);
            sexLayout = (LinearLayout) getView(R.id.ll_sex);
            ageText = (TextView) getView(R.id.tv_age);
            hobbyText = (TextView) getView(R.id.tv_want_and_behavior_type);
            focusButton = (TextView) getView(R.id.tv_focus);
            // The follow button is shown on every follower row.
            focusButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            FollowerListBean.ListBean bean = (FollowerListBean.ListBean) data;
            // Mode 1 reads the followed member's info and id; mode 2 reads the fan's info and
            // member_id.
            FollowerListBean.ListBean.FollowMemberInfoBean followMemberInfoBean = null;
            final String memberId;

            // Follow state is set on the first bind of each row only. In mode 1 every row is
            // already followed. In mode 2 the state comes from the mutual-follow count.
            boolean firstBind = followStateBeans.add(bean);
            if (mode == 1) {
                followMemberInfoBean = bean.getFollow_member_info();
                memberId = bean.getFollow_member_id();
                // 我关注的列表中，都是默认已经关注的用户
                if (firstBind) bean.setFollow(true);
            } else {
                followMemberInfoBean = bean.getFans_member_info();
                memberId = bean.getMember_id();
                // Example: mutual count 3 gives true and 0 gives false. Because only the first
                // bind sets it, later binds keep any state toggled by the button.
                if (firstBind && bean.getMutual_concern_count() > 0) {
                    // 这两个用户之间相互关注
                    bean.setFollow(true);
                } else if (firstBind) {
                    // 只是对方关注了自己，自己还没有关注对方
                    bean.setFollow(false);
                }
            }
            // The button is drawn from the bean, so a toggled state survives scrolling and
            // rebinding.
            updateFollowButton(bean.isFollow());

            // Avatar, name, sex and age are set only when member info is present.
            if (followMemberInfoBean != null) {
                ImageLoader.load(activity, followMemberInfoBean.getAvatarX(), avatarView);
                setText(R.id.tv_user_name, followMemberInfoBean.getNicknameX());
                // Sex value 1 selects the layout; any other value deselects it.
                sexLayout.setSelected(followMemberInfoBean.getSex() == 1);
                ageText.setText(followMemberInfoBean.getAge() + "");
            }
            FollowerListBean.ListBean.MemberHobbyBean memberHobbyBean = bean.getMember_hobby();
            // The hobby line is shown only when both parts are non-empty, joined as hobby name,
            // "·", behavior text.
            if (memberHobbyBean == null || TextUtils.isEmpty(memberHobbyBean.getHobby_name())
                    || TextUtils.isEmpty(memberHobbyBean.getBehavior_type_text())) {
                hobbyText.setVisibility(View.GONE);
            } else {
                hobbyText.setVisibility(View.VISIBLE);
                hobbyText.setText(bean.getMember_hobby().getHobby_name() + "·" + bean.getMember_hobby().getBehavior_type_text());
            }
            // The mutual label follows the server count, not the locally toggled follow state.
            if (bean.getMutual_concern_count() > 0) {
                focusEachOtherText.setVisibility(View.VISIBLE);
            } else {
                focusEachOtherText.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so it captures the bean and member id
            // currently shown in this row.
            focusButton.setOnClickListener(v -> {
                // The request is sent only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick()) return;
                // One endpoint serves both follow and unfollow; the request has no direction
                // parameter, so success simply flips the local state.
                addDisposable(EasyHttp.post("square/v1/follow_member")
                        .addParam("follow_member_id", memberId)
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                // The state is stored on the bean, so later binds of this bean
                                // show the new state.
                                bean.setFollow(!bean.isFollow());
                                updateFollowButton(bean.isFollow());
                            }

                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showToast(activity, e.getMessage());
                            }
                        }));
            });
        }

        /**
         * @param isFollowing 是否已经关注
         */
        final void updateFollowButton(boolean isFollowing) {
            // Following shows a grey outline and the unfollow label; not following shows a blue
            // outline and the follow label.
            if (isFollowing) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setStrokeWidth((int) getResources().getDimension(R.dimen.dp_1))
                        .setStrokeColor(Color.parseColor("#E8E8E8"))
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_14))
                        .build();
                focusButton.setBackground(drawable);
                focusButton.setText("取关");
                focusButton.setTextColor(Color.parseColor("#9C9C9C"));
            } else {
                Drawable drawable = new DrawableCreator.Builder()
                        .setStrokeWidth((int) getResources().getDimension(R.dimen.dp_1))
                        .setStrokeColor(Color.parseColor("#4F98FF"))
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_14))
                        .build();
                focusButton.setBackground(drawable);
                focusButton.setText("关注");
                focusButton.setTextColor(Color.parseColor("#4F98FF"));
            }
        }
    }

    /**
     * Row for mode 3; the data is a FriendBean from the block list.
     */
    class BlockedUserViewHolder extends BaseViewHolder<Object> {
        ImageView avatarView;
        TextView nameText;
        TextView removeButton;

        public BlockedUserViewHolder(ViewGroup parent, int LayoutId) {
            super(parent, LayoutId);
            avatarView = (ImageView) getView(R.id.iv_user_head);
            nameText = (TextView) getView(R.id.tv_user_name);
            removeButton = (TextView) getView(R.id.tv_remove);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            FriendBean bean = (FriendBean) data;
            // getFriend_member is dereferenced without a check, so every block entry needs member
            // data.
            ImageLoader.load(activity, bean.getFriend_member().getAvatar(), avatarView);
            nameText.setText(bean.getShowName());
            removeButton.setOnClickListener(v -> {
                // is_block "0" asks the server to unblock this member.
                addDisposable(EasyHttp.put("friend/v1/friend/block")
                        .addParam("member_id", bean.getFriend_member_id())
                        .addParam("is_block", "0")
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                // The row may have been recycled or unbound while the request
                                // ran, so the entry is removed from items and the adapter by identity.
                                items.remove(bean);
                                adapter.remove(bean);
                                // The count is recomputed from items after removal, for example 5
                                // blocked users become 4.
                                updateCountText();
                                // 通知刷新好友列表
                                EventBus.getDefault().post("RefreshFriendList");
                            }

                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showToast(activity, e.getMessage());
                            }
                        }));
            });
        }
    }

    /**
     * Values other than 3 load through loadFollowList, and values other than 1 use the followers
     * endpoint.
     */
    public static UserRelationFragment newInstance(int mode) {
        UserRelationFragment userRelationFragment = new UserRelationFragment();
        userRelationFragment.mode = mode;

        return userRelationFragment;
    }

    @Subscribe
    public void onEvent(String event) {
        // Only a block-list fragment reacts, reloading from page 1; any other string is ignored.
        if ("RefreshBlockList".equals(event) && mode == 3) {
            page = 1;
            loadBlockList();
        }
    }

    /**
     * Counts items, the full block list, not the rows left after a search filter.
     */
    final void updateCountText() {
        countText.setText("- 不再收到TA们" + items.size() + "个人的消息 -");
    }
}
