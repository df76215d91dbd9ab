/*
 * Drives a daily check-in screen: it loads one month's check-in record from the server, draws it
 * as a seven-column calendar grid, fills in the streak rewards, user balances and recent avatars,
 * and lets the user check in once per day. loadSignRecord is the hub; its callback stores the
 * record in signRecord, redraws through refreshCalendar and sets the button state, and the month
 * arrows and doSign call it again. Checking in needs identity verification through AuthManager
 * and, when the record's video_status is 1, a reward-video ad whose callbacks call doSign. A
 * separate video entry uses AdManager and reportVideoWatched to grant coupons, and successful
 * actions set RESULT_OK on the launching intent.
 */
package com.telvoro.talkmoney.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.SplashActivity;
import com.telvoro.talkmoney.adapter.SignAdapter;
import com.telvoro.talkmoney.c2c.bean.StoreBean;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.mine.SignRecordBean;
import com.telvoro.talkmoney.entity.pool.SignResultBean;
import com.telvoro.talkmoney.popup.IntegralObtainPopup;
import com.telvoro.talkmoney.popup.XQVideoPopup;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.ImageUrlUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

import unnamed.AdManager;
import unnamed.AdPlatform;
import unnamed.AuthManager;
import unnamed.CalendarUtils;
import unnamed.CenterImageSpan;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.Md5Utils;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.SchemeUtils;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class SignActivity extends BaseActivity {

    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.next_right)
    ImageView nextRight;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.video_num)
    TextView videoNum;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.video_ll)
    RelativeLayout videoLl;
    @BindView(R.id.number1)
    TextView tvNumber1;
    @BindView(R.id.number2)
    TextView tvNumber2;
    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.series)
    TextView series;
    @BindView(R.id.sign_num)
    TextView signNum;
    @BindView(R.id.oneTv)
    TextView oneTv;
    @BindView(R.id.twoTv)
    TextView twoTv;
    @BindView(R.id.threeTv)
    TextView threeTv;
    @BindView(R.id.dayOneTv)
    TextView dayOneTv;
    @BindView(R.id.dayTwoTv)
    TextView dayTwoTv;
    @BindView(R.id.dayThreeTv)
    TextView dayThreeTv;
    @BindView(R.id.dayFourTv)
    TextView dayFourTv;
    @BindView(R.id.fourTv)
    TextView fourTv;
    @BindView(R.id.rlv_date)
    RecyclerView rlvDate;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.oneIv)
    ImageView oneIv;
    @BindView(R.id.twoIv)
    ImageView twoIv;
    @BindView(R.id.threeIv)
    ImageView threeIv;
    @BindView(R.id.fourIv)
    ImageView fourIv;
    @BindView(R.id.sign_btn)
    TextView sign_btn;
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;

    /**
     * The intent that started this screen, reused as the result intent so that doSign can put the
     * "data" extra on it before setResult.
     */
    private Intent resultIntent;
    /**
     * Records of the month last loaded by loadSignRecord; doSign appends a local entry for today
     * so the grid updates before the reload returns.
     */
    private List<SignRecordBean.RecordBean> signRecords;
    private UserInfoBean userInfo;
    private SignAdapter signAdapter;
    private SimpleDateFormat monthFormat;
    /**
     * Becomes true once today is found signed in a loaded record or a sign request succeeds, and
     * nothing here sets it back to false; it keeps the ad close callback and the button setup from
     * signing twice.
     */
    private boolean signed;
    /**
     * Created on the first tap of the video entry and then reused, with its goods refreshed
     * through updateGoods after each reported video.
     */
    private XQVideoPopup videoPopup;
    /**
     * Null until the first successful record load; onViewClicked and onSignClicked treat null as
     * still loading, and the video entry and coupon updates dereference it without a check.
     */
    private SignRecordBean signRecord; // 签到记录
    private StoreBean.GoodsBean videoGoods; // 激励视频

    /**
     * The five avatar views, in display order, that are filled from the record's sign_user list by
     * index.
     */
    private List<ImageView> avatarViews = new ArrayList<>();

    /**
     * Set by the reward ad's failure callback; once true, onSignClicked sends the user through
     * SplashActivity instead of showing the ad.
     */
    private boolean adFailed;
    private ADSuyiRewardVodAd rewardVodAd;
    /**
     * Set when the ad SDK delivers an ad and passed to showRewardVodAdConvenient; it stays null
     * until then.
     */
    private ADSuyiRewardVodAdInfo rewardVodInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_sign);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    public void onDestroy() {
        AuthManager.getInstance(mContext).release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume so that a verification flow returning to this screen
        // reaches authListener; onDestroy releases the same manager.
        AuthManager.getInstance(mContext).register(authListener, "rong://app.example/sign");
    }

    @Override
    protected void initData() {
        // Needed for onEventWbt to receive posted String events.
        registerEventBus();
        titleBar.setListener((v, action, extra) -> {
            // Action code 2 from the title bar closes the screen; other actions are ignored.
            if (action == 2) {
                finish();
            }
        });
        userInfo = UserManager.getInstance().getUserInfo();
        resultIntent = getIntent();
        // The "yyyy-MM" text in the month view is the single source of the displayed month:
        // refreshCalendar, the arrows and loadSignRecord all read it back from the view.
        monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        month.setText(DateUtils3.format(new Date(), monthFormat));

        avatarViews.add(iv1);
        avatarViews.add(iv2);
        avatarViews.add(iv3);
        avatarViews.add(iv4);
        avatarViews.add(iv5);

        // Draws the current month's grid with no signed days straight away, so the layout exists
        // before the first network response.
        refreshCalendar(null);
        // Null asks for the current month; every call that wants the current month passes null.
        loadSignRecord(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWbt(String event) {
        // Only the "buy298" event refreshes the cached user info from UserManager; any other
        // string is ignored.
        if ("buy298".equals(event)) {
            userInfo = UserManager.getInstance().getUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK reloads the current month's record.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadSignRecord(null);
        }
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.next_left, R.id.next_right})
    public void onViewClicked(View view) {
        // The fast-click guard and the null record check make taps do nothing until the first
        // record has loaded.
        if (!ClickUtils.isFastClick()) return;
        if (signRecord == null) return;

        // The displayed month text is parsed back into a Calendar so the arrows can step one month
        // from whatever is shown.
        Date date = DateUtils3.parse("yyyy-MM", month.getText().toString());
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        switch (view.getId()) {
            case R.id.tab1:
                // Tabs 1 and 2 open IntegralActivity with index 0 or 1.
                startActivity(IntegralActivity.newIntent(mContext, 0));
                break;
            case R.id.tab2:
                startActivity(IntegralActivity.newIntent(mContext, 1));
                break;
            case R.id.next_left:
                calendar.add(Calendar.MONTH, -1);
                month.setText(DateUtils3.format(calendar.getTime(), monthFormat));
                // The forward arrow is hidden while the current month is shown, so the user can
                // step back through months but not past today's month.
                if (month.getText().toString().equals(DateUtils3.format(new Date(), monthFormat))) {
                    nextRight.setVisibility(View.INVISIBLE);
                } else {
                    nextRight.setVisibility(View.VISIBLE);
                }
                // The displayed text is passed through normalizeMonth and the result is sent as
                // the month parameter, so the header and avatars are not refreshed for past
                // months.
                String formatMonth = DateUtils3.normalizeMonth("yyyy-MM", month.getText().toString());
                loadSignRecord(formatMonth);
                break;
            case R.id.next_right:
                calendar.add(Calendar.MONTH, 1);
                month.setText(DateUtils3.format(calendar.getTime(), monthFormat));
                if (month.getText().toString().equals(DateUtils3.format(new Date(), monthFormat))) {
                    nextRight.setVisibility(View.INVISIBLE);
                } else {
                    nextRight.setVisibility(View.VISIBLE);
                }
                String formatMonth2 = DateUtils3.normalizeMonth("yyyy-MM", month.getText().toString());
                loadSignRecord(formatMonth2);
                break;
        }
    }

    /**
     * 刷新签到日历
     */
    public void refreshCalendar(List<SignRecordBean.RecordBean> signList) {
        // Builds the grid cells in order: blank cells up to the first day's weekday, one cell per
        // day, then blank cells to finish the last row.
        List<SignAdapter.SignDay> signDays = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        String currentMonth = month.getText().toString();
        Date date = null;
        try {
            // If the text does not parse, date stays null and is handed on to setTime unchanged.
            date = monthFormat.parse(currentMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);

        // 获取某月最大天数
        final int monthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 某月的第一天
        Calendar firstDay = DateUtils3.toCalendar(date);
        Calendar fMonth = CalendarUtils.weekStart(firstDay);
        // 构造日历
        final int weekOffset = CalendarUtils.dayOfWeek(fMonth) % 7;
        // For example a 30-day month with an offset of 3 gives 33 cells in use, and the trailing
        // loop adds 7 - 33 % 7 = 2 blanks, making 35 cells or five full rows of 7.
        final int dataCount = monthMaxDay + weekOffset;

        for (int k = 0; k < weekOffset; k++) {
            SignAdapter.SignDay signDay = new SignAdapter.SignDay();
            signDay.setText("");
            signDays.add(signDay);
        }

        String nowDate = DateUtils3.formatNow(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

        for (int i = 0; i < monthMaxDay; i++) {
            final SignAdapter.SignDay signDay = new SignAdapter.SignDay();
            signDay.setText(String.valueOf(i + 1));
            signDays.add(signDay);
            // Builds a "yyyy-MM-dd" key for this day with a zero-padded day, for example "2024-03"
            // and day 5 give "2024-03-05", which must match the server's add_time strings exactly.
            String pattern = currentMonth + "-" + (i + 1 < 10 ? ("0" + (i + 1)) : (i + 1));
            // 已签到的日
            if (signList != null && signList.size() > 0) {
                for (int j = 0; j < signList.size(); j++) {
                    // A day counts as signed only when a record has the same date string and
                    // is_sign equal to "1"; several matching records just set the same flag again.
                    if (pattern.equals(signList.get(j).getAdd_time()) && signList.get(j).getIs_sign().equals("1")) {
                        signDay.setToday(true);
                    }
                }
            }
            // 今日
            if (nowDate.equals(pattern)) {
                signDay.setSigned(true);
            }
        }

        for (int i = 0; i < 7 - dataCount % 7; i++) {
            SignAdapter.SignDay signDay = new SignAdapter.SignDay();
            signDay.setText("");
            signDays.add(signDay);
        }

        rlvDate.setNestedScrollingEnabled(false);
        // Seven columns make each row one week, matching the padding computed above.
        rlvDate.setLayoutManager(new GridLayoutManager(mContext, 7));
        // The adapter is created once and then only given new data, so later month changes reuse
        // the same RecyclerView adapter.
        if (signAdapter == null) {
            signAdapter = new SignAdapter(mContext);
            signAdapter.replaceData(signDays);
            rlvDate.setAdapter(signAdapter);
        } else {
            signAdapter.replaceData(signDays);
        }

        // Only the initial empty draw from initData scrolls to the top; the 100 ms delay lets the
        // grid lay out first.
        if (signList == null) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 100L);
        }
    }

    /**
     * 签到
     */
    public void onSignClicked() {
        // Checks run in order: record loaded, no server tip blocking sign-in, a 2-second throttle,
        // identity verified, and then the ad or direct sign path.
        if (signRecord == null) {
            ToastUtils.show(mContext, "数据加载中，请稍等片刻..");
            return;
        }
        // A non-empty is_open_sign_tip from the server blocks check-in and is shown to the user as
        // is.
        if (!TextUtils.isEmpty(signRecord.getIs_open_sign_tip())) {
            ToastUtils.show(mContext, signRecord.getIs_open_sign_tip());
            return;
        }
        if (!ClickUtils.canClickAfter(2000L)) return;

        // 实人认证
        if ("1".equals(userInfo.getIdCardAuthen())) {
            // With video_status 1 the ad must be watched first, and the ad listener in
            // loadRewardAd calls doSign on reward or on close.
            if (signRecord.getVideo_status() == 1) {
                if (!adFailed) {
                    ADSuyiAdUtil.showRewardVodAdConvenient(this, rewardVodInfo);
                } else {
                    // When the ad failed to load, SplashActivity is opened with the signFailed
                    // extra and the check-in happens only if it returns RESULT_OK.
                    Intent intent = new Intent(mContext, SplashActivity.class);
                    intent.putExtra("signFailed", true);
                    addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(result -> {
                        if (result.resultCode() == RESULT_OK) {
                            doSign();
                        }
                    }));
                }
            } else {
                doSign();
            }
        } else {
            ToastUtils.show(mContext, "需要实人认证才能签到！");
            // The verification callback address is the app's scheme followed by "sign", and the
            // outcome arrives in authListener.
            AuthManager.getInstance(mContext).authenticate(authListener, SchemeUtils.getScheme(mContext) + "sign");
        }
    }

    /**
     * 签到
     */
    public void doSign() {
        // Today's date is fixed before the request so the local record added on success has the
        // same day as the request, even if the reply arrives after midnight.
        final Date date = new Date();
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
        addDisposable(EasyHttp.post("lucky_planet/v1/sign")
                .execute(new HttpCallback<SignResultBean>() {
                    @Override
                    public void onSuccess(SignResultBean result) {
                        // The button and its container are disabled and the click listener
                        // removed, so the same screen cannot send another check-in.
                        signed = true;
                        final String force = result.getForce();
                        sign_btn.setText("已签到+" + result.getDefault_reward());
                        llSign.setEnabled(false);
                        sign_btn.setEnabled(false);
                        llSign.setClickable(false);
                        llSign.setOnClickListener(null);
                        SignRecordBean.RecordBean recordBean = new SignRecordBean.RecordBean();
                        recordBean.setAdd_time(today);
                        recordBean.setIs_sign("1");
                        // The local record is added only if a month has been loaded; the grid is
                        // redrawn from whatever month is currently shown.
                        if (signRecords != null) {
                            signRecords.add(recordBean);
                            refreshCalendar(signRecords);
                        }
                        // The displayed month is reset to today's month before reloading, since
                        // loadSignRecord with null fetches the current month and the header
                        // updates only when the text matches it.
                        month.setText(DateUtils3.format(new Date(), monthFormat));
                        loadSignRecord(null);
                        // 增加欣券
                        float v = new BigDecimal(result.getDefault_reward()).add(new BigDecimal(signRecord.getUser().getLucky_coupon_num())).stripTrailingZeros().floatValue();
                        signRecord.getUser().setLucky_coupon_num(v + "");
                        // 弹框
                        IntegralObtainPopup popup = new IntegralObtainPopup(mContext, 1, result.getForce(),
                                result.getDefault_reward(), result.getBonus_title(), result.getGive_tip()
                        );
                        popup.show();

                        // The caller receives the force value under "data" together with
                        // RESULT_OK.
                        resultIntent.putExtra("data", force);
                        setResult(RESULT_OK, resultIntent);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure nothing is changed locally, so signed stays false and the
                        // user can try again.
                        showToast(e.getMessage());
                    }
                }));
    }

    /**
     * 查询签到记录
     *
     * @param month 年月
     */
    public void loadSignRecord(final String month) {
        HttpRequest request = EasyHttp.get("lucky_planet/v1/record");
        // A null month is passed straight to addParam when the current month is wanted.
        request.addParam("month", month);
        addDisposable(((GetRequest) request)
                .execute(new HttpCallback<SignRecordBean>() {
                    @Override
                    public void onSuccess(SignRecordBean result) {
                        videoGoods = result.getVideo();
                        // The AdManager video listener is set only on the first successful load,
                        // when signRecord is still null, and only if videos remain, i.e. num is
                        // below total.
                        if (videoGoods != null && videoGoods.getNum() < videoGoods.getTotal() && signRecord == null) {
                            AdManager.getInstance().setVideoAdListener(mContext, videoAdListener);
                        }
                        signRecord = result;
                        // Streak, sign count, title and avatars describe the present, so they are
                        // filled only while the current month is shown.
                        if (SignActivity.this.month.getText().toString().equals(DateUtils3.format(new Date(), monthFormat))) {
                            series.setText(result.getSeries());
                            showWeekRewards(NumberParser.parseInt(result.getSeries()), result.getDay_reward());
                            signNum.setText(result.getSign_num());
                            tvSignInfo.setText(String.format("——    %s    ——", result.getTitle()));
                            List<SignRecordBean.SignUserBean> sign_user = result.getSign_user();
                            // Each of the five avatar slots shows the user at the same index, and
                            // slots beyond the list length or with a null list are hidden.
                            for (int i = 0; i < avatarViews.size(); i++) {
                                if (sign_user != null && i < sign_user.size()) {
                                    ImageView imageView = avatarViews.get(i);
                                    imageView.setVisibility(View.VISIBLE);
                                    ImageLoader.load(mContext, ImageUrlUtils.getFullUrl(sign_user.get(i).getAvatar()), avatarViews.get(i));
                                } else {
                                    avatarViews.get(i).setVisibility(View.GONE);
                                }
                            }
                        }
                        // 显示积分和欣券
                        showUserCounts(result.getUser());
                        // 显示视频按钮
                        updateVideoEntry(videoGoods);
                        // 显示特权描述
                        if (TextUtils.isEmpty(result.getExclusive_privilege_description())) {
                            tvDescription.setVisibility(View.GONE);
                        } else {
                            tvDescription.setVisibility(View.VISIBLE);
                            // Levels 1 and 2 get a gift icon in front of the text; other levels
                            // show plain text.
                            int level = result.getLevel();
                            if (level == 1 || level == 2) {
                                // The first character is a placeholder that the image span below
                                // covers, so the text keeps one character for the icon.
                                SpannableString spannableString = new SpannableString("占 " + result.getExclusive_privilege_description());
                                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.sign_gift);
                                // The icon is sized to 12 by 11 dp, converted to pixels for this
                                // device.
                                drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12.0F), DensityUtil.dpToPx(mContext, 11.0F));
                                // 用图标替换首个占位字符
                                CenterImageSpan checkSpan = new CenterImageSpan(drawable);
                                spannableString.setSpan(checkSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvDescription.setText(spannableString);
                            } else {
                                tvDescription.setText(result.getExclusive_privilege_description());
                            }
                        }
                        signRecords = result.getRecord();
                        // Only today's record is checked; the loop stops at the first record dated
                        // today, and signed becomes true only if that record has is_sign "1".
                        for (SignRecordBean.RecordBean bean : signRecords) {
                            if (bean.getAdd_time().equals(DateUtils3.formatNowByPattern("yyyy-MM-dd"))) {
                                if (bean.getIs_sign().equals("1")) {
                                    signed = true;
                                }
                                break;
                            }
                        }
                        refreshCalendar(signRecords);
                        // 签到
                        if (result.getVideo_status() == 1) { // 看视频签到
                            if (!signed) {
                                sign_btn.setText("看视频签到");
                                // The container's click goes to onSignClicked, which shows the
                                // loaded ad or falls back when it failed.
                                llSign.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onSignClicked();
                                    }
                                });
                                loadRewardAd();
                            } else {
                                llSign.setEnabled(false);
                                sign_btn.setEnabled(false);
                                sign_btn.setText("已签到+" + result.getFixed_bonus());
                            }
                        } else {
                            if (!signed) {
                                sign_btn.setText("签到");
                                loadRewardAd();
                            } else {
                                llSign.setEnabled(false);
                                sign_btn.setEnabled(false);
                                sign_btn.setText("已签到+" + result.getFixed_bonus());
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    private void loadRewardAd() {
        // A new ad object is made on every unsigned record load, replacing the previous one and
        // its listener.
        rewardVodAd = new ADSuyiRewardVodAd(this);
        rewardVodAd.setOnlySupportPlatform(AdPlatform.ADSUYI);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onAdClick...");
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onAdExpose...");
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onAdClose...");
                // Closing the ad signs in as well, but only while signed is still false.
                if (!signed) {
                    doSign();
                }
            }

            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
                // Kept for onSignClicked, which shows this ad.
                rewardVodInfo = adInfo;
                Log.d("ADLog", "onAdReceive...");
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // Only this failure callback sets the flag; a video playback error is logged and
                // leaves it unchanged.
                adFailed = true;
                if (error != null) {
                    Log.d("ADLog", "onAdFailed..." + error.toString());
                }
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onReward...");
                // Earning the reward signs in directly, without checking signed.
                doSign();
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onVideoCache...");
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onVideoComplete...");
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
                Log.d("ADLog", "onVideoError..." + error.toString());
            }
        });
        // Starts loading; the outcome arrives through onAdReceive or onAdFailed.
        rewardVodAd.loadAd("YOUR_REWARD_AD_POS_ID");
    }

    /**
     * 显示连续签到奖励并高亮当前所处阶段
     *
     * @param day        连续签到天数
     * @param rewardList 奖励
     */
    private void showWeekRewards(int day, List<SignRecordBean.DayRewardBean> rewardList) {
        // Up to four reward stages are shown; each label is filled only if the list has that many
        // entries, so stages beyond the list keep their previous text.
        if (rewardList.size() > 0) {
            oneTv.setText("+" + rewardList.get(0).getOriginal_integral());
            dayOneTv.setText("第" + rewardList.get(0).getDay() + "天");
        }
        if (rewardList.size() > 1) {
            twoTv.setText("+" + rewardList.get(1).getOriginal_integral());
            dayTwoTv.setText("第" + rewardList.get(1).getDay() + "天");
        }
        if (rewardList.size() > 2) {
            threeTv.setText("+" + rewardList.get(2).getOriginal_integral());
            dayThreeTv.setText("第" + rewardList.get(2).getDay() + "天");
        }
        if (rewardList.size() > 3) {
            fourTv.setText("+" + rewardList.get(3).getOriginal_integral());
            dayFourTv.setText("第" + rewardList.get(3).getDay() + "天");
        }

        // The current stage is the first one whose next stage's day is still above the streak; for
        // example with stage days 1, 3, 5 and 7 and a streak of 4, the checks fail for 3, pass for
        // 5 and highlight the second label.
        if (rewardList.size() <= 0 || day >= NumberParser.parseInt(rewardList.get(0).getDay())) {
            if (rewardList.size() > 1 && day < NumberParser.parseInt(rewardList.get(1).getDay())) {
                dayOneTv.setTextColor(0xFFFF725C);
            } else if (rewardList.size() > 2 && day < NumberParser.parseInt(rewardList.get(2).getDay())) {
                dayTwoTv.setTextColor(0xFFFF725C);
            } else if (rewardList.size() > 3 && day < NumberParser.parseInt(rewardList.get(3).getDay())) {
                dayThreeTv.setTextColor(0xFFFF725C);
            } else if (rewardList.size() > 3 && day >= NumberParser.parseInt(rewardList.get(3).getDay())) {
                fourTv.setTextColor(0xFFFF725C);
            }
        }
    }

    /**
     * 展示用户的积分和欣券
     */
    private void showUserCounts(SignRecordBean.UserBean user) {
        // Both balances are shown as the server's strings; doSign and reportVideoWatched update
        // the coupon string in signRecord before this is called again.
        tvNumber1.setText(user.getOriginal_integral());
        tvNumber2.setText(user.getLucky_coupon_num());
    }

    /**
     * 更新视频广告入口
     */
    private void updateVideoEntry(StoreBean.GoodsBean bean) {
        final String brand = DensityUtil.getBrand(mContext);
        // For the two brand strings checked, the entry is hidden when ActivityNavigator reports
        // that brand as installed, and the rest of the method is skipped.
        if (brand.equals("huawei") || brand.equals("vivo")) {
            if (ActivityNavigator.isInstalled(mContext, brand)) {
                videoLl.setVisibility(View.GONE);
                return;
            }
        }
        if (bean != null) {
            videoLl.setVisibility(View.VISIBLE);
            // Shows how many videos have been watched out of the total, for example "2/5".
            videoNum.setText(bean.getNum() + "/" + bean.getTotal());
            videoImage.setImageResource(R.mipmap.sign_tv);
            videoLl.setOnClickListener(v -> {
                // The same server tip that blocks check-in also blocks the video entry.
                if (!TextUtils.isEmpty(signRecord.getIs_open_sign_tip())) {
                    ToastUtils.show(mContext, signRecord.getIs_open_sign_tip());
                    return;
                }
                if (videoPopup == null) {
                    // The popup keeps the goods object from its first creation; later counts reach
                    // it through updateGoods.
                    videoPopup = new XQVideoPopup(mContext, bean);
                    videoPopup.setButtonClickListener(button -> {
                        // Once the watched count reaches the total, the popup button does nothing.
                        if (bean.getTotal() <= bean.getNum()) return;
                        AdManager.getInstance().showVideoAd(mContext);
                    });
                }
                videoPopup.show();
            });
        }
    }

    AdManager.VideoAdListener videoAdListener = new AdManager.VideoAdListener() {
        @Override
        public void onReward() {
            // A rewarded video from AdManager is reported to the server, which decides the coupon
            // amount.
            reportVideoWatched();
        }

        @Override
        public void onAdClose() {

        }
    };

    /**
     * 告知后台视频观看完毕
     */
    private void reportVideoWatched() {
        // The timestamp is in whole seconds and is signed together with the user id and a salt as
        // a lowercase MD5 hex string, so both values must be sent together.
        String timestamp = (System.currentTimeMillis() / 1000) + "";
        String md5 = Md5Utils.md5(RentApp.getUserInfo().getUid() + timestamp + "YOUR_SIGN_SALT").toLowerCase();
        HttpRequest request = EasyHttp.put("lucky/v1/luckyCoupon/lookVideo");
        request.addParam("timestamp", timestamp);
        request.addParam("sign", md5);
        addDisposable(((PostRequest) request)
                .execute(new HttpCallback<SignResultBean>() {
                    @Override
                    public void onSuccess(SignResultBean result) {
                        AdManager.getInstance().dismissLoading(mContext);
                        if (videoGoods != null) {
                            // The local count goes up by one so the entry text and the popup match
                            // the server without reloading the record.
                            videoGoods.setNum(videoGoods.getNum() + 1);
                            updateVideoEntry(videoGoods);
                            if (videoPopup != null) {
                                videoPopup.updateGoods(videoGoods);
                            }
                        }
                        // 弹出欣券提示
                        if (NumberParser.parseFloat(result.getResult()) > 0) {
                            // 增加欣券
                            float v = new BigDecimal(result.getResult()).add(new BigDecimal(signRecord.getUser().getLucky_coupon_num())).stripTrailingZeros().floatValue();
                            signRecord.getUser().setLucky_coupon_num(v + "");
                            // Popup type 2 takes the new watched count instead of a force value
                            // and has an empty bonus title.
                            IntegralObtainPopup popup = new IntegralObtainPopup(mContext, 2, videoGoods.getNum() + "", result.getResult(), "", result.getGive_tip());
                            popup.show();
                            // 更新显示的数量
                            showUserCounts(signRecord.getUser());
                        }
                        // Sets RESULT_OK on the launching intent so the caller knows the balance
                        // changed.
                        setResult(RESULT_OK, getIntent());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }));
    }

    AuthManager.AuthListener authListener = new AuthManager.AuthListener() {
        @Override
        public void onSuccess(int entrance, String result) {
            // After verification the cached user is marked verified and saved, so the next
            // check-in tap passes the identity check without reloading the user.
            userInfo.setIs_bio("1");
            userInfo.setIdCardAuthen("1");
            UserManager.getInstance().saveUserInfo(userInfo);
            Activity activity = SignActivity.this;
            activity.setResult(RESULT_OK, activity.getIntent());
            // The string event lets other subscribers refresh their user info.
            EventBus.getDefault().post("UpdateUserInfoEvent");
        }

        @Override
        public void onFailed(int entrance, String error) {
            // The verification error text is shown as is, and nothing in the user info changes.
            ToastUtils.showToast(mContext, error);
        }
    };
}
