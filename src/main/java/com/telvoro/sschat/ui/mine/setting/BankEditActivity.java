/*
 * Form for adding or editing the user's withdrawal bank card: holder name, ID card number, card
 * number and opening bank. initData reads any card passed as the "BankInfo" extra, fills the form
 * through initView, loads the bank list for the picker and, if no card was passed, fetches the
 * user's first saved card. On confirm the fields are checked in order, and the first failure shows
 * a warning and stops. bindBankCard then posts everything to member/v1/withdraw/bind_bank. On
 * success the bank id and number go into the locally stored user record, and the activity finishes
 * with RESULT_OK.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.BankListBean;
import com.telvoro.sschat.entity.mine.MyBankBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.CardValidator;
import unnamed.IdCardUtils;
import unnamed.HttpCallback;
import unnamed.PostRequest;
import unnamed.InputUtils;
import unnamed.NumberParser;
import unnamed.OptionPicker;
import unnamed.ToastUtils;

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
     * Local user row with id 1 from LitePal. It receives the bank id and card number after a card
     * is loaded or saved.
     */
    private UserInfoBean userInfo;

    /**
     * The card being edited, null when adding. A null card or an empty id gives the add title, and
     * only a non-empty id is sent with the save.
     */
    private MyBankBean myBank;
    /**
     * Null until the bank list request succeeds.
     */
    private List<BankListBean> bankList;
    /**
     * The bank sent on save. It is set from the picker, from the matching list entry, or built in
     * initView from myBank's stored id and address.
     */
    BankListBean selectedBank;

    //加载银行列表
    private void loadBankList() {
        addDisposable(
                EasyHttp.get("member/v1/withdraw/bank_list").execute(new HttpCallback<List<BankListBean>>() {
                    @Override
                    public void onSuccess(List<BankListBean> res) {
                        bankList = res;
                        // Matches by numeric id: the card's bank_id string is parsed and compared
                        // with each entry's id. So "3" selects the entry with id 3, which replaces
                        // the placeholder built in initView.
                        if (bankList != null && myBank != null) {
                            for (BankListBean bankListBean : bankList) {
                                if (NumberParser.parseInt(myBank.getBank_id()) == bankListBean.getId()) {
                                    tvBankName.setText(bankListBean.getName());
                                    selectedBank=bankListBean;
                                    break;
                                }
                            }
                        }


                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showError(mContext, exception.getMessage());
                    }
                })
        );
    }


    private void showBankPicker(List<BankListBean> itemsList) {
        // A null list starts a new fetch and asks the user to try again instead of opening an
        // empty picker.
        if (itemsList == null) {
            loadBankList();
            ToastUtils.showWarning(mContext, "银行列表为空,请稍后再试");
            return;
        }
        OptionPicker.show(itemsList, mContext, 1, "开户行", (index, item) -> {
            // Only BankListBean items are accepted; anything else from the picker leaves the
            // selection unchanged.
            if (item instanceof BankListBean) {
                tvBankName.setText(((BankListBean) item).getName());
                selectedBank=(BankListBean) item;
            }


        });

    }

    private void initView() {
        // With no card nothing is filled and selectedBank stays null, so confirm will ask the user
        // to pick a bank.
        if (myBank != null) {
            etUserName.setText(myBank.getName());
            identityCard.setText(myBank.getCard());
            etCard.setText(myBank.getNumber());
            // The placeholder lets an edited card be saved without reopening the picker. Its name
            // is the stored address and stays null when that address is empty.
            selectedBank = new BankListBean();
            if (!TextUtils.isEmpty(myBank.getAddress())) {
                tvBankName.setText(myBank.getAddress());
                selectedBank.setName(myBank.getAddress());
            }
            selectedBank.setId(NumberParser.parseInt(myBank.getBank_id()));
        }
    }

    @Override
    protected void initData() {
        userInfo = LitePal.find(UserInfoBean.class, 1);
        myBank = (MyBankBean) getIntent().getSerializableExtra("BankInfo");
        if (myBank == null || TextUtils.isEmpty(myBank.getId())) {
            setTitle(R.string.add_bank_card);
        }else {
            setTitle(R.string.edit_bank_card);
        }
        InputUtils.setMaxLength(etUserName,17);
        identityCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The listener is removed while the text is rewritten; otherwise setText would
                // fire onTextChanged again and recurse without end.
                identityCard.removeTextChangedListener(this);


                identityCard.setText(s.toString().toUpperCase());


                // Places the cursor just after the inserted text. For example, typing one
                // character at index 5 gives start 5, count 1 and a cursor at 6.
                int selectionStart = start + count;


                identityCard.setSelection(selectionStart);


                identityCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The list request and loadMyBank run in parallel. If the list arrives before loadMyBank
        // sets myBank, no entry is matched and selectedBank stays the placeholder from initView.
        initView();
        loadBankList();
        if (myBank == null) {
            loadMyBank();
        }

    }

    @SingleClick
    @OnClick({R.id.tvBankName, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBankName:
                // Until the list has loaded, a tap on the bank field does nothing.
                if (bankList != null) {
                    showBankPicker(bankList);
                }
                break;
            case R.id.tvConfirm:
                if (etUserName.getText().toString().trim().isEmpty()) {
                    ToastUtils.showWarning(mContext, "请输入姓名");
                    return;
                }
                // A trimmed name of one character is rejected here, so at least two characters are
                // needed.
                if (etUserName.getText().toString().trim().length() <= 1) {
                    ToastUtils.showWarning(mContext, "请输入所绑银行卡用户的真实姓名");
                    return;
                }
                if (identityCard.getText().toString().trim().isEmpty()) {
                    ToastUtils.showWarning(mContext, "请输入身份证号码");
                    return;
                }
                // The input is uppercased first, so a lowercase x check digit passes just like X.
                // validate returns 有效 for a valid number and otherwise a message that is shown as
                // the warning.
                String idCardResult = IdCardUtils.validate(identityCard.getText().toString().trim().toUpperCase());
                if (!idCardResult.equals("有效")) {
                    ToastUtils.showWarning(mContext, idCardResult);
                    return;
                }
                if (etCard.getText().toString().trim().isEmpty()) {
                    ToastUtils.showWarning(mContext, "请输入银行卡卡号");
                    return;
                }

                if (!CardValidator.isValidBankCard(etCard.getText().toString().trim())) {
                    ToastUtils.showWarning(mContext, "请输入正确的银行卡卡号");
                    return;
                }
                if (selectedBank == null) {
                    ToastUtils.showWarning(mContext, "请选择开户行");
                    return;
                }
                // The bank code is the numeric id as text. The last argument is the existing
                // card's id when editing, or null when adding.
                bindBankCard(etUserName.getText().toString().trim(),
                        identityCard.getText().toString().trim(),
                        etCard.getText().toString().trim(),
                        selectedBank.getId()+"",
                        selectedBank.getName(),
                        myBank!=null&&!TextUtils.isEmpty(myBank.getId())?myBank.getId():null);


                break;
            default:
                break;
        }
    }

    public void loadMyBank() {
        showLoadingDialog("");
        addDisposable(
                EasyHttp.get("member/v1/member_bank/list").execute(new HttpCallback<List<MyBankBean>>() {
                    @Override
                    public void onSuccess(List<MyBankBean> res) {
                        dismissLoadingDialog();
                        // Only the first card in the list is used; an empty list leaves the form
                        // blank for a new card.
                        if (res.size() != 0) {
                            myBank = res.get(0);
                            userInfo.setBank_id(myBank.getBank_id());
                            userInfo.setBank_number(myBank.getNumber());
                            // Updates the row with id 1, or inserts one if no row matches.
                            userInfo.saveOrUpdate("id = 1");
                            initView();
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showError(mContext, exception.getMessage());

                        dismissLoadingDialog();
                    }
                })
        );
    }

    /**
     * open_bank is the bank's display name and is sent as the address parameter; open_bank_code
     * goes as bank_id.
     */
    public void bindBankCard(
            String card_name,//持卡人姓名
            String card_idcard,//持卡人身份证号
            String bank_card_number,//银行卡号
            String open_bank_code,//开户行编码
            String open_bank,//开户行
            String id
            ) {
        showLoadingDialog("");
        addDisposable(
                ((PostRequest) EasyHttp.post("member/v1/withdraw/bind_bank")
                        .addParam("name", card_name)
                        .addParam("card", card_idcard)
                        .addParam("number", bank_card_number)
                        .addParam("bank_id", open_bank_code)
                        .addParam("address", open_bank)
                        .addParam("id", id))
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object res) {
                                dismissLoadingDialog();
                                // The toast depends on myBank being non-null, so a card fetched by
                                // loadMyBank also reports a change rather than an addition.
                                ToastUtils.showSuccess(mContext, myBank!=null?"修改成功":"添加成功");
                                // The local record changes only after the server accepts the card,
                                // so a failed save leaves the stored bank as it was.
                                userInfo.setBank_id(open_bank_code);
                                userInfo.setBank_number(bank_card_number);
                                UserSession.getInstance().saveUserInfo(userInfo);

                                setResult(RESULT_OK, getIntent());
                                finish();
                            }

                            @Override
                            public void onError(ApiException exception) {
                                ToastUtils.showError(mContext, exception.getMessage());
                                dismissLoadingDialog();
                            }
                        })
        );



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_edit);
    }
}
