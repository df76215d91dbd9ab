/*
 * Shows one exchange dialog for four kinds of conversion, chosen by which constructor is called:
 * lucky value to points, options with a minimum amount, stones to points, and options to or from
 * points. Each constructor first calls initViews. It then fills the shared title, ratio, balance,
 * hint and button texts and wires the record row and the confirm button. The confirm handler reads
 * and checks the typed amount, then calls one private exchange method that posts it to a server
 * endpoint while the activity's loading dialog is up. On success the optional ExchangeCallback
 * receives the amount sent and a derived second figure, and the popup closes.
 */
package com.telvoro.talkmoney.view.popup;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.mine.spread.RecordActivity;
import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.HttpRequest;
import unnamed.ToastUtils;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class OptionPopup extends BasePopupWindow {

    /**
     * Receives the amount sent to the server and a second figure that each exchange method
     * computes: exchangeLuckyValue passes 0, exchangeLuckyCoupon repeats the amount, and the other
     * three pass the amount times the ratio.
     */
    public interface ExchangeCallback {
        void onExchanged(int consume, int result);
    }

    private TextView titleText;
    private ImageView closeImage;
    private TextView confirmButton;
    private TextView ratioText;
    private TextView optionText;
    private EditText inputEdit;
    private TextView recordText;
    private LinearLayout listLayout;

    /**
     * Optional, since every exchange method checks it for null before calling it; the request and
     * the closing of the popup happen either way.
     */
    private ExchangeCallback callback;

    /**
     * May be set after construction, because the callback is read only when a request succeeds,
     * not when the handlers are wired.
     */
    public void setExchangeCallback(ExchangeCallback callback) {
        this.callback = callback;
    }

    /**
     * Lucky-value variant: the ratio and option strings are shown as given, and the record row
     * opens RecordActivity with 0. Its argument order is ratio then option, the reverse of the
     * four-argument string constructor.
     */
    public OptionPopup(BaseActivity activity, String ratio, String option) {
        super(activity);

        // initViews must run first, because every setText and listener below uses the fields it
        // assigns.
        initViews();

        titleText.setText("兑换积分");
        optionText.setText(option);
        ratioText.setText(ratio);
        confirmButton.setText("换积分");
        recordText.setText("积分记录");
        listLayout.setOnClickListener(view -> {
            dismiss(false);
            RecordActivity.start(activity, 0);
        });
        inputEdit.setHint("请输入要使用的幸运值");

        confirmButton.setOnClickListener(view -> {
            String content = inputEdit.getText().toString().trim();
            // NumberParser does the parsing here, so only a result of zero or less is turned away.
            // The third and fourth constructors instead catch NumberFormatException from
            // Integer.valueOf themselves.
            int consume = NumberParser.parseInt(content);
            if (consume <= 0) {
                ToastUtils.show(break__2(), "请输入要使用的幸运值");
                return;
            }

            exchangeLuckyValue(activity, consume);
        });
    }

    /**
     * Option variant with a lower bound. minimum arrives as text and is parsed on each confirm
     * tap, not once here, and the record row opens RecordActivity with 1.
     */
    public OptionPopup(BaseActivity activity, String option, String ratio, String minimum) {
        super(activity);

        initViews();
        titleText.setText("兑换期权");
        optionText.setText(option);
        ratioText.setText(ratio);
        confirmButton.setText("换期权");
        recordText.setText("期权分记录");
        listLayout.setOnClickListener(view -> {
            dismiss(false);
            RecordActivity.start(activity, 1);
        });

        inputEdit.setHint("请输入期权数");

        confirmButton.setOnClickListener(view -> {

            String content = inputEdit.getText().toString().trim();
            int consume = NumberParser.parseInt(content);
            if (consume <= 0) {
                ToastUtils.show(break__2(), "请输入要使用的期权数");
                return;
            }

            // Checked after the positive test. With minimum "10", an entry of 0 gets the
            // enter-amount message and an entry of 7 gets the minimum message.
            if (consume < NumberParser.parseInt(minimum)) {
                ToastUtils.show(break__2(), "最少兑换期权数：" + minimum);
                return;
            }

            exchangeLuckyCoupon(activity, consume);
        });

    }

    /**
     * Stone-to-points variant. ratio is the number of stones per point and must be non-zero, since
     * it divides stone both for the label and for the limit check.
     */
    public OptionPopup(BaseActivity activity, int stone, int ratio) {
        super(activity);

        initViews();

        titleText.setText("兑换积分");
        ratioText.setText(ratio + "原石=1积分");
        // Integer division floors the affordable amount: stone 250 with ratio 100 shows 2 points.
        optionText.setText("当前原石" + stone + "，可兑换" + (stone / ratio) + "积分");
        inputEdit.setHint("输入要兑换积分数量");
        recordText.setText("积分记录");
        listLayout.setOnClickListener(view -> {
            dismiss(false);
            RecordActivity.start(activity, 0);
        });
        confirmButton.setText("确定");

        confirmButton.setOnClickListener(view -> {
            String content = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(break__2(), "请输入积分数");
                return;
            }

            int consume;
            try {
                consume = Integer.valueOf(content);
            } catch (NumberFormatException e) {
                ToastUtils.show(break__2(), "请输入积分数");
                return;
            }
            if (consume <= 0) {
                ToastUtils.show(break__2(), "请输入积分数");
                return;
            }
            // Same floored limit as the label: with 250 stones and ratio 100, a request for 3
            // points stops here while a request for 2 is sent.
            if (consume > stone / ratio) {
                ToastUtils.show(break__2(), "原石不足");
                return;
            }

            // The ratio goes along only to compute the callback's second figure; the request
            // itself sends just the point count.
            exchangeStone(activity, consume, ratio);
        });
    }

    /**
     * optionType 0 converts options into points and 1 converts points into options; option holds
     * whichever balance is being spent. For any other type no text or record handler is set, and
     * the confirm handler checks the entry but sends no request.
     */
    public OptionPopup(BaseActivity activity, int option, int ratio, int optionType) {
        super(activity);

        initViews();

        if (optionType == 0) {
            titleText.setText("兑换积分");
            // Multiplied, not divided: 5 options at ratio 10 shows 50 points.
            optionText.setText("当前期权" + option + "，可兑换" + (option * ratio) + "积分");
            ratioText.setText("1期权=" + ratio + "积分");
            confirmButton.setText("换积分");
            recordText.setText("积分记录");
            listLayout.setOnClickListener(view -> {
                dismiss(false);
                RecordActivity.start(activity, 0);
            });
        } else if (optionType == 1) {
            titleText.setText("兑换期权");
            // Here ratio divides and must be non-zero: 250 points at ratio 100 shows 2 options.
            optionText.setText("当前积分" + option + "，可兑换" + (option / ratio) + "期权");
            inputEdit.setHint("请输入期权数");
            ratioText.setText(ratio + "积分=1期权");
            confirmButton.setText("换期权");
            recordText.setText("期权记录");
            listLayout.setOnClickListener(view -> {
                dismiss(false);
                RecordActivity.start(activity, 1);
            });
        }

        confirmButton.setOnClickListener(view -> {
            String content = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(break__2(), "输入期权数");
                return;
            }

            int consume;
            try {
                consume = Integer.valueOf(content);
            } catch (NumberFormatException e) {
                ToastUtils.show(break__2(), "输入期权数");
                return;
            }
            if (consume <= 0) {
                ToastUtils.show(break__2(), "输入期权数");
                return;
            }

            // Both limits are counted in options. Type 0 compares with the option balance
            // directly, and type 1 with the floored points-by-ratio quotient, so with 250 points
            // and ratio 100 an entry of 3 is refused.
            if (optionType == 0) {
                if (consume > option) {
                    ToastUtils.show(break__2(), "期权不足");
                    return;
                }
            } else if (optionType == 1) {
                if (consume > option / ratio) {
                    ToastUtils.show(break__2(), "积分不足");
                    return;
                }
            }

            if (optionType == 0) {
                exchangeStock(activity, consume, ratio);
            } else if (optionType == 1) {
                exchangeMemberStock(activity, consume, ratio);
            }
        });
    }

    /**
     * Assigns every view field and wires the close icon to try__2; all four constructors rely on
     * these fields being set before they touch them.
     */
    private void initViews() {
        titleText = (TextView) goto__2(R.id.title);
        inputEdit = (EditText) goto__2(R.id.mobile);
        listLayout = (LinearLayout) goto__2(R.id.listLl);
        confirmButton = (TextView) goto__2(R.id.search);
        closeImage = (ImageView) goto__2(R.id.close);
        ratioText = (TextView) goto__2(R.id.ratio);
        optionText = (TextView) goto__2(R.id.option);
        recordText = (TextView) goto__2(R.id.record);

        closeImage.setOnClickListener(view -> try__2());
    }

    @Override
    public View onCreateContentView() {
        return new__3(R.layout.popup_option);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    /**
     * Points-to-options exchange through the member endpoint using executeV1. stocks is the option
     * count, and the callback gets stocks and stocks times multiple, so 2 options at ratio 100
     * reports 200.
     */
    private void exchangeMemberStock(BaseActivity activity, int stocks, int multiple) {
        activity.showLoadingDialog("");
        HttpRequest request = EasyHttp.post("member/v1/member_exchange/integral_to_stock");
        request.params("stock_num", "" + stocks);
        // The request is registered with the activity through addDisposable. Each outcome
        // dismisses the loading dialog opened above.
        activity.addDisposable(((PostRequest) request).executeV1(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                activity.dismissLoadingDialog();

                if (callback != null) {
                    callback.onExchanged(stocks, stocks * multiple);
                }
                ToastUtils.showSuccess(activity, "兑换成功");
                OptionPopup.this.try__2();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(activity, e.getMessage());
                activity.dismissLoadingDialog();
            }
        }));
    }

    /**
     * Sends the lucky value as the number parameter. On success it reports the value with 0 as the
     * second figure, shows a success toast and calls try__2.
     */
    private void exchangeLuckyValue(BaseActivity activity, final int value) {
        activity.showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/luckyValue/exchange");
        request.params("number", "" + value);
        activity.addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                activity.dismissLoadingDialog();
                if (callback != null) {
                    callback.onExchanged(value, 0);
                }
                ToastUtils.showSuccess(activity, "兑换成功");
                OptionPopup.this.try__2();
            }

            @Override
            public void onError(ApiException e) {
                activity.dismissLoadingDialog();
                ToastUtils.showError(activity, e.getMessage());
            }
        }));
    }

    /**
     * Options-to-points exchange: posts stock_num and on success reports stocks and stocks times
     * multiple, so 3 options at ratio 10 reports 30.
     */
    private void exchangeStock(BaseActivity activity, int stocks, int multiple) {
        activity.showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/memberExchange/stockExchange");
        request.params("stock_num", "" + stocks);
        activity.addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                activity.dismissLoadingDialog();
                if (callback != null) {
                    callback.onExchanged(stocks, stocks * multiple);
                }
                ToastUtils.showSuccess(activity, "兑换成功");
                OptionPopup.this.try__2();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(activity, e.getMessage());
                activity.dismissLoadingDialog();
            }
        }));
    }

    /**
     * The stones argument holds the point count typed in the third constructor and is posted as
     * integral_num. The callback gets that count and its product with the stone ratio, so 2 points
     * at 100 stones each reports 200.
     */
    private void exchangeStone(BaseActivity activity, int stones, final int multiple) {
        activity.showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/memberExchange/stoneExchange");
        request.params("integral_num", "" + stones);
        activity.addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                activity.dismissLoadingDialog();
                if (callback != null) {
                    callback.onExchanged(stones, stones * multiple);
                }
                ToastUtils.showSuccess(activity, "兑换成功");
                OptionPopup.this.try__2();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(activity, e.getMessage());
                activity.dismissLoadingDialog();
            }
        }));
    }

    /**
     * Option exchange for the minimum-bound variant. It posts the count with a fixed type of 11
     * through executeV1, reports the count as both figures, and closes with dismiss(false) instead
     * of try__2, without a success toast.
     */
    private void exchangeLuckyCoupon(BaseActivity activity, final int coupon) {
        activity.showLoadingDialog("");
        HttpRequest request = EasyHttp.post("lucky/v1/luckyCoupon/exchange");
        request.params("number", "" + coupon);
        request.params("type", "11");
        activity.addDisposable(((PostRequest) request).executeV1(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                activity.dismissLoadingDialog();
                if (callback != null) {
                    callback.onExchanged(coupon, coupon);
                }
                OptionPopup.this.dismiss(false);
            }

            @Override
            public void onError(ApiException e) {
                activity.dismissLoadingDialog();
                ToastUtils.showError(activity, e.getMessage());
            }
        }));
    }
}
