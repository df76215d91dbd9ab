/*
 * Moves lucky coupons into the prize pool (type 1) or out of it (type 2). The constructor sets the
 * texts for the type and caps the input at the whole-number amount available. On confirm, it posts
 * the type and the entered number to lucky/v1/luckyCoupon/deposit, with the button disabled while
 * the request runs. Success shows a toast, reports the entered string to the DepositListener and
 * dismisses; an error shows the message and re-enables the button. setDepositListener has to be
 * called before a successful reply arrives.
 */
package com.telvoro.talkmoney.view.popup;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ClickUtils;
import unnamed.DecimalInputFilter;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ApiException;

public class LuckyDepositPopup extends BasePopupWindow {
    /**
     * These initializers run right after super(context) returns and before the constructor body,
     * so the content view must already exist by then.
     */
    private ImageView closeButton = findViewById(R.id.close);
    private TextView titleView = findViewById(R.id.title);
    private TextView descView = findViewById(R.id.desc);
    private TextView allButton = findViewById(R.id.all);
    private EditText inputView = findViewById(R.id.input);
    private TextView confirmButton = findViewById(R.id.btnOk);
    private DepositListener listener;

    public LuckyDepositPopup(Activity context, int type, String poolAmount, String availableAmount) {
        super(context);

        // Any other type keeps the layout's default texts, and the all button and input filter
        // then use availableAmount.
        if (type == 2) {
            titleView.setText("转出奖金池");
            descView.setText(String.format("奖金池内幸运券%s", poolAmount));
            allButton.setText("全部转出");
            confirmButton.setText("确认转出");
        } else if (type == 1) {
            titleView.setText("存入奖金池");
            descView.setText(String.format("您有可用的幸运券%s", availableAmount));
            allButton.setText("全部转入");
            confirmButton.setText("确认存入");
        }
        allButton.setOnClickListener(v -> {
            // The amount is truncated to an int, e.g. poolAmount "12.75" fills the input with
            // "12". new Double throws if the string isn't numeric or is null.
            inputView.setText(type == 2 ? ("" + new Double(poolAmount).intValue()) : ("" + new Double(availableAmount).intValue()));
        });
        // Limits the input to the whole amount that can be moved
        inputView.setFilters(new InputFilter[]{new DecimalInputFilter(inputView, NumberParser.parseDouble(type == 2 ? ("" + new Double(poolAmount).intValue()) : ("" + new Double(availableAmount).intValue())))});
        closeButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            // Repeated taps within 300 ms, as judged by ClickUtils, return here without sending
            // anything.
            if (!ClickUtils.isFastClick(300)) return;
            // Input that parses to zero or less sends no request and leaves the button enabled.
            if (NumberParser.parseDouble(inputView.getText().toString().trim()) <= 0) {
                return;
            }
            // Disabling the button blocks a second submission until onError re-enables it or
            // onSuccess dismisses the popup.
            confirmButton.setEnabled(false);
            startDeposit(type, inputView.getText().toString().trim());
        });
    }

    private void startDeposit(int type, final String value) {
        EasyHttp.post("lucky/v1/luckyCoupon/deposit")
                .params("type", type + "")
                .params("number", value)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.showToast(getContext(), "操作成功");
                        // Passes the trimmed input text as typed, not the parsed number. The
                        // listener is called without a null check.
                        listener.onDeposited(value);
                        dismiss();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(getContext(), e.getMessage());
                        confirmButton.setEnabled(true);
                    }
                });
    }

    public void setDepositListener(DepositListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lucky_deposit);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    public interface DepositListener {
        void onDeposited(String value);
    }
}
