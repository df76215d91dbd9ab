/*
 * Drives the daily check-in screen. initData wires the views and starts loadSignData, whose
 * response fills the streak, reward ladder, avatars, coupon totals and video counter and decides
 * whether the sign button is live. Tapping sign requires real-name authentication, then plays a
 * video ad through SignVideoAdCallback, which calls grantVideoReward to submit the check-in and
 * reload. The separate video entry opens an XQVideoPopup; requestSign posts a watched video,
 * credits its coupons and bumps the local count. For the whitelisted user ids, the follow-up ad
 * clicks are chained automatically instead of showing reward popups.
 */
package com.telvoro.sschat.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aop.CheckNet;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.AppUrls;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.StoreBean;
import com.telvoro.sschat.entity.mine.MineBean;
import com.telvoro.sschat.entity.mine.SignRecordBean;
import com.telvoro.sschat.entity.pool.SignResultBean;
import com.telvoro.sschat.popup.IntegralObtainPopup;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.popup.XQVideoPopup;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.group_buy.GroupMainActivity;
import com.telvoro.sschat.ui.home.lucky_pool.LuckyPoolMainActivity;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.AppHolder;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DeepLinkHandlerKt;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PlanetApi;
import unnamed.RealNameVerifier;
import unnamed.AdCallbacks;
import unnamed.ToastUtils;

public class SignActivity extends BaseActivity {

    /**
     * Filled in initData with ivSign1..ivSign7 in that order, so index i shows the i-th entry of
     * the server's sign_user list.
     */
    private List<ImageView> signUserAvatars = new ArrayList<>();

    private CommonTitleBar titleBar;
    private TextView descriptionText;
    private ImageView groupBuyImage;
    private RelativeLayout videoLayout;
    private ImageView videoImage;
    private TextView videoNumText;

    private Intent intent;
    private TextView signNumText;
    private Button signButton;
    private TextView rewardOneText;
    private TextView rewardTwoText;
    private TextView rewardThreeText;
    private TextView rewardFourText;
    private TextView dayOneText;
    private TextView dayTwoText;
    private TextView dayThreeText;
    private TextView dayFourText;
    private TextView seriesText;
    private TextView originalIntegralText;
    private TextView luckyCouponText;

    private ImageView ivSign1;
    private ImageView ivSign2;
    private ImageView ivSign3;
    private ImageView ivSign4;
    private ImageView ivSign5;
    private ImageView ivSign6;
    private ImageView ivSign7;


