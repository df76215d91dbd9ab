/*
 * Form for adding or editing the bank card used for withdrawals. initData reads an optional
 * "BankInfo" extra into myBank and fills the fields from it. It then loads the list of banks. When
 * no extra was passed, it also loads the member's saved cards and takes the first one. The confirm
 * button checks the inputs in a fixed order and posts them to "member/v1/withdraw/bind_bank". On
 * success the bank id and number are written into the local user record, and the screen finishes
 * with RESULT_OK.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.BankListBean;
import com.telvoro.talkmoney.entity.mine.MyBankBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.PostRequest;
import unnamed.GetRequest;
import unnamed.InputUtils;
import unnamed.NumberParser;
import unnamed.PhoneUtil;
import unnamed.PickerDialog;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 银行卡
 * 先调取银行卡信息
 * 没有获取到才获取会员账户列表默认id为1
 */
public class BankEditActivity extends BaseActivity {

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.identityCard)
    EditText identityCard;
    @BindView(R.id.etCard)
    EditText etCard;
    @BindView(R.id.tvBankName)
    TextView tvBankName;

    /**
     * Loaded from the LitePal row with id 1. Both load paths and the submit path update this same
     * object.
     */
    private UserInfoBean userInfo;
    private MyBankBean myBank;
    /**
     * Stays null until it is set by initView, by a match in the bank list, or by the picker.
     * Confirm refuses to submit while it is null.
     */
    BankListBean selectedBank;
    /**
     * Stays null until loadBankList succeeds. Tapping the bank name does nothing while it is null.
     */
    private List<BankListBean> bankList;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        myBank = (MyBankBean) getIntent().getSerializableExtra("BankInfo");
        // A card with a non-empty id is treated as an edit. No extra, or an extra with an empty
        // id, means an add.
        setTitle((myBank != null && !TextUtils.isEmpty(myBank.getId())) ? R.string.edit_bank_card : R.string.add_bank_card);
        InputUtils.setInputType(etUserName, 17);
        identityCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself before calling setText, because the rewrite would
                // otherwise call onTextChanged again without end. The cursor is then put back
                // after the inserted text. For example, typing one character at offset 5 gives
                // start 5 and count 1, so the cursor ends at 6.
                identityCard.removeTextChangedListener(this);
                identityCard.setText(s.toString().toUpperCase());
                identityCard.setSelection(start + count);
                identityCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initView();
        //获取银行列表
        loadBankList();
        // Saved cards are fetched only when no card was passed in. An empty reply leaves the form
        // blank.
        if (myBank == null) {
            loadMemberBank();
        }
    }


    /**
     * 初始化一开始的视图
     */
    private void initView() {
        if (myBank != null) {
            etUserName.setText(myBank.getName());
            identityCard.setText(myBank.getCard());
            etCard.setText(myBank.getNumber());

            // A placeholder bank is built from the card so that confirm works before the bank list
            // arrives. Its name comes from the card's address only when the address is non-empty.
            selectedBank = new BankListBean();
            if (!TextUtils.isEmpty(myBank.getAddress())) {
                tvBankName.setText(myBank.getAddress());
                selectedBank.setName(myBank.getAddress());
            }
            selectedBank.setId(NumberParser.parseInt(myBank.getBank_id()));
        }
    }

    private void loadBankList() {
        //获取银行卡列表
        GetRequest get = EasyHttp.get("member/v1/withdraw/bank_list");
        addDisposable(get.execute(new HttpCallback<List<BankListBean>>() {
            @Override
            public void onSuccess(List<BankListBean> bankListBeans) {
                bankList = bankListBeans;
                //选择
                if (bankList != null && myBank != null) {
                    // Matching happens only if myBank is already set when the list arrives.
                    // Otherwise the placeholder from initView stays, and tvBankName shows the
                    // address.
                    for (BankListBean bean : bankList) {
                        // Ids are compared after parsing bank_id to int, so a non-numeric bank_id
                        // only matches whatever NumberParser.parseInt returns.
                        if (NumberParser.parseInt(myBank.getBank_id()) == bean.getId()) {
                            tvBankName.setText(bean.getName());
                            selectedBank = bean;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showError(mContext, error.getMessage());
            }
        }));
    }

    public void loadMemberBank() {
        showLoadingDialog("");
        GetRequest get = EasyHttp.get("member/v1/member_bank/list");
        addDisposable(get.execute(new HttpCallback<List<MyBankBean>>() {
            @Override
            public void onSuccess(List<MyBankBean> myBankBeans) {
                dismissLoadingDialog();
                // Only the first saved card is used. Its bank id and number are also saved into
                // local row 1 before the form is filled.
                if (myBankBeans.size() != 0) {
                    myBank = myBankBeans.get(0);
                    userInfo.setBank_id(myBank.getBank_id());
                    userInfo.setBank_number(myBank.getNumber());
                    userInfo.saveOrUpdate("id = 1");
                    initView();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_edit);
    }

    @OnClick({R.id.tvBankName, R.id.tvConfirm})
    public void onViewClicked(View view) {
        // ClickUtils.isFastClick limits repeated taps. Its check runs before either branch.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tvBankName:
                if (bankList != null) {
                    //选择银行
                    showBankPicker(bankList);
                }
                break;
            case R.id.tvConfirm:
                // Checks run in this order, and the first failure shows a warning and stops: a
                // non-empty name, a name longer than one character (so "A" fails), a non-empty ID
                // number, a valid ID number, a non-empty card number, a valid card number, and a
                // selected bank.
                if (etUserName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showWarning(mContext, "请输入姓名");
                    return;
                }
                if (etUserName.getText().toString().trim().length() <= 1) {
                    ToastUtils.showWarning(mContext, "请输入所绑银行卡用户的真实姓名");
                    return;
                }
                if (identityCard.getText().toString().trim().isEmpty()) {
                    ToastUtils.showWarning(mContext, "请输入身份证号码");
                    return;
                }
                //校验身份证号码
                String idCard = PhoneUtil.checkIdCard(identityCard.getText().toString().trim().toUpperCase());
                // checkIdCard returns the exact string "有效" for a valid number. Any other string
                // it returns is shown as the warning.
                if (!idCard.equals("有效")) {
                    ToastUtils.showWarning(mContext, idCard);
                    return;
                }
                if (etCard.getText().toString().trim().isEmpty()) {
                    ToastUtils.showWarning(mContext, "请输入银行卡卡号");
                    return;
                }
                if (!PhoneUtil.isBankCard(etCard.getText().toString().trim())) {
                    ToastUtils.showWarning(mContext, "请输入正确的银行卡卡号");
                    return;
                }
                if (selectedBank == null) {
                    ToastUtils.showWarning(mContext, "请选择开户行");
                    return;
                }
                // The bank id is turned into a string by concatenation, and the bank name is sent
                // as the address. The id is null when adding and the existing card id when
                // editing.
                submitBankCard(
                        etUserName.getText().toString().trim(),
                        identityCard.getText().toString().trim(),
                        etCard.getText().toString().trim(),
                        selectedBank.getId() + "",
                        selectedBank.getName(), (myBank != null && !TextUtils.isEmpty(myBank.getId())) ? myBank.getId() : null);
                break;
        }
    }

    private void showBankPicker(List<BankListBean> list) {
        // On null it starts a reload and warns, so the user can try again once the list is loaded.
        if (list == null) {
            //获取银行列表
            loadBankList();
            ToastUtils.showWarning(mContext, "银行列表为空,请稍后再试");
            return;
        }
        // Results that are not a BankListBean are ignored. A valid pick replaces both the label
        // and selectedBank.
        PickerDialog.show(list, mContext, 1, "开户行", (index, data) -> {
            if (data instanceof BankListBean) {
                tvBankName.setText(((BankListBean) data).getName());
                selectedBank = (BankListBean) data;
            }
        });
    }

    public void submitBankCard(String name, String card, String number, String bankID, String address, String id) {
        showLoadingDialog("");
        PostRequest formRequest = EasyHttp.post("member/v1/withdraw/bind_bank");
        formRequest.params("name", name);
        formRequest.params("card", card);
        formRequest.params("number", number);
        formRequest.params("bank_id", bankID);
        formRequest.params("address", address);
        formRequest.params("id", id);

        addDisposable(formRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // The message depends on whether myBank is set. A card loaded by loadMemberBank
                // also counts, so that case shows "修改成功".
                ToastUtils.showSuccess(mContext, myBank != null ? "修改成功" : "添加成功");
                // The bank id and bank number are written back locally.
                userInfo.setBank_id(bankID);
                userInfo.setBank_number(number);
                //更新用户信息
                UserManager.getInstance().saveUserInfo(userInfo);

                // The intent that started this screen is returned unchanged as the result data.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }
}
