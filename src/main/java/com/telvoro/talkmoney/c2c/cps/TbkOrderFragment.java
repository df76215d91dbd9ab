/*
 * Lists the user's orders for one status, page by page, inside a TbkOrderActivity tab. The status
 * comes from the arguments set by newInstance. The filter options come from the host activity, and
 * the filter UI appears only if the host returns a non-empty list from getFilters when initView
 * runs. Picking a different filter restarts paging at 1 and reloads. Each row is drawn by
 * OrderViewHolder, which also lets the user copy the order number and, for orders with status "4",
 * opens a help dialog.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListFragment;
import com.view.dialog.ListDialog;
import com.view.dialog.RxDialogSure;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.StatusBean;
import com.telvoro.talkmoney.c2c.bean.TbkOrderBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClipboardUtil;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 淘宝CPS 订单
 */
public class TbkOrderFragment extends ListFragment<TbkOrderBean> {
    /**
     * Shows the active filter name and opens the filter dialog when tapped. It is wired only when
     * the host supplies filters.
     */
    @BindView(R.id.filter)
    TextView filterTv;
    /**
     * Order status for this tab, read from the "status" argument in initView.
     */
    private int status;
    /**
     * Holds the selected filter type, which is sent as the "filter" parameter; paging uses current
     * instead. It stays 1 when no filters are available.
     */
    private int page = 1;
    private List<StatusBean> statusList;
    ListDialog filterDialog;

    /**
     * Arguments are restored when the fragment is re-created, so status travels in the bundle.
     */
    public static TbkOrderFragment newInstance(int status) {
        TbkOrderFragment fragment = new TbkOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }


    protected void loadOrders() {
        // Query parameters: filter=page, status=status, page=current, limit=pageSize. For example,
        // filter type 3, status 1, the first page and a pageSize of 20 give
        // filter=3&status=1&page=1&limit=20.
        addDisposable(EasyHttp.get("marketing/v1/media/orderLists").params("filter",page + "").params("status",status + "").params("page",current + "")
                .params("limit",pageSize + "").execute(new HttpCallback<List<TbkOrderBean>>() {

            @Override
            public void onSuccess(List<TbkOrderBean> response) {
                dismissLoadingDialog();
                showList(response,"暂无订单！");
            }
            @Override
            public void onError(ApiException ft) {
                // On failure the message is both shown as a toast and passed to onLoadFailed.
                ToastUtils.showToast(mActivity,ft.getMessage());
                onLoadFailed(ft.getMessage());
            }
        }));
    }

    @Override
    protected void loadData() {
        loadOrders();
    }

    @Override
    protected void initView() {
        // getArguments is non-null only when the fragment was built through newInstance, so the
        // fragment must be created that way.
        status = getArguments().getInt("status");

        // Filters are read only when the host is a TbkOrderActivity. Otherwise filterTv stays
        // unwired and page keeps its value of 1.
        if(mActivity instanceof TbkOrderActivity){
            statusList = ((TbkOrderActivity)mActivity).getFilters();
            if(statusList != null && statusList.size() > 0){

                // The first filter is the default selection, both for the request and for the
                // label.
                page = statusList.get(0).getType();
                filterTv.setText(statusList.get(0).getName());

                ListDialog.Builder builder = new ListDialog.Builder(mActivity);

                for (StatusBean bean : statusList){
                    // Each item captures its own bean. Choosing the filter that is already active
                    // just closes the dialog. Choosing another one, for example type 3 while page
                    // is 1, sets current to 1 and page to 3, then reloads from the first page.
                    builder.addItem(bean.getName(),(dialog,which) -> {

                        dialog.dismiss();

                        if(page == bean.getType()){
                            return;
                        }

                        //重置页码为 1
                        current = 1;
                        //更新状态文字
                        filterTv.setText(bean.getName());
                        //更新筛选类型
                        page = bean.getType();
                        //刷新数据
                        loadData();

                    });
                }

                // The dialog is built once and reused for every tap.
                filterDialog = builder.create();

                filterTv.setOnClickListener(v -> filterDialog.show());
            }
        }

        initList();

        refreshList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tbk_order;
    }