    /**
     * 签到记录
     */
    private List<SignRecordBean.RecordBean> signRecords;
    /**
     * Set true by loadSignData when today's record has is_sign "1", or by a successful
     * grantVideoReward; nothing here resets it to false.
     */
    private boolean signed;
    private TextView signInfoText;
    /**
     * Last response of loadSignData, null until the first load returns; onClick and clickSign stop
     * while it is null, and requestSign and grantVideoReward add coupons to its user.
     */
    private SignRecordBean signRecord;
    /**
     * True only when the cached user's id is in the three-id list built in initData; it switches
     * the reward flows to automatic ad chaining.
     */
    private boolean isPrivilegedUser = false;
    /**
     * Built lazily on the first tap of the video entry and reused, so its countdown state carries
     * across taps.
     */
    XQVideoPopup videoPopup;
    private MineBean user;
    /**
     * The title bar's back button goes through the same exit prompt as the system back key.
     */
    CommonTitleBar.OnTitleBarListener listener = (titleBar, action, extra) -> {
        switch (action) {
            case CommonTitleBar.ACTION_LEFT_BUTTON:
                confirmExit();
                break;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_sign);
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void initData() {
        // Must come first: every later step, including adding the avatar views to signUserAvatars,
        // reads fields that initView assigns.
        initView();
        user = UserSession.getInstance().getMineInfo();
        if (user != null) {
            List<String> whiteList = new ArrayList<>();
            whiteList.add("116151");
            whiteList.add("116158");
            whiteList.add("116148");
            // Compares the ids as strings; when no user is cached the flag stays false.
            isPrivilegedUser = whiteList.contains(user.getId());
        }
        intent = getIntent();
        signUserAvatars.add(ivSign1);
        signUserAvatars.add(ivSign2);
        signUserAvatars.add(ivSign3);
        signUserAvatars.add(ivSign4);
        signUserAvatars.add(ivSign5);
        signUserAvatars.add(ivSign6);
        signUserAvatars.add(ivSign7);
        // A null id is passed through to the API.
        loadSignData(null);
        AdCallbacks.getInstance().preloadVideo(this);
        AdCallbacks.getInstance().preloadInterstitial(this);
        // The restriction check with an empty manufacturer hides the lucky-pool entry; confirmExit
        // uses the same check to skip the leave prompt.
        if (ActivityNavigator.isRestricted(mContext,"")) {
            findViewById(R.id.iv_cjxyc).setVisibility(View.GONE);
        }
        try {
            // The result callback is empty, so the screen works the same whether or not the
            // permission is granted.
            PermissionHelper.requestPermission(mContext, "READ_PHONE_STATE", result -> {
            }, Manifest.permission.READ_PHONE_STATE);
        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException from the permission request is reported to the crash
            // reporter instead of ending the screen.
            CrashReport.postCatchedException(new ActivityNotFoundException(UserSession.getInstance().getMineInfo().getMobile() + e.toString()));
        }
    }

    /**
     * Posts one watched video to the server, then credits the returned coupons and updates the
     * local watch count.
     */
    final void requestSign() {
        PlanetApi.INSTANCE.submitLookVideo(mContext, new HttpCallback<SignResultBean>() {
            @Override
            public void onSuccess(SignResultBean data) {
                AdCallbacks.getInstance().release(mContext);
                // The count is raised locally rather than reloaded, e.g. 2/5 becomes 3/5, and the
                // popup is rebound so it shows the same number.
                if (videoGoods != null) {
                    videoGoods.setNum(videoGoods.getNum() + 1);
                    refreshVideoState();
                    if (videoPopup != null) {
                        videoPopup.bindGoods(videoGoods);
                    }
                }
                // Only a positive result credits coupons; with result "0.5" and a balance of "10",
                // BigDecimal addition gives 10.5 and the label shows "10.5".
                if (NumberParser.parseFloat(data.getResult()) > 0) {
                    BigDecimal bigData = new BigDecimal(data.getResult());
                    BigDecimal bigSignUser = new BigDecimal(signRecord.getUser().getLucky_coupon_num());
                    float lucky_coupon_num = bigData.add(bigSignUser).stripTrailingZeros().floatValue();
                    signRecord.getUser().setLucky_coupon_num(lucky_coupon_num + "");
                    showUserInfo(signRecord.getUser());
                    // Whitelisted users get a status toast and the next video is triggered
                    // automatically instead of the reward popup.
                    if (isPrivilegedUser) {
                        com.hjq.toast.ToastUtils.show(String.format("签到：%s\n看视频：%s", signed ? "已完成" : "未完成", videoGoods.getNum() + "/" + videoGoods.getTotal()));
                        if (AppHolder.getInstance().getCurrentActivity() instanceof BaseActivity) {
                            autoClickVideo();
                            // This early return skips the setResult below.
                            return;
                        } else {
                            // When the foreground screen is not a BaseActivity, it is closed after
                            // 2 seconds before the next video is triggered.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                AppHolder.getInstance().getCurrentActivity().finish();
                                autoClickVideo();
                            }, 2000);

                        }
                    } else {
                        new IntegralObtainPopup(mContext, 2, data.getResult(), "", data.getGive_tip()).showPopupWindow();
                    }
                }
                // Marks the result OK so the caller can refresh after a video credit.
                setResult(Activity.RESULT_OK, getIntent());
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showToast(mContext, error.getMessage());
            }
        });
    }


    /**
     * Writes both balances straight from the server strings.
     */
    private void showUserInfo(SignRecordBean.UserBean user) {
        originalIntegralText.setText(user.getOriginal_integral());
        luckyCouponText.setText(user.getLucky_coupon_num());
    }

    /**
     * Hides the video entry on restricted huawei and vivo devices; otherwise it shows today's
     * count, e.g. "今日观看次数 (3/5)", and installs the click handler.
     */
    private void refreshVideoState() {
        String manufacturer = DensityUtil.getManufacturer(mContext);
        // 华为、vivo 受限时不展示视频入口
        if (("huawei".equals(manufacturer) || "vivo".equals(manufacturer)) && ActivityNavigator.isRestricted(mContext,manufacturer)) {
            videoLayout.setVisibility(View.GONE);
        } else if (videoGoods != null) {
            videoLayout.setVisibility(View.VISIBLE);
            videoNumText.setText("今日观看次数 (" + videoGoods.getNum() + "/" + videoGoods.getTotal() + ")");
            videoImage.setImageResource(R.drawable.sign_video);
            // The listener is installed again on every refresh, and only while videoGoods is
            // non-null.
            videoLayout.setOnClickListener(view -> {
                // A non-empty is_open_sign_tip blocks video watching as well as signing and is
                // shown as the warning text.
                if (!TextUtils.isEmpty(signRecord.getIs_open_sign_tip())) {
                    ToastUtils.showWarning(mContext, signRecord.getIs_open_sign_tip());
                    return;
                }
                // The popup receives videoGoods when it is created; later count changes reach it
                // through bindGoods in requestSign.
                if (videoPopup == null) {
                    videoPopup = new XQVideoPopup(mContext, videoGoods);
                    videoPopup.setActionListener(v -> {
                        // Stops when the day's quota is used up, e.g. 5/5.
                        if (videoGoods.getTotal() <= videoGoods.getNum()) {
                            return;
                        }
                        // The popup's cooldown must reach zero before another ad is requested.
                        if (videoPopup.getCountdownSeconds() > 0) {
                            com.hjq.toast.ToastUtils.show("请休息一会再观看广告,下次可观看时间剩余" + videoPopup.getCountdownSeconds() + "秒");
                            return;
                        }
                        SignActivity.this.showLoadingDialog("获取视频中...");
                        AdCallbacks.getInstance().loadVideoAd(mContext, "YOUR_REWARD_VIDEO_AD_ID", true, new SignAdCallback(SignActivity.this));
                    });
                }
                videoPopup.showPopupWindow();
            });
        }
    }

    private void initView() {
        signInfoText = (TextView) findViewById(R.id.tv_sign_info);
        signButton = (Button) findViewById(R.id.ll_sign);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        titleBar = (CommonTitleBar) findViewById(R.id.titleBar);
        seriesText = (TextView) findViewById(R.id.series);

        ivSign1 = (ImageView) findViewById(R.id.iv1);
        ivSign2 = (ImageView) findViewById(R.id.iv2);
        ivSign3 = (ImageView) findViewById(R.id.iv3);
        ivSign4 = (ImageView) findViewById(R.id.iv4);
        ivSign5 = (ImageView) findViewById(R.id.iv5);
        ivSign6 = (ImageView) findViewById(R.id.iv6);
        ivSign7 = (ImageView) findViewById(R.id.iv7);
        groupBuyImage = (ImageView) findViewById(R.id.group_buy_in);

        signNumText = (TextView) findViewById(R.id.sign_num);
        rewardOneText = (TextView) findViewById(R.id.oneTv);
        rewardTwoText = (TextView) findViewById(R.id.twoTv);
        rewardThreeText = (TextView) findViewById(R.id.threeTv);
        rewardFourText = (TextView) findViewById(R.id.fourTv);

        dayOneText = (TextView) findViewById(R.id.dayOneTv);
        dayTwoText = (TextView) findViewById(R.id.dayTwoTv);
        dayThreeText = (TextView) findViewById(R.id.dayThreeTv);
        dayFourText = (TextView) findViewById(R.id.dayFourTv);

        videoImage = (ImageView) findViewById(R.id.video_image);
        videoNumText = (TextView) findViewById(R.id.video_num);
        videoLayout = (RelativeLayout) findViewById(R.id.video_ll);
        originalIntegralText = (TextView) findViewById(R.id.number1);
        luckyCouponText = (TextView) findViewById(R.id.number2);

        titleBar.setListener(listener);
        // These four views are routed to onClick below.
        setOnClickListener(R.id.iv_cjxyc, R.id.security_score_pl, R.id.blessing_integral_pl, R.id.group_buy_in);
    }

    /**
     * Restricted devices leave at once; otherwise a prompt appears only while unwatched videos
     * remain, e.g. 3/5 prompts and 5/5 does not.
     */
    private void confirmExit() {
        if (ActivityNavigator.isRestricted(mContext,"")) {
            finish();
        } else if (videoGoods != null && videoGoods.getNum() < videoGoods.getTotal()) {
            // Only the cancel button, labelled "确认离开", closes the screen; the sure button keeps
            // the user here.
            SureCancelPopup popup = new SureCancelPopup(mContext, new SureCancelPopup.SureCancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onSure() {

                }
            });
            popup.setTitleText("温馨提示");
            popup.setContentText("你还有视频奖励未领取，是否确认离开。");
            popup.setCancelText("确认离开");
            popup.setSureText("继续观看");
            popup.showPopupWindow();
        } else {
            finish();
        }
    }

    StoreBean.GoodsBean videoGoods;

    @Override
    @SingleClick
    public void onClick(View view) {
        // Navigation waits until the first sign data has loaded.
        if (signRecord == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.group_buy_in:
                startActivity(GroupMainActivity.class);
                break;
            case R.id.iv_cjxyc:
                startActivity(LuckyPoolMainActivity.class);
                break;
            case R.id.blessing_integral_pl:
                startActivity(IntegralActivity.newIntent(mContext, 1));
                break;
            case R.id.security_score_pl:
                startActivity(IntegralActivity.newIntent(mContext, 0));
                break;
        }
    }

    /**
     * description: 加载签到数据
     */
    public void loadSignData(String userId) {
        // Each successful load replaces signRecord, videoGoods and signRecords and redraws the
        // whole screen.
        PlanetApi.INSTANCE.getPlanetRecord(mContext, userId, new HttpCallback<SignRecordBean>() {
            @Override
            public void onSuccess(SignRecordBean data) {
                videoGoods = data.getVideo();
                String manufacturer = DensityUtil.getManufacturer(mContext);
                // 华为、vivo 受限时关闭视频状态
                if (("huawei".equals(manufacturer) || "vivo".equals(manufacturer)) && ActivityNavigator.isRestricted(mContext,manufacturer)) {
                    // On restricted huawei and vivo devices the video status is zeroed before the
                    // record is stored, matching refreshVideoState, which hides the entry.
                    data.setVideo_status(0);
                }
                signRecord = data;
                if (TextUtils.isEmpty(data.getLucky_group_img())) {
                    groupBuyImage.setVisibility(View.GONE);
                } else {
                    groupBuyImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, data.getLucky_group_img(), groupBuyImage);
                }
                seriesText.setText(data.getSeries());
                // The streak count arrives as a string and is parsed so it can be compared with
                // the reward days.
                showDayRewards(NumberParser.parseInt(data.getSeries()), data.getDay_reward());
                signNumText.setText(data.getSign_num());
                signInfoText.setText(data.getTitle());
                List<SignRecordBean.SignUserBean> userList = data.getSign_user();
                // Every slot is updated on every load: with 3 users, slots 0 to 2 show avatars and
                // slots 3 to 6 become INVISIBLE, keeping their layout space.
                for (int i = 0; i < signUserAvatars.size(); i++) {
                    if (userList != null && i < userList.size()) {
                        signUserAvatars.get(i).setVisibility(View.VISIBLE);
                        ImageLoader.load(mContext, AppUrls.resolveUrl(userList.get(i).getAvatar()), signUserAvatars.get(i));
                    } else {
                        signUserAvatars.get(i).setVisibility(View.INVISIBLE);
                    }
                }

                showUserInfo(data.getUser());
                refreshVideoState();
                if (TextUtils.isEmpty(data.getExclusive_privilege_description())) {
                    descriptionText.setVisibility(View.GONE);
                } else {
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(data.getExclusive_privilege_description());
                }

                signRecords = data.getRecord();
                // Looks for the record whose add_time equals today in yyyy-MM-dd and stops at the
                // first match; a match without is_sign "1" leaves signed unchanged.
                for (SignRecordBean.RecordBean record : signRecords) {
                    if (record.getAdd_time().equals(DateUtils3.formatNow("yyyy-MM-dd"))) {
                        if ("1".equals(record.getIs_sign())) {
                            signed = true;
                        }
                        break;
                    }
                }
                // One rounded gradient background is built here and coloured by the branch below.
                DrawableCreator.Builder builder = new DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setCornersRadius(getResources().getDimension(R.dimen.dp_21));

                // Unsigned shows an orange live button wired to clickSign; signed shows a grey
                // disabled one.
                if (!signed) {
                    signButton.setText("签到有奖");
                    signButton.setOnClickListener(v -> clickSign());
                    builder.setGradientColor(Color.parseColor("#FF8B28"), Color.parseColor("#FF6000"));
                    signButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    signButton.setEnabled(false);
                    signButton.setText("已签到");
                    builder.setGradientColor(Color.parseColor("#EAEAEA"), Color.parseColor("#FFFFFF"));
                    signButton.setTextColor(ContextCompat.getColor(mContext, R.color.grey550));
                }
                signButton.setBackground(builder.build());

            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showToast(mContext, error.getMessage());
            }
        });
    }

    // 签到连续领取规则
    private void showDayRewards(int continueTimes, List<SignRecordBean.DayRewardBean> rewards) {
        // Fills up to four reward slots; slots with no reward entry keep their layout text.
        if (rewards.size() > 0) {
            rewardOneText.setText("+" + rewards.get(0).getOriginal_integral());
            dayOneText.setText("第" + rewards.get(0).getDay() + "天");
        }
        if (rewards.size() > 1) {
            rewardTwoText.setText("+" + rewards.get(1).getOriginal_integral());
            dayTwoText.setText("第" + rewards.get(1).getDay() + "天");
        }
        if (rewards.size() > 2) {
            rewardThreeText.setText("+" + rewards.get(2).getOriginal_integral());
            dayThreeText.setText("第" + rewards.get(2).getDay() + "天");
        }
        if (rewards.size() > 3) {
            rewardFourText.setText("+" + rewards.get(3).getOriginal_integral());
            dayFourText.setText("第" + rewards.get(3).getDay() + "天");
        }
        // Highlights the last milestone reached: with days 1, 3, 7, 15 and a streak of 3, day 1 is
        // passed, 3 is not below 3, 3 is below 7, so dayTwoText turns red. A streak below the
        // first day highlights nothing, and with fewer than four rewards a streak past the last
        // day also highlights nothing.
        if (rewards.size() > 0) {
            if (continueTimes < NumberParser.parseInt(rewards.get(0).getDay())) {
            } else if (rewards.size() > 1 && continueTimes < NumberParser.parseInt(rewards.get(1).getDay())) {
                dayOneText.setTextColor(0xFFFF725C);
            } else if (rewards.size() > 2 && continueTimes < NumberParser.parseInt(rewards.get(2).getDay())) {
                dayTwoText.setTextColor(0xFFFF725C);
            } else if (rewards.size() > 3 && continueTimes < NumberParser.parseInt(rewards.get(3).getDay())) {
                dayThreeText.setTextColor(0xFFFF725C);
            } else if (rewards.size() > 3 && continueTimes >= NumberParser.parseInt(rewards.get(3).getDay())) {
                dayFourText.setTextColor(0xFFFF725C);
            }
        }
    }

    @CheckNet
    public void clickSign() {
        if (signRecord == null) {
            ToastUtils.showWarning(mContext, "数据加载中，请稍等片刻..");
            return;
        }
        if (!TextUtils.isEmpty(signRecord.getIs_open_sign_tip())) {
            ToastUtils.showWarning(mContext, signRecord.getIs_open_sign_tip());
            return;
        }
        if (!ClickUtils.isFastClick(2000L)) {
            return;
        }
        // Only an idCardAuthen of "1" plays the ad; the check-in itself is submitted later from
        // SignVideoAdCallback.
        if ("1".equals(user.getIdCardAuthen())) {
            showLoadingDialog("获取视频中...");
            AdCallbacks.getInstance().loadVideoAd(mContext, "1", false, new SignVideoAdCallback(this));
        } else {
            ToastUtils.showWarning(mContext, "需要实人认证才能签到！");
            // Starts verification with a deep-link return path; the result arrives through
            // signListener, also queried in onResume.
            RealNameVerifier.getInstance(mContext).verifyRealName(signListener, DeepLinkHandlerKt.rongScheme(mContext) + "sign");
        }
    }

    /**
     * On success only the cached user is marked as verified and saved; the user must tap sign
     * again to check in.
     */
    RealNameVerifier.VerifyCallback signListener = new RealNameVerifier.VerifyCallback() {
        @Override
        public void onSuccess(int status, String result) {
            user.setIdCardAuthen("1");
            UserSession.getInstance().saveMineInfo(user);
            setResult(Activity.RESULT_OK, getIntent());
            // Broadcasts a plain string event so other screens reload user info.
            EventBus.getDefault().post("UpdateUserInfoEvent");
        }

        @Override
        public void onFail(int status, String message) {
            ToastUtils.showToast(mContext, message);
        }
    };

    /**
     * Submits the check-in; the date for the local record is taken when the request starts, not
     * when it returns.
     */
    public void grantVideoReward() {
        Date myDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = dateFormat.format(myDate);
        PlanetApi.INSTANCE.submitSign(mContext, new HttpCallback<SignResultBean>() {
            @Override
            public void onSuccess(SignResultBean data) {
                // The button is disabled at once so it cannot be tapped again before the reload
                // finishes.
                signed = true;
                String force = data.getForce();
                signButton.setText("已签到");
                signButton.setEnabled(false);
                signButton.setOnClickListener(null);
                SignRecordBean.RecordBean record = new SignRecordBean.RecordBean();
                record.setAdd_time(dateString);
                record.setIs_sign("1");
                if (signRecords != null) {
                    signRecords.add(record);
                }
                // The reload is asynchronous, so the coupon update below still applies to the
                // current signRecord until the reload's callback replaces it.
                loadSignData(null);
                BigDecimal bigReward = new BigDecimal(data.getDefault_reward());
                BigDecimal bigSignUser = new BigDecimal(signRecord.getUser().getLucky_coupon_num());
                float lucky_coupon_num = bigReward.add(bigSignUser).stripTrailingZeros().floatValue();
                signRecord.getUser().setLucky_coupon_num(lucky_coupon_num + "");

                // The server's force value is returned to the caller in the "data" extra.
                intent.putExtra("data", force);
                setResult(Activity.RESULT_OK, intent);
                if (isPrivilegedUser) {
                    // For whitelisted users the foreground screen is closed, then the video popup
                    // is opened and its action button is pressed 500 ms later.
                    AppHolder.getInstance().getCurrentActivity().finish();
                    com.hjq.toast.ToastUtils.show(String.format("签到：%s\n看视频：%s", signed ? "已完成" : "未完成", videoGoods.getNum() + "/" + videoGoods.getTotal()));
                    // When the popup is already showing nothing more is triggered.
                    if (videoPopup != null && videoPopup.isShowing()) {

                    } else {
                        videoLayout.performClick();
                        videoLayout.postDelayed(() -> {
                            if (videoPopup != null) {
                                videoPopup.getActionButton().performClick();
                            }
                        }, 500);
                    }
                } else {
                    new IntegralObtainPopup(mContext, 1, data.getDefault_reward(),
                            data.getBonus_title(), data.getGive_tip()).showPopupWindow();
                }

            }

            @Override
            public void onError(ApiException uh) {
                showToast(uh.getMessage());
            }
        });
    }


    @Override
    public void onDestroy() {
        // Releases the verifier's UI together with this screen.
        RealNameVerifier.getInstance(mContext).dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of OK for request code 100 triggers a fresh load.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadSignData(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from verification reports to signListener.
        RealNameVerifier.getInstance(mContext).queryVerifyResult(signListener, DeepLinkHandlerKt.rongScheme(mContext) + "sign");
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Only acts for whitelisted users while the popup is showing; it stops with a done toast once
     * the quota is reached, otherwise it presses the action button after 1 second.
     */
    private void autoClickVideo() {
        if (isPrivilegedUser && videoPopup != null && videoPopup.isShowing()) {
            if (videoGoods.getTotal() <= videoGoods.getNum()) {
                com.hjq.toast.ToastUtils.show("恭喜您！视频得券已完成！");
                return;
            }
            videoPopup.getActionButton().postDelayed(() -> videoPopup.getActionButton().performClick(), 1000);

        }
    }
}
