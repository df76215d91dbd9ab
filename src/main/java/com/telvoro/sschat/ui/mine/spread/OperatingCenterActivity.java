/*
 * Shows the signed-in member's operations-center figures and lets the user move balances between
 * them through popups. loadSpreadData fetches a SpreadNewBean, keeps it in spreadBean and hands it
 * to update, which fills the views and copies chatStockNum, creditNum, originalIntegral and
 * exchangeProportion into fields. The exchange popups opened from onClick change those fields and
 * the cached bean in place, then drop an EasyHttp cache entry so later loads do not return old
 * numbers. Data is reloaded on pull-to-refresh, on the "RefreshSpreadData" EventBus string, and
 * when a screen started for request code 77 or 100 returns RESULT_OK.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.lucky_group.LuckyRankingActivity;
import com.telvoro.sschat.c2c.lucky_group.lucky_value.LuckyValueActivity;
import com.telvoro.sschat.c2c.lucky_group.lucky_value.LuckyValueBonusActivity;
import com.telvoro.sschat.entity.mine.SignRecordBean;
import com.telvoro.sschat.entity.mine.SpreadNewBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.IntegralActivity;
import com.telvoro.sschat.ui.mine.vip.ActiveValueLogActivity;
import com.telvoro.sschat.user.bean.LoginBean;
import com.telvoro.sschat.view.popup.ExchangeListPopup;
import com.telvoro.sschat.view.popup.IntegralPopup;
import com.telvoro.sschat.view.popup.OptionPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.MemberApi;
import unnamed.NumberParser;
import unnamed.ToastUtils;
import unnamed.ApiException;

/**
 * @desc 运营中心
 */
