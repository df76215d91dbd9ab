/*
 * Hosts two pages, the wallet fragment and the voucher fragment, and keeps a two-item header in
 * step with the pager. initData builds the pages, registers a page listener that calls selectTab
 * on swipes, and selects the wallet page; header taps call selectTab directly. A RESULT_OK result
 * from any screen started here refreshes the wallet page and is passed on as this activity's own
 * result.
 */
package com.telvoro.sschat.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.mine.spread.WithdrawRecordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet screen with wallet and voucher header tabs over the wallet and voucher pages.
 */
public class MyWalletActivity extends BaseActivity {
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
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    //我的钱包
    private MyWalletFragment walletFragment;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet);
    }

    @Override
    protected void initData() {
        setStatusBarPadding(rlTitle);

        List<Fragment> list = new ArrayList<>();
        // The wallet page is also kept in a field so onActivityResult can call its onRefresh.
        list.add(walletFragment = new MyWalletFragment());
        list.add(new MyVoucherFragment());
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);

        // Swiping changes the page without a header tap, so this listener calls selectTab to
        // restyle the header. selectTab's own setCurrentItem then targets the page already shown,
        // which ViewPager treats as no change, so the two do not keep calling each other.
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


    @SingleClick
    @OnClick({R.id.iv_back, R.id.tv_withdraw_record, R.id.rl_my_wallet, R.id.rl_my_voucher})
    public void onViewClicked(View view) {
        // Back finishes this screen and the withdraw-record view opens the withdrawal record list.
        // The two header rows pick page 0 or 1 through selectTab.
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_withdraw_record: {
                startActivity(WithdrawRecordActivity.class);
                break;
            }
            case R.id.rl_my_wallet: {//我的钱包
                selectTab(0);
                break;
            }
            case R.id.rl_my_voucher: {//我的代金券
                selectTab(1);
                break;
            }
        }
    }

    /**
     * Position 0 styles the wallet header as active, and any other position styles the voucher
     * header as active. The active label gets the 18sp dimension and fake bold; the other gets
     * 14sp and regular weight. getDimension already returns pixels, which is why the size is set
     * in COMPLEX_UNIT_PX; passing SP would scale the value twice.
     */
    private void selectTab(int pos) {
        if (pos == 0) {
            rlMyWallet.setSelected(true);
            tvMyWallet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
            tvMyWallet.getPaint().setFakeBoldText(true);
            rlMyVoucher.setSelected(false);
            tvMyVoucher.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
            tvMyVoucher.getPaint().setFakeBoldText(false);
        } else {
            rlMyWallet.setSelected(false);
            tvMyWallet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
            tvMyWallet.getPaint().setFakeBoldText(false);
            rlMyVoucher.setSelected(true);
            tvMyVoucher.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
            tvMyVoucher.getPaint().setFakeBoldText(true);
        }
        viewPager.setCurrentItem(pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, and only RESULT_OK triggers the refresh. The launching intent
        // goes back unchanged, so whoever opened this screen also receives RESULT_OK.
        if (resultCode == RESULT_OK) {
            walletFragment.onRefresh();
            setResult(RESULT_OK, getIntent());
        }
    }
}
