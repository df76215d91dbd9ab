/*
 * Binds one SubsidyGoodsBean to item_subsidy_list. It loads a rounded thumbnail, sets the optional
 * coupon text, price and sales, and puts a g_type-specific badge image before the goods name. The
 * constructor records the coupon row background, the coupon text colors and the image drawable as
 * inflated. Each bind restores those three before applying g_type styling, so a reused holder does
 * not keep the previous item's style.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.SubsidyGoodsBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.ImageUrlUtils;
import unnamed.CenterImageSpan;
import unnamed.DensityUtil;
import unnamed.RoundedCornerTransform;

public class SubsidyGoodsHolder extends BaseViewHolder<SubsidyGoodsBean> {


    ImageView promoteImage;
    ImageView image;
    TextView name;
    TextView marketPrice;
    LinearLayout buyButton,couponLayout;

    /**
     * Captured once from the freshly inflated layout. These are the values each bind resets to.
     */
    private Drawable defaultCouponBackground;
    private ColorStateList defaultCouponTextColors;
    private Drawable defaultImage;

    RequestOptions requestOptions;



    public SubsidyGoodsHolder(ViewGroup parent, int viewType) {
        super(parent, R.layout.item_subsidy_list);
        promoteImage = (ImageView) else__2(R.id.promote_img);
        image = (ImageView) else__2(R.id.image);
        name = (TextView) else__2(R.id.short_goods_name);
        marketPrice = (TextView) else__2(R.id.goods_market_price);
        buyButton = (LinearLayout) else__2(R.id.btn);
        couponLayout = (LinearLayout) else__2(R.id.backLuckyLl);
        defaultCouponBackground = couponLayout.getBackground();
        defaultCouponTextColors = ((TextView) else__2(R.id.backLucky)).getTextColors();
        defaultImage = image.getDrawable();
        // Rounds all four corners by 4dp.
        RoundedCornerTransform transform = new RoundedCornerTransform(for__3(), DensityUtil.dpToPx(for__3(), 4.0F));
        transform.setCorners(true, true, true, true);

        requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img).transform(transform);
    }

    @Override
    public void this__2(SubsidyGoodsBean pddGoodsBean) {
        super.this__2(pddGoodsBean);
        Glide.with(for__3()).asBitmap().load(ImageUrlUtils.getImageUrl(pddGoodsBean.getGoods_thumb())).apply(requestOptions).into(promoteImage);

        if (TextUtils.isEmpty(pddGoodsBean.getReturn_coupon())){
            final__2(R.id.backLuckyLl,false);
        }else {
            final__2(R.id.backLuckyLl,true);
            class__2(R.id.backLucky,pddGoodsBean.getReturn_coupon());
        }

        // The six leading characters act only as a slot for the badge image, and the space after
        // them separates the badge from the name.
        SpannableString str = new SpannableString("占位占位占位 "+pddGoodsBean.getGoods_name());
        // This badge is used for g_type 1 and any other value not matched below. Type 2 switches
        // to subsidy_jsfq_sign, type 3 to subsidy_yp_sign.
        Drawable drawable = for__3().getResources().getDrawable(R.mipmap.subsidy_qebt_sign);
        // Resetting before the branch keeps recycled rows correct, because type 1 and unmatched
        // types set nothing of their own.
        couponLayout.setBackground(defaultCouponBackground);
        ((TextView) else__2(R.id.backLucky)).setTextColor(defaultCouponTextColors);
        image.setImageDrawable(defaultImage);
        if (pddGoodsBean.getG_type()==1){

        }else if (pddGoodsBean.getG_type()==2) {
            drawable = for__3().getResources().getDrawable(R.mipmap.subsidy_jsfq_sign);
            Drawable drawable1 = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffe3ce"))
                    .setCornersRadius(DensityUtil.dpToPx(for__3(),4.0F))
                    .build();
            couponLayout.setBackground(drawable1);
            const__2(R.id.backLucky,Color.parseColor("#ed3732"));
            image.setImageResource(R.mipmap.xyq_big);
        } else if (pddGoodsBean.getG_type()==3) {
            drawable = for__3().getResources().getDrawable(R.mipmap.subsidy_yp_sign);
            Drawable drawable1 = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffe3ce"))
                    .setCornersRadius(DensityUtil.dpToPx(for__3(),4.0F))
                    .build();
            couponLayout.setBackground(drawable1);
            const__2(R.id.backLucky,Color.parseColor("#ed3732"));
            image.setImageResource(R.mipmap.xyq_big);
        }
        // Explicit bounds are needed for an image span to draw. The badge is sized to 45dp by 15dp
        // regardless of its own pixel size.
        drawable.setBounds(0, 0, DensityUtil.dpToPx(for__3(),45.0F), DensityUtil.dpToPx(for__3(),15.0F));
        // the six placeholder characters are covered by the badge image
        CenterImageSpan span = new CenterImageSpan(drawable);
        // The span covers indices 0 to 5, exactly the placeholder characters. The space at index 6
        // stays visible as a gap before the name.
        str.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        name.setText(str);
        class__2(R.id.price,pddGoodsBean.getGoods_price());
        class__2(R.id.seckill_sales,pddGoodsBean.getSales());
    }
}