public class OperatingCenterActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView nickNameView;
    private ImageView levelIconView;
    private TextView recommendNickNameView;
    private TextView recommendPhoneView;
    private TextView chatStockNumView;
    private TextView creditNumView;
    private TextView originalIntegralView;
    private LinearLayout xyqLayout;
    private TextView luckyCouponNumView;
    private TextView luckyValueNumView;
    private TextView activeValueView;
    private LinearLayout yhqLayout;
    private TextView couponBagNumView;
    private Toolbar toolbar;
    private ImageView rankImageView;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private TextView rightTv;
    private TextView spreadIndexView;
    private TextView spreadPromoteView;
    private RecyclerView tripartiteRecyclerView;

    /**
     * Logged-in member id read in initData; it is appended to each cache key passed to
     * EasyHttp.removeCache.
     */
    private String userId;
    private SignRecordBean.UserBean userBean;
    private IntegralPopup integralPopup;//积分转增弹窗
    private OptionPopup optionPopup;//兑换弹窗
    /**
     * These counters start as copies of spreadBean values parsed in update; after that the
     * exchange callbacks change them directly and write them back into spreadBean as strings.
     */
    private int chatStockNum = 0;//聊天积分
    private float creditNum = 0;//积分
    private float originalIntegral = 0;//原石数量
    /**
     * Stays null until the first successful load; the click cases that read it return early while
     * it is null.
     */
    private SpreadNewBean spreadBean;
    /**
     * Falls back to 2 when the server value is empty or parses to 0; see update.
     */
    private int exchangeProportion = 2;//积分、原石兑换比例
    /**
     * Filled only in loadSpreadData's onSuccess, so items exist only once spreadBean has been set.
     */
    private RecyclerArrayAdapter<SpreadNewBean.TripartiteInfoBean> tripartiteAdapter;

    /**
     * 请求数据
     */
    private void loadSpreadData() {
        // The dialog is dismissed in both callbacks, so every request that is started closes it
        // again.
        showLoadingDialog("");
        MemberApi.INSTANCE.getOperationsCenter(mContext, new HttpCallback<SpreadNewBean>() {
            @Override
            public void onSuccess(SpreadNewBean spreadBean) {
                dismissLoadingDialog();
                // Assigned before the adapter is filled, so an item click always finds a non-null
                // spreadBean with its tripartite tab.
                OperatingCenterActivity.this.spreadBean = spreadBean;
                // Called on success and on error so the pull-to-refresh header stops whichever way
                // the request ends.
                refreshLayout.finishRefresh(0);
                update(spreadBean);

                /* 三方钱包 */
                tripartiteAdapter.clear();
                // Clearing first means each reload replaces the wallet rows rather than appending
                // duplicates.
                tripartiteAdapter.addAll(spreadBean.getTripartite_info());

                /* 活跃值 */
                if (spreadBean.getActive_value_image() == null || TextUtils.isEmpty(spreadBean.getActive_value_image().getUrl())) {
                    // With no image or an empty url the ranking banner is removed from the layout
                    // so it takes no space.
                    rankImageView.setVisibility(View.GONE);
                } else {
                    rankImageView.setVisibility(View.VISIBLE);
                    //设置imageView图片相对自身宽高伸缩
                    ViewGroup.LayoutParams layoutParams = rankImageView.getLayoutParams();
                    // Keeps the server image's aspect ratio at the view's set width: e.g. a layout
                    // width of 300 with getWith "750" and height "375" gives 300 / 750 × 375 =
                    // 150.
                    layoutParams.height = (int) (layoutParams.width / NumberParser.parseFloat(spreadBean.getActive_value_image().getWith()) * NumberParser.parseFloat(spreadBean.getActive_value_image().getHeight()));
                    rankImageView.setLayoutParams(layoutParams);
                    // Loaded after the height is set, so the image is drawn into the resized view.
                    ImageLoader.load(mContext, spreadBean.getActive_value_image().getUrl(), rankImageView);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
                // On failure the old views and the old spreadBean stay as they were; only the
                // error message is shown.
                refreshLayout.finishRefresh(0);
            }
        });
    }

    @Override
    protected void initData() {
        initView();
        // Read once here; the cache keys built later all use this value.
        userId = UserSession.getInstance().getMineInfo().getId();
        refreshLayout.setEnableLoadMore(false);
        // Only pull-down refresh is active, and each pull repeats the full request.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadSpreadData());
        tripartiteAdapter = new RecyclerArrayAdapter<SpreadNewBean.TripartiteInfoBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TripartiteViewHolder(parent);
            }
        };
        // Passes the tapped row's position together with the whole tab list from spreadBean to the
        // wallet list screen.
        tripartiteAdapter.setOnItemClickListener(position -> TriWalletListActivity.Companion.start(mContext, spreadBean.getTripartite_tab(), position));
        // Draws a 1 dp line in the background colour between wallet rows.
        tripartiteRecyclerView.addItemDecoration(new DividerViewItemLine(ContextCompat.getColor(mContext, R.color.background), (int) getResources().getDimension(R.dimen.dp_1)));
        tripartiteRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tripartiteRecyclerView.setAdapter(tripartiteAdapter);
        // The first load runs only after the adapter is attached, because onSuccess fills it.
        loadSpreadData();
    }

    /**
     * Binds one third-party wallet row; each amount string is shown exactly as the server sent it.
     */
    static class TripartiteViewHolder extends BaseViewHolder<SpreadNewBean.TripartiteInfoBean> {

        public TripartiteViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_operations_center_tripartite);
        }

        @Override
        public void setData(SpreadNewBean.TripartiteInfoBean data) {
            super.setData(data);
            // A name of "ABC" is shown as "(ABC)"; an empty name leaves the label blank instead of
            // showing "()".
            if (TextUtils.isEmpty(data.getName())) {
                setText(R.id.tripartite_name, "");
            } else {
                setText(R.id.tripartite_name, "(" + data.getName() + ")");
            }
            setText(R.id.tripartite_num, data.getYe_profit());
            setText(R.id.tripartite_all_num, data.getTotal_coupon());
            setText(R.id.tripartite_balance_num, data.getFreeze_coupon());
        }
    }

    /**
     * 设置界面数据
     */
    public void update(SpreadNewBean bean) {
        // Examples: "" gives 2, "0" gives 0 and is then replaced by 2, "3" gives 3.
        if (TextUtils.isEmpty(bean.getMember().getChat_exchange_proportion())) {
            exchangeProportion = 2;
        } else {
            exchangeProportion = NumberParser.parseInt(bean.getMember().getChat_exchange_proportion());
            if (exchangeProportion == 0) {
                exchangeProportion = 2;
            }
        }
        activeValueView.setText(bean.getCurrent_active_value());
        // The avatar path is passed through AppUrls.resolveUrl, with the default avatar drawable
        // as the placeholder.
        ImageLoader.load(mContext, AppUrls.resolveUrl(bean.getMember().getAvatar()), R.drawable.ic_default_avatar, avatarView);
        creditNumView.setText(bean.getMember().getCredit_num());
        nickNameView.setText(bean.getMember().getNickname());

        // Only requested when an icon url exists; otherwise levelIconView keeps whatever it showed
        // before.
        if (bean.getLevel_info() != null && !TextUtils.isEmpty(bean.getLevel_info().getIcon())) {
            Glide.with(mContext).asBitmap()
                    .load(bean.getLevel_info().getIcon())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@Nullable Bitmap resource, Transition<? super Bitmap> transition) {
                            levelIconView.setImageBitmap(resource);
                        }
                    });
        }
        // Kept as an int because both exchange callbacks add to or subtract from it directly.
        chatStockNum = NumberParser.parseInt(bean.getMember().getChat_stock_num());
        chatStockNumView.setText(String.valueOf(chatStockNum));
        // An empty referrer nickname shows "无", an empty phone shows nothing, and non-empty values
        // are trimmed.
        recommendNickNameView.setText(TextUtils.isEmpty(bean.getMember().getRecommend_nickname()) ? "无" : bean.getMember().getRecommend_nickname().trim());
        recommendPhoneView.setText(TextUtils.isEmpty(bean.getMember().getRecommend_mobile()) ? "" : bean.getMember().getRecommend_mobile().trim());
        //跳转上级用户详情
        recommendNickNameView.setOnClickListener(v -> {
            // The profile opens only when ClickUtils.isFastClick(500L) returns true. Each update
            // sets a new listener, so it uses the latest bean's recommend_uid.
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            ActivityNavigator.openUserProfile(mContext, bean.getMember().getRecommend_uid());

        });
        // Same rule as the nickname label, opening the same referrer profile.
        recommendPhoneView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            ActivityNavigator.openUserProfile(mContext, bean.getMember().getRecommend_uid());

        });
        // A new UserBean is built on each update from the force, lucky-stone and lucky-coupon
        // counts of this response.
        userBean = new SignRecordBean.UserBean();
        userBean.setForce_num(bean.getMember().getForce_num());
        userBean.setLucky_stone_num(bean.getMember().getLucky_stone_num());

        originalIntegralView.setText(bean.getMember().getOriginal_integral());
        //幸运券
        luckyCouponNumView.setText(bean.getMember().getLucky_coupon_num());
        // The lucky-coupon row is always made visible, whatever its count.
        xyqLayout.setVisibility(View.VISIBLE);
        userBean.setLucky_coupon_num(bean.getMember().getLucky_coupon_num());
        //优惠券
        if (NumberParser.parseFloat(bean.getMember().getCoupon_bag()) > 0) {
            // The coupon row shows only when coupon_bag parses above 0: "5" shows it, "0" hides
            // it.
            couponBagNumView.setText(bean.getMember().getCoupon_bag());
            yhqLayout.setVisibility(View.VISIBLE);
        } else {
            yhqLayout.setVisibility(View.GONE);
        }
        luckyValueNumView.setText(bean.getMember().getLucky_value());
        spreadIndexView.setText(bean.getMember().getDirect_agent());
        spreadPromoteView.setText(bean.getMember().getSpread_register());
        // Parsed last, these floats are the starting balances the credit and original-integral
        // exchange callbacks add to or subtract from.
        creditNum = NumberParser.parseFloat(bean.getMember().getCredit_num());
        originalIntegral = NumberParser.parseFloat(bean.getMember().getOriginal_integral());
    }

    /**
     * search的方式搜索用户
     */
    private void searchMember(final String phoneNumOrChatNum) {
        // Looks up a member by the entered phone or chat number (keyword, type "2") before opening
        // the transfer screen.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member/search")
                .params("keyword", phoneNumOrChatNum)
                .params("type", "2")
                .execute(new HttpCallback<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        dismissLoadingDialog();
                        // Without a uid there is no one to transfer to, so only a message is
                        // shown.
                        if (TextUtils.isEmpty(loginBean.getMember().getUid())) {
                            ToastUtils.show(mContext, "该用户ID为空，无法查看该用户");
                        } else {
                            // Closes the entry popup before leaving, if it is still open.
                            if (integralPopup != null && integralPopup.isShowing()) {
                                integralPopup.dismiss();
                            }
                            //跳转积分
                            TransferIntegralActivity.start(mContext, phoneNumOrChatNum, loginBean.getMember().getUid(), 0
                                    , spreadBean.getMember().getCredit_num());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On error the popup stays open, so the user can correct the entry.
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * 初始化      头的跳转样式单独设置
     */
    private void initView() {
        // Must run before any view field is used; initData calls it first.
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refreshLayout);
        rightTv = findViewById(R.id.right_tv);
        avatarView = findViewById(R.id.avatar);
        nickNameView = findViewById(R.id.nick_name);
        levelIconView = findViewById(R.id.rating);
        recommendNickNameView = findViewById(R.id.recommendNickName);
        recommendPhoneView = findViewById(R.id.recommendPhone);
        chatStockNumView = findViewById(R.id.llbqs_num);
        creditNumView = findViewById(R.id.jfNum);
        originalIntegralView = findViewById(R.id.ysjfNum);
        xyqLayout = findViewById(R.id.xyqLl);
        luckyCouponNumView = findViewById(R.id.xyqNum);
        luckyValueNumView = findViewById(R.id.xyzNum);
        activeValueView = findViewById(R.id.activeValue);
        yhqLayout = findViewById(R.id.yhq_ll);
        couponBagNumView = findViewById(R.id.yhqNum);
        rankImageView = findViewById(R.id.rankImage);
        spreadIndexView = findViewById(R.id.tv_spread_zhi_shu);
        spreadPromoteView = findViewById(R.id.tv_spread_tui_guang);
        tripartiteRecyclerView = findViewById(R.id.tripartiteRecyclerView);
        // All these ids are sent to onClick.
        setOnClickListener(R.id.iv_promo_code, R.id.xyqLl, R.id.exchange_qq, R.id.present_jf, R.id.exchange_jf, R.id.right_tv,
                R.id.jifenRecodeLl, R.id.ll_direct_agent, R.id.ll_spread_register, R.id.xyzLl, R.id.active_value_ll,
                R.id.yhq_ll, R.id.ysjfLL, R.id.rankImage, R.id.ydjl_ll);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Cases that use spreadBean return before the first load has succeeded.
        switch (view.getId()) {
            case R.id.ydjl_ll:
                startActivity(LuckyValueBonusActivity.class);
                break;
            case R.id.iv_promo_code:
                startActivity(PromoCodeActivity.class);
                break;
            case R.id.xyqLl://幸运券
                startActivity(IntegralActivity.newIntent(mContext, 1));
                break;
            case R.id.exchange_qq://兑换轻寇
                if (spreadBean == null) return;
                // Starts from originalIntegral cut to an int, so 12.7 is offered as 12.
                optionPopup = new OptionPopup(mContext, (int) originalIntegral, exchangeProportion, 1);
                optionPopup.setExchangeListener((exCoin, exIntegral) -> {
                    // 兑换钢镚成功后
                    chatStockNum = chatStockNum + exCoin;
                    // E.g. chatStockNum 100 and exCoin 20 make 120; originalIntegral 50.0 less 10
                    // makes 40.0, shown as "40.0" because String.valueOf(float) keeps the decimal.
                    spreadBean.getMember().setChat_stock_num(chatStockNum + "");
                    chatStockNumView.setText(String.valueOf(chatStockNum));
                    originalIntegral = originalIntegral - exIntegral;
                    spreadBean.getMember().setOriginal_integral(originalIntegral + "");
                    originalIntegralView.setText(String.valueOf(originalIntegral));
                    // The counts on screen now differ from what was fetched, so the cached
                    // response under this key and user id is removed.
                    EasyHttp.removeCache("member/v2/operations_center" + userId);
                });
                optionPopup.show();
                break;
            case R.id.present_jf://赠送积分
                if (spreadBean == null) return;
                // Submitting a number here runs searchMember, which opens the transfer screen when
                // the lookup finds a member.
                integralPopup = new IntegralPopup(OperatingCenterActivity.this, 0);
                integralPopup.setOnSubmitListener(phoneNumOrChatNum -> {
                    //赠送积分调用搜索功能 跳转到转增界面
                    searchMember(phoneNumOrChatNum);
                });
                integralPopup.show();
                break;
            case R.id.exchange_jf://兑换积分
                if (spreadBean == null) return;
                // Two choices are always listed; a third appears only when lucky_value_status is
                // 1, so position 2 can only be clicked then.
                List<ExchangeListPopup.ExchangeItem> exchangeItems = new ArrayList<>();
                exchangeItems.add(new ExchangeListPopup.ExchangeItem(R.drawable.tuiguang_ys, "用原石兑换"));
                exchangeItems.add(new ExchangeListPopup.ExchangeItem(R.drawable.tuiguang_options_qiquan, "用期权兑换"));
                //幸运值 功能开启
                if (spreadBean.getMember().getLucky_value_status() == 1) {
                    exchangeItems.add(new ExchangeListPopup.ExchangeItem(R.drawable.tuiguang_xyz_big, "用幸运值兑换"));
                }
                ExchangeListPopup exchangeListPopup = new ExchangeListPopup(mContext, "兑换积分", exchangeItems);
                exchangeListPopup.setItemClickListener((position, item) -> {

                    if (position == 0) {//用原石兑换
                        // stoneCount is fixed when the popup opens; e.g. 30 stones and an exchange
                        // of 10 store "20" as the new stone_num.
                        int stoneCount = NumberParser.parseInt(spreadBean.getMember().getStone_num());
                        optionPopup = new OptionPopup(OperatingCenterActivity.this, stoneCount, NumberParser.parseInt(spreadBean.getMember().getEx_stone_proportion()));
                        optionPopup.setExchangeListener((creditNumCount, exStone) -> {
                            // 兑换积分成功后
                            creditNum = creditNum + creditNumCount;
                            spreadBean.getMember().setCredit_num(creditNum + "");
                            // Only the bean's stone count changes here, as no view on this screen
                            // shows stones.
                            spreadBean.getMember().setStone_num((stoneCount - exStone) + "");
                            EasyHttp.removeCache("member/v2/operations_center" + userId);
                            creditNumView.setText(String.valueOf(creditNum));
                        });
                        optionPopup.show();
                    }
                    if (position == 1) {//用期权兑换
                        // Uses the same popup as the exchange_qq case with the last argument 0
                        // instead of 1, and its callback moves coins out of chatStockNum into
                        // creditNum.
                        optionPopup = new OptionPopup(mContext, chatStockNum, exchangeProportion, 0);
                        optionPopup.setExchangeListener((exCoin, exOption) -> {
                            // 兑换积分成功后
                            chatStockNum = chatStockNum - exCoin;
                            spreadBean.getMember().setChat_stock_num(chatStockNum + "");
                            chatStockNumView.setText(String.valueOf(chatStockNum));
                            creditNum = creditNum + exOption;
                            spreadBean.getMember().setCredit_num(creditNum + "");
                            creditNumView.setText(String.valueOf(creditNum));
                            EasyHttp.removeCache("member/v2/operations_center" + userId);
                        });
                        optionPopup.show();
                    }
                    if (position == 2) {//用幸运值兑换
                        optionPopup = new OptionPopup(mContext, spreadBean.getMember().getExchange_integral_msg(), spreadBean.getMember().getLucky_text());
                        optionPopup.setExchangeListener((exchangeLuckyValue, income) -> {
                            // 兑换积分成功后
                            int luckyValue = NumberParser.parseInt(spreadBean.getMember().getLucky_value()) - exchangeLuckyValue;
                            spreadBean.getMember().setLucky_value(luckyValue + "");
                            luckyValueNumView.setText(String.valueOf(luckyValue));
                            EasyHttp.removeCache("member/v2/operations_center" + userId);
                            loadSpreadData();
                        });
                        optionPopup.show();
                    }
                });
                exchangeListPopup.show();
                break;
            case R.id.right_tv://提现记录
                startActivity(WithdrawRecordActivity.class);
                break;
            case R.id.jifenRecodeLl://积分记录
                RecordActivity.start(mContext, 0);
                break;
            case R.id.ll_direct_agent://直属代理
                Intent intent = new Intent(mContext, DirectAgentActivity.class);
                // Passes the direct-agent count as it is displayed, under the extra key
                // "AllDirect".
                intent.putExtra("AllDirect", spreadIndexView.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_spread_register://推广注册
                PromotionRegisterActivity.start(mContext, 0, "");
                break;
            case R.id.xyzLl://幸运值
                LuckyValueActivity.start(mContext, 1);
                break;
            case R.id.active_value_ll://活跃值
                if (spreadBean == null) return;
                ActiveValueLogActivity.start(mContext, spreadBean.getCurrent_active_value());
                break;
            case R.id.yhq_ll://优惠券
                // The coupon row is clickable but this case does nothing.
                break;
            case R.id.ysjfLL://原始积分
                startActivity(IntegralActivity.newIntent(mContext, 0));
                break;
            case R.id.rankImage://打开排行榜
                startActivity(LuckyRankingActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 77 with RESULT_OK: values already stored in spreadBean are shown
        // again first, then the whole screen is reloaded.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            if (spreadBean != null && !TextUtils.isEmpty(spreadBean.getMember().getCredit_num())) {
                // Parsing and writing back makes the stored string match the float text shown,
                // e.g. "12" becomes "12.0".
                creditNum = NumberParser.parseFloat(spreadBean.getMember().getCredit_num());
                creditNumView.setText(String.valueOf(creditNum));
                spreadBean.getMember().setCredit_num(creditNum + "");
            }
            if (spreadBean != null && !TextUtils.isEmpty(spreadBean.getMember().getLucky_coupon_num())) {
                luckyCouponNumView.setText(spreadBean.getMember().getLucky_coupon_num());
            }
            // Cache removal runs before the reload so the request does not use the stale cached
            // data.
            EasyHttp.removeCache("member/v1/operations_center" + userId);
            loadSpreadData();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Request code 100 with RESULT_OK just drops the cache entry and reloads.
            EasyHttp.removeCache("member/v1/operations_center" + userId);
            loadSpreadData();
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate; the lines below need toolbar, titleView and
        // rightTv, which initView assigns.
        setContentView(R.layout.activity_operating_center);
        titleView.setText(getString(R.string.spread_center));
        toolbar.setNavigationIcon(R.drawable.head_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        rightTv.setText("提现记录");
        rightTv.setTextColor(getResources().getColor(R.color.grey800));
        // After registration, String events on the bus reach onEventMainThread on the main thread.
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String refreshCommunity) {
        // Any other string is ignored; only "RefreshSpreadData" triggers a reload.
        if ("RefreshSpreadData".equals(refreshCommunity)) {
            loadSpreadData();
        }
    }
}
