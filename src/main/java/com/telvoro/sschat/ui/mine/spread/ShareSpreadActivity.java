/*
 * Shows spread income: header figures (withdrawable, total and day profit) above a paged list of
 * income entries from GET operate/v1/spread_income with type=1. ListActivity triggers loadData,
 * which requests the current page. The success callback keeps the latest response in spreadIncome
 * for the withdraw button and refreshes the header only for page 1. A "RefreshSpreadData" String
 * event resets to page 1 and reloads. Both the toolbar back arrow and the system back key open the
 * main screen first when MainActivity is not already running, then finish.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.base.ListActivity;
import com.telvoro.maplib.R;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.entity.mine.SpreadIncomeBean;
import com.telvoro.sschat.ui.mine.wallet.WithdrawalsActivity;
import com.telvoro.sschat.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class ShareSpreadActivity extends ListActivity<SpreadIncomeBean.ListBean> {
    /**
     * Bound with the maplib R id, while every other view here uses the app's R.
     */
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(com.telvoro.sschat.R.id.tv_profit_all)
    TextView tvAll;
    @BindView(com.telvoro.sschat.R.id.tv_profit_day)
    TextView tvDay;
    @BindView(com.telvoro.sschat.R.id.id_money_tv)
    TextView tvMoney;
    @BindView(com.telvoro.sschat.R.id.id_get_money_tv)
    TextView tvGetMoney;
    @BindView(com.telvoro.sschat.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.telvoro.sschat.R.id.title)
    TextView title;
    private List<SpreadIncomeBean.ListBean> incomeList;
    /**
     * The most recent response. It stays null until the first success, and until then withdraw
     * taps are ignored.
     */
    private SpreadIncomeBean spreadIncome;
    private void setupListeners() {
        tvGetMoney.setOnClickListener(v -> {
            // Taps rejected by ClickUtils.isFastClick do nothing.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (spreadIncome == null) {
                return;
            }
            Intent intent = new Intent(mContext, WithdrawalsActivity.class);
            // Hands the spread_profit string over as allMoney, with spreadSource 1 to mark where
            // the withdrawal starts.
            intent.putExtra("allMoney", spreadIncome.getSpread_profit());
            intent.putExtra("spreadSource", 1);
            mContext.startActivity(intent);
        });
    }


    private void loadSpreadIncome(int page) {
        // type is fixed at "1". page comes from the caller, while pageSize comes from the
        // ListActivity base.
        GetRequest getRequest = EasyHttp.get("operate/v1/spread_income")
                .params("type", "1")
                .params("page", "" + page)
                .params("per_page", "" + pageSize);
        addDisposable(getRequest.execute(new HttpCallback<SpreadIncomeBean>() {
            @Override
            public void onSuccess(SpreadIncomeBean bean) {
                spreadIncome = bean;
                // Checks the activity's page field, not the parameter; onEventMainThread sets both
                // to 1 so the header refreshes.
                if (ShareSpreadActivity.this.page == 1) {
                    incomeList.clear();
                    incomeList = bean.getList();
                    // Each figure is replaced only when non-empty, so a blank value keeps the
                    // previous text.
                    if (!TextUtils.isEmpty(bean.getSpread_profit())) {
                        tvMoney.setText(bean.getSpread_profit());
                    }
                    if (!TextUtils.isEmpty(bean.getTotal_profit())) {
                        tvAll.setText(bean.getTotal_profit());
                    }
                    if (!TextUtils.isEmpty(bean.getDay_profit())) {
                        tvDay.setText(bean.getDay_profit());
                    }
                }
                // Every page, including page 1, goes through onDataLoaded, with an empty message
                // for an empty list.
                onDataLoaded(bean.getList(),"");
            }

            @Override
            public void onError(ApiException e) {
                // Errors only show a toast; no error view is set, unlike in the list fragments.
                ToastUtils.showError(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected int getCustomLayoutId() {
        return com.telvoro.sschat.R.layout.act_four_share_spread;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }


    @Override
    protected void init() {
        title.setText(getString(com.telvoro.sschat.R.string.red_pack_jl));
        toolbar.setNavigationIcon(com.telvoro.sschat.R.drawable.head_back);
        toolbar.setNavigationOnClickListener(v -> {
            // Opens MainActivity first when DensityUtil.hasActivity reports it missing, so closing
            // this screen does not leave the app without its main screen.
            if (!DensityUtil.hasActivity(mContext,MainActivity.class)){
                ActivityNavigator.openMain(mContext);
            }
            finish();
        });

        UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class,1L);
        // Created before any load because the page-1 success path calls clear() on it.
        incomeList = new ArrayList<>();
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(2));
        setupListeners();
        enableFirstPageLoadMore();
    }

    @Override
    protected void loadData() {
        loadSpreadIncome(page);
    }

    @Override
    public void onBackPressed() {
        if (!DensityUtil.hasActivity(mContext,MainActivity.class)){
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String action) {
        if ("RefreshSpreadData".equals(action)){
            // The page field is reset before the call because the callback tests it to decide
            // whether to refresh the header.
            page = 1;
            loadSpreadIncome(1);
        }
    }
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new IncomeViewHolder(parent);
    }

    class IncomeViewHolder extends BaseViewHolder<SpreadIncomeBean.ListBean>{

        public IncomeViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.sschat.R.layout.act_four_share_dividends_item);
        }

        @Override
        public void setData(SpreadIncomeBean.ListBean data) {
            // The subtitle view is hidden when the subtitle is empty and shown otherwise.
            setVisible(com.telvoro.sschat.R.id.tv_spread_income_info,!TextUtils.isEmpty(data.getSub_title()));
            setText(com.telvoro.sschat.R.id.tv_spread_income_info,data.getSub_title());
            setText(com.telvoro.sschat.R.id.tv_spread_income_title,data.getTitle());
            setText(com.telvoro.sschat.R.id.tv_spread_income_time,data.getDateline());
            setText(com.telvoro.sschat.R.id.tv_spread_income_money,data.getPrice());
        }
    }
}
