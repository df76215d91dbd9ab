/*
 * Pays an order or a recharge against the endpoint, code, params and price that newIntent packs
 * into the intent. It loads the enabled payment methods, lets the user pick one, posts the order
 * with that choice and hands the reply to PaymentHelper. A result can arrive by three routes:
 * directly through PayCallback, as a PayResult on the event bus, or, for "alipayH5" and "xcx",
 * through a stored order number. That order number is checked against app/pay/order in onResume. A
 * success posts RESULT_OK and closes the screen when its toast goes away, while a failure
 * re-enables the pay button so the user can retry.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.google.gson.Gson;
import com.hjq.xtoast.XToast;
import com.telvoro.sschat.R;
import com.telvoro.sschat.common.PaymentHelper;
import com.telvoro.sschat.common.bean.PaymentTypeBean;
import com.telvoro.sschat.entity.mine.WithdrawalTipBean;
import com.telvoro.sschat.singleton.UserSession;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.PayCallback;
import unnamed.ToastUtils;

public class RechargeActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView priceView;

    private Intent intent;

    /**
     * Stays null until payment types load; it is then set to the first entry and changed by each
     * list tap.
     */
    private String selectedPayType = null;

    protected RecyclerArrayAdapter<PaymentTypeBean> paymentAdapter;

    private String url;
    private String payType;
    private Map<String, String> payParams;
    private String price = "";

    /**
     * Holds the order number returned for "alipayH5" or "xcx" payments. While it is non-empty, the
     * next onResume checks that order's status once.
     */
    private String payUrl;

    /**
     * The adapter holds these same objects, so changing a select flag here changes what the list
     * shows after a notify.
     */
    protected List<PaymentTypeBean> paymentTypes = new ArrayList<>();
    private TextView payButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet_recharge);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, but acts only if a payment is pending. Returning from an outside
        // payment flow therefore triggers the status check.
        requestPay();
    }

    private void requestPay() {
        if (!TextUtils.isEmpty(payUrl)) {
            showLoadingDialog("");
            addDisposable(EasyHttp.post("app/pay/order")
                    .params("out_trade_no", payUrl)
                    .execute(new HttpCallback<PayRequest>() {
                        @Override
                        public void onSuccess(PayRequest request) {
                            dismissLoadingDialog();
                            // payUrl is cleared on both success and error, so each pending order
                            // is checked only once.
                            payUrl = null;
                            // Status "1" counts as paid; any other status re-enables the button
                            // and shows the server message.
                            if (request.getStatus().equals("1")) {
                                showSuccess("1", null);
                            } else {
                                showPayError("2", request.getMsg());
                            }
                        }

                        @Override
                        public void onError(ApiException uh) {
                            dismissLoadingDialog();
                            payButton.setEnabled(true);
                            ToastUtils.showToast(mContext, uh.getMessage());
                            payUrl = null;
                        }
                    }));
        }
    }

    private void showPayError(String code, String msg) {
        // Re-enabling the button is what allows a retry after a failed or refused payment.
        payButton.setEnabled(true);
        ToastUtils.showToast(mContext, msg);
    }

    private void loadPaymentTypes() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("pay/v1/any_chat/pay_switch")
                .params("code", payType)
                .execute(new HttpCallback<WithdrawalTipBean>() {
                    @Override
                    public void onSuccess(WithdrawalTipBean bean) {
                        dismissLoadingDialog();
                        // A fresh list and a cleared adapter keep repeated loads from showing
                        // methods twice.
                        paymentTypes = new ArrayList<>();
                        paymentAdapter.clear();
                        if (bean != null) {
                            // A method is hidden only when its flag is exactly "0"; a null flag
                            // still shows it, because "0".equals(null) is false.
                            if (!"0".equals(bean.getWechat())) {
                                paymentTypes.add(new PaymentTypeBean(R.drawable.wallet_pay_we, "微信支付", "wechat"));
                            }
                            if (!"0".equals(bean.getAlipay())) {
                                paymentTypes.add(new PaymentTypeBean(R.drawable.wallet_pay_zhi, "支付宝支付", "alipay"));
                            }
                        }

                        // 余额支付放在最后
                        if (!"recharge".equals(payType)) {
                            // The balance falls back to "0.00" when there is no user info or its
                            // money is empty; the balance option is never offered when payType is
                            // "recharge".
                            String balance = UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getMoney()) ? "0.00" : UserSession.getInstance().getUserInfo().getMoney();
                            PaymentTypeBean typeBean = new PaymentTypeBean(R.drawable.icon_qianb, "余额支付", "money");
                            typeBean.setBalance(balance);
                            paymentTypes.add(typeBean);
                        }

                        // The first method is preselected and the button enabled. If no method is
                        // available, the button stays disabled from initData.
                        if (paymentTypes.size() > 0) {
                            paymentTypes.get(0).setSelect(true);
                            selectedPayType = paymentTypes.get(0).getType();

                            payButton.setEnabled(true);
                        }

                        paymentAdapter.addAll(paymentTypes);
                    }

                    @Override
                    public void onError(ApiException uh) {
                        ToastUtils.showToast(mContext, uh.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    public static Intent newIntent(Context context, String code, String url, Map<String, String> params, String price) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("price", price);
        intent.putExtra("code", code);
        // The map travels as a JSON string, which initData turns back into a map with JSONObject
        // and NumberParser.toMap.
        intent.putExtra("params", new Gson().toJson(params));
        return intent;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        registerEventBus();
        recyclerView = findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        priceView = findViewById(com.telvoro.maplib.R.id.price);
        payButton = findViewById(R.id.tv_recharge_sure);
        toolbar.getButtomLine().setVisibility(View.GONE);
        // The button stays disabled until loadPaymentTypes finds at least one method.
        payButton.setEnabled(false);
        setOnClickListener(R.id.tv_recharge_sure);
        url = intent.getStringExtra("url");
        // Without a url, the screen sets up no list and never loads methods, so the button stays
        // disabled.
        if (!TextUtils.isEmpty(url)) {
            payType = intent.getStringExtra("code");
            String params = intent.getStringExtra("params");
            try {
                JSONObject jsonObject = new JSONObject(params);
                payParams = NumberParser.toMap(jsonObject);
            } catch (JSONException e) {
                // A parse failure is only logged, and payParams keeps its previous value.
                e.printStackTrace();
            }
            price = intent.getStringExtra("price");
            setTitle("recharge".equals(payType) ? R.string.recharge : R.string.pay);
            priceView.setText(price);

            loadPaymentTypes();

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(paymentAdapter = new RecyclerArrayAdapter<PaymentTypeBean>(mContext) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new PaymentViewHolder(parent);
                }
            });
            // Clearing every flag before setting the tapped one keeps exactly one method selected.
            paymentAdapter.setOnItemClickListener(position -> {
                for (PaymentTypeBean bean : paymentTypes) {
                    bean.setSelect(false);
                }
                paymentTypes.get(position).setSelect(true);
                selectedPayType = paymentTypes.get(position).getType();
                paymentAdapter.notifyDataSetChanged();
            });
            paymentAdapter.setClickInterval(50);
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // WeChat payment needs the "com.tencent.mm" package installed; otherwise a toast is shown
        // and nothing is sent.
        if (selectedPayType.equals("wechat") && !DensityUtil.isAppInstalled(mContext, "com.tencent.mm")) {
            ToastUtils.show(mContext, "请安装微信客户端");
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            startPay(selectedPayType);
        }
    }

    private void startPay(String paymentType) {
        // An empty type only prompts the user to choose a method.
        if (TextUtils.isEmpty(paymentType)) {
            ToastUtils.show(mContext, getString(R.string.select_payment_method));
            return;
        }
        showLoadingDialog("");
        // The button stays disabled while the request runs, to stop repeat submits; the error path
        // and showPayError enable it again.
        payButton.setEnabled(false);
        // The chosen method goes into the shared params map, replacing any earlier "payment"
        // value, so a retry sends the latest choice.
        payParams.put("payment", paymentType);
        addDisposable(EasyHttp.post(url)
                .params(payParams)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoadingDialog();
                        payUrl = null;
                        // PaymentHelper reads the raw reply according to the payment type and
                        // reports back through the callback.
                        PaymentHelper.handlePayResponse(mContext, paymentType, data, new PayCallback() {
                            @Override
                            public void onPayResult(String code, String msg) {
                                // For these two codes the payment continues outside the app. msg
                                // holds the order number to check in onResume, so no success is
                                // shown yet.
                                if (code.equals("alipayH5") || code.equals("xcx")) {
                                    payUrl = msg;
                                } else {
                                    showSuccess(code, msg);
                                }
                            }

                            @Override
                            public void onPayError(String code, String msg) {
                                showPayError(code, msg);
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException uh) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(mContext, uh.getMessage());
                        payButton.setEnabled(true);
                    }
                }));
    }

    private void showSuccess(String code, String msg) {
        // A balance payment changes the user's money, so user info is asked to refresh.
        if (selectedPayType.equals("money")) {
            EventBus.getDefault().post("RefreshUserInfo");
        }
        // The result is set before the toast, so the caller sees RESULT_OK when finish runs on
        // dismissal, about 2.5 seconds later.
        setResult(RESULT_OK);
        new XToast<>(mContext)
                .setContentView(R.layout.toast_hint)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(2500)
                .setImageDrawable(android.R.id.icon, R.drawable.ic_dialog_tip_finish)
                .setBackground(R.id.toastLl, R.drawable.dialog_toast_succeed) // 成功样式
                .setText(android.R.id.message, "恭喜您，支付成功！")
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onShow(XToast<?> toast) {

                    }

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // The payment plugin is released before the base class tears the activity down.
        PaymentHelper.releasePlugin();
        super.onDestroy();
    }

    @Subscribe
    public void onPayResult(PayResult result) {
        // A result status of "0" counts as success; anything else shows the memo as the error.
        if (result.getResultStatus().equals("0")) {
            showSuccess("1", null);
        } else {
            showPayError("2", result.getMemo());
        }
    }

    class PaymentViewHolder extends BaseViewHolder<PaymentTypeBean> {
        public PaymentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_payment);
        }

        @Override
        public void setData(PaymentTypeBean data) {
            super.setData(data);
            setImageResource(R.id.type_iv, data.getImage());
            setText(R.id.type_tv, data.getTitle());
            // The select icon follows the item's flag, which the item-click handler updates.
            setImageResource(R.id.type_select, data.isSelect() ? R.drawable.movie_selected : R.drawable.movie_select);
            // Only the balance entry has a balance. The others set empty text so that reused rows
            // do not keep old balance text.
            if (TextUtils.isEmpty(data.getBalance())) {
                setText(R.id.balance, "");
            } else {
                setText(R.id.balance, RechargeActivity.this.getString(R.string.pay_balance, data.getBalance()));
            }

        }
    }
}
