/*
 * Lets the user send a voucher red packet to one chat contact. On creation it fetches a rule text
 * and a rate for that recipient. As the user types, the amount is shown as a whole-number total,
 * and the rate is applied to show what the recipient actually receives; the send button is enabled
 * from 1 upward. Sending passes pay-password verification and a popup, then posts the total,
 * postscript, recipient and password to the server. The returned packet is announced as a custom
 * chat message, and the screen closes once the chat SDK reports that message's outcome.
 */
package com.telvoro.talkmoney.ui.chat.red_packet;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.red_packet.RuleBean;
import com.telvoro.talkmoney.entity.red_packet.SendRedPacketBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.AppLog;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.DecimalInputFilter;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 发送红包券
 */
public class SendVoucherPacketActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;
    @BindView(R.id.et_red_packet_postscript)
    EditText etRedPacketPostscript;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_send_red_packet)
    TextView tvSendRedPacket;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    private String toUserName;
    /**
     * Rate string written by loadRule and read by the input watcher. Until the rule arrives it
     * stays "1.00", which makes the recipient's share (1 - 1) × amount = 0, so the actual-price
     * line is hidden.
     */
    private String rate = "1.00";

    /**
     * Builds the launch intent; the extra key must match the one read in initData.
     */
    public static Intent newIntent(Context context, String toChatUserName) {
        Intent intent = new Intent(context, SendVoucherPacketActivity.class);
        intent.putExtra("toChatUserName", toChatUserName);
        return intent;
    }

    /**
     * 发红包券
     *
     * @param pwd 支付密码
     */
    private void sendLuckyVoucher(String pwd) {
        // Stops with a toast, before any dialog or request, when the chat client is not logged in
        // or not connected, because a created packet is announced through that client.
        if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
            AppLog.log("" + UserManager.getInstance().getUserInfo().getUid());
            ToastUtils.showToast(mContext, "发红包失败，请稍后再试");
            return;
        }
        showLoadingDialog("");

        // A blank postscript falls back to the default greeting.
        String trim = etRedPacketPostscript.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            trim = "恭喜发财，大吉大利";
        }
        String finalTrim = trim;
        // The amount sent is the total label's text, which is the whole number produced by the
        // watcher rather than the raw input.
        addDisposable(EasyHttp.post("red_pack/v2/red_pack/create/luckyCouponMember")
                .addParam("amount", tvTotalVoucher.getText().toString())
                .addParam("title", finalTrim)
                .addParam("to_member_id", toUserName)
                .addParam("pay_password", pwd)
                .execute(new HttpCallback<SendRedPacketBean>() {
                    @Override
                    public void onSuccess(SendRedPacketBean sendRedPacketBean) {
                        dismissLoadingDialog();

                        // Unlike the cash screen, this attribute map has no "type" key and uses
                        // redType "3"; its other keys match that screen's map.
                        Map<String, String> map = new HashMap<>();
                        map.put("id", sendRedPacketBean.getRed_pack().getId());
                        map.put("redType", "3");
                        map.put("expired_time", sendRedPacketBean.getRed_pack().getExpired_time() + "");
                        map.put("title", sendRedPacketBean.getRed_pack().getTitle());
                        map.put("state", "0");
                        map.put("RedPacketMsg", "1");
                        EMMessage message = ChatMessageSender.getInstance().sendMessage("RedPacketMsg", map, toUserName, EMMessage.ChatType.Chat);
                        message.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Posting to the main looper makes the toast and finish run on the
                                // UI thread, whatever thread the SDK calls back on. The screen
                                // closes on success and on error alike.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                    SendVoucherPacketActivity.this.finish();
                                });

                            }

                            @Override
                            public void onError(int i, String s) {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Toast.makeText(mContext, "发送失败:" + i + s, Toast.LENGTH_SHORT).show();
                                    SendVoucherPacketActivity.this.finish();
                                });

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });


                    }

                    // A server error only dismisses the dialog and shows the message, leaving the
                    // form open for another try.
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(e.getMessage());
                    }
                }));

    }

    /**
     * 红包输入监听
     */
    private void setupVoucherInput() {
        // Formats the recipient's share with exactly two decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        // The input filter caps the amount at 10000 and toasts that limit when it is exceeded.
        etSingleVoucher.setFilters(new InputFilter[]{new DecimalInputFilter(etSingleVoucher, 10000, new DecimalInputFilter.OnMaxExceededListener() {
            @Override
            public void onMaxExceeded(double maxValue) {
                ToastUtils.showToast("最大值不能大于" + maxValue);
            }
        })});
        etSingleVoucher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The amount is parsed as a whole number. For example, with rate "0.05" and input
                // "100", actualText is df.format(0.95 × 100) = "95.00", and the line reads
                // 接收人实际收到95.00券.
                long format = NumberParser.parseLong(editable.toString());
                tvTotalVoucher.setText(format + "");
                String actualText = df.format((1 - NumberParser.parseDouble(rate)) * format);
                tvActualPrice.setText(String.format("接收人实际收到%s券", actualText));
                // The share line is hidden whenever it formats to zero, for example with the
                // default rate of "1.00" or an amount of 0.
                if (NumberParser.parseDouble(actualText) == 0) {
                    tvActualPrice.setVisibility(View.GONE);
                } else {
                    tvActualPrice.setVisibility(View.VISIBLE);
                }
                Drawable make;
                // Sending needs an amount of at least 1; a parsed value of 0 greys the button out
                // and disables it.
                if (format < 1) {
                    make = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 22.5f))
                            .setSolidColor(0xffcccccc)
                            .build();
                    tvSendRedPacket.setTextColor(0xFFffffff);
                    tvSendRedPacket.setEnabled(false);

                } else {
                    make = new DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dpToPx(mContext, 22.5f))
                            .setSolidColor(0xffffe308)
                            .build();
                    tvSendRedPacket.setTextColor(0xFF000000);
                    tvSendRedPacket.setEnabled(true);
                }

                // The background is rebuilt on every edit so its colour matches the enabled state
                // chosen above.
                tvSendRedPacket.setBackground(make);
            }
        });
    }

    /**
     * 规则
     */
    private void loadRule() {
        // Fetches the rule for the recipient. The new rate applies only to later edits, because
        // text already typed is not recomputed. On failure the rate keeps its previous value and
        // the error message is toasted.
        addDisposable(EasyHttp.get("red_pack/v2/red_pack/ruleMsg")
                .addParam("be_member_id", toUserName)
                .execute(new HttpCallback<RuleBean>() {
            @Override
            public void onSuccess(RuleBean ruleBean) {
                rate = ruleBean.getRate();
                tvRule.setText(ruleBean.getRule());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void initData() {
        toUserName = getIntent().getStringExtra("toChatUserName");
        setupVoucherInput();
    }

    /**
     * Only the send button is routed here. It goes through verifyPayPassword, then a popup showing
     * the total with "券"; only pressing the popup's pay button calls sendLuckyVoucher with the
     * entered password.
     */
    @OnClick({R.id.tv_send_red_packet})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_red_packet:
                UserManager.getInstance().verifyPayPassword(mContext, true, isSuccess -> {
                    if (isSuccess) {
                        new SelectPopupWindow(mContext, "", tvTotalVoucher.getText().toString() + "券", (payPassword, isClickPayBtn) -> {
                            if (isClickPayBtn) {
                                sendLuckyVoucher(payPassword);
                            }
                        }).showPopup();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_voucher_packet);
        // titleBar is read right after setContentView, so the bound views must already be in place
        // at that point. Only action 2 from the bar is handled, by finishing the screen; other
        // actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // The rule request starts on creation, so the rate can change while the user is already
        // typing.
        loadRule();
    }
}
