/*
 * Binds one goods item of a list. It loads the product image and writes the name with a platform
 * badge drawn in front of it. It shows coupon, sales and prices, with the market price struck
 * through, and shows the rebate and share buttons only when their text is non-empty. The
 * constructor caches the views once, and this__2 runs on every bind, so it must reset any state a
 * recycled holder still carries; that is why the badge load is tracked and cleared. Taps on the
 * share button and on the whole item go to one OnGoodsClickListener with a type code.
 */
package com.telvoro.talkmoney.c2c.viewholder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.TbkGoodsBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.CenterImageSpan;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import com.bumptech.glide.request.transition.Transition;

public class TbkGoodsViewHolder extends BaseViewHolder<TbkGoodsBean>{

    ImageView goodsImg;

    TextView tableText;
    ImageView tableImg;
    ImageView couponImg;
    TextView marketPrice;
    TextView rebateMoneyBtn;
    TextView shareMoneyBtn;

    /**
     * Read when a tap happens, not at bind time, so a listener set after binding still receives
     * clicks; while it is null, taps are ignored.
     */
    private OnGoodsClickListener listener;

    /**
     * Glide target of the badge load started by the latest bind. Clearing it on the next bind
     * cancels a load still in flight, so a late bitmap for an earlier item cannot overwrite
     * tableText with that item's name.
     */
    private SimpleTarget<Bitmap> badgeTarget;

    public void setOnItemClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * type is 1 for a tap on the whole item and 2 for a tap on the share button.
     */
    public interface OnGoodsClickListener{
        void onGoodsClick(TbkGoodsBean goodsBean, int type);
    }

    public TbkGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_tbk_goodslist);
        goodsImg = (ImageView) else__2(R.id.goods_img);
        tableText = (TextView) else__2(R.id.table);
        tableImg = (ImageView) else__2(R.id.table_img);
        couponImg = (ImageView) else__2(R.id.coupon_img);
        marketPrice = (TextView) else__2(R.id.market_price);
        rebateMoneyBtn = (TextView) else__2(R.id.rebate_money_btn);
        shareMoneyBtn = (TextView) else__2(R.id.share_money_btn);
    }

    @Override
    public void this__2(TbkGoodsBean bean) {
        super.this__2(bean);

        ImageLoader.load(for__3(),bean.getGoods_img(),R.drawable.ic_default_img,goodsImg);
        // The plain name is shown at once; the badge callbacks below later replace it with the
        // same name prefixed by the badge image.
        if (!TextUtils.isEmpty(bean.getGoods_name())){
            tableText.setText(bean.getGoods_name());
        }
        if (badgeTarget != null) {
            Glide.with(for__3()).clear(badgeTarget);
        }
        // With no badge URL, a bundled icon is picked from platform_type: 1 gives tittleicon_jd, 3
        // gives tittleicon_pdd, 2 gives tittleicon_tm when user_type is "1" and tittleicon_tb
        // otherwise, and any other value keeps the tittleicon_tb default. For example,
        // platform_type 2 with user_type "0" yields tittleicon_tb.
        if (TextUtils.isEmpty(bean.getName_img())) {
            int defaultImg = R.mipmap.tittleicon_tb;
            switch (bean.getPlatform_type()){
                case 1:
                    defaultImg = R.mipmap.tittleicon_jd;
                    break;
                case 2:
                    if (bean.getUser_type().equals("1")){
                        defaultImg = R.mipmap.tittleicon_tm;
                    }else{
                        defaultImg = R.mipmap.tittleicon_tb;
                    }
                    break;
                case 3:
                    defaultImg = R.mipmap.tittleicon_pdd;
                    break;
            }
            badgeTarget = Glide.with(for__3()).asBitmap().load(defaultImg).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The span covers the four leading characters (indices 0 to 3, end index 4
                    // exclusive), so the badge replaces them, and the space at index 4 separates
                    // the badge from the name. The drawable bounds are fixed at 28 by 20 dp.
                    SpannableString spannableString = new SpannableString("占位占位 "+bean.getGoods_name());
                    //对ImageSpan封装一下，实现文字居中
                    Drawable drawable = new BitmapDrawable(for__3().getResources(),resource);
                    drawable.setBounds(0,0,DensityUtil.dpToPx(for__3(),28.0F),DensityUtil.dpToPx(for__3(),20.0F));
                    final CenterImageSpan span = new CenterImageSpan(drawable);
                    //要让图片替代指定的文字就要用ImageSpan
                    spannableString.setSpan(span,0,4,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tableText.setText(spannableString);

                }
            });

        }else {
            // A remote badge goes through the same span building as the bundled icon; only the
            // load source differs.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(for__3()).asBitmap();
            requestBuilder.load(bean.getName_img());

            badgeTarget = requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    SpannableString spannableString = new SpannableString("占位占位 "+bean.getGoods_name());
                    //对ImageSpan封装一下，实现文字居中
                    Drawable drawable = new BitmapDrawable(for__3().getResources(),resource);
                    drawable.setBounds(0,0,DensityUtil.dpToPx(for__3(),28.0F),DensityUtil.dpToPx(for__3(),20.0F));
                    final CenterImageSpan span = new CenterImageSpan(drawable);
                    //要让图片替代指定的文字就要用ImageSpan
                    spannableString.setSpan(span,0,4,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tableText.setText(spannableString);
                }
            });
        }
        // The coupon amount and its image are shown or hidden together, depending on whether
        // coupon_money is empty.
        if (TextUtils.isEmpty(bean.getCoupon_money())) {
            final__2(R.id.coupon_money, false);
            final__2(R.id.coupon_img, false);
        }else {
            final__2(R.id.coupon_money, true);
            final__2(R.id.coupon_img, true);
            class__2(R.id.coupon_money,bean.getCoupon_money());
        }

        class__2(R.id.goods_sales, bean.getGoods_sales());
        class__2(R.id.shop_price, "¥"+bean.getShop_price());
        class__2(R.id.shop_price_desc, bean.getShop_price_desc()+":");
        marketPrice.setText("¥"+bean.getMarket_price());
        // OR-ing the flag keeps the paint's other flags, and repeating it on every bind of a
        // recycled holder leaves the result unchanged.
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The rebate button only displays text; no click handler is attached to it here.
        if (TextUtils.isEmpty(bean.getRebate_money_btn())){
            rebateMoneyBtn.setVisibility(View.GONE);
        }else {
            rebateMoneyBtn.setVisibility(View.VISIBLE);
            class__2(R.id.rebate_money_btn,bean.getRebate_money_btn());
        }
        if (TextUtils.isEmpty(bean.getShare_money_btn())){
            shareMoneyBtn.setVisibility(View.GONE);
        }else {
            shareMoneyBtn.setVisibility(View.VISIBLE);
            class__2(R.id.share_money_btn,bean.getShare_money_btn());
            // The click listener is attached only while the button is shown. A tap goes through
            // only when ClickUtils.isFastClick(500L) passes.
            shareMoneyBtn.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(500L)) {
                    return;
                }
                if (listener != null){
                    listener.onGoodsClick(bean,2);
                }
            });
        }
        // Item taps report type 1 with the bean bound here and pass through the same
        // ClickUtils.isFastClick(500L) gate as the share button.
        itemView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick(500L)) {
                return;
            }
            if (listener != null){
                listener.onGoodsClick(bean,1);
            }
        });
    }
}
