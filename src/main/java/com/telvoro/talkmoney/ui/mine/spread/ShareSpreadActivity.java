/*
 * Shows a paged list of spread income entries from the "operate/v1/spread_income" endpoint, with
 * the day, total and withdrawable amounts shown above it. init sets up the toolbar, list spacing
 * and withdraw button, then calls setupList. The base class then calls loadData, which passes
 * currentPage to loadSpreadIncome. A successful load stores the response in spreadIncome and hands
 * the page's list to handleListData; the withdraw button reads spreadIncome, so it does nothing
 * before the first response. A "RefreshSpreadData" string posted on EventBus reloads from page 1.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.base.ListActivity;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.SpreadIncomeBean;
import com.telvoro.talkmoney.ui.mine.wallet.WithdrawalsActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;

/**
 * 红包的收益
 */
public class ShareSpreadActivity extends ListActivity<SpreadIncomeBean.ListBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.tv_profit_day)
    TextView tvDay;
    @BindView(R.id.tv_profit_all)
    TextView tvAll;
    @BindView(R.id.id_money_tv)
    TextView tvMoney;
    @BindView(R.id.id_get_money_tv)
    TextView tvGetMoney;

    /**
     * Replaced by the first page's list whenever page 1 loads.
     */
    private List<SpreadIncomeBean.ListBean> listItems;
    /**
     * Last successful response. It stays null until the first load succeeds, and the withdraw
     * click depends on it.
     */
    private SpreadIncomeBean spreadIncome;

    @Override
    protected void init() {
        title.setText(getString(R.string.red_pack_jl));
        toolbar.setNavigationIcon(R.drawable.head_back);
        // Toolbar back does the same as onBackPressed: it opens the main page when
        // DensityUtil.hasActivity returns false for MainActivity, then finishes.
        toolbar.setNavigationOnClickListener(view -> {
            if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
                ActivityNavigator.startMainPage(mContext);
            }
            finish();
        });
        //从数据库中 获取个人信息
        UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1L);
        listItems = new ArrayList<>();
        mRecyclerView.do__4(new SpaceViewItemLine(2));
        bindWithdrawClick();
        setupList();
    }

    private void bindWithdrawClick() {
        tvGetMoney.setOnClickListener(view -> {
            // The click goes on only when ClickUtils.isFastClick returns true.
            if (!ClickUtils.isFastClick()) return;
            if (spreadIncome == null) return;
            Intent intent = new Intent(mContext, WithdrawalsActivity.class);
            // WithdrawalsActivity gets the withdrawable amount as the "allMoney" string extra, and
            // spreadSource 1 tells it which source the money comes from.
            intent.putExtra("allMoney", spreadIncome.getSpread_profit());
            intent.putExtra("spreadSource", 1);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_four_share_spread;
    }

    @Override
    protected void loadData() {
        loadSpreadIncome(currentPage);
    }


    private void loadSpreadIncome(int page) {
        HttpRequest request = EasyHttp.get("operate/v1/spread_income");
        request.params("type", "1");
        // Paging values are sent as strings; for example, page 2 with pageSize 10 sends page=2 and
        // per_page=10.
        request.params("page", "" + page);
        request.params("per_page", "" + pageSize);
        addDisposable(((GetRequest) request).execute(new HttpCallback<SpreadIncomeBean>() {
            @Override
            public void onSuccess(SpreadIncomeBean data) {
                spreadIncome = data;
                // This checks the currentPage field, not the page argument. The header amounts
                // therefore refresh only for the first page, and later pages only add rows.
                if (currentPage == 1) {
                    listItems.clear();
                    listItems = data.getList();
                    // An empty or null amount leaves whatever text the view already shows.
                    if (!TextUtils.isEmpty(data.getSpread_profit())) {
                        tvMoney.setText(data.getSpread_profit());
                    }
                    if (!TextUtils.isEmpty(data.getTotal_profit())) {
                        tvAll.setText(data.getTotal_profit());
                    }
                    if (!TextUtils.isEmpty(data.getDay_profit())) {
                        tvDay.setText(data.getDay_profit());
                    }
                }
                // Every successful page, including page 1, goes through the base class's
                // handleListData.
                handleListData(data.getList(), "");
            }

            @Override
            public void onError(ApiException e) {
                // On failure only a toast is shown; the list, header and spreadIncome keep their
                // previous values.
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SpreadIncomeHolder(parent);
    }

    @Override
    public void onBackPressed() {
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.startMainPage(mContext);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("RefreshSpreadData".equals(event)) {
            // currentPage must be reset before the call, because onSuccess reads the field to
            // decide whether to refresh the header amounts.
            currentPage = 1;
            loadSpreadIncome(1);
        }
    }

    class SpreadIncomeHolder extends BaseViewHolder<SpreadIncomeBean.ListBean> {

        public SpreadIncomeHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_share_dividends_item);
        }

        @Override
        public void this__2(SpreadIncomeBean.ListBean datas) {
            // final__2 receives true only when sub_title is non-empty, and that flag is set before
            // the row's text.
            final__2(R.id.tv_spread_income_info, !TextUtils.isEmpty(datas.getSub_title()));
            class__2(R.id.tv_spread_income_info, datas.getSub_title());
            class__2(R.id.tv_spread_income_title, datas.getTitle());
            class__2(R.id.tv_spread_income_time, datas.getDateline());
            class__2(R.id.tv_spread_income_money, datas.getPrice());
        }


    }


}
