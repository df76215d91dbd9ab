/*
 * A paged list of points, options or block log entries; the type argument chooses which one each
 * fragment shows. setup reads the type and turns on refresh and load-more. loadData then sends the
 * request for that type with the current page and page size. Each success passes the list to
 * setListData with a type-specific empty message, and each failure shows a toast and calls
 * onLoadFailed. IntegralViewHolder picks the balance field by type and the amount colour by action
 * type.
 */
package com.telvoro.talkmoney.ui.mine.spread;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ListFragment;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.mine.IntegralListBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class RecordFragment extends ListFragment<IntegralListBean> {

  /**
   * 0 means points, 1 the block log, 2 options. The value is read from the arguments in setup and
   * defaults to 0.
   */
  private int type;

  public static RecordFragment newInstance(int type) {
    RecordFragment fragment = new RecordFragment();
    Bundle args = new Bundle();
    args.putInt("type",type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new IntegralViewHolder(parent);
  }

  /**
   * IntegralViewHolder is an inner class so that binding can read the fragment's type.
   */
  class IntegralViewHolder extends BaseViewHolder<IntegralListBean> {

    TextView titleView;

    public IntegralViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_integral_list);
      titleView = (TextView) else__2(R.id.title);
    }

    @Override
    public void this__2(IntegralListBean bean) {
      super.this__2(bean);
      class__2(R.id.title,bean.getRemark());
      // The remaining balance comes from a different bean field per type: the original integral
      // for 0 and the stock for 2.
      if(type==0){
        //积分
        class__2(R.id.surplus_stock,"剩余："+bean.getCurrent_original_integral());
      }else if(type==2){
        //期权
        class__2(R.id.surplus_stock,"剩余："+bean.getCurrent_stock());
      }
      class__2(R.id.dateline,bean.getCreate_time());
      // Action type 0 colours the amount green; any other value colours it red.
      if(bean.getAction_type()==0){
        const__2(R.id.stock,getResources().getColor(R.color.green400));
      }else{
        const__2(R.id.stock,getResources().getColor(R.color.red));
      }
      class__2(R.id.stock,bean.getAction_num());
    }
  }

  /**
   * The request is chosen by type; a value other than 0, 1 or 2 sends nothing.
   */
  @Override
  protected void loadData() {
    if(type == 2){
      //期权
      loadStockList();
    }else if(type == 0){
      //积分
      loadIntegralList();
    }else if(type == 1){
      //原石
      loadBlockLog();
    }

  }

  @Override
  protected void setup() {
    // The type must be read before any load because loadData branches on it; a missing key means
    // points.
    type = getArguments().getInt("type",0);
    enableRefresh();
    enableLoadMore();
  }

  @Override
  protected int getLayoutRes() {
    return 0;
  }

  /**
   * The block log uses POST and names its page-size parameter pageCount, while the other two
   * requests use GET and per_page.
   */
  private void loadBlockLog() {
    addDisposable(
        EasyHttp.post("app/block/getLogList")
            .params("page",""+page)
            .params("pageCount",""+pageSize)
            .subscribe(new HttpCallback<List<IntegralListBean>>() {
              @Override
              public void onSuccess(List<IntegralListBean> integralListBeans) {
                setListData(integralListBeans,"暂无原石记录");
              }

              @Override
              public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                onLoadFailed(e.getMessage());
              }
            })
    );
  }

  private void loadIntegralList() {
    addDisposable(
        EasyHttp.get("member/v1/member_exchange/integral_lists")
            .params("page",""+page)
            .params("per_page",""+pageSize)
            .subscribe(new HttpCallback<List<IntegralListBean>>() {
              @Override
              public void onSuccess(List<IntegralListBean> integralListBeans) {
                setListData(integralListBeans,"暂无积分记录");
              }

              @Override
              public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                onLoadFailed(e.getMessage());
              }
            })
    );
  }

  private void loadStockList() {
    addDisposable(
        EasyHttp.get("member/v1/member_exchange/stock_lists")
            .params("page",""+page)
            .params("per_page",""+pageSize)
            .subscribe(new HttpCallback<List<IntegralListBean>>() {
              @Override
              public void onSuccess(List<IntegralListBean> integralListBeans) {
                setListData(integralListBeans,"暂无期权记录");
              }

              @Override
              public void onError(ApiException e) {
                ToastUtils.showError(mContext, e.getMessage());
                onLoadFailed(e.getMessage());
              }
            })
    );
  }
}
