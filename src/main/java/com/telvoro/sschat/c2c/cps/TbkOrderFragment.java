/*
 * Shows one paged list of orders for a single status tab. newInstance stores the status in the
 * arguments, and initData reads it back. If the host is a TbkOrderActivity with a non-empty filter
 * list, initData selects the first filter and builds a sheet dialog for switching filters.
 * requestPage delegates to loadOrders, which sends the filter, status, page and page size and
 * passes the result to onDataLoaded. Each row is drawn by OrderItemViewHolder, which also reads
 * the host's explanation text for invalid orders.
 */
package com.telvoro.sschat.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListFragment;
import com.view.dialog.RxDialogSure;
import com.view.dialog.SheetDialog;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.StatusBean;
import com.telvoro.sschat.c2c.bean.TbkOrderBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClipboardUtil;
import unnamed.ExecutableRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class TbkOrderFragment extends ListFragment<TbkOrderBean> {
  @BindView(R.id.filter) TextView filterTv;

  /**
   * Taken from the arguments in initData and fixed for the life of the fragment.
   */
  private int status;
  /**
   * This default of 1 stays in use when the host supplies no filters.
   */
  private int filterType = 1;
  private List<StatusBean> statusList;
  /**
   * Created only when filters exist; otherwise the filter label gets no click listener.
   */
  SheetDialog filterDialog;

  public static TbkOrderFragment newInstance(int status) {
    TbkOrderFragment fragment = new TbkOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("status", status);
    fragment.setArguments(bundle);
    return fragment;
  }

  protected void loadOrders() {
    ExecutableRequest request = EasyHttp.get("marketing/v1/media/orderLists");
    // Numeric values are sent as strings, for example filterType 3 becomes "3".
    request.params("filter", filterType + "");
    request.params("status", status + "");
    request.params("page", page + "");
    request.params("limit", pageSize + "");
    addDisposable(request.execute(new HttpCallback<List<TbkOrderBean>>() {
      @Override public void onSuccess(List<TbkOrderBean> bean) {
        dismissLoading();
        // The text passed here means "no orders yet".
        onDataLoaded(bean, "暂无订单！");
      }

      @Override public void onError(ApiException e) {
        ToastUtils.show(activity, e.getMessage());
        showErrorView(e.getMessage());
      }
    }));
  }

  @Override protected int getCustomLayoutId() {
    return R.layout.fragment_tbk_order;
  }

  @Override protected void initData() {
    // getArguments is non-null only for fragments created through newInstance.
    status = getArguments().getInt("status");
    // Filters come only from a TbkOrderActivity host, which creates these fragments after its
    // index request has stored the list.
    if (activity instanceof TbkOrderActivity) {
      statusList = ((TbkOrderActivity) activity).getStatusList();
      if (statusList != null && statusList.size() > 0) {
        // For a filter list of [A type 1, B type 3], the first request uses filter 1 and the label
        // shows A.
        filterType = statusList.get(0).getType();
        filterTv.setText(statusList.get(0).getName());
        SheetDialog.Builder builder = new SheetDialog.Builder(activity);
        for (StatusBean item : statusList) {
          // Each lambda captures its own item, so picking B applies B's type and name.
          builder.addItem(item.getName(), (dialog, which) -> {
            dialog.dismiss();
            // Picking the filter that is already active only closes the sheet, with no reload.
            if (filterType == item.getType()) {
              return;
            }
            // The page resets to 1 before the request so a new filter starts from the top of the
            // list.
            page = 1;
            filterTv.setText(item.getName());
            filterType = item.getType();
            requestPage();
          });
        }
        filterDialog = builder.create();
        filterTv.setOnClickListener(view -> filterDialog.show());
      }
    }
    initRefreshListener();
    enableFirstPageLoadMore();
  }

  @Override protected void requestPage() {
    loadOrders();
  }

  @Override protected BaseViewHolder createViewHolder(ViewGroup parent, int itemType) {
    return new OrderItemViewHolder(parent);
  }

  class OrderItemViewHolder extends BaseViewHolder<TbkOrderBean> {
    /**
     * Field initializers run after the super constructor has received the item layout, so these
     * lookups find views inside each row.
     */
    ImageView goodsImageView = (ImageView) getView(R.id.goods_img);
    ImageView helpIconView = (ImageView) getView(R.id.wenhao);
    TextView copyOrderView = (TextView) getView(R.id.copy_order);
    TextView statusTipsView = (TextView) getView(R.id.status_tips);

    public OrderItemViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_tbk_order);
    }

    @Override public void setData(TbkOrderBean bean) {
      super.setData(bean);
      ImageLoader.load(getContext(), bean.getGoods_img(), goodsImageView);
      setText(R.id.status_desc, bean.getStatus_desc());
      // Rows are reused, so empty values are written explicitly; otherwise a previous order's text
      // would stay visible.
      if (TextUtils.isEmpty(bean.getStatus_tips())) {
        setText(R.id.status_tips, "");
      } else {
        setText(R.id.status_tips, bean.getStatus_tips());
        // Status "2" uses the 9sp dimension and any other status uses 10sp; getDimension returns
        // pixels, hence the pixel unit.
        if (bean.getOrder_status().equals("2")) {
          statusTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_9));
        } else {
          statusTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
        }
      }
      setText(R.id.goods_amount, "¥" + bean.getGoods_amount());
      setText(R.id.income, bean.getIncome());
      // An income label of "0" is shown in pink, and any other value in green.
      if (bean.getIncome_label().equals("0")) {
        setTextColor(R.id.income, getResources().getColor(R.color.pink400));
      } else {
        setTextColor(R.id.income, getResources().getColor(R.color.green400));
      }
      setText(R.id.order_sn_desc, bean.getOrder_sn_desc());
      // When order_sn is empty the media order id is shown instead; the copy action below uses the
      // same fallback.
      setText(R.id.order_sn, TextUtils.isEmpty(bean.getOrder_sn()) ? bean.getMedia_order_id() : bean.getOrder_sn());
      setText(R.id.goods_name, bean.getGoods_name());
      setText(R.id.goods_attr, bean.getGoods_attr());
      if (TextUtils.isEmpty(bean.getReturn_msg())) {
        setText(R.id.return_msg, "");
      } else {
        setText(R.id.return_msg, bean.getReturn_msg());
      }
      setText(R.id.add_time, bean.getAdd_time());
      // Only status "4" shows the help icon, and other rows hide it again because views are
      // reused.
      if(bean.getOrder_status().equals("4")){
        helpIconView.setVisibility(View.VISIBLE);
        helpIconView.setOnClickListener(view -> {
          if (activity instanceof TbkOrderActivity) {
            RxDialogSure rxDialogSure = new RxDialogSure(activity);
            rxDialogSure.setTitle("失效订单说明");
            // Shows the explanation the host stored from its index response.
            rxDialogSure.setContent(((TbkOrderActivity) activity).getExplain());
            rxDialogSure.setSureText("我知道了");
            rxDialogSure.setSureListener(sureView -> {
              rxDialogSure.dismiss();
            });
            rxDialogSure.show();
          }
        });
      }else{
        helpIconView.setVisibility(View.GONE);
      }
      // The listener is replaced on every bind, so it copies the number of the order currently
      // shown.
      copyOrderView.setOnClickListener(view -> {
        ClipboardUtil.copy(activity, TextUtils.isEmpty(bean.getOrder_sn()) ? bean.getMedia_order_id() : bean.getOrder_sn());
        // The toast, meaning "order number copied", comes from a different ToastUtils that needs
        // no context.
        com.hjq.toast.ToastUtils.show("订单号已复制");
      });
    }
  }
}
