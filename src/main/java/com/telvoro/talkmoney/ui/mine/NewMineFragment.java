/*
 * Shows the signed-in user's own profile page: a pull-to-refresh screen that fetches profile data,
 * turns it into a user-info bean and fills in balance, IDs, verification badges, avatar, nickname,
 * social status and the mentor row. initView first fills the page from the user cached in
 * UserManager. loadMineInfo then repaints it after a successful request; it runs on refresh, when
 * a child screen returns OK, when the "RefreshUserInfo" event arrives, or when the page becomes
 * visible before any load has succeeded. Tapping the social-status text chains two requests,
 * hobbies then behaviors, before a popup opens; the chosen pair is posted to the server and
 * written into the cached user. userInfo, mineBean and the selected hobby and behavior fields are
 * shared by all these callbacks.
 */
package com.telvoro.talkmoney.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ImageUrlUtils;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.home.BehaviorBean;
import com.telvoro.talkmoney.entity.home.HobbyBean;
import com.telvoro.talkmoney.entity.mine.MineBean;
import com.telvoro.talkmoney.popup.ChangeMyHobbyPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.home.learn.LearningCenterActivity;
import com.telvoro.talkmoney.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.talkmoney.ui.mine.customer.CustomerActivity;
import com.telvoro.talkmoney.ui.mine.setting.MySettingActivity;
import com.telvoro.talkmoney.ui.mine.spread.OperatingCenterActivity;
import com.telvoro.talkmoney.ui.mine.spread.PromoCodeActivity;
import com.telvoro.talkmoney.ui.mine.userinfo.MineDynamicActivity;
import com.telvoro.talkmoney.ui.mine.userinfo.MineShopActivity;
import com.telvoro.talkmoney.ui.mine.userinfo.MineSkillActivity;
import com.telvoro.talkmoney.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.talkmoney.ui.mine.vip.VipCentreActivity;
import com.telvoro.talkmoney.ui.mine.wallet.MyWalletActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.user.ui.BindReferrerActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PostRequest;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.StatusBarUtil;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ActivityNavigator;
import unnamed.UserInfoConverter;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.NumberParser;
import unnamed.GetRequest;

