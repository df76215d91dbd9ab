/*
 * Paged list of voucher change records whose endpoint and field mapping depend on logType (0, 1 or
 * 2). The type is stored in the fragment arguments so a recreated fragment restores it in onCreate
 * before the base class starts. loadData requests the current page from ListFragment's page
 * counters and hands the list to setListData. Each row shows time, description and a signed amount
 * colored by its sign.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.VoucherLogBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpRequest;
import unnamed.GetRequest;
import unnamed.HttpCallback;

public class VoucherLogFragment extends ListFragment<VoucherLogBean.ListBean> {

    /**
     * 0, 1 and 2 select the mbcb, cscb and pscb log endpoints. Also read by the row holder to pick
     * fields.
     */
    public int logType = 0;

    public static Fragment newInstance(int logType) {
        VoucherLogFragment fragment = new VoucherLogFragment();
        // Set directly as well as in the arguments, so the value is available even before onCreate
        // runs.
        fragment.logType = logType;
        Bundle args = new Bundle();
        args.putInt("logType", logType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the base lifecycle, which may load data, already sees the
        // restored type.
        Bundle args = getArguments();
        if (args != null && args.containsKey("logType")) {
            logType = args.getInt("logType");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getEmptyViewId() {
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WalletRecordHolder(parent);
    }

    @Override
    protected void loadData() {
        // Any logType other than 0 to 2 leaves the URL empty.
        String url = "";
        switch (logType) {
            case 0:
                url = "promotion/v1/member/mbcb/log/page";
                break;
            case 1:
                url = "promotion/v1/member/cscb/log/page";
                break;
            case 2:
                url = "promotion/v1/member/pscb/log/page";
                break;
            default:
                break;
        }
        HttpRequest req = EasyHttp.get(url);
        // page and pageSize come from ListFragment and are sent as strings.
        req.params("page", "" + page);
        req.params("per_page", "" + pageSize);
        addDisposable(((GetRequest) req).execute(new HttpCallback<VoucherLogBean>() {
            @Override
            public void onSuccess(VoucherLogBean result) {
                // The second argument is always empty here. Errors pass the server message to
                // onLoadFailed.
                setListData(result.getList(), "");
            }

            @Override
            public void onError(ApiException error) {
                onLoadFailed(error.getMessage());
            }
        }));
    }

    @Override
    protected void setupListView() {
        initList();
        initRefresh();
    }

    class WalletRecordHolder extends BaseViewHolder<VoucherLogBean.ListBean> {
        public WalletRecordHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.act_four_my_wallet_item);
        }

        @Override
        public void setData(final VoucherLogBean.ListBean data) {
            super.setData(data);
            setText(R.id.tv_my_wallet_record_time, data.getCreate_time());

            String amount;
            // Types 0 and 1 use coupon_bag_num and change_desc. Type 2 uses change_coupon_bag and
            // desc.
            if (logType == 0 || logType == 1) {
                amount = data.getCoupon_bag_num();
                setText(R.id.tv_my_wallet_record_name, data.getChange_desc());
            } else {
                amount = data.getChange_coupon_bag();
                setText(R.id.tv_my_wallet_record_name, data.getDesc());
            }
            // An unsigned amount counts as a gain: "5" becomes "+5" and is shown in amber, while
            // "-3" stays as is and is shown in grey.
            if (!amount.contains("-") && !amount.contains("+")) {
                amount = "+" + amount;
            }
            setText(R.id.tv_my_wallet_record_amount, amount);
            if (amount.contains("+")) {
                setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), R.color.amber900));
            } else {
                setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), R.color.grey850));
            }
        }
    }
}
