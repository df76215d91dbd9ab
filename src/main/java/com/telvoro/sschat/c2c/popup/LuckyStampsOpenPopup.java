/*
 * Displays the result of opening lucky stamps, read once from the award bean in the constructor.
 * The best-one label shows only when getIs_max is 1. The amount is followed by a unit word chosen
 * by getType, and only the amount's characters are enlarged. The same unit word feeds the second
 * line, and the same type test picks the icon.
 */
package com.telvoro.sschat.c2c.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LuckyStampsAwardBean;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class LuckyStampsOpenPopup extends BasePopupWindow {
    private TextView bestOneText;
    private TextView priceText;
    private TextView typeText;
    private ImageView typeImage;

    public LuckyStampsOpenPopup(Context context, LuckyStampsAwardBean stampsAwardBean){
        super(context);
        setContentView(R.layout.popup_lucky_stamps_open);
        bestOneText = (TextView) findViewById(R.id.tv_best_one);
        priceText = (TextView) findViewById(R.id.tv_price);
        typeText = (TextView) findViewById(R.id.tv_type);
        typeImage = (ImageView) findViewById(R.id.iv_type);

        if (stampsAwardBean.getIs_max() == 1) {
            bestOneText.setVisibility(View.VISIBLE);
        } else {
            bestOneText.setVisibility(View.GONE);
        }
        // Turns getGet's value into text; its length marks where the enlarged span ends.
        String price = stampsAwardBean.getGet()+"";
        String type = "";
        // Type 1 picks one unit word; every other value, including 0, gets the other.
        if (stampsAwardBean.getType() == 1) {
            type = "幸运券";
        } else {
            type = "幸运值";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(price+type);
        // With dip set to true, 34 is read as density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(34, true);
        // Example: price "5" followed by a unit word gives a span from index 0 to 1, so only the
        // digit grows. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        builder.setSpan(sizeSpan, 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(builder);
        typeText.setText(type+"15分钟内到账");
        // Repeats the type test above, so the icon always matches the unit word shown.
        if (stampsAwardBean.getType() == 1) {
            typeImage.setImageResource(R.drawable.sign_xx_max);
        } else {
            typeImage.setImageResource(R.drawable.ic_xyz);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }
}
