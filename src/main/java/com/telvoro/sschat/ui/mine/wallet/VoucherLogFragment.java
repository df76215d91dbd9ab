/*
 * Shows one paged list of voucher change records, and type chooses which of three log endpoints
 * feeds it. newInstance stores type both in the field and in the arguments bundle, and initData
 * reads it back so a recreated fragment keeps it before the first request. requestPage asks for
 * the current page and page size, then hands the list to onDataLoaded or shows the error message.
 * LogViewHolder renders each record and reads different fields depending on type.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.VoucherLogBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class VoucherLogFragment extends ListFragment<VoucherLogBean.ListBean> {

    public int type; // 记录类型，决定请求地址

    public static Fragment newInstance(int type) {
        VoucherLogFragment voucherLogFragment = new VoucherLogFragment();
        voucherLogFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        voucherLogFragment.setArguments(args);
        return voucherLogFragment;
    }


    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // A fragment rebuilt by the system starts with type 0 but keeps its arguments, so the
        // saved value wins. The current field is only the fallback when the key is absent.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        // Types 0, 1 and 2 map to the three log paths; any other type gives an empty path.
        String typeStr = type == 0 ? "promotion/v1/member/mbcb/log/page" : type == 1 ?
                "promotion/v1/member/cscb/log/page" : type == 2 ? "promotion/v1/member/pscb/log/page" : "";
        addDisposable(EasyHttp.get(typeStr)
                .params("page", ""+page)
                .params("per_page", ""+pageSize)
                .execute(new HttpCallback<VoucherLogBean>() {

                    @Override
                    public void onSuccess(VoucherLogBean data) {
                        onDataLoaded(data.getList(), "");
                    }

                    @Override
                    public void onError(ApiException e) {
                        showErrorView(e.getMessage());
                    }

                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new LogViewHolder(parent);
    }

    class LogViewHolder extends BaseViewHolder<VoucherLogBean.ListBean> {
        public LogViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_my_wallet_item);
        }

        @Override
        public void setData(VoucherLogBean.ListBean data) {
            super.setData(data);
            setText(R.id.tv_my_wallet_record_time, data.getCreate_time());
            String changeStr = "";
            // Types 0 and 1 take the amount from coupon_bag_num and the label from change_desc.
            // Other types use change_coupon_bag and desc.
            if (type == 0 || type == 1) {
                changeStr = data.getCoupon_bag_num();
                setText(R.id.tv_my_wallet_record_name, data.getChange_desc());
            } else {
                changeStr = data.getChange_coupon_bag();
                setText(R.id.tv_my_wallet_record_name, data.getDesc());
            }
            // Unsigned amounts are treated as gains. For example, "5" becomes "+5" and is coloured
            // amber, while "-3" stays as it is and is coloured grey.
            if (!changeStr.contains("-") && !changeStr.contains("+")) {
                changeStr = "+" + changeStr;
            }
            setText(R.id.tv_my_wallet_record_amount, changeStr);
            if (changeStr.contains("+")) {
                setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), R.color.amber900));
            } else {
                setTextColor(R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), R.color.grey850));
            }
        }
    }
}
