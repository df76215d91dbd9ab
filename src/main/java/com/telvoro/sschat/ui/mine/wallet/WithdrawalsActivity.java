/*
 * Lets the user withdraw an amount from an available sum to Alipay, WeChat or a bank card.
 * initData reads the intent extras and fills the view. It then loads the bank list and the
 * server's tip and channel switches, which pick the default method. Row clicks set payType; the
 * confirm button checks the amount and the account and asks UserSession for the pay password. It
 * then opens a password popup whose completion calls submitWithdraw, which sends a balance PUT or
 * a promotion POST depending on spreadSource. The confirm button is disabled during loading and
 * submission to stop repeat requests.
 */
package com.telvoro.sschat.ui.mine.wallet;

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

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.view.dialog.RxDialogSureCancel;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.MyBankBean;
import com.telvoro.sschat.entity.mine.WithdrawalTipBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.setting.AccountActivity;
import com.telvoro.sschat.ui.mine.setting.BankEditActivity;
import com.telvoro.sschat.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.sschat.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DecimalInputFilter;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.PostRequest;
import unnamed.KeyboardHelper;
import unnamed.NumberParser;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;

/**
 * 提现页面
 */

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_withdrawals_wx)
    TextView tvWithdrawalsWx;
    @BindView(R.id.tv_withdrawals_alipay)
    TextView tvWithdrawalsAlipay;
    @BindView(R.id.tv_withdrawals_sure)
    TextView tvWithdrawalsSure;
    @BindView(R.id.et_withdrawals_count)
    EditText etWithdrawalsCount;
    @BindView(R.id.tv_withdrawals_all)
    TextView tvWithdrawalsAll;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_zhifu)
    ImageView ivZhifu;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    /**
     * Its text and click action switch between bind and unbind, depending on whether the user's
     * openid is empty.
     */
    @BindView(R.id.isBind)
    TextView isBind;
    @BindView(R.id.tv_withdrawals_count)
    TextView tvWithdrawalsCount;
    @BindView(R.id.tv_withdrawals_bank)
    TextView tvWithdrawalsBank;
    /**
     * Filled by loadCashTip with one of the server's tip texts, chosen by tipType.
     */
    @BindView(R.id.cashWithdrawalTip)
    TextView cashWithdrawalTip;

    /**
     * Read from userInfo in initView and again at submit time, so a binding made after the page
     * opened is still seen.
     */
    String wechatOpenId;
    /**
     * Session copy of the user; replaced from the LitePal row with id 1 after the Alipay account
     * screen returns, and saved back after a bank load or a successful withdrawal.
     */
    UserInfoBean userInfo;

    /**
     * Either "alipay", "wechat", "bank" or empty; empty blocks submission. Row clicks and
     * loadCashTip's default choice set it.
     */
    private String payType = "";
    /**
     * Parsed from the allMoney extra; it is the upper bound checked at submit and the value the
     * all button writes into the field.
     */
    private double availableMoney = 0.0;
    /**
     * Picks which server tip is shown: 0 tries agent then content, 1 shows purse, any other value
     * leaves the tip untouched.
     */
    private int tipType = 0;

    /**
     * The live password popup; nulled as soon as a complete password is entered.
     */
    private SelectPopupWindow popupWindow;

    /**
     * 0 means a balance withdrawal; any other value is sent as source to the promotion endpoint
     * and as channe to the tip request.
     */
    private int spreadSource;
    /**
     * First entry of the bank list; null until it loads, and it stays null if the list is empty or
     * the request fails.
     */
    private MyBankBean bankBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet_withdrawals);
        setTitle(R.string.withdrawls);
    }

    @Override
    protected void initData() {
        userInfo = UserSession.getInstance().getUserInfo();
        String allMoney = getIntent().getStringExtra("allMoney");
        tipType = getIntent().getIntExtra("tipType", 0);
        spreadSource = getIntent().getIntExtra("spreadSource", 0);
        availableMoney = NumberParser.parseDouble(allMoney);
        initView();
        loadBankList();
        loadCashTip();
        // The callback ignores the result, so only the side effects of UserSession's own check
        // matter here.
        checkPayPassword();
    }

    private void initView() {
        // The bank icon is marked selected, but payType stays empty until a row is clicked or
        // loadCashTip picks a default.
        ivZhifu.setImageResource(R.drawable.movie_select);
        ivBank.setImageResource(R.drawable.movie_selected);
        ivWechat.setImageResource(R.drawable.movie_select);
        llAlipay.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llBank.setOnClickListener(this);
        tvWithdrawalsAll.setOnClickListener(this);
        tvWithdrawalsSure.setOnClickListener(this);
        String alipay = userInfo.getAlipay();
        tvWithdrawalsAlipay.setText(TextUtils.isEmpty(alipay) ? "\u672a\u8bbe\u7f6e\u652f\u4ed8\u5b9d\u8d26\u53f7"
                : alipay);
        wechatOpenId = userInfo.getOpenid();
        String wxNickname = userInfo.getWx_nickname();
        // With no openid the label offers binding; otherwise the row shows the nickname, or fixed
        // text if the nickname is empty, and the label opens an unbind confirmation.
        if (TextUtils.isEmpty(wechatOpenId)) {
            tvWithdrawalsWx.setText("\u672a\u7ed1\u5b9a");
            isBind.setText("\u70b9\u51fb\u7ed1\u5b9a");
            isBind.setOnClickListener(view -> goToBindAccount());
        } else {
            tvWithdrawalsWx.setText(TextUtils.isEmpty(wxNickname) ? "\u5df2\u7ed1\u5b9a" : wxNickname);
            isBind.setText("\u70b9\u51fb\u89e3\u7ed1");
            isBind.setOnClickListener(view -> showUnbindWechatDialog());
        }
        String bankNumber = userInfo.getBank_number();
        if (TextUtils.isEmpty(bankNumber)) {
            tvWithdrawalsBank.setText("\u672a\u8bbe\u7f6e\u94f6\u884c\u5361\u53f7");
        } else {
            tvWithdrawalsBank.setText(NumberParser.formatBankCard(bankNumber));
        }
        // Uses the default double-to-string conversion, so 12.5 shows as "12.5" and 100 as
        // "100.0", followed by today's remaining withdrawal count.
        tvWithdrawalsCount.setText("\u53ef\u63d0\u73b0\u91d1\u989d  " + availableMoney
                + "\u5143\n\u4eca\u5929\u8fd8\u53ef\u63d0\u73b0"
                + (userInfo != null ? (Object) Integer.valueOf(userInfo.getWith_num()) : "0")
                + "\u6b21");
        // Replaces any existing filters on the amount field with a DecimalInputFilter that is
        // given the field and availableMoney.
        etWithdrawalsCount.setFilters(new InputFilter[]{new DecimalInputFilter(etWithdrawalsCount, availableMoney)});
        getRightView().setText("\u63d0\u73b0\u8bb0\u5f55");
        getRightView().setTextColor(getResources().getColor(R.color.grey800));
        getRightView().setOnClickListener(view -> {
            // Opens the record screen only when isFastClick returns true.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            startActivity(WithdrawRecordActivity.class);
        });
    }

    private void checkPayPassword() {
        UserSession.getInstance().checkPayPassword(mContext, true, isSet -> {});
    }

    private void loadBankList() {
        // Keeps the confirm button disabled while the list loads; an empty list or an error
        // re-enables it here, and a non-empty list does so through onBankLoaded.
        tvWithdrawalsSure.setEnabled(false);
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member_bank/list").execute(new HttpCallback<List<MyBankBean>>() {
            @Override
            public void onSuccess(List<MyBankBean> response) {
                dismissLoadingDialog();
                if (response != null && response.size() > 0) {
                    // Only the first bank in the response is used.
                    onBankLoaded(response.get(0));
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

    private void loadCashTip() {
        GetRequest request = EasyHttp.get("member/v1/withdraw/cash_tip");
        // spreadSource goes out under the key channe as a string, for example 0 becomes "0".
        request.params("channe", "" + spreadSource);
        addDisposable(request.execute(new HttpCallback<WithdrawalTipBean>() {
            @Override
            public void onSuccess(WithdrawalTipBean withdrawalTipBean) {
                if (withdrawalTipBean == null) {
                    return;
                }
                // Examples: tipType 0 with empty agent and content "x" shows "x"; tipType 1 shows
                // purse only if it is non-empty; tipType 2 changes nothing.
                if (tipType != 0) {
                    if (tipType == 1 && !TextUtils.isEmpty(withdrawalTipBean.getPurse())) {
                        cashWithdrawalTip.setText(withdrawalTipBean.getPurse());
                    }
                } else if (!TextUtils.isEmpty(withdrawalTipBean.getAgent())) {
                    cashWithdrawalTip.setText(withdrawalTipBean.getAgent());
                } else if (!TextUtils.isEmpty(withdrawalTipBean.getContent())) {
                    cashWithdrawalTip.setText(withdrawalTipBean.getContent());
                }
                if (withdrawalTipBean != null) {
                    // 按接口开关显示提现方式，最后一个可用的方式为默认选中
                    if ("1".equals(withdrawalTipBean.getAlipay())) {
                        llAlipay.setVisibility(View.VISIBLE);
                        ivZhifu.setImageResource(R.drawable.movie_selected);
                        ivWechat.setImageResource(R.drawable.movie_select);
                        ivBank.setImageResource(R.drawable.movie_select);
                        payType = "alipay";
                    } else {
                        llAlipay.setVisibility(View.GONE);
                    }
                    if ("1".equals(withdrawalTipBean.getWechat())) {
                        llWechat.setVisibility(View.VISIBLE);
                        ivWechat.setImageResource(R.drawable.movie_selected);
                        ivZhifu.setImageResource(R.drawable.movie_select);
                        ivBank.setImageResource(R.drawable.movie_select);
                        payType = "wechat";
                    } else {
                        llWechat.setVisibility(View.GONE);
                    }
                    if ("1".equals(withdrawalTipBean.getBank())) {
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
     * 弹出设置支付宝dialog
     */
    private void showSetAlipayDialog() {
        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext, false, dialogInterface -> {});
        dialog.setContent("\u8bf7\u5148\u8bbe\u7f6e\u652f\u4ed8\u5b9d\u8d26\u53f7");
        // Request code 1003 is handled in onActivityResult, which reloads the stored user and
        // refreshes the Alipay text.
        dialog.setSureListener(view -> {
            dialog.dismiss();
            startActivityForResult(new Intent(mContext, AccountActivity.class), 1003);
        });
        dialog.show();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        String account = "";
        switch (v.getId()) {
            case R.id.ll_alipay:
                ivZhifu.setImageResource(R.drawable.movie_selected);
                ivWechat.setImageResource(R.drawable.movie_select);
                ivBank.setImageResource(R.drawable.movie_select);
                payType = "alipay";
                // payType stays "alipay" even when no account exists, so submission checks it
                // again.
                if (TextUtils.isEmpty(userInfo.getAlipay())) {
                    showSetAlipayDialog();
                }
                break;
            case R.id.ll_bank:
                ivBank.setImageResource(R.drawable.movie_selected);
                payType = "bank";
                ivZhifu.setImageResource(R.drawable.movie_select);
                ivWechat.setImageResource(R.drawable.movie_select);
                // A card number on the loaded bank is enough to select without a prompt;
                // submission checks the id and card fields separately.
                if (bankBean != null && !TextUtils.isEmpty(bankBean.getNumber())) {
                    break;
                }
                showSetBankDialog("\u8bf7\u5148\u8bbe\u7f6e\u94f6\u884c\u5361\u53f7");
                break;
            case R.id.ll_wechat:
                ivWechat.setImageResource(R.drawable.movie_selected);
                payType = "wechat";
                ivZhifu.setImageResource(R.drawable.movie_select);
                ivBank.setImageResource(R.drawable.movie_select);
                break;
            case R.id.tv_withdrawals_all:
                //提现全部
                etWithdrawalsCount.setText("" + availableMoney);
                // For example, an available 50.0 writes "50.0" and moves the cursor to the end.
                etWithdrawalsCount.setSelection(etWithdrawalsCount.length());
                break;
            case R.id.tv_withdrawals_sure:
                // The checks run in order: empty, above the available amount, not positive, no
                // method. With 20 available, an input of 25 fails the second check and 0 fails the
                // third.
                if (TextUtils.isEmpty(etWithdrawalsCount.getText().toString().trim())) {
                    ToastUtils.showWarning(mContext, "\u8bf7\u5148\u586b\u5199\u63d0\u73b0\u91d1\u989d");
                    return;
                }
                double price = NumberParser.parseDouble(etWithdrawalsCount.getText().toString().trim());
                if (price > availableMoney) {
                    ToastUtils.showWarning(mContext,
                            "\u63d0\u73b0\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u53ef\u63d0\u73b0\u4f59\u989d");
                    return;
                }
                if (price <= 0.0) {
                    ToastUtils.showWarning(mContext, "\u63d0\u73b0\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0");
                    return;
                }
                if (TextUtils.isEmpty(payType)) {
                    ToastUtils.showWarning(mContext, "\u8bf7\u9009\u62e9\u63d0\u73b0\u65b9\u5f0f");
                    return;
                }
                // Each branch either sets account or shows a dialog that leads to the missing
                // setup; account then stays empty and the check below returns.
                switch (payType) {
                    case "alipay": {
                        String alipay = userInfo.getAlipay();
                        if (TextUtils.isEmpty(alipay)) {
                            showSetAlipayDialog();
                        } else {
                            account = alipay;
                        }
                        break;
                    }
                    case "wechat":
                        wechatOpenId = userInfo.getOpenid();
                        if (TextUtils.isEmpty(wechatOpenId)) {
                            RxDialogSureCancel dialog = new RxDialogSureCancel(mContext, false, dialogInterface -> {});
                            dialog.setContent("\u8bf7\u5148\u6388\u6743\u7ed1\u5b9a\u5fae\u4fe1\u8d26\u53f7");
                            dialog.setSureListener(view -> {
                                dialog.dismiss();
                                goToBindAccount();
                            });
                            dialog.show();
                        } else {
                            account = wechatOpenId;
                        }
                        break;
                    case "bank":
                        if (bankBean == null || TextUtils.isEmpty(bankBean.getId())) {
                            showSetBankDialog("\u8bf7\u5148\u8bbe\u7f6e\u94f6\u884c\u5361\u53f7");
                            return;
                        }
                        if (TextUtils.isEmpty(bankBean.getCard())) {
                            showSetBankDialog("\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361\u53f7\u548c\u8eab\u4efd\u8bc1");
                            return;
                        }
                        // The bank id, not the card number, is sent as the account.
                        account = bankBean.getId();
                        break;
                    default:
                        break;
                }
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                // Copied into an effectively final variable so the lambda can capture it.
                String finalAccount = account;
                // The button is disabled and the popup opened only when a pay password is set; the
                // popup's dismiss listener re-enables the button.
                UserSession.getInstance().checkPayPassword(mContext, true, isSet -> {
                    if (isSet) {
                        tvWithdrawalsSure.setEnabled(false);
                        showPayPasswordDialog(finalAccount, price);
                    }
                });
                break;
            default:
                break;
        }
    }


    public void showPayPasswordDialog(String account, double price) {
        // Forgetting the password opens the reset screen and leaves the popup showing. A complete
        // entry dismisses it, which fires the listener that re-enables the button, then passes the
        // fast-click guard and submits. The withdraw methods disable the button again.
        hideKeyboard(tvWithdrawalsSure);
        popupWindow = new SelectPopupWindow(this, (password, isComplete, isForget) -> {
            if (isForget) {
                startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                return;
            }
            if (isComplete) {
                popupWindow.dismiss();
                popupWindow = null;
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                submitWithdraw(account, price, password);
            }
        });
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvWithdrawalsSure.setEnabled(true);
            }
        });
        popupWindow.showPopupWindow();
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw(String account, double price, String password) {
        // Checks payType again because the popup callback can run after the selection changes.
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showWarning(mContext, "\u8bf7\u9009\u62e9\u63d0\u73b0\u65b9\u5f0f");
            return;
        }
        // For example, spreadSource 3 sends a promotion request with source "3". price is turned
        // into text with its default conversion, so 10 becomes "10.0".
        if (spreadSource == 0) {
            withdrawBalance(payType, account, "" + price, password);
        } else {
            withdrawSpread(payType, account, "" + price, spreadSource, password);
        }
    }

    private void requestPromotionWithdraw(Map<String, String> params) {
        // Sends the prepared map as request parameters. An error re-enables the confirm button and
        // shows the server's message; success goes to onWithdrawSuccess.
        PostRequest request = EasyHttp.post("member/v1/withdraw/promotion");
        request.params(params);
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                tvWithdrawalsSure.setEnabled(true);
                ToastUtils.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                onWithdrawSuccess();
            }
        }));
    }

    /**
     * 请求账户余额
     */
    public void withdrawBalance(String type, String account, String price, String password) {
        // The map holds the account under a key named by type. For example, type "bank" with id
        // "7" gives bank "7", price, type "bank", paypwd and bank_id "7". For "wechat", bank_id is
        // left out. type must be non-null for the equals call.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(account)) {
            params.put(type, account);
        }
        params.put("price", price);
        params.put("type", type);
        params.put("paypwd", password);
        if (!type.equals("wechat")) {
            params.put("bank_id", account);
        }
        tvWithdrawalsSure.setEnabled(false);
        showLoadingDialog("");
        // The same map is set both as parameters and as a Gson JSON body on a PUT request.
        PostRequest request = EasyHttp.put("member/v1/withdraw/balance");
        request.params(params);
        request.upJson(new Gson().toJson(params));
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                tvWithdrawalsSure.setEnabled(true);
                ToastUtils.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                // Resets the local daily withdrawal count to 0 and saves it. It then posts the
                // wallet and user-info refresh events and replaces this screen with the record
                // screen.
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "\u63d0\u4ea4\u6210\u529f");
                userInfo.setWith_num(0);
                UserSession.getInstance().saveUserInfo(userInfo);
                EventBus.getDefault().post("RefreshWallet");
                EventBus.getDefault().post("RefreshUserInfo");
                Intent intent = new Intent(mContext, WithdrawRecordActivity.class);
                startActivity(intent);
                finish();
            }
        }));
    }

    /**
     * 请求推广提现
     */
    public void withdrawSpread(String type, String account, String price, int source, String password) {
        // Builds the same map as withdrawBalance plus source. It disables the button and shows
        // loading before handing off, because requestPromotionWithdraw does neither.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(account)) {
            params.put(type, account);
        }
        params.put("price", price);
        params.put("type", type);
        params.put("paypwd", password);
        if (!type.equals("wechat")) {
            params.put("bank_id", account);
        }
        params.put("source", "" + source);
        showLoadingDialog("");
        tvWithdrawalsSure.setEnabled(false);
        requestPromotionWithdraw(params);
    }

    final void goToBindAccount() {
        // Used both to bind and, after the unbind confirmation, to unbind; only a RESULT_OK result
        // starts the member-info reload.
        startActivityForResult(MyDetailActivity.class, (resultCode, data) -> {
            // ONLYREMOTE skips the cache so the new WeChat
            // binding is fetched, and the cache key is per uid.
            if (resultCode == RESULT_OK) {
                //刷新用户信息
                addDisposable(EasyHttp.get(AppUrls.ApiPath.memberAboutPath)
                        .cacheKey(AppUrls.ApiPath.memberAboutPath + UserSession.getInstance().getUserInfo().getUid())
                        .cacheMode(CacheMode.ONLYREMOTE)
                        .execute(new WithdrawalsInfoCallback(this)));
            }
        });
    }

    /**
     * Unlike the balance path, this posts RefreshSpreadData instead of RefreshUserInfo and returns
     * RESULT_OK with the launching intent before finishing.
     */
    private void onWithdrawSuccess() {
        userInfo.setWith_num(0);
        UserSession.getInstance().saveUserInfo(userInfo);
        ToastUtils.showSuccess(mContext, "\u63d0\u4ea4\u6210\u529f");
        EventBus.getDefault().post("RefreshWallet");
        EventBus.getDefault().post("RefreshSpreadData");
        startActivity(new Intent(mContext, WithdrawRecordActivity.class));
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * 弹出设置银行卡dialog
     */
    private void showSetBankDialog(String message) {
        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext, false, dialogInterface -> {});
        dialog.setContent(message);
        dialog.setSureListener(view -> {
            dialog.dismiss();
            // Request code 1001 reloads the bank list only when the editor returns RESULT_OK with
            // data.
            startActivityForResult(new Intent(mContext, BankEditActivity.class), 1001);
        });
        dialog.show();
    }

    /**
     * Copies the bank id and number into the session user and saves it, so later screens built
     * from UserSession show the card. The confirm button is re-enabled whether or not a bean
     * arrives.
     */
    public void onBankLoaded(MyBankBean bean) {
        if (bean != null) {
            userInfo.setBank_id(bean.getBank_id());
            userInfo.setBank_number(bean.getNumber());
            UserSession.getInstance().saveUserInfo(userInfo);
            bankBean = bean;
            if (TextUtils.isEmpty(bean.getNumber())) {
                tvWithdrawalsBank.setText("\u672a\u8bbe\u7f6e\u94f6\u884c\u5361\u53f7");
            } else {
                tvWithdrawalsBank.setText(NumberParser.formatBankCard(bean.getNumber()));
            }
            tvWithdrawalsSure.setEnabled(true);
        } else {
            tvWithdrawalsSure.setEnabled(true);
        }
    }

    /**
     * These keyboard and title-bar overrides forward to helpers, passing this activity.
     */
    @Override
    public void toggleSoftInput(View view) {
        KeyboardHelper.toggleSoftInput(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardHelper.showKeyboard(this, view);
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardHelper.hideKeyboard(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            loadBankList();
        }
        // Runs whatever the result code, so backing out of the account screen also reloads the
        // user.
        if (requestCode == 1003) {
            // Replaces the session-derived userInfo with the LitePal row id 1; later saves write
            // this object.
            userInfo = LitePal.find(UserInfoBean.class, 1L);
            String alipay = userInfo.getAlipay();
            tvWithdrawalsAlipay.setText(TextUtils.isEmpty(alipay) ? "\u672a\u8bbe\u7f6e\u652f\u4ed8\u5b9d\u8d26\u53f7"
                    : alipay);
        }
        // Reloads the bank list for request code 888 regardless of result code.
        if (requestCode == 888) {
            loadBankList();
        }
    }

    /**
     * 弹出解绑微信确认dialog
     */
    final void showUnbindWechatDialog() {
        // Uses the plain dialog constructor; confirming opens the same detail screen as binding,
        // through goToBindAccount.
        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
        dialog.setContent("\u89e3\u7ed1\u5fae\u4fe1\u540e\u5c06\u4e0d\u80fd\u63d0\u73b0\u5230\u5fae\u4fe1\uff0c\u786e\u5b9a\u8981\u89e3\u7ed1\uff1f");
        dialog.setSureListener(view -> {
            dialog.dismiss();
            goToBindAccount();
        });
        dialog.show();
    }
}
