/*
 * Shows the member's voucher balances above three voucher-log pages, one per voucher kind, which a
 * row of tab labels switches between. When the view is set up, the pager gets its pages, the first
 * tab is selected and one request fetches the balance summary. That response fills the four
 * balance labels, stores the link for the online-store row, and shows or hides the online and
 * offline rows and tabs. Clicks arrive through onViewClicked, which either maps a tab to a page
 * index through selectTab or opens the stored link. The companion binding class sets the view
 * fields before any of this runs.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.aop.SingleClick;
import com.base.BaseFragment;
import com.view.NoScrollViewPager;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.entity.mine.CoupleBagBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class MyVoucherFragment extends BaseFragment {
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_normal_voucher)
    TextView tvNormalVoucher;
    @BindView(R.id.rl_online_voucher)
    RelativeLayout rlOnlineVoucher;
    @BindView(R.id.tv_online_voucher)
    TextView tvOnlineVoucher;
    @BindView(R.id.rl_offline_voucher)
    RelativeLayout rlOfflineVoucher;
    @BindView(R.id.tv_offline_voucher)
    TextView tvOfflineVoucher;
    @BindView(R.id.tab_normal_voucher)
    TextView tabNormalVoucher;
    @BindView(R.id.tab_online_voucher)
    TextView tabOnlineVoucher;
    @BindView(R.id.tab_offline_voucher)
    TextView tabOfflineVoucher;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Link from the last successful balance response, and the one a tap on the online-store row
     * opens. It is only assigned in onSuccess, so it stays null until a response arrives.
     */
    private String c2cUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_voucher;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        // Page order fixes the indices selectTab uses: 0 normal, 1 online store, 2 offline store.
        // Each log page is built with that same number.
        List<Fragment> list = new ArrayList<>();
        list.add(VoucherLogFragment.newInstance(0));
        list.add(VoucherLogFragment.newInstance(1));
        list.add(VoucherLogFragment.newInstance(2));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);
        // With three pages the limit is 2, so from any page the other two stay in range and all
        // three log pages are kept rather than rebuilt on each tab switch.
        viewPager.setOffscreenPageLimit(list.size() - 1);

        selectTab(0);

        // The summary is fetched once per view setup; loadData is empty, so this class does not
        // fetch it again later.
        loadCouponBag();
    }

    @Override
    protected void initListeners() {

    }

    //代金卷账户
    private void loadCouponBag() {
        // The request and its callback are passed to the base class's addDisposable. The callbacks
        // below are the only place the balance labels, the online-row link, and the row and tab
        // visibility change.
        addDisposable(EasyHttp.get("promotion/v1/member/coupon_bag").execute(new HttpCallback<CoupleBagBean>() {
            @Override
            public void onSuccess(CoupleBagBean coupleBagBean) {
                tvTotalVoucher.setText(coupleBagBean.getTotal_coupon_bag());
                tvNormalVoucher.setText(coupleBagBean.getMember_block_coupon_bag());
                tvOnlineVoucher.setText(coupleBagBean.getC2c_store_coupon_bag());
                tvOfflineVoucher.setText(coupleBagBean.getPromotion_store_coupon_bag());

                c2cUrl = coupleBagBean.getC2c_url();
                // Only a flag of exactly 1 shows the online row and tab. A value of 0 or any other
                // value hides both with GONE, so they take no space in the layout.
                if (coupleBagBean.getC2c_store_is_show() == 1) {
                    rlOnlineVoucher.setVisibility(View.VISIBLE);
                    tabOnlineVoucher.setVisibility(View.VISIBLE);
                }else {
                    rlOnlineVoucher.setVisibility(View.GONE);
                    tabOnlineVoucher.setVisibility(View.GONE);
                }
                // Same rule for the offline row and tab, checked independently of the online flag.
                if (coupleBagBean.getPromotion_store_is_show() == 1) {
                    rlOfflineVoucher.setVisibility(View.VISIBLE);
                    tabOfflineVoucher.setVisibility(View.VISIBLE);
                }else {
                    rlOfflineVoucher.setVisibility(View.GONE);
                    tabOfflineVoucher.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the labels keep the text the layout gave them, and only a toast with
                // the error message appears.
                ToastUtils.show(activity, e.getMessage());
            }
        }));
    }

    @SingleClick
    @OnClick({R.id.rl_normal_voucher,R.id.rl_online_voucher,R.id.rl_offline_voucher, R.id.tab_normal_voucher,R.id.tab_online_voucher,R.id.tab_offline_voucher})
    public void onViewClicked(View view) {
        // The three tabs select pages 0, 1 and 2, and the online-store row opens the shopping
        // screen with the stored link. The normal and offline rows are bound to this method but
        // have no case here, so their clicks end without effect.
        switch (view.getId()) {
            case R.id.tab_normal_voucher: {
                selectTab(0);
                break;
            }
            case R.id.tab_online_voucher: {
                selectTab(1);
                break;
            }
            case R.id.tab_offline_voucher: {
                selectTab(2);
                break;
            }
            case R.id.rl_online_voucher: {
                ShoppingActivity.start(activity, c2cUrl);
                break;
            }
        }
    }

    /**
     * Marks exactly one tab selected, then moves the pager to the same index. Any value other than
     * 0 or 1 marks the offline tab but still passes that value to the pager.
     */
    private void selectTab(int pos) {
        if (pos == 0) {//普通
            tabNormalVoucher.setSelected(true);
            tabOnlineVoucher.setSelected(false);
            tabOfflineVoucher.setSelected(false);
        }else if (pos == 1) {//线上商家
            tabNormalVoucher.setSelected(false);
            tabOnlineVoucher.setSelected(true);
            tabOfflineVoucher.setSelected(false);
        }else {//线下商家
            tabNormalVoucher.setSelected(false);
            tabOnlineVoucher.setSelected(false);
            tabOfflineVoucher.setSelected(true);
        }
        viewPager.setCurrentItem(pos);
    }

}
