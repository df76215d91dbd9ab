/*
 * Screen with four clickable shop and skill entries; a click on the goods-shop entry opens
 * ShoppingActivity with AppUrls.userUrl, and initData loads nothing.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.AppUrls;
import com.aop.SingleClick;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;

public class MineShopActivity extends BaseActivity {
    @BindView(R.id.chwl_goodsshop)
    LinearLayout chwlGoodsshop;
    @BindView(R.id.chwl_myskills)
    LinearLayout chwlMyskills;
    @BindView(R.id.chwl_skillshop)
    LinearLayout chwlSkillshop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_shop);
        setTitle("微店&技能");
    }

    @Override
    protected void initData() {

    }


    /**
     * Only chwl_goodsshop has a case below; it starts ShoppingActivity with the user URL taken
     * from AppUrls.
     */
    @OnClick({R.id.chwl_goodsshop, R.id.chwl_myskills, R.id.chwl_skillshop, R.id.chwl_ticketsshop})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chwl_goodsshop:
                ShoppingActivity.start(mContext, AppUrls.userUrl);
                break;
        }
    }

}