public class NewMineFragment extends BaseFragment {

    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ping_id)
    TextView pingId;

    @BindView(R.id.nickName)
    TextView nickName;

    @BindView(R.id.ic_renzheng_wechat)
    ImageView icRenzhengWechat;

    @BindView(R.id.ic_renzheng_phone)
    ImageView icRenzhengPhone;

    @BindView(R.id.ic_renzheng_idcard)
    ImageView icRenzhengIdcard;

    @BindView(R.id.ic_renzheng_jineng)
    ImageView icRenzhengJineng;

    @BindView(R.id.vip)
    ImageView vip;

    @BindView(R.id.upNickMane)
    TextView upNickMane;

    @BindView(R.id.skillNum)
    BLTextView skillNum;

    @BindView(R.id.user)
    RelativeLayout user;

    @BindView(R.id.work_ll)
    LinearLayout workLl;

    @BindView(R.id.shop_user)
    LinearLayout shop_user;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.tuiguang_ll)
    LinearLayout tuiguang_ll;

    @BindView(R.id.shopNum)
    BLTextView shopNum;

    @BindView(R.id.tuiguangIv)
    ImageView tuiguangIv;

    @BindView(R.id.ll_avatar)
    RelativeLayout llAvatar;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.dynamic_num)
    TextView dynamicNum;

    /**
     * User data currently on screen. It starts from the UserManager cache, is replaced on each
     * successful profile load, and is updated by the hobby save, which also writes it back to
     * UserManager.
     */
    private UserInfoBean userInfo;

    /**
     * Last successful profile response. It stays null until the first success, which gates the
     * shop and skill entries and the reload when the page becomes visible.
     */
    private MineBean mineBean;

    @BindView(R.id.hobby_name)
    TextView hobby_name;

    /**
     * Reused each time the hobby popup opens: it is cleared, refilled from the response and handed
     * to ChangeMyHobbyPopup.
     */
    private List<HobbyBean> hobbyList = new ArrayList<>();
    /**
     * Refilled the same way as hobbyList, by the behavior request that runs after it.
     */
    private List<BehaviorBean> behaviorList = new ArrayList<>();

    /**
     * 选中兴趣
     */
    private HobbyBean selectedHobby = null;

    /**
     * 选中行为
     */
    private BehaviorBean selectedBehavior = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newmine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initBaseView();
        int statusBarHeight;
        // 15 dp converted to pixels once and used for all four paddings of the header.
        int dp_15 = DensityUtil.dpToPx(activity, 15);
        // On API 23+ the top inset comes from the decor view's insets, which are null while the
        // view is unattached. If they are null, or the method is missing at runtime, StatusBarUtil
        // supplies the height. Top padding is status bar plus 15 dp: a 72 px bar with 15 dp = 45
        // px at 3x density gives 117 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null)
                    statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();
                else statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
            } catch (NoSuchMethodError ex) {
                statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
            }
            user.setPadding(dp_15, statusBarHeight + dp_15, dp_15, dp_15);
        } else {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(rootView.getContext());
            user.setPadding(dp_15, statusBarHeight + dp_15, dp_15, dp_15);
        }

        // The cached user is read here so the page is filled before the network answer;
        // loadMineInfo later overwrites it.
        userInfo = UserManager.getInstance().getUserInfo();
        // Only pull-down refresh is used; loading more is switched off because the page is not a
        // list.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadMineInfo();
        });
        loadMineInfo();
        if (userInfo != null) {
            bindUserInfo(userInfo);
        }
    }

    /**
     * Fetches the profile, tagged with the endpoint plus the current uid. With
     * CACHEANDREMOTEDISTINCT, EasyHttp can call onSuccess once for cached data and again when the
     * network data differs, so the callback must be safe to run repeatedly.
     */
    public void loadMineInfo() {
        GetRequest request = EasyHttp.get(ImageUrlUtils.Api.MINE_INFO);
        request.tag(ImageUrlUtils.Api.MINE_INFO + UserManager.getInstance().getUserInfo().getUid());
        addSubscription(request
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<MineBean>() {
                    @Override
                    public void onSuccess(MineBean mineListBean) {
                        // The null check covers a callback that arrives after the views are
                        // unbound. finishRefresh(1) stops the spinner after a 1 ms delay.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(1);
                        }
                        mineBean = mineListBean;
                        // The response is converted to a UserInfoBean so that cached and fetched
                        // data go through the same bindUserInfo path.
                        userInfo = UserInfoConverter.toUserInfo(mineBean);
                        bindUserInfo(userInfo);
                        // The level icon loads only when agent_id parses above zero and the level
                        // info has a non-empty icon URL. It is decoded as a bitmap and put
                        // straight into the vip image.
                        if (mineBean != null && NumberParser.toNumber(mineBean.getAgent_id()) > 0) {
                            if (mineBean.getLevel_info() != null && !TextUtils.isEmpty(mineBean.getLevel_info().getIcon())) {
                                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                                        .asBitmap();
                                requestBuilder.load(mineBean.getLevel_info().getIcon());
                                requestBuilder.into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@Nullable Bitmap resource, Transition<? super Bitmap> transition) {
                                        vip.setImageBitmap(resource);
                                    }
                                });
                            }
                        }
                        // The dynamic count is taken from the raw response, not from the converted
                        // bean.
                        dynamicNum.setText(mineListBean.getDynamic_num());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the message is shown and the spinner stopped; views keep the
                        // values bound earlier.
                        ToastUtils.showToast(activity, e.getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(1);
                        }
                    }
                }));
    }

    /**
     * Paints every profile view from one bean. A null bean returns before any view is touched.
     * Click listeners on the mentor row are replaced on each call, so only the latest data drives
     * them.
     */
    private void bindUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        money.setText("¥" + userInfo.getMoney());

        // Shows the promotion row only when agent_id parses above zero: "12" shows it, "0" hides
        // it.
        if (NumberParser.toNumber(userInfo.getAgent_id()) > 0) {
            tuiguang_ll.setVisibility(View.VISIBLE);
        } else {
            tuiguang_ll.setVisibility(View.GONE);
        }
        pingId.setText("赚钱号：" + userInfo.getPing_id());
        // The WeChat badge follows whether an openid is present.
        if (TextUtils.isEmpty(userInfo.getOpenid())) {
            icRenzhengWechat.setVisibility(View.GONE);
        } else {
            icRenzhengWechat.setVisibility(View.VISIBLE);
        }
        // The phone badge appears only for the exact string "1"; any other value hides it.
        if (!TextUtils.isEmpty(userInfo.getPhoneAuthen()) && userInfo.getPhoneAuthen().equals("1")) {
            icRenzhengPhone.setVisibility(View.VISIBLE);
        } else {
            icRenzhengPhone.setVisibility(View.GONE);
        }
        // With the ID card verified, exactly one of two badges shows: the ID-card badge when
        // is_bio is "1", otherwise the other badge. When the ID card is not "1", neither badge is
        // changed and both keep their current visibility.
        if (!TextUtils.isEmpty(userInfo.getIdCardAuthen()) && userInfo.getIdCardAuthen().equals("1")) {
            if (!TextUtils.isEmpty(this.userInfo.getIs_bio()) && this.userInfo.getIs_bio().equals("1")) {
                icRenzhengIdcard.setVisibility(View.VISIBLE);
                icRenzhengJineng.setVisibility(View.GONE);
            } else {
                icRenzhengIdcard.setVisibility(View.GONE);
                icRenzhengJineng.setVisibility(View.VISIBLE);
            }
        }

        ImageLoader.load(activity, ImageUrlUtils.getImageUrl(userInfo.getAvatar()), R.drawable.ic_default_avatar, ivAvatar);
        nickName.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "未填写" : userInfo.getNickname());
        // The arrow is bounded to a 10 dp square by hand, because setCompoundDrawables draws with
        // the bounds as set rather than the drawable's intrinsic size.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_down);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(activity, 10), DensityUtil.dpToPx(activity, 10));
        hobby_name.setCompoundDrawables(drawable, null, null, null);
        hobby_name.setText("社交状态-" + userInfo.getHobby_name());

        // With a mentor nickname present, the row shows the name with no icon, and tapping it
        // opens the mentor's profile only when recommend_uid parses above zero.
        if (!TextUtils.isEmpty(userInfo.getRecommendNickname())) {
            upNickMane.setText("导师：" + userInfo.getRecommendNickname());
            upNickMane.setCompoundDrawables(null, null, null, null);
            upNickMane.setOnClickListener(view -> {
                // Taps are dropped whenever ClickUtils.isFastClick(500) reports false, which
                // throttles repeated taps.
                if (!ClickUtils.isFastClick(500)) {
                    return;
                }
                if (NumberParser.toNumber(userInfo.getRecommend_uid()) > 0) {
                    ActivityNavigator.navigateToProfile(activity, userInfo.getRecommend_uid());
                }
            });
        } else {
            // Without a mentor, the row shows a 16 dp icon and a prompt to bind one.
            Drawable drawable1 = getResources().getDrawable(R.mipmap.writetjr_w);
            drawable1.setBounds(0, 0, DensityUtil.dpToPx(activity, 16), DensityUtil.dpToPx(activity, 16));
            upNickMane.setCompoundDrawables(drawable1, null, null, null);
            upNickMane.setText("绑定导师");
            upNickMane.setOnClickListener(view -> {
                if (!ClickUtils.isFastClick(500)) {
                    return;
                }
                // Request code 999 is one that onActivityResult handles, so a successful bind
                // reloads the profile.
                navigateForResult(BindReferrerActivity.class, 999);
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 999 (mentor binding, detail screen) and 888, each with RESULT_OK, reload the
        // profile. Other codes, including 298 from the VIP screen, do nothing here.
        if ((requestCode == 999 || requestCode == 888) && resultCode == Activity.RESULT_OK) {
            loadMineInfo();
        }
    }

    /**
     * Runs on the main thread because it touches views. "RefreshUserInfo" fetches from the server.
     * The other two events only rebind from the cached UserManager user, without a network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("RefreshUserInfo".equals(event)) {
            loadMineInfo();
        }

        if ("UpdateUserInfoEvent".equals(event)) {
            userInfo = UserManager.getInstance().getUserInfo();
            bindUserInfo(userInfo);
        }
        if ("buy298".equals(event)) {
            userInfo = UserManager.getInstance().getUserInfo();
            bindUserInfo(userInfo);
        }
    }

    /**
     * No presenter: this fragment makes its own requests through addSubscription.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Every listed view shares one handler. Taps are throttled to 300 ms by ClickUtils, then sent
     * on by view id.
     */
    @OnClick({2131299610, 2131298237, 2131296767, 2131297096, 2131299123, 2131298257, 2131296810, 2131297745,
            2131297694, 2131298150, 2131297418, 2131298267, 2131298242, 2131299681, 2131296700, 2131298205})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.connect_ll:
                navigate(CustomerActivity.class);
                break;
            case R.id.work_ll:
                startActivity(new Intent(activity, PromoCodeActivity.class));
                break;
            case R.id.shop_user:
                // The shop and skill screens open only after a profile load has succeeded.
                if (mineBean != null)
                    MineShopActivity.launch(activity);
                break;
            case R.id.user:
                // The detail screen needs a known uid. It opens for result 999, so edits made
                // there trigger a reload.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
                    return;
                }
                startActivityForResult(new Intent(activity, MyDetailActivity.class), 999);
                break;
            case R.id.skill_ll:
                if (mineBean != null)
                    MineSkillActivity.launch(activity);
                break;
            case R.id.sign_ll:
                startActivity(new Intent(activity, SignActivity.class));
                break;
            case R.id.money_ll:
                startActivity(new Intent(activity, MyWalletActivity.class));
                break;
            case R.id.tuiguang_ll:
                startActivity(new Intent(activity, OperatingCenterActivity.class));
                break;
            case R.id.dcsc_ll:
                navigate(MineDeriveActivity.class);
                break;
            case R.id.set_ll:
                navigate(MySettingActivity.class);
                break;
            case R.id.safe_ll:
                startActivity(new Intent(activity, AuthenCenterActivity.class));
                break;
            case R.id.dongtai_ll:
                navigate(MineDynamicActivity.class);
                break;
            case R.id.my_vip_ll:
                //跳转到vip
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
                    return;
                }
                // The VIP centre also needs a uid and is opened with request code 298.
                startActivityForResult(new Intent(activity, VipCentreActivity.class), 298);
                break;
            case R.id.learning_center_ll://学习中心
                navigate(LearningCenterActivity.class);
                break;
            case R.id.hobby_name:
                // Starts the hobby, then behavior, then popup chain.
                loadHobbyList();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility in the base class field. The reload below runs only while no load has
        // succeeded, so switching tabs does not refetch each time.
        this.visibleToUser = isVisibleToUser;

        if (isVisibleToUser && mineBean == null) {
            loadMineInfo();
        }
    }

    /**
     * 加载所有兴趣
     */
    private void loadHobbyList() {
        // The loading dialog opened here is closed by the behavior request's callbacks or by
        // either onError. FIRSTREMOTE asks the network first and uses the cache only when that
        // fails.
        showLoadingDialog("");

        GetRequest request = EasyHttp.get("member/v1/member_hobby/hooby/list");
        request.tag("member/v1/member_hobby/hooby/list");
        addSubscription(request
                .cacheMode(CacheMode.FIRSTREMOTE)
                .execute(new HttpCallback<List<HobbyBean>>() {
                    @Override
                    public void onSuccess(List<HobbyBean> hobbyBeanList) {
                        hobbyList.clear();
                        hobbyList.addAll(hobbyBeanList);
                        // Marks every hobby selectable and preselects the one whose type, as a
                        // string, equals the user's hobby_id: type 3 matches hobby_id "3".
                        for (int i = 0; i < hobbyList.size(); i++) {
                            hobbyList.get(i).setCanSelected(true);
                            if ((hobbyList.get(i).getType() + "").equals(userInfo.getHobby_id())) {
                                selectedHobby = hobbyList.get(i);
                                selectedHobby.setSelected(true);
                            }
                        }
                        // Behaviors are requested only after hobbies arrive, so the popup always
                        // receives both lists, with the dialog kept open across both requests.
                        loadBehaviorList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(activity, e.getMessage());
                    }
                }));
    }

    /**
     * 加载所有行为
     */
    private void loadBehaviorList() {
        GetRequest request = EasyHttp.get("member/v1/member_hobby/behavior/list");
        request.tag("member/v1/member_hobby/behavior/list");
        addSubscription(request
                .cacheMode(CacheMode.FIRSTREMOTE)
                .execute(new HttpCallback<List<BehaviorBean>>() {
                    @Override
                    public void onSuccess(List<BehaviorBean> behaviorBeanList) {
                        dismissLoadingDialog();
                        behaviorList.clear();
                        behaviorList.addAll(behaviorBeanList);
                        for (int i = 0; i < behaviorList.size(); i++) {
                            // Preselects the behavior whose id equals the user's behavior_type.
                            if (behaviorList.get(i).getId().equals(userInfo.getBehavior_type())) {
                                selectedBehavior = behaviorList.get(i);
                                selectedBehavior.setSelected(true);
                            }
                        }
                        // The popup callback stores both choices, updates the label at once and
                        // then saves them.
                        ChangeMyHobbyPopup changeMyHobbyPopup = new ChangeMyHobbyPopup(activity, hobbyList, behaviorList, new ChangeMyHobbyPopup.HobbySelectListener() {
                            @Override
                            public void onSelected(HobbyBean hobbyBean, BehaviorBean behaviorBean) {
                                selectedHobby = hobbyBean;
                                selectedBehavior = behaviorBean;
                                hobby_name.setText("社交状态-" + selectedHobby.getName());
                                saveHobby();
                            }
                        });
                        changeMyHobbyPopup.show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(activity, e.getMessage());
                    }
                }));
    }

    /**
     * 保存兴趣到服务器
     */
    private void saveHobby() {
        // Posts only when both a hobby and a behavior are chosen; otherwise it returns without a
        // dialog or request.
        if (selectedHobby == null || selectedBehavior == null) {
            return;
        }
        showLoadingDialog("");

        PostRequest request = EasyHttp.post("member/v1/member_hobby");
        // hobby_id is sent as the hobby's type converted to a string, matching the comparison in
        // loadHobbyList.
        request.params("behavior_type", selectedBehavior.getId())
                .params("hobby_id", selectedHobby.getType() + "");
        addSubscription(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // On success the new values are copied into userInfo and saved to UserManager, so
                // later rebinds from the cache, such as UpdateUserInfoEvent, show the new status.
                userInfo.setHobby_id(selectedHobby.getType() + "");
                userInfo.setHobby_name(selectedHobby.getName());
                userInfo.setBehavior_type(selectedBehavior.getId());
                UserManager.getInstance().saveUserInfo(userInfo);
                hobby_name.setText("社交状态-" + selectedHobby.getName());
            }

            @Override
            public void onError(ApiException e) {
                // On failure the label keeps the name set in the popup callback, while userInfo
                // and the cache stay unchanged.
                ToastUtils.showToast(activity, e.getMessage());
                dismissLoadingDialog();
            }
        }));

    }

}
