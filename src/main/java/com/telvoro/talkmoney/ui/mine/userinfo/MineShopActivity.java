/*
 * Screen of shop entries. launch starts it from a Context, onCreate inflates the layout and sets
 * the title, and onViewClicked handles taps. The goods-shop entry sends a member (level id above
 * zero) to ShoppingActivity with the goods-shop URL, the base URL and the current uid. A
 * non-member sees a toast and is taken to VipCentreActivity.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.ImageUrlUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.ui.mine.vip.VipCentreActivity;

import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class MineShopActivity extends BaseActivity {
    /**
     * No extras are passed; the data the screen uses is read from UserManager and RentApp at click
     * time.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineShopActivity.class));
    }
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

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; the screen loads no data, which is why initData is empty.
        return null;
    }




    @OnClick({2131296665, 2131296652, 2131296656, 2131296663})
    public void onViewClicked(View view) {
        // Taps are ignored unless ClickUtils.isFastClick() returns true; this check sits on top of
        // the binding's own debouncing.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.chwl_goodsshop:
                // For example, a level id string "2" parses to 2, which is above zero, so the shop
                // opens; "0" gives 0 and leads to the toast and the VIP screen.
                if (NumberParser.parseInt(UserManager.getUser().getLevelInfo().getLevel_id()) > 0) {
                    ShoppingActivity.start(mContext, ImageUrlUtils.goodsShopUrl, AppConfig.getBaseUrl(), RentApp.getUserInfo().getUid());
                } else {
                    ToastUtils.showToast(mContext, "请先开通会员");
                    readyGo(VipCentreActivity.class);
                }
                break;
        }
    }
}
