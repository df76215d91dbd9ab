/*
 * A popup that exchanges one account value for another. Each of the four constructors fills the
 * same layout with its own texts and installs a confirm handler that checks the typed amount, then
 * calls one of the five private request methods. Each request method shows the activity's loading
 * dialog, posts the amount to a server path and registers the subscription with the activity. On
 * success it hides the dialog, reports the amounts to the listener from setExchangeListener if one
 * is set, and closes the popup. Both dismiss methods hide the keyboard before the base class
 * closes the window.
 */
package com.telvoro.sschat.view.popup;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.mine.spread.RecordActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.AroundClosure;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.KeyboardHelper;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.ToastUtils;

/**
 * 类描述:兑换弹窗
 */
public class OptionPopup extends BasePopupWindow implements AroundClosure {

    /**
     * Views bound in initViews. Every constructor calls initViews before it touches them, so none
     * is null once construction ends.
     */
    private TextView titleText,recordButton,confirmButton,balanceText,ratioText;
    private LinearLayout listLayout;
    private ImageView closeButton;
    private EditText inputEdit;
    /**
     * Read only inside success callbacks, so it can be assigned after the popup is built, as long
     * as that happens before the user confirms. While it is null, results are not reported.
     */
    private OnExchangeListener exchangeListener;

