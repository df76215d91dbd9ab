/*
 * Shows and edits the signed-in user's linked payout accounts (phone, WeChat, QQ, Alipay and bank
 * card), reading them from the user record cached in UserManager. initData registers for EventBus,
 * paints the labels through initView and fetches the bank list. Row taps either open an input
 * screen, whose result comes back through onActivityResult, or start the WeChat bind or unbind
 * flow. Each successful server call writes the changed fields into the shared userInfo object,
 * saves it through UserManager and refreshes the labels, which keeps the screen and the cache in
 * step. Request codes 1001 to 1004 tie each launched screen to its result branch.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.WechatBean;
import com.telvoro.talkmoney.entity.mine.MyBankBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.CommonInputActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.telvoro.talkmoney.view.WxReceiverHelper;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.HttpRequest;
import unnamed.JsonRequest;

public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_four_account_phone)
    TextView tvFourAccountPhone;
    @BindView(R.id.tv_four_account_wechat)
    TextView tvFourAccountWechat;
    @BindView(R.id.tv_four_account_qq)
    TextView tvFourAccountQq;
    @BindView(R.id.tv_four_account_alipay)
    TextView tvFourAccountAlipay;
    @BindView(R.id.tv_four_account_bank)
    TextView tvFourAccountBank;
    @BindView(R.id.qq_ll)
    LinearLayout qqLl;
    @BindView(R.id.alipay_ll)
    LinearLayout alipayLl;
    @BindView(R.id.bank_ll)
    LinearLayout bankLl;
    @BindView(R.id.wechat_ll)
    LinearLayout wechatLl;
    @BindView(R.id.close_account_ll)
    LinearLayout closeAccountLl;


    /**
     * This is the object UserManager returns in initView. Every update path changes it and saves
     * it back, so it must be assigned before any callback runs.
     */
    private UserInfoBean userInfo;
    /**
     * Holds the first card from the last bank-list response, or null until a non-empty list
     * arrives. It is passed to BankEditActivity only when present.
     */
    private MyBankBean bankInfo;
    MyBankBean emptyBank = new MyBankBean();
    private BroadcastReceiver receiver;    //微信广播接收者

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Registering comes first so that onWxlogin can receive a WeChat response posted while
        // this screen is open.
        registerEventBus();
        initView();
        // Runs asynchronously, and its result overwrites the bank label that initView has just set
        // from the cached user record.
        loadBankList();
        // Set here rather than in initView because this row's handler does not depend on user
        // data, while initView is re-run after each save.
        closeAccountLl.setOnClickListener(this);
    }


    /**
     * Rebuilds every label from the cached user record. It can be called repeatedly, because
     * setting a listener again only replaces the old one, and modifyAccountInfo calls it after
     * each save.
     */
    public void initView() {
        userInfo = UserManager.getInstance().getUserInfo();
        //电话号码 已设置时不可修改
        if (!TextUtils.isEmpty(userInfo.getMobile())){
            tvFourAccountPhone.setText(userInfo.getMobile());
        } else{
            tvFourAccountPhone.setText("请设置手机号");
            tvFourAccountPhone.setOnClickListener(AccountActivity.this);
        }

        //微信号码 未绑定状态下可以设置
        final String wx_nickname = userInfo.getWx_nickname();
        // Binding state depends on openid alone: any non-empty openid counts as bound. The
        // nickname is added only when present, so openid "1" with nickname "abc" shows the bound
        // label with (abc) inside.
        if(!TextUtils.isEmpty(userInfo.getOpenid())) {
            if(TextUtils.isEmpty(wx_nickname)) {
                tvFourAccountWechat.setText("已绑定 (点击解绑)");
            }else {
                tvFourAccountWechat.setText("已绑定(" + wx_nickname +") (点击解绑)");
            }
        } else{
            // onClick compares the WeChat label against this exact text to choose between binding
            // and unbinding, so clearWechatBinding must set the same string.
            tvFourAccountWechat.setText("未绑定");
        }

        //QQ号码
        if (!TextUtils.isEmpty(userInfo.getQq())){
            tvFourAccountQq.setText(userInfo.getQq());
            qqLl.setOnClickListener(this);
        } else{
            tvFourAccountQq.setText("请设置QQ账号");
            qqLl.setOnClickListener(this);
        }

        //支付宝号码
        if (!TextUtils.isEmpty(userInfo.getAlipay())) {
            tvFourAccountAlipay.setText(userInfo.getAlipay());
            alipayLl.setOnClickListener(this);
        } else{
            tvFourAccountAlipay.setText("请设置支付宝账号");
            alipayLl.setOnClickListener(this);
        }

        // 银行卡号码
        if (!TextUtils.isEmpty(userInfo.getBank_number())) {
            tvFourAccountBank.setText(userInfo.getBank_number());
            bankLl.setOnClickListener(this);
        } else{
            tvFourAccountBank.setText("请设置银行卡号");
            bankLl.setOnClickListener(this);
        }

        wechatLl.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled input screen leaves the labels and
        // the server data as they were.
        switch (resultCode){
            case RESULT_OK:

                switch (requestCode){
                    case 1001:
                        // The label changes before the server answers. If modifyAccountInfo fails,
                        // the label keeps the new text until initView next runs.
                        String weChat = data.getStringExtra("data");
                        tvFourAccountWechat.setText(weChat);
                        modifyAccountInfo(weChat, null, "wechat");
                        break;
                    case 1002:
                        String qq = data.getStringExtra("data");
                        tvFourAccountQq.setText(qq);
                        modifyAccountInfo(qq, null, "qq");
                        break;
                    case 1003:
                        String alipay = data.getStringExtra("data");
                        // Alipay returns both the account and the holder name, and both go to the
                        // server in one request.
                        String alipayName = data.getStringExtra("alipayName");
                        tvFourAccountAlipay.setText(alipay);
                        modifyAccountInfo(alipay, alipayName, "alipay");
                        break;
                    case 1004:
                        //银行卡直接刷新
                        loadBankList();
                        break;
                    default:
                        break;

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicks rejected by ClickUtils for the 500 ms window are ignored entirely.
        if (!ClickUtils.isFastClick(500L)) {
            return;
        }

        switch (v.getId()) {
            case R.id.wechat_ll:
                // The unbound label starts binding. Any other text, bound with or without a
                // nickname, asks for confirmation and then unbinds.
                if(tvFourAccountWechat.getText().toString().equals("未绑定")) {
                    // Unregistering the previous receiver first keeps at most one registered
                    // across repeated taps. onDestroy releases the last one.
                    if (receiver != null) unregisterReceiver(receiver);
                    receiver = WxReceiverHelper.register(mContext);
                } else {
                    final RxDialogSureCancel confirmDialog = new RxDialogSureCancel(mContext);
                    confirmDialog.setContent("解绑微信后将不能提现到微信，确定要解绑？");
                    // Unbinding runs only after the user confirms in the dialog.
                    confirmDialog.setSureListener((v2) -> {
                        confirmDialog.dismiss();
                        unbindWechat();
                    });
                    confirmDialog.show();
                }
                break;
            case R.id.qq_ll:
                CommonInputActivity.start(mContext, "设置QQ号", 1002, "data");
                break;
            case R.id.alipay_ll:
                // The current Alipay account and name are passed so the input screen can start
                // from them. The result arrives as request 1003.
                CommonInputActivity.startWithAlipay(mContext, "设置支付宝号", 1003, "data", userInfo.getAlipay(), userInfo.getAlipay_name());
                break;
            case R.id.bank_ll:
                Intent intent = new Intent(this, BankEditActivity.class);
                // When no card has been loaded, the bank screen opens without a BankInfo extra.
                if (bankInfo != null) {
                    intent.putExtra("BankInfo", bankInfo);
                }
                startActivityForResult(intent, 1004);
                break;
            case R.id.close_account_ll:
                readyGo(CloseAccountActivity.class);
                break;
            default:
                break;
        }
        EditText editText = new EditText(AccountActivity.this);
        String s = emptyBank.getName();
        editText.setText(s);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_account);
        setTitle(R.string.account);
    }

    /**
     * Sends one field change to the server as a PUT. type serves both as the parameter name and as
     * the switch key in onSuccess, so only "wechat", "qq" and "alipay" update the cache. For
     * example, ("acct", "nm", "alipay") sends {alipay=acct, alipay_name=nm}.
     */
    public void modifyAccountInfo(final String value, final String alipayname, final String type) {
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        // If type or value is empty, no account field is sent, and the body holds at most
        // alipay_name.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(value)) {
            params.put(type, value);
        }
        if (!TextUtils.isEmpty(alipayname)) {
            params.put("alipay_name", alipayname);
        }
        HttpRequest request = EasyHttp.put("member/v1/member_about/modify_info_plus");
        request.params(params);
        addDisposable(((PostRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        switch (type){
                            case "wechat":
                                userInfo.setWechat(value);
                                break;
                            case "qq":
                                userInfo.setQq(value);
                                break;
                            case "alipay":
                                userInfo.setAlipay(value);
                                userInfo.setAlipay_name(alipayname);
                                // This screen reports RESULT_OK to its caller only when the Alipay
                                // account changed.
                                setResult(RESULT_OK, getIntent());
                                break;
                                default:
                                    break;
                        }
                        // The record is saved for every type, unknown ones included, and then
                        // initView repaints all labels from it.
                        UserManager.getInstance().saveUserInfo(userInfo);
                        initView();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    public void loadBankList() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member_bank/list")
                .execute(new HttpCallback<List<MyBankBean>>() {
                    @Override
                    public void onSuccess(List<MyBankBean> bankBeans) {
                        dismissLoadingDialog();
                        // 只取第一张银行卡
                        if (bankBeans.size() != 0) {
                            applyBankInfo(bankBeans.get(0));
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 填充银行卡信息
     */
    public void applyBankInfo(MyBankBean info) {
        // bankInfo is assigned before the null check, so passing null clears it without touching
        // the label or the cache.
        bankInfo = info;
        if (bankInfo != null) {

            UserInfoBean kUser = userInfo;

            // Copies the card into the cached user record so that initView shows its number on the
            // next repaint.
            kUser.setBank_id(bankInfo.getBank_id());
            kUser.setBank_number(bankInfo.getNumber());

            UserManager.getInstance().saveUserInfo(kUser);

            tvFourAccountBank.setText(TextUtils.isEmpty(bankInfo.getNumber()) ? "请设置银行卡号" : bankInfo.getNumber());
        }
    }


    //this function will receive when wechat send result
    @Subscribe(priority = 100)
    public void onWxlogin(BaseResp message) {
        // At priority 100 this subscriber runs before lower-priority ones, and cancelling the
        // event stops it from reaching them.
        EventBus.getDefault().cancelEventDelivery(message);
        // The cast assumes every BaseResp posted on the bus is a SendAuth.Resp. Its auth code is
        // sent to the server for binding.
        final SendAuth.Resp resp = (SendAuth.Resp) message;

        final String code = resp.code;
        showLoadingDialog("绑定微信中..");

        HttpRequest request = EasyHttp.post("wechat/v1/bind");
        request.param("code", code);
        addDisposable(((JsonRequest) request).execute(new HttpCallback<WechatBean>(){
            @Override
            public void onSuccess(WechatBean bean) {
                dismissLoadingDialog();
                ToastUtils.showSuccess(mContext, "绑定微信成功");

                setResult(RESULT_OK, getIntent());

                // Keeps the nickname from the response, stores unionid as empty and openid as "1".
                // A non-empty openid is enough for initView to treat the account as bound.
                saveWechatBinding("", "1", bean.getNickname());
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    //保存微信绑定信息
    public void saveWechatBinding(final String unionid, final String openid, final String wx_nickname) {
        // Uses the same format as initView's bound branch when a nickname is present.
        tvFourAccountWechat.setText("已绑定(" + wx_nickname +") (点击解绑)");

        userInfo.setOpenid(openid);
        userInfo.setUnionid(unionid);
        userInfo.setWx_nickname(wx_nickname);
        UserManager.getInstance().saveUserInfo(userInfo);
    }

    //解绑微信
    public void unbindWechat() {
        showLoadingDialog("");

        PostRequest request = EasyHttp.put("wechat/v1/unbind");
        addDisposable(request.execute(new HttpCallback<Object>(){
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, "解绑成功");
                // Local state is cleared only after the server confirms. On error the binding
                // stays shown.
                clearWechatBinding();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    //清除微信绑定信息
    public void clearWechatBinding() {
        tvFourAccountWechat.setText("未绑定");

        // An empty openid is what initView reads as unbound.
        userInfo.setOpenid("");
        userInfo.setUnionid("");
        userInfo.setWx_nickname("");
        UserManager.getInstance().saveUserInfo(userInfo);
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver from the last bind attempt, if there is one, before the base class
        // tears down.
        if(receiver != null) unregisterReceiver(receiver);
        super.onDestroy();
    }
}
