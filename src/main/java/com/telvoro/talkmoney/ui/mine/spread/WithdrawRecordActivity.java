/*
 * Shows a paged list of withdrawal records and binds each one to a row with its time, amount, type
 * label and coloured status. ListActivity drives the paging: its loadData call runs
 * loadRecordList. That method passes the result to showListData or the error to showLoadError.
 * WithdrawRecordViewHolder fills each row. A list tap at position 1 and the back key leave through
 * the same path.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.ListActivity;
import com.telvoro.talkmoney.MainActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.SpreadWithDrawRecord;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.HttpRequest;
import unnamed.GetRequest;

public class WithdrawRecordActivity extends ListActivity<SpreadWithDrawRecord> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawRecordViewHolder(parent);
    }

    @Override
    protected void init() {
        setTitle(R.string.withdraw_record);
        recyclerView.addItemDecoration(new SpaceViewItemLine(4));
        initList();
        initRefresh();
        // Only a tap at position 1 reacts, leaving the screen the same way onBackPressed does.
        // Taps at other positions do nothing.
        setListener((view, position, data) -> {
            if (position == 1) {
                if (!DensityUtil.isActivityAlive(mContext, MainActivity.class)) {
                    ActivityNavigator.openMain(mContext);
                }
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        loadRecordList();
    }

    private void loadRecordList() {
        // Each call asks for one page, using the page and pageSize fields inherited from
        // ListActivity, so which page arrives depends on how the base class has set them. channel
        // is always sent as the fixed value 2.
        HttpRequest request = EasyHttp.get("member/v1/withdraw/list");
        request.addParam("page", "" + page);
        request.addParam("count", "" + pageSize);
        request.addParam("channel", "2");
        // The request is cast to GetRequest to run it, and the returned handle is passed to
        // addDisposable.
        addDisposable(((GetRequest) request).execute(new HttpCallback<List<SpreadWithDrawRecord>>() {

            @Override
            public void onSuccess(List<SpreadWithDrawRecord> result) {
                // Passes the fetched records, together with an empty-list message text, to
                // showListData.
                showListData(result, "暂无提现记录");
            }

            @Override
            public void onError(ApiException e) {
                // The same error message is shown as a toast and also handed to showLoadError.
                ToastUtils.showToast(mContext, e.getMessage());
                showLoadError(e.getMessage());
            }
        }));
    }

    /**
     * Row holder inflated from layout_spread_withdraw_record_item. It keeps the status and
     * fail-reason views in fields because their text, colour and visibility change per record. The
     * other texts are set by id through class__2.
     */
    class WithdrawRecordViewHolder extends BaseViewHolder<SpreadWithDrawRecord> {
        /**
         * 记录状态
         */
        TextView statusView;
        /**
         * 失败原因
         */
        TextView failReasonView;

        public WithdrawRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_spread_withdraw_record_item);
            failReasonView = (TextView) else__2(R.id.tv_fail_reason);
            statusView = (TextView) else__2(R.id.tv_record_status);
        }

        @Override
        public void this__2(SpreadWithDrawRecord recordBean) {
            // getDateline must hold a decimal long. Any other text makes Long.parseLong throw
            // NumberFormatException while the row is being bound.
            class__2(R.id.tv_record_time, DateUtils3.format(Long.parseLong(recordBean.getDateline()), "yyyy-MM-dd HH:mm:ss"));
            class__2(R.id.tv_record_amount, "" + recordBean.getPrice());
            // Maps the record type to a display label. A type other than bank, alipay, wechat,
            // spread or coupon leaves the label empty.
            String name = "";
            if (TextUtils.equals("bank", recordBean.getType())) {
                name = "银行卡提现";
            } else if (TextUtils.equals("alipay", recordBean.getType())) {
                name = "支付宝提现";
            } else if (TextUtils.equals("wechat", recordBean.getType())) {
                name = "微信提现";
            } else if (TextUtils.equals("spread", recordBean.getType())) {
                name = "兑换版通券";
            } else if (TextUtils.equals("coupon", recordBean.getType())) {
                name = "兑换幸运券";
            }
            class__2(R.id.tv_record_name, name);
            String status = "";
            // Status 0 hides the fail reason and keeps colorFont66. Status 1 hides it and colours
            // the status green400. Status 2 shows the reason, prefixed, and colours the status
            // red400. Any other value gives empty status text in colorFont66 and leaves the
            // fail-reason visibility as this holder last set it.
            int color = ContextCompat.getColor(mContext, R.color.colorFont66);
            if (TextUtils.equals("0", recordBean.getStatus())) {
                status = "待审核";
                failReasonView.setVisibility(View.GONE);
            } else if (TextUtils.equals("1", recordBean.getStatus())) {
                status = "已通过";
                failReasonView.setVisibility(View.GONE);
                color = ContextCompat.getColor(mContext, R.color.green400);
            } else if (TextUtils.equals("2", recordBean.getStatus())) {
                status = "失败";
                color = ContextCompat.getColor(mContext, R.color.red400);
                failReasonView.setText("失败原因：" + recordBean.getReason());
                failReasonView.setVisibility(View.VISIBLE);
            }
            statusView.setText(status);
            statusView.setTextColor(color);

        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the screen. Before that, it opens the main screen through
        // ActivityNavigator.openMain when DensityUtil.isActivityAlive returns false for
        // MainActivity.
        if (!DensityUtil.isActivityAlive(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }
}
