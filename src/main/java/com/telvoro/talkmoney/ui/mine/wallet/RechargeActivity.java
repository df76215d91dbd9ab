/*
 * Screen for paying a fixed price or topping up the wallet with a typed amount, chosen by the
 * launching Intent's extras. It asks the server which payment channels are enabled for a scene
 * code, preselects one, and lets the user switch between WeChat, Alipay and balance. The confirm
 * button posts an order to an endpoint picked by the extras and passes the raw response to
 * PayHelper. A result arrives through PayHelper's callbacks, through an EventBus PayResult, or,
 * for alipayH5 and xcx, through a stored trade number that onResume looks up. On success it posts
 * refresh events, sets RESULT_OK and finishes once the success toast is dismissed.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.hjq.xtoast.OnToastListener;
import com.hjq.xtoast.XToast;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.common.PayHelper;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.mine.WithdrawalTipBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.MoneyInputFilter;
import unnamed.PayCallback;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public BasePresenter initPresenter() {
        // No presenter: the screen calls EasyHttp directly and handles responses in its own
        // callbacks.
        return null;
    }
    @BindView(R.id.tv_four_title)
    TextView tvFourTitle;
    @BindView(R.id.tv_four_title_extra)
    TextView tvFourTitleExtra;
    //余额
    @BindView(R.id.id_balance_tv)
    TextView tvBalance;
    //支付宝
    @BindView(R.id.iv_zhifu)
    ImageView ivZhifu;
    //微信
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    //银行卡
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    //余额支付
    @BindView(R.id.iv_balance)
    ImageView ivBalance;

    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;

    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;

    @BindView(R.id.ll_balance_pay)
    LinearLayout llBalance;

    @BindView(R.id.titleLl)
    LinearLayout titleLl;
    @BindView(R.id.inputMsg)
    TextView inputMsg;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.inputLl)
    LinearLayout inputLl;

    @BindView(R.id.tv_recharge_sure)
    TextView tvRechargeSure;
    @BindView(R.id.msg)
    TextView msg;

    /**
     * Overwritten in initData by the "price" extra, which is shown in the title and re-shown on
     * every channel tap.
     */
    private String price = "0.01";
    /**
     * Cached in initData and read again in recharge, so the extras decide the endpoint at submit
     * time.
     */
    private Intent intent;
    /**
     * toBeManager is read only when a level_id extra exists and only controls whether
     * showPaySuccess posts the spread-center refresh event.
     */
    private boolean isWalletRecharge, toBeManager;

    /**
     * Called only for non-wallet payments, and only when the cached user info has a non-empty
     * money value.
     */
    public void showBalance(String money) {
        llBalance.setVisibility(View.VISIBLE);
        tvBalance.setText("剩余：" + money + "元");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet_recharge);
    }

    @Override
    protected void initData() {

        intent = getIntent();
        // Registration lets onPayResult receive PayResult events posted elsewhere.
        registerEventBus();

        isWalletRecharge = intent.getBooleanExtra("walletRecharge", false);
        setTitle(isWalletRecharge ? R.string.recharge : R.string.pay);

        // Stays disabled until loadPaySwitch succeeds and re-enables it.
        tvRechargeSure.setEnabled(false);

        llAlipay.setOnClickListener(this);
        llWechatPay.setOnClickListener(this);
        llBalance.setOnClickListener(this);

        // Wallet top-up hides the balance option and title row, shows the amount input, and limits
        // typing through MoneyInputFilter.
        if (isWalletRecharge) {
            llBalance.setVisibility(View.GONE);
            titleLl.setVisibility(View.GONE);
            inputLl.setVisibility(View.VISIBLE);
            inputMsg.setText("请输入充值金额");
            InputFilter[] filters = {new MoneyInputFilter(etMoney)};
            etMoney.setFilters(filters);
        } else {
            if (RentApp.getUserInfo() != null && !TextUtils.isEmpty(RentApp.getUserInfo().getMoney())) {
                showBalance(RentApp.getUserInfo().getMoney());
            }
        }

        price = intent.getStringExtra("price");
        tvFourTitleExtra.setText("¥ " + price);
        if (intent.getStringExtra("level_id") != null) {
            toBeManager = intent.getBooleanExtra("toBeManager", false);
        }

        // Maps the type to the scene code sent to pay_switch: 1 gives "recharge", 4 gives
        // "Shareholder_buy", 6 gives "c2c_pay". Any other value keeps the "" initializer.
        paySwitchType = intent.getIntExtra("paySwitchType", 1);
        switch (paySwitchType) {
            case 1:
                paySceneName = "recharge";
                break;
            case 4:
                paySceneName = "Shareholder_buy";
                break;
            case 6:
                paySceneName = "c2c_pay";
                break;
            default:
                break;
        }

        loadPaySwitch();
    }

    private int paySwitchType = 1;
    private String paySceneName = "";
    /**
     * Set only when PayHelper reports success for alipayH5 or xcx. While non-null, the next
     * onResume asks the server for that order's status.
     */
    private String outTradeNo;
    /**
     * Selected channel: "wechat", "alipay" or "money". It starts as "money", and loadPaySwitch or
     * onClick overwrite it.
     */
    private String payment = "money";

    // Queries the pending H5 / mini program order when the user comes back to this page
    private void checkOrderStatus() {
        // Does nothing unless submitPayRequest stored a pending trade number.
        if (!TextUtils.isEmpty(outTradeNo)) {
            showLoadingDialog("");
            HttpRequest req = EasyHttp.post("app/pay/order");
            req.params("out_trade_no", outTradeNo);
            addDisposable(((PostRequest) req).execute(new HttpCallback<PayRequest>() {
                @Override
                public void onSuccess(PayRequest result) {
                    dismissLoadingDialog();
                    // Cleared on both outcomes so a later resume does not query the same order
                    // again.
                    outTradeNo = null;
                    // Status "1" counts as paid. Any other status shows the server's message and
                    // re-enables confirm through showPayError.
                    if (result.getStatus().equals("1")) {
                        showPaySuccess("1", null);
                    } else {
                        showPayError("2", result.getMsg());
                    }
                }

                @Override
                public void onError(ApiException error) {
                    dismissLoadingDialog();
                    tvRechargeSure.setEnabled(true);
                    ToastUtils.showError(mContext, error.getMessage());
                    outTradeNo = null;
                }
            }));
        }
    }

    /**
     * Callers have already shown the loading dialog and disabled confirm. Both outcomes dismiss
     * the dialog, and errors re-enable the button. The success body is passed unparsed to
     * PayHelper.pay together with the current payment channel.
     */
    private void submitPayRequest(String url, Map<String, String> params) {
        HttpRequest req = EasyHttp.post(url);
        req.params(params);
        addDisposable(((PostRequest) req).executeRaw(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                // Clears any earlier pending order before starting a new payment, so only this
                // payment's trade number can be stored.
                outTradeNo = null;
                PayHelper.pay(mContext, payment, result, new PayCallback() {
                    @Override
                    public void onPayFailed(String resultCode, String result) {
                        showPayError(resultCode, result);
                    }

                    @Override
                    public void onPaySuccess(String payType, String tradeNo) {
                        // These two types are not treated as final here. The trade number is kept
                        // and confirmed by checkOrderStatus when the activity resumes. Other types
                        // count as paid immediately.
                        if (payType.equals("alipayH5") || payType.equals("xcx")) {
                            outTradeNo = tradeNo;
                        } else {
                            showPaySuccess(payType, tradeNo);
                        }
                    }
                });
            }

            @Override
            public void onError(ApiException error) {
                dismissLoadingDialog();
                tvRechargeSure.setEnabled(true);
                ToastUtils.showError(mContext, error.getMessage());
            }
        }));
    }

    /**
     * Asks which channels are enabled for paySceneName. A "0" flag hides that row, and any other
     * value shows it and selects it. The Alipay check runs second, so with both enabled Alipay
     * ends up selected. With only WeChat enabled, WeChat is selected. With neither, payment keeps
     * its prior value.
     */
    private void loadPaySwitch() {
        showLoadingDialog("");
        HttpRequest req = EasyHttp.get("pay/v1/any_chat/pay_switch");
        req.params("code", paySceneName);
        addDisposable(((GetRequest) req).execute(new HttpCallback<WithdrawalTipBean>() {
            @Override
            public void onSuccess(WithdrawalTipBean result) {

                dismissLoadingDialog();
                // Re-enabled before the null check, so an empty result still allows submitting
                // with the current payment.
                tvRechargeSure.setEnabled(true);

                if (result != null) {
                    // 微信支付
                    if (result.getWechat().equals("0")) {
                        llWechatPay.setVisibility(View.GONE);
                    } else {
                        payment = "wechat";
                        llWechatPay.setVisibility(View.VISIBLE);
                        ivWechat.setImageResource(R.drawable.movie_selected);
                        ivZhifu.setImageResource(R.drawable.movie_select);
                    }
                    // 支付宝支付
                    if (result.getAlipay().equals("0")) {
                        llAlipay.setVisibility(View.GONE);
                    } else {
                        payment = "alipay";
                        llAlipay.setVisibility(View.VISIBLE);
                        ivWechat.setImageResource(R.drawable.movie_select);
                        ivZhifu.setImageResource(R.drawable.movie_selected);
                    }

                    // The balance icon is reset to unselected after the channel checks, whatever
                    // value payment now holds.
                    ivBalance.setImageResource(R.drawable.movie_select);
                }
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showError(mContext, error.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Clears all three marks first so exactly one icon ends up marked for a known row. Taps
        // from other views leave none marked and payment unchanged.
        ivWechat.setImageResource(R.drawable.movie_select);
        ivZhifu.setImageResource(R.drawable.movie_select);
        ivBalance.setImageResource(R.drawable.movie_select);

        tvFourTitleExtra.setText("¥ " + this.price);

        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                ivWechat.setImageResource(R.drawable.movie_selected);
                payment = "wechat";
                break;
            case R.id.ll_alipay:
                ivZhifu.setImageResource(R.drawable.movie_selected);
                payment = "alipay";
                break;
            case R.id.ll_balance_pay:
                ivBalance.setImageResource(R.drawable.movie_selected);
                payment = "money";
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_recharge_sure)
    public void recharge() {

        if (!ClickUtils.isFastClick()) return;

        // WeChat needs the package com.tencent.mm. This is checked before any loading UI appears,
        // so nothing has to be undone.
        if (payment.equals("wechat") && !DensityUtil.isAppInstalled(mContext, "com.tencent.mm")) {
            ToastUtils.showWarning(mContext, "请安装微信客户端");
            return;
        }

        // From here on, every early exit must dismiss the dialog and re-enable confirm, as the
        // empty and invalid amount branches do.
        showLoadingDialog("");
        tvRechargeSure.setEnabled(false);

        // Precedence: a level_id extra wins, then payGroupCard, then wallet top-up. Each branch
        // sends payment plus its own fields.
        if (intent.getStringExtra("level_id") != null) {
            String level = intent.getStringExtra("level_id");
            String goodsId = intent.getStringExtra("goods_id");
            String longitude = intent.getStringExtra("longitude");
            String latitude = intent.getStringExtra("latitude");
            Map<String, String> params = new HashMap<>();
            params.put("payment", payment);
            params.put("level_id", level);
            params.put("goods_id", goodsId);
            params.put("longitude", longitude);
            params.put("latitude", latitude);

            if (toBeManager) {
                submitPayRequest("member/v1/agent/buy_master", params);
            } else {
                submitPayRequest("member/v1/agent/buy_master", params);
            }

        } else if (intent.getStringExtra("payGroupCard") != null) {
            Map<String, String> params = new HashMap<>();
            params.put("payment", payment);
            // The price is read again from the Intent rather than from the price field, although
            // both come from the same extra.
            params.put("price", intent.getStringExtra("price"));

            submitPayRequest("lucky/v1/luckyCard/payGroupCard", params);
        } else {
            if (isWalletRecharge) {
                // Examples: "" shows "please enter amount"; "0" parses to 0 and is rejected; "abc"
                // throws NumberFormatException and just restores the button; "12.5" is posted as
                // price "12.5".
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showWarning(this, "请输入充值金额");
                    dismissLoadingDialog();
                    tvRechargeSure.setEnabled(true);
                    return;
                }
                try {
                    if (Double.parseDouble(money) > 0) {

                        Map<String, String> params = new HashMap<>();
                        params.put("payment", payment);
                        params.put("price", money);

                        submitPayRequest("member/v1/agent/recharge", params);
                    } else {
                        ToastUtils.showWarning(this, "请输入正确的金额");
                        dismissLoadingDialog();
                        tvRechargeSure.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                    tvRechargeSure.setEnabled(true);
                }
            }
        }
    }

    /**
     * Result status "0" counts as success. Any other value, including null being absent from the
     * switch, shows the event's memo as an error.
     */
    @Subscribe
    public void onPayResult(PayResult result) {
        switch (result.getResultStatus()) {
            case "0":
                showPaySuccess("1", null);
                break;
            default:
                showPayError("2", result.getMemo());
        }
    }

    /**
     * Both parameters are unused. Success is reported through the EventBus strings, RESULT_OK for
     * the caller, and the toast, whose dismissal after about 2.5 seconds finishes the activity.
     */
    private void showPaySuccess(String outTradeNo, String prepayid) {
        if (toBeManager) {
            EventBus.getDefault().post("RefreshSpreadCenterToUpdateItem");
        }

        // Only balance payments change the stored money, so only they ask for the user info to be
        // refreshed.
        if (payment.equals("money")) {
            EventBus.getDefault().post("RefreshUserInfo");
        }

        setResult(RESULT_OK);
        new XToast(mContext)
                .setView(R.layout.toast_hint)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(2500)
                .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_finish)
                .setBackground(R.id.toastLl, R.drawable.dialog_toast_succeed)
                .setText(android.R.id.message, "恭喜您，支付成功！")
                .setOnToastListener(new OnToastListener() {
                    @Override
                    public void onShow(XToast toast) {

                    }

                    @Override
                    public void onDismiss(XToast toast) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Only the second argument is used, as the error text. Re-enabling confirm lets the user try
     * again.
     */
    private void showPayError(String outTradeNo, String prepayid) {
        tvRechargeSure.setEnabled(true);
        ToastUtils.showError(mContext, prepayid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. It has effect only when a pending alipayH5 or
        // xcx trade number exists.
        checkOrderStatus();
    }

    @Override
    protected void onDestroy() {
        // PayHelper state is released before the activity is torn down.
        PayHelper.release();
        super.onDestroy();
    }
}
