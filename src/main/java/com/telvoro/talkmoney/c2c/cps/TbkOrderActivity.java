/*
 * Shows the user's rebate order overview. One request to the order index endpoint fills in the
 * income figures, stores the filter list and explanation text, and builds one TbkOrderFragment tab
 * per returned status. The fragments read getFilters and getExplain back from this activity.
 * Because the fragments are created only in the success callback, after both values are stored,
 * each fragment sees them set. The toolbar's right text opens TbkSettleAccountsActivity.
 */
package com.telvoro.talkmoney.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerHelper;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.StatusBean;
import com.telvoro.talkmoney.c2c.bean.TbkOdIndexBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class TbkOrderActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    /**
     * Tab titles, index-aligned with fragments: entry i names the fragment at position i.
     */
    private List<String> statusNames = new ArrayList<>();
    private List<Fragment> fragments;

    @BindView(R.id.connect)
    ViewPager connect;
    /**
     * Filter options from the index response. Each TbkOrderFragment uses the first option as its
     * default and offers all of them in its filter dialog. Null until the request succeeds.
     */
    private List<StatusBean> filters;
    /**
     * Text that the fragments show in the help dialog for orders with status "4".
     */
    private String explain;

    @BindView(R.id.income)
    TextView income;

    @BindView(R.id.income_tips)
    TextView incomeTips;

    private void setExplain(String explain){
        this.explain = explain;
    }

    private void setFilters(List<StatusBean> filters){
        this.filters = filters;
    }

    public List<StatusBean> getFilters(){
        return this.filters;
    }

    @Override
    protected void initData() {
        loadOrderIndex();
    }

    protected void loadOrderIndex(){
        // The loading dialog is dismissed in both callbacks, on success and on error.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("marketing/v1/media/orderIndex").execute(new HttpCallback<TbkOdIndexBean>() {

            @Override
            public void onSuccess(TbkOdIndexBean response) {
                dismissLoadingDialog();
                setFilters(response.getFilter());
                setExplain(response.getExplain());
                // An empty or null income string leaves the layout's existing text in place
                // instead of blanking it.
                if(!TextUtils.isEmpty(response.getIncome())){
                    income.setText(response.getIncome());
                }
                if(!TextUtils.isEmpty(response.getIncome_tips())){
                    incomeTips.setText(response.getIncome_tips());
                }
                // With a null status list no tabs are built and the pager stays empty. For
                // example, statuses [A with type 0, B with type 1] yield titles [A, B] and
                // fragments newInstance(0) and newInstance(1), in that order.
                if(response.getStatus() != null){
                    fragments = new ArrayList<>();
                    for (StatusBean bean : response.getStatus()){
                        statusNames.add(bean.getName());
                        fragments.add(TbkOrderFragment.newInstance(bean.getType()));
                    }
                    TabPagerHelper tabHelper = TabPagerHelper.create(mContext, mTabLayout, getSupportFragmentManager(), connect);
                    tabHelper.setFragments(fragments);
                    tabHelper.setTitles(statusNames);
                    // Selected tabs get size 16 and pink400; other tabs get 14 and grey800. All of
                    // this is passed to the helper before build().
                    tabHelper.setSelectedTextSize(16);
                    tabHelper.setNormalTextSize(14);
                    tabHelper.setSelectedTextColor(R.color.pink400);
                    tabHelper.setNormalTextColor(R.color.grey800);
                    tabHelper.build();
                }
            }
            @Override
            public void onError(ApiException ft) {
                // On failure the server message is shown as a toast and no tabs are created.
                dismissLoadingDialog();
                ToastUtils.showToast(mContext,ft.getMessage());
            }
        }) );

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_order);
        setTitle(R.string.tbk_order);
        // The right toolbar text is the entry point to TbkSettleAccountsActivity.
        right_tv.setText("结算记录");
        right_tv.setTextColor(getResources().getColor(R.color.grey700));
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(TbkSettleAccountsActivity.class);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: this screen issues its request directly.
        return null;
    }

    public String getExplain() {
        return explain;
    }
}
