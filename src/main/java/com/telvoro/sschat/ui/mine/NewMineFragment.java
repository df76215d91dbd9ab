/*
 * Shows the signed-in user's profile page: a pull-to-refresh header with avatar, name, IDs,
 * balance, verification and social badges, relation counts, and a set of entries that open other
 * screens. Profile data is first taken from the MineBean cached in UserSession. refreshUserInfo
 * then replaces it, saves it back to the session and renders it through bindUserInfo. The mineBean
 * field is the shared state read by click handlers, the visibility hook and the social-account
 * flow, so several actions do nothing until a profile exists. Changing the social status runs
 * loadHobbyList, loadBehaviorList, the picker popup and saveHobbySelection strictly in that order.
 */
package com.telvoro.sschat.ui.mine;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aop.SingleClick;
import com.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.AppUrls;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.SettingBar;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.entity.home.BehaviorBean;
import com.telvoro.sschat.entity.home.HobbyBean;
import com.telvoro.sschat.entity.mine.HobbyRepBean;
import com.telvoro.sschat.entity.mine.MineBean;
import com.telvoro.sschat.entity.mine.RecommendBean;
import com.telvoro.sschat.entity.mine.SocialBean;
import com.telvoro.sschat.popup.ChangeMyHobbyPopup;
import com.telvoro.sschat.popup.SocialAccountTipPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.group.MyGroupActivity;
import com.telvoro.sschat.ui.home.learn.LearningCenterActivity;
import com.telvoro.sschat.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.sschat.ui.mine.customer.CustomerActivity;
import com.telvoro.sschat.ui.mine.goodnum.GoodNumMainActivity;
import com.telvoro.sschat.ui.mine.lottery.DailyLotteryActivity;
import com.telvoro.sschat.ui.mine.setting.MySettingActivity;
import com.telvoro.sschat.ui.mine.spread.OperatingCenterActivity;
import com.telvoro.sschat.ui.mine.spread.PromoCodeActivity;
import com.telvoro.sschat.ui.mine.userinfo.MineDynamicActivity;
import com.telvoro.sschat.ui.mine.userinfo.MineSkillActivity;
import com.telvoro.sschat.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.sschat.ui.mine.userinfo.VisitorActivity;
import com.telvoro.sschat.ui.mine.vip.VipCentreActivity;
import com.telvoro.sschat.ui.mine.wallet.MyWalletActivity;
import com.telvoro.sschat.user.ui.BindReferrerActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.transition.Transition;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.HttpCallback;
import unnamed.UserInfoUpdater;
import unnamed.ApiException;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.DensityUtil;
import unnamed.NumberParser;

/**
 * 我的Fragment新版
 */
public class NewMineFragment extends BaseFragment {

    /**
     * View references looked up once in initView2 and written by bindUserInfo on every render.
     */
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout userLayout;
    private ImageView avatarImage, vipIcon;
    private TextView nicknameText, pingIdText, signatureText;
    private TextView friendNumText, groupNumText, followNumText, fansNumText, viewNumText;
    private TextView dynamicNumText, moneyText, referrerText;
    private SettingBar promoSettingBar;
    /**
     * Option lists for the status picker; they are cleared and refilled on each fetch so reopening
     * the picker does not duplicate entries, and these same list objects are handed to
     * ChangeMyHobbyPopup.
     */
    private List<HobbyBean> hobbyList = new ArrayList<>();
    private List<BehaviorBean> behaviorList = new ArrayList<>();
    /**
     * Current picker choices, seeded from the session when the lists load and replaced by the
     * popup callback; saveHobbySelection needs both to be non-null.
     */
    private HobbyBean selectedHobby = null;
    private BehaviorBean selectedBehavior = null;
    private TextView hobbyNameText;
    private ImageView wechatAuthIcon;
    private ImageView phoneAuthIcon;
    private ImageView idCardAuthIcon;
    /**
     * Social icons whose selected state shows whether the matching social field is filled; they
     * are made non-clickable in initView2 and serve only as indicators.
     */
    private ImageView wechatIcon;
    private ImageView douyinIcon;
    private ImageView weiboIcon;
    private ImageView qqIcon;

