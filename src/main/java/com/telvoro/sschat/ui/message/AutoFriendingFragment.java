/*
 * Fragment for the paid auto-add tab of FriendingActivity. Each page request calls the pay-detail
 * endpoint, and showStatus turns the response into a rotating banner, a button or a scanning
 * animation (depending on the returned status), progress numbers and the list of friends added so
 * far. The add button checks real-person verification first, then the host's displayType, and only
 * then opens the purchase screen. An OK result from that screen reloads the data. The fragment
 * must be hosted by FriendingActivity, because the click handler casts getActivity() to it.
 */
package com.telvoro.sschat.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.ListFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.SystemFriendViewHolder;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.message.AutoFriendingBean;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.yuyashuai.frameanimation.FrameAnimation;
import com.yuyashuai.frameanimation.FrameAnimationView;
import com.zhouyou.http.EasyHttp;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

/**
 * 自动添加好友
 */

public class AutoFriendingFragment extends ListFragment<FriendBean> {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_add_status)
    TextView tvAddStatus;

    @BindView(R.id.iv_scan_friend)
    FrameAnimationView ivScanFriend;

    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;

    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;

    @BindView(R.id.iv_record)
    ImageView ivRecord;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;


    /**
     * Last add_btn_status from the server; showStatus stores it before choosing which views to
     * show.
     */
    private int addBtnStatus;



    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_auto_friending;
    }

    @Override
    protected void initData() {

        tvAddStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early whenever ClickUtils.isFastClick() is false; the record button
                // below uses the same check.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                UserInfoBean userInfoBean = UserSession.getInstance().getUserInfo();
                // Counts as verified only when is_bio is exactly "1"; null, empty or any other
                // value counts as not verified.
                boolean authen = !TextUtils.isEmpty(userInfoBean.getIs_bio()) && userInfoBean.getIs_bio().equals("1");
                if (!authen) {
                    // onSure opens the verification center and onCancel does nothing; either way
                    // this click ends without reaching the purchase screen.
                    SureCancelPopup sureCancelPopup = new SureCancelPopup(activity, new SureCancelPopup.SureCancelListener() {
                        @Override
                        public void onSure() {
                            startActivity(AuthenCenterActivity.class);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    sureCancelPopup.setTitleText("未实人认证");
                    sureCancelPopup.setContentText("您未进行实人认证，兑换必须是实人认证成功的账号，请您先去实人认证~");
                    sureCancelPopup.setCancelText("");
                    sureCancelPopup.setSureText("去认证");
                    sureCancelPopup.show();
                    return;
                }

                // Requires the host to be FriendingActivity. A displayType of 0, read from its
                // "isDisplay" extra, shows a notice and stops here instead of opening the purchase
                // screen.
                if (((FriendingActivity) getActivity()).displayType == 0) {
                    SureCancelPopup sureCancelPopup = new SureCancelPopup(activity, new SureCancelPopup.SureCancelListener() {
                        @Override
                        public void onSure() {
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    sureCancelPopup.setTitleText("须知");
                    sureCancelPopup.setContentText("等待系统赠送好友添加完毕，再继续自动添加好友~");
                    sureCancelPopup.setCancelText("");
                    sureCancelPopup.setSureText("我知道了");
                    sureCancelPopup.show();
                    return;
                }


                // When the purchase screen returns RESULT_OK, this shows a toast and loadPayDetail
                // reloads the current page so the new status and counts appear; any other result
                // changes nothing.
                startActivityForResult(PayAutoFriendingActivity.class, (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        ToastUtils.showSuccess(activity, "购买成功");
                        loadPayDetail();
                    }
                });
            }
        });

        ivRecord.setOnClickListener((v) -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(activity, FriendingRecordActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        setOnItemClickListener(position -> {
            ActivityNavigator.openUserProfile(activity, dataList.get(position).getFriend_member_id());
        });

        initRefreshListener();
        enableFirstPageLoadMore();

    }

    @Override
    protected void requestPage() {
        loadPayDetail();
    }

    /**
     * Requests the current page and pageSize from the pay-detail endpoint. On success the response
     * goes to showStatus; on error the error view is shown with the server message.
     */
    private void loadPayDetail() {

        HttpRequest request = EasyHttp.get("friend/v1/auto/payDetail");
        request.addParam("page", page + "");
        GetRequest getRequest = (GetRequest) request;
        getRequest.addParam("per_page", pageSize + "");
        addDisposable(getRequest.enqueue(new HttpCallback<AutoFriendingBean>() {
                    @Override
                    public void onSuccess(AutoFriendingBean autoFriendingBean) {
                        showStatus(autoFriendingBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showErrorView(e.getMessage());
                    }
                }));
    }

    private void showStatus(AutoFriendingBean autoFriendingBean) {
        if (autoFriendingBean.getBanner() != null && autoFriendingBean.getBanner().size() >= 1) {
            Random random = new Random();
            // nextInt(size) yields 0 to size - 1, so the banner starts at a random entry; with 5
            // entries it starts anywhere from 0 to 4. The size >= 1 check above keeps nextInt from
            // receiving 0, which would throw.
            int postion = random.nextInt(autoFriendingBean.getBanner().size());
            banner.setStartPosition(postion);
            banner.setAdapter(new LuckyBannerAdapter(activity, autoFriendingBean.getBanner()));
            banner.setOrientation(Banner.VERTICAL);
            banner.setScrollTime(1500);
            banner.setLoopTime(3000).start();
            // Registers the fragment with the banner so the banner follows the fragment's
            // lifecycle.
            banner.addBannerLifecycleObserver(AutoFriendingFragment.this);
        }

        addBtnStatus = autoFriendingBean.getAdd_btn_status();

        tvAddStatus.setText(autoFriendingBean.getAdd_btn());
        // Status 0 shows the button and the empty view and stops the animation, and no list data
        // or progress numbers are passed on.
        if (addBtnStatus == 0) {
            ivScanFriend.setVisibility(View.GONE);
            ivScanFriend.stopAnimation();
            tvAddStatus.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else if (addBtnStatus == 1) {
            ivScanFriend.setVisibility(View.GONE);
            ivScanFriend.stopAnimation();
            tvAddStatus.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            // When item is missing, the progress texts keep their previous values. Example:
            // has_num 3 and num 10 show "3" and "/10人".
            if (autoFriendingBean.getItem() != null) {
                tvFriendNum.setText(autoFriendingBean.getItem().getHas_num() + "");
                tvTotalNum.setText("/" + autoFriendingBean.getItem().getNum() + "人");
            }
            // After the rows are handed to the list, posts the "RefreshFriendList" string event to
            // its subscribers.
            onDataLoaded(autoFriendingBean.getAdd_list(), "系统会陆续为您推送好友，请稍后再查看！");
            EventBus.getDefault().post("RefreshFriendList");
        } else {
            ivScanFriend.setRepeatMode(FrameAnimation.RepeatMode.INFINITE);
            ivScanFriend.setFrameInterval(50);
            ivScanFriend.setScaleType(FrameAnimation.ScaleType.FIT_XY);
            ivScanFriend.playAnimationFromAssets("scan_friend");
            ivScanFriend.setVisibility(View.VISIBLE);
            tvAddStatus.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.GONE);

            if (autoFriendingBean.getItem() != null) {
                tvFriendNum.setText(autoFriendingBean.getItem().getHas_num() + "");
                tvTotalNum.setText("/" + autoFriendingBean.getItem().getNum() + "人");
            }
            onDataLoaded(autoFriendingBean.getAdd_list(), "系统会陆续为您推送好友，请稍后再查看！");
            EventBus.getDefault().post("RefreshFriendList");
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup p0, int p1) {
        return new SystemFriendViewHolder(p0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the scan animation on every pause, whichever status is shown; onResume resumes it.
        ivScanFriend.stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        ivScanFriend.resumeAnimation();
    }
    /**
     * Banner adapter in which each item shows a user's avatar and the nickname followed by a fixed
     * caption.
     */
    static class LuckyBannerAdapter extends BannerAdapter<AutoFriendingBean.BannerBean, LuckyBannerAdapter.BannerViewHolder> {
        private Context context;

        public LuckyBannerAdapter(Context context, List<AutoFriendingBean.BannerBean> mDatas) {
            super(mDatas);
            this.context = context;
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_banner, parent, false));
        }

        /**
         * Each bind sets visibility, image, text and colour again, so a reused holder never keeps
         * values from an earlier item.
         */
        @Override
        public void onBindView(BannerViewHolder holder, AutoFriendingBean.BannerBean data, int position, int size) {
            holder.avatarView.setVisibility(View.VISIBLE);
            ImageLoader.load(context,data.getAvatar(),holder.avatarView);
            holder.nicknameView.setText(data.getNickname() + "开启了自动加好友");
            holder.nicknameView.setTextColor(0xff333333);
        }

        /**
         * Looks up the image and content views of item_lucky_banner once, when the holder is
         * created.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public ImageView avatarView;
            public TextView nicknameView;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.avatarView = itemView.findViewById(R.id.image);
                this.nicknameView = itemView.findViewById(R.id.content);
            }
        }
    }
}
