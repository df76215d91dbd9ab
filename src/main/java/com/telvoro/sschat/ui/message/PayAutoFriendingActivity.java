/*
 * Screen for buying an auto-friending package. initData builds a three-column grid over buyList,
 * then loadBuyList fetches the packages from friend/v1/auto/buyList and preselects the first one.
 * Tapping a cell moves the single selection and relabels the pay button. Pressing pay posts the
 * selected package id to friend/v1/auto/buy and finishes with RESULT_OK on success. buyList and
 * selectedBuy are shared by the load callback, the grid click handler and the pay handler, and all
 * of them assume adapter already exists.
 */
package com.telvoro.sschat.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.telvoro.sschat.entity.message.BuyListBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * function:自动加好友支付界面
 */
public class PayAutoFriendingActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.telvoro.sschat.R.id.tv_pay)
    TextView tvPay;
    private BuyItemAdapter adapter;
    /**
     * Filled in place and never reassigned, because this same list object is the one handed to the
     * adapter in initData.
     */
    private List<BuyListBean> buyList = new ArrayList<>();
    /**
     * Stays null until a list with at least one entry loads or a cell is tapped; while it is null
     * the pay click sends nothing.
     */
    private BuyListBean selectedBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_pay_auto_friending);
        setTitle("自动加好友");
    }

    /**
     * Must run after adapter is created, since onSuccess calls adapter.notifyDataSetChanged.
     */
    private void loadBuyList(){
        addDisposable(EasyHttp.get("friend/v1/auto/buyList")
                .tag("friend/v1/auto/buyList")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<BuyListBean>>() {
                    @Override
                    public void onSuccess(List<BuyListBean> data) {
                        // Cleared before adding so that a repeat delivery, such as cached data
                        // followed by remote data, replaces the list instead of appending to it.
                        buyList.clear();
                        buyList.addAll(data);
                        // On an empty result nothing is selected and the pay label keeps its
                        // layout text.
                        if (!buyList.isEmpty()){
                            selectedBuy = buyList.get(0);
                            selectedBuy.setSelected(true);
                            // For example, a price of 30 gives the label "支付30券".
                            tvPay.setText("支付"+selectedBuy.getPrice()+"券");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext,e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {
        // Created before loadBuyList is called at the end of this method, which the load callback
        // relies on.
        adapter = new BuyItemAdapter(com.telvoro.sschat.R.layout.item_buy_list_layout,buyList);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one item selected: tapping position 2 in a four-item list sets
                // index 2 and clears indexes 0, 1 and 3.
                for (int i = 0; i < buyList.size(); i++) {
                    buyList.get(i).setSelected(i == position);
                    if (i == position){
                        selectedBuy = buyList.get(i);
                        tvPay.setText("支付"+selectedBuy.getPrice()+"券");
                    }
                }
                // Uses the outer field explicitly, because the callback parameter named adapter
                // shadows it.
                PayAutoFriendingActivity.this.adapter.notifyDataSetChanged();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes on only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                if (selectedBuy == null) return;
                // The loading dialog is dismissed in both the success branch and the error branch.
                showLoadingDialog("");
                addDisposable(EasyHttp.post("friend/v1/auto/buy")
                        .params("id",selectedBuy.getId())
                        .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // Reports success to the launching screen before closing.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext,e.getMessage());
                    }
                }));
            }
        });
        loadBuyList();
    }

    /**
     * Each cell shows the package size as num followed by "人". The item's selected flag is
     * mirrored onto the text view, so a state-based background can mark the choice.
     */
    private class BuyItemAdapter extends BaseQuickAdapter<BuyListBean, BaseViewHolder> {

        public BuyItemAdapter(int layoutResId, @Nullable List<BuyListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyListBean item) {
            TextView tv_num = helper.getView(com.telvoro.sschat.R.id.tv_num);
            tv_num.setText(item.getNum()+"人");
            tv_num.setSelected(item.isSelected());
        }
    }
}
