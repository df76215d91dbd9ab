/*
 * Shows the wallet balance and a paged list of wallet records, and opens the recharge and
 * withdrawal screens. Every reload goes through requestPage, which calls loadWallet: a refresh, a
 * load-more, an OK result from recharge, or a "RefreshWallet" string on the event bus. Each
 * successful response updates the balance header and the stored recharge types, then passes the
 * records to the list base class. The withdrawal intent carries the balance string held in money.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aop.SingleClick;
import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.MyWalletBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class MyWalletFragment extends ListFragment<MyWalletBean.ListBean> {

    private TextView allMoneyView;
    /**
     * Starts at "0", so a withdrawal tap before the first successful load sends "0" as the
     * balance.
     */
    private String money = "0";
    /**
     * Replaced by each successful response and passed to the recharge screen on click; it is null
     * until a load succeeds.
     */
    private List<String> rechargeTypes;

    private void loadWallet() {
        // The page and pageSize values from the base class are sent as strings, so page 2 with
        // size 20 becomes page=2&per_page=20.
        addDisposable(EasyHttp.get("member/v1/member_money/getwallet")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .execute(new HttpCallback<MyWalletBean>() {
                    @Override
                    public void onSuccess(MyWalletBean bean) {
                        money = bean.getMoney();
                        // The null check skips the header update if the view has not been bound
                        // yet.
                        if (allMoneyView != null)
                            allMoneyView.setText("¥" + money);

                        rechargeTypes = bean.getRecharge();

                        onDataLoaded(bean.getList(), "");
                    }

                    @Override
                    public void onError(ApiException uh) {
                        ToastUtils.showToast(mContext, uh.getMessage());
                        // Failures show the message twice: once as a toast and once as the list's
                        // empty-view text.
                        showEmptyView(uh.getMessage());
                    }
                }));
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    protected void initData() {
        allMoneyView = (TextView) findViewById(R.id.tv_my_wallet_all_money);
        // Registration lets onEventMainThread receive posted String events.
        registerEventBus();

        setOnClickListener(R.id.tv_withdrawals, R.id.tv_recharge);

        initRecyclerView();
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    /**
     * Setting page back to 1 before requesting makes a refresh reload the first page.
     */
    public void onRefresh() {
        page = 1;
        requestPage();
    }

    @Override
    protected void requestPage() {
        loadWallet();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                // The list is reloaded from page 1 only when the recharge screen returns
                // RESULT_OK.
                startActivityForResult(RechargePriceActivity.newIntent(mContext, (ArrayList<String>) rechargeTypes), (code, data) -> {
                    if (code == Activity.RESULT_OK) {
                        page = 1;
                        requestPage();
                    }
                });
                break;
            case R.id.tv_withdrawals:
                Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                // The withdrawal screen gets the balance as the same string shown in the header,
                // without the "¥" prefix.
                intent.putExtra("allMoney", money);
                intent.putExtra("tipType", 1);
                startActivityForResult(intent, 888);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(String payload) {
        // Any String may be posted on the bus, but only "RefreshWallet" triggers a reload from
        // page 1.
        if ("RefreshWallet".equals(payload)) {
            page = 1;
            requestPage();
        }
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int i) {
        return new WalletViewHolder(parent);
    }

    class WalletViewHolder extends BaseViewHolder<MyWalletBean.ListBean> {

        public WalletViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_my_wallet_item);
        }

        @Override
        public void setData(MyWalletBean.ListBean data) {
            super.setData(data);
            setText(R.id.tv_my_wallet_record_name, data.getTitle());
            setText(R.id.tv_my_wallet_record_time, data.getDateline());
            // A record with an empty price leaves the amount view's text and color untouched.
            if (!TextUtils.isEmpty(data.getPrice())) {
                String mAmount = data.getPrice();
                // Type "0" always gets a plus sign. Any other type gets a minus sign unless the
                // price already has one. For example, "12.50" with type "0" shows "+12.50", with
                // type "1" shows "-12.50", and "-3" with type "1" stays "-3".
                if ("0".equals(data.getType())) {
                    mAmount = "+" + mAmount;
                } else if (!mAmount.contains("-")) {
                    mAmount = "-" + mAmount;
                }
                setText(R.id.tv_my_wallet_record_amount, mAmount);
                // The color follows the final sign: amber for "+" amounts, grey otherwise.
                if (mAmount.contains("+")) {
                    setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(),R.color.amber900));
                } else {
                    setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(),R.color.grey850));
                }
            }
        }

    }
}