    /**
     * Last profile known to the fragment; null until the session cache or a fetch supplies one,
     * and several click cases and openSocialAccount return early while it is null.
     */
    private MineBean mineBean;

    /**
     * First step of the status-change flow, started by tapping the status label. The loading
     * indicator shown here stays up through loadBehaviorList and is dismissed there on success, or
     * on either request's error.
     */
    private void loadHobbyList() {
        showLoading("");
        addDisposable(EasyHttp.get("member/v1/member_hobby/hooby/list").cacheMode(CacheMode.FIRSTREMOTE).cacheKey("member/v1/member_hobby/hooby/list").execute(new HttpCallback<List<HobbyBean>>() {
            @Override
            public void onSuccess(List<HobbyBean> hobbyBeans) {
                hobbyList.clear();
                hobbyList.addAll(hobbyBeans);

                // Every hobby is made selectable. The one whose type matches the session's hobby_id
                // becomes the preselected item.
                for (int i = 0; i < hobbyList.size(); i++) {
                    hobbyList.get(i).setCanSelected(true);
                    // The numeric type is turned into a string to compare with the session's
                    // hobby_id, so type 3 becomes "3"; if several items matched, each would be
                    // flagged selected but the last one would end up as selectedHobby.
                    if ((hobbyList.get(i).getType() + "").equals(UserSession.getInstance().getHobbyRep().getHobby_id())) {
                        selectedHobby = hobbyList.get(i);
                        selectedHobby.setSelected(true);
                    }
                }

                // Chained from the success path so the popup opens only once both lists are
                // present.
                loadBehaviorList();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                ToastUtils.show(activity, e.getMessage());
            }
        }));
    }

    /**
     * Second step, called only from loadHobbyList's success path, so the loading indicator is
     * already showing when it starts.
     */
    private void loadBehaviorList() {

        addDisposable(EasyHttp.get("member/v1/member_hobby/behavior/list").cacheMode(CacheMode.FIRSTREMOTE).cacheKey("member/v1/member_hobby/behavior/list").execute((new HttpCallback<List<BehaviorBean>>() {
            @Override
            public void onSuccess(List<BehaviorBean> behaviorBeans) {
                dismissLoading();

                behaviorList.clear();
                behaviorList.addAll(behaviorBeans);

                // Behaviors are matched by id against the session's behavior_type with equals;
                // unlike hobbies, they are not marked canSelected here.
                for (int i = 0; i < behaviorList.size(); i++) {
                    if (behaviorList.get(i).getId().equals(UserSession.getInstance().getHobbyRep().getBehavior_type())) {
                        selectedBehavior = behaviorList.get(i);
                        selectedBehavior.setSelected(true);
                    }
                }

                // The popup receives the same list objects whose items were just flagged selected.
                // Its callback may hand back a null for either choice; only when both are present
                // is the label updated and the pair sent to the server.
                new ChangeMyHobbyPopup(activity, hobbyList, behaviorList, (hobbyBean, behaviorBean) -> {
                    selectedHobby = hobbyBean;
                    selectedBehavior = behaviorBean;
                    if (null != selectedHobby && null != selectedBehavior) {
                        hobbyNameText.setText("社交状态-" + selectedHobby.getName());
                        saveHobbySelection();
                    }
                }).show();
            }

            @Override
            public void onError(ApiException e) {
                // Dismisses the indicator that loadHobbyList showed, since the chain stops here.
                dismissLoading();
                ToastUtils.show(activity, e.getMessage());
            }
        })));
    }

