/*
 * Screen of order categories: it shows its layout, and taps on the order entries, passed in by the
 * binding class, open either a shopping page loaded from AppUrls.mineUrl or the rebate order list.
 * The static start helper launches it from any Context.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.AppUrls;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.cps.TbkOrderActivity;

public class MineSkillActivity extends BaseActivity {
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_skill);
        setTitle("我的订单");
    }

    @Override
    protected void initData() {

    }

    /**
     * The binding class gives each of these five ids a listener that forwards here, and the switch
     * picks where to go by the clicked view's id.
     */
    @OnClick({R.id.chwl_skillorder, R.id.chwl_needorder, R.id.chwl_goodsoeder, R.id.chwl_rebateoeder, R.id.chwl_ticketsoreder})
    @SingleClick ///view被连点时只执行第一下
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.chwl_goodsoeder: // 购物
                ShoppingActivity.start(mContext, AppUrls.mineUrl);
                break;
            case R.id.chwl_rebateoeder: // 返利订单
                startActivity(TbkOrderActivity.class);
                break;
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineSkillActivity.class));
    }
}
