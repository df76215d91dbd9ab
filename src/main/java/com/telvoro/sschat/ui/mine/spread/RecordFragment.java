/*
 * Shows a paged list of records for one of three kinds, chosen by the "type" argument: 0 is the
 * integral log (GET integral_lists), 1 is the block log (POST getLogList) and 2 is the stock log
 * (GET stock_lists). The ListFragment base calls requestPage, which dispatches on type to one
 * loader. Each loader sends the base's page and pageSize and hands the returned list to
 * onDataLoaded with a kind-specific empty message; on failure it shows a toast and the error view.
 * The row holder reads the same type field to choose which remaining balance it shows.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ListFragment;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.IntegralListBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class RecordFragment extends ListFragment<IntegralListBean> {

    /**
     * Read from the arguments in initData. Values 0, 1 and 2 pick both the endpoint and the
     * holder's remaining-balance line.
     */
    private int type;

    /**
     * Stores type in the fragment arguments so it survives fragment recreation; initData reads it
     * back with a default of 0.
     */
    public static RecordFragment newInstance(int type) {
        RecordFragment fragment = new RecordFragment();
        Bundle bd = new Bundle();
        bd.putInt("type", type);
        fragment.setArguments(bd);
        return fragment;
    }


    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        type = getArguments().getInt("type", 0);
        initRefreshListener();
        enableFirstPageLoadMore();
    }

    @Override
    protected void requestPage() {
        // Any type other than 0, 1 or 2 sends no request at all.
        if (type == 2) {
            loadStockLogs();
        } else if (type == 0) {
            loadIntegralLogs();
        } else if (type == 1) {
            loadBlockLogs();
        }
    }

    private void loadIntegralLogs() {
        GetRequest getRequest = EasyHttp.get("member/v1/member_exchange/integral_lists");
        // page and pageSize are fields of the ListFragment base and are sent as strings.
        getRequest.params("page", page + "");
        getRequest.params("per_page", pageSize + "");
        addDisposable(getRequest
                .execute(new HttpCallback<List<IntegralListBean>>() {
                    @Override
                    public void onSuccess(List<IntegralListBean> beans) {
                        // onDataLoaded gets the list together with the text it shows when that
                        // list is empty.
                        onDataLoaded(beans, "暂无积分记录");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure is reported twice, as a toast and as the list's error view
                        // carrying the same message.
                        ToastUtils.showError(activity, e.getMessage());
                        showErrorView(e.getMessage());
                    }

                }));
    }

    private void loadStockLogs() {
        GetRequest getRequest = EasyHttp.get("member/v1/member_exchange/stock_lists");
        getRequest.params("page", page + "");
        getRequest.params("per_page", pageSize + "");
        addDisposable(getRequest.execute(new HttpCallback<List<IntegralListBean>>() {
            @Override
            public void onSuccess(List<IntegralListBean> beans) {
                onDataLoaded(beans, "暂无期权记录");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(activity, e.getMessage());
                showErrorView(e.getMessage());
            }

        }));
    }

    private void loadBlockLogs() {
        // Unlike the two GET loaders, this endpoint is a POST and names the page-size parameter
        // "pageCount" instead of "per_page".
        PostRequest postRequest = EasyHttp.post("app/block/getLogList");
        postRequest.params("page", page + "");
        postRequest.params("pageCount", pageSize + "");
        addDisposable(postRequest.execute(new HttpCallback<List<IntegralListBean>>() {
            @Override
            public void onSuccess(List<IntegralListBean> beans) {
                onDataLoaded(beans, "暂无原石记录");
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showError(activity, e.getMessage());
                showErrorView(e.getMessage());
            }

        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(parent);
    }


    class IntegralViewHolder extends BaseViewHolder<IntegralListBean> {

        TextView titleView;

        public IntegralViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_integral_list);

            titleView = getView(R.id.title);
        }

        @Override
        public void setData(IntegralListBean data) {
            super.setData(data);
            setText(R.id.title, data.getRemark());
            // Type 0 shows current_original_integral and type 2 shows current_stock. Type 1 never
            // sets surplus_stock, so it keeps whatever the layout provides.
            if (type == 0) {
                setText(R.id.surplus_stock, "剩余：" + data.getCurrent_original_integral());

            } else if (type == 2) {
                setText(R.id.surplus_stock, "剩余：" + data.getCurrent_stock());
            }
            setText(R.id.dateline, data.getCreate_time());
            // An action_type of 0 colours the amount green400; every other value colours it red.
            if (data.getAction_type() == 0) {
                setTextColor(R.id.stock, getResources().getColor(R.color.green400));
            } else {
                setTextColor(R.id.stock, getResources().getColor(R.color.red));
            }
            setText(R.id.stock, data.getAction_num());
        }
    }
}
