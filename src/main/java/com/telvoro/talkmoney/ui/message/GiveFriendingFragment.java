/*
 * Shows the friends the system has added for the current user, with a progress count against a
 * limit, or a certification prompt when the user is not bio-verified. initView, reached through
 * setupViews, reads the cached user info, picks which section is visible and wires the clicks.
 * loadData then pages through the system-detail endpoint only for verified users. Friend ids
 * already shown are tracked across pages so duplicates are dropped. When the added count reaches
 * the limit, the scan animation stops, the host activity's selected tab is set to 1, and two
 * refresh events are posted on EventBus.
 */
package com.telvoro.talkmoney.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BasePresenter;
import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.SystemFriendViewHolder;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.message.GivingFriendingBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.yuyashuai.frameanimation.FrameAnimationView;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ActivityNavigator;

public class GiveFriendingFragment extends ListFragment<FriendBean> {
    @BindView(R.id.ll_certification)
    LinearLayout llCertification;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.ll_add_friend)
    LinearLayout llAddFriend;
    @BindView(R.id.iv_scan_friend)
    FrameAnimationView ivScanFriend;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_add_complete)
    TextView tvAddComplete;
    @BindView(R.id.tv_go_certification)
    TextView tvGoCertification;

    /**
     * Snapshot taken in initView; later changes to the user's info are not picked up until
     * initView runs again.
     */
    private UserInfoBean userInfo;
    /**
     * Set only in initView and checked by loadData, so it must be set before the first load.
     */
    private boolean bioVerified = false;
    /**
     * Friend member ids shown since the last page-1 load; it is cleared whenever page 1 comes
     * back.
     */
    private List<String> addedFriendIds = new ArrayList<>();

    private void initView() {
        userInfo = UserManager.getInstance().getUserInfo();
        // Only the exact string "1" counts as verified; null or empty gives false.
        bioVerified = !TextUtils.isEmpty(userInfo.getIs_bio()) && userInfo.getIs_bio().equals("1");
        if (bioVerified) {
            llAddFriend.setVisibility(View.VISIBLE);
            llCertification.setVisibility(View.GONE);
        } else {
            llAddFriend.setVisibility(View.GONE);
            llCertification.setVisibility(View.VISIBLE);
            // A positive agent id selects one illustration and any other parsed value selects the
            // other.
            if (NumberParser.parseInt(userInfo.getAgent_id()) > 0) {
                ivCertification.setImageResource(R.drawable.illustration2);
            } else {
                ivCertification.setImageResource(R.drawable.illustration3);
            }
        }

        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the base list's items, so it relies on the adapter and
                // items staying in step.
                ActivityNavigator.openUserProfile(mContext, items.get(position).getFriend_member_id());
            }
        });
        tvGoCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes ahead only when ClickUtils.isFastClick() returns true; otherwise
                // it is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                openActivity(AuthenCenterActivity.class);
            }
        });
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, FriendingRecordActivity.class);
                // Type 0 opens FriendingRecordActivity in its gift-record mode.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        initAdapter();
        initRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_give_friending;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SystemFriendViewHolder(parent);
    }

    @Override
    public void onPause() {
        super.onPause();
        ivScanFriend.do__4();
    }

    @Override
    public void onResume() {
        super.onResume();
        ivScanFriend.if__3();
    }

    @Override
    protected void loadData() {
        // Unverified users never send the request, so the list stays unloaded behind the
        // certification section.
        if (!bioVerified) {
            return;
        }

        addDisposable(EasyHttp.get("friend/v1/auto/systemDetail")
                .addParam("page", page + "")
                .addParam("per_page", pageSize + "")
                .execute(new HttpCallback<GivingFriendingBean>() {
                    @Override
                    public void onSuccess(GivingFriendingBean bean) {
                        // Page 1 is a fresh load: it resets the seen ids and rewrites the header,
                        // for example add_count 3 and limit 10 show "3" and "/10个".
                        if (page == 1) {
                            addedFriendIds.clear();
                            tvFriendNum.setText(bean.getAdd_count() + "");
                            tvTotalNum.setText("/" + bean.getLimit() + "个");
                        }
                        List<FriendBean> list = new ArrayList<>();
                        // Skips any friend whose id was already shown, on this page or an earlier
                        // one. For example, ids A,B on page 1 and B,C on page 2 show only C on
                        // page 2. A page made entirely of duplicates passes an empty list to
                        // showData.
                        for (int i = 0; i < bean.getAdd_list().size(); i++) {
                            if (!addedFriendIds.contains(bean.getAdd_list().get(i).getFriend_member_id())) {
                                list.add(bean.getAdd_list().get(i));
                                addedFriendIds.add(bean.getAdd_list().get(i).getFriend_member_id());
                            }
                        }
                        showData(list, "系统会陆续为您推送好友，请稍后再查看！");
                        // For example, add_count 10 with limit 10 counts as complete. The cast
                        // requires the host activity to be FriendingActivity.
                        if (bean.getAdd_count() >= bean.getLimit()) {
                            ((FriendingActivity) getActivity()).selectedTab = 1;
                            tvAddComplete.setVisibility(View.VISIBLE);
                            ivScanFriend.setVisibility(View.GONE);
                            ivScanFriend.do__4();

                            // Both events are plain strings, so any subscriber matching these
                            // exact texts reacts.
                            EventBus.getDefault().post("RefreshAutoFriending");
                            EventBus.getDefault().post("RefreshFriendList");
                        } else {
                            tvAddComplete.setVisibility(View.GONE);
                            ivScanFriend.setVisibility(View.VISIBLE);
                            // Below the limit, the scan animation is set up again on every
                            // successful load: infinite repeat, frame interval 50, FIT_XY scaling,
                            // then for__3 with "scan_friend".
                            ivScanFriend.setRepeatMode(com.yuyashuai.frameanimation.do_.new_.INFINITE);
                            ivScanFriend.setFrameInterval(50);
                            ivScanFriend.setScaleType(com.yuyashuai.frameanimation.do_.try_.FIT_XY);
                            ivScanFriend.for__3("scan_friend");
                        }
                    }

                    @Override
                    public void onError(ApiException ft) {
                        showError(ft.getMessage());
                    }
                }));
    }

    @Override
    protected void setupViews() {
        // All view setup happens in initView, which also starts the adapter and refresh.
        initView();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
