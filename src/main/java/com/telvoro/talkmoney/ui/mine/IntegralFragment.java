/*
 * Lists one kind of point log for IntegralActivity, chosen by the type argument set in
 * newInstance, 0 or 1 as the activity uses them. requestData fetches the current page from the
 * server with type, page and limit and renders rows through IntegralLogHolder. On page 1 it also
 * hands the whole response to the hosting activity for its header.
 */
package com.telvoro.talkmoney.ui.mine;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.LuckyStoneBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class IntegralFragment extends ListFragment<LuckyStoneBean.ListBean> {

    private int type;

    public static IntegralFragment newInstance(int type) {
        IntegralFragment fragment = new IntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralLogHolder(parent);
    }

    @Override
    protected void initViews() {
        // type must be read before autoRefresh starts the first request, because requestData sends
        // it.
        type = getArguments().getInt("type");
        initRecyclerView();
        autoRefresh();
    }

    /**
     * Public reset used by the activity: going back to page 1 also makes the response update the
     * activity header.
     */
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        addDisposable(EasyHttp.get("lucky/v1/luckyCoupon/index")
                .addParam("type", type + "")
                .addParam("page", "" + page)
                .addParam("limit", "" + pageSize)
                .execute(new HttpCallback<LuckyStoneBean>() {
                    @Override
                    public void onSuccess(LuckyStoneBean luckyStoneBean) {
                        // getActivity is null once the fragment is detached; the cast assumes
                        // IntegralActivity is the host.
                        if (page == 1 && getActivity() != null)
                            ((IntegralActivity) getActivity()).bindLuckyStone(luckyStoneBean);
                        setListData(luckyStoneBean.getLists(), "暂无数据");
                    }

                    @Override
                    public void onError(ApiException e) {
                        onLoadFailed(e.getMessage());
                    }
                }));
    }

    class IntegralLogHolder extends BaseViewHolder<LuckyStoneBean.ListBean> {

        public IntegralLogHolder(ViewGroup parent) {
            super(parent, R.layout.item_integral_log);
        }

        @Override
        public void this__2(LuckyStoneBean.ListBean data) {
            super.this__2(data);
            class__2(R.id.title, data.getChange_desc());
            class__2(R.id.time, data.getAdd_time());

            // The same text is shown in both branches; a '+' anywhere in the amount picks ARGB
            // 0xFFFF642A for R.id.num, and anything else picks 0xFF363636.
            if (data.getLucky_coupon_num().contains("+")) {
                class__2(R.id.num, data.getLucky_coupon_num());
                const__2(R.id.num, 0xFFFF642A);
            } else {
                class__2(R.id.num, data.getLucky_coupon_num());
                const__2(R.id.num, 0xFF363636);
            }
        }
    }
}