    /**
     * Stone-to-points mode. stone is the current balance and rate is the number of stones per
     * point, so the most that can be exchanged is stone/rate with integer division. For example,
     * stone 250 with rate 100 allows 2 points, and the leftover 50 is ignored. The confirm handler
     * sends the number of points, not stones.
     */
    public OptionPopup(BaseActivity activity,int stone, int rate) {
        super(activity);
        initViews();
        titleText.setText("兑换积分");
        ratioText.setText(rate+"原石=1积分");
        balanceText.setText("当前原石"+stone+"，可兑换"+stone/rate+"积分");
        inputEdit.setHint("输入要兑换积分数量");
        recordButton.setText("积分记录");
        // The record row closes the popup without animation and opens the record screen with 0,
        // the same argument the other points modes pass.
        listLayout.setOnClickListener(view -> {
            dismiss(false);
            RecordActivity.start(activity,0);
        });
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(view -> {
            String text=inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(text)) {
                com.hjq.toast.ToastUtils.show("请输入积分数");
                return;
            }
            // Non-digit text or a value beyond int range counts as 0, and 0 is refused like an
            // empty input.
            int money;
            try {
                money=Integer.valueOf(text);
            } catch (NumberFormatException e) {
                money=0;
            }
            if (money<=0){
                com.hjq.toast.ToastUtils.show("请输入积分数");
                return;
            }
            // Uses the same stone/rate figure shown in the balance text. With stone 250 and rate
            // 100, an input of 3 is refused and 2 is sent.
            if (money>stone/rate){
                com.hjq.toast.ToastUtils.show("原石不足");
                return;
            }
            exchangeStoneExchange(activity,money,rate);

        });
    }


    /**
     * Two-way mode chosen by type. 0 exchanges options for points and 1 exchanges points for
     * options; in both directions one option is worth rate points. Any other type sets no texts or
     * record action, and its confirm handler sends nothing after validation.
     */
    public OptionPopup(BaseActivity activity,int money, int rate, int type) {
        super(activity);
        initViews();
        if (type==0){
            titleText.setText("兑换积分");
            // Here money is an option count and each option yields rate points, so the product is
            // shown: 3 options at rate 10 show 30 points.
            balanceText.setText("当前期权"+money+"，可兑换"+money*rate+"积分");
            ratioText.setText("1期权="+rate+"积分");
            confirmButton.setText("换积分");
            recordButton.setText("积分记录");
            listLayout.setOnClickListener(view -> {
                dismiss(false);
                RecordActivity.start(activity,0);
            });
        }else if (type==1){
            titleText.setText("兑换期权");
            // Here money is a points balance, so the options it can buy are money/rate rounded
            // down: 25 points at rate 10 show 2.
            balanceText.setText("当前积分"+money+"，可兑换"+money/rate+"期权");
            inputEdit.setHint("请输入期权数");
            ratioText.setText(rate+"积分=1期权");
            confirmButton.setText("换期权");
            recordButton.setText("期权记录");
            listLayout.setOnClickListener(view -> {
                dismiss(false);
                RecordActivity.start(activity,1);
            });
        }
        confirmButton.setOnClickListener(view -> {
            String text=inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(text)) {
                com.hjq.toast.ToastUtils.show("输入期权数");
                return;
            }
            int integral;
            try {
                integral=Integer.valueOf(text);
            } catch (NumberFormatException e) {
                integral=0;
            }
            if (integral<=0){
                com.hjq.toast.ToastUtils.show("输入期权数");
                return;
            }
            // The limit depends on direction. For type 0 the input is options spent and may not
            // exceed money itself. For type 1 it is options bought and may not exceed money/rate.
            if (type==0){
                if (integral>money){
                    com.hjq.toast.ToastUtils.show("期权不足");
                    return;
                }
            }else if (type==1){
                if (integral>money/rate){
                    com.hjq.toast.ToastUtils.show("积分不足");
                    return;
                }
            }
            // Both requests receive the option count. rate is used only afterwards, to report
            // num*rate points to the listener.
            if (type==0){
                //期权兑换积分
                exchangeStockExchange(activity,integral,rate);
            }else if (type==1){
                //积分兑换期权
                exchangeIntegralToStock(activity,integral,rate);
            }

        });

    }

    /**
     * Lucky-value mode. title and money arrive as ready-made texts for the ratio and balance rows.
     * No upper limit is checked locally, so any positive amount is sent.
     */
    public OptionPopup(BaseActivity activity, String title,String money) {
        super(activity);
        initViews();
        titleText.setText("兑换积分");
        balanceText.setText(money);
        ratioText.setText(title);
        confirmButton.setText("换积分");
        recordButton.setText("积分记录");
        listLayout.setOnClickListener(view -> {
            dismiss(false);
            RecordActivity.start(activity,0);
        });
        inputEdit.setHint("请输入要使用的幸运值");
        confirmButton.setOnClickListener(view -> {
            // Only a parsed value above zero is sent. Any other result shows the prompt and keeps
            // the popup open.
            int integer= NumberParser.parseInt(inputEdit.getText().toString().trim());
            if(integer<=0) {
                com.hjq.toast.ToastUtils.show("请输入要使用的幸运值");
                return;
            }
            //幸运值兑换积分
            exchangeLuckyValue(activity,integer);

        });

    }

    /**
     * Lucky-coupon mode. money and balance are ready-made display texts, and titles holds the
     * minimum exchangeable count as a string, which is parsed again on each confirm.
     */
    public OptionPopup(BaseActivity activity, String money, String balance,String titles) {
        super(activity);
        initViews();
        titleText.setText("兑换期权");
        balanceText.setText(money);
        ratioText.setText(balance);
        confirmButton.setText("换期权");
        recordButton.setText("期权积分记录");
        listLayout.setOnClickListener(view -> {
            dismiss(false);
            RecordActivity.start(activity,1);
        });
        inputEdit.setHint("请输入期权数");
        confirmButton.setOnClickListener(view -> {
            int integer= NumberParser.parseInt(inputEdit.getText().toString().trim());
            if(integer<=0) {
                com.hjq.toast.ToastUtils.show("请输入要使用的期权数");
                return;
            }
            // Checks a lower bound instead of an upper one. With titles "5", entering 3 shows the
            // minimum message, and 5 or more is sent.
            if (integer<NumberParser.parseInt(titles)){
                com.hjq.toast.ToastUtils.show("最少兑换期权数："+titles);
                return;
            }
            //期权兑换
            exchangeLuckyCoupon(activity,integer);

        });

    }

    /**
     * Inflates the shared layout and binds every view; the constructors rely on this running
     * before they set texts and listeners. The ids do not match the roles: mobile is the amount
     * input, search is the confirm button and option is the balance text.
     */
    private void initViews() {
        setContentView(R.layout.popup_option);
        titleText=findViewById(R.id.title);
        inputEdit=findViewById(R.id.mobile);
        listLayout=findViewById(R.id.listLl);
        confirmButton=findViewById(R.id.search);
        closeButton=findViewById(R.id.close);
        ratioText=findViewById(R.id.ratio);
        balanceText=findViewById(R.id.option);
        recordButton=findViewById(R.id.record);

        // The close button takes the animated path through dismiss.
        closeButton.setOnClickListener(view -> dismiss());
        n(true);
        f(inputEdit,true);
    }
    /**
     *积分兑换期权
     */
    private void exchangeIntegralToStock(BaseActivity activity,int num,int rate){
        // Posts the option count as stock_num. On success the listener gets num options bought and
        // num*rate points spent, so 2 options at rate 10 report (2, 20).
        activity.showLoadingDialog("");
        HttpRequest request=com.zhouyou.http.EasyHttp.post("member/v1/member_exchange/integral_to_stock");
        request.params("stock_num",num+"");
        // The request's subscription is handed to the activity through addDisposable instead of
        // being kept by the popup.
        activity.addDisposable(((PostRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only the error toast and dialog change; the popup stays open
                        // with the typed value, so the user can confirm again.
                        ToastUtils.showError(activity, e.getMessage());
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess( Object result) {
                        activity.dismissLoadingDialog();
                        if (exchangeListener!=null){
                            exchangeListener.onExchange(num,num*rate);
                        }
                        ToastUtils.showSuccess(activity,"兑换成功");
                        // Animated close, which hides the keyboard through this class's dismiss
                        // override.
                        OptionPopup.this.dismiss();
                    }
                }));
    }

    /**
     *幸运值兑换积分
     */
    private void exchangeLuckyValue(BaseActivity activity,int number){
        // Success reports the used lucky value with 0 as the second amount, because this mode has
        // no rate to compute points from.
        activity.showLoadingDialog("");
        HttpRequest request=com.zhouyou.http.EasyHttp.post("app/luckyValue/exchange");
        request.params("number",number+"");
        activity.addDisposable(((PostRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        activity.dismissLoadingDialog();
                        ToastUtils.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess( Object result) {
                        activity.dismissLoadingDialog();
                        if (exchangeListener!=null){
                            exchangeListener.onExchange(number,0);
                        }
                        ToastUtils.showSuccess(activity,"兑换成功");
                        OptionPopup.this.dismiss();
                    }
                }));
    }

    /**
     * 期权兑换积分
     * */
    private void exchangeStockExchange(BaseActivity activity,int num,int rate){
        // Sends the option count as stock_num. The listener gets num options spent and num*rate
        // points gained.
        activity.showLoadingDialog("");
        HttpRequest request=com.zhouyou.http.EasyHttp.post("app/memberExchange/stockExchange");
        request.params("stock_num",num+"");
        activity.addDisposable(((PostRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(activity, e.getMessage());
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess( Object result) {
                        activity.dismissLoadingDialog();
                        if (exchangeListener!=null){
                            exchangeListener.onExchange(num,num*rate);
                        }
                        ToastUtils.showSuccess(activity,"兑换成功");
                        OptionPopup.this.dismiss();
                    }
                }));
    }
    /**
     * 原石兑换积分
     */
    private void exchangeStoneExchange(BaseActivity activity,int num,int rate){
        // Sends the number of points wanted as integral_num. The listener gets num points and
        // num*rate stones spent, so 2 points at rate 100 report (2, 200).
        activity.showLoadingDialog("");
        HttpRequest request=com.zhouyou.http.EasyHttp.post("app/memberExchange/stoneExchange");
        request.params("integral_num",num+"");
        activity.addDisposable(((PostRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(activity, e.getMessage());
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess( Object result) {
                        activity.dismissLoadingDialog();
                        if (exchangeListener!=null){
                            exchangeListener.onExchange(num,num*rate);
                        }
                        ToastUtils.showSuccess(activity,"兑换成功");
                        OptionPopup.this.dismiss();
                    }
                }));
    }

    /*****
     * 幸运卷兑换期权
     */
    private void exchangeLuckyCoupon(BaseActivity activity,int money){
        // Sends the count together with a fixed type value of 11. Unlike the other requests,
        // success shows no toast, closes without animation and passes the same count as both
        // listener arguments.
        activity.showLoadingDialog("");
        HttpRequest request=com.zhouyou.http.EasyHttp.post("lucky/v1/luckyCoupon/exchange");
        request.params("number",money+"");
        request.params("type","11");
        activity.addDisposable(((PostRequest) request)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        activity.dismissLoadingDialog();
                        ToastUtils.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess( Object result) {
                        activity.dismissLoadingDialog();
                        if (exchangeListener!=null){
                            exchangeListener.onExchange(money,money);
                        }
                        OptionPopup.this.dismiss(false);
                    }
                }));
    }

    public void setExchangeListener(OnExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss animations both come from the DEFAULT type.
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    /**
     * Sends the plain dismiss through dismiss(true), so the keyboard hiding below also covers it.
     */
    @Override
    public void dismiss() {
        dismiss(true);
    }

    @Override
    public void dismiss(boolean animated) {
        // Runs for both animated and instant closes, before the base class closes the window.
        hideKeyboard(inputEdit);
        super.dismiss(animated);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

    @Override
    public void hideKeyboard(View view) {
        // Implements the AroundClosure method by passing this popup and the given view to
        // KeyboardHelper.
        KeyboardHelper.hideKeyboard(OptionPopup.this,view);
    }

    /**
     * Called only after a successful request. accntNum depends on the mode: num*rate in the
     * rate-based modes, 0 for lucky value, and num itself for lucky coupon.
     */
    public interface OnExchangeListener{
        /*****
         * 兑换成功后回调
         * @param num 兑换数量
         * @param accntNum 变更的数量
         */
        void onExchange(int num,int accntNum);
    }
}