    /**
     * Sends the chosen pair as a PUT carrying behavior_type and hobby_id, where hobby_id is the
     * hobby's type as a string. It returns without a request when either choice is missing.
     */
    private void saveHobbySelection() {
        if (null == selectedHobby || null == selectedBehavior) return;
        showLoading("");
        addDisposable(EasyHttp.put("member/v1/member_hobby")
                .params("behavior_type", selectedBehavior.getId())
                .params("hobby_id", selectedHobby.getType() + "")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoading();

                        // On success the session's hobby record is updated in place with the
                        // values just sent and saved. It is also copied into mineBean, so a later
                        // re-bind from the session shows the new status name.
                        HobbyRepBean hobbyRepBean = UserSession.getInstance().getHobbyRep();
                        hobbyRepBean.setHobby_id(selectedHobby.getType() + "");
                        hobbyRepBean.setHobby_name(selectedHobby.getName());
                        hobbyRepBean.setBehavior_type(selectedBehavior.getId());
                        UserSession.getInstance().saveHobbyRep(hobbyRepBean);
                        if (mineBean != null) {
                            mineBean.setHobby_rep(hobbyRepBean);
                            UserSession.getInstance().saveMineInfo(mineBean);
                        }
                        hobbyNameText.setText("社交状态-" + selectedHobby.getName());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * Fetches the full profile. It runs at start-up, on pull-to-refresh, on first visibility with
     * no profile, on the RefreshUserInfo event, and after the detail, referrer, VIP and social
     * screens return OK. The cache key appends the user's uid, so cached profiles of different
     * accounts are kept apart.
     */
    public void refreshUserInfo() {
        addDisposable(EasyHttp.get(AppUrls.ApiPath.memberAboutPath)
                .cacheKey(AppUrls.ApiPath.memberAboutPath + UserSession.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<MineBean>() {
                    @Override
                    public void onSuccess(MineBean mineBean) {
                        // The refresh animation is finished in both branches; refreshLayout is
                        // null-checked because it is only assigned in initView2.
                        if (refreshLayout != null) refreshLayout.finishRefresh(1);
                        // The response is stored in the field and in the session, and passed to
                        // UserInfoUpdater, before rendering, so later reads of
                        // UserSession.getMineInfo return this profile.
                        NewMineFragment.this.mineBean = mineBean;
                        UserSession.getInstance().saveMineInfo(NewMineFragment.this.mineBean);
                        UserInfoUpdater.update(NewMineFragment.this.mineBean);
                        bindUserInfo(NewMineFragment.this.mineBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors leave whatever was bound before on screen.
                        ToastUtils.show(activity, e.getMessage());
                        if (refreshLayout != null) refreshLayout.finishRefresh(1);
                    }
                }));
    }


    /**
     * Renders a profile into the views and can be called again after each fetch or event, since
     * most views are rewritten on every call; a null profile is ignored.
     */
    private void bindUserInfo(MineBean mineBean) {
        if (mineBean == null) return;

        // The avatar path is resolved to a full URL, with the default avatar drawable as the
        // placeholder.
        ImageLoader.load(activity, AppUrls.resolveUrl(mineBean.getAvatar()), R.drawable.ic_default_avatar, avatarImage);

        nicknameText.setText(TextUtils.isEmpty(mineBean.getNickname()) ? "未填写" : mineBean.getNickname());
        // setCompoundDrawables draws using the drawable's own bounds, so the arrow is first sized
        // to a 10dp square before it is placed left of the status label.
        final Drawable drawable = getResources().getDrawable(R.drawable.ic_down);
        final int size = (int) getResources().getDimension(R.dimen.dp_10);
        drawable.setBounds(0, 0, size, size);
        hobbyNameText.setCompoundDrawables(drawable, null, null, null);
        hobbyNameText.setText("社交状态-" + mineBean.getHobbyRep().getHobby_name());

        // A referrer counts as present when recommend_uid parses to a positive number; for
        // example, "0" falls through to the bind branch.
        if (NumberParser.parseInt(mineBean.getRecommend_uid()) > 0) {
            // The label shows the referrer's nickname when one is known, otherwise the raw
            // referrer uid.
            if (null != mineBean.getRecommend() && !TextUtils.isEmpty(mineBean.getRecommend().getNickname())) {
                referrerText.setText("导师：" + mineBean.getRecommend().getNickname());
            } else {
                referrerText.setText("导师：" + mineBean.getRecommend_uid());
            }
            // Clears the icon that the bind branch may have set on an earlier render, because the
            // same TextView is reused.
            referrerText.setCompoundDrawables(null, null, null, null);
            // The click proceeds only when ClickUtils.isFastClick(500L) returns true; the uid is
            // checked again before the referrer's profile is opened.
            referrerText.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(500L)) {
                    return;
                }
                if (NumberParser.parseInt(mineBean.getRecommend_uid()) > 0) {
                    ActivityNavigator.openUserProfile(activity, mineBean.getRecommend_uid());
                }
            });
        } else {
            // Bind icon sized to a 16dp square for the same bounds reason as the status arrow.
            Drawable drawableAuth = getResources().getDrawable(R.drawable.writetjr_w);
            drawableAuth.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_16), (int) getResources().getDimension(R.dimen.dp_16));
            referrerText.setCompoundDrawables(drawableAuth, null, null, null);
            referrerText.setText("绑定导师");
            referrerText.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(500L)) {
                    return;
                }
                // Request code 999 makes onActivityResult re-fetch the profile when binding
                // returns OK.
                startActivityForResult(new Intent(activity, BindReferrerActivity.class), 999);
            });
        }
        moneyText.setText("¥" + mineBean.getMoney());

        // The promotion entry appears only for a positive agent_id; the level icon below
        // additionally needs level info with a non-empty icon URL.
        if (NumberParser.parseInt(mineBean.getAgent_id()) > 0) {
            promoSettingBar.setVisibility(View.VISIBLE);
        } else {
            promoSettingBar.setVisibility(View.GONE);
        }
        if (NumberParser.parseInt(mineBean.getAgent_id()) > 0 && mineBean.getLevel_info() != null && !TextUtils.isEmpty(mineBean.getLevel_info().getIcon())) {
            // The icon is fetched as a Bitmap and set directly on vipIcon; nothing else in this
            // method writes vipIcon.
            Glide.with(activity)
                    .asBitmap()
                    .load(mineBean.getLevel_info().getIcon())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@Nullable Bitmap resource, Transition<? super Bitmap> transition) {
                            vipIcon.setImageBitmap(resource);
                        }
                    });
        }

        // A pretty number, when present, replaces ping_id in the ID label.
        if (!TextUtils.isEmpty(mineBean.getUse_pretty_number_number())) {
            pingIdText.setText("赚钱号：" + mineBean.getUse_pretty_number_number());
        } else {
            pingIdText.setText("赚钱号：" + mineBean.getPing_id());
        }
        // The ID-card badge shows only for the exact string "1"; null or any other value hides it.
        if ("1".equals(mineBean.getIdCardAuthen())) {
            idCardAuthIcon.setVisibility(View.VISIBLE);
        } else {
            idCardAuthIcon.setVisibility(View.GONE);
        }

        // The WeChat badge follows whether an openid is present, and the phone badge below is
        // always shown.
        if (TextUtils.isEmpty(mineBean.getOpenid())) {
            wechatAuthIcon.setVisibility(View.GONE);
        } else {
            wechatAuthIcon.setVisibility(View.VISIBLE);
        }

        phoneAuthIcon.setVisibility(View.VISIBLE);

        // With no social_account the icons keep their previous selected state; QQ counts as filled
        // when either the QQ number or the QQ group is set.
        SocialBean socialBean = mineBean.getSocial_account();
        if (null != socialBean) {
            wechatIcon.setSelected(!TextUtils.isEmpty(socialBean.getWechat()));
            douyinIcon.setSelected(!TextUtils.isEmpty(socialBean.getDouyin()));
            weiboIcon.setSelected(!TextUtils.isEmpty(socialBean.getWeibo()));
            qqIcon.setSelected(!TextUtils.isEmpty(socialBean.getQq()) || !TextUtils.isEmpty(socialBean.getQq_group()));
        }

        // The signature view is written only when the profile has a signature; otherwise it keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(mineBean.getSignature())) {
            signatureText.setText(mineBean.getSignature());
        }

        // The whole relation-count row is hidden when the profile carries no counts.
        RecommendBean recommendBean = mineBean.getRelation_num_arr();
        if (recommendBean != null) {
            findViewById(R.id.tabLl2).setVisibility(View.VISIBLE);
            friendNumText.setText(recommendBean.getFriend_num());
            groupNumText.setText(recommendBean.getGroup_num());
            fansNumText.setText(recommendBean.getFans_num());
            followNumText.setText(recommendBean.getFollow_num());
            viewNumText.setText(recommendBean.getView_num());
        } else {
            findViewById(R.id.tabLl2).setVisibility(View.GONE);
        }
        dynamicNumText.setText(mineBean.getDynamic_num());
        // The invitation entry is hidden only for the exact string "0"; null or any other value
        // shows it.
        findViewById(R.id.work_ll).setVisibility("0".equals(mineBean.getIs_open_invitation()) ? View.GONE : View.VISIBLE);

        // When a restriction is reported, the lottery and shop entries are hidden; this method
        // never shows them again.
        if (ActivityNavigator.isRestricted(activity, "")) {
            findViewById(R.id.lucky_draw_ll).setVisibility(View.GONE);
            findViewById(R.id.chwl_goodsshop).setVisibility(View.GONE);
        }
    }


    /**
     * Receives plain string events on the main thread through the subscription registered in
     * initView2. RefreshUserInfo re-fetches from the server, UpdateUserInfoEvent re-binds from the
     * session without a request, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if ("RefreshUserInfo".equals(msg)) {
            refreshUserInfo();
        }

        if ("UpdateUserInfoEvent".equals(msg)) {
            mineBean = UserSession.getInstance().getMineInfo();
            bindUserInfo(mineBean);
        }
    }

    /**
     * Each time the fragment becomes visible it fetches a profile if none exists yet. Otherwise,
     * unless restricted, it shows SocialAccountTipPopup when the social account is missing or all
     * five fields are empty, so the prompt returns on every visit until one field is filled.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (mineBean == null) {
                refreshUserInfo();
            } else if (!ActivityNavigator.isRestricted(activity, "")) {
                SocialBean socialBean = mineBean.getSocial_account();
                if (null == socialBean) {
                    new SocialAccountTipPopup(activity, this::openSocialAccount).show();
                } else {
                    if (TextUtils.isEmpty(socialBean.getQq())
                            && TextUtils.isEmpty(socialBean.getQq_group())
                            && TextUtils.isEmpty(socialBean.getDouyin())
                            && TextUtils.isEmpty(socialBean.getWeibo())
                            && TextUtils.isEmpty(socialBean.getWechat())) {
                        new SocialAccountTipPopup(activity, this::openSocialAccount).show();
                    }
                }
            }
        }

    }

    /**
     * Opens the social-account editor with the profile's SocialBean, creating an empty one first
     * so the editor always receives an object; it does nothing without a profile. On RESULT_OK it
     * re-binds from the session at once and then re-fetches from the server.
     */
    private void openSocialAccount() {

        if (mineBean == null) return;
        if (mineBean.getSocial_account() == null) {
            mineBean.setSocial_account(new SocialBean());
        }
        startActivityForResult(SocialAccountActivity.Launcher.createIntent(activity, mineBean.getSocial_account()), (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                mineBean = UserSession.getInstance().getMineInfo();
                bindUserInfo(mineBean);
                refreshUserInfo();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newmine;
    }

    /**
     * Looks up views, hides the social row for restricted channels, registers for events, pads the
     * header below the status bar, wires pull-to-refresh, then shows the cached profile and starts
     * a fetch.
     */
    @Override
    protected void initView2(Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        userLayout = (RelativeLayout) findViewById(R.id.user);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        vipIcon = (ImageView) findViewById(R.id.vip);
        nicknameText = (TextView) findViewById(R.id.nickname);
        pingIdText = (TextView) findViewById(R.id.ping_id);
        signatureText = (TextView) findViewById(R.id.signature);
        referrerText = (TextView) findViewById(R.id.upNickMane);
        dynamicNumText = (TextView) findViewById(R.id.dynamic_num);
        friendNumText = (TextView) findViewById(R.id.friendNum);
        groupNumText = (TextView) findViewById(R.id.groupNum);
        fansNumText = (TextView) findViewById(R.id.fansNum);
        followNumText = (TextView) findViewById(R.id.followNum);
        viewNumText = (TextView) findViewById(R.id.viewNum);
        moneyText = (TextView) findViewById(R.id.money);
        promoSettingBar = (SettingBar) findViewById(R.id.tuiguang_ll);
        hobbyNameText = (TextView) findViewById(R.id.hobby_name);
        wechatAuthIcon = (ImageView) findViewById(R.id.ic_renzheng_wechat);
        phoneAuthIcon = (ImageView) findViewById(R.id.ic_renzheng_phone);
        idCardAuthIcon = (ImageView) findViewById(R.id.ic_renzheng_idcard);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat);
        douyinIcon = (ImageView) findViewById(R.id.iv_douyin);
        weiboIcon = (ImageView) findViewById(R.id.iv_weibo);
        qqIcon = (ImageView) findViewById(R.id.iv_qq);

        // Made non-clickable so these icons act only as status indicators.
        wechatIcon.setClickable(false);
        douyinIcon.setClickable(false);
        weiboIcon.setClickable(false);
        qqIcon.setClickable(false);

        String channel = DensityUtil.getChannel(activity);
        if (ActivityNavigator.isRestricted(activity, channel)) {
            findViewById(R.id.social_ll).setVisibility(View.GONE);
        }
        // Registration is needed for the string events handled in onEventMainThread to reach this
        // fragment.
        registerEventBus();

        // On API 23 and above the decor view's top inset is used, but getRootWindowInsets returns
        // null before the view is attached, so the utility measurement is the fallback there,
        // below API 23, and when NoSuchMethodError is thrown.
        int statusBarHeight;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                statusBarHeight = windowInsets != null ? windowInsets.getSystemWindowInsetTop() : StatusBarUtils2.getStatusBarHeight(rootView.getContext());
            } else {
                statusBarHeight = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = StatusBarUtils2.getStatusBarHeight(rootView.getContext());
        }
        // Example: with a 24px status bar and dp_15 resolving to 45px, the header gets 45px left,
        // right and bottom padding and 69px top padding.
        int spacing = (int) getResources().getDimension(R.dimen.dp_15);
        userLayout.setPadding(spacing, statusBarHeight + spacing, spacing, spacing);

        // Only pull-to-refresh is used; the page has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            refreshUserInfo();
        });

        // The cached profile is shown first so the page is not blank while the fetch runs; the
        // fetch runs whether or not a cache existed.
        mineBean = UserSession.getInstance().getMineInfo();
        if (null != mineBean) {
            bindUserInfo(mineBean);
        }
        refreshUserInfo();
    }

    /**
     * Every id listed here is routed to onClick; an id left out of this array is not handled there
     * even if it has a case.
     */
    @Override
    protected void initListeners() {
        setOnClickListener(new int[]{R.id.user, R.id.dcsc_ll, R.id.hobby_name, R.id.tuiguang_ll, R.id.personal_ll, R.id.sign_ll, R.id.dongtai_ll, R.id.my_vip_ll, R.id.money_ll, R.id.safe_ll, R.id.learning_center_ll, R.id.skill_ll, R.id.work_ll, R.id.connect_ll, R.id.set_ll, R.id.lucky_draw_ll, R.id.chwl_goodsshop, R.id.social_ll, R.id.friendNumLl, R.id.groupNumLl, R.id.fansNumLl, R.id.followNumLl, R.id.viewNumLl, R.id.good_num});
    }

    /**
     * Loading is driven from initView2 and setUserVisibleHint instead.
     */
    @Override
    protected void loadData() {

    }


    /**
     * Codes 999 (profile detail, referrer binding) and 888 (VIP centre) re-fetch the profile on
     * RESULT_OK; other codes and cancellations are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 999 || requestCode == 888) && resultCode == Activity.RESULT_OK) {
            refreshUserInfo();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user:
            case R.id.personal_ll:
                // Cases guarded by mineBean != null do nothing until a profile has loaded.
                if (mineBean != null) {
                    startActivityForResult(new Intent(activity, MyDetailActivity.class), 999);
                }
                break;

            case R.id.social_ll:
                openSocialAccount();
                break;

            case R.id.connect_ll:
                startActivity(CustomerActivity.class);
                break;

            case R.id.work_ll:
                startActivity(new Intent(activity, PromoCodeActivity.class));
                break;

            case R.id.sign_ll:
                startActivity(new Intent(activity, SignActivity.class));
                break;

            case R.id.chwl_goodsshop:
                // The shop is opened with the user URL from AppUrls.
                ShoppingActivity.start(activity, AppUrls.userUrl);
                break;

            case R.id.dongtai_ll:
                startActivity(MineDynamicActivity.class);
                break;

            case R.id.lucky_draw_ll:
                startActivity(DailyLotteryActivity.class);
                break;

            case R.id.safe_ll:
                startActivity(new Intent(activity, AuthenCenterActivity.class));
                break;

            case R.id.set_ll:
                startActivity(MySettingActivity.class);
                break;

            case R.id.dcsc_ll:
                startActivity(MineDeriveActivity.class);
                break;

            case R.id.learning_center_ll:
                startActivity(LearningCenterActivity.class);
                break;

            case R.id.my_vip_ll:
                if (mineBean != null) {
                    startActivityForResult(new Intent(activity, VipCentreActivity.class), 888);
                }
                break;

            case R.id.hobby_name:
                loadHobbyList();
                break;

            case R.id.money_ll:
                startActivity(new Intent(activity, MyWalletActivity.class));
                break;

            case R.id.groupNumLl:
                startActivity(MyGroupActivity.class);
                break;

            case R.id.skill_ll:
                if (mineBean != null) {
                    MineSkillActivity.start(activity);
                }
                break;

            case R.id.tuiguang_ll:
                startActivity(new Intent(activity, OperatingCenterActivity.class));
                break;
            // These three counts call openChatWithIndex on the host with index 0, 2 or 3, so the
            // fragment must be hosted by MainActivity for the cast to succeed.
            case R.id.friendNumLl:
                ((MainActivity) activity).openChatWithIndex(0);
                break;

            case R.id.followNumLl:
                ((MainActivity) activity).openChatWithIndex(2);
                break;

            case R.id.fansNumLl:
                ((MainActivity) activity).openChatWithIndex(3);
                break;

            case R.id.viewNumLl:
                // The visitor screen needs both the profile and its counts; it receives the
                // profile id and the view count shown in the header.
                if (mineBean != null && mineBean.getRelation_num_arr() != null) {
                    startActivity(VisitorActivity.newIntent(activity, mineBean.getId(), mineBean.getRelation_num_arr().getView_num()));
                }
                break;

            case R.id.good_num:
                startActivity(GoodNumMainActivity.class);
                break;
        }
    }

}
