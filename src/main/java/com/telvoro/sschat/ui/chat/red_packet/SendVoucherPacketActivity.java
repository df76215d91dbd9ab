/*
 * Screen for sending a voucher packet to one chat user, whose id arrives as an intent extra. On
 * creation it fetches the rule text and a rate from the server. Typing an amount updates the
 * total, the amount the receiver gets after the rate, and whether the send button is enabled. A
 * send click goes through SingleClickAspect, then a pay-password check and a password popup, then
 * a create request. Its response becomes a custom event message in the chat, and the screen
 * finishes once that message succeeds or fails.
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
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.red_packet.RuleBean;
import com.telvoro.sschat.entity.red_packet.SendRedPacketBean;
import com.telvoro.sschat.user.ui.ForgetPWDActivity;

import java.lang.annotation.Annotation;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import com.zhouyou.http.EasyHttp;

import unnamed.GetRequest;
import unnamed.PostRequest;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.telvoro.sschat.singleton.UserSession;
import unnamed.LogUtils;
import unnamed.DecimalInputFilter;
import unnamed.DemoHelper;
import unnamed.NumberParser;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;

/**
 * 发代金券
 */
public class SendVoucherPacketActivity extends BaseActivity {

    /**
     * Static join point describing onViewClicked, built once by the static initializer before any
     * click can arrive.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart;
    /**
     * SingleClick annotation of onViewClicked, looked up by reflection on the first click and
     * reused after that.
     */
    private static Annotation onViewClickedAnnotation;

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

    /**
     * Receiver's id from the intent; it is sent as be_member_id when loading the rule, and as
     * to_member_id and the message target when sending.
     */
    private String toChatUserId;
    /**
     * Rate string from the rule response. Until that arrives, 1.00 makes the receiver's share (1 -
     * rate) × total zero, so the actual-amount line stays hidden.
     */
    private String rate = "1.00";

    static {
        // Must run before onViewClicked, which reads the static join point created here.
        initStaticParts();
    }

