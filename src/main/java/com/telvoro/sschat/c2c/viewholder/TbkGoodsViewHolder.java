/*
 * Binds one goods entry to a product-list row. The constructor looks up the row's views once, and
 * setData fills in the image, title, coupon, prices and the two optional buttons, then wires the
 * click handlers. The title is set twice: first as plain text, then again when Glide delivers a
 * badge bitmap, this time as span text with the bitmap drawn over its first four characters. Rows
 * are recycled and Glide answers later, so setData tags the title view with the bean, and each
 * callback drops its bitmap when the tag no longer matches. Clicks go to the one
 * OnGoodsClickListener, with state 1 for the row and 2 for the share button.
 */
package com.telvoro.sschat.c2c.viewholder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.TbkGoodsBean;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.CenterImageSpan;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TbkGoodsViewHolder extends BaseViewHolder<TbkGoodsBean> {

    /**
     * Both click lambdas read this field when the click happens, so a listener set after setData
     * still gets clicks. While it is null, clicks are ignored.
     */
    private OnGoodsClickListener clickListener;

    ImageView  goodsImage;
    TextView titleView;
    ImageView tableImage;
    ImageView couponImage;
    TextView marketPrice;
    TextView rebateButton;
    TextView shareButton;
    /**
     * Inflates item_tbk_goodslist into the parent and caches the views that setData touches. The
     * title is the view with id table, and setData also uses that id as its tag key.
     */
    public TbkGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_tbk_goodslist);
        goodsImage  = (ImageView) getView(R.id.goods_image);
        titleView = (TextView) getView(R.id.table);
        tableImage = (ImageView) getView(R.id.table_img);
        couponImage = (ImageView) getView(R.id.coupon_img);
        marketPrice = (TextView) getView(R.id.market_price);
        rebateButton = (TextView) getView(R.id.rebate_money_btn);
        shareButton = (TextView) getView(R.id.share_money_btn);
    }

    @Override
    public void setData(final TbkGoodsBean bean) {
        super.setData(bean);
        ImageLoader.load(getContext(), bean.getGoods_img(), R.drawable.ic_default_img,goodsImage);
        // An empty or null name skips this plain-text set, but the badge callbacks below still set
        // span text built from the name.
        if (!TextUtils.isEmpty(bean.getGoods_name())){
            titleView.setText(bean.getGoods_name());
        }

        // Records which bean this row now shows. The Glide callbacks compare against it by
        // reference, so a late bitmap for a row's earlier bean does not overwrite the recycled
        // row's title.
        titleView.setTag(R.id.table, bean);
        if (TextUtils.isEmpty( bean.getName_img() )){

            // With no name_img URL, a bundled badge is chosen from platform_type. Case 2 also
            // checks user_type, so platform_type 2 with user_type "1" gives tittleicon_tm, while
            // with any other user_type it gives tittleicon_tb. Unknown platform values fall back
            // to tittleicon_tb.
            int tableImg=0;
            switch (bean.getPlatform_type()){
                case 2:
                    if (bean.getUser_type().equals("1") ){
                        tableImg=R.drawable.tittleicon_tm;
                    } else {
                        tableImg=R.drawable.tittleicon_tb;
                    }
                    break;
                case 1:
                    tableImg=R.drawable.tittleicon_jd;
                    break;
                case 3:
                    tableImg=R.drawable.tittleicon_pdd;
                    break;
                default:
                    tableImg=R.drawable.tittleicon_tb;
                    break;
            }

            // The resource id is loaded as a Bitmap so it can be wrapped in a drawable span. The
            // SimpleTarget callback runs later on the main thread.
            Glide.with(getContext()).asBitmap().load(tableImg).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    if (titleView.getTag(R.id.table) != bean) {
                        return;
                    }

                    // the first four placeholder characters are covered by the platform icon
                    SpannableString spannableString = new SpannableString("\u5360\u4f4d\u5360\u4f4d " + bean.getGoods_name());


                    Drawable drawable = new BitmapDrawable(getContext().getResources(),resource);
                    // The fixed bounds of dp_28 by dp_20 size the badge whatever the bitmap's own
                    // size, so both branches draw the same badge box.
                    drawable.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_28),(int) getContext().getResources().getDimension(R.dimen.dp_20));

                    CenterImageSpan centerImageSpan = new CenterImageSpan(drawable);
                    // The span covers indexes 0 to 3 with the end exclusive. The space at index 4
                    // stays visible and separates the badge from the goods name.
                    spannableString.setSpan(centerImageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    titleView.setText(spannableString);
                }
            });
        }else {
            // A name_img URL from the bean replaces the platform badge. The callback builds the
            // same span as the branch above.
            Glide.with(getContext()).asBitmap().load( bean.getName_img()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    if (titleView.getTag(R.id.table) != bean) {
                        return;
                    }
                    SpannableString spannableString = new SpannableString("\u5360\u4f4d\u5360\u4f4d " + bean.getGoods_name());

                    Drawable drawable = new BitmapDrawable(getContext().getResources(),resource);
                    drawable.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_28),(int) getContext().getResources().getDimension(R.dimen.dp_20));

                    CenterImageSpan centerImageSpan = new CenterImageSpan(drawable);
                    spannableString.setSpan(centerImageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    titleView.setText(spannableString);
                }
            });
        }

        // The coupon amount text and coupon image are shown or hidden together, and an empty or
        // null amount hides both.
        if (TextUtils.isEmpty(bean.getCoupon_money())){
            setVisible(R.id.coupon_money,false);
            setVisible(R.id.coupon_img,false);
        } else {
            setVisible(R.id.coupon_money,true);
            setVisible(R.id.coupon_img,true);
            setText(R.id.coupon_money,bean.getCoupon_money());
        }

        setText(R.id.goods_sales, bean.getGoods_sales());
        setText(R.id.shop_price, "¥" + bean.getShop_price());
        setText(R.id.shop_price_desc, bean.getShop_price_desc() + ":");
        marketPrice.setText("¥" + bean.getMarket_price());
        // ORs the strike-through flag into the existing paint flags, so the market price is drawn
        // crossed out and the other flags are kept.
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty rebate or share text hides that button with GONE, so it takes no space in the
        // row.
        if (TextUtils.isEmpty(bean.getRebate_money_btn())){
            rebateButton.setVisibility(View.GONE);
        } else {
            rebateButton.setVisibility(View.VISIBLE);
            setText(R.id.rebate_money_btn, bean.getRebate_money_btn());
        }

        if (TextUtils.isEmpty(bean.getShare_money_btn())){
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            setText(R.id.share_money_btn, bean.getShare_money_btn());
            // The share listener is set only when the button is shown, and it reports state 2. The
            // click passes only when ClickUtils.isFastClick(500) returns true.
            shareButton.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick(500)) {
                    return;
                }
                if (clickListener != null){
                    clickListener.onItemClick(bean,2);
                }
            });
        }


        // The whole-row click reports state 1, behind the same isFastClick(500) gate. It is set
        // again on every bind, so it always carries the bean currently shown.
        itemView.setOnClickListener(v -> {
            if (!ClickUtils.isFastClick(500)) {
                return;
            }
            if (clickListener != null){
                clickListener.onItemClick(bean,1);
            }
        });

    }

    public void setOnGoodsClickListener(OnGoodsClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * In this holder, state is 1 for a row click and 2 for a share-button click.
     */
    public  interface OnGoodsClickListener{
        void onItemClick(TbkGoodsBean entry,int state);
    }

}
