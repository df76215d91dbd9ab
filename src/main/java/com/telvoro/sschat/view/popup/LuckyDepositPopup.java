/*
 * Shows a dialog that moves lucky vouchers into or out of a prize pool. Direction 1 deposits from
 * the user's balance, and direction 2 withdraws from the pool total. The constructor sets the
 * texts for the chosen direction, adds a fill-all button and an input filter, and checks the
 * entered amount on confirm. submitDeposit posts the request and re-enables the button on error.
 * On success it calls the listener and dismisses, so setDepositListener needs to be called before
 * a request can succeed.
 */
package com.telvoro.sschat.view.popup;

import android.app.Activity;
import android.text.InputFilter;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DecimalInputFilter;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class LuckyDepositPopup extends BasePopupWindow {

    private TextView confirmButton;

    private ImageView closeButton;

    private TextView titleView;

    private TextView balanceView;

    private TextView allButton;

    private EditText amountInput;

    private DepositListener depositListener;

    public LuckyDepositPopup(Activity context, int direction, String totalAvailable, String userBalance) {
        super(context);
        setContentView(R.layout.popup_lucky_deposit);


        closeButton = findViewById(R.id.close);
        titleView = findViewById(R.id.title);
        balanceView = findViewById(2131296726);
        allButton = findViewById(R.id.all);
        amountInput = findViewById(2131297139);
        confirmButton = findViewById(R.id.btnOk);


        // Direction values other than 1 or 2 leave the layout's default texts in place.
        if (direction == 2) {
            titleView.setText("转出奖金池");
            balanceView.setText(String.format("奖金池内幸运券%s", totalAvailable));
            allButton.setText("全部转出");
            confirmButton.setText("确认转出");
        } else if (direction == 1) {
            titleView.setText("存入奖金池");
            balanceView.setText(String.format("您有可用的幸运券%s", userBalance));
            allButton.setText("全部转入");
            confirmButton.setText("确认存入");

        }


        // Fills the input with the whole-number part of the relevant amount, because intValue
        // truncates; for example, "12.8" becomes "12".
        allButton.setOnClickListener(vv -> amountInput.setText(direction == 2 ? "" + new Double(totalAvailable).intValue() : "" + new Double(userBalance).intValue()));

        // The filter gets the same truncated whole number the fill-all button uses, taken from the
        // pool total or the user balance depending on the direction.
        amountInput.setFilters(new InputFilter[]{new DecimalInputFilter(amountInput, NumberParser.parseDouble(direction == 2 ? "" + new Double(totalAvailable).intValue() : "" + new Double(userBalance).intValue()))});


        closeButton.setOnClickListener(v -> dismiss());

        confirmButton.setOnClickListener(v -> {
            // 防止短时间内连续点击
            if (!ClickUtils.isFastClick(300))
                return;

            // The text is trimmed here and trimmed again for the request, so the parsed check and
            // the sent value match.
            double value = NumberParser.parseDouble(amountInput.getText().toString().trim());

            // Zero or negative amounts stop here without a request or any message.
            if (value <= 0d)
                return;


            // The button stays disabled while the request runs. onError turns it back on, and
            // success dismisses the popup.
            confirmButton.setEnabled(false);

            submitDeposit(direction, amountInput.getText().toString().trim());

        });
    }

    /**
     * type carries the direction value as a string. number sends the trimmed input text as typed,
     * not the parsed double.
     */
    private void submitDeposit(int type, String amount) {
        EasyHttp.post("lucky/v1/luckyCoupon/deposit")
                .addParam("type", "" + type)
                .addParam("number", amount)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(LuckyDepositPopup.this.getContext(), e.getMessage());
                        confirmButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showSuccess(LuckyDepositPopup.this.getContext(), "操作成功");
                        // The listener gets the same string that was sent to the server.
                        depositListener.onDeposit(amount);

                        LuckyDepositPopup.this.dismiss();
                    }
                });
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    public void setDepositListener(DepositListener depositListener) {
        this.depositListener = depositListener;
    }


    public interface DepositListener {
        void onDeposit(String amount);
    }
}
