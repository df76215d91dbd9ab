/*
 * Shows the user's settlement records from marketing/v1/media/settlementLists in a ListActivity,
 * above a total income header. loadData, which the base class calls, sends one request. Its
 * response fills the income and tips texts, gives the question-mark icon a dialog showing the
 * response's explanation, and hands the record list to onDataLoaded. SettleItemViewHolder draws
 * each record with item_tbk_order_settle.
 */
package com.telvoro.sschat.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.view.dialog.RxDialogSure;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkOdIndexBean;
import com.telvoro.sschat.c2c.bean.TbkOrderBean;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class TbkSettleAccountsActivity extends ListActivity<TbkOrderBean> {

  @BindView(R.id.wenhao)
  ImageView wenhao;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.income)
  TextView income;
  @BindView(R.id.income_tips)
  TextView incomeTips;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getCustomLayoutId() {
    return R.layout.activity_tbk_settle_accounts;
  }

  @Override
  protected int showToolBarType() {
    return 0;
  }

  @Override
  protected void init() {
    // The layout carries its own back icon, which is wired here to finish through onBackPressed.
    back.setOnClickListener(v -> onBackPressed());
  }

  @Override
  protected void loadData() {
    loadSettlementData();
  }


  /**
   * No page or page size parameters are sent with this request.
   */
  protected void loadSettlementData() {
    addDisposable(EasyHttp.get("marketing/v1/media/settlementLists")
        .execute(new HttpCallback<TbkOdIndexBean>() {
          @Override
          public void onError(ApiException uh) {
            ToastUtils.show(mContext, uh.getMessage());
            showErrorView(uh.getMessage());
          }

          @Override
          public void onSuccess(TbkOdIndexBean bean) {
            // An empty value leaves the layout's existing text in place rather than blanking it.
            if (!TextUtils.isEmpty(bean.getIncome())) {
              income.setText(bean.getIncome());
            }
            if (!TextUtils.isEmpty(bean.getIncome_tips())) {
              incomeTips.setText(bean.getIncome_tips());
            }

            // This code sets the icon's listener only after a successful response. The dialog
            // shows the explanation from the latest response to succeed.
            wenhao.setOnClickListener(v -> {
              RxDialogSure mRxDialogSure = new RxDialogSure(mContext);
              mRxDialogSure.setTitle("结算记录说明");
              mRxDialogSure.setContent(bean.getExplain());
              mRxDialogSure.setSureText("我知道了");
              mRxDialogSure.setSureListener(v1 -> mRxDialogSure.dismiss());
              mRxDialogSure.show();
            });

            onDataLoaded(bean.getLists(), "暂无记录！");
          }
        }));
  }


  @Override
  protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    return new SettleItemViewHolder(parent);
  }

  class SettleItemViewHolder extends BaseViewHolder<TbkOrderBean> {
    public SettleItemViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_tbk_order_settle);
    }

    @Override
    public void setData(TbkOrderBean data) {
      super.setData(data);
      setText(R.id.income, data.getIncome());
      setText(R.id.real_income, data.getReal_income());
      setText(R.id.order_num, data.getOrder_num());
      setText(R.id.add_time, data.getAdd_time());
      setText(R.id.status_desc, data.getStatus_desc());
      setText(R.id.status_title, data.getStatus_title());
      setText(R.id.desc, data.getDesc());
      // status_tips is set to "" explicitly because holders are reused, and without it a recycled
      // row would keep the previous record's tip.
      if (TextUtils.isEmpty(data.getStatus_tips())) {
        setText(R.id.status_tips, "");
      } else {
        setText(R.id.status_tips, data.getStatus_tips());
      }
    }
  }
}
