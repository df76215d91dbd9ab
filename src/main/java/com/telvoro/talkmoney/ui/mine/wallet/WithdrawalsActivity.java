/*
 * Runs the withdrawal screen: it shows the withdrawable balance passed in by the caller, lets the
 * user pick an Alipay, WeChat or bank-card payout, checks the amount and the account, then asks
 * for a pay password in a popup before sending the request. The server's cash tip response decides
 * which payout rows are visible and which one starts out selected. The bank row shows the first
 * card from the member bank list. Whether the request goes to the balance endpoint or the
 * promotion endpoint depends on the spreadSource extra. The submit button is disabled while a
 * bank-list load, the password popup or a request is in progress, and is enabled again when these
 * end or fail.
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

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.google.gson.Gson;
import com.view.dialog.RxDialogSureCancel;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.MyBankBean;
import com.telvoro.talkmoney.entity.mine.WithdrawalTipBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.setting.AccountActivity;
import com.telvoro.talkmoney.ui.mine.setting.BankEditActivity;
import com.telvoro.talkmoney.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.talkmoney.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import razerdp.basepopup.BasePopupWindow;

import rx_activity_result2.RxActivityResult;

import unnamed.GetRequest;
import unnamed.PostRequest;
import unnamed.MoneyInputFilter;
import unnamed.NumberParser;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_zhifu)
    ImageView ivZhifu;
    @BindView(R.id.et_withdrawals_count)
    EditText etWithdrawalsCount;
    @BindView(R.id.tv_withdrawals_all)
    TextView tvWithdrawalsAll;
    @BindView(R.id.tv_withdrawals_count)
    TextView tvWithdrawalsCount;
    @BindView(R.id.tv_withdrawals_sure)
    TextView tvWithdrawalsSure;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_withdrawals_alipay)
    TextView tvWithdrawalsAlipay;
    @BindView(R.id.tv_withdrawals_wx)
    TextView tvWithdrawalsWx;
    @BindView(R.id.tv_withdrawals_bank)
    TextView tvWithdrawalsBank;
    @BindView(R.id.cashWithdrawalTip)
    TextView cashWithdrawalTip;
    @BindView(R.id.isBind)
    TextView isBind;
    private SelectPopupWindow popupWindow;
    /**
     * Chosen payout channel: "alipay", "wechat" or "bank", or empty while nothing is chosen. It
     * becomes the request's "type" value and picks the account check in onClick.
     */
    private String payType = "";
    UserInfoBean userInfo;
    private MyBankBean bankBean;
    /**
     * Withdrawable amount parsed from the "allMoney" extra. It is the upper bound the submit check
     * and MoneyInputFilter use, and the value the "all" button fills in.
     */
    private double balance = 0;
    String openid;
    /**
     * Picks which field of the cash tip response is shown: 0 uses agent text and falls back to
     * content, 1 uses purse text, and any other value leaves the tip unchanged.
     */
    private int tipType = 0;
    /**
     * 0 sends a balance withdrawal; any other value sends a promotion withdrawal and is passed as
     * its "source" parameter. It is also sent to the cash tip request.
     */
    private int spreadSource;

    /**
     * Fills labels from the cached userInfo, so userInfo and balance must be set before this runs.
     * The bank icon starts out marked but payType stays empty, so a row tap or the tip response
     * must set the channel before submit passes.
     */
    private void initView() {
        ivZhifu.setImageResource(R.drawable.movie_select);
        ivBank.setImageResource(R.drawable.movie_selected);
        ivWechat.setImageResource(R.drawable.movie_select);

        llAlipay.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llBank.setOnClickListener(this);
        tvWithdrawalsAll.setOnClickListener(this);
        tvWithdrawalsSure.setOnClickListener(this);

        String alipay = userInfo.getAlipay();
        tvWithdrawalsAlipay.setText(TextUtils.isEmpty(alipay)?"未设置支付宝账号":alipay);
        openid = userInfo.getOpenid();
        String wx_nickname = userInfo.getWx_nickname();
        // An empty openid counts as not bound. The link below then starts binding; otherwise it
        // opens the unbind confirmation, which also runs bindWechat.
        if (TextUtils.isEmpty(openid)) {
            tvWithdrawalsWx.setText("未绑定");
            isBind.setText("点击绑定");
            isBind.setOnClickListener(v -> bindWechat());
        } else {
            tvWithdrawalsWx.setText(TextUtils.isEmpty(wx_nickname)?"已绑定":wx_nickname);
            isBind.setText("点击解绑");
            isBind.setOnClickListener(v -> showUnbindWechatDialog());
        }
        String bank_number = userInfo.getBank_number();
        if (TextUtils.isEmpty(bank_number)){
            tvWithdrawalsBank.setText("未设置银行卡号");
        }else {
            String formatted = NumberParser.formatBankNumber(bank_number);
            tvWithdrawalsBank.setText(formatted);
        }
        // Concatenating the double gives text such as "50.0" for a balance of 50. The daily count
        // comes from with_num, which a successful withdrawal resets to 0.
        tvWithdrawalsCount.setText("可提现金额  " + balance + "元\n今天还可提现" + (userInfo != null ? userInfo.getWith_num() :"0") + "次");
        // The filter gets the balance as its limit when the view is built. If balance changed
        // later, the filter would still use the old value.
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(etWithdrawalsCount, balance)};
        etWithdrawalsCount.setFilters(filters);

        getRightView().setText("提现记录");
        getRightView().setTextColor(getResources().getColor(R.color.grey800));
        getRightView().setOnClickListener(v -> {
            // Taps that ClickUtils.checkDoubleClick rejects are dropped, so a quick double tap
            // opens the record screen once.
            if (!ClickUtils.checkDoubleClick()) {
                return;
            }
            readyGo(WithdrawRecordActivity.class);
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet_withdrawals);
        setTitle(R.string.withdrawls);
    }

    @Override
    protected void initData() {
        // Order matters here: userInfo and the extras are read first because initView uses them,
        // and the three network calls run after the views are set up. A missing "tipType" or
        // "spreadSource" extra defaults to 0, which means the balance path with agent/content
        // tips.
        userInfo = UserManager.getInstance().getUserInfo();
        String allMoney = getIntent().getStringExtra("allMoney");
        tipType = getIntent().getIntExtra("tipType", 0);
        spreadSource = getIntent().getIntExtra("spreadSource", 0);
        balance = NumberParser.parseMoney(allMoney);
        initView();
        loadBankList();
        loadWithdrawalTip();
        checkWalletState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes back from BankEditActivity, started by showBankNotSetDialog. The bank list is
        // reloaded only when that screen returns OK with a data intent.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                loadBankList();
            }
        }
        if (requestCode == 1003) {// 支付宝
            // Reloads the user row with id 1 from LitePal after AccountActivity returns (1003), so
            // an Alipay account set there appears. This replaces the userInfo that was taken from
            // UserManager.
            userInfo = LitePal.find(UserInfoBean.class, 1L);
            String alipay = userInfo.getAlipay();
            tvWithdrawalsAlipay.setText(TextUtils.isEmpty(alipay)?"未设置支付宝账号":alipay);
        }
        // Request code 888 also reloads the bank list, whatever the result code.
        if (requestCode == 888) {
            loadBankList();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick(300L) rejects are ignored before any row or button is
        // handled.
        if (!ClickUtils.isFastClick(300L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_alipay:
                ivZhifu.setImageResource(R.drawable.movie_selected);
                ivWechat.setImageResource(R.drawable.movie_select);
                ivBank.setImageResource(R.drawable.movie_select);
                payType = "alipay";
                // Choosing Alipay with no account saved still sets payType, then offers to open
                // AccountActivity. Submit repeats this check.
                if (TextUtils.isEmpty(userInfo.getAlipay())) {
                    showAlipayNotSetDialog();
                }
                break;
            case R.id.ll_bank:
                ivBank.setImageResource(R.drawable.movie_selected);
                payType = "bank";
                ivZhifu.setImageResource(R.drawable.movie_select);
                ivWechat.setImageResource(R.drawable.movie_select);
                // A missing bankBean means the list load found no card or has not finished yet.
                if (bankBean == null || TextUtils.isEmpty(bankBean.getNumber())) {
                    showBankNotSetDialog("请先设置银行卡号");
                }
                break;
            case R.id.ll_wechat:
                ivWechat.setImageResource(R.drawable.movie_selected);
                payType = "wechat";
                ivZhifu.setImageResource(R.drawable.movie_select);
                ivBank.setImageResource(R.drawable.movie_select);

                break;
            case R.id.tv_withdrawals_all:
                // Fills in the whole balance as text, e.g. "50.0", and moves the cursor to the
                // end.
                etWithdrawalsCount.setText("" + balance);
                etWithdrawalsCount.setSelection(etWithdrawalsCount.length());
                break;
            case R.id.tv_withdrawals_sure:
                // Checks run in a fixed order: empty text, more than balance, not positive, then
                // no channel. With a balance of 50.0, entering "60" stops at the second check and
                // "0" stops at the third.
                if (TextUtils.isEmpty(etWithdrawalsCount.getText().toString().trim())) {
                    ToastUtils.showWarning(mContext, "请先填写提现金额");
                    return;
                }
                double money = NumberParser.parseMoney(etWithdrawalsCount.getText().toString().trim());
                if (money > balance) {
                    ToastUtils.showWarning(mContext, "提现金额不能大于可提现余额");
                    return;
                }

                if (money <= 0) {
                    ToastUtils.showWarning(mContext, "提现金额必须大于0");
                    return;
                }
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.showWarning(mContext, "请选择提现方式");
                    return;
                }
                String bank_id = "";
                // Picks the account id sent as bank_id. Alipay uses the account string, WeChat
                // uses the openid and also refreshes the cached openid field, and bank uses
                // bankBean's id. The bank case also needs a card value before it can pass.
                switch (payType) {
                    case "alipay":
                        bank_id = userInfo.getAlipay();
                        if (TextUtils.isEmpty(bank_id)) {
                            showAlipayNotSetDialog();
                            return;
                        }
                        break;
                    case "wechat":
                        bank_id = openid = userInfo.getOpenid();
                        if (TextUtils.isEmpty(bank_id)) {
                            final  RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext, false, cancel -> { });
                            confirmDialog.setContent("请先授权绑定微信账号");
                            confirmDialog.setSureListener(v1 -> {
                                confirmDialog.dismiss();
                                bindWechat();
                            });
                            confirmDialog.show();
                            return;
                        }
                        break;
                    case "bank":
                        if (bankBean == null || TextUtils.isEmpty(bankBean.getId())) {
                            showBankNotSetDialog("请先设置银行卡号");
                            return;
                        }

                        if (TextUtils.isEmpty(bankBean.getCard())) {
                            showBankNotSetDialog("请先绑定银行卡号和身份证");
                            return;
                        }
                        bank_id = bankBean.getId();
                        break;
                }
                // Stops when the chosen channel gave no account id, for example when payType holds
                // a value none of the cases match.
                if (TextUtils.isEmpty(bank_id)) {
                    return;
                }
                final double withdrawMoney = money;
                final String bankId = bank_id;

                // The button is disabled only after the login check passes. It stays off until the
                // popup is dismissed or a request fails.
                UserManager.getInstance().checkLogin(mContext, true, isLogin -> {
                    if (isLogin) {
                        tvWithdrawalsSure.setEnabled(false);
                        showPayPasswordPopup(bankId, withdrawMoney);
                    }
                });
                break;
        }
    }

    /**
     * Opens MyDetailActivity. Only a RESULT_OK return triggers a remote-only fetch of the current
     * user by uid, which WechatBindCallback handles. Both subscriptions are registered with
     * addDisposable so they are tied to this screen.
     */
    final void bindWechat() {
        addDisposable(RxActivityResult.on(mContext).startIntent(new Intent(mContext, MyDetailActivity.class)).subscribe(result -> {
            if (result.resultCode() == RESULT_OK) {
                GetRequest getRequest = EasyHttp.get(ImageUrlUtils.ApiUrls.BASE_URL);
                getRequest.url(ImageUrlUtils.ApiUrls.BASE_URL + UserManager.getInstance().getUserInfo().getUid());
                getRequest.cacheMode(CacheMode.ONLYREMOTE);
                addDisposable(getRequest.execute(new WechatBindCallback(this)));
            }
        }));
    }

    /**
     * Adopts a card from the bank list. Its bank id and number are copied into userInfo and saved
     * through UserManager, so initView's bank label matches the next time the screen opens. A null
     * card only enables submit again.
     */
    public void onBankSelected(MyBankBean bankBean) {
        if (bankBean != null) {
            userInfo.setBank_id(bankBean.getBank_id());
            userInfo.setBank_number(bankBean.getNumber());
            UserManager.getInstance().saveUserInfo(userInfo);
            this.bankBean = bankBean;
            if (TextUtils.isEmpty(bankBean.getNumber())) {
                tvWithdrawalsBank.setText("未设置银行卡号");
            } else {
                String formatted = NumberParser.formatBankNumber(bankBean.getNumber());
                tvWithdrawalsBank.setText(formatted);
            }
            tvWithdrawalsSure.setEnabled(true);
        } else {
            tvWithdrawalsSure.setEnabled(true);
        }
    }

    private void showAlipayNotSetDialog() {
        final RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext, false, cancel -> { });
        confirmDialog.setContent("请先设置支付宝账号");
        confirmDialog.setSureListener(v -> {
            confirmDialog.dismiss();
            Intent intent = new Intent(mContext, AccountActivity.class);
            startActivityForResult(intent, 1003);
        });
        confirmDialog.show();
    }

    /**
     * Shared by the "no card" and "no card or ID" prompts. Confirming opens BankEditActivity with
     * request code 1001, which makes onActivityResult reload the list.
     */
    private void showBankNotSetDialog(String content) {
        final RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext, false, cancel -> { });
        confirmDialog.setContent(content);
        confirmDialog.setSureListener(v -> {
            confirmDialog.dismiss();
            Intent intent = new Intent(mContext, BankEditActivity.class);
            startActivityForResult(intent, 1001);
        });
        confirmDialog.show();
    }

    /**
     * Builds the balance withdrawal parameters. Besides price, type and paypwd, the map gets an
     * entry keyed by the channel name itself holding the account id. bank_id is added for every
     * channel except wechat. For example, alipay with account "a" gives keys alipay, price, type,
     * paypwd and bank_id. The map is sent both as parameters and as a JSON body.
     */
    public void submitBalanceWithdraw(String authCode, String bank_id, String price, String paypassword) {
        final Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(bank_id)) {
            map.put(authCode, bank_id);
        }
        map.put("price", price);
        map.put("type", authCode);
        map.put("paypwd", paypassword);
        if (!authCode.equals("wechat")) {
            map.put("bank_id", bank_id);
        }
        tvWithdrawalsSure.setEnabled(false);
        showLoadingDialog("");
        PostRequest request = EasyHttp.put("member/v1/withdraw/balance");
        request.params(map);
        request.json(new Gson().toJson(map));
        addDisposable(request.execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        ToastUtils.showSuccess(mContext, "提交成功");
                        userInfo.setWith_num(0);
                        UserManager.getInstance().saveUserInfo(userInfo);
                        EventBus.getDefault().post("RefreshWallet");
                        EventBus.getDefault().post("RefreshUserInfo");
                        Intent intent = new Intent(mContext, WithdrawRecordActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // On error the button is enabled again so the user can retry, and the
                        // server message is shown.
                        tvWithdrawalsSure.setEnabled(true);
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                })
        );
    }

    /**
     * Uses the same parameter rules as submitBalanceWithdraw and adds "source" from spreadSource.
     * The map is sent only as parameters, through submitPromotionWithdraw.
     */
    public void submitSpreadWithdraw(String authCode, String bank_id, String price, int source, String paypassword) {
        final Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(bank_id)) {
            map.put(authCode, bank_id);
        }
        map.put("price", price);
        map.put("type", authCode);
        map.put("paypwd", paypassword);
        if (!authCode.equals("wechat")) {
            map.put("bank_id", bank_id);
        }
        map.put("source", "" + source);
        showLoadingDialog("");
        tvWithdrawalsSure.setEnabled(false);
        submitPromotionWithdraw(map);
    }

    /**
     * 推广收益提现
     *
     * @param map 提现参数
     */
    private void submitPromotionWithdraw(Map<String, String> map) {
        PostRequest request = EasyHttp.post("member/v1/withdraw/promotion");
        request.params(map);
        addDisposable(request.execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        // onWithdrawSuccess does the count reset, the refresh events, the
                        // navigation and the result for the caller.
                        onWithdrawSuccess();
                    }
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        tvWithdrawalsSure.setEnabled(true);
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                })
        );
    }

    private void loadWithdrawalTip() {
        final GetRequest get = EasyHttp.get("member/v1/withdraw/cash_tip");
        // The channe parameter carries spreadSource; 0 stands for balance withdrawal.
        get.addParam("channe", "" + spreadSource);// 用户余额提现为0
        addDisposable(get.execute(new HttpCallback<WithdrawalTipBean>() {
            @Override
            public void onSuccess(WithdrawalTipBean promotionCenterBean) {
                if (promotionCenterBean == null) {
                    return;
                }
                switch (tipType) {
                    case 0:
                        if (!TextUtils.isEmpty(promotionCenterBean.getAgent())) {
                            cashWithdrawalTip.setText(promotionCenterBean.getAgent());
                        } else if (!TextUtils.isEmpty(promotionCenterBean.getContent())) {
                            cashWithdrawalTip.setText(promotionCenterBean.getContent());
                        }
                        break;

                    case 1:
                        if (!TextUtils.isEmpty(promotionCenterBean.getPurse())) {
                            cashWithdrawalTip.setText(promotionCenterBean.getPurse());
                        }
                        break;
                }
                // Each channel flagged "1" is shown and made the selection, and each one not
                // flagged is hidden. The checks run in the order alipay, wechat, bank, so the last
                // enabled one wins. For example, alipay "1", wechat "1" and bank "0" leave payType
                // "wechat".
                if (promotionCenterBean != null) {
                    if (promotionCenterBean.getAlipay().equals("1")) {
                        llAlipay.setVisibility(View.VISIBLE);
                        ivZhifu.setImageResource(R.drawable.movie_selected);
                        ivWechat.setImageResource(R.drawable.movie_select);
                        ivBank.setImageResource(R.drawable.movie_select);
                        payType = "alipay";
                    } else {
                        llAlipay.setVisibility(View.GONE);
                    }
                    if (promotionCenterBean.getWechat().equals("1")) {
                        llWechat.setVisibility(View.VISIBLE);
                        ivWechat.setImageResource(R.drawable.movie_selected);
                        ivZhifu.setImageResource(R.drawable.movie_select);
                        ivBank.setImageResource(R.drawable.movie_select);
                        payType = "wechat";
                    } else {
                        llWechat.setVisibility(View.GONE);
                    }
                    if (promotionCenterBean.getBank().equals("1")) {
                        llBank.setVisibility(View.VISIBLE);
                        ivBank.setImageResource(R.drawable.movie_selected);
                        ivZhifu.setImageResource(R.drawable.movie_select);
                        ivWechat.setImageResource(R.drawable.movie_select);
                        payType = "bank";
                    } else {
                        llBank.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        }));
    }

    /**
     * Unlike the balance path, this posts RefreshSpreadData and returns RESULT_OK with the
     * launching intent, so the caller can tell the promotion withdrawal was submitted.
     */
    private void onWithdrawSuccess() {
        userInfo.setWith_num(0);
        UserManager.getInstance().saveUserInfo(userInfo);
        ToastUtils.showSuccess(mContext, "提交成功");
        EventBus.getDefault().post("RefreshWallet");
        EventBus.getDefault().post("RefreshSpreadData");
        Intent intent = new Intent(mContext, WithdrawRecordActivity.class);
        startActivity(intent);
        setResult(RESULT_OK, getIntent());
        finish();
    }
    /**
     * Runs the login check with prompting enabled and does nothing with the result.
     */
    private void checkWalletState() {
        UserManager.getInstance().checkLogin(mContext, true, isLogin -> {});
    }

    /**
     * Submit is disabled until the list response arrives. Only the first card returned is used. An
     * empty list, a null list or an error just enables submit again, leaving bankBean as it was.
     */
    private void loadBankList() {
        tvWithdrawalsSure.setEnabled(false);
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member_bank/list").execute(new HttpCallback<List<MyBankBean>>() {

            @Override
            public void onSuccess(List<MyBankBean> bankBeans) {
                dismissLoadingDialog();
                if (bankBeans != null && bankBeans.size() > 0) {
                    onBankSelected(bankBeans.get(0));
                } else {
                    tvWithdrawalsSure.setEnabled(true);

                }
            }

            @Override
            public void onError(ApiException e) {
                tvWithdrawalsSure.setEnabled(true);
                dismissLoadingDialog();

            }
        }));
    }


    /**
     * The keyboard is hidden first. When the popup's callback reports true, its string is used as
     * the pay password. The popup reference is cleared, and a quick repeat is dropped by
     * checkDoubleClick before anything is submitted.
     */
    public void showPayPasswordPopup(String bank_id, double withdrawMoney) {
        hintKb();
        popupWindow = new SelectPopupWindow(this, (s, b) -> {
            if (b) {

                popupWindow.try__2();
                popupWindow = null;
                if (!ClickUtils.checkDoubleClick()) {
                    return;
                }
                submitWithdraw(bank_id, withdrawMoney, s);


            }
        });
        // Dismissing the popup, including by cancelling, enables the button that onClick disabled.
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvWithdrawalsSure.setEnabled(true);
            }
        });
        popupWindow.B();
    }


    /**
     * Checks payType again because the tip response can change it while the popup is open. The
     * amount becomes text by concatenation, so 20 is sent as "20.0".
     */
    private void submitWithdraw(String bank_id, double withdrawMoney, String s) {
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showWarning(mContext, "请选择提现方式");
            return;
        }
        if (spreadSource == 0) {
            submitBalanceWithdraw(payType, bank_id, withdrawMoney + "", s);
        } else {
            submitSpreadWithdraw(payType, bank_id, withdrawMoney + "", spreadSource, s);
        }
    }
    /**
     * Confirming the unbind prompt runs the same bindWechat flow through MyDetailActivity.
     */
    final void showUnbindWechatDialog(){
        final RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
        confirmDialog.setContent("解绑微信后将不能提现到微信，确定要解绑？");
        confirmDialog.setSureListener(v -> {
            confirmDialog.dismiss();
            bindWechat();
        });
        confirmDialog.show();
    }
}
