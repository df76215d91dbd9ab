/*
 * Shows one of three member lists chosen by relationType, which newInstance sets before the
 * fragment loads: 1 for followed members, 2 for followers and 3 for blocked members. The follow
 * lists are fetched page by page from the server, with the search keyword as a parameter. The
 * block list is loaded whole into items and searched locally. The same field picks the row holder
 * and the id that an item click opens a profile with. Follow toggles go through
 * FollowClickListener and FollowCallback, and unblocking removes the row locally and posts
 * "RefreshFriendList".
 */
package com.telvoro.talkmoney.ui.message.communication;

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

import butterknife.BindView;

import com.base.ListFragment;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.home.FollowerListBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.JsonRequest;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.GetRequest;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * 类描述：关注、粉丝与黑名单列表
 */

public class UserRelationFragment extends ListFragment < Object > {

    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    @BindView(com.telvoro.sschat.R.id.b5p)
    TextView tvSearch;
    /**
     * 1是我关注的人；2是关注我的人；3是我的黑名单
     */
    public int relationType = 1;
    /**
     * Only loadBlockList fills this, with the full block list that search filters and whose size
     * updateFriendCount prints; it stays empty for relation types 1 and 2.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Set by the last search, and sent as the keyword parameter by every follow-list request,
     * including those that loadData makes.
     */
    private String searchKeyword = "";


    /**
     * Without this factory, relationType keeps its default of 1 and the fragment shows the
     * followed list.
     */
    public static UserRelationFragment newInstance(int relationType) {
        UserRelationFragment fragment = new UserRelationFragment();
        fragment.relationType = relationType;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_relation;
    }

