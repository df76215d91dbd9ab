/*
 * Shows the subsidy wallet. loadData fetches a page of wallet records from
 * lucky/v1/luckyGroup/getWallet, writes the first page's balance into moneyText and hands the
 * records to ListActivity, where WalletRecordViewHolder formats each one. The wallet button opens
 * WithdrawalsActivity with the displayed balance. When that screen returns RESULT_OK, this
 * activity reloads from page 1 and passes RESULT_OK back to its own caller. init runs initView
 * first because the title bar listener needs the titleBar that initView binds.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.telvoro.maplib.R;
import com.telvoro.talkmoney.c2c.bean.LGCardBean;
import com.telvoro.talkmoney.c2c.bean.LGCardIndexBean;
import com.telvoro.talkmoney.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.talkmoney.ui.mine.wallet.WithdrawalsActivity;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.RxActivityResult;

import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ApiException;
import unnamed.GetRequest;

/**
 * 描述：补贴钱包
 */
public class SubsidyWalletActivity extends ListActivity {

    private BLTextView walletButton;
    private TextView moneyText;
    private CommonTitleBar titleBar;

    /**
     * R in this file is the maplib resource class, so only titleBar uses it. Every other id is
     * named through com.telvoro.talkmoney.R.
     */
    private void initView() {
        titleBar = findViewById(R.id.titleBar);
        walletButton = findViewById(com.telvoro.talkmoney.R.id.wallet);
        moneyText = findViewById(com.telvoro.talkmoney.R.id.money);
        walletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click continues only when ClickUtils.isFastClick() returns true; otherwise
                // it is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The balance is read back from the displayed text, so withdrawal opens only when
                // that text parses to more than 0. A shown balance of 0 does nothing.
                if (NumberParser.parseFloat(moneyText.getText().toString()) > 0) {
                    Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                    // The same displayed text is passed on as allMoney, together with a fixed
                    // spreadSource of 9.
                    intent.putExtra("allMoney", moneyText.getText().toString());
                    intent.putExtra("spreadSource", 9);
                    addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(result -> {
                            // Setting page back to 1 before loadData matters, because only a
                            // page-1 response rewrites the balance, so the amount after withdrawal
                            // appears. The caller then also receives RESULT_OK.
                            if (result.resultCode() == RESULT_OK) {
                                // 刷新数据
                                page = 1;
                                loadData();
                                setResult(RESULT_OK, getIntent());
                            }
                        })
                    );
                }
            }
        });
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WalletRecordViewHolder(parent);
    }

    @Override
    protected void init() {
        initView();
        // Title bar actions: 2 closes this screen and 3 opens WithdrawRecordActivity. Other
        // actions do nothing, and all of them must pass the same click check first.
        titleBar.setListener((v, action, extra) -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (action == 2) {
                finish();
            }
            if (action == 3) {
                readyGo(WithdrawRecordActivity.class);
            }
        });
        setupListView();
        setupRefresh();
    }

    @Override
    protected void loadData() {
        // pageSize and page come from ListActivity's paging state.
        GetRequest addParams = EasyHttp.get("lucky/v1/luckyGroup/getWallet")
                .params("pageSize", pageSize + "")
                .params("page", page + "");
        addDisposable(addParams.execute(new HttpCallback<LGCardIndexBean>() {
            @Override
            public void onSuccess(LGCardIndexBean bean) {
                // Only the first page writes the balance, so loading more records does not
                // overwrite it.
                if (page == 1) {
                    moneyText.setText(bean.getMoney());
                }
                showListData(bean.getList(), "");
            }

            @Override
            public void onError(ApiException e) {
                // Errors are shown both as a toast and in the list's error state.
                ToastUtils.show(mContext, e.getMessage());
                showLoadError(e.getMessage());
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_subsidy_wallet;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    /**
     * Row holder for one wallet change, inflating item_tuxedo_card.
     */
    class WalletRecordViewHolder extends BaseViewHolder<LGCardBean> {

        public WalletRecordViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.talkmoney.R.layout.item_tuxedo_card);
        }

        /**
         * Binds title, time and signed amount. A create_time above 1000 is taken as seconds and
         * multiplied by 1000 for DateUtils3.formatMillis, so 1500 becomes 1500000 ms. A value that
         * parses to 1000 or less is shown as its raw text.
         */
        @Override
        public void this__2(LGCardBean data) {
            super.this__2(data);
            class__2(com.telvoro.talkmoney.R.id.title, data.getTitle());
            // 时间戳按秒转换为毫秒，否则直接显示原文
            if (NumberParser.parseLong(data.getCreate_time()) > 1000) {
                class__2(com.telvoro.talkmoney.R.id.time, DateUtils3.formatMillis(NumberParser.parseLong(data.getCreate_time()) * 1000L));
            } else {
                class__2(com.telvoro.talkmoney.R.id.time, data.getCreate_time());
            }
            // Positive amounts get a + prefix and color 0xFFFF642A, so 5.00 shows as +5.00. Zero
            // and negative values show as sent in 0xFF363636, so 0 appears with no sign.
            if (NumberParser.parseDouble(data.getChange_price()) > 0) {
                class__2(com.telvoro.talkmoney.R.id.num, "+" + data.getChange_price());
                const__2(com.telvoro.talkmoney.R.id.num, 0xFFFF642A);
            } else {
                class__2(com.telvoro.talkmoney.R.id.num, data.getChange_price());
                const__2(com.telvoro.talkmoney.R.id.num, 0xFF363636);
            }
        }
    }

}
