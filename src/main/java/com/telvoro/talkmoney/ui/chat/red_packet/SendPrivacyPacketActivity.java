/*
 * Lets the user send a cash red packet to one chat contact. The amount typed into the voucher
 * field is normalised to two decimals and shown as the total, and that total also switches the
 * send button on or off. Pressing send goes through pay-password verification and a password popup
 * showing that total. sendRedPacket then posts the total, postscript, recipient and password to
 * the server. When the server answers, the returned packet details go out as a custom chat message
 * to the same recipient, and the screen closes once the chat SDK reports that message's outcome.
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
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.red_packet.SendRedPacketBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.invite.MyRedPacketActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.AppLog;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.DecimalInputFilter;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class SendPrivacyPacketActivity extends BaseActivity {
    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;//单个红包券
    @BindView(R.id.et_red_packet_postscript)
    EditText etRedPacketPostscript;//红包留言
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;//总额
    @BindView(R.id.tv_send_red_packet)
    TextView tvSendRedPacket;//发现金红包
    /**
     * Chat user name of the recipient, read from the "toChatUserName" extra in initData; it is
     * sent as to_member_id and is also the target of the chat message.
     */
    private String toUserName;

    /**
     * Builds the launch intent; the extra key must match the one read in initData, or toUserName
     * stays null.
     */
    public static Intent newIntent(Context context, String toChatUserName) {
        Intent intent = new Intent(context, SendPrivacyPacketActivity.class);
        intent.putExtra("toChatUserName", toChatUserName);
        return intent;
    }


    /**
     * Turns the typed text into a two-decimal string for the total and the button state. Traces:
     * "5" splits into one part and becomes "5.00"; "5." also yields one part because split drops
     * trailing empty strings, so it gives "5.00"; "5.5" gets a zero appended as "5.50"; "5.55" is
     * returned as is. Empty or null text, and any case not matched, such as three decimal digits,
     * gives "0.00".
     */
    private String formatAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            String[] split = amount.split("\\.");
            if (split.length == 0) {
                return amount + ".00";
            }
            if (split.length == 1) {
                return split[0] + ".00";
            }
            if (split[1].length() == 1) {
                return amount + "0";
            }
            if (split[1].length() == 2) {
                return amount;
            }
        }
        return "0.00";
    }

    /**
     * Caps the input with DecimalInputFilter at 500 and toasts that limit when it is exceeded.
     * After every edit it recomputes the total and the send button's look and state.
     */
    private void setupVoucherInput() {
        etSingleVoucher.setFilters(new InputFilter[]{new DecimalInputFilter(etSingleVoucher, 500, new DecimalInputFilter.OnMaxExceededListener() {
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
                // The formatted string is both displayed and later read back as the request
                // amount, so the server always receives this two-decimal form.
                String format = formatAmount(editable.toString());
                tvTotalVoucher.setText(format);
                Drawable make;
                // Only an exact "0.00" disables sending. For example, "0.01" enables the yellow
                // button, while "", "0" or "0.0" all format to "0.00" and grey it out.
                if ("0.00".equals(format)) {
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

                // The background is rebuilt on every edit so its colour follows the enabled state
                // chosen above.
                tvSendRedPacket.setBackground(make);
            }
        });
    }

    /**
     * Sends the packet with the password entered in the popup. It stops with a toast, before any
     * loading dialog appears, when the chat client is not logged in or not connected, because a
     * created packet is announced through that client. Otherwise the dialog stays up until one of
     * the HTTP callback branches dismisses it.
     */
    private void sendRedPacket(String pwd) {
        if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
            AppLog.log("" + UserManager.getInstance().getUserInfo().getUid());
            ToastUtils.showToast(mContext, "发红包失败，请稍后再试");
            return;
        }
        showLoadingDialog("");
        // A blank postscript is replaced by the default greeting, so the title sent is never
        // empty.
        String trim = etRedPacketPostscript.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            trim = "恭喜发财，大吉大利";
        }
        String finalTrim = trim;
        addDisposable(EasyHttp.post("red_pack/v1/red_pack/create/member")
                .addParam("amount", tvTotalVoucher.getText().toString())
                .addParam("title", finalTrim)
                .addParam("to_member_id", toUserName)
                .addParam("pay_password", pwd)
                .execute(new HttpCallback<SendRedPacketBean>() {
                    @Override
                    public void onSuccess(SendRedPacketBean sendRedPacketBean) {
                        dismissLoadingDialog();

                        // The message attributes carry the server's packet id, type, expiry and
                        // title, plus the fixed values redType "1" and state "0". Renaming a key
                        // changes the attributes attached to the chat message.
                        Map<String, String> map = new HashMap<>();
                        map.put("id", sendRedPacketBean.getRed_pack().getId());
                        map.put("type", sendRedPacketBean.getRed_pack().getType() + "");
                        map.put("redType", "1");
                        map.put("expired_time", sendRedPacketBean.getRed_pack().getExpired_time() + "");
                        map.put("title", sendRedPacketBean.getRed_pack().getTitle());
                        map.put("state", "0");
                        map.put("RedPacketMsg", "1");
                        EMMessage message = ChatMessageSender.getInstance().sendMessage("RedPacketMsg", map, toUserName, EMMessage.ChatType.Chat);
                        // The status callback is attached to the message that sendMessage returns.
                        // The activity finishes on both success and error, so the user sees
                        // exactly one toast either way.
                        message.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Posting to the main looper makes the toast and finish run on the
                                // UI thread, whatever thread the SDK calls back on.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                    SendPrivacyPacketActivity.this.finish();

                                });

                            }

                            @Override
                            public void onError(int i, String s) {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Toast.makeText(mContext, "发送失败:" + i + s, Toast.LENGTH_SHORT).show();
                                    SendPrivacyPacketActivity.this.finish();
                                });

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });


                    }

                    // On a server error the dialog is dismissed but the activity stays open, so
                    // the user can try again.
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showError(e.getMessage());
                    }
                }));
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void initData() {
        toUserName = getIntent().getStringExtra("toChatUserName");
        setupVoucherInput();
    }

    /**
     * Each handled id maps to one case; an id added to the annotation without a matching case does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_send_red_packet, R.id.tv_my_red_packet})
    public void onClick(View view) {
        // Drops clicks that ClickUtils treats as too quick.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_my_red_packet:
                startActivity(new Intent(mContext, MyRedPacketActivity.class));
                break;
            case R.id.tv_send_red_packet:
                // Sending takes two steps. verifyPayPassword must first report success; then the
                // popup shows the total with "元", and only a press of its pay button passes the
                // entered password to sendRedPacket. Any other way of leaving the popup sends
                // nothing.
                UserManager.getInstance().verifyPayPassword(mContext, true, isSuccess -> {
                    if (isSuccess) {
                        new SelectPopupWindow(mContext, "", tvTotalVoucher.getText().toString() + "元", (payPassword, isClickPayBtn) -> {
                            if (isClickPayBtn) {
                                sendRedPacket(payPassword);
                            }
                        }).showPopup();
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sets only the layout; the recipient and input listeners are set up in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_privacy_packet);
    }
}
