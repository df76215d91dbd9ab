/*
 * Shows game team earnings: a balance, three revenue totals and a paged bonus list, with buttons
 * to withdraw the balance or exchange it for a lucky coupon. loadData posts the page and page
 * count, keeps the response in gamesBean and writes each amount into its TextView, converting cent
 * strings to units. ListActivity then shows the bonus list through BonusViewHolder. Both buttons
 * read the balance back from idMoneyTv, so they act on whatever the last successful load
 * displayed. The coupon button does nothing until a load has set gamesBean.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.base.ListActivity;
import com.view.dialog.RxDialogSureCancel;
import com.view.dialog.RxDialogSure;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.GamesBean;
import com.telvoro.talkmoney.ui.mine.setting.AccountActivity;
import com.telvoro.talkmoney.ui.mine.wallet.WithdrawalsActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DensityUtil;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class GamesEarningsActivity extends ListActivity<GamesBean.BonusListBean> {
    /**
     * Row with id 1 from LitePal, read in init() and again before each withdrawal check; null
     * when no such row exists.
     */
    UserInfoBean userInfo;
    /**
     * Holds the last successful response and stays null until the first load. The coupon button
     * checks it before use, and showLuckyCouponDialog reads its explanation text from it.
     */
    GamesBean gamesBean;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
     * 确认后用余额兑换幸运券
     */
    private void showLuckyCouponDialog() {
        // Needs gamesBean to be non-null, which the only caller checks first. The exchange request
        // is sent only after the user confirms. Cancelling the dialog re-enables the coupon button
        // that the click handler disabled.
        RxDialogSure tip = new RxDialogSure(mContext);
        tip.setTitle("温馨提示");
        tip.setContent(gamesBean.getExplain());
        tip.setPositiveButton("确定", 10, v -> {
            tip.dismiss();
            showLoadingDialog("");

            // The exchange result is handled by ExchangeCallback, which receives this activity.
            addDisposable(EasyHttp.post("lucky/v1/luckyCoupon/exchange")
                    .addParam("type", "3")
                    .execute(new ExchangeCallback(GamesEarningsActivity.this)));
        });
        tip.setOnCancelListener(d -> luckyCoupon.setEnabled(true));
        tip.show();
    }


    /**
     * 未绑定任何提现方式时提示前往绑定
     */
    private boolean isWithdrawAccountBound() {
        // Returns false and offers to open AccountActivity only when there is no stored user or
        // Alipay, openid and bank number are all null or empty; any one of them is enough.
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        if (userInfo == null || (TextUtils.isEmpty(userInfo.getAlipay()) && TextUtils.isEmpty(userInfo.getOpenid())
                && TextUtils.isEmpty(userInfo.getBank_number()))) {
            RxDialogSureCancel confirm = new RxDialogSureCancel(mContext);
            confirm.setContent("您尚未绑定任何提现方式，是否立即前往绑定？");
            confirm.setSureListener(v -> {
                confirm.dismiss();
                mContext.startActivity(new Intent(mContext, AccountActivity.class));
            });
            confirm.show();
            return false;
        }
        return true;
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new BonusViewHolder(parent);
    }


    @Override
    protected void init() {
        userInfo = LitePal.find(UserInfoBean.class, 1L);

        initEmptyView();

        // The withdraw flow checks three things in order: the fast-click gate, then a bound
        // withdrawal account, then a non-zero balance. Because the account check comes first, a
        // user with no account gets the binding prompt even when the balance is zero.
        idGetMoneyTv.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!isWithdrawAccountBound()) {
                return;
            }

            String money = idMoneyTv.getText().toString();

            // Zero appears as "0.0" because the loader prints gameMoney / 100f, so a server value
            // of "0" displays as "0.0". Empty text means no balance has been loaded yet.
            if (TextUtils.isEmpty(money) || money.equals("0") || money.equals("0.0")) {
                ToastUtils.showToastMessage(mContext, "余额不足，无法提现");
                return;
            }

            Intent intent = new Intent(mContext, WithdrawalsActivity.class);
            // WithdrawalsActivity receives the balance as displayed text, already divided by 100,
            // not the cent value the server sent.
            intent.putExtra("allMoney", money);
            intent.putExtra("spreadSource", 3);
            startActivity(intent);
        });
        luckyCoupon.setOnClickListener(v -> {
            if (gamesBean != null) {
                String money = idMoneyTv.getText().toString();

                if (TextUtils.isEmpty(money) || money.equals("0") || money.equals("0.0")) {
                    ToastUtils.showToastMessage(mContext, "余额不足，无法兑换");
                    return;
                }

                // Disabled here so that repeated taps cannot open more dialogs. The cancel
                // listener in showLuckyCouponDialog turns it back on.
                luckyCoupon.setEnabled(false);

                showLuckyCouponDialog();
            }
        });
    }


    @Override
    protected void loadData() {
        addDisposable(EasyHttp.post("app/third_party/getGameTeamBonus")
                .addParam("page", page + "")
                .addParam("pageCount", pageSize + "")
                .execute(new HttpCallback<GamesBean>() {
                    @Override
                    public void onSuccess(GamesBean gamesBeans) {
                        gamesBean = gamesBeans;
                        // Each amount is an integer count of cents, converted to units for
                        // display: "1234" shows as 12.34. A value that does not parse as an int,
                        // such as "12.5" or one beyond the Integer range, throws
                        // NumberFormatException and is shown unchanged. An empty value leaves the
                        // view's previous text.
                        try {
                            if (!TextUtils.isEmpty(gamesBean.getGame_money())) {
                                int gameMoney = Integer.valueOf(gamesBean.getGame_money());
                                idMoneyTv.setText(gameMoney / 100f + "");
                            }
                        } catch (NumberFormatException e) {
                            idMoneyTv.setText(gamesBean.getGame_money());
                        }
                        try {
                            // tvProfitDay shows total_revenue, tvProfitWeek shows freeze_revenue
                            // and tvProfitAll shows used_revenue, all with the same cent
                            // conversion.
                            if (!TextUtils.isEmpty(gamesBean.getTotal_revenue())) {
                                int total_revenue = Integer.valueOf(gamesBean.getTotal_revenue());
                                tvProfitDay.setText(total_revenue / 100f + "");
                            }
                        } catch (NumberFormatException e) {
                            tvProfitDay.setText(gamesBean.getTotal_revenue());
                        }
                        try {
                            if (!TextUtils.isEmpty(gamesBean.getFreeze_revenue())) {
                                int freeze_revenue = Integer.valueOf(gamesBean.getFreeze_revenue());
                                tvProfitWeek.setText(freeze_revenue / 100f + "");
                            }
                        } catch (NumberFormatException e) {
                            tvProfitWeek.setText(gamesBean.getFreeze_revenue());
                        }
                        try {
                            if (!TextUtils.isEmpty(gamesBean.getUsed_revenue())) {
                                int used_revenue = Integer.valueOf(gamesBean.getUsed_revenue());
                                tvProfitAll.setText(used_revenue / 100f + "");
                            }
                        } catch (NumberFormatException e) {
                            tvProfitAll.setText(gamesBean.getUsed_revenue());
                        }
                        // Passes the bonus list to ListActivity, with "暂无收益！" as the text for an
                        // empty result.
                        showData(gamesBean.getBonus_list(), "暂无收益！");
                    }

                    @Override
                    public void onError(ApiException ft) {
                        // Errors go both to a toast and to ListActivity's error state.
                        ToastUtils.showToast(mContext, ft.getMessage());
                        showError(ft.getMessage());
                    }
                }));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getString(R.string.games_earnings));
        toolbar.setNavigationIcon(R.drawable.head_back);
        // The back arrow first opens the main screen when DensityUtil.hasActivity reports no
        // MainActivity, and then leaves through onBackPressed.
        toolbar.setNavigationOnClickListener(v -> {
            if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
                ActivityNavigator.navigateToMain(mContext);
            }
            onBackPressed();
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_games_earnings;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }


    class BonusViewHolder extends BaseViewHolder<com.telvoro.talkmoney.entity.mine.GamesBean.BonusListBean> {

        public BonusViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_share_dividends_item);
        }

        @Override
        public void setData(com.telvoro.talkmoney.entity.mine.GamesBean.BonusListBean info) {
            setVisible(R.id.tv_spread_income_info, false);
            setText(R.id.tv_spread_income_title, info.getTable());
            // datetime is taken as seconds and multiplied by 1000 for DateUtils3, so 1700000000
            // becomes 1700000000000.
            setText(R.id.tv_spread_income_time, DateUtils3.formatTimestamp(Long.valueOf(info.getDatetime()) * 1000));
            try {
                // Uses the same cent conversion as the header totals: "250" shows as 2.5. An empty
                // price shows nothing, and unparseable text is shown raw.
                if (!TextUtils.isEmpty(info.getPrice())) {
                    int price = Integer.valueOf(info.getPrice());
                    setText(R.id.tv_spread_income_money, price / 100f + "");
                } else {
                    setText(R.id.tv_spread_income_money, "");
                }
            } catch (NumberFormatException e) {
                setText(R.id.tv_spread_income_money, info.getPrice());
            }
        }
    }
}
