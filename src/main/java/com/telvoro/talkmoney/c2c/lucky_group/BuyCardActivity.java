/*
 * Lets the user buy lucky cards. It fetches the card price, coupon ratio, current card count,
 * purchase notes and payment types, then keeps the quantity field and the pay button label in step
 * with the chosen payment. After a confirm dialog it either routes a cash payment through the
 * recharge screen or posts the purchase directly. loadBuyIndex fills buyBean, which every price
 * calculation and click handler reads; until it arrives the quantity controls are disabled and
 * clicks are ignored. A successful purchase shows the new card total, sets the result to OK and
 * reloads the screen data.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.noober.background.view.BLTextView;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGbuyBean;
import com.telvoro.talkmoney.ui.mine.wallet.RechargeActivity;
import com.telvoro.talkmoney.view.popup.LGBugSucceedPopup;
import com.zhouyou.http.EasyHttp;

import java.text.NumberFormat;
import java.util.Locale;

import rx_activity_result2.RxActivityResult;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.NumberParser;

public class BuyCardActivity extends BaseActivity implements View.OnClickListener {
    private TextView priceText;
    private TextView luckyCardNumText;
    private ImageView delNumView;
    private EditText numEdit;
    private ImageView addNumView;
    /**
     * The price labels read these buttons the same way everywhere: cash or subsidy checked means
     * yuan at the card price, otherwise lucky ticket pricing is used, which is card price times
     * coupon ratio in 券.
     */
    private RadioButton cashRadio;
    private RadioButton luckTicketRadio;
    private RadioButton subsidyRadio;
    private TextView messageText;
    private BLTextView payButton;
    /**
     * Default-locale formatter for every displayed amount; amounts sent onward use Locale.US with
     * two decimals instead.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Card info from the buyIndex endpoint; null until the first load succeeds, which is why the
     * radio listeners and onClick return early on null.
     */
    private LGbuyBean buyBean;
    /**
     * Read from the "type" extra (0 when absent) and only passed on to the success popup.
     */
    private int cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card);
        setTitle("购买幸运卡");
    }

    @Override
    protected void initData() {
        // The type is read before the views are built and the first load is started.
        cardType = getIntent().getIntExtra("type", 0);
        initView();
        loadBuyIndex();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; requests go straight through EasyHttp in this class.
        return null;
    }

    private void initView() {
        priceText = findViewById(R.id.price);
        luckyCardNumText = findViewById(R.id.lucky_card_num);
        delNumView = findViewById(R.id.del_num);
        numEdit = findViewById(R.id.num);
        addNumView = findViewById(R.id.add_num);
        cashRadio = findViewById(R.id.cash);
        luckTicketRadio = findViewById(R.id.luck_ticket);
        subsidyRadio = findViewById(R.id.subsidy);
        messageText = findViewById(R.id.msg1);
        payButton = findViewById(R.id.pay);

        delNumView.setOnClickListener(this);
        addNumView.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // disabled until the card info has been loaded
        numEdit.setEnabled(false);
        delNumView.setEnabled(false);
        addNumView.setEnabled(false);

        // Runs on both check and uncheck. The quantity is parsed before the null check, so the
        // at-least-one toast can show even before card info arrives, and a quantity below 1 is
        // still priced.
        cashRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int num = NumberParser.parseInt(numEdit.getText().toString().trim());
            if (num < 1) {
                ToastUtils.show(mContext, "购买最少一张");
            }
            if (buyBean == null) {
                return;
            }
            if (isChecked) {
                priceText.setText("¥" + numberFormat.format(buyBean.getCard_price()));
                payButton.setText("支付" +
                        numberFormat.format(num * buyBean.getCard_price())
                        + "元");
            } else {
                // Unchecking cash keeps yuan pricing only if subsidy is the checked one; otherwise
                // the lucky ticket is taken as selected, since that button has no listener of its
                // own.
                if (subsidyRadio.isChecked()) {
                    priceText.setText("¥" + numberFormat.format(buyBean.getCard_price()));
                    payButton.setText("支付" +
                            numberFormat.format(num * buyBean.getCard_price())
                            + "元");
                } else {
                    // Ticket pricing, e.g. card price 2 and coupon ratio 3 show "6券" per card and
                    // "支付12券" for two cards.
                    priceText.setText(numberFormat.format(buyBean.getCard_price() * buyBean.getLucky_coupon_ratio()) + "券");
                    payButton.setText("支付" +
                            numberFormat.format(num * buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())
                            + "券");
                }
            }

        });

        // Mirror of the cash listener with cash and subsidy swapped, so either one turning off
        // falls back to ticket pricing unless the other is checked.
        subsidyRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int num = NumberParser.parseInt(numEdit.getText().toString().trim());
            if (num < 1) {
                ToastUtils.show(mContext, "购买最少一张");
            }
            if (buyBean == null) {
                return;
            }
            if (isChecked) {
                priceText.setText("¥" + numberFormat.format(buyBean.getCard_price()));
                payButton.setText("支付" +
                        numberFormat.format(num * buyBean.getCard_price())
                        + "元");
            } else {
                if (cashRadio.isChecked()) {
                    priceText.setText("¥" + numberFormat.format(buyBean.getCard_price()));
                    payButton.setText("支付" +
                            numberFormat.format(num * buyBean.getCard_price())
                            + "元");
                } else {
                    priceText.setText(numberFormat.format(buyBean.getCard_price() * buyBean.getLucky_coupon_ratio()) + "券");
                    payButton.setText("支付" +
                            numberFormat.format(num * buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())
                            + "券");
                }
            }
        });

        // Recomputes the pay label on every edit, including the setText calls from the buttons and
        // loadBuyIndex. It reads buyBean directly; the field is enabled and first filled only
        // after buyBean has been assigned.
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // strip a leading zero
                if (s.length() > 1 && s.charAt(0) == '0') {
                    // setText re-enters this watcher with the shortened text, so "007" loses one
                    // zero per pass until it reads "7".
                    numEdit.setText(s.subSequence(1, s.length()));
                    numEdit.setSelection(numEdit.length());
                }
                int num = NumberParser.parseInt(s.toString().trim());
                // A negative parse result resets the field to 1 and prices a single card. A value
                // of 0 passes through and labels the button with a zero amount; the pay click
                // rejects it later.
                if (num < 0) {
                    numEdit.setText("1");
                    numEdit.setSelection(numEdit.length());
                    if (cashRadio.isChecked()) {
                        payButton.setText("支付" +
                                numberFormat.format(buyBean.getCard_price())
                                + "元");
                    } else if (subsidyRadio.isChecked()) {
                        payButton.setText("支付" +
                                numberFormat.format(buyBean.getCard_price())
                                + "元");
                    } else {
                        payButton.setText("支付" +
                                numberFormat.format(buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())
                                + "券");
                    }

                    return;
                }
                // Same three-way pricing as the radio listeners, applied to the parsed quantity.
                if (cashRadio.isChecked()) {
                    payButton.setText("支付" +
                            numberFormat.format(num * buyBean.getCard_price())
                            + "元");
                } else if (subsidyRadio.isChecked()) {
                    payButton.setText("支付" +
                            numberFormat.format(num * buyBean.getCard_price())
                            + "元");
                } else {
                    payButton.setText("支付" +
                            numberFormat.format(num * buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())
                            + "券");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    public void onClick(View v) {
        // A click is handled only when ClickUtils.isFastClick(200L) returns true, and only once
        // card info is loaded.
        if (!ClickUtils.isFastClick(200L)) {
            return;
        }
        if (buyBean == null) {
            return;
        }
        int num = NumberParser.parseInt(numEdit.getText().toString().trim());
        switch (v.getId()) {
            case R.id.del_num:
                // This button never takes the quantity below 1; the add button has no upper bound.
                if (num <= 1) {
                    return;
                }
                int decreasedNum = num - 1;
                // setText also fires the TextWatcher, which sets the same label; the explicit
                // update below repeats it with decreasedNum.
                numEdit.setText(decreasedNum + "");
                numEdit.setSelection(numEdit.length());
                if (cashRadio.isChecked()) {
                    payButton.setText("支付" +
                            numberFormat.format(decreasedNum * buyBean.getCard_price())
                            + "元");
                } else if (subsidyRadio.isChecked()) {
                    payButton.setText("支付" +
                            numberFormat.format(decreasedNum * buyBean.getCard_price())
                            + "元");
                } else {
                    payButton.setText("支付" +
                            numberFormat.format(decreasedNum * buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())
                            + "券");
                }
                break;
            case R.id.add_num:
                // e.g. "4" becomes "5"; with cash checked and card price 2 the button reads
                // "支付10元".
                int increasedNum = num + 1;
                numEdit.setText(increasedNum + "");
                numEdit.setSelection(numEdit.length());
                if (cashRadio.isChecked()) {
                    payButton.setText("支付" +
                            numberFormat.format(increasedNum * buyBean.getCard_price())
                            + "元");
                } else if (subsidyRadio.isChecked()) {
                    payButton.setText("支付" +
                            numberFormat.format(increasedNum * buyBean.getCard_price())
                            + "元");
                } else {
                    payButton.setText("支付" +
                            numberFormat.format(increasedNum * buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())
                            + "券");
                }
                break;
            case R.id.pay:
                // Typed quantities parsed below 1, such as 0, stop here before the confirm dialog
                // opens.
                if (num < 1) {
                    ToastUtils.show(mContext, "购买最少一张");
                    return;
                }
                RxDialogSureCancel dialog=new RxDialogSureCancel(mContext);
                dialog.setTitle("购买须知");
                // The dialog shows the same explanation text as messageText; the purchase runs
                // only from its confirm button.
                dialog.setContent(buyBean.getExplain());
                dialog.setSureText("确认购买");
                dialog.setSureListener(v1 -> {
                    dialog.dismiss();
                    if (cashRadio.isChecked()) {
                        // cash payment goes through the recharge screen
                        showLoadingDialog("");
                        Intent intent = new Intent(mContext, RechargeActivity.class);
                        intent.putExtra("payGroupCard", "payGroupCard");
                        intent.putExtra("paySwitchType", 9);
                        // Two decimals with a dot, e.g. 3 × 9.9 gives "29.70". The
                        // recharge screen receives the yuan amount, not the card count.
                        intent.putExtra("price", String.format(Locale.US, "%.2f", (num * buyBean.getCard_price())) + "");
                        final int snum = num;
                        addDisposable(RxActivityResult.on(mContext)
                                .startIntent(intent)
                                .subscribe(result -> {
                                    if (result.resultCode() == Activity.RESULT_OK) {
                                        // The new total is the count from the last load plus the
                                        // quantity bought, e.g. 3 held + 2 bought shows 5; it does
                                        // not wait for the reload.
                                        int total = NumberParser.parseInt(buyBean.getLucky_card_num()) + snum;
                                        new LGBugSucceedPopup(mContext, total, cardType).showPopup();
                                        // Reloading also resets the quantity to 1 and the pay
                                        // label to the single-card price of the selected payment.
                                        loadBuyIndex();
                                        setResult(RESULT_OK, getIntent());
                                    }
                                }));
                        dismissLoadingDialog();
                    } else {
                        if (subsidyRadio.isChecked()) {
                            // Subsidy pays as "group_money"; the remaining non-cash choice, the
                            // lucky ticket, pays as "coupon".
                            payCard(num, "group_money");
                        } else {
                            payCard(num, "coupon");
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Fetches card info and resets the screen: it enables the quantity controls, shows the price,
     * held count and notes, sets the quantity to 1 and prices one card. It is called on start and
     * after each successful purchase. On error only a toast appears and buyBean keeps its previous
     * value, which is still null on the first load.
     */
    private void loadBuyIndex() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("lucky/v1/luckyCard/buyIndex")
                .execute(new HttpCallback<LGbuyBean>() {
                    @Override
                    public void onSuccess(LGbuyBean lGbuyBean) {
                        dismissLoadingDialog();
                        buyBean = lGbuyBean;
                        numEdit.setEnabled(true);
                        delNumView.setEnabled(true);
                        addNumView.setEnabled(true);

                        priceText.setText("¥" + numberFormat.format(buyBean.getCard_price()));
                        luckyCardNumText.setText(String.format("当前账户有%s张可用幸运卡", lGbuyBean.getLucky_card_num()));
                        messageText.setText(lGbuyBean.getExplain());
                        // Setting "1" fires the TextWatcher with buyBean already assigned; the
                        // label is then set again just below.
                        numEdit.setText("1");
                        numEdit.setSelection(numEdit.length());

                        if (cashRadio.isChecked() || subsidyRadio.isChecked()) {
                            payButton.setText("支付" +
                                    numberFormat.format(buyBean.getCard_price())
                                    + "元");
                        } else {
                            payButton.setText("支付" +
                                    numberFormat.format(buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())
                                    + "券");
                        }
                        // With no list, or with one type or fewer, the radio buttons keep whatever
                        // visibility and check state they already have.
                        if (lGbuyBean.getPay_type() == null || lGbuyBean.getPay_type().size() <= 1) {
                            return;
                        }
                        // show only the payment types that are open
                        for (LGbuyBean.PayTypeBean type : lGbuyBean.getPay_type()) {
                            if (type.getId() == 1) {
                                if (type.getOpen() == 1) {
                                    cashRadio.setVisibility(View.VISIBLE);
                                    // Checking cash fires its listener, which re-prices in yuan;
                                    // an already-checked radio fires nothing. Ids 2 and 3 only
                                    // change visibility and are never checked here.
                                    cashRadio.setChecked(true);
                                } else {
                                    cashRadio.setVisibility(View.GONE);
                                    cashRadio.setChecked(false);
                                }
                            } else if (type.getId() == 2) {
                                if (type.getOpen() == 1) {
                                    luckTicketRadio.setVisibility(View.VISIBLE);
                                } else {
                                    luckTicketRadio.setVisibility(View.GONE);
                                }
                            } else if (type.getId() == 3) {
                                if (type.getOpen() == 1) {
                                    subsidyRadio.setVisibility(View.VISIBLE);
                                } else {
                                    subsidyRadio.setVisibility(View.GONE);
                                }
                            }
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
     * Pays for num cards with subsidy or coupons. The server gets the payment key and a
     * two-decimal, dot-formatted total rather than the count: yuan for group_money and coupons for
     * coupon. For example, 2 cards at price 2 with ratio 3 send "4.00" or "12.00".
     */
    private void payCard(int num, String payType) {
        // Disabled while the request runs to block a second submit; both callbacks re-enable it.
        payButton.setEnabled(false);
        String price = String.format(Locale.US, "%.2f", (num * buyBean.getCard_price())) + "";
        if ("coupon".equals(payType)) {
            price = String.format(Locale.US, "%.2f", (num * buyBean.getCard_price() * buyBean.getLucky_coupon_ratio())) + "";
        }
        int finalNum = num;
        addDisposable(EasyHttp.post("lucky/v1/luckyCard/payGroupCard")
                .params("payment", payType)
                .params("price", price)
                .executeRequest(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        payButton.setEnabled(true);
                        // Same total as the cash path: the held count from the last load plus the
                        // cards just bought.
                        int snum = NumberParser.parseInt(buyBean.getLucky_card_num()) + finalNum;
                        setResult(RESULT_OK, getIntent());
                        new LGBugSucceedPopup(mContext, snum, cardType).showPopup();
                        loadBuyIndex();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(mContext, e.getMessage());
                        payButton.setEnabled(true);
                    }
                }));
    }
}
