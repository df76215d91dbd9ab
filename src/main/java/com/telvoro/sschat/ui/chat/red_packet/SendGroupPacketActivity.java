/*
 * Lets a user set up and pay for a group red packet in one of two modes, then announces it to the
 * group chat. When isLuckyMode is true, each packet has a fixed amount and the total is derived as
 * count times single amount. Otherwise the user types the total, and it is checked against the
 * count. Text watchers on the count and amount fields recompute tvTotalVoucher and switch the send
 * button on or off after each edit. Sending runs a pay-password check, a password popup, a server
 * request and then a Hyphenate event message to the group; its delivery result shows a toast and
 * closes the screen.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.red_packet.SendRedPacketBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.invite.MyRedPacketActivity;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiException;
import unnamed.DecimalInputFilter;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.OptionPicker;
import unnamed.OptionSelectListener;
import unnamed.ToastUtils;
import unnamed.ChatHelper;

public class SendGroupPacketActivity extends BaseActivity {

    @BindView(R.id.sv_group_red_packet)
    ScrollView svGroupRedPacket;
    @BindView(R.id.et_red_packet_num)
    EditText etRedPacketNum;
    @BindView(R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(R.id.tv_change_red_packet_type)
    TextView tvChangeRedPacketType;
    @BindView(R.id.et_total_voucher)
    EditText etTotalVoucher;
    @BindView(R.id.ll_total_voucher)
    LinearLayout llTotalVoucher;
    @BindView(R.id.ll_single_voucher)
    LinearLayout llSingleVoucher;
    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;
    @BindView(R.id.ll_red_packet_deadline)
    LinearLayout llRedPacketDeadline;
    @BindView(R.id.tv_red_packet_deadline)
    TextView tvRedPacketDeadline;
    @BindView(R.id.et_red_packet_postscript)
    EditText etRedPacketPostscript;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_red_packet_rule)
    TextView tvRedPacketRule;
    @BindView(R.id.tv_send_red_packet)
    TextView tvSendRedPacket;
    /**
     * Hyphenate group conversation id taken from the launching intent. It is the recipient of the
     * event message and the key used to look up the local group record.
     */
    private String chatUserName;     //环信

    //true:普通红包      false:拼手气红包
    private boolean isLuckyMode = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_send_group_packet);
    }

    @Override
    protected void initData() {
        // The key must match the one written by newIntent.
        chatUserName = getIntent().getStringExtra("toChatUserName");

        addAmountFilter(etSingleVoucher);
        addAmountFilter(etTotalVoucher);
//        将输入框内容发生变化 时间注册到监听事件中
        etRedPacketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             *
             * 输入框 输入 的内容 和是手气红包 还是普通红包
             */
            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied count disables sending at once without recomputing, so tvTotalVoucher
                // keeps its previous text until another field changes.
                if (TextUtils.isEmpty(editable.toString())) {
                    disableSendButton();
                } else {
//                    普通红包按单个金额更新总金额
                    if (isLuckyMode) {
                        // Fixed-amount mode, where the total is derived from the single amount and
                        // the new count.
                        updateTotalVoucher();
                    } else {
                        // Random mode, where the typed total is checked against the new count.
                        validateTotalVoucher();
                    }
                }
            }
        });
    }

