/*
 * Shows the user's order income summary above a tabbed pager with one order list per status.
 * onCreate sets the layout and a toolbar button that opens the settlement records screen. initData
 * starts loadData, which fetches the order index. On success it stores the filter list and the
 * invalid-order explanation, fills the income labels and builds one TbkOrderFragment per returned
 * status. The fragments read getStatusList and getExplain from this activity, so those values
 * exist only after the request has succeeded.
 */
package com.telvoro.sschat.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.StatusBean;
import com.telvoro.sschat.c2c.bean.TbkOdIndexBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ToastUtils;

public class TbkOrderActivity extends BaseActivity {
  @BindView(R.id.mTabLayout) TabLayout mTabLayout;
  @BindView(R.id.connect) ViewPager connect;
  @BindView(R.id.income) TextView income;
  @BindView(R.id.income_tips) TextView incomeTips;

  /**
   * loadData appends to this list on success and never clears it.
   */
  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments;
  private List<StatusBean> statusList;
  /**
   * Text for the invalid-order help dialog that TbkOrderFragment rows open.
   */
  private String explain; // 失效订单说明

  private void setExplain(String explain) {
    this.explain = explain;
  }

  private void setStatusList(List<StatusBean> statusList) {
    this.statusList = statusList;
  }

  public String getExplain() {
    return explain;
  }

  public List<StatusBean> getStatusList() {
    return statusList;
  }

  protected void loadData() {
    // Dismissed in both callbacks, so the dialog closes whether the request succeeds or fails.
    showLoadingDialog("");
    addDisposable( EasyHttp.get("marketing/v1/media/orderIndex")
        .execute(new HttpCallback<TbkOdIndexBean>() {
          @Override public void onSuccess(TbkOdIndexBean bean) {
            dismissLoadingDialog();
            // This must be set before the fragments below are created, because each fragment reads
            // the filter list from this activity when it initializes.
            setStatusList(bean.getFilter());
            setExplain(bean.getExplain());
            // When a value is empty the label keeps the text from the layout.
            if(!TextUtils.isEmpty(bean.getIncome())){
              income.setText(bean.getIncome());
            }
            if(!TextUtils.isEmpty(bean.getIncome_tips())){
              incomeTips.setText(bean.getIncome_tips());
            }
            // With no status list the pager gets no tabs or fragments.
            if (bean.getStatus() != null) {
              fragments = new ArrayList<>();
              for (StatusBean status : bean.getStatus()) {
                titles.add(status.getName());
                // Titles and fragments are added in the same loop, so tab i shows status i and
                // that fragment is given status i's type.
                fragments.add(TbkOrderFragment.newInstance(status.getType()));
              }
              TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), connect);
              builder.setFragments(fragments);
              builder.setTitles(titles);
              builder.setSelectedTextSize(16);
              builder.setUnselectedTextSize(14);
              builder.setSelectedTextColor(R.color.pink400);
              builder.setUnselectedTextColor(R.color.grey800);
              builder.apply();
            }
          }

          @Override public void onError(ApiException e) {
            dismissLoadingDialog();
            // On failure no tabs are built and the server message is shown as a toast.
            ToastUtils.show(mContext, e.getMessage());
          }
        }));
  }

  @Override protected void initData() {
    loadData();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tbk_order);
    setTitle(R.string.tbk_order);
    // The right toolbar text reads "settlement records" and opens the settlement accounts screen.
    getRightView().setText("结算记录");
    getRightView().setTextColor(getResources().getColor(R.color.grey700));
    getRightView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(TbkSettleAccountsActivity.class);
      }
    });
  }
}
