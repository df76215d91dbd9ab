/*
 * Pages a list of log entries from one endpoint, with type 0 for points or 1 for coupons, on top
 * of the ListFragment base that holds page and pageSize. Each response's list goes to
 * onDataLoaded. The first page also passes the whole bean to the hosting IntegralActivity to
 * update the header numbers. onRefresh is what the activity calls after exchanges or transfers.
 */
package com.telvoro.sschat.ui.mine;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.LuckyStoneBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;

/**
 * 积分、幸运券 通用显示
 */

public class IntegralFragment extends ListFragment<LuckyStoneBean.ListBean> {
    /**
     * Read from the arguments in initData and sent as the "type" query parameter.
     */
    private int type;

    public static IntegralFragment newInstance(int type) {
        IntegralFragment fragment = new IntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onRefresh() {
        // Setting page back to 1 makes the next response count as the first page, so the
        // activity's header is refreshed as well.
        page = 1;
        requestPage();
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        // type 0：原始积分；1：幸运券
        GetRequest request = EasyHttp.get("lucky/v1/luckyCoupon/index");
        request.addParam("type", type + "");
        request.addParam("page", page + "");
        request.addParam("limit", pageSize + "");
        addDisposable(request.execute(new HttpCallback<LuckyStoneBean>() {
            @Override
            public void onSuccess(LuckyStoneBean bean) {
                // The getActivity check skips the header update once the fragment is detached; the
                // cast assumes IntegralActivity is the host.
                if (page == 1 && getActivity() != null) {
                    ((IntegralActivity) getActivity()).showLuckyStone(bean);
                }
                onDataLoaded(bean.getLists(), "暂无数据");
            }

            @Override
            public void onError(ApiException uh) {
                showErrorView(uh.getMessage());
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new IntegralItemViewHolder(viewGroup);
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    class IntegralItemViewHolder extends BaseViewHolder<LuckyStoneBean.ListBean> {
        public IntegralItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_integral_log);
        }

        @Override
        public void setData(LuckyStoneBean.ListBean data) {
            super.setData(data);
            setText(R.id.title, data.getChange_desc());
            setText(R.id.time, data.getAdd_time());
            // An amount containing "+" is shown orange, and any other amount dark grey; for
            // example "+5" is a gain and "-5" a spend.
            if (data.getLucky_coupon_num().contains("+")) {
                setText(R.id.num, data.getLucky_coupon_num());
                setTextColor(R.id.num, 0xFFFF642A);
            } else {
                setText(R.id.num, data.getLucky_coupon_num());
                setTextColor(R.id.num, 0xFF363636);
            }
        }
    }
}
