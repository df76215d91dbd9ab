/*
 * Shows a screen for moving the user's coupon balance out to a 42-character address that starts
 * with "0x". On start, loadTransferIndex fetches the balance, transfer types, fee ratios, minimum
 * amount and security questions, and fills the fields from the reply. A reply with status 0 opens
 * a dialog that sends the user to set up security questions before anything else is filled.
 * Address fields are checked while typing, when focus leaves them and again on submit. The amount
 * field recomputes the net amount from the chosen type's exchange ratio and a fee ratio, and the
 * exchange button runs the checks in order before posting the transfer.
 */
package com.telvoro.sschat.c2c.subsidy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ScanActivity;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.view.ClearWriteEditText;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.QuestionBean;
import com.telvoro.sschat.c2c.bean.TransferIndexBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.setting.SecurityActivity;
import com.telvoro.sschat.view.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.math.BigDecimal;
import java.util.List;

import unnamed.ClipboardUtil;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.ToastUtils;

/**
 * Fields written by the index reply (types, questions, ratios, balance) are read later by the
 * amount watcher and by the click handler, so those paths see defaults until a reply has arrived.
 */
public class BlockPaymentActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.lucky_coupon_num)
    TextView luckyCouponNum;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.input_transfer_number)
    ClearWriteEditText inputTransferNumber;
    @BindView(R.id.exchange)
    Button exchange;
    @BindView(R.id.paste)
    BLTextView paste;
    @BindView(R.id.paste2)
    BLTextView paste2;
    @BindView(R.id.input_collection_address)
    ClearWriteEditText inputCollectionAddress;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.charge_ratio)
    TextView chargeRatio;
    @BindView(R.id.result)
    ClearWriteEditText result;
    @BindView(R.id.forget)
    BLTextView forget;
    @BindView(R.id.announcements)
    TextView announcements;
    @BindView(R.id.input_collection_address_que)
    ClearWriteEditText inputCollectionAddressQue;
    @BindView(R.id.actual_account)
    TextView actualAccount;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.typeLl)
    LinearLayout typeLl;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Balance kept as the server's string; it is written back into the amount field by the "all"
     * button and by the over-limit check, and parsed to a float only for the comparison on submit.
     */
    private String couponNum;
    /**
     * Id of the question whose answer is submitted; set to the first question of the reply and
     * replaced when another is picked.
     */
    String questionId;
    /**
     * Suffix added to the net amount; null until a reply sets it, and null is printed as nothing.
     */
    String currencyUnit;
    /**
     * Divisor applied to the typed amount before the fee; with the default of 1 the net amount is
     * just the typed amount less the fee.
     */
    float exchangeRatio = 1;
    /**
     * Fee as a percent, so 5 means 5%; the amount watcher resets it from charge_ratio on every
     * edit.
     */
    private float chargeRatioValue;
    /**
     * Amount below which the agent or ordinary ratio replaces charge_ratio; 100 applies only until
     * the reply sets it.
     */
    private float minNum = 100;
    /**
     * Type name shown in the type row and sent as the "type" parameter of the transfer.
     */
    String selectedTypeName;
    private List<QuestionBean> questionList;
    private List<TransferIndexBean.TypeBean> typeList;


    /**
     * Builds the launch intent with the given balance string under the "lucky_coupon_num" extra.
     */
    public static Intent createIntent(Activity context, String couponNum) {
        Intent intent = new Intent(context, BlockPaymentActivity.class);
        intent.putExtra("lucky_coupon_num", couponNum);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_payment);

        // Keeps the keyboard closed on entry and resizes the window instead of panning when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {

                // The scan screen is started from the callback passed to PermissionHelper.request
                // for the camera permission, and the scanner display setup runs just before it.
                PermissionHelper.request(mContext, granted -> {
                    ZXingLibrary.initDisplayOpinion(mContext);
                    startActivityForResult(ScanActivity.class, (resultCode, data) -> {
                        if (resultCode == RESULT_OK) {
                            if (data == null) {
                                return;
                            }
                            Bundle bundle = data.getExtras();

                            if (bundle == null) {
                                return;
                            }

                            // Type 1 carries decoded text, accepted only when it has exactly 42
                            // characters and starts with "0x". Both address fields get the same
                            // text so the confirmation matches, then focus moves to the amount.
                            // Any other text shows the invalid-address toast.
                            if (bundle.getInt("result_type") == 1) {
                                String result = bundle.getString("result_string");
                                if (!TextUtils.isEmpty(result) && result.length() == 42) {
                                    if (result.substring(0, 2).equals("0x")) {
                                        inputCollectionAddress.setText(result);
                                        inputCollectionAddressQue.setText(result);
                                        inputTransferNumber.requestFocus();
                                    } else {
                                        ToastUtils.show(mContext, "非法地址！");
                                    }
                                } else {
                                    ToastUtils.show(mContext, "非法地址！");
                                }
                            } else if (bundle.getInt("result_type") == 2) {

                                Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }, Manifest.permission.CAMERA);
            }
        });

    }

    @Override
    protected void initData() {

        // Checks the prefix while typing. With one character it must be '0'; with two or more only
        // the second character is checked for 'x'. The first character is checked again only on
        // submit. Failing input turns the text red and shows a toast on every such edit; passing
        // or empty input turns it back to grey.
        inputCollectionAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //对 0x 进行基本判断
                if(s.length()>1){

                    if (s.charAt(1) != 'x') {
                        ToastUtils.show(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }

                } else if(s.length()>0){

                    if (s.charAt(0) != '0') {
                        ToastUtils.show(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }

                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });

        // Same prefix check for the confirmation field, with that field's label in the toast.
        inputCollectionAddressQue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //对 0x 进行基本判断
                if(s.length()>1){

                    if (s.charAt(1) != 'x') {
                        ToastUtils.show(mContext, getString(R.string.block_collection_address_que) + "必须地址是0x开头的");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }

                } else if(s.length()>0){

                    if (s.charAt(0) != '0') {
                        ToastUtils.show(mContext, getString(R.string.block_collection_address_que) + "必须是0x开头的");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }

                } else {
                    inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });


        // The 42-character length rule is checked only when focus leaves the field, since any
        // input still being typed is shorter.
        inputCollectionAddress.setOnFocusChangeListener((ClearWriteEditText.FocusChangeListener) (view, hasFocus) -> {

            if (!hasFocus){

                String address = inputCollectionAddress.getText().toString().trim();

                if (address.length() != 42) {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });

        // Leaving the confirmation field rechecks the first field's length and colours that field.
        // The two fields are compared only when the first has exactly 42 characters, and the
        // result colours the confirmation field.
        inputCollectionAddressQue.setOnFocusChangeListener((ClearWriteEditText.FocusChangeListener) (view, hasFocus) -> {

            if (!hasFocus) {

                String address = inputCollectionAddress.getText().toString().trim();
                String address2 = inputCollectionAddressQue.getText().toString().trim();

                if (address.length() != 42) {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));

                    if (!address2.equals(address)) {
                        ToastUtils.show(mContext, getString(R.string.block_collection_address) + " 与 " + getString(R.string.block_collection_address_que) + " 不一致");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                }
            }
        });

        // Starts the index request; every field that depends on the server is filled in its
        // success callback.
        loadTransferIndex();
    }

    /**
     * Loads the transfer settings and fills the screen. It runs again after the security-setup
     * dialog returns OK and after the forget flow returns OK. Each call shows the loading dialog,
     * and both callbacks dismiss it.
     */
    private void loadTransferIndex() {

        showLoadingDialog("");

        // The cache key includes the uid, so each user gets a separate cache entry for this request.
        addDisposable(EasyHttp.post("block/v1/transfer_index")
                .cacheKey("block/v1/transfer_index" + UserSession.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<TransferIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                    @Override
                    public void onSuccess(TransferIndexBean data) {

                        dismissLoadingDialog();

                        // Status 0 returns before any field is filled, so the balance, types and
                        // ratios stay at their defaults while the dialog is open.
                        if (data.getStatus() == 0) {

                            // 未设置安全问题
                            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                            rxDialogSureCancel.setContent("您还没有设置安全问题,为了您的账户资产安全,请先设置安全问题.\n\n如果不设置安全问题将无法进行转出操作");
                            rxDialogSureCancel.setSureText("去设置");

                            // Confirming opens the security screen; a result of OK reloads the
                            // settings, any other result closes this screen.
                            rxDialogSureCancel.setSureListener(v -> {

                                rxDialogSureCancel.dismiss();

                                startActivityForResult(SecurityActivity.class, (resultCode, data1) -> {

                                    if (resultCode == RESULT_OK) {
                                        // The request is cached under a key holding the user's
                                        // uid. Clearing that entry before reloading keeps the
                                        // cached status-0 reply from bringing this dialog back.
                                        EasyHttp.removeCache("block/v1/transfer_index" + UserSession.getInstance().getUserInfo().getUid());
                                        loadTransferIndex();
                                    } else {
                                        finish();
                                    }
                                });
                            });

                            rxDialogSureCancel.setCancelListener(v -> {
                                rxDialogSureCancel.dismiss();
                                finish();
                            });

                            // With cancelling turned off, back and outside touches do not close
                            // the dialog, so only its two buttons leave it.
                            rxDialogSureCancel.setCancelable(false);
                            rxDialogSureCancel.show();

                            return;
                        }

                        couponNum = data.getCoupon_num();

                        // Shows the balance through the blocl_available_balance format string.
                        luckyCouponNum.setText(getString(R.string.blocl_available_balance, couponNum));

                        typeList = data.getType();

                        // The first type becomes the default, together with its exchange ratio.
                        // With a single type the row's drawables are cleared, and the type click
                        // handler opens a picker only when there is more than one type.
                        if(typeList != null && typeList.size() > 0) {

                            if(typeList.size() == 1){
                                type.setCompoundDrawables(null, null, null, null);
                            }

                            selectedTypeName = data.getType().get(0).getName();
                            type.setText(selectedTypeName);

                            exchangeRatio = data.getType().get(0).getExchange_ratio();

                        }

                        // "1" shows the type row and uses the type name as the unit; any other
                        // non-empty value hides it and uses no unit. A null or empty flag leaves
                        // currencyUnit unchanged.
                        if (!TextUtils.isEmpty(data.getType_is_show())) {
                            if (data.getType_is_show().equals("1")) {
                                typeLl.setVisibility(View.VISIBLE);
                                currencyUnit = selectedTypeName;
                            } else {
                                typeLl.setVisibility(View.GONE);
                                currencyUnit = "";
                            }
                        }

                        chargeRatioValue = NumberParser.parseFloat(data.getCharge_ratio());
                        // Shows the server's text as given; the amount watcher later rewrites this
                        // label as a whole-number percent.
                        chargeRatio.setText(data.getCharge_ratio() + "%");

                        minNum = NumberParser.parseFloat(data.getMin_num());

                        announcements.setText(data.getAttention());

                        questionList = data.getQuestion_list();

                        // The first question is the default, so questionId is set without the user
                        // opening the picker.
                        if (questionList != null && questionList.size() > 0) {
                            question.setText(data.getQuestion_list().get(0).getQuestion());
                            questionId = data.getQuestion_list().get(0).getId();
                        }

                        // Registered inside the reply because it reads the charge, agent and
                        // ordinary ratios straight from this reply's data.
                        inputTransferNumber.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                // Strips one leading zero when more characters follow, unless a
                                // decimal point comes next, so "05" becomes "5" while a lone "0"
                                // and "0.5" stay. setText re-enters this
                                // watcher, so "005" goes to "05" and then to "5".
                                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                                    inputTransferNumber.setText(s.subSequence(1, s.length()));
                                    try {
                                        inputTransferNumber.setSelection(1);
                                    } catch (IndexOutOfBoundsException exception) {

                                    }
                                }


                                // Example: typing 250 with an exchange ratio of 2 and a 5% fee
                                // gives 250 / 2 = 125, then 125 × 0.95 = 118.75. An empty field
                                // clears the net amount instead.
                                if (!TextUtils.isEmpty(s.toString())) {


                                    float transferNumber = NumberParser.parseFloat(s.toString());
                                    float calculationTransferNumber = transferNumber / exchangeRatio;

                                    // Reset on every edit so that the normal fee returns once the
                                    // amount rises back to minNum or above.
                                    chargeRatioValue = NumberParser.parseFloat(data.getCharge_ratio());

                                    // For amounts under minNum, an agent_id above 0 selects
                                    // agent_ratio, otherwise ordinary_ratio. With minNum 100,
                                    // typing 50 uses one of those two, and typing 100 keeps
                                    // charge_ratio.
                                    if (transferNumber < minNum) {
                                        chargeRatioValue = NumberParser.parseInt(UserSession.getInstance().getUserInfo().getAgent_id()) > 0 ?
                                                NumberParser.parseFloat(data.getAgent_ratio()) : NumberParser.parseFloat(data.getOrdinary_ratio());
                                    }

                                    // The cast drops the fraction for display only, so 2.5 shows
                                    // as "2%" while 2.5 is still used below.
                                    chargeRatio.setText((int) chargeRatioValue + "%");

                                    // Both factors are built from the float's string form, so the
                                    // multiplication uses the short decimal text, such as "0.95",
                                    // and not the float's exact binary value.
                                    BigDecimal b1 = new BigDecimal(calculationTransferNumber + "");

                                    BigDecimal b2 = new BigDecimal(1 - (chargeRatioValue / 100) + "");

                                    // The net amount is cut down, not rounded, to two decimals, so
                                    // a product of 118.756 becomes 118.75.
                                    BigDecimal check = b1.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN);

                                    actualAccount.setText(getString(R.string.blocl_actual_account,
                                            check.toString() + (currencyUnit == null ? "" : currencyUnit)));
                                } else {
                                    actualAccount.setText("");
                                }
                            }
                        });

                        // Setting the balance after the watcher is attached makes it compute the
                        // net amount for the full balance at once; the cursor then moves to the
                        // end.
                        inputTransferNumber.setText(couponNum);
                        inputTransferNumber.setSelection(inputTransferNumber.length());

                    }
                }));
    }


    /**
     * Handles the bound buttons by view id; the exchange case returns early at its first failed
     * check.
     */
    @SingleClick
    @OnClick({R.id.all, R.id.exchange, R.id.paste, R.id.paste2, R.id.question, R.id.forget, R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:

                inputTransferNumber.setText(couponNum);
                // Posting delays the cursor move until the text set above, and any rewrite by the
                // amount watcher, has been applied.
                inputTransferNumber.post(() -> inputTransferNumber.setSelection(inputTransferNumber.length()));
                inputTransferNumber.requestFocus();

                break;
            case R.id.type:

                // The picker opens only when there is more than one type; otherwise the tap does
                // nothing.
                if(typeList != null && typeList.size() > 1) {

                    SingleSelectionPopup<TransferIndexBean.TypeBean> popup2 = new SingleSelectionPopup<>(mContext);
                    popup2.setItems(typeList, new SingleSelectionPopup.OnItemSelectedListener<TransferIndexBean.TypeBean>() {
                        @Override
                        public void onItemSelected(TransferIndexBean.TypeBean item, int position) {
                            // Picking a type sets the name, unit and exchange ratio; the net
                            // amount uses the new ratio at the next edit of the amount field.
                            selectedTypeName = item.getName();
                            currencyUnit = selectedTypeName;
                            type.setText(selectedTypeName);

                            exchangeRatio = item.getExchange_ratio();
                        }

                        @Override
                        public void bindItemText(TextView textView, TransferIndexBean.TypeBean item) {
                            textView.setText(item.getName());
                        }
                    });
                    popup2.showPopupWindow(type);
                }

                break;
            case R.id.paste:

                // Pasted clipboard text goes through the same prefix watcher as typed input, so a
                // bad prefix turns red straight away.
                inputCollectionAddress.setText(ClipboardUtil.getText(mContext));
                inputCollectionAddress.post(() -> inputCollectionAddress.setSelection(inputCollectionAddress.length()));
                inputCollectionAddress.requestFocus();
                break;
            case R.id.paste2:
                inputCollectionAddressQue.setText(ClipboardUtil.getText(mContext));
                inputCollectionAddressQue.post(() -> inputCollectionAddressQue.setSelection(inputCollectionAddressQue.length()));
                inputCollectionAddressQue.requestFocus();
                break;
            case R.id.question:

                // Lets the user pick another security question; the answer field is not cleared
                // when the question changes.
                if (questionList != null && questionList.size() > 0) {

                    SingleSelectionPopup<QuestionBean> popup = new SingleSelectionPopup<>(mContext);
                    popup.setItems(questionList, new SingleSelectionPopup.OnItemSelectedListener<QuestionBean>() {
                        @Override
                        public void onItemSelected(QuestionBean item, int position) {
                            question.setText(item.getQuestion());
                            questionId = item.getId();
                        }

                        @Override
                        public void bindItemText(TextView textView, QuestionBean item) {
                            textView.setText(item.getQuestion());
                        }
                    });
                    popup.showPopupWindow(question);
                }
                break;
            case R.id.exchange:

                // 先进行基础验证
                String collectionAddress = inputCollectionAddress.getText().toString().trim();
                String collectionAddress2 = inputCollectionAddressQue.getText().toString().trim();

                if (TextUtils.isEmpty(collectionAddress)) {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address) + "不能为空");
                    return;
                }
                if (TextUtils.isEmpty(collectionAddress2)) {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address_que) + "不能为空");
                    return;
                }
                if (collectionAddress.length() != 42) {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                }
                if (collectionAddress.charAt(0) != '0') {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                }
                if (collectionAddress.charAt(1) != 'x') {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                }
                if (!collectionAddress2.equals(collectionAddress)) {
                    ToastUtils.show(mContext, getString(R.string.block_collection_address) + " 与 " + getString(R.string.block_collection_address_que) + " 不一致");
                    return;
                }

                // The amount is sent as this trimmed text; it is parsed only to compare it with
                // the balance.
                String transferNumber = inputTransferNumber.getText().toString().trim();

                if (TextUtils.isEmpty(transferNumber)) {
                    ToastUtils.show(mContext, getString(R.string.block_transfer_number) + "不能为空");
                    return;
                }

                float num = NumberParser.parseFloat(transferNumber);
                float couponNumber = NumberParser.parseFloat(couponNum);

                // An amount above the balance is replaced with the balance and the submit stops;
                // an amount equal to the balance is allowed.
                if (num > couponNumber) {
                    ToastUtils.show(mContext, "您最大可转出数为 " + couponNum);
                    inputTransferNumber.setText(couponNum);
                    inputTransferNumber.post(() -> inputTransferNumber.setSelection(inputTransferNumber.length()));
                    return;
                }

                // Base验证通过
                String result = this.result.getText().toString().trim();

                if(TextUtils.isEmpty(result)){
                    ToastUtils.show(mContext, "请输入安全问题答案");
                    return;
                }

                // 提交申请
                submitTransfer(collectionAddress, selectedTypeName, questionId, result, transferNumber);

                break;
            case R.id.forget:

                // Opens the security screen to reset the answer; a result of OK reloads the
                // settings, including the question list.
                startActivityForResult(SecurityActivity.class, (resultCode, data) -> {

                    if (resultCode == RESULT_OK) {
                        loadTransferIndex();
                    }
                });

                break;
        }
    }

    /**
     * Posts the transfer. The same address goes in both pay_address and confirm_pay_address,
     * because the two fields were already checked to be equal before this call.
     */
    private void submitTransfer(String pay_address, String type, String question_id, String answer, String number) {

        showLoadingDialog("");

        addDisposable(EasyHttp.post("block/v1/transfer")
                .params("pay_address", pay_address)
                .params("confirm_pay_address", pay_address)
                .params("type", type)
                .params("question_id", question_id)
                .params("answer", answer)
                .params("number", number)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();

                        // Returns RESULT_OK with the launch intent to the calling screen, then
                        // shows the amount sent and closes.
                        setResult(RESULT_OK, getIntent());

                        ToastUtils.showLong(mContext, number + "幸运券转出成功");

                        finish();
                    }
                }));
    }
}