    @Override
    protected void initViews() {
        initAdapter();
        initRefreshLayout();

        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box searches at once, so the full list comes back without a tap;
                // non-empty text only enables the search button and waits for it.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSearch.setEnabled(false);
                    search();
                } else {
                    tvSearch.setEnabled(true);
                }
            }
        });

        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each type keeps the profile id in a different field: the followed member's id
                // for 1, the follower's own member_id for 2 and the blocked friend's id for 3; any
                // other value ignores the click.
                if (relationType == 1) {
                    FollowerListBean.ListBean listBean =
                        (FollowerListBean.ListBean) dataList.get(position);
                    ActivityNavigator.openUserProfile(context, listBean.getFollow_member_id());
                } else if (relationType == 2) {
                    FollowerListBean.ListBean listBean =
                        (FollowerListBean.ListBean) dataList.get(position);
                    ActivityNavigator.openUserProfile(context, listBean.getMember_id());
                } else if (relationType == 3) {
                    FriendBean friendBean =
                        (FriendBean) dataList.get(position);
                    ActivityNavigator.openUserProfile(context, friendBean.getFriend_member_id());
                }
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches only when ClickUtils.isFastClick() allows it.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                search();
            }
        });
    }

    private void search() {
        // Trimming makes "  ab " search for "ab".
        searchKeyword = etSearchFriend.getText().toString().trim();
        List<Object> tempList = new ArrayList<>();

        // Blocked members are filtered locally by a case-sensitive substring match on the shown
        // name, so "an" keeps "Dana" but not "ANNA", and an empty keyword keeps every entry.
        // tvFriendNum keeps counting all of items.
        if (relationType == 3) {
            for (FriendBean item : (List<FriendBean>) (List) items) {
                if (item.getShowName().contains(searchKeyword)) {
                    tempList.add(item);
                }
            }
            showList(tempList, "列表空空如也~");
        } else {
            // Follow lists are searched on the server instead, restarting at page 1 with the new
            // keyword; both callbacks of loadFollowList close the loading dialog.
            showLoadingDialog("");
            page = 1;
            loadFollowList();

        }
    }


    private void updateFriendCount() {
        // Counts items, which only the block list fills; the follow lists set tvFriendNum from the
        // server total instead.
        tvFriendNum.setText("- 不再收到TA们" + items.size() + "个人的消息 -");
    }

    private void loadBlockList() {
        HttpRequest getRequest = EasyHttp.get("friend/v1/friend/block/list");
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        getRequest.cacheKey("friend/v1/friend/block/list");
        addRequest(((GetRequest) getRequest).execute(new HttpCallback < List < FriendBean >> () {
            @Override
            public void onSuccess(List < FriendBean > response) {
                // Clearing before adding replaces the list on every reply, so a cached reply
                // followed by a network reply under this cache mode leaves no duplicates.
                items.clear();
                items.addAll(response);
                updateFriendCount();
                showList(items, "列表空空如也~");
            }

            @Override
            public void onError(ApiException e) {

                showToast(e.getMessage());
            }
        }));
    }


    @Override
    protected void loadData() {
        // Type 3 loads the whole block list in one request; the other types request one page of
        // perPage entries at the current page.
        if (relationType == 3) {
            loadBlockList();
        } else {
            loadFollowList();
        }
    }


    private void loadFollowList() {
        String api = "";
        // Any type other than 1 reaches the follower endpoint.
        if (relationType == 1) {
            api = "square/v1/my_follow";
        } else {
            api = "square/v1/my_fans";
        }
        HttpRequest getRequest = EasyHttp.get(api);
        getRequest.params("keyword", searchKeyword);
        getRequest.params("page", page + "");
        getRequest.params("per_page", perPage + "");
        addRequest(((GetRequest) getRequest).execute(new HttpCallback < FollowerListBean > () {
            @Override
            public void onSuccess(FollowerListBean response) {
                dismissLoadingDialog();
                if (relationType == 1) {
                    // The header shows the server's total, not the size of the page just returned.
                    tvFriendNum.setText("- 共有" + response.getTotal() + "个关注对象 -");
                } else {
                    tvFriendNum.setText("- 共有" + response.getTotal() + "个人关注了你 -");
                }
                List < Object > datas = new ArrayList<>();
                datas.addAll(response.getList());
                showList(datas, "列表空空如也~");
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }
        }));
    }


    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder must match what the loaders put in the list, because each holder casts its
        // item: FriendBean rows for type 3 and FollowerListBean.ListBean rows otherwise.
        if (relationType == 3) {
            return new BlockListViewHolder(parent, R.layout.item_black_list_layout);
        } else {
            return new FollowerViewHolder(parent, R.layout.item_friend_list_layout);
        }
    }

    /**
     * Receives String events from the EventBus; only "RefreshBlockList" is handled, and only by
     * the block-list fragment, which reloads the whole list.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("RefreshBlockList".equals(event)) {
            if (relationType == 3) {
                page = 1;
                loadBlockList();
            }
        }
    }

    /**
     * Not private, because FollowClickListener and FollowCallback, separate classes in this
     * package, call its getFragment and updateFollowButton.
     */
    class FollowerViewHolder extends BaseViewHolder < Object > {

        private ImageView avatarView;
        private TextView focusButton;
        private TextView focusEachOtherText;
        private LinearLayout sexLayout;
        private TextView ageText;
        private TextView hobbyText;

        public FollowerViewHolder(ViewGroup parent, int id) {
            super(parent, id);
            avatarView = (ImageView) else__2(R.id.iv_user_head);
            focusButton = (TextView) else__2(R.id.tv_focus);
            focusButton.setVisibility(View.VISIBLE);
            focusEachOtherText = (TextView) else__2(R.id.tv_focus_each_other);
            sexLayout = (LinearLayout) else__2(R.id.ll_sex);
            ageText = (TextView) else__2(R.id.tv_age);
            hobbyText = (TextView) else__2(R.id.tv_want_and_behavior_type);

        }

        /**
         * 持有此列表项的页面
         */
        UserRelationFragment getFragment() {
            return UserRelationFragment.this;
        }

        /**
         * Shows the unfollow label when isFollow is true and the follow label otherwise, each with
         * its own stroke and text colour. Both use a 1 dp stroke and 14 dp corners, converted to
         * pixels for the current screen.
         */
        final void updateFollowButton(boolean isFollow) {
            if (isFollow) {
                Drawable drawable = new DrawableCreator.Builder()
                    .setStrokeWidth(DensityUtil.dpToPx(context, 1.0F))
                    .setStrokeColor(Color.parseColor("#E8E8E8"))
                    .setCornersRadius(DensityUtil.dpToPx(context, 14.0F))
                    .build();
                focusButton.setBackground(drawable);
                focusButton.setText("取关");
                focusButton.setTextColor(Color.parseColor("#9C9C9C"));
            } else {
                Drawable drawable = new DrawableCreator.Builder()
                    .setStrokeWidth(DensityUtil.dpToPx(context, 1.0F))
                    .setStrokeColor(Color.parseColor("#4F98FF"))
                    .setCornersRadius(DensityUtil.dpToPx(context, 14.0F))
                    .build();
                focusButton.setBackground(drawable);
                focusButton.setText("关注");
                focusButton.setTextColor(Color.parseColor("#4F98FF"));
            }
        }

        @Override
        public void this__2(Object o) {
            super.this__2(o);
            // The cast holds because onCreateViewHolder gives this holder only to types other than
            // 3, whose loader fills the list with ListBean rows.
            FollowerListBean.ListBean listBean = (FollowerListBean.ListBean) o;
            FollowerListBean.ListBean.FollowMemberInfoBean memberInfoBean = null;
            String followMemberId = "";
            // On the followed list every row is followed, so the flag is set true. On the follower
            // list a follower counts as followed back only when mutual_concern_count is above 0,
            // so a count of 0 shows the follow label and 1 shows the unfollow label. The flag is
            // recomputed on every bind, replacing any toggle that FollowCallback made.
            if (relationType == 1) {
                memberInfoBean = listBean.getFollow_member_info();
                followMemberId = listBean.getFollow_member_id();
                listBean.setFollow(true);
            } else {
                memberInfoBean = listBean.getFans_member_info();
                followMemberId = listBean.getMember_id();
                if (listBean.getMutual_concern_count() > 0) {
                    listBean.setFollow(true);
                } else {
                    listBean.setFollow(false);
                }
            }

            updateFollowButton(listBean.isFollow());
            // Without member info, the avatar, name, sex and age keep whatever this reused row
            // showed before.
            if (memberInfoBean != null) {
                ImageLoader.load(context, memberInfoBean.getAvatarX(), avatarView);
                class__2(R.id.tv_user_name, memberInfoBean.getNicknameX());
                sexLayout.setSelected(memberInfoBean.getSex() == 1);
                ageText.setText(memberInfoBean.getAge() + "");
            }

            FollowerListBean.ListBean.MemberHobbyBean memberHobby = listBean.getMember_hobby();
            if (memberHobby != null) {
                // The hobby line appears only when both parts are non-empty, joined by a middle
                // dot, so hobby "A" with type "B" reads "A·B".
                if (!TextUtils.isEmpty(memberHobby.getHobby_name())
                    && !TextUtils.isEmpty(memberHobby.getBehavior_type_text())) {
                    hobbyText.setVisibility(View.VISIBLE);
                    hobbyText.setText(listBean.getMember_hobby().getHobby_name() + "·"
                        + listBean.getMember_hobby().getBehavior_type_text());
                } else {
                    hobbyText.setVisibility(View.GONE);
                }
            } else {
                hobbyText.setVisibility(View.GONE);
            }


            if (listBean.getMutual_concern_count() > 0) {
                focusEachOtherText.setVisibility(View.VISIBLE);
            } else {
                focusEachOtherText.setVisibility(View.GONE);
            }

            // Installing a new listener on each bind ties the button to the current row's bean and
            // id rather than to an earlier bind of this reused holder.
            focusButton.setOnClickListener(new FollowClickListener(this, followMemberId, listBean));
        }
    }

    private class BlockListViewHolder extends BaseViewHolder < Object > {

        private ImageView avatarView;
        private TextView nameText;
        private TextView removeButton;

        public BlockListViewHolder(ViewGroup parent, int id) {
            super(parent, id);
            avatarView = (ImageView) else__2(R.id.iv_user_head);
            nameText = (TextView) else__2(R.id.tv_user_name);
            removeButton = (TextView) else__2(R.id.tv_remove);
        }


        @Override
        public void this__2(Object o) {
            super.this__2(o);
            FriendBean friendBean = (FriendBean) o;
            ImageLoader.load(context, friendBean.getFriend_member().getAvatar(), avatarView);
            nameText.setText(friendBean.getShowName());
            // Each bind installs a fresh listener that captures this row's friendBean.
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unblocking is a PUT to friend/v1/friend/block with is_block "0" for the
                    // friend's member id, executed through JsonRequest.
                    HttpRequest post = EasyHttp.put("friend/v1/friend/block");
                    post.params("member_id", friendBean.getFriend_member_id());
                    post.params("is_block", "0");
                    addRequest(((JsonRequest) post).execute(new HttpCallback < Object > () {
                        @Override
                        public void onSuccess(Object response) {
                            // The holder may have been recycled or unbound while the request was
                            // running, so both removals go by the bound object.
                            // 搜索过滤后列表位置与完整名单不一致，按对象移除
                            items.remove(friendBean);
                            adapter.remove(friendBean);
                            // The count and the "RefreshFriendList" event run after every
                            // successful unblock.
                            updateFriendCount();
                            // This goes to any String subscriber on the EventBus; this fragment's
                            // own onEvent ignores it, since it acts only on "RefreshBlockList".
                            EventBus.getDefault().post("RefreshFriendList");
                        }

                        @Override
                        public void onError(ApiException e) {

                            // On failure the row and items stay as they were.
                            ToastUtils.show(context, e.getMessage());
                        }
                    }));
                }
            });

        }

    }
}
