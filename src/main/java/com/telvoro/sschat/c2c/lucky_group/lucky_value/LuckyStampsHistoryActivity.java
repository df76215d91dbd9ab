/*
 * Shows a user's lucky-stamp join history, with header totals above a list of rows. init reads the
 * "type" extra (default 1) that createIntent writes, and every onResume calls loadData, which
 * fetches the join_history endpoint for that type. On success the response is stored in history,
 * the header counts and unit labels are filled from it, and its list is handed to the base list
 * for HistoryViewHolder to draw. Rows read history's type title, and history is set before the
 * rows are passed on, so it is already in place when they are drawn. Errors dismiss the loading
 * dialog and show the message as a toast.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aop.SingleClick;
import com.base.ListActivity;
import com.sobot.chat.R;
import com.telvoro.sschat.c2c.bean.JoinHistoryBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class LuckyStampsHistoryActivity extends ListActivity<JoinHistoryBean.ListBean> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.sschat.R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(com.telvoro.sschat.R.id.tv_unit)
    TextView tvUnit;
    @BindView(com.telvoro.sschat.R.id.tv_input_voucher)
    TextView tvInputVoucher;
    @BindView(com.telvoro.sschat.R.id.tv_input_unit)
    TextView tvInputUnit;
    @BindView(com.telvoro.sschat.R.id.tv_output_voucher)
    TextView tvOutputVoucher;
    @BindView(com.telvoro.sschat.R.id.tv_output_unit)
    TextView tvOutputUnit;
    @BindView(com.telvoro.sschat.R.id.iv_xyq)
    ImageView ivXyq;

    /**
     * Sent as the "type" query parameter to choose which history the server returns; it stays 1
     * when the intent carries no extra.
     */
    private int historyType = 1;

    /**
     * The "type" key written here must match the key that init reads.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, LuckyStampsHistoryActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Holds the last successful response; the view holders read its type title for the claim
     * prompt.
     */
    JoinHistoryBean history;

    @Override
    protected void init() {
        historyType = getIntent().getIntExtra("type", 1);
        // Draws a 1dp light-gray line between rows.
        refreshView.addItemDecoration(new DividerViewItemLine(0xffe3e4e6, (int) getResources().getDimension(com.telvoro.sschat.R.dimen.dp_1)));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        initRefreshListener();

    }

    @Override
    protected int getCustomLayoutId() {
        return com.telvoro.sschat.R.layout.activity_lucky_stamps_history;
    }

    @SingleClick
    @Override
    protected void loadData() {
        // No page parameter is sent, so each load asks for the whole history and restarts at page
        // 1.
        page = 1;
        GetRequest request = EasyHttp.get("lucky_stamps/v1/join_history");
        request.params("type", historyType + "");
        addDisposable(request.execute(new HttpCallback<JoinHistoryBean>() {
                    @Override
                    public void onSuccess(JoinHistoryBean data) {
                        dismissLoadingDialog();
                        history = data;
                        ImageLoader.load(mContext, com.telvoro.sschat.R.drawable.sign_xx_max, ivXyq);
                        // When the counts block is missing, the three count views keep whatever
                        // text they had before.
                        if (history.getCountMap() != null) {
                            // The balance is the parsed "in" value minus the parsed "out" value,
                            // printed with Java's double formatting: in "12.5" and out "2" gives
                            // "10.5", and in "10" and out "3" gives "7.0".
                            tvTotalVoucher.setText("" + (NumberParser.parseDouble(history.getCountMap().getIn()) - NumberParser.parseDouble(history.getCountMap().getOut())));
                            tvInputVoucher.setText(history.getCountMap().getIn());
                            tvOutputVoucher.setText(history.getCountMap().getOut());
                        }
                        tvUnit.setText(history.getType_title());
                        // Both unit labels put fixed wording in front of the server's type title:
                        // "obtained" here and "invested" on the next line.
                        tvInputUnit.setText("获得" + history.getType_title());
                        tvOutputUnit.setText("投入" + history.getType_title());
                        // Passes the rows, together with a no-records message, to the base list.
                        onDataLoaded(history.getList(), "暂无战绩数据");
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the counts and rows are fetched again
        // whenever the screen comes back into view.
        loadData();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(parent, com.telvoro.sschat.R.layout.item_lucky_stamps_layout);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    private class HistoryViewHolder extends BaseViewHolder<JoinHistoryBean.ListBean> {
        private ImageView avatar;
        private TextView userName;
        private TextView createTime;
        private TextView bestLabel;
        private TextView voucherNum;

        public HistoryViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            avatar = (ImageView) getView(com.telvoro.sschat.R.id.iv_user_head);
            userName = (TextView) getView(com.telvoro.sschat.R.id.tv_user_name);
            createTime = (TextView) getView(com.telvoro.sschat.R.id.tv_create_time);
            bestLabel = (TextView) getView(com.telvoro.sschat.R.id.tv_best_one);
            voucherNum = (TextView) getView(com.telvoro.sschat.R.id.tv_voucher_num);
        }

        @Override
        public void setData(JoinHistoryBean.ListBean item) {
            super.setData(item);
            // The avatar and the best label are hidden for every row in this list.
            avatar.setVisibility(View.GONE);
            bestLabel.setVisibility(View.GONE);
            // recycled holders must not keep a listener from another item
            voucherNum.setOnClickListener(null);
            userName.setText(item.getName());
            createTime.setText(item.getCreate_time());
            // Status 0 rows show pending text in neutral colours. Other statuses are split by
            // whether the award has been received.
            if (item.getStatus() == 0) {
                userName.setTextColor(0xff333333);
                createTime.setTextColor(0xff999999);
                voucherNum.setTextColor(0xff333333);
                voucherNum.setText("待成团");
            } else {
                // For an award not yet received, the whole row turns orange and the number becomes
                // a tap target that opens the detail screen for this row's stamp id.
                if (item.getIs_received() == 0) {
                    userName.setTextColor(0xfff8a841);
                    createTime.setTextColor(0xfff8a841);
                    voucherNum.setTextColor(0xfff8a841);
                    voucherNum.setText("戳我领" + history.getType_title());
                    voucherNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(LuckyStampsDetailActivity.createIntent(mContext, item.getLucky_stamps_id()));
                        }
                    });
                } else {
                    userName.setTextColor(0xff333333);
                    createTime.setTextColor(0xff999999);
                    voucherNum.setTextColor(0xfff8a841);
                    // A received award shows "+" followed by the award amount.
                    voucherNum.setText("+" + item.getAward());
                }
            }

        }
    }
}
