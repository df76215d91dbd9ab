/*
 * Shows the settlement record list together with an income summary, both loaded in one request to
 * marketing/v1/media/settlementLists. ListActivity drives loading through loadData. The response
 * fills the header texts, wires the wenhao icon to an explanation dialog and hands the records to
 * setList, where SettleViewHolder draws each row.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.view.dialog.TipsDialog;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkOdIndexBean;
import com.telvoro.talkmoney.c2c.bean.TbkOrderBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 结算记录页面
 */
public class TbkSettleAccountsActivity extends ListActivity<TbkOrderBean> {

    @BindView(R.id.wenhao)
    ImageView wenhao;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.income_tips)
    TextView incomeTips;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tbk_settle_accounts;
    }

    @Override
    protected void init() {
        // The back icon routes to onBackPressed, so it behaves like the system back key.
        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new SettleViewHolder(parent);
    }

    @Override
    protected void loadData() {
        loadSettlements();
    }

    protected void loadSettlements() {
        // The request carries no page or other query parameters.
        GetRequest request =
                (GetRequest)
                        EasyHttp.get("marketing/v1/media/settlementLists");
        addDisposable(
                request.execute(
                        new HttpCallback<TbkOdIndexBean>() {
                            @Override
                            public void onError(ApiException ft) {
                                ToastUtils.show(
                                        TbkSettleAccountsActivity.this.mContext,
                                        ft.getMessage());
                                showError(ft.getMessage());
                            }

                            @Override
                            public void onSuccess(TbkOdIndexBean data) {
                                // A header text changes only when the response value is non-empty;
                                // otherwise the view keeps whatever it already shows.
                                if (!TextUtils.isEmpty(data.getIncome())) income.setText(data.getIncome());
                                if (!TextUtils.isEmpty(data.getIncome_tips())) incomeTips.setText(data.getIncome_tips());
                                // The listener is set again on each successful load and captures
                                // that response, so the dialog shows the explain text from the
                                // latest load.
                                wenhao.setOnClickListener(v -> {
                                    TipsDialog incomeDialog = new TipsDialog(mContext);
                                    incomeDialog.setTitleText("结算记录说明");
                                    incomeDialog.setContentText(data.getExplain());
                                    incomeDialog.setButtonText("我知道了");
                                    incomeDialog.setOnButtonClickListener(view -> incomeDialog.dismiss());
                                    incomeDialog.show();
                                });
                                // The records go to setList along with the message to show when
                                // the list is empty.
                                setList(data.getLists(), "暂无记录！");
                            }
                        }));
    }

    class SettleViewHolder extends BaseViewHolder<TbkOrderBean> {
        public SettleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tbk_order_settle);
        }

        @Override
        public void this__2(TbkOrderBean bean) {
            super.this__2(bean);
            class__2(R.id.income, bean.getIncome());
            class__2(R.id.real_income, bean.getReal_income());
            class__2(R.id.order_num, bean.getOrder_num());
            class__2(R.id.add_time, bean.getAdd_time());
            class__2(R.id.status_desc, bean.getStatus_desc());
            class__2(R.id.status_title, bean.getStatus_title());
            class__2(R.id.desc, bean.getDesc());
            // A null or empty status_tips is passed as an empty string instead of the bean's
            // value.
            if (TextUtils.isEmpty(bean.getStatus_tips())) {
                class__2(R.id.status_tips, "");
            } else {
                class__2(R.id.status_tips, bean.getStatus_tips());
            }
        }
    }
}
