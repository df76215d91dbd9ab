/*
 * Shows and edits the user's linked contact and payout accounts: phone, QQ, Alipay and bank card.
 * initView draws the rows from the UserInfoBean cached in UserSession, and loadBankList replaces
 * the bank row with the first card the server returns. Tapping a row opens an input or edit screen
 * under request code 1002 for QQ, 1003 for Alipay or 1004 for the bank card. onActivityResult
 * posts the new QQ or Alipay value through saveAccountInfo, or reloads the bank list. Each
 * successful change is written into the shared userInfo, saved back to UserSession, and the rows
 * are redrawn.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.view.SettingBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.MyBankBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.CommonInputActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

@SuppressWarnings("ALL")
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_account_safe_account)
    SettingBar tvFourAccountPhone;
    @BindView(R.id.qq_ll)
    SettingBar tvFourAccountQq;
    @BindView(R.id.alipay_ll)
    SettingBar tvFourAccountAlipay;
    @BindView(R.id.close_account_ll)
    SettingBar closeAccountLl;
    @BindView(R.id.bank_ll)
    SettingBar tvFourAccountBank;
    /**
     * Set by initView and then changed in place by updateBankInfo and saveAccountInfo. For this
     * reason initData must call initView before loadBankList, or the bank callback would find it
     * null.
     */
    private UserInfoBean userInfo;
    /**
     * Stays null until the bank list returns at least one card. onClick adds it to the
     * BankEditActivity intent only when present.
     */
    private MyBankBean bankInfo;

    @Override
    protected void initData() {
        initView();
        loadBankList();
        closeAccountLl.setOnClickListener(this);
    }

    public void loadBankList() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member_bank/list")
                .execute(new HttpCallback<List<MyBankBean>>() {
                    @Override
                    public void onSuccess(List<MyBankBean> list) {
                        dismissLoadingDialog();
                        // With an empty list the bank row keeps what initView drew from cached
                        // user info. Only the first card is ever used, for example the first of
                        // three.
                        if (list.size() == 0) return;
                        updateBankInfo(list.get(0));
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    public void updateBankInfo(MyBankBean bankBean) {
        this.bankInfo = bankBean;
        if (bankInfo != null) {
            // Copies the card into the cached user info and persists it, so later reads of
            // UserSession see the same bank id and number.
            userInfo.setBank_id(bankInfo.getBank_id());
            userInfo.setBank_number(bankInfo.getNumber());
            UserSession.getInstance().saveUserInfo(userInfo);
            tvFourAccountBank.setRightText(TextUtils.isEmpty(bankInfo.getNumber()) ? "请设置银行卡号" : bankInfo.getNumber());
        }
    }


    public void initView() {
        userInfo = UserSession.getInstance().getUserInfo();
        // The phone row gets a click listener only when no number is cached. The QQ, Alipay and
        // bank rows get one in both branches.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            tvFourAccountPhone.setRightText(userInfo.getMobile());
        } else {
            tvFourAccountPhone.setRightText("请设置手机号");
            tvFourAccountPhone.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(userInfo.getQq())) {
            tvFourAccountQq.setRightText(userInfo.getQq());
            tvFourAccountQq.setOnClickListener(this);
        } else {
            tvFourAccountQq.setRightText("请设置QQ账号");
            tvFourAccountQq.setOnClickListener(this);

        }
        if (!TextUtils.isEmpty(userInfo.getAlipay())) {
            tvFourAccountAlipay.setRightText(userInfo.getAlipay());
            tvFourAccountAlipay.setOnClickListener(this);

        } else {
            tvFourAccountAlipay.setRightText("请设置支付宝账号");
            tvFourAccountAlipay.setOnClickListener(this);

        }
        if (!TextUtils.isEmpty(userInfo.getBank_number())) {
            tvFourAccountBank.setRightText(userInfo.getBank_number());
            tvFourAccountBank.setOnClickListener(this);
        } else {
            tvFourAccountBank.setRightText("请设置银行卡号");
            tvFourAccountBank.setOnClickListener(this);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens are ignored. Only the three request codes below are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    String qq = data.getStringExtra("data");
                    tvFourAccountQq.setRightText(qq);
                    // A null name means only the "qq" key is sent, for example {qq=12345}.
                    saveAccountInfo(qq, null, "qq");
                    break;
                case 1003:
                    String alipay = data.getStringExtra("data");
                    // The Alipay screen also returns the account holder's name, which
                    // saveAccountInfo sends as alipay_name.
                    String name = data.getStringExtra("alipayName");
                    tvFourAccountAlipay.setRightText(alipay);
                    saveAccountInfo(alipay, name, "alipay");
                    break;
                case 1004:
                    // The bank editor's result data is not read. The list is fetched again so
                    // bankInfo and the row match the server.
                    loadBankList();
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The click is handled only when ClickUtils.isFastClick(500) returns true, and otherwise
        // it is dropped.
        if (!ClickUtils.isFastClick(500)) return;
        switch (v.getId()) {
            case R.id.close_account_ll:
                startActivity(CloseAccountActivity.class);
                break;
            case R.id.alipay_ll:
                // The Alipay screen is pre-filled with the current account and name, while the QQ
                // screen below starts empty.
                CommonInputActivity.startWithAlipay(mContext, "设置支付宝号", 1003, "data", userInfo.getAlipay(), userInfo.getAlipay_name());
                break;
            case R.id.qq_ll:
                CommonInputActivity.startForResult(mContext, "设置QQ号", 1002, "data");
                break;
            case R.id.bank_ll:
                Intent intent = new Intent(this, BankEditActivity.class);
                if (bankInfo != null) {
                    intent.putExtra("BankInfo", bankInfo);
                }
                startActivityForResult(intent, 1004);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_account);
        setTitle(R.string.account);
    }


    /**
     * Builds the form from its inputs: the type key is sent only when both type and value are
     * non-empty, and alipay_name only when name is non-empty. On success, type picks which cached
     * field to update. An unmatched type updates nothing, but the user info is still saved and
     * redrawn.
     */
    public void saveAccountInfo(String value, String name, String type) {
        showLoadingDialog("");
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(value)) {
            map.put(type, value);
        }
        if (!TextUtils.isEmpty(name)) {

            map.put("alipay_name", name);
        }
        addDisposable(EasyHttp.post("member/v1/member_about/modify_info_plus")
                .params(map)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        switch (type) {
                            case "wechat":
                                userInfo.setWechat(value);
                                break;
                            case "qq":
                                userInfo.setQq(value);
                                break;
                            case "alipay":
                                userInfo.setAlipay(value);
                                userInfo.setAlipay_name(name);
                                // Marks this activity's own result as OK, so whatever started
                                // AccountActivity for a result learns that the Alipay account
                                // changed.
                                setResult(Activity.RESULT_OK, getIntent());
                                break;
                        }
                        UserSession.getInstance().saveUserInfo(userInfo);
                        // Redrawing from userInfo also re-attaches the row listeners, which is
                        // harmless because setOnClickListener replaces the old one.
                        initView();
                    }
                }));
    }
}
