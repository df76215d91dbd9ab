/*
 * Lets the user send their lucky-coupon balance to a 42-character address starting with "0x",
 * entered twice to confirm. initData shows the balance passed in the intent, installs the address
 * checks, then loadTransferIndex fetches the balance, transfer types with exchange ratios, fee
 * percentage, minimum amount and security questions. If no security question is set, a dialog
 * forces the user to set one up or leave. The loaded values live in shared fields that the popups
 * can change. They drive the live "actual amount" preview and the checks run by the exchange
 * button before submitTransfer posts the transfer.
 */
package com.telvoro.talkmoney.c2c.subsidy;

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
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.view.ClearWriteEditText;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.QuestionBean;
import com.telvoro.talkmoney.c2c.bean.TransferIndexBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.setting.SecurityActivity;
import com.telvoro.talkmoney.view.popup.SingleSelectionPopup;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ClipboardUtil;
import unnamed.NumberParser;
import unnamed.PermissionHelper;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * One screen with no presenter; both network calls are made directly from this class and tied to
 * it through addDisposable.
 */
public class BlockPaymentActivity extends BaseActivity {


    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.paste)
    BLTextView paste;
    @BindView(R.id.input_collection_address)
    ClearWriteEditText inputCollectionAddress;
    @BindView(R.id.paste2)
    BLTextView paste2;
    @BindView(R.id.input_collection_address_que)
    ClearWriteEditText inputCollectionAddressQue;
    @BindView(R.id.input_transfer_number)
    ClearWriteEditText inputTransferNumber;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.typeLl)
    LinearLayout typeLl;
    @BindView(R.id.charge_ratio)
    TextView chargeRatio;
    /**
     * Fee as a percentage number, for example 5 for "5%"; it is zero until the transfer config
     * arrives.
     */
    private float feeRatio;

    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.actual_account)
    TextView actualAccount;
    @BindView(R.id.actual_account1)
    TextView actualAccount1;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.result)
    ClearWriteEditText result;
    @BindView(R.id.forget)
    BLTextView forget;
    @BindView(R.id.exchange)
    Button exchange;
    @BindView(R.id.lucky_coupon_num)
    TextView luckyCouponNum;
    @BindView(R.id.announcements)
    TextView announcements;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Balance as a string, first from the intent extra and then replaced by the server value; used
     * for the "all" button and the upper limit check.
     */
    private String couponNum;
    /**
     * Name of the chosen transfer type, sent as the "type" parameter; it stays null if no type
     * list ever arrives.
     */
    private String typeName;
    private List<TransferIndexBean.TypeBean> typeList;
    private List<QuestionBean> questionList;
    /**
     * Divisor that turns the entered coupon amount into the transferred amount; 1 until a type is
     * loaded or picked.
     */
    private float exchangeRatio = 1f;
    /**
     * Lower limit checked on exchange; 100 applies only until the config's min_num replaces it.
     */
    private float minTransfer = 100f;
    private String questionId;
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Text appended to the preview amount; empty unless the config says the type row is shown.
     */
    private String typeSuffix = "";

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    /**
     * Builds the launch intent; the balance travels as the "lucky_coupon_num" extra that initData
     * reads back.
     */
    public static Intent newIntent(Activity activity, String luckyCouponNum) {
        Intent intent = new Intent(activity, BlockPaymentActivity.class);
        intent.putExtra("lucky_coupon_num", luckyCouponNum);
        return intent;
    }

    @Override
    protected void initData() {
        // Shows the caller's balance right away so the label is filled before the config request
        // returns.
        couponNum = getIntent().getStringExtra("lucky_coupon_num");
        luckyCouponNum.setText(getString(R.string.blocl_available_balance, couponNum));
        setupAddressValidation();
        // Must run after the views are bound, because its success callback writes to them.
        loadTransferIndex();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_payment);
        // Keeps the keyboard hidden on entry and resizes the window for it, so the scroll view can
        // reach fields under the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Title bar action 2 closes the screen; action 4 opens the QR scanner once camera
        // permission is granted.
        titleBar.setListener((view, action, viewTag) -> {
            if (action == 2) finish();
            else if (action == 4) {
                PermissionHelper.request(mContext,
                        permission -> {
                            ZXingLibrary.initDisplayOpinion(mContext);
                            Intent intent = new Intent(mContext, ScanActivity.class);
                            // The scanner result comes back as an Rx stream; a missing result
                            // intent, missing extras or a cancelled scan do nothing.
                            addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(result -> {
                                if (result.resultCode() == RESULT_OK && result.data() != null) {
                                    Bundle bundle = result.data().getExtras();
                                    if (bundle == null) {
                                        return;
                                    }
                                    if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                                        String address = bundle.getString(CodeUtils.RESULT_STRING);
                                        // A scanned code is accepted only if it is exactly 42
                                        // characters and begins with "0x"; anything else shows an
                                        // invalid-address toast.
                                        if (!TextUtils.isEmpty(address) && address.length() == 42) {
                                            String sub = address.substring(0, 2);
                                            if (!sub.equals("0x")){
                                                ToastUtils.showToast(mContext,"非法地址！");
                                            }else {
                                                // Fills both address fields so the confirmation
                                                // already matches, then moves the cursor on to the
                                                // amount field.
                                                inputCollectionAddress.setText(address);
                                                inputCollectionAddressQue.setText(address);
                                                inputTransferNumber.requestFocus();
                                            }
                                        } else
                                            ToastUtils.showToast(mContext, "非法地址！");
                                    } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                                        // Only a decode failure reported by the scanner shows this
                                        // toast; other result types are ignored.
                                        Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }));
                        }, Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * Adds live prefix checks to both address fields and length/match checks when they lose focus;
     * red text marks a bad value and grey a good or empty one.
     */
    private void setupAddressValidation() {
        inputCollectionAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With two or more characters only the second one is tested for 'x'. The first
                // character is tested only while the field holds one character, and the exchange
                // button checks both again.
                if (editable.length() > 1) {
                    char c = editable.charAt(1);
                    if (c != 'x') {
                        ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else if (editable.length() > 0) {
                    // A one-character value must be '0', the start of "0x"; anything else turns
                    // the text red.
                    char c = editable.charAt(0);
                    if (c != '0') {
                        ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });
        // Same prefix rule as the main address field, applied to the confirmation field with its
        // own label in the toast.
        inputCollectionAddressQue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 1) {
                    char c = editable.charAt(1);
                    if (c != 'x') {
                        ToastUtils.showToast(mContext, getString(R.string.block_collection_address_que) + "必须地址是0x开头的");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else if (editable.length() > 0) {
                    char c = editable.charAt(0);
                    if (c != '0') {
                        ToastUtils.showToast(mContext, getString(R.string.block_collection_address_que) + "必须是0x开头的");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else {
                    inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });
        // On losing focus the trimmed main address must be exactly 42 characters, for example "0x"
        // followed by 40 more characters.
        inputCollectionAddress.setOnFocusChangeListener((ClearWriteEditText.FocusChangeListener) (view, hasFocus) -> {
            if (!hasFocus) {
                String s = inputCollectionAddress.getText().toString().trim();
                if (s.length() != 42) {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });
        // When the confirmation field loses focus, the main address length is checked first; the
        // two values are compared only if that length is 42.
        inputCollectionAddressQue.setOnFocusChangeListener((ClearWriteEditText.FocusChangeListener) (view, hasFocus) -> {
            if (!hasFocus) {
                String s = inputCollectionAddress.getText().toString().trim();
                String s1 = inputCollectionAddressQue.getText().toString().trim();
                if (s.length() != 42) {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    // Compares trimmed strings exactly, so letter case must also match.
                    if (!s1.equals(s)) {
                        ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + " 与 " + getString(R.string.block_collection_address_que) + " 不一致");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                }
            }
        });
    }


    /**
     * Single handler for every tappable control bound by ButterKnife.
     */
    @OnClick({R.id.paste, R.id.paste2, R.id.all, R.id.type, R.id.question, R.id.forget, R.id.exchange})
    public void onViewClicked(View view) {
        // Taps closer together than 300 ms are dropped, so one press cannot submit or open a popup
        // twice.
        if (!ClickUtils.isFastClick(300L)) return;
        switch (view.getId()) {
            case R.id.paste:
                inputCollectionAddress.setText(ClipboardUtil.getText(mContext));
                // Posting the call defers it until the new text is in place, then moves the cursor
                // to the end of the pasted text.
                inputCollectionAddress.post(() -> inputCollectionAddress.setSelection(inputCollectionAddress.length()));
                inputCollectionAddress.requestFocus();
                break;
            case R.id.paste2:
                inputCollectionAddressQue.setText(ClipboardUtil.getText(mContext));
                inputCollectionAddressQue.post(() -> inputCollectionAddressQue.setSelection(inputCollectionAddressQue.length()));
                inputCollectionAddressQue.requestFocus();
                break;
            case R.id.all: //所有的
                // Copies the whole balance into the amount field; this reruns the preview watcher
                // if the config has already loaded.
                inputTransferNumber.setText(couponNum);
                inputTransferNumber.post(() -> inputTransferNumber.setSelection(inputTransferNumber.length()));
                inputTransferNumber.requestFocus();
                break;
            case R.id.type:
                // The popup opens only when there are at least two types to choose from; with a
                // single type the fixed first entry is used.
                if (typeList != null && typeList.size() > 1) {
                    SingleSelectionPopup<TransferIndexBean.TypeBean> popup = new SingleSelectionPopup<>(mContext);
                    popup.setItems(typeList, new SingleSelectionPopup.ItemListener<TransferIndexBean.TypeBean>() {
                        @Override
                        public void onSelect(TransferIndexBean.TypeBean object, int position) {
                            // Picking a type updates the name, suffix and ratio together; the
                            // preview uses the new ratio the next time the amount text changes.
                            typeName = object.getName();
                            typeSuffix = typeName;
                            type.setText(typeName);
                            exchangeRatio = object.getExchange_ratio();
                        }

                        @Override
                        public void bindText(TextView textView, TransferIndexBean.TypeBean object) {
                            textView.setText(object.getName());
                        }
                    });
                    popup.show(type);
                }
                break;
            case R.id.question:
                // Selecting a question only changes the stored id and its label; the answer field
                // is left as it is.
                if (questionList != null && questionList.size() > 0) {
                    SingleSelectionPopup<QuestionBean> popup = new SingleSelectionPopup<>(mContext);
                    popup.setItems(questionList, new SingleSelectionPopup.ItemListener<QuestionBean>() {
                        @Override
                        public void onSelect(QuestionBean object, int position) {
                            question.setText(object.getQuestion());
                            questionId = object.getId();
                        }

                        @Override
                        public void bindText(TextView textView, QuestionBean object) {
                            textView.setText(object.getQuestion());
                        }
                    });
                    popup.show(question);
                }
                break;
            case R.id.forget: //去设置安全问题
                Intent intent = new Intent(mContext, SecurityActivity.class);
                // Config is reloaded only if the security screen returns RESULT_OK, so the
                // question list reflects a new setup.
                addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(result -> {
                    if (result.resultCode() == RESULT_OK) { //刷新配置项
                        loadTransferIndex();
                    }
                }));
                break;
            case R.id.exchange://兑换
                // Checks run in a fixed order and stop at the first failure: both addresses
                // filled, main length 42, "0x" prefix, then both addresses equal.
                String address = inputCollectionAddress.getText().toString().trim();
                String addressQue = inputCollectionAddressQue.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "不能为空");
                    return;
                } else if (TextUtils.isEmpty(addressQue)) {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address_que) + "不能为空");
                    return;
                } else if (address.length() != 42) {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                } else if (address.charAt(0) != '0') {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                } else if (address.charAt(1) != 'x') {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                } else if (!addressQue.equals(address)) {
                    ToastUtils.showToast(mContext, getString(R.string.block_collection_address) + " 与 " + getString(R.string.block_collection_address_que) + " 不一致");
                    return;
                }
                // Amount rules follow: not empty, at least minTransfer, at most the balance. With
                // minTransfer 100 and balance "500", "50" and "600" are rejected and "200" passes.
                String numberStr = inputTransferNumber.getText().toString().trim();
                if (TextUtils.isEmpty(numberStr)) {
                    ToastUtils.showToast(mContext, getString(R.string.block_transfer_number) + "不能为空");
                    return;
                } else if (NumberParser.parseFloat(numberStr) < minTransfer) {
                    ToastUtils.showToast(mContext, "最少需要转出" + minTransfer + "幸运券");
                    return;
                } else if (NumberParser.parseFloat(numberStr) > NumberParser.parseFloat(couponNum)) {
                    ToastUtils.showToast(mContext, "您最大可转出数为 " + couponNum);
                    inputTransferNumber.setText(couponNum);
                    inputTransferNumber.post(() -> inputTransferNumber.setSelection(inputTransferNumber.length()));
                    return;
                }
                // The answer must be non-empty here; whether it is correct is checked only by the
                // server's reply.
                String answer = result.getText().toString().trim();
                if (TextUtils.isEmpty(answer)) {
                    ToastUtils.showToast(mContext, "请输入安全问题答案");
                    return;
                }
                // Passes the current type name and question id, from the config defaults or the
                // last popup choice.
                submitTransfer(address, typeName, questionId, answer, numberStr);
                break;
        }
    }

    /**
     * Posts the transfer under a loading dialog; success closes the screen and failure keeps the
     * form so the user can retry.
     */
    private void submitTransfer(String address, String typeName, String questionId, String answer, String numberStr) {
        showLoadingDialog("");
        // confirm_pay_address gets the same value as pay_address, because the two fields were
        // already checked to be equal.
        PostRequest request = EasyHttp.post("block/v1/transfer")
                .addParam("pay_address", address)
                .addParam("confirm_pay_address", address)
                .addParam("type", typeName)
                .addParam("question_id", questionId)
                .addParam("answer", answer)
                .addParam("number", numberStr);
        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                dismissLoadingDialog();
                // Returns RESULT_OK with the original intent to whichever activity started this
                // one for a result, before the screen closes.
                setResult(RESULT_OK, getIntent());
                ToastUtils.showSuccess(mContext, numberStr + "幸运券转出成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                // Shows the ApiException message as-is, then hides the loading dialog.
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Fetches the transfer config and fills the screen. A status of 0 diverts to the
     * security-question setup instead of filling anything.
     */
    private void loadTransferIndex() {
        showLoadingDialog("");
        // The user's uid is in the cache key so each account has its own cached config. The
        // cache-and-remote mode can deliver a cached reply before the network one, so this
        // callback may run more than once per load.
        PostRequest request = EasyHttp.post("block/v1/transfer_index")
                .cacheKey("block/v1/transfer_index" + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(request.execute(new HttpCallback<TransferIndexBean>() {
            @Override
            public void onSuccess(TransferIndexBean transferIndexBean) {
                dismissLoadingDialog();

                // Status 0 shows a dialog that cannot be dismissed by back or outside taps; only
                // "go set up" or cancel can close it.
                if (transferIndexBean.getStatus() == 0) {
                    RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                    confirmDialog.setContent("您还没有设置安全问题,为了您的账户资产安全,请先设置安全问题.\n\n如果不设置安全问题将无法进行转出操作");
                    confirmDialog.setSureText("去设置");
                    confirmDialog.setSureListener(view -> {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(mContext, SecurityActivity.class);
                        // Setting a question keeps the screen open and reloads it; any other
                        // outcome closes this activity.
                        addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(result -> {
                            if (result.resultCode() == RESULT_OK) { //刷新配置项
                                // The cached config is cleared first so the reload cannot replay
                                // the old status-0 reply and show the dialog again.
                                EasyHttp.removeCache("block/v1/transfer_index" + UserManager.getInstance().getUserInfo().getUid());
                                loadTransferIndex();
                            } else finish();
                        }));
                    });
                    confirmDialog.setCancelListener(view -> {
                        confirmDialog.dismiss();
                        finish();
                    });
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                    return;
                }
                // The server balance replaces the intent value, both for display and for the "all"
                // and upper limit checks.
                couponNum = transferIndexBean.getCoupon_num();
                luckyCouponNum.setText(getString(R.string.blocl_available_balance, couponNum));
                typeList = transferIndexBean.getType();
                // The first type is preselected with its ratio. With exactly one type the
                // drop-down icon is removed, matching the popup's two-type minimum.
                if (typeList != null && typeList.size() > 0) {
                    if (typeList.size() == 1) type.setCompoundDrawables(null, null, null, null);
                    typeName = typeList.get(0).getName();
                    type.setText(typeName);
                    exchangeRatio = typeList.get(0).getExchange_ratio();
                }
                // "1" shows the type row and uses the type name as the preview suffix; any other
                // non-empty value hides the row and clears it. A missing or empty value leaves the
                // row and suffix unchanged.
                if (!TextUtils.isEmpty(transferIndexBean.getType_is_show())) {
                    if (transferIndexBean.getType_is_show().equals("1")) {
                        typeLl.setVisibility(View.VISIBLE);
                        typeSuffix = typeName;
                    } else {
                        typeLl.setVisibility(View.GONE);
                        typeSuffix = "";
                    }
                }

                // charge_ratio is a plain number string: "5" shows "5%" and makes feeRatio 5.
                feeRatio = NumberParser.parseFloat(transferIndexBean.getCharge_ratio());
                chargeRatio.setText(transferIndexBean.getCharge_ratio() + "%");
                // min_num replaces the default minimum of 100 used by the exchange check.
                minTransfer = NumberParser.parseFloat(transferIndexBean.getMin_num());
                announcements.setText(transferIndexBean.getAttention());
                questionList = transferIndexBean.getQuestion_list();
                // The first question is preselected, so questionId has a value even if the user
                // never opens the popup.
                if (questionList != null && questionList.size() > 0) {
                    question.setText(questionList.get(0).getQuestion());
                    questionId = questionList.get(0).getId();
                }
                // The amount watcher is attached here, after the ratios are set, so the preview
                // always works from loaded values.
                inputTransferNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Drops one leading zero when the text is longer than one character, so
                        // "05" becomes "5". setText runs this watcher again, so "005" shrinks step
                        // by step to "5", while a lone "0" stays.
                        if (editable.length() > 1) {
                            char c = editable.charAt(0);
                            if (c == '0') {
                                inputTransferNumber.setText(editable.subSequence(1, editable.length()));
                                try {
                                    // Places the cursor after the first character; an out-of-range
                                    // index is swallowed so the preview below still runs.
                                    inputTransferNumber.setSelection(1);
                                } catch (IndexOutOfBoundsException e) {
                                }

                            }
                        }
                        if (!TextUtils.isEmpty(editable.toString())) {
                            float v = NumberParser.parseFloat(editable.toString());
                            // Preview is amount / exchangeRatio * (1 - feeRatio/100). With 200
                            // entered, ratio 2 and fee 5: 100 * 0.95 = 95, shown as "95.00" plus
                            // typeSuffix.
                            float actual = v / exchangeRatio; //实际转出的钱数
                            // Both factors are passed to BigDecimal as decimal strings, so the
                            // product carries the short decimal text rather than the float's
                            // binary value.
                            BigDecimal bigDecimal = new BigDecimal(actual + "").multiply(new BigDecimal(1 - (feeRatio / 100f) + ""));
                            // The same text goes to two labels, presumably in different places on
                            // the layout.
                            actualAccount.setText(getString(R.string.blocl_actual_account, decimalFormat.format(bigDecimal) + typeSuffix));
                            actualAccount1.setText(getString(R.string.blocl_actual_account, decimalFormat.format(bigDecimal) + typeSuffix));
                        } else {
                            actualAccount.setText("");
                            actualAccount1.setText("");
                        }
                    }
                });
                // Prefills the full balance with the cursor at its end; setting the text fires the
                // new watcher, so the preview appears at once.
                inputTransferNumber.setText(couponNum);
                inputTransferNumber.setSelection(inputTransferNumber.length());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }
        }));
    }
}
