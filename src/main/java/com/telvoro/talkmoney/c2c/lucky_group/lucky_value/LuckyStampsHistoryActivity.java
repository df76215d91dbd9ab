/*
 * Shows a user's join history for one stamp type: a header with the amounts gained and put in and
 * the net balance, followed by one row per entry. The type arrives through the intent built by
 * createIntent and is sent as a request parameter, and every resume reloads from the server. A
 * successful response stores the whole bean in historyBean and fills the header, then hands the
 * entry list to the base list screen. Rows read the type title back from that stored bean, and
 * rows with an unclaimed award open the detail screen for that entry.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.sobot.chat.R;
import com.telvoro.talkmoney.c2c.bean.JoinHistoryBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.DensityUtil;
import unnamed.ExecutableRequest;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyStampsHistoryActivity extends ListActivity<JoinHistoryBean.ListBean>
{
    /**
     * Latest server response; row binding reads its type title, so it must be set before rows are
     * bound, which the order of steps in onSuccess ensures.
     */
    private JoinHistoryBean historyBean;
    @BindView(R.id.iv_back)
    ImageView               ivBack;
    @BindView(com.telvoro.talkmoney.R.id.iv_xyq)
    ImageView               ivXyq;
    @BindView(com.telvoro.talkmoney.R.id.tv_input_unit)
    TextView                tvInputUnit;
    @BindView(com.telvoro.talkmoney.R.id.tv_input_voucher)
    TextView                tvInputVoucher;
    @BindView(com.telvoro.talkmoney.R.id.tv_output_unit)
    TextView                tvOutputUnit;
    @BindView(com.telvoro.talkmoney.R.id.tv_output_voucher)
    TextView                tvOutputVoucher;
    @BindView(com.telvoro.talkmoney.R.id.tv_total_voucher)
    TextView                tvTotalVoucher;
    @BindView(com.telvoro.talkmoney.R.id.tv_unit)
    TextView                tvUnit;
    /**
     * Stamp type sent to the server; 1 is both the field default and the value used when the
     * intent carries no extra.
     */
    private int             type = 1;

    /**
     * Builds the launching intent, storing the type under the same key that init reads back.
     */
    public static Intent createIntent(Context context, int type)
    {
        Intent intent = new Intent(context, LuckyStampsHistoryActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup view4Parent, int viewType)
    {
        return new HistoryItemHolder(view4Parent, com.telvoro.talkmoney.R.layout.item_lucky_stamps_layout);
    }

    @Override
    protected int getLayoutId()
    {
        return com.telvoro.talkmoney.R.layout.activity_lucky_stamps_history;
    }

    @Override
    protected void init()
    {
        type = getIntent().getIntExtra("type", 1);
        // Adds a 1dp light grey line between rows; the dp value is converted to pixels for the
        // current screen density.
        recyclerView.addItemDecoration(new DividerViewItemLine(0xffe3e4e6, DensityUtil.dpToPx(mContext, 1.0F)));
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    @Override
    protected void loadData()
    {
        // The request is cast to ExecutableRequest to reach execute, and the returned disposable
        // is passed to addDisposable.
        HttpRequest httpRequest = EasyHttp.get("lucky_stamps/v1/join_history");
        httpRequest.params("type", "" + type);
        addDisposable(((ExecutableRequest) httpRequest).execute(new HttpCallback<JoinHistoryBean>()
        {
            @Override
            public void onSuccess(JoinHistoryBean joinHistoryBean)
            {

                dismissLoadingDialog();
                historyBean = joinHistoryBean;
                ImageLoader.load(mContext, historyBean.getImage().getImg_url(), ivXyq);
                // Net balance is the gained count minus the put-in count, both sent as strings and
                // parsed here; for example in "12" and out "5" shows 7.
                tvTotalVoucher.setText((Integer.parseInt(historyBean.getCountMap().getIn()) - Integer.parseInt(historyBean.getCountMap().getOut())) + "");
                tvInputVoucher.setText(historyBean.getCountMap().getIn());
                tvOutputVoucher.setText(historyBean.getCountMap().getOut());
                tvUnit.setText(historyBean.getType_title());
                // The two unit labels prefix the server's type title with fixed words for gained
                // and for put in.
                tvInputUnit.setText("获得" + historyBean.getType_title());
                tvOutputUnit.setText("投入" + historyBean.getType_title());

                // Called only after historyBean is set, because each row reads the type title from
                // it; the second argument is the text shown when the list is empty.
                setListData(historyBean.getList(), "暂无战绩数据");
            }

            @Override
            public void onError(ApiException e)
            {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading on every resume refreshes the rows after the user returns, for example from
        // claiming an award on the detail screen.
        loadData();
    }

    @Override
    protected int showToolBarType()
    {
        return 0;
    }

    /**
     * Binds one history entry, choosing among three styles by its status and claim state.
     */
    private class HistoryItemHolder extends BaseViewHolder<JoinHistoryBean.ListBean>
    {
        private ImageView avatarView = else__2(com.telvoro.talkmoney.R.id.iv_user_head);
        private TextView  bestView   = else__2(com.telvoro.talkmoney.R.id.tv_best_one);
        private TextView  nameView   = else__2(com.telvoro.talkmoney.R.id.tv_user_name);
        private TextView  timeView   = else__2(com.telvoro.talkmoney.R.id.tv_create_time);
        private TextView  voucherView = else__2(com.telvoro.talkmoney.R.id.tv_voucher_num);

        public HistoryItemHolder(ViewGroup view4Parent, int layoutId)
        {
            super(view4Parent, layoutId);
        }

        @Override
        public void this__2(final JoinHistoryBean.ListBean listBean)
        {
            super.this__2(listBean);
            // Avatar and best-one badge are hidden on every row of this list.
            avatarView.setVisibility(View.GONE);
            bestView.setVisibility(View.GONE);
            nameView.setText(listBean.getName());
            timeView.setText(listBean.getCreate_time());
            // Status 0: the group is not complete yet
            if (listBean.getStatus() == 0)
            {
                nameView.setTextColor(0xff333333);
                timeView.setTextColor(0xff999999);
                voucherView.setTextColor(0xff333333);
                voucherView.setText("待成团");
                // Each branch that sets no listener clears it, because holders are reused and a
                // row could otherwise keep a claim tap from an earlier entry.
                voucherView.setOnClickListener(null);
            }
            else if (listBean.getIs_received() == 0)
            {
                nameView.setTextColor(0xfff8a841);
                timeView.setTextColor(0xfff8a841);
                voucherView.setTextColor(0xfff8a841);
                voucherView.setText("戳我领" + historyBean.getType_title());
                voucherView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        startActivity(LuckyStampsDetailActivity.newIntent(mContext, listBean.getLucky_stamps_id()));
                    }
                });
            }
            else
            {
                // Claimed entries show the award with a plus sign; for example an award of 20
                // reads +20.
                nameView.setTextColor(0xff333333);
                timeView.setTextColor(0xff999999);
                voucherView.setTextColor(0xfff8a841);
                voucherView.setText("+" + listBean.getAward());
                voucherView.setOnClickListener(null);
            }
        }
    }
}
