/*
 * Shows the user's game earnings: a balance, three totals and a paged list of bonus entries, with
 * buttons to withdraw the balance or exchange it for a lucky coupon. loadData posts the current
 * page to the bonus endpoint. Its success callback stores the response in gamesBean, writes the
 * amounts and hands the list to onDataLoaded. The withdraw and coupon taps both read the balance
 * back from idMoneyTv, so they act on whatever the last successful load displayed. The coupon tap
 * does nothing until a first successful load has set gamesBean.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.base.ListActivity;
import com.view.dialog.RxDialogSure;
import com.view.dialog.RxDialogSureCancel;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.GamesBean;
import com.telvoro.sschat.ui.mine.setting.AccountActivity;
import com.telvoro.sschat.ui.mine.wallet.WithdrawalsActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.ToastUtils;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.DensityUtil;

/**
 * 游戏收益
 */
public class GamesEarningsActivity extends ListActivity<GamesBean.BonusListBean> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.id_money_tv)
    TextView idMoneyTv;

    @BindView(R.id.id_get_money_tv)
    TextView idGetMoneyTv;

    @BindView(R.id.tv_profit_day)
    TextView tvProfitDay;

    @BindView(R.id.tv_profit_week)
    TextView tvProfitWeek;

    @BindView(R.id.tv_profit_all)
    TextView tvProfitAll;

    @BindView(R.id.luckyCoupon)
    TextView luckyCoupon;

    /**
     * Last response from loadData, null until the first success; the coupon tap and the exchange
     * dialog both read it.
     */
    GamesBean gamesBean;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_games_earnings;
    }

    @Override
    protected void init() {
        enableFirstPageLoadMore();

        idGetMoneyTv.setOnClickListener((View view) -> {
            // The tap goes on only when ClickUtils.isFastClick() returns true; otherwise it is
            // dropped.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Stops here when no withdrawal account is bound, because checkWithdrawAccount has
            // already shown the binding prompt.
            if (!checkWithdrawAccount()) {
                return;
            }
            //3.玩游戏分成提现
            String money = idMoneyTv.getText().toString();
            // Zero is displayed as "0.0" (0 / 100.0f), so that string and "0" count as an empty
            // balance. Any other non-empty text goes on, even text that is not a number.
            if (!TextUtils.isEmpty(money) && !money.equals("0") && !money.equals("0.0")) {
                Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                // The displayed string is passed as is, so the withdrawal screen gets the amount
                // already divided by 100.
                intent.putExtra("allMoney", money);
                intent.putExtra("spreadSource", 3);
                startActivity(intent);
            } else {
                ToastUtils.showToast(mContext, "余额不足，无法提现");
            }
        });
        luckyCoupon.setOnClickListener((View view) -> {
            if (gamesBean != null) {
                String money = idMoneyTv.getText().toString();
                if (!TextUtils.isEmpty(money) && !money.equals("0") && !money.equals("0.0")) {
                    // The button is disabled before the confirm dialog opens, so repeated taps
                    // cannot start several exchanges; in this class only cancelling the dialog
                    // turns it back on.
                    luckyCoupon.setEnabled(false);
                    exchangeLuckyCoupon();
                } else {
                    ToastUtils.showToast(mContext, "余额不足，无法兑换");
                }
            }
        });
    }

    /**
     * Returns true if any one of Alipay, openid or bank number is set. With none of them, or no
     * stored user, it offers the binding screen and returns false.
     */
    private boolean checkWithdrawAccount() {
        // read on each tap, so an account bound since the screen opened counts
        UserInfoBean userInfo = LitePal.find(UserInfoBean.class, 1L);
        // A missing stored user counts the same as a user whose three withdrawal fields are all
        // empty.
        if (userInfo == null || (TextUtils.isEmpty(userInfo.getAlipay()) && TextUtils.isEmpty(userInfo.getOpenid()) && TextUtils.isEmpty(userInfo.getBank_number()))) {
            //未绑定任何提现方式
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
            rxDialogSureCancel.setContent("您尚未绑定任何提现方式，是否立即前往绑定？");
            rxDialogSureCancel.setSureListener((View view) -> {
                rxDialogSureCancel.dismiss();
                Intent intent = new Intent(mContext, AccountActivity.class);
                mContext.startActivity(intent);
            });
            rxDialogSureCancel.show();
            return false;
        }
        return true;
    }

    private void exchangeLuckyCoupon() {
        RxDialogSure rxDialogSure = new RxDialogSure(mContext);
        rxDialogSure.setTitle("温馨提示");
        // The dialog text comes from the last loaded response, which the caller has already
        // checked is non-null.
        rxDialogSure.setContent(gamesBean.getExplain());
        rxDialogSure.setSure("确定", 10, (View view) -> {
            rxDialogSure.dismiss();
            showLoadingDialog("");
            // Sends type "3" to the exchange endpoint. The reply goes to GamesEarningsCallback
            // with this activity, and the request is registered through addDisposable.
            PostRequest request = EasyHttp.post("lucky/v1/luckyCoupon/exchange")
                    .params("type", "3");
            addDisposable(request.execute(new GamesEarningsCallback(this)));
        });
        // Cancelling the dialog, rather than confirming it, is what re-enables the coupon button
        // here.
        rxDialogSure.setOnCancelListener((DialogInterface dialog) -> luckyCoupon.setEnabled(true));
        rxDialogSure.show();
    }

    @Override
    protected void loadData() {
        // page and pageSize are list state this class does not declare; both are sent as strings,
        // with pageSize under the name pageCount.
        PostRequest request = EasyHttp.post("app/third_party/getGameTeamBonus")
                .params("page", String.valueOf(this.page))
                .params("pageCount", String.valueOf(this.pageSize));
        addDisposable(request.execute(new HttpCallback<GamesBean>() {

            @Override
            public void onSuccess(GamesBean response) {
                gamesBean = response;
                // Each amount below is parsed as a whole number and divided by 100, so "1250"
                // shows "12.5". Text that is not an integer is shown unchanged, and an empty value
                // leaves the view's earlier text.
                if (!TextUtils.isEmpty(gamesBean.getGame_money())) {
                    try {
                        int money = Integer.valueOf(gamesBean.getGame_money());
                        idMoneyTv.setText(money / 100.0f + "");
                    } catch (NumberFormatException ignored) {
                        idMoneyTv.setText(gamesBean.getGame_money());
                    }
                }
                if (!TextUtils.isEmpty(gamesBean.getTotal_revenue())) {
                    try {
                        int money = Integer.valueOf(gamesBean.getTotal_revenue());
                        // total_revenue goes to tvProfitDay, freeze_revenue to tvProfitWeek and
                        // used_revenue to tvProfitAll, whatever the view names suggest.
                        tvProfitDay.setText(money / 100.0f + "");
                    } catch (NumberFormatException ignored) {
                        tvProfitDay.setText(gamesBean.getTotal_revenue());
                    }
                }
                if (!TextUtils.isEmpty(gamesBean.getFreeze_revenue())) {
                    try {
                        int money = Integer.valueOf(gamesBean.getFreeze_revenue());
                        tvProfitWeek.setText(money / 100.0f + "");
                    } catch (NumberFormatException ignored) {
                        tvProfitWeek.setText(gamesBean.getFreeze_revenue());
                    }
                }
                if (!TextUtils.isEmpty(gamesBean.getUsed_revenue())) {
                    try {
                        int money = Integer.valueOf(gamesBean.getUsed_revenue());
                        tvProfitAll.setText(money / 100.0f + "");
                    } catch (NumberFormatException ignored) {
                        tvProfitAll.setText(gamesBean.getUsed_revenue());
                    }
                }
                // The list is passed on together with the text to show when it is empty.
                onDataLoaded(gamesBean.getBonus_list(), "暂无收益！");
            }

            @Override
            public void onError(ApiException e) {
                // An error is both toasted and shown in the list's error view.
                ToastUtils.showError(mContext, e.getMessage());
                showErrorView(e.getMessage());
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title and toolbar are used right after super.onCreate, so the views must be bound by
        // then.
        title.setText(getString(R.string.games_earnings));

        toolbar.setNavigationIcon(R.drawable.head_back);
        toolbar.setNavigationOnClickListener((View view) -> {
            // When DensityUtil.hasActivity reports no MainActivity, the main screen is opened
            // before this one goes back.
            if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
                ActivityNavigator.openMain(mContext);
            }
            onBackPressed();
        });
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new BonusViewHolder(parent);
    }

    class BonusViewHolder extends BaseViewHolder<GamesBean.BonusListBean> {

        public BonusViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_share_dividends_item);
        }

        @Override
        public void setData(GamesBean.BonusListBean data) {
            // The item layout's info line is hidden; only title, time and amount are filled.
            setVisible(R.id.tv_spread_income_info, false);
            setText(R.id.tv_spread_income_title, data.getTable());
            // datetime is in seconds and is multiplied by 1000 for formatMillis, so "60" becomes
            // 60000 ms.
            setText(R.id.tv_spread_income_time, DateUtils3.formatMillis(Long.valueOf(data.getDatetime()) * 1000));

            try {
                String dataPrice = data.getPrice();
                if (!TextUtils.isEmpty(dataPrice)) {
                    // Cents to yuan, for example "300" shows as "3.0". An empty price shows
                    // nothing.
                    int money = Integer.valueOf(dataPrice);
                    setText(R.id.tv_spread_income_money, money / 100.0f + "");
                } else {
                    setText(R.id.tv_spread_income_money, "");
                }
            } catch (NumberFormatException ignored) {
                // A price that is not an integer is shown as received.
                setText(R.id.tv_spread_income_money, data.getPrice());
            }
        }
    }
}
