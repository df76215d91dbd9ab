/*
 * Screen for sending a one-to-one red packet to the chat partner whose name arrives in the
 * launching intent. The amount field is limited by a decimal filter with a cap of 500. Each edit
 * is normalised to two decimals, copied into the total label, and used to enable or grey out the
 * send button. Sending first checks that a pay password exists and collects it in a popup. It then
 * posts the amount, title, recipient and password to the server, and on success sends a chat event
 * message carrying the returned packet data, closing the screen once delivery reports back.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.red_packet.SendRedPacketBean;
import com.telvoro.sschat.singleton.UserSession;
import com.telvoro.sschat.ui.mine.invite.MyRedPacketActivity;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;
import com.zhouyou.http.EasyHttp;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.ChatHelper;
import unnamed.DecimalInputFilter;
import unnamed.DemoHelper;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.ApiException;

public class SendPrivacyPacketActivity extends BaseActivity {

    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;
    @BindView(R.id.et_red_packet_postscript)
    EditText etRedPacketPostscript;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_send_red_packet)
    TextView tvSendRedPacket;
    /**
     * Recipient used both as to_member_id in the request and as the target of the chat message;
     * null if the intent lacked the extra.
     */
    private String chatUserName;

    /**
     * The extra key set here must match the one initData reads, or chatUserName ends up null.
     */
    public static Intent createIntent(Context context, String toChatUserName) {
        Intent intent = new Intent(context, SendPrivacyPacketActivity.class);
        intent.putExtra("toChatUserName", toChatUserName);
        return intent;
    }

    @Override
    protected void initData() {
        chatUserName = getIntent().getStringExtra("toChatUserName");
        setupAmountInput();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_privacy_packet);
    }

    /**
     * 设置金额输入框
     */
    private void setupAmountInput() {
        // 设置金额输入限制
        etSingleVoucher.setFilters(new InputFilter[]{new DecimalInputFilter(etSingleVoucher, 500.0, new DecimalInputFilter.OnMaxExceededListener() {
            @Override
            public void onMaxExceeded(double max) {
                ToastUtils.showLong("最大值不能大于" + max);
            }
        })});

        etSingleVoucher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString();
                // 格式化金额
                amount = formatAmount(amount);
                // The formatted text, not the raw input, is shown here, and sendRedPacket later
                // reads this label as the amount, so the label is the single source of the amount
                // sent.
                tvTotalVoucher.setText(amount);
                Drawable background;
                // 判断是否可以发送
                if (isZeroAmount(amount)) {
                    background = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                            .setSolidColor(Color.LTGRAY)
                            .build();
                    tvSendRedPacket.setTextColor(Color.WHITE);
                    tvSendRedPacket.setEnabled(false);
                } else {
                    background = new DrawableCreator.Builder().setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                            .setSolidColor(0xFFFFE308)
                            .build();
                    tvSendRedPacket.setTextColor(Color.BLACK);
                    tvSendRedPacket.setEnabled(true);
                }
                // 设置红包颜色等
                tvSendRedPacket.setBackground(background);
            }
        });
    }

    /**
     * 判断格式化后的金额是否为零（无法解析时视为零）
     */
    private boolean isZeroAmount(String amount) {
        try {
            // BigDecimal compares exactly, so 0.00, 0.0 and .00 all give signum 0 regardless of
            // scale.
            return new BigDecimal(amount).signum() == 0;
        } catch (NumberFormatException e) {
            // Unparsable text counts as zero so the send button stays disabled for it.
            return true;
        }
    }

    /**
     * 将金额转换成0.00
     *
     * @param amount 要转换的金额
     * @return 格式化后的金额
     */
    private String formatAmount(String amount) {
        // Traced: "12" splits to one piece and gives "12.00"; "12.5" gives "12.50"; "12.34" is
        // returned as is; "12." loses its trailing empty piece in split and gives "12.00"; "."
        // splits to an empty array and gives ".00". A fraction of three or more digits matches no
        // branch and falls through to "0.00".
        if (!TextUtils.isEmpty(amount)) {
            String[] split = amount.split("\\.");
            if (split.length == 0) {
                return amount + ".00";
            } else if (split.length == 1) {
                return split[0] + ".00";
            } else if (split[1].length() == 1) {
                return amount + "0";
            } else if (split[1].length() == 2) {
                return amount;
            }
        }
        return "0.00";
    }

    @SingleClick
    @OnClick({R.id.iv_back, R.id.tv_my_red_packet, R.id.tv_send_red_packet})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_red_packet:
                hideKeyboard(etSingleVoucher);
                // Continues only when a pay password is set; the popup shows the formatted amount
                // followed by the yuan suffix.
                UserSession.getInstance().checkPayPassword(mContext, true, isSetPassword -> {
                    if (isSetPassword) {
                        SelectPopupWindow popupWindow = new SelectPopupWindow(mContext, "", tvTotalVoucher.getText().toString() + "元", (value, isComplete, isForgetPwd) -> {
                            // The forgot-password choice leaves this flow for the reset screen;
                            // the request is sent only once the popup reports the password entry
                            // complete.
                            if (isForgetPwd) {
                                startActivity(ForgetPWDActivity.createIntent(mContext, 1, true));
                            } else {
                                if (isComplete) {
                                    sendRedPacket(value);
                                }
                            }
                        });
                        popupWindow.show();
                    }
                });
                break;
            case R.id.tv_my_red_packet:
                startActivity(new Intent(mContext, MyRedPacketActivity.class));
                break;
        }
    }

    private void sendRedPacket(String payPassword) {
        // The request is made only while the chat client is both logged in and connected, because
        // the success path must send a chat message.
        if (EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().isConnected()) {
            showLoadingDialog("");
            // 获取红包标题
            String redPacketPostscript = etRedPacketPostscript.getText().toString().trim();

            // A blank or whitespace-only postscript is replaced by the default greeting title.
            if (TextUtils.isEmpty(redPacketPostscript)) {
                redPacketPostscript = "恭喜发财，大吉大利";
            }

            PostRequest request = (PostRequest) EasyHttp.post("red_pack/v1/red_pack/create/member")
                    .addParam("amount", tvTotalVoucher.getText().toString())
                    .addParam("title", redPacketPostscript)
                    .addParam("to_member_id", chatUserName)
                    .addParam("pay_password", payPassword);
            addDisposable(request.execute(new HttpCallback<SendRedPacketBean>() {
                @Override
                public void onSuccess(SendRedPacketBean bean) {
                    dismissLoadingDialog();
                    // Every value except redType, state and RedPacketMsg comes from the red_pack
                    // object in the server reply; numeric fields are turned into strings because
                    // the ext map holds only strings.
                    Map<String, String> extMap = new HashMap<>();
                    extMap.put("id", bean.getRed_pack().getId());
                    extMap.put("type", bean.getRed_pack().getType()+"");
                    extMap.put("redType", "1");
                    extMap.put("expired_time", bean.getRed_pack().getExpired_time() + "");
                    extMap.put("title", bean.getRed_pack().getTitle());

                    extMap.put("state", "0");

                    extMap.put("RedPacketMsg", "1");

                    EMMessage message = DemoHelper.getInstance().sendEventMessage("RedPacketMsg", extMap, chatUserName, EMMessage.ChatType.Chat);


                    // The status callback is attached after sendEventMessage returns. Toast and
                    // finish are posted to the main looper because the callback is not assumed to
                    // run on the UI thread. Both success and error close the screen.
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                finish();
                            });

                        }

                        @Override
                        public void onError(int code, String error) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                Toast.makeText(mContext, "发送失败:" + code + error, Toast.LENGTH_SHORT).show();
                                finish();
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });
                }

                @Override
                public void onError(ApiException e) {
                    // Unlike message-delivery errors, a server error leaves the screen open with
                    // its inputs intact so the user can try again.
                    dismissLoadingDialog();

                    ToastUtils.showToast(e.getMessage());
                }
            }));

        } else {
            // No request is made on this path; ChatHelper is given the current user's uid and the
            // user is asked to try again later.
            ChatHelper.setUserId(UserSession.getInstance().getUserInfo().getUid() + "");
            ToastUtils.show(mContext, "发红包失败，请稍后再试");
        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
