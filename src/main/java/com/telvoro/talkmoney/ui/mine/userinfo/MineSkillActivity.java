/*
 * Order menu screen: launch opens it, onCreate inflates the order layout and sets its title, and
 * onViewClicked routes taps. The goods-order row opens ShoppingActivity with the goods-order URL,
 * the base URL and the current uid, and the rebate-order row opens TbkOrderActivity.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.cps.TbkOrderActivity;
import com.telvoro.talkmoney.common.RentApp;

import unnamed.AppConfig;
import unnamed.ClickUtils;

public class MineSkillActivity extends BaseActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineSkillActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_skill);
        setTitle("我的订单");
    }


    @Override
    protected void initData() {

    }

    /**
     * Returns no presenter, because the screen loads nothing itself.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.chwl_skillorder, R.id.chwl_goodsoeder, R.id.chwl_rebateoeder, R.id.chwl_needorder, R.id.chwl_ticketsoreder})
    public void onViewClicked(View view) {
        // This is the same guard as on the shop screen: the switch runs only when
        // ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.chwl_goodsoeder:
                // The uid is read from RentApp at click time, so it reflects the user logged in
                // when the row is tapped.
                ShoppingActivity.start(mContext, ImageUrlUtils.goodsOrderUrl, AppConfig.getBaseUrl(), RentApp.getUserInfo().getUid());
                break;
            case R.id.chwl_rebateoeder:
                readyGo(TbkOrderActivity.class);
                break;
        }
    }


}
