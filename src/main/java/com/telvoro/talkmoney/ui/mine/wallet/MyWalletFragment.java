/*
 * Shows the wallet balance and a paged list of money records, and starts the withdrawal and
 * recharge screens. ListFragment drives paging through page and perPage and calls loadData, which
 * here calls loadWallet. That request stores the balance in allMoney, shows it with a ¥ prefix and
 * hands the page's records to addData. A refresh from onRefresh or a "RefreshWallet" string event
 * resets page to 1 before loading.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.MyWalletBean;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.Subscribe;
import org.yczbj.ycrefreshviewlib.YCRefreshView;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 描述：我的钱包
 */
public class MyWalletFragment extends ListFragment<MyWalletBean.ListBean> {
    @BindView(R.id.tv_my_wallet_all_money)
    TextView tvMyWalletAllMoney;
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    /**
     * Starts as "0", so the withdrawal screen gets a value even before the first load succeeds.
     */
    private String allMoney="0";

    @Override
    protected int getListLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    protected void loadData() {
        loadWallet();
    }

    @Override
    protected void setupListView() {
        initRecyclerView();

        setupAdapter();

        setupEmptyView();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WalletRecordHolder(parent);
    }

    /**
     * 查询余额
     */
    private void loadWallet() {
        // page and perPage come from ListFragment and are sent as strings; with page 2 and perPage
        // 20 the query carries page=2 and per_page=20.
        addSubscription(EasyHttp.get("member/v1/member_money/getwallet")
                .params("page", page + "")
                .params("per_page", perPage + "")
                .execute(new HttpCallback<MyWalletBean>() {
                    @Override
                    public void onSuccess(MyWalletBean myWalletBean) {
                        allMoney=myWalletBean.getMoney();
                        // The null check covers a response that arrives after the views were
                        // unbound.
                        if(tvMyWalletAllMoney!=null){
                            tvMyWalletAllMoney.setText("¥"+allMoney);
                        }
                        addData(myWalletBean.getList(),"");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(context, e.getMessage());
                        // The error message is shown both as a toast and through showError from
                        // the list base.
                        showError(e.getMessage());
                    }
                }));
    }

    /**
     * Subscribe without a thread mode delivers on the posting thread; only the exact string
     * RefreshWallet triggers a reload from page 1.
     */
    @Subscribe
    public void onEventMainThread(String event){
        if("RefreshWallet".equals(event)){
            page=1;
            loadData();
        }
    }

    /**
     * MyWalletActivity calls this when a child screen returns RESULT_OK.
     */
    public void onRefresh(){
        page=1;
        loadData();
    }

    class WalletRecordHolder extends BaseViewHolder<MyWalletBean.ListBean> {

        public WalletRecordHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_my_wallet_item);
        }

        @Override
        public void this__2(MyWalletBean.ListBean bean) {
            super.this__2(bean);
            class__2(R.id.tv_my_wallet_record_name, bean.getTitle());
            class__2(R.id.tv_my_wallet_record_time, bean.getDateline());
            // Nothing is written to the amount view when the price is null or empty.
            if (!TextUtils.isEmpty(bean.getPrice())) {
                String amount = bean.getPrice();
                // Type "0" gets a leading plus, so 12.50 becomes +12.50; any other type gets a
                // minus unless the price already contains one, so 12.50 becomes -12.50 and -3
                // stays -3.
                if ("0".equals(bean.getType())) {
                    amount = "+" + amount;
                } else if (!amount.contains("-")) {
                    amount = "-" + amount;
                }

                class__2(R.id.tv_my_wallet_record_amount, amount);
                // The colour follows the final string: any amount containing + uses amber900 and
                // all others use grey850.
                if (amount.contains("+"))
                    const__2(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(for__3(), R.color.amber900));
                else
                    const__2(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(for__3(), R.color.grey850));
            }
        }
    }

    @OnClick({R.id.tv_withdrawals, R.id.tv_recharge})
    public void onViewClicked(View v) {
        if (!ClickUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.tv_withdrawals:
                Intent intent=new Intent(context,WithdrawalsActivity.class);
                // Passes the balance last loaded, or "0" if none has loaded yet, together with
                // tipType 1.
                intent.putExtra("allMoney",allMoney);
                intent.putExtra("tipType", 1);
                // Both screens use request code 888; the result reaches
                // MyWalletActivity.onActivityResult, which checks only for RESULT_OK.
                startActivityForResult(intent,888);
                break;
            case R.id.tv_recharge:
                Intent ntent=new Intent(context,RechargeActivity.class);
                ntent.putExtra("walletRecharge",true);
                ntent.putExtra("paySwitchType",1);
                startActivityForResult(ntent,888);
                break;
        }
    }
}