    /**
     * Stores the receiver id under the toChatUserName key, the same key initData reads back.
     */
    public static Intent newIntent(Context mContext, String toChatUserId) {
        Intent intent = new Intent(mContext, SendVoucherPacketActivity.class);
        intent.putExtra("toChatUserName", toChatUserId);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void initData() {
        toChatUserId = getIntent().getStringExtra("toChatUserName");

        // Installs the amount cap and the watcher that keeps the total, the receiver amount and
        // the button state in step with the input.
        setMoneyFilter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_voucher_packet);
        // Only the left title-bar button reacts, by closing the screen; other actions are ignored.
        titleBar.setListener((v, action, extra) -> {//设置监听器
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        loadRuleMessage();
    }

    /**
     * Requests the rule for this receiver. Success replaces rate and shows the rule text; failure
     * only toasts the error and leaves rate at its previous value.
     */
    private void loadRuleMessage() {
        GetRequest request = (GetRequest) EasyHttp.get("red_pack/v2/red_pack/ruleMsg")
                .params("be_member_id", toChatUserId);
        addDisposable(request.execute(new HttpCallback<RuleBean>() {
            @Override
            public void onSuccess(RuleBean result) {
                rate = result.getRate();
                tvRule.setText(result.getRule());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));

    }

    // Builds the static join point used when routing clicks through SingleClickAspect
    private static void initStaticParts() {
        Factory factory = new Factory("SendVoucherPacketActivity.java", SendVoucherPacketActivity.class);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.chat.red_packet.SendVoucherPacketActivity",
                        "android.view.View", "v", "", "void"), 178);
    }

    /**
     * Entry point bound to the send button. Instead of acting directly, it wraps the click in a
     * join point so SingleClickAspect decides whether the real handler runs.
     */
    @OnClick(R.id.tv_send_red_packet)
    @SingleClick
    public void onViewClicked(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure carries {this, view, joinPoint}, and SendVoucherPacketClickAction.run
            // unpacks them in that order, so the array layout must match.
            ProceedingJoinPoint proceedingJoinPoint = new SendVoucherPacketClickAction(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onViewClickedAnnotation;
            // Lazy lookup: reflection runs on the first click, and the cached value is used
            // afterwards.
            if (annotation == null) {
                annotation = SendVoucherPacketActivity.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                onViewClickedAnnotation = annotation;
            }
            // The aspect decides whether to proceed; proceeding reaches handleSendClick through
            // the closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Any throwable leaves this method with its type unchanged; the helper only hides
            // checked ones from the compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    // Actual click handling, invoked once SingleClickAspect lets the click through
    static final void handleSendClick(SendVoucherPacketActivity activity, View view, JoinPoint joinPoint) {
        // Only the send button id is handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.tv_send_red_packet:
                // The pay-password check gates the popup, which opens only on a true result.
                UserSession.getInstance().checkPayPassword(activity.mContext, true, aBoolean -> {
                    if (aBoolean) {
                        // The popup shows the total text from tvTotalVoucher with a voucher
                        // suffix, the same value later sent as the amount.
                        SelectPopupWindow selectPopupWindow = new SelectPopupWindow(activity.mContext, "", activity.tvTotalVoucher.getText().toString() + "券", (pwd, isClick, isForgetPayPwd) -> {
                            // Forgot-password opens ForgetPWDActivity and returns without sending.
                            if (isForgetPayPwd) {
                                Intent intent = ForgetPWDActivity.createIntent(activity.mContext, 1, true);
                                activity.startActivity(intent);
                                return;
                            }
                            // Sending happens only on an explicit confirm, using the entered
                            // password.
                            if (isClick) {
                                activity.sendRedPacket(pwd);
                            }
                        });
                        selectPopupWindow.show();
                    }
                });
                break;
        }
    }

    private void sendRedPacket(String pwd) {

        // The result is delivered as a chat message, so the client must be both logged in and
        // connected. Otherwise no request is made and the else branch reports failure.
        if (EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().isConnected()) {
            showLoadingDialog("");

            // An empty or whitespace-only postscript falls back to a fixed default greeting as the
            // title.
            String title = etRedPacketPostscript.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                title = "恭喜发财，大吉大利";
            }
            // The amount comes from tvTotalVoucher, the whole-number total the watcher wrote, not
            // from the raw input text.
            PostRequest request = (PostRequest) EasyHttp.post("red_pack/v2/red_pack/create/luckyCouponMember")
                    .params("amount", tvTotalVoucher.getText().toString())
                    .params("title", title)
                    .params("to_member_id", toChatUserId)
                    .params("pay_password", pwd);
            addDisposable(request.execute(new HttpCallback<SendRedPacketBean>() {
                @Override
                public void onSuccess(SendRedPacketBean data) {
                    // The loading dialog closes as soon as the server answers, before the chat
                    // message is sent.
                    dismissLoadingDialog();
                    // These keys form the event payload: packet id, type 3 for voucher, expiry,
                    // title, an initial state of 0, and the RedPacketMsg flag.
                    Map<String, String> map = new HashMap<>();
                    map.put("id", data.getRed_pack().getId());
                    map.put("redType", "3"); //代金券
                    map.put("expired_time", data.getRed_pack().getExpired_time() + "");
                    map.put("title", data.getRed_pack().getTitle());
                    map.put("state", "0");

                    map.put("RedPacketMsg", "1");
                    EMMessage message = DemoHelper.getInstance().sendEventMessage("RedPacketMsg", map, toChatUserId, EMMessage.ChatType.Chat);
                    // Toast and finish are posted to the main looper so they run on the UI thread
                    // whatever thread reports the status. Both success and failure close the
                    // screen.
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                finish();
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                Toast.makeText(mContext, "发送失败:" + i + s, Toast.LENGTH_SHORT).show();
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
                    // A failed create request closes only the dialog, so the screen stays open for
                    // another try.
                    dismissLoadingDialog();
                    ToastUtils.show(e.getMessage());
                }
            }));

        } else {
            // Logs the current uid before telling the user to try again later.
            LogUtils.log("" + UserSession.getInstance().getUserInfo().getUid());
            ToastUtils.show(mContext, "发红包失败，请稍后再试");
        }

    }

    private void setMoneyFilter() {
        // Two-decimal pattern for the receiver amount, used by the watcher below.
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化
        double maxMoney = 10000.00;
        // Caps input at 10000.00; going past it triggers a toast from the listener.
        etSingleVoucher.setFilters(new InputFilter[]{new DecimalInputFilter(etSingleVoucher, maxMoney, new DecimalInputFilter.OnMaxExceededListener() {
            @Override
            public void onMaxExceeded(double maxValue) {
                ToastUtils.show("最大值不能大于" + maxValue);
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
                // Whole-number total from the input; this value drives both the displayed total
                // and the button state.
                long voucherTotal = NumberParser.parseLong(s.toString());

                tvTotalVoucher.setText(voucherTotal + "");

                // Receiver amount = (1 - rate) × total. For example, rate 0.05 and total 200 give
                // 0.95 × 200 = 190.00.
                String a = decimalFormat.format((1 - NumberParser.parseDouble(rate)) * voucherTotal);
                tvActualPrice.setText(String.format("接收人实际收到%s券", a));

                // A zero result, for example with total 0 or rate 1.00, hides the line.
                if (NumberParser.parseDouble(a) == 0) {
                    tvActualPrice.setVisibility(View.GONE);
                } else {
                    tvActualPrice.setVisibility(View.VISIBLE);
                }

                Drawable drawable = null;
                // Totals below 1 get a grey, disabled button, and 1 or more get a yellow, enabled
                // one; both use the same corner radius.
                if (voucherTotal < 1) {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                            .setSolidColor(Color.LTGRAY).build();
                    tvSendRedPacket.setTextColor(Color.WHITE);
                    tvSendRedPacket.setEnabled(false);
                } else {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(getResources().getDimension(R.dimen.dp_22))
                            .setSolidColor(0xffffe308).build();
                    tvSendRedPacket.setTextColor(Color.BLACK);
                    tvSendRedPacket.setEnabled(true);
                }
                tvSendRedPacket.setBackground(drawable);
            }
        });
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
