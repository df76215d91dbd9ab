/*
 * Binds one SubsidyGoodsBean to the item_subsidy_list row: thumbnail, optional coupon strip,
 * price, sales count, and a name prefixed by a small sign image chosen by g_type. g_type 2 and 3
 * also restyle the coupon strip and swap the large goods image. For this reason the constructor
 * records the layout's default background, text colours and image, and setData() restores them on
 * every bind before applying the g_type styling. Without that reset, a recycled row would keep the
 * styling of the bean it showed before.
 */
package com.telvoro.sschat.c2c.viewholder;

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

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.AppUrls;
import com.noober.background.drawable.DrawableCreator;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.SubsidyGoodsBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.CenterImageSpan;
import unnamed.CornerTransform;

public class SubsidyGoodsHolder extends BaseViewHolder<SubsidyGoodsBean> {
    ImageView promoteImage, goodsImage;
    TextView goodsName, marketPrice;
    LinearLayout buyButton, backLuckyLayout;
    RequestOptions options;
    /**
     * Defaults captured from the freshly inflated layout and restored at the start of each bind.
     */
    private Drawable defaultCouponBackground, defaultGoodsImage;
    private ColorStateList defaultCouponTextColors;

    public SubsidyGoodsHolder(@NonNull ViewGroup parent, int i) {
        super(parent, R.layout.item_subsidy_list);
        promoteImage = (ImageView) getView(R.id.promote_img);
        goodsImage = (ImageView) getView(R.id.image);
        goodsName = (TextView) getView(R.id.short_goods_name);
        marketPrice = (TextView) getView(R.id.goods_market_price);
        buyButton = (LinearLayout) getView(com.telvoro.maplib.R.id.btn);
        backLuckyLayout = (LinearLayout) getView(R.id.backLuckyLl);
        defaultCouponBackground = backLuckyLayout.getBackground();
        defaultCouponTextColors = ((TextView) getView(R.id.backLucky)).getTextColors();
        defaultGoodsImage = goodsImage.getDrawable();
        // The corner radius is R.dimen.dp_4 truncated to int, with all four corner flags set.
        CornerTransform cornerTransform = new CornerTransform(getContext(), (int) getContext().getResources().getDimension(R.dimen.dp_4));
        cornerTransform.setCorners(true, true, true, true);
        options = new RequestOptions()
                .placeholder(R.drawable.transparent_bg)
                .error(R.drawable.ic_default_img)
                .transform(cornerTransform);
    }

    @Override
    public void setData(SubsidyGoodsBean data) {
        super.setData(data);
        Glide.with(getContext()).asBitmap().load(AppUrls.resolveUrl(data.getGoods_thumb())).apply(options).into(promoteImage);
        if (TextUtils.isEmpty(data.getReturn_coupon())) {
            setVisible(R.id.backLuckyLl, false);
        } else {
            setVisible(R.id.backLuckyLl, true);
            setText(R.id.backLucky, data.getReturn_coupon());
        }
        // The six-character prefix is only a slot for the sign image, which covers characters 0–5.
        // The space at index 6 keeps the sign apart from the name.
        SpannableString spannableString = new SpannableString("占位占位占位 " + data.getGoods_name());
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.subsidy_qebt_sign);
        // Defaults are restored first so that g_type 1 and unknown values show the plain style,
        // even in a recycled holder.
        backLuckyLayout.setBackground(defaultCouponBackground);
        ((TextView) getView(R.id.backLucky)).setTextColor(defaultCouponTextColors);
        goodsImage.setImageDrawable(defaultGoodsImage);
        // g_type 1, and any value other than 2 or 3, keeps the subsidy_qebt_sign image and the
        // defaults just restored.
        if (data.getG_type() == 1) {
        } else if (data.getG_type() == 2) {
            drawable = getContext().getResources().getDrawable(R.drawable.subsidy_jsfq_sign);
            // g_type 2 and 3 differ only in the sign image. Both get a #ffe3ce rounded coupon
            // background, #ed3732 coupon text and the xyq_big goods image.
            Drawable backgroundDrawalbe = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffe3ce"))
                    .setCornersRadius(getContext().getResources().getDimension(R.dimen.dp_4))
                    .build();
            backLuckyLayout.setBackground(backgroundDrawalbe);
            setTextColor(R.id.backLucky, Color.parseColor("#ed3732"));
            goodsImage.setImageResource(R.drawable.xyq_big);
        } else if (data.getG_type() == 3) {
            drawable = getContext().getResources().getDrawable(R.drawable.subsidy_yp_sign);
            Drawable backgroundDrawalbe = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#ffe3ce"))
                    .setCornersRadius(getContext().getResources().getDimension(R.dimen.dp_4))
                    .build();
            backLuckyLayout.setBackground(backgroundDrawalbe);
            setTextColor(R.id.backLucky, Color.parseColor("#ed3732"));
            goodsImage.setImageResource(R.drawable.xyq_big);
        }
        // A Drawable starts with empty bounds, so without this the span would have no size. Here
        // the sign is sized dp_45 wide by dp_15 high.
        drawable.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_45), (int) getContext().getResources().getDimension(R.dimen.dp_15));
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        // The span covers the half-open range [0, 6), exactly the prefix characters, and leaves
        // the name unstyled.
        spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        goodsName.setText(spannableString);
        setText(com.telvoro.maplib.R.id.price, data.getGoods_price());
        setText(R.id.seckill_sales, data.getSales());
    }
}
