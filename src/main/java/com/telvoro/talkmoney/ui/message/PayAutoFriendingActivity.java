/*
 * Lets the user pick one auto-friend package from a three-column grid and buy it. loadBuyList
 * fills the shared buyList and selects the first entry. A tap on a cell moves the selection and
 * rewrites the pay button's text. The pay button posts the selected package's id and, on success,
 * finishes with RESULT_OK. selectedBuy is the only state the pay handler reads, so the button does
 * nothing until a list has arrived or a cell has been tapped.
 */
package com.telvoro.talkmoney.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.entity.message.BuyListBean;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class PayAutoFriendingActivity extends BaseActivity {

    @BindView(R.id.ais)
    RecyclerView recyclerView;
    @BindView(com.telvoro.talkmoney.R.id.tv_pay)
    TextView tvPay;
    private BuyListAdapter adapter;
    /**
     * The adapter holds this same list object, so it is always changed in place and followed by
     * notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    private List<BuyListBean> buyList = new ArrayList<>();
    /**
     * Stays null until the list loads with at least one item or a cell is tapped.
     */
    private BuyListBean selectedBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_pay_auto_friending);
        setTitle("自动加好友");
    }

    @Override
    protected void initData() {
        adapter = new BuyListAdapter(com.telvoro.talkmoney.R.layout.item_buy_list_layout, buyList);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Exactly one item ends up flagged. For example, tapping position 2 of four items
            // clears 0, 1 and 3, sets 2, and makes it selectedBuy.
            for (int i = 0; i < buyList.size(); i++) {
                buyList.get(i).setSelected(i == position);
                if (i == position) {
                    selectedBuy = buyList.get(i);
                    tvPay.setText("支付" + selectedBuy.getPrice() + "券");
                }
            }
            // A full refresh is needed because the previously selected cell changes as well as the
            // tapped one.
            adapter.notifyDataSetChanged();
        });

        tvPay.setOnClickListener(view -> {
            // Taps rejected by ClickUtils.isFastClick are dropped before any purchase request is sent.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // This guard covers an empty or not-yet-loaded list, where nothing has been selected.
            if (selectedBuy == null) {
                return;
            }
            showLoadingDialog("");
            HttpRequest request = EasyHttp.post("friend/v1/auto/buy");
            request.params("id", selectedBuy.getId());
            addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object sysMsgBean) {
                    dismissLoadingDialog();
                    // The result is set before finish so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.show(mContext, e.getMessage());
                }
            }));
        });

        loadBuyList();
    }

    private void loadBuyList() {
        HttpRequest request = EasyHttp.get("friend/v1/auto/buyList");
        request.cacheKey("friend/v1/auto/buyList");
        HttpRequest getRequest = (GetRequest) request;
        // With EasyHttp's CACHEANDREMOTEDISTINCT, the cached copy is delivered first and the
        // remote copy only if it differs, so onSuccess can run twice.
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(((GetRequest) getRequest).execute(new HttpCallback<List<BuyListBean>>() {
            @Override
            public void onSuccess(List<BuyListBean> buyListBeans) {
                // Clearing first prevents a second delivery from appending duplicates. Selection
                // resets to the first entry of the newest list.
                buyList.clear();
                buyList.addAll(buyListBeans);
                // An empty response leaves selectedBuy and the pay text unchanged.
                if (!buyList.isEmpty()) {
                    selectedBuy = buyList.get(0);
                    selectedBuy.setSelected(true);
                    tvPay.setText("支付" + selectedBuy.getPrice() + "券");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private class BuyListAdapter extends BaseQuickAdapter<BuyListBean, BaseViewHolder> {

        public BuyListAdapter(int layoutResId, @Nullable List<BuyListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyListBean item) {
            TextView tvNum = (TextView) helper.getView(com.telvoro.talkmoney.R.id.tv_num);
            // The selected state on the text view is what marks the chosen cell, so convert must
            // set it on every bind.
            tvNum.setText(item.getNum() + "人");
            tvNum.setSelected(item.isSelected());
        }
    }
}
