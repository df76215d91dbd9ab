/*
 * Screen for sending a red packet to a group chat: the user enters a packet count and either a
 * per-packet amount or a total, and every edit updates the total label and turns the send button
 * on or off. Text watchers on the count field and on both amount fields call calculateTotalVoucher
 * or checkTotalVoucher, chosen by luckyMode. Those two methods then call enableSendButton or
 * disableSendButton. Pressing send asks UserManager about the payment password and shows a
 * password popup; once the password passes, sendGroupPacket posts the packet to the server and
 * then sends a custom group chat message that describes it. The watchers exist only after initData
 * has run, and chatUserName comes from the extra that getStartIntent writes.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.red_packet.SendRedPacketBean;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.invite.MyRedPacketActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.DecimalInputFilter;
import unnamed.PickCallback;
import unnamed.PickerDialog;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * Extends BaseActivity, which supplies the inherited mContext, loading dialog and addDisposable
 * used below.
 */
public class SendGroupPacketActivity extends BaseActivity {


    // true: every packet holds the same fixed amount (request type "1")
    private boolean luckyMode = false;
    /**
     * Group conversation name from the intent. It is used both to look up the server group id and
     * as the recipient of the packet message.
     */
    private String chatUserName;


    @BindView(R.id.sv_group_red_packet)
    ScrollView svGroupRedPacket;
    @BindView(R.id.et_red_packet_num)
    EditText etRedPacketNum;
    @BindView(R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(R.id.tv_change_red_packet_type)
    TextView tvChangeRedPacketType;
    @BindView(R.id.ll_total_voucher)
    LinearLayout llTotalVoucher;
    @BindView(R.id.et_total_voucher)
    EditText etTotalVoucher;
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


    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen calls the network layer directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group_packet);
    }

    @Override
    protected void initData() {
        // The extra key must match the one written by getStartIntent.
        this.chatUserName = getIntent().getStringExtra("toChatUserName");
        // Both amount watchers are installed whatever the mode. Switching modes clears both
        // fields, so a value left in the hidden field cannot carry over.
        setupAmountWatcher(etSingleVoucher);
        setupAmountWatcher(etTotalVoucher);
        etRedPacketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty count disables sending at once, without parsing. A non-empty count is
                // checked again against whichever amount field the current mode shows.
                if (TextUtils.isEmpty(editable.toString())) {
                    disableSendButton();
                } else {
                    if (luckyMode) {
                        calculateTotalVoucher();
                    } else {
                        checkTotalVoucher();
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_change_red_packet_type, R.id.ll_red_packet_deadline, R.id.tv_send_red_packet, R.id.tv_my_red_packet})
    public void onClick(View view) {
        // Clicks that ClickUtils judges too quick return here, so rapid repeat taps are dropped
        // before any branch runs.
        if (!ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_red_packet_type:
                // Flipping the mode swaps the visible amount field and resets the form. Each
                // setText("") below runs its watcher: the empty count disables the button, and the
                // empty amounts format to 0.00, which also disables it. So this branch ends with
                // sending disabled and the total label at 0.00.
                luckyMode = !luckyMode;
                if (luckyMode) {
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
                etRedPacketNum.setText("");
                etSingleVoucher.setText("");
                etTotalVoucher.setText("");
                tvRedPacketDeadline.setText("24小时");
                tvTotalVoucher.setText("0.00");
                break;
            case R.id.ll_red_packet_deadline:
                // The list is rebuilt on each tap. onPick's position indexes this same list, so
                // the label shown is exactly the entry that was picked.
                List<String> deadlines = new ArrayList<>();
                deadlines.add("24小时");
                deadlines.add("3天");
                deadlines.add("7天");
                deadlines.add("30天");
                PickerDialog.show(mContext, "选择有效期", deadlines, new PickCallback() {
                    @Override
                    public void onPick(int position, Object object) {
                        tvRedPacketDeadline.setText(deadlines.get(position));
                    }
                });
                break;
            case R.id.tv_send_red_packet:
                // Sending takes two asynchronous steps. First UserManager reports whether a
                // payment password is set (isSetting). Then the popup collects the password and
                // shows the total from tvTotalVoucher with a 元 suffix. sendGroupPacket runs only
                // when the popup reports that the check succeeded.
                UserManager.getInstance().checkPassword(mContext, true, isSetting -> {
                    if (isSetting) {
                        SelectPopupWindow selectPopupWindow = new SelectPopupWindow(mContext, "",
                                tvTotalVoucher.getText().toString() + "元", (pwd, isCheckedSuccess) -> {
                            if (isCheckedSuccess) {
                                sendGroupPacket(pwd);
                            }
                        });
                        selectPopupWindow.show();
                    }
                });
                break;
            case R.id.tv_my_red_packet:
                startActivity(new Intent(mContext, MyRedPacketActivity.class));
                break;
        }
    }

    /**
     * Builds the intent that opens this screen for one group; initData reads the extra back.
     */
    public static Intent getStartIntent(Context mContext, String toChatUserName) {
        Intent intent = new Intent(mContext, SendGroupPacketActivity.class);
        intent.putExtra("toChatUserName", toChatUserName);
        return intent;
    }

    /**
     * Grey pill with white text. Because the view is disabled, no clicks reach onClick for it
     * until a validator enables it again.
     */
    private void disableSendButton() {
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dpToPx(mContext, 22.5f))
                .setSolidColor(0xffcccccc)
                .build();
        tvSendRedPacket.setTextColor(0xffffffff);
        tvSendRedPacket.setEnabled(false);
        tvSendRedPacket.setBackground(drawable);
    }

    /**
     * Validation for luckyMode, where each packet holds a fixed amount: total = count × per-packet
     * amount, rounded to cents. For example, 3 × 0.35 comes out slightly under 1.05 in floating
     * point; ×100 and Math.round give 105, so the label shows 1.05. The label uses Double's string
     * form, so 4 × 0.5 shows 2.0. A zero count or a per-packet amount below 0.01 disables sending
     * and leaves the label unchanged.
     */
    private void calculateTotalVoucher() {
        int packetNum = 0;
        if (!TextUtils.isEmpty(etRedPacketNum.getText().toString())) {
            packetNum = Integer.parseInt(etRedPacketNum.getText().toString());
        }
        // formatAmount turns an empty field into 0.00, so parseDouble gets a number even before
        // any amount is typed.
        double singleVoucher = Double.parseDouble(formatAmount(etSingleVoucher.getText().toString()));
        if (packetNum == 0 || singleVoucher < 0.01) {
            disableSendButton();
        } else {
            double totalVoucher = Math.round(packetNum * singleVoucher * 100) / 100.0;
            tvTotalVoucher.setText("" + totalVoucher);
            enableSendButton();
        }

    }

    private void enableSendButton() {
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dpToPx(mContext, 22.5f))
                .setSolidColor(0xffffe308)
                .build();
        tvSendRedPacket.setTextColor(0xff000000);
        tvSendRedPacket.setEnabled(true);
        tvSendRedPacket.setBackground(drawable);
    }

    /**
     * Validation for the mode where the user types the total. Sending is allowed only if the
     * total, split evenly, gives at least 0.01 per packet. For example, 0.05 over 10 packets is
     * 0.005, so the button is disabled, while 1.00 over 10 is 0.1, which passes. When the input is
     * valid, the label shows the formatted text, so 12.5 appears as 12.50.
     */
    private void checkTotalVoucher() {
        int packetNum = 0;
        if (!TextUtils.isEmpty(etRedPacketNum.getText().toString())) {
            packetNum = Integer.parseInt(etRedPacketNum.getText().toString());
        }
        String totalAmount = formatAmount(etTotalVoucher.getText().toString());
        double totalVoucher = Double.parseDouble(totalAmount);
        if (packetNum == 0 || totalVoucher * 1.0 / packetNum < 0.01) {
            disableSendButton();
        } else {
            tvTotalVoucher.setText(totalAmount);
            enableSendButton();
        }
    }

    private void setupAmountWatcher(EditText editText) {
        // setFilters replaces any filters set in the layout with a DecimalInputFilter capped at
        // 500.00. Going over the cap shows a toast naming the limit.
        editText.setFilters(new InputFilter[]{new DecimalInputFilter(editText, 500.00, new DecimalInputFilter.OnMaxExceededListener() {
            @Override
            public void onMaxExceeded(double max) {
                ToastUtils.show("最大值不能大于" + max);
            }
        })});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One watcher shape serves both fields, so it picks a validator by comparing the
                // captured EditText by identity.
                if (editText == etSingleVoucher) {
                    calculateTotalVoucher();
                } else if (editText == etTotalVoucher) {
                    checkTotalVoucher();
                }
            }
        });
    }

    /**
     * Pads an amount to two decimals for display and parsing. "5" and "5." both become "5.00",
     * because split drops the trailing empty part. "5.5" becomes "5.50", ".5" becomes ".50" and
     * "5.25" is returned unchanged. A lone "." splits into nothing and becomes ".00". Empty input,
     * or three or more decimals, falls through to "0.00".
     */
    private String formatAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            String[] splits = amount.split("\\.");
            if (splits.length == 0) {
                return ".00";
            } else if (splits.length == 1) {
                return splits[0] + ".00";
            } else if (splits[1].length() == 1) {
                return amount + "0";
            } else if (splits[1].length() == 2) {
                return amount;
            }
        }
        return "0.00";
    }

    private void sendGroupPacket(String fromPwd) {
        // The chat connection is needed to deliver the packet message afterwards. If the client is
        // not logged in or not connected, no request is made, and this return happens before the
        // loading dialog appears.
        if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
            Logger.log("" + UserManager.getInstance().getUser().getUid());
            ToastUtils.show(mContext, "发红包失败，请稍后再试");
            return;
        }
        // Both HTTP callbacks dismiss this dialog.
        showLoadingDialog("");
        String redPacketTitle = etRedPacketPostscript.getText().toString().trim();
        if (TextUtils.isEmpty(redPacketTitle)) {
            redPacketTitle = "恭喜发财，大吉大利";
        }
        String amount;
        // In luckyMode the server receives the per-packet amount, worked back from the total
        // label: 1.05 / 3 gives 0.35 after rounding to cents. In the other mode it receives the
        // total text as shown. The type parameter is "1" for luckyMode and "2" otherwise.
        if (luckyMode) {
            amount = "" + Math.round(Double.parseDouble(tvTotalVoucher.getText().toString()) / Integer.parseInt(etRedPacketNum.getText().toString()) * 100) / 100.0;
        } else {
            amount = tvTotalVoucher.getText().toString();
        }
        // If the group cannot be found, to_group_id is sent as an empty string instead of stopping
        // here.
        EaseGroup chatGroup = ChatMessageSender.getInstance().getGroup(chatUserName);
        addDisposable(EasyHttp.post("red_pack/v1/red_pack/create/group")
                .params("type", luckyMode ? "1" : "2")
                .params("num", etRedPacketNum.getText().toString())
                .params("amount", amount)
                .params("title", redPacketTitle)
                .params("to_group_id", chatGroup != null ? chatGroup.getServerGroupId() : "")
                .params("pay_password", fromPwd)
                .execute(new HttpCallback<SendRedPacketBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(SendRedPacketBean data) {
                        dismissLoadingDialog();
                        // The message extension carries the server's id, type, expiry time and
                        // title. redType, state and RedPacketMsg are fixed strings set here.
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("id", data.getRed_pack().getId());
                        stringStringMap.put("type", data.getRed_pack().getType() + "");
                        stringStringMap.put("redType", "1");
                        stringStringMap.put("expired_time", data.getRed_pack().getExpired_time() + "");
                        stringStringMap.put("title", data.getRed_pack().getTitle());
                        stringStringMap.put("state", "0");
                        stringStringMap.put("RedPacketMsg", "1");
                        // Sends a custom group message tagged RedPacketMsg to the same
                        // chatUserName the packet was created for.
                        ChatMessageSender.getInstance().sendMessage("RedPacketMsg", stringStringMap, chatUserName, EMMessage.ChatType.GroupChat)
                                .setMessageStatusCallback(new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Status callbacks are posted to the main looper, so the
                                        // Toast and finish run on the UI thread whichever thread
                                        // delivers the callback.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            Toast.makeText(mContext, "发送失败:" + code + error, Toast.LENGTH_SHORT).show();
                                            // The screen also closes when the message fails, even
                                            // though the server has already accepted the create
                                            // request by this point.
                                            finish();
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });

                    }
                }));
    }


}
