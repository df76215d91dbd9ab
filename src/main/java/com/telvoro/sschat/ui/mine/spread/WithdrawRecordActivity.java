/*
 * Paged list of the member's withdrawal records, built on ListActivity. loadData requests one page
 * from the withdraw list endpoint using the inherited page and pageSize, then passes the result to
 * onDataLoaded with an empty-state message; errors show a toast and the error view.
 * WithdrawRecordViewHolder renders each record with its time, amount, withdrawal kind and a
 * coloured status. Leaving by the back key or the toolbar button first opens MainActivity when
 * hasActivity does not find it.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.ListActivity;
import com.telvoro.sschat.MainActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.SpreadWithDrawRecord;

import java.util.List;

import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.zhouyou.http.EasyHttp;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class WithdrawRecordActivity extends ListActivity<SpreadWithDrawRecord> {

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder<SpreadWithDrawRecord> createViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawRecordViewHolder(parent);
    }

    @Override
    protected void init() {
        setTitle(R.string.withdraw_record);
        refreshView.addItemDecoration(new SpaceViewItemLine(4));
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void loadData() {
        loadWithdrawRecords();
    }

    @Override
    public void onBackPressed() {
        // The back key and the toolbar button share this rule: when hasActivity finds no
        // MainActivity, openMain runs before finish.
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    @Override
    public void onLeftClick(View v) {
        if (!DensityUtil.hasActivity(mContext, MainActivity.class)) {
            ActivityNavigator.openMain(mContext);
        }
        finish();
    }

    private void loadWithdrawRecords() {
        // page and pageSize come from ListActivity; channel is fixed to "2" for this list.
        GetRequest get = (GetRequest) EasyHttp.get("member/v1/withdraw/list")
                .params("page", "" + page)
                .params("count", "" + pageSize)
                .params("channel", "2");
        addDisposable(get.execute(new HttpCallback<List<SpreadWithDrawRecord>>() {
            @Override
            public void onSuccess(List<SpreadWithDrawRecord> records) {
                // onDataLoaded receives the page together with the text shown when there are no
                // records.
                onDataLoaded(records, "暂无提现记录");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
                showErrorView(e.getMessage());
            }
        }));
    }

    class WithdrawRecordViewHolder extends BaseViewHolder<SpreadWithDrawRecord> {
        /**
         * Field initializers run after the super constructor has inflated the item layout, so
         * getView can already find these child views.
         */
        TextView tvRecordStatus = (TextView) getView(R.id.tv_record_status);
        TextView tvFailReason = (TextView) getView(R.id.tv_fail_reason);

        public WithdrawRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_spread_withdraw_record_item);
        }

        @Override
        public void setData(SpreadWithDrawRecord record) {
            // dateline must be a numeric string, because Long.parseLong throws on null or
            // non-digit input; it is formatted as a full date and time.
            setText(R.id.tv_record_time, DateUtils3.format(Long.parseLong(record.getDateline()), "yyyy-MM-dd HH:mm:ss"));
            setText(R.id.tv_record_amount, record.getPrice() + "");
            // Maps the record type to a label: bank, alipay, wechat, spread and coupon each get
            // their own text, and any other type, including null, shows an empty label.
            setText(R.id.tv_record_name,
                    TextUtils.equals("bank", record.getType()) ? "银行卡提现"
                            : (TextUtils.equals("alipay", record.getType()) ? "支付宝提现"
                            : (TextUtils.equals("wechat", record.getType()) ? "微信提现"
                            : (TextUtils.equals("spread", record.getType()) ? "兑换版通券"
                            : (TextUtils.equals("coupon", record.getType()) ? "兑换幸运券" : "")))));
            // Grey is the default colour. It is kept for pending records and for any status
            // outside 0 to 2, which also shows an empty status text.
            int colorRes = ContextCompat.getColor(WithdrawRecordActivity.this.mContext, R.color.colorFont66);
            String status = "";
            if (TextUtils.equals("0", record.getStatus())) {
                status = "待审核";
                tvFailReason.setVisibility(View.GONE);
            } else if (TextUtils.equals("1", record.getStatus())) {
                status = "已通过";
                colorRes = ContextCompat.getColor(WithdrawRecordActivity.this.mContext, R.color.green400);
                tvFailReason.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", record.getStatus())) {
                status = "失败";
                colorRes = ContextCompat.getColor(WithdrawRecordActivity.this.mContext, R.color.red400);
                // Only failed records show the reason line, with its label in front; statuses 0
                // and 1 hide it.
                tvFailReason.setVisibility(View.VISIBLE);
                tvFailReason.setText("失败原因：" + record.getReason());
            }
            tvRecordStatus.setText(status);
            tvRecordStatus.setTextColor(colorRes);
        }
    }
}
