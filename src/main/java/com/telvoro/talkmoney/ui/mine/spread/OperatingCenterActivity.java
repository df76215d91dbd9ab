/*
 * Shows the promotion center screen: one GET to member/v1/operations_center fills every bound
 * view, and the result is kept in spreadBean together with the numeric copies chatStockNum,
 * creditNum, originalIntegral and exchangeProportion. The exchange popups change those copies and
 * the bean in place, then call EasyHttp.removeCache with the endpoint plus userId so that the next
 * load does not start from the old balances. A reload comes from pull-to-refresh, the EventBus
 * string "RefreshSpreadData", or a RESULT_OK for request code 77 or 100. Click handlers that read
 * spreadBean stop until the first load has succeeded. The withdrawal event handler reads
 * spreadBean with no such check, so it needs a completed load first.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ImageUrlUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.lucky_group.CouponActivity;
import com.telvoro.talkmoney.c2c.lucky_group.LuckyRankingActivity;
import com.telvoro.talkmoney.c2c.lucky_group.lucky_value.LuckyValueActivity;
import com.telvoro.talkmoney.c2c.lucky_group.lucky_value.LuckyValueBonusActivity;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.mine.SignRecordBean;
import com.telvoro.talkmoney.entity.mine.SpreadNewBean;
import com.telvoro.talkmoney.entity.mine.WithdrawalTipBean;
import com.telvoro.talkmoney.ui.mine.IntegralActivity;
import com.telvoro.talkmoney.ui.mine.vip.ActiveValueLogActivity;
import com.telvoro.talkmoney.user.bean.LoginBean;
import com.telvoro.talkmoney.view.popup.ExchangeListPopup;
import com.telvoro.talkmoney.view.popup.IntegralPopup;
import com.telvoro.talkmoney.view.popup.OptionPopup;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.GetRequest;

/**
 * Holds its own request logic instead of a presenter. Every network call is made from the activity
 * through EasyHttp and added with addDisposable.
 */
