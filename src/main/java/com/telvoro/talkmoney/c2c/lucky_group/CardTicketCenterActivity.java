/*
 * Runs the lucky-group card center screen. It fetches one summary from
 * lucky/v1/luckyGroup/cardCenter and spreads it over counters, images and one of two lucky-value
 * panels. Taps go to other screens, rule dialogs or a prize request. initData sets up the views
 * and listeners through initView, then calls loadCardCenter. The same load runs again on
 * pull-to-refresh, on the string event "RefreshCardTicketCenter", and when some of the opened
 * screens return. Each successful load stores glUrl, luckyValuePop and isShowPool, and onClick
 * reads them, so before the first success those taps see null or 0.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.view.DragFloatImageView;
import com.view.dialog.CommonDialog;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCardCenterBean;
import com.telvoro.talkmoney.c2c.bean.LGValueBean;
import com.telvoro.talkmoney.c2c.lucky_group.lucky_value.LuckyStampsListActivity;
import com.telvoro.talkmoney.c2c.lucky_group.lucky_value.LuckyValueActivity;
import com.telvoro.talkmoney.c2c.lucky_group.lucky_value.LuckyValueBonusActivity;
import com.telvoro.talkmoney.c2c.popup.PieviewPopup;
import com.telvoro.talkmoney.c2c.subsidy.SubsidyMainActivity;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class CardTicketCenterActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private CommonTitleBar titleBar;
    /**
     * 消息
     */
    private ImageView messageIcon;
    /**
     * 幸运卡编号
     */
    private TextView luckyCardNumText;
    /**
     * 已使用编号
     */
    private TextView useLuckyCardNumText;
    /**
     * 购买
     */
    private BLTextView buyCardButton;
    /**
     * 幸运商品优惠券
     */
    private TextView couponNumText;
    /**
     * 购买商品
     */
    private BLTextView buyGoodsButton;
    /**
     * 幸运卡收益
     */
    private TextView subsidyNumText;
    /**
     * 去提现
     */
    private BLTextView withdrawButton;
    /**
     * 我参加的
     */
    private TextView offeredNumText;
    /**
     * 我抽中的
     */
    private TextView winningNumText;
    private TextView lotteryNumText;
    private TextView luckyCardDetailText;
    private TextView couponDetailText;
    private LinearLayout offeredLayout;
    private LinearLayout winningLayout;
    private LinearLayout lotteryLayout;
    private ImageView lowImage;
    private ImageView highImage;
    /**
     * Panel used when is_show_pool is above 0; each response makes exactly one of this and
     * luckyValueLayout visible.
     */
    private BLRelativeLayout luckyPoolLayout;
    private TextView allLuckyText;
    private TextView profitLimitMsgText;
    /**
     * Original text colors of profitLimitMsgText, captured before any response can turn the text
     * to the warning color, so a later response without a limit popup can restore them.
     */
    private ColorStateList profitLimitMsgColors;
    private RelativeLayout lockLayout;
    private RelativeLayout luckyLayout;
    private TextView myLuckyText;
    private LinearLayout ruleLayout;
    /**
     * Panel used instead of luckyPoolLayout when is_show_pool is 0 or below; it shows the value in
     * myLuckyValueText rather than myLuckyText.
     */
    private RelativeLayout luckyValueLayout;
    private LinearLayout ruleLayout2;
    private TextView myLuckyValueText;
    private TextView commissionProfitText;
    /**
     * Gets its image and tap listener only from a response whose spell_lucky_img is non-empty.
     */
    private DragFloatImageView spellLuckyIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_ticket_center);
    }

    /**
     * Reloads the summary only for the exact string "RefreshCardTicketCenter"; any other string
     * posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTicketCenter(String msg) {
        // Runs on the main thread, so it can touch views directly through loadCardCenter.
        if(msg.equals("RefreshCardTicketCenter")){
            loadCardCenter();
        }
    }

    /**
     * Looks up every view, then attaches listeners: the title bar, this activity as the shared
     * click handler for sixteen views, and pull-to-refresh.
     */
    private void initView() {
        registerEventBus();
        refreshLayout = (SmartRefreshLayout) findViewById(com.telvoro.sschat.R.id.aix);
        titleBar = findViewById(com.telvoro.maplib.R.id.titleBar);
        messageIcon = (ImageView) findViewById(R.id.msg);
        luckyCardNumText = (TextView) findViewById(R.id.lucky_card_num);
        useLuckyCardNumText = (TextView) findViewById(R.id.use_lucky_card_num);
        buyCardButton = (BLTextView) findViewById(R.id.buy_card);
        couponNumText = (TextView) findViewById(R.id.coupon_num);
        buyGoodsButton = (BLTextView) findViewById(R.id.buy_goods);
        subsidyNumText = (TextView) findViewById(R.id.subsidy_num);
        withdrawButton = (BLTextView) findViewById(R.id.go_withdraw);
        offeredNumText = (TextView) findViewById(R.id.offered_num);
        winningNumText = (TextView) findViewById(R.id.winning_num);
        lotteryNumText = (TextView) findViewById(R.id.lottery_num);
        luckyCardDetailText = (TextView) findViewById(R.id.lucky_card_detail);
        couponDetailText = (TextView) findViewById(R.id.coupon_detail);
        offeredLayout = (LinearLayout) findViewById(R.id.offered);
        winningLayout = (LinearLayout) findViewById(R.id.winning);
        lotteryLayout = (LinearLayout) findViewById(R.id.lottery);
        lowImage = (ImageView) findViewById(R.id.image1);
        highImage = (ImageView) findViewById(R.id.image2);
        luckyPoolLayout = (BLRelativeLayout) findViewById(R.id.lucky_pool_ll);
        allLuckyText = (TextView) findViewById(R.id.allLucky);
        lockLayout = (RelativeLayout) findViewById(R.id.lock);
        luckyLayout = (RelativeLayout) findViewById(R.id.lucky1);
        myLuckyText = (TextView) findViewById(R.id.my_lucky);
        ruleLayout = (LinearLayout) findViewById(R.id.xyz_rule);
        luckyValueLayout = (RelativeLayout) findViewById(R.id.lucky11);
        ruleLayout2 = (LinearLayout) findViewById(R.id.xyz_rule1);
        myLuckyValueText = (TextView) findViewById(R.id.my_lucky1);
        commissionProfitText = (TextView) findViewById(R.id.comission_profit);
        spellLuckyIcon = (DragFloatImageView) findViewById(R.id.psq);
        profitLimitMsgText = (TextView) findViewById(R.id.profit_limit_msg);
        // Must run before loadCardCenter's first success, which may recolor this text.
        profitLimitMsgColors = profitLimitMsgText.getTextColors();
        titleBar.setListener((view, action, v) -> {
            // Only title-bar action code 2 closes the screen; other actions do nothing.
            if (action == 2) {
                finish();
            }
        });
        buyCardButton.setOnClickListener(this);
        buyGoodsButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        luckyCardDetailText.setOnClickListener(this);
        couponDetailText.setOnClickListener(this);
        offeredLayout.setOnClickListener(this);
        winningLayout.setOnClickListener(this);
        lotteryLayout.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        lowImage.setOnClickListener(this);
        highImage.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        ruleLayout2.setOnClickListener(this);
        luckyLayout.setOnClickListener(this);
        luckyValueLayout.setOnClickListener(this);
        // The screen holds a single summary rather than a paged list, so only pull-to-refresh is
        // enabled.
        refreshLayout.setEnableLoadMore(false);
        //设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(rl -> {
            loadCardCenter();
        });
    }

    /**
     * Shows a loading dialog, fetches the card-center summary, and fills the screen from it. The
     * request is passed to addDisposable like the other requests here. Both callbacks dismiss the
     * dialog and end the refresh gesture.
     */
    private void loadCardCenter() {
        /**
         * 加载对话框显示
         */
        showLoadingDialog("");
        GetRequest loadDataPostRequest = EasyHttp.get("lucky/v1/luckyGroup/cardCenter");
        addDisposable(loadDataPostRequest.execute(new HttpCallback<LGCardCenterBean>() {

            @Override
            public void onSuccess(LGCardCenterBean data) {
                dismissLoadingDialog();
                // Ending the refresh on success and on error stops the pull spinner whichever way
                // the request finishes.
                refreshLayout.finishRefresh(1);
                luckyCardNumText.setText(data.getCard_num());
                useLuckyCardNumText.setText(getString(R.string.is_use_num,data.getIs_use_num()));
                couponNumText.setText(data.getCoupon_bag());
                subsidyNumText.setText(data.getRebate_sum());
                // The three participation counts get the 次 suffix; for example a join_sum of 5
                // shows as 5次.
                offeredNumText.setText(data.getJoin_sum() + "次");
                winningNumText.setText(data.getAward_sum() + "次");
                lotteryNumText.setText(data.getNo_award_sum() + "次");
                // An empty gl value leaves whatever icon the view already had.
                if(!TextUtils.isEmpty(data.getGl())) {
                    ImageLoader.load(mContext, data.getGl(), messageIcon);
                }
                // Saved for onClick: a tap on the msg icon opens glUrl in a web view only when it
                // is non-empty.
                luckyShopUrl = data.getLucky_shop_url();
                glUrl = data.getGl_url();
                // Both images are shown or hidden on every load, so an image dropped from a later
                // response disappears rather than staying stale.
                if(!TextUtils.isEmpty(data.getLucky_low_img())) {
                    lowImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, data.getLucky_low_img(), lowImage);
                }else{
                    lowImage.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(data.getLucky_high_img())) {
                    highImage.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, data.getLucky_high_img(), highImage);
                }else{
                    highImage.setVisibility(View.GONE);
                }
                // Text for the rule dialog that the xyz_rule and xyz_rule1 taps open.
                luckyValuePop = data.getLucky_value_pop();
                // Joining with an empty string turns the pool value into text before it is set.
                allLuckyText.setText("" + data.getLucky_value_pool());
                commissionProfitText.setText(data.getComission_profit());
                // Kept for the lucky1 and lucky11 taps, which pass it on to LuckyValueActivity.
                isShowPool = data.getIs_show_pool();
                // For example, is_show_pool 1 shows the pool panel with my_lucky and the
                // profit-limit message, while 0 shows the value panel with my_lucky1.
                if(data.getIs_show_pool()>0){
                    luckyPoolLayout.setVisibility(View.VISIBLE);
                    luckyValueLayout.setVisibility(View.GONE);
                    myLuckyText.setText(data.getLucky_value());
                    profitLimitMsgText.setText(data.getProfit_limit_msg());
                    // A non-empty profit_limit_pop turns the message into a tappable warning: a
                    // 12dp icon on the right, a fixed warning color, and a click that opens a rule
                    // dialog with that text.
                    if(!TextUtils.isEmpty(data.getProfit_limit_pop())) {
                        Drawable img = getResources().getDrawable(R.mipmap.xyz_jinggao);
                        // setCompoundDrawables draws using the drawable's own bounds, so the size
                        // has to be set first or the icon would not appear at the intended size.
                        img.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12), DensityUtil.dpToPx(mContext, 12));
                        profitLimitMsgText.setCompoundDrawables(null, null, img, null);
                        profitLimitMsgText.setTextColor(0xFFFE444B);
                        profitLimitMsgText.setOnClickListener((view) -> {
                            CommonDialog commonDialog = new CommonDialog(mContext);
                            commonDialog.setTitle("规则");
                            commonDialog.setContent(data.getProfit_limit_pop());
                            commonDialog.show();
                            // The confirm button is the only dismissal this code wires up.
                            commonDialog.setConfirmListener(v -> {
                                commonDialog.dismiss();
                            });
                        });
                    }else{
                        // Removing the icon, restoring the saved colors and clearing the click
                        // listener returns the text to normal after an earlier response had set
                        // the warning state.
                        profitLimitMsgText.setCompoundDrawables(null, null, null, null);
                        profitLimitMsgText.setTextColor(profitLimitMsgColors);
                        profitLimitMsgText.setOnClickListener(null);
                    }
                }else{
                    luckyPoolLayout.setVisibility(View.GONE);
                    luckyValueLayout.setVisibility(View.VISIBLE);
                    myLuckyValueText.setText(data.getLucky_value());
                }
                // When the image is empty, neither the image nor the listener is touched, so
                // whatever an earlier response set stays in place.
                if(!TextUtils.isEmpty(data.getSpell_lucky_img())) {
                    ImageLoader.loadCircle(mContext,data.getSpell_lucky_img(),spellLuckyIcon);
                    spellLuckyIcon.setOnClickListener((view)->{
                        // Skips the tap when ClickUtils.isFastClick reports false, the same guard
                        // that onClick uses.
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        // Reloads on any return from LuckyStampsListActivity, with no result-code
                        // check, unlike the RESULT_OK checks in onClick.
                        addDisposable(RxActivityResult.on(mContext).startIntent(new Intent(mContext,
                                LuckyStampsListActivity.class)).subscribe(v->{
                            loadCardCenter();
                        }));
                    });
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the screen keeps its previous values and only shows the error
                // message.
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
                refreshLayout.finishRefresh(1);
            }
        }));
    }

    @Override
    protected void initData() {
        // initView must come first, since loadCardCenter's callbacks write to the views it
        // assigns.
        initView();
        loadCardCenter();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * The next four fields are written by loadCardCenter's success callback and read by onClick,
     * so they hold the most recent response's values.
     */
    private String glUrl;
    private String luckyShopUrl;
    private String luckyValuePop;
    private int isShowPool;
    @Override
    public void onClick(View view) {
        // This single guard covers every view routed here; when it reports false the tap is
        // dropped.
        if(!ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.buy_card:
                // Buying a card, withdrawing and viewing card details reload the summary only when
                // the opened screen returns RESULT_OK.
                addDisposable(RxActivityResult.on(mContext).startIntent(new Intent(mContext,
                        BuyCardActivity.class)).subscribe(v->{
                            if(v.resultCode()==RESULT_OK){
                                loadCardCenter();
                            }
                }));
                break;
            case R.id.buy_goods:
                readyGo(SubsidyMainActivity.class);
                break;
            case R.id.go_withdraw:
                addDisposable(RxActivityResult.on(mContext).startIntent(new Intent(mContext,
                        SubsidyWalletActivity.class)).subscribe(v->{
                    if(v.resultCode()==RESULT_OK){
                        loadCardCenter();
                    }
                }));
                break;
            case R.id.lucky_card_detail:
                addDisposable(RxActivityResult.on(mContext).startIntent(new Intent(mContext,
                        TuxedoCardActivity.class)).subscribe(v->{
                    if(v.resultCode()==RESULT_OK){
                        loadCardCenter();
                    }
                }));
                break;
            case R.id.coupon_detail:
                readyGo(CouponActivity.class);
                break;
            case R.id.offered:
                // The offered, winning and lottery rows open the same details screen with the
                // codes 0, 2 and 3.
                TuxedoDetailsActivity.start(mContext,0);
                break;
            case R.id.winning:
                TuxedoDetailsActivity.start(mContext,2);
                break;
            case R.id.lottery:
                TuxedoDetailsActivity.start(mContext,3);
                break;
            case R.id.msg:
                // Before the first successful load, or when gl_url is empty, tapping the icon does
                // nothing.
                if(!TextUtils.isEmpty(glUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "幸运团攻略");
                    intent.putExtra("url", glUrl);
                    startActivity(intent);
                }
                break;
            case R.id.lock:
                readyGo(LuckyValueBonusActivity.class);
                break;
            // Both rule rows share one dialog, which is shown only when luckyValuePop is
            // non-empty.
            case R.id.xyz_rule1:
            case R.id.xyz_rule:
                if(!TextUtils.isEmpty(luckyValuePop)){
                    CommonDialog commonDialog = new CommonDialog(mContext);
                    commonDialog.setTitle("规则");
                    commonDialog.setContent(luckyValuePop);
                    commonDialog.show();
                    commonDialog.setConfirmListener(v->{
                        commonDialog.dismiss();
                    });
                }
                break;
            // Both lucky-value rows launch the same screen with the stored isShowPool, which is 0
            // before any response.
            case R.id.lucky1:
            case R.id.lucky11:
                LuckyValueActivity.launch(mContext,isShowPool);
                break;
            // image2, the high image, requests prize type "2"; image1, the low image, requests
            // type "1".
            case R.id.image2:
                showPrize("2");
                break;
            case R.id.image1:
                showPrize("1");
                break;
        }
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    /**
     * Posts the tier to app/luckyValue/getPrize behind a loading dialog and shows the returned
     * data in a PieviewPopup. An error only shows a toast.
     */
    protected void showPrize(String type){
        showLoadingDialog("");
        PostRequest loadDataPostRequest = EasyHttp.post("app/luckyValue/getPrize");
        loadDataPostRequest.params("type",type);
        addDisposable(loadDataPostRequest.execute(new HttpCallback<LGValueBean>() {
            @Override
            public void onSuccess(LGValueBean bean) {
                dismissLoadingDialog();
                // Copies the requested tier onto the response before building the popup, so the
                // popup receives the same type string that was sent.
                bean.setType(type);
                new PieviewPopup(mContext,bean).show();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }
}
