/*
 * Binds one SubsidyGoodsBean to item_subsidy_goodslist. The thumbnail is loaded through Glide with
 * shared rounded-corner options, then the optional coupon row is set, g_type styling is applied,
 * and the name, store, price and price unit are filled in. A tap on the store row opens that
 * store's page in ShoppingActivity with an extra request header. Everything is reapplied on each
 * bind except the g_type styling, which is written only for types 2 and 3.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.c2c.bean.SubsidyGoodsBean;
import com.telvoro.talkmoney.common.RentApp;

import java.util.HashMap;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.ImageUrlUtils;
import unnamed.AppConfig;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.RoundedCornerTransform;

public class SubsidyGoods1Holder extends BaseViewHolder<SubsidyGoodsBean> {


    ImageView promoteImage;
    ImageView image;
    TextView name;
    TextView marketPrice;
    LinearLayout couponLayout;
    LinearLayout storeLayout;

    /**
     * Built once in the constructor and reused for every image load, so all binds share one
     * transform.
     */
    RequestOptions requestOptions;


    public SubsidyGoods1Holder(ViewGroup parent, int viewType) {
        super(parent, R.layout.item_subsidy_goodslist);
        promoteImage = (ImageView) else__2(R.id.promote_img);
        image = (ImageView) else__2(R.id.image);
        name = (TextView) else__2(R.id.short_goods_name);
        marketPrice = (TextView) else__2(R.id.goods_market_price);
        couponLayout = (LinearLayout) else__2(R.id.backLuckyLl);
        storeLayout = (LinearLayout) else__2(R.id.store_ll);

        // only the top corners are rounded
        RoundedCornerTransform transform = new RoundedCornerTransform(for__3(), DensityUtil.dpToPx(for__3(), 8.0F));
        transform.setCorners(true, true, false, false);

        // The transparent placeholder shows while the image loads; ic_default_img replaces it if
        // the load fails.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img).transform(transform);
    }

    @Override
    public void this__2(SubsidyGoodsBean pddGoodsBean) {
        super.this__2(pddGoodsBean);
        // Loaded as a Bitmap so that the corner transform applies to it. The URL comes from
        // ImageUrlUtils.getImageUrl applied to goods_thumb.
        Glide.with(for__3()).asBitmap().load(ImageUrlUtils.getImageUrl(pddGoodsBean.getGoods_thumb())).apply(requestOptions).into(promoteImage);

        // TextUtils.isEmpty is true for both null and "", so either hides the coupon row;
        // otherwise the row is shown with the coupon text.
        if (TextUtils.isEmpty(pddGoodsBean.getReturn_coupon())) {
            final__2(R.id.backLuckyLl, false);
        } else {
            final__2(R.id.backLuckyLl, true);
            class__2(R.id.backLucky, pddGoodsBean.getReturn_coupon());
        }

        // Type 1 sets nothing here. Types 2 and 3 apply the same style: a solid background with
        // 4dp corners on the coupon row, a fixed coupon text color, and R.mipmap.xyq_big in image.
        if (pddGoodsBean.getG_type() == 1) {

        } else if (pddGoodsBean.getG_type() == 2) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffe3ce"))
                    .setCornersRadius(DensityUtil.dpToPx(for__3(), 4.0F))
                    .build();
            couponLayout.setBackground(drawable);
            const__2(R.id.backLucky, Color.parseColor("#ed3732"));
            image.setImageResource(R.mipmap.xyq_big);

        } else if (pddGoodsBean.getG_type() == 3) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffe3ce"))
                    .setCornersRadius(DensityUtil.dpToPx(for__3(), 4.0F))
                    .build();
            couponLayout.setBackground(drawable);
            const__2(R.id.backLucky, Color.parseColor("#ed3732"));
            image.setImageResource(R.mipmap.xyq_big);

        }
        name.setText(pddGoodsBean.getGoods_name());
        class__2(R.id.store_name, pddGoodsBean.getStore_name());
        // The store row shows only when store_name has text.
        final__2(R.id.store_ll, !TextUtils.isEmpty(pddGoodsBean.getStore_name()));
        class__2(R.id.price, pddGoodsBean.getGoods_price());
        class__2(R.id.y, pddGoodsBean.getPrice_unit());

        storeLayout.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // The single header sent with the store page is type=1.
            Map<String, String> headers = new HashMap<>();
            headers.put("type", "1");
            // The store address is storeUrlPrefix + store_id + "/" + uid + "/" + token + "/1". For
            // example, store 12 and uid 34 give prefix + "12/34/<token>/1". The bean used is the
            // one captured when this bind ran.
            ShoppingActivity.startWithHeaders(for__3(), ImageUrlUtils.storeUrlPrefix + pddGoodsBean.getStore_id() + "/" + RentApp.getUserInfo().getUid() + "/" + AppConfig.getToken() + "/" + 1, headers,
                    AppConfig.getToken(), RentApp.getUserInfo().getUid());

        });
    }
}