public class OperatingCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.recommendNickName)
    TextView recommendNickName;//上级昵称
    @BindView(R.id.recommendPhone)
    TextView recommendPhone;
    @BindView(R.id.rating)
    ImageView rating;
    @BindView(R.id.jfNum)
    TextView jfNum;
    @BindView(R.id.ysjfNum)
    TextView ysjfNum;
    @BindView(R.id.qqNum)
    TextView qqNum;//会话库存
    @BindView(R.id.xyqNum)
    TextView xyqNum;//幸运券
    @BindView(R.id.yhqNum)
    TextView yhqNum;//优惠券
    @BindView(R.id.xyzNum)
    TextView xyzNum;//幸运值
    @BindView(R.id.tv_spread_zhi_shu)
    TextView tvSpreadZhiShu;//直属会员
    @BindView(R.id.tv_spread_tui_guang)
    TextView tvSpreadTuiGuang;//推广注册
    @BindView(R.id.present_jf)
    TextView present_jf;
    @BindView(R.id.xyqLl)
    LinearLayout xyqLl;
    @BindView(R.id.yhq_ll)
    LinearLayout yhqLl;
    @BindView(R.id.xyzLl)
    LinearLayout xyzLl;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.active_value_ll)
    LinearLayout activeValueLl;
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.balance_num)
    TextView balanceNum;
    @BindView(R.id.xyjLl)
    LinearLayout xyjLl;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.allNum1)
    TextView allNum1;
    @BindView(R.id.deadline)
    TextView deadline;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.details1)
    TextView details1;
    @BindView(com.telvoro.sschat.R.id.aix)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.activeValue)
    TextView activeValue;
    @BindView(R.id.rankImage)
    ImageView rankImage;

    /**
     * Parsed from the bean's chat_stock_num in fillViews, then raised or lowered by the exchange
     * callbacks, which also write it back into the bean as a string.
     */
    int chatStockNum = 0;//会话库存
    /**
     * Reset from credit_num at the end of each fillViews. Between loads it carries the credits
     * added by the stone and option exchanges.
     */
    float creditNum = 0;//积分余额
    /**
     * Reset from original_integral in fillViews and lowered by the exchange_qq callback. It is
     * cast to int when passed to the popup, so 7.9 becomes 7.
     */
    float originalIntegral = 0;
    /**
     * Exchange rate passed to the option popups. It falls back to 2 when the server value is empty
     * or parses to 0.
     */
    int exchangeProportion = 2;

    /**
     * Rebuilt on every fillViews from the member's force, lucky stone and lucky coupon counts.
     */
    SignRecordBean.UserBean signUser;

    private String userId;
    /**
     * Stays null until the first successful load. Several click cases and searchAndTransfer read
     * it, so they rely on that load having happened.
     */
    SpreadNewBean spreadBean;
    SpreadNewBean.TeamServiceInfoBean teamServiceInfo;
    /**
     * Shared by all three exchange paths and exchange_qq; each click replaces it with a new popup
     * and callback.
     */
    OptionPopup optionPopup;
    /**
     * Kept in a field so that searchAndTransfer can close it after a member lookup succeeds.
     */
    IntegralPopup integralPopup;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the very next lines write to the title, toolbar and
        // right text views from it.
        setContentView(R.layout.activity_operating_center);
        title.setText(getString(R.string.spread_center));
        toolbar.setNavigationIcon(R.drawable.head_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        rightTv.setText("提现记录");
        rightTv.setTextColor(getResources().getColor(R.color.grey800));
        // Registers for both onEventMainThread subscribers below: the refresh string and the
        // withdrawal event.
        registerEventBus();

    }

    @Override
    protected void initData() {
        // The uid is read once here. The request tag and every key passed to EasyHttp.removeCache
        // are built from it, so all of them must use the same string.
        userId = RentApp.getUserInfo().getUid();
        // The first load runs at once, and the same method is then hooked to pull-to-refresh.
        // Load-more is turned off because the endpoint returns one record, not pages.
        loadOperatingCenter();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadOperatingCenter());
    }

    private void loadOperatingCenter() {
        // Each call shows the loading dialog, and both callbacks dismiss it, so every load gets
        // exactly one dismiss.
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("member/v1/operations_center");
        // Tagged with the endpoint plus uid. Every removeCache call in this class builds the same
        // string, so a changed uid format would have to change them all.
        request.tag("member/v1/operations_center" + userId);
        // With this cache mode, a cached copy can reach onSuccess before the network copy. That is
        // why local edits clear the entry before the next load.
        request.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) request).execute(new HttpCallback<SpreadNewBean>() {
                    @Override
                    public void onSuccess(SpreadNewBean spreadBean) {
                        dismissLoadingDialog();
                        // The bean is stored before fillViews so that click handlers and popups
                        // use the newest server data. fillViews then resets all the local counters
                        // from it.
                        OperatingCenterActivity.this.spreadBean = spreadBean;
                        refreshLayout.finishRefresh(0);
                        fillViews(spreadBean);
                        teamServiceInfo = spreadBean.getTeam_service_info();
                        num.setText(teamServiceInfo.getDay_profit());
                        allNum.setText(teamServiceInfo.getTotal_profit());
                        balanceNum.setText(teamServiceInfo.getYe_profit());
                        // The platform row is shown only when recommend_level parses above zero.
                        // For example, "1" shows the pending and total counts, while "0" leaves
                        // the row's visibility as it was.
                        if(NumberParser.parseDouble(spreadBean.getMember().getRecommend_level())>0){
                            xyjLl.setVisibility(View.VISIBLE);
                            num1.setText(spreadBean.getPlatform_info().getWait_direct_number());
                            allNum1.setText(spreadBean.getPlatform_info().getTotal_profit());
                        }
                        // The rank image appears only when the image object exists and its URL is
                        // non-empty. A null object and an empty URL both hide it.
                        if(spreadBean.getActive_value_image()!=null){
                            if(!TextUtils.isEmpty(spreadBean.getActive_value_image().getUrl())){
                                rankImage.setVisibility(View.VISIBLE);
                                ImageLoader.load(mContext,spreadBean.getActive_value_image().getUrl(),rankImage);
                            }else {
                                rankImage.setVisibility(View.GONE);
                            }
                        }else {
                            rankImage.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException ft) {
                        // On failure the refresh spinner is still finished, and spreadBean keeps
                        // whatever the last successful load set.
                        dismissLoadingDialog();
                        ToastUtils.showToast(mContext, ft.getMessage());
                        refreshLayout.finishRefresh(0);
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msgId) {
        //刷新数据
        if ("RefreshSpreadData".equals(msgId)) {
            loadOperatingCenter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 77 first rewrites the credit text as a float string, so "12" shows as "12.0", and
        // refreshes the lucky coupon text. It then clears the cached response and reloads. Code
        // 100 only clears and reloads.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            if (this.spreadBean != null && !TextUtils.isEmpty(this.spreadBean.getMember().getCredit_num())) {
                creditNum = NumberParser.parseFloat(this.spreadBean.getMember().getCredit_num());
                jfNum.setText(String.valueOf(creditNum));
                this.spreadBean.getMember().setCredit_num(creditNum + "");
            }
            if (this.spreadBean != null && !TextUtils.isEmpty(this.spreadBean.getMember().getLucky_coupon_num())) {
                xyqNum.setText(this.spreadBean.getMember().getLucky_coupon_num());
            }
            EasyHttp.removeCache("member/v1/operations_center" + userId);
            loadOperatingCenter();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            EasyHttp.removeCache("member/v1/operations_center" + userId);
            loadOperatingCenter();
        }
    }

    @OnClick({R.id.right_tv, R.id.iv_promo_code, R.id.jifenRecodeLl, R.id.xyqLl, R.id.xyzLl, R.id.ll_spread_register, R.id.ll_direct_agent, R.id.ysjfLL, R.id.ydjl_ll, R.id.yhq_ll, R.id.present_jf, R.id.exchange_jf, R.id.exchange_qq, R.id.active_value_ll,R.id.details,R.id.details1,R.id.rankImage})
    public void onViewClicked(View view) {
        // The switch runs only when ClickUtils.isFastClick() returns true; otherwise the tap is
        // dropped.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rankImage:
                readyGo(LuckyRankingActivity.class);
                break;
            case R.id.right_tv://提现记录
                readyGo(WithdrawRecordActivity.class);
                break;
            case R.id.details:
                startActivity(new Intent(mContext, ShareSpreadActivity.class));//分享推广
                break;
            case R.id.details1:
                readyGo(HoneyAwardActivity.class);
                break;
            case R.id.active_value_ll:
                // The active-value log needs the current value from a loaded bean, so a tap before
                // the first load does nothing.
                if(spreadBean==null)return;
                ActiveValueLogActivity.start(mContext,spreadBean.getCurrent_active_value());
                break;
            case R.id.iv_promo_code://推广码
                readyGo(PromoCodeActivity.class);
                break;
            case R.id.jifenRecodeLl:
                RecordActivity.start(mContext,0);
                break;
            case R.id.xyqLl:
                startActivity(IntegralActivity.newIntent(mContext, 1));
                break;
            case R.id.xyzLl:
                LuckyValueActivity.launch(mContext,1);
                break;
            case R.id.ll_spread_register:
                readyGo(PromotionRegisterActivity.class);
                break;
            case R.id.ll_direct_agent:
                Intent intent = new Intent(mContext, DirectAgentActivity.class);
                // Passes the direct-member count exactly as it is displayed, taken from the text
                // view and not from the bean.
                intent.putExtra("AllDirect", tvSpreadZhiShu.getText().toString());
                startActivity(intent);
                break;
            case R.id.ysjfLL:
                startActivity(IntegralActivity.newIntent(mContext, 0));
                break;
            case R.id.ydjl_ll:
                readyGo(LuckyValueBonusActivity.class);
                break;
            case R.id.yhq_ll:
                readyGo(CouponActivity.class);
                break;
            case R.id.present_jf:
                if (spreadBean == null) return;
                // The popup's transfer listener is searchAndTransfer, which looks the member up
                // before the transfer screen opens.
                integralPopup = new IntegralPopup(this, 0);
                integralPopup.setTransferListener(this::searchAndTransfer);
                integralPopup.showPopupWindow();
                break;
            case R.id.exchange_jf:
                if (spreadBean == null) return;
                // Items are added in a fixed order because the listener below switches on the
                // position. Position 2 exists only when lucky_value_status is 1.
                List<ExchangeListPopup.ExchangeItem> list = new ArrayList<>();
                list.add(new ExchangeListPopup.ExchangeItem(R.drawable.tuiguang_ys, "用原石兑换"));
                list.add(new ExchangeListPopup.ExchangeItem(R.drawable.tuiguang_options_qiquan, "用期权兑换"));
                if(spreadBean.getMember().getLucky_value_status()==1){
                    list.add(new ExchangeListPopup.ExchangeItem(R.mipmap.tuiguang_xyz_big, "用幸运值兑换"));
                }
                ExchangeListPopup exchangeListPopup = new ExchangeListPopup(mContext, "兑换积分", list);
                exchangeListPopup.setOnExchangeListener((position, item) -> {
                    if (position == 0) {//用原石
                        // The stone count is captured when the popup opens. For example, with 50
                        // stones, trading 10 for 5 credits saves "40" stones and adds 5 to
                        // creditNum.
                        int stoneNum = NumberParser.parseInt(spreadBean.getMember().getStone_num());
                        optionPopup = new OptionPopup(this, stoneNum, NumberParser.parseInt(spreadBean.getMember().getEx_stone_proportion()));
                        optionPopup.setExchangeCallback((resultIntegral, num) -> {
                            creditNum += resultIntegral;
                            spreadBean.getMember().setCredit_num(creditNum + "");
                            spreadBean.getMember().setStone_num((stoneNum - num) + "");
                            EasyHttp.removeCache("member/v1/operations_center" + userId);
                            jfNum.setText(String.valueOf(creditNum));
                        });
                        optionPopup.showPopupWindow();
                    }
                    if (position == 1) {//用期权
                        // Mode 0 trades options for credits at exchangeProportion. With a stock of
                        // 10, a result of 4 options and 8 credits leaves 6 in stock and adds 8
                        // credits.
                        optionPopup = new OptionPopup(mContext, chatStockNum, exchangeProportion, 0);
                        optionPopup.setExchangeCallback((resultQQ, resultIntegral) -> {
                            chatStockNum -= resultQQ;
                            spreadBean.getMember().setChat_stock_num(chatStockNum + "");
                            qqNum.setText(String.valueOf(chatStockNum));
                            creditNum += resultIntegral;
                            spreadBean.getMember().setCredit_num(creditNum + "");
                            jfNum.setText(String.valueOf(creditNum));
                            EasyHttp.removeCache("member/v1/operations_center" + userId);
                        });
                        optionPopup.showPopupWindow();
                    }
                    if(position == 2){//用幸运值
                        // The lucky value path subtracts the spent amount, saves and shows the new
                        // value, then clears the cache and reloads. The other two paths only
                        // update locally.
                        optionPopup = new OptionPopup(mContext, spreadBean.getMember().getExchange_integral_msg(),spreadBean.getMember().getLucky_text());
                        optionPopup.setExchangeCallback((resultIntegral, resultQQ) -> {
                            int lucky_value = NumberParser.parseInt(spreadBean.getMember().getLucky_value())-resultIntegral;
                            spreadBean.getMember().setLucky_value(lucky_value + "");
                            xyzNum.setText(String.valueOf(lucky_value));
                            EasyHttp.removeCache("member/v1/operations_center" + userId);
                            loadOperatingCenter();
                        });
                        optionPopup.showPopupWindow();
                    }
                });
                exchangeListPopup.showPopupWindow();
                break;
            case R.id.exchange_qq:
                if (spreadBean == null) return;
                // Mode 1 turns original credits into options. The callback adds resultQQ to the
                // stock and subtracts resultIntegral from originalIntegral, for example 20.0 minus
                // 6 gives "14.0".
                optionPopup = new OptionPopup(mContext, (int) originalIntegral, exchangeProportion, 1);
                optionPopup.setExchangeCallback((resultQQ, resultIntegral) -> {
                    chatStockNum += resultQQ;
                    spreadBean.getMember().setChat_stock_num(chatStockNum + "");
                    qqNum.setText(String.valueOf(chatStockNum));
                    originalIntegral -= resultIntegral;
                    spreadBean.getMember().setOriginal_integral(originalIntegral + "");
                    ysjfNum.setText(String.valueOf(originalIntegral));
                    EasyHttp.removeCache("member/v1/operations_center" + userId);
                });
                optionPopup.showPopupWindow();
                break;
        }
    }

    /**
     * Looks up the entered ID. An empty uid in the result stops with a toast. Otherwise the popup
     * is closed and the transfer screen opens with the typed uid, the found member's uid and the
     * credit string from the bean.
     */
    private void searchAndTransfer(String uid) {
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("member/v1/member/search");
        request.params("keyword", uid);
        addDisposable(((GetRequest) request).execute(new HttpCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        dismissLoadingDialog();
                        if (TextUtils.isEmpty(loginBean.getMember().getUid())) {
                            ToastUtils.showToast(mContext, "该用户ID为空，无法查看该用户");
                            return;
                        }
                        // The popup is closed only when it exists and its throw__2 check is true.
                        // After that the transfer screen opens either way.
                        if (integralPopup != null && integralPopup.throw__2()) {
                            integralPopup.try__2();
                        }
                        //跳转用户转账页面
                        TransferIntegralActivity.start(OperatingCenterActivity.this.mContext, uid, loginBean.getMember().getUid(), 0, spreadBean.getMember().getCredit_num());
                    }

                    @Override
                    public void onError(ApiException ft) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(mContext, ft.getMessage());
                    }
                }));
    }

    public void fillViews(SpreadNewBean spreadNewBean) {
        // For example, "3" gives 3, while both "" and "0" give the default 2.
        if (TextUtils.isEmpty(spreadNewBean.getMember().getChat_exchange_proportion())) {
            exchangeProportion = 2;
        } else {
            exchangeProportion = NumberParser.parseInt(spreadNewBean.getMember().getChat_exchange_proportion());
            if (exchangeProportion == 0) {
                exchangeProportion = 2;
            }
        }
        activeValue.setText(spreadNewBean.getCurrent_active_value());
        // The avatar path is turned into a full URL before loading, and the default avatar
        // drawable is the placeholder.
        ImageLoader.loadCircleImage(mContext, ImageUrlUtils.toFullUrl(spreadNewBean.getMember().getAvatar()), R.drawable.ic_default_avatar, avatar);
        jfNum.setText(spreadNewBean.getMember().getCredit_num());
        nickName.setText(spreadNewBean.getMember().getNickname());
        // The level icon is loaded only when level_info and its icon are present. Otherwise rating
        // keeps any bitmap from an earlier fill.
        if (spreadNewBean.getLevel_info() != null && !TextUtils.isEmpty(spreadNewBean.getLevel_info().getIcon())) {
            RequestBuilder<Bitmap> levelIconRequest = Glide.with(mContext).asBitmap();
            levelIconRequest.load(spreadNewBean.getLevel_info().getIcon());
            levelIconRequest.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@Nullable Bitmap bitmap, Transition<? super Bitmap> transition) {
                    rating.setImageBitmap(bitmap);
                }
            });
        }
        // Recomputed from the server value each time, which drops any local change made since the
        // last load.
        chatStockNum = NumberParser.parseInt(spreadNewBean.getMember().getChat_stock_num());
        qqNum.setText(String.valueOf(chatStockNum));

        // An empty recommender nickname shows "无", and an empty phone shows blank; non-empty
        // values are trimmed.
        recommendNickName.setText(TextUtils.isEmpty(spreadNewBean.getMember().getRecommend_nickname()) ? "无" : spreadNewBean.getMember().getRecommend_nickname().trim());
        recommendPhone.setText(TextUtils.isEmpty(spreadNewBean.getMember().getRecommend_mobile()) ? "" : spreadNewBean.getMember().getRecommend_mobile().trim());
        // The listeners are set again on every fill, so they open the recommend_uid of the latest
        // bean. They use a 500 ms click window.
        recommendNickName.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick(500L)) return;
            ActivityNavigator.openUserProfile(mContext, spreadNewBean.getMember().getRecommend_uid());
        });
        recommendPhone.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick(500L)) return;
            ActivityNavigator.openUserProfile(mContext, spreadNewBean.getMember().getRecommend_uid());
        });

        signUser = new SignRecordBean.UserBean();
        signUser.setForce_num(spreadNewBean.getMember().getForce_num());
        signUser.setLucky_stone_num(spreadNewBean.getMember().getLucky_stone_num());

        ysjfNum.setText(spreadNewBean.getMember().getOriginal_integral());
        xyqNum.setText(spreadNewBean.getMember().getLucky_coupon_num());
        xyqLl.setVisibility(View.VISIBLE);

        signUser.setLucky_coupon_num(spreadNewBean.getMember().getLucky_coupon_num());

        // The coupon row is shown only when coupon_bag parses above zero, for example "3"; "0" or
        // an empty value hides it.
        if (NumberParser.parseFloat(spreadNewBean.getMember().getCoupon_bag()) > 0) {
            yhqNum.setText(spreadNewBean.getMember().getCoupon_bag());
            yhqLl.setVisibility(View.VISIBLE);
        } else {
            yhqLl.setVisibility(View.GONE);
        }

        xyzNum.setText(spreadNewBean.getMember().getLucky_value());
        tvSpreadZhiShu.setText(spreadNewBean.getMember().getDirect_agent());
        tvSpreadTuiGuang.setText(spreadNewBean.getMember().getSpread_register());
        // The two float counters are set last, from the same strings already shown in jfNum and
        // ysjfNum.
        creditNum = NumberParser.parseFloat(spreadNewBean.getMember().getCredit_num());

        originalIntegral = NumberParser.parseFloat(spreadNewBean.getMember().getOriginal_integral());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WithdrawalTipBean event) {
        // Subtracts the withdrawn amount from the balance kept in the bean. For example, "100.5"
        // minus "20" stores and shows "80.5". Float.parseFloat is used here, so both strings must
        // be numeric.
        float ye_profit = Float.parseFloat(spreadBean.getTeam_service_info().getYe_profit());
        float currentMoney = Float.parseFloat(event.getMoney());
        spreadBean.getTeam_service_info().setYe_profit((ye_profit - currentMoney) + "");
        balanceNum.setText(spreadBean.getTeam_service_info().getYe_profit());
        // The cache entry is cleared so that the next load does not bring back the balance from
        // before the withdrawal.
        EasyHttp.removeCache("member/v1/operations_center" + userId);
    }

}