//   判断 红包总金额最终决定
    private void validateTotalVoucher() {
        // An empty count stays 0, which fails the check below and disables sending.
        int redPacketNum = 0;
        if (!TextUtils.isEmpty(etRedPacketNum.getText().toString())) {
            redPacketNum = Integer.parseInt(etRedPacketNum.getText().toString());
        }

        // formatAmount turns the typed total into a two-decimal string, or "0.00" for empty or
        // over-precise input, so parseDouble gets a number-shaped string for those inputs.
        String totalVoucher = formatAmount(etTotalVoucher.getText().toString());

        // Example: a total of 0.05 over 10 packets averages 0.005, which is below 0.01, so sending
        // is disabled. A total of 0.10 over 10 averages exactly 0.01 and is accepted. On
        // acceptance tvTotalVoucher shows the normalised total; otherwise it is left unchanged.
        double totalVoucherDouble = Double.parseDouble(totalVoucher);
//        每个红包的平均金额不小于 0.01
        if (redPacketNum != 0 &&!( (totalVoucherDouble * 1.0 / redPacketNum) < 0.01)) {
            tvTotalVoucher.setText(totalVoucher);
            enableSendButton();
        } else {
            disableSendButton();
        }
    }


    /**
     * Derives the total for fixed-amount mode. For example, 3 packets with a single amount typed
     * as "1.5" become 3 × 1.50, and the shown total is "4.50". A count of 0 or a single amount
     * under 0.01 disables sending and leaves the shown total as it was.
     */
    private void updateTotalVoucher() {
        int redPacketNum = 0;
        if (!TextUtils.isEmpty(etRedPacketNum.getText().toString())) {
            redPacketNum = Integer.parseInt(etRedPacketNum.getText().toString());
        }
        double singleAmount = Double.parseDouble(formatAmount(etSingleVoucher.getText().toString()));

        if (redPacketNum != 0  &&!(singleAmount<0.01)) {
            // Locale.US keeps a dot as the decimal separator, so sendGroupRedPacket can parse this
            // text back into a double.
            tvTotalVoucher.setText(String.format(Locale.US, "%.2f", redPacketNum * singleAmount));
            enableSendButton();
        } else {
            disableSendButton();
        }
    }

    /**
     * Builds the launch intent. The chat id extra is read back in initData.
     */
    public static Intent newIntent(Context context, String chatUserName) {
        Intent intent = new Intent(context, SendGroupPacketActivity.class);
        intent.putExtra("toChatUserName", chatUserName);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @SingleClick
    @OnClick({R.id.iv_back, R.id.ll_red_packet_deadline, R.id.tv_change_red_packet_type, R.id.tv_send_red_packet, R.id.tv_my_red_packet})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
//            修改红包有效期
            case R.id.ll_red_packet_deadline:
                // The picker only writes the chosen label into tvRedPacketDeadline. A mode switch
                // resets the label to "24小时".
                List<String> dataList = new ArrayList<>();
                dataList.add("24小时");
                dataList.add("3天");
                dataList.add("7天");
                dataList.add("30天");
                OptionPicker.show(mContext, "选择有效期", dataList, new OptionSelectListener() {
                    @Override
                    public void onSelect(int position, Object selectData) {
                        tvRedPacketDeadline.setText(dataList.get(position));
                    }
                });
                break;
            case R.id.tv_change_red_packet_type:
                // Flipping the mode swaps which amount row is visible. The fixed-amount mode shows
                // the single-amount row and hides the total-amount row.
                isLuckyMode = !isLuckyMode;
                if (isLuckyMode) {
                    tvRedPacketDesc.setText("每个人领到的钱固定，");
                    tvChangeRedPacketType.setText("改为拼手气红包");
                    llTotalVoucher.setVisibility(View.GONE);
                    llSingleVoucher.setVisibility(View.VISIBLE);
                } else {
                    tvRedPacketDesc.setText("每个人领到的钱随机，");
                    tvChangeRedPacketType.setText("改为普通红包");
                    llTotalVoucher.setVisibility(View.VISIBLE);
                    llSingleVoucher.setVisibility(View.GONE);
                }

//                清空输入框 的内容
                etRedPacketNum.setText("");
                etSingleVoucher.setText("");
                etTotalVoucher.setText("");
                tvRedPacketDeadline.setText("24小时");
                tvTotalVoucher.setText("0.00");
                break;
            case R.id.tv_send_red_packet:
                // The keyboard is hidden before the password popup appears over the form.
                hideKeyboard(etSingleVoucher);
                // The popup appears only if the pay-password check passes, and it is labelled with
                // the current total. A confirmed password goes straight to sendGroupRedPacket. The
                // forget-password choice opens the reset screen and sends nothing.
                UserSession.getInstance().checkPayPassword(mContext, true, isPass -> {
                    if (isPass) {
                        SelectPopupWindow selectPopupWindow = new SelectPopupWindow(mContext, "",
                                tvTotalVoucher.getText().toString() + "元", (pwd, isConfirm, isForgetPassword) -> {
                            if (isForgetPassword) {
                                startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                                return;
                            }
                            if (isConfirm) {
                                sendGroupRedPacket(pwd);
                            }

                        });
                        selectPopupWindow.show();
                    }
                });
                break;
//            查看已发的红包
            case R.id.tv_my_red_packet:
                startActivity(new Intent(mContext, MyRedPacketActivity.class));
                break;
        }

    }


    /**
     * 发送红包
     * @param payPwd    支付密码
     */
    private void sendGroupRedPacket(String payPwd) {
//        环信未登录或未连接时提示发送失败
        if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
            // When Hyphenate is not logged in or not connected, the current uid is handed to
            // ChatHelper and the send stops. This happens before the loading dialog is shown, so
            // no dialog is left to dismiss.
            String userId = UserSession.getInstance().getUserInfo().getUid() + "";
            ChatHelper.setUserId(userId);
            ToastUtils.show(mContext, "发红包失败，请稍后再试");
            return;
        }

       showLoadingDialog("");
       // The fixed greeting is used unless the trimmed postscript is non-empty.
       String title = "恭喜发财，大吉大利";
        String postscript = etRedPacketPostscript.getText().toString().trim();
        if (!TextUtils.isEmpty(postscript)) {
            title = postscript;
        }
        // In random mode the request amount is the total. In fixed-amount mode it is the
        // per-packet amount recovered from the shown total; for example, "4.50" over 3 packets
        // gives "1.50".
        String amount = tvTotalVoucher.getText().toString();
        if (isLuckyMode) {
            amount = String.format(Locale.US, "%.2f", Double.parseDouble(tvTotalVoucher.getText().toString()) / Integer.parseInt(etRedPacketNum.getText().toString()));
        }
        // If the group is not found locally, to_group_id is sent as an empty string.
        EaseGroup groupInfo = DemoHelper.getInstance().getGroupById(chatUserName);
        // type "1" marks fixed-amount mode and "2" random mode, following isLuckyMode. The pay
        // password from the popup travels with the request.
        addDisposable(EasyHttp.post("red_pack/v1/red_pack/create/group")
                .addParams("type", isLuckyMode ? "1" : "2")
                .addParams("num", etRedPacketNum.getText().toString())
                .addParams("amount", amount)
                .addParams("title", title)
                .addParams("to_group_id", groupInfo != null ? groupInfo.getServerGroupId() : "")
                .addParams("pay_password", payPwd)
                .execute(new HttpCallback<SendRedPacketBean>() {
                    @Override
                    public void onSuccess(SendRedPacketBean bean) {
                        // The loading dialog is dismissed first in both the success and error
                        // paths.
                        dismissLoadingDialog();
//                        发送成功 通知发送对方
                        Map<String, String> map = new HashMap<>();
                        // The event's attributes copy the id, type, expiry and title from the
                        // server reply. They add fixed markers: redType "1", state "0" and
                        // RedPacketMsg "1".
                        map.put("id", bean.getRed_pack().getId());    //红包id
                        map.put("type", bean.getRed_pack().getType()+"");    //红包类型
                        map.put("redType", "1");
                        map.put("expired_time", bean.getRed_pack().getExpired_time()+"");    //截止时间
                        map.put("title", bean.getRed_pack().getTitle());    //祝福语
                        map.put("state", "0");    //红包状态
                        map.put("RedPacketMsg", "1");

                        EMMessage packetMsgSend = DemoHelper.getInstance()
                                .sendEventMessage("RedPacketMsg", map, chatUserName, EMMessage.ChatType.GroupChat);
                        // The screen stays open until the SDK reports the delivery result of the
                        // event message.
                        packetMsgSend.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Posting to the main looper runs the toast and finish on the UI
                                // thread whatever thread reports the result. The screen closes
                                // whether delivery succeeds or fails.
                                new Handler(Looper.getMainLooper()).post((Runnable) () -> {
                                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                new Handler(Looper.getMainLooper()).post((Runnable) () -> {
                                    Toast.makeText(mContext, "发送失败:" + code + error, Toast.LENGTH_SHORT).show();
                                    finish();
                                });
                            }

                            @Override public void onProgress(int progress, String status) { }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        // On a server error the message is shown and the screen stays open, with
                        // the form intact for another attempt.
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }

    /**
     * 金额输入框：限制最大值为 500，内容变化时重新计算总金额
     */
    private void addAmountFilter(EditText editText) {
        // setFilters replaces any filters the field had with one decimal filter capped at 500.
        // When the cap is exceeded, the listener shows a warning built from the value it receives.
        editText.setFilters(new InputFilter[]{
                new DecimalInputFilter(editText, 500.0, new DecimalInputFilter.OnMaxExceededListener() {
                    @Override
                    public void onMaxExceeded(double value) {
                        ToastUtils.showWarning("最大值不能大于" + value);
                    }
                })});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher class serves both amount fields. An identity comparison picks the
                // recompute that matches the field, and each field is visible only in its own
                // mode.
                if(editText == etSingleVoucher){
                    updateTotalVoucher();
                }else if(editText == etTotalVoucher){
                    validateTotalVoucher();
                }
            }
        });
    }

    private void enableSendButton() {
        // Enabled look: a yellow rounded background with black text.
        Drawable shape = new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                .setSolidColor(0xFFFFE308)
                .build();
        tvSendRedPacket.setTextColor(Color.BLACK);
        // The enabled flag is what lets the view take clicks; the background only shows the state.
        tvSendRedPacket.setEnabled(true);
        tvSendRedPacket.setBackground(shape);
    }

    private void disableSendButton() {
        Drawable shape = new DrawableCreator.Builder()
                .setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                .setSolidColor(0xFFCCCCCC)
                .build();
        tvSendRedPacket.setTextColor(Color.WHITE);
        // A disabled view does not dispatch clicks, so onViewClicked never sees the send id while
        // validation fails.
        tvSendRedPacket.setEnabled(false);
        tvSendRedPacket.setBackground(shape);
    }

    /**
     * 整理格式  例如从 1  改为 1.00
     *  输入的内容不对时返回 0.00
     */
    private String formatAmount(String amountStr) {
        if (!TextUtils.isEmpty(amountStr)) {
            // Examples: "1" gives "1.00" and "1.5" gives "1.50", while "1.25" is returned
            // unchanged. "5." splits into one part and gives "5.00". "." splits into no parts and
            // gives ".00", which parses as 0. Three or more digits after the first dot fall
            // through to "0.00".
            String[] split = amountStr.split("\\.");
            if (split.length == 0) {
                return ".00";
            } else if (split.length == 1) {
                return split[0] + ".00";
            } else {
                if (split[1].length() == 1) {
                    return amountStr + "0";
                } else if (split[1].length() == 2) {
                    return amountStr;
                }
            }
        }
        return "0.00";
    }

}
