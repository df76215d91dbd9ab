/*
 * Binds one SubsidyGoodsBean to the item_subsidy_goodslist row: a rounded product thumbnail, name,
 * store line, price and currency label, plus the seckill badge, VIP price and coupon strip. Which
 * badges appear and which price is shown depends on the current user's agent id from UserSession,
 * together with the bean's seckill flag, price unit and coupon text. Tapping the store line opens
 * the shop page in ShoppingActivity, with a path built from the store id, the user's uid and the
 * stored token.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.AppUrls;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;
import com.telvoro.sschat.singleton.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickUtils;
import unnamed.UserPrefs;
import unnamed.CornerTransform;
import unnamed.NumberParser;

public class SubsidyGoods1Holder extends BaseViewHolder<SubsidyGoodsBean> {
    ImageView promoteImage, goodsImage;
    TextView goodsName, marketPrice, unitRmb;
    LinearLayout backLuckyLayout, storeLayout;
    /**
     * Built once per holder and reused for every thumbnail load.
     */
    RequestOptions options;

    public SubsidyGoods1Holder(@NonNull ViewGroup parent, int i) {
        super(parent, R.layout.item_subsidy_goodslist);
        promoteImage = (ImageView) getView(R.id.promote_img);
        goodsImage = (ImageView) getView(R.id.image);
        goodsName = (TextView) getView(R.id.short_goods_name);
        marketPrice = (TextView) getView(R.id.goods_market_price);
        unitRmb = (TextView) getView(R.id.unit_rmb);
        backLuckyLayout = (LinearLayout) getView(R.id.backLuckyLl);
        storeLayout = (LinearLayout) getView(R.id.store_ll);
        // The corner radius comes from R.dimen.dp_8. Only the first two corner flags are set on
        // the next line.
        CornerTransform cornerTransform = new CornerTransform(getContext(), getContext().getResources().getDimension(R.dimen.dp_8));
        cornerTransform.setCorners(true, true, false, false);
        // Glide shows transparent_bg while loading and ic_default_img if the load fails.
        options = new RequestOptions()
                .placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img)
                .transform(cornerTransform);
    }

    @Override
    public void setData(SubsidyGoodsBean data) {
        super.setData(data);
        Glide.with(getContext()).asBitmap().load(AppUrls.resolveUrl(data.getGoods_thumb())).apply(options).into(promoteImage);
        // A parsed agent id of zero or less takes this branch, which shows goods_price. Any
        // positive id takes the else branch, which shows goods_vip_price and always hides
        // ll_vip_price. Example: agent id 5, is_seckill 0 and return_coupon "3" give no iv_tj, a
        // visible coupon strip reading "3", and the VIP price.
        if (NumberParser.parseInt(UserSession.getInstance().getUserInfo().getAgent_id()) <= 0) {
            if (data.getIs_seckill() == 1) {
                setVisible(R.id.iv_tj, true);
                setVisible(R.id.ll_vip_price, false);
            } else {
                setVisible(R.id.iv_tj, false);
                setVisible(R.id.ll_vip_price, true);
            }
            // With no price unit, the coupon strip is made INVISIBLE and keeps its space in the
            // row. With a unit, ll_vip_price is hidden and the strip collapses (GONE) when there
            // is no coupon text.
            if (TextUtils.isEmpty(data.getPrice_unit())) {
                if (data.getIs_seckill() == 1) {
                    setVisible(R.id.ll_vip_price, false);

                }
                backLuckyLayout.setVisibility(View.INVISIBLE);
            } else {
                setVisible(R.id.ll_vip_price, false);
                if (TextUtils.isEmpty(data.getReturn_coupon())) {
                    backLuckyLayout.setVisibility(View.GONE);
                } else {
                    backLuckyLayout.setVisibility(View.VISIBLE);
                    setText(R.id.backLucky, data.getReturn_coupon());
                }
            }
            setText(com.telvoro.maplib.R.id.price, data.getGoods_price());
            // ll_vip_price, when visible, repeats goods_price with a ¥ prefix.
            setText(R.id.tv_vip_price, "¥" + data.getGoods_price());
        } else {
            setVisible(R.id.ll_vip_price, false);
            // In this branch seckill items show iv_tj and keep the coupon strip INVISIBLE. Other
            // items show the strip only when there is coupon text.
            if (data.getIs_seckill() == 1) {
                setVisible(R.id.iv_tj, true);
                backLuckyLayout.setVisibility(View.INVISIBLE);
            } else {
                setVisible(R.id.iv_tj, false);
                if (TextUtils.isEmpty(data.getReturn_coupon())) {
                    backLuckyLayout.setVisibility(View.GONE);
                } else {
                    backLuckyLayout.setVisibility(View.VISIBLE);
                    setText(R.id.backLucky, data.getReturn_coupon());
                }
            }
            setText(com.telvoro.maplib.R.id.price, data.getGoods_vip_price());
        }
        goodsName.setText(data.getGoods_name());
        setText(R.id.store_name, data.getStore_name());
        setVisible(R.id.store_ll, !TextUtils.isEmpty(data.getStore_name()));
        // An empty price unit means a plain ¥ price: the ¥ label is shown and R.id.y is cleared.
        // Otherwise the ¥ label turns INVISIBLE and R.id.y shows the unit text next to the price.
        if (TextUtils.isEmpty(data.getPrice_unit())) {
            unitRmb.setVisibility(View.VISIBLE);
            unitRmb.setText("¥");
            setText(R.id.y, "");
        } else {
            unitRmb.setVisibility(View.INVISIBLE);
            unitRmb.setText("");
            setText(R.id.y, data.getPrice_unit());
        }
        // Each bind sets a new listener in place of the previous one, so the lambda captures the
        // bean currently shown.
        storeLayout.setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) return;
            Map<String, String> augs = new HashMap<>();
            augs.put("type", "1");
            // The path is store id / uid / token / 1. For example, store 12 and uid 34 give
            // shopPageUrl + "12/34/<token>/1", and the header map carries type=1. uid and token
            // are read when the store line is tapped, not at bind time.
            ShoppingActivity.startWithHeaders(getContext(), AppUrls.shopPageUrl + data.getStore_id()
                    + "/" + UserSession.getInstance().getUserInfo().getUid() + "/" + UserPrefs.getToken() + "/1", augs);
        });
    }
}