    class OrderViewHolder extends BaseViewHolder<TbkOrderBean> {

        /**
         * These fields are filled while the holder is constructed, by calling else__2 with each
         * view id.
         */
        ImageView goodsImg = (ImageView) else__2(R.id.goods_img);
        ImageView helpIcon = (ImageView) else__2(R.id.wenhao);
        TextView copyButton = (TextView) else__2(R.id.copy);
        TextView statusTipsView = (TextView) else__2(R.id.status_tips);

        public OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tbk_order);
        }

        @Override
        public void this__2(TbkOrderBean data) {
            super.this__2(data);

            ImageLoader.load(for__3(),data.getGoods_img(),goodsImg);
            class__2(R.id.status_desc,data.getStatus_desc());
            // The tips slot is written in both branches, so a reused holder never keeps a previous
            // order's tips.
            if(TextUtils.isEmpty(data.getStatus_tips())){
                class__2(R.id.status_tips,"");
            }else {
                class__2(R.id.status_tips,data.getStatus_tips());
                // Text size is 9 for order status "2" and 10 otherwise. getOrder_status must be
                // non-null here and at the status "4" check below.
                if(data.getOrder_status().equals("2")){
                    statusTipsView.setTextSize(9);
                }else {
                    statusTipsView.setTextSize(10);
                }
            }

            class__2(R.id.goods_amount,"¥"+data.getGoods_amount());
            class__2(R.id.income,data.getIncome());
            // Income label "0" colors the income pink400; any other value colors it green400. The
            // label must be non-null.
            if(data.getIncome_label().equals("0"))
                const__2(R.id.income, getResources().getColor(R.color.pink400));
            else
                const__2(R.id.income, getResources().getColor(R.color.green400));


            class__2(R.id.order_sn_desc,data.getOrder_sn_desc());
            // The order number falls back to media_order_id when order_sn is empty or null. The
            // copy button uses the same rule.
            class__2(R.id.order_sn,TextUtils.isEmpty(data.getOrder_sn())?data.getMedia_order_id():data.getOrder_sn());
            class__2(R.id.goods_name,data.getGoods_name());
            class__2(R.id.goods_attr,data.getGoods_attr());
            if(TextUtils.isEmpty(data.getReturn_msg())){
                class__2(R.id.return_msg,"");
            }else {
                class__2(R.id.return_msg,data.getReturn_msg());
            }
            class__2(R.id.add_time,data.getAdd_time());

            // Visibility is set in both branches so that a reused holder showing a status other
            // than "4" hides the icon again.
            if(data.getOrder_status().equals("4")){
                helpIcon.setVisibility(View.VISIBLE);
                helpIcon.setOnClickListener(v -> {
                    //弹窗提示用户无效订单详细说明
                    if(mActivity instanceof TbkOrderActivity){
                        RxDialogSure dialog = new RxDialogSure(mActivity);
                        dialog.setTitle("失效订单说明");
                        dialog.setContent(((TbkOrderActivity) mActivity).getExplain());
                        dialog.setSureText("我知道了");
                        dialog.setSureListener(v1 -> dialog.dismiss());
                        dialog.show();
                    }



                });
            }else {
                helpIcon.setVisibility(View.GONE);
            }

            // The listener captures this row's data and is replaced on every bind, so it copies
            // the order currently shown.
            copyButton.setOnClickListener(v -> {
                //复制订单号
                ClipboardUtil.copy(mActivity,TextUtils.isEmpty(data.getOrder_sn())?data.getMedia_order_id():data.getOrder_sn());

                ToastUtils.show(mActivity,"订单号已复制");
            });

        }
    }
}
