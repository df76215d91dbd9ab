/*
 * Hosts the wallet screen: a title bar with wallet and voucher tabs over a ViewPager, plus back
 * and withdraw-record actions. initData pads the title bar, fills the pager with a single
 * MyWalletFragment, listens for page changes and selects tab 0. selectTab and the page listener
 * keep the tab styling and the current page in step. When a child screen returns RESULT_OK,
 * onActivityResult refreshes the wallet fragment and passes RESULT_OK on to this activity's
 * caller.
 */
package com.telvoro.talkmoney.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.ui.mine.spread.WithdrawRecordActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

/**
 * 描述：我的钱包
 */

public class MyWalletActivity extends BaseActivity{
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.rl_my_voucher)
    RelativeLayout rlMyVoucher;
    @BindView(R.id.tv_my_voucher)
    TextView tvMyVoucher;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    ViewPager viewPager;
    /**
     * Kept from initData so onActivityResult can refresh the list; it is null before initData
     * runs.
     */
    private MyWalletFragment walletFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
    /**
     * iv_back is resolved through com.sobot.chat.R, so the layout's back button must use that id.
     */
    @OnClick({R.id.rl_my_wallet, R.id.rl_my_voucher, com.sobot.chat.R.id.iv_back,R.id.tv_withdraw_record})
    public void onClick(View v) {
        // This uses the same ClickUtils gate as the voucher screen.
        if (!ClickUtils.isFastClick())
            return;

        switch (v.getId()) {
            case R.id.rl_my_wallet:
                selectTab(0);
                break;
            case R.id.rl_my_voucher:
                selectTab(1);
                break;
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw_record:
                readyGo(WithdrawRecordActivity.class);
                break;
        }
    }

    private void selectTab(int currentIndex) {
        // With one page in the adapter, index 1 fails this check, so tapping the voucher tab
        // returns before any styling or paging change; before an adapter is set the check is
        // skipped.
        if (viewPager.getAdapter() != null && currentIndex >= viewPager.getAdapter().getCount())
            return;
        // The selected tab gets 18 sp fake-bold text and the other tab 14 sp regular text;
        // setTextSize with one argument uses scaled pixels.
        if (currentIndex == 0) {
            rlMyWallet.setSelected(true);
            tvMyWallet.setTextSize(18);
            tvMyWallet.getPaint().setFakeBoldText(true);
            rlMyVoucher.setSelected(false);
            tvMyVoucher.setTextSize(14);
            tvMyVoucher.getPaint().setFakeBoldText(false);
        } else {
            rlMyWallet.setSelected(false);
            tvMyWallet.setTextSize(14);
            tvMyWallet.getPaint().setFakeBoldText(false);
            rlMyVoucher.setSelected(true);
            tvMyVoucher.setTextSize(18);
            tvMyVoucher.getPaint().setFakeBoldText(true);
        }
        // Changing the item can fire onPageSelected, which re-enters this method with the same
        // index and reapplies the same styles.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void initData() {
        setStatusBarPadding(rlTitle);
        List<Fragment> fragmentList = new ArrayList<>();
        // 目前只有资产明细
        fragmentList.add(walletFragment = new MyWalletFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Swipes reach selectTab through onPageSelected, so the tab styling also follows pages
        // changed by the user.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        selectTab(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies as long as the result is RESULT_OK; the wallet list reloads
        // from page 1 and the same intent goes back to the caller with RESULT_OK.
        if(resultCode==RESULT_OK){
            walletFragment.onRefresh();
            setResult(RESULT_OK,getIntent());
        }
    }
}
