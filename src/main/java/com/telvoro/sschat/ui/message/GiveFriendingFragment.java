/*
 * Shows the friends the system has added for the current user, gated on biometric verification.
 * initData runs initView, which reads the session user, sets bioVerified and shows either an
 * add-friend panel or a certification prompt. requestPage fetches pages only when bioVerified is
 * true. Each successful page updates the added/limit counters, uses addedFriendIds to drop friends
 * already listed by member id, and switches between a looping scan animation and a completion
 * notice. The scan animation is stopped on pause and resumed on resume.
 */
package com.telvoro.sschat.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.SystemFriendViewHolder;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.message.GivingFriendingBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.yuyashuai.frameanimation.FrameAnimation;
import com.yuyashuai.frameanimation.FrameAnimationView;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.NumberParser;

/**
 * 赠送好友
 */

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
     * Set once in initView; requestPage skips loading while it is false.
     */
    private boolean bioVerified = false;
    private UserInfoBean userInfo;
    /**
     * Member ids already shown across pages, cleared when page 1 loads, so the same friend is not
     * listed twice.
     */
    private List<String> addedFriendIds = new ArrayList<>();

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_give_friending;
    }

    private void initView() {
        userInfo = UserSession.getInstance().getUserInfo();
        // Verified only when is_bio is exactly "1"; the isEmpty check guards null or empty before
        // equals is called.
        bioVerified = !TextUtils.isEmpty(userInfo.getIs_bio()) && userInfo.getIs_bio().equals("1");
        if (bioVerified) {
            llAddFriend.setVisibility(View.VISIBLE);
            llCertification.setVisibility(View.GONE);
        } else {
            llAddFriend.setVisibility(View.GONE);
            llCertification.setVisibility(View.VISIBLE);

            // Unverified users whose parsed agent id is above 0 get the first illustration, and
            // any other value gets the second.
            if (NumberParser.parseInt(userInfo.getAgent_id()) > 0) {
                ivCertification.setImageResource(R.drawable.illustration2);
            } else {
                ivCertification.setImageResource(R.drawable.illustration3);
            }
        }

        setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the profile of the friend in the clicked row, looked up by position in
                // dataList and identified by member id.
                ActivityNavigator.openUserProfile(activity, dataList.get(position).getFriend_member_id());
            }
        });

        tvGoCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes ahead only when ClickUtils.isFastClick returns true; otherwise it
                // is ignored.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                startActivity(AuthenCenterActivity.class);
            }
        });

        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                Intent intent = new Intent(activity, FriendingRecordActivity.class);
                // Type 0 makes FriendingRecordActivity load and title the system-gift records.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here and resuming in onResume keeps the frame animation from running while the
        // fragment is paused.
        ivScanFriend.stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        ivScanFriend.resumeAnimation();
    }

    @Override
    protected void initData() {
        initView();
    }

    @Override
    protected void requestPage() {
        // Only verified users get system-pushed friends
        if (!bioVerified) {
            return;
        }

        HttpRequest request = EasyHttp.get("friend/v1/auto/systemDetail");
        request.params("page", page + "");
        ((GetRequest) request).params("per_page", pageSize + "");
        addDisposable(((GetRequest) request).execute(new HttpCallback<GivingFriendingBean>() {
            @Override
            public void onSuccess(GivingFriendingBean data) {
                // The counters and the dedupe list reset only on the first page, so later pages
                // append without touching the header.
                if (page == 1) {
                    addedFriendIds.clear();
                    tvFriendNum.setText(data.getAdd_count() + "");
                    tvTotalNum.setText("/" + data.getLimit() + "个");
                }

                List<FriendBean> list = new ArrayList<>();
                // For example, if page 1 returns ids A and B and page 2 returns B and C, only C is
                // added from page 2. An id repeated within one page is also kept once, because it
                // is recorded as soon as it is added.
                for (int i = 0; i < data.getAdd_list().size(); i++) {
                    if (!addedFriendIds.contains(data.getAdd_list().get(i).getFriend_member_id())) {
                        list.add(data.getAdd_list().get(i));
                        addedFriendIds.add(data.getAdd_list().get(i).getFriend_member_id());
                    }
                }
                // Only the filtered list reaches the adapter, so a page made entirely of repeats
                // is passed as an empty list.
                onDataLoaded(list, "系统会陆续为您推送好友，请稍后再查看！");

                // The limit is reached, for example add_count 20 and limit 20. The code shows the
                // completion notice, hides and stops the scan, and posts two string events to
                // EventBus subscribers.
                if (data.getAdd_count() >= data.getLimit()) {
                    tvAddComplete.setVisibility(View.VISIBLE);
                    ivScanFriend.setVisibility(View.GONE);
                    ivScanFriend.stopAnimation();
                    EventBus.getDefault().post("RefreshAutoFriending");
                    EventBus.getDefault().post("RefreshFriendList");
                } else {
                    // Below the limit, the scan animation restarts from the scan_friend assets
                    // path on every successful page. It loops at 50 ms per frame and is stretched
                    // to fill the view.
                    tvAddComplete.setVisibility(View.GONE);
                    ivScanFriend.setVisibility(View.VISIBLE);
                    ivScanFriend.setRepeatMode(FrameAnimation.RepeatMode.INFINITE);
                    ivScanFriend.setFrameInterval(50);
                    ivScanFriend.setScaleType(FrameAnimation.ScaleType.FIT_XY);
                    ivScanFriend.playAnimationFromAssets("scan_friend");
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors show the error view with the message and leave the counters and the
                // animation as they were.
                showErrorView(e.getMessage());
            }
        }));

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SystemFriendViewHolder(parent);
    }
}
