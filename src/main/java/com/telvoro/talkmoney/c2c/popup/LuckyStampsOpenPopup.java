/*
 * Shows the result of opening a lucky stamp: the amount won, its kind, and whether it was the best
 * result. The constructor reads LuckyStampsAwardBean once and sets every view. Type 1 selects the
 * first label and the ic_xyq icon, and any other type selects the second label and the ic_xyz
 * icon.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LuckyStampsAwardBean;

import razerdp.basepopup.BasePopupWindow;

public class LuckyStampsOpenPopup extends BasePopupWindow {
    private TextView bestOneText;
    private TextView priceText;
    private TextView typeText;
    private ImageView typeImage;
    public LuckyStampsOpenPopup(Context context, LuckyStampsAwardBean result) {
        super(context);
        {
            bestOneText = (TextView) findViewById(R.id.tv_best_one);
            priceText = (TextView) findViewById(R.id.tv_price);
            typeText = (TextView) findViewById(R.id.tv_type);
            typeImage = (ImageView) findViewById(R.id.iv_type);
        }
        // An is_max of 1 shows the best-one badge, and any other value hides it with GONE so that
        // it takes no space.
        if(result.getIs_max()==1){
            bestOneText.setVisibility(View.VISIBLE);
        }else {
            bestOneText.setVisibility(View.GONE);
        }
        // Joining with "" turns the numeric amount into text, so its length can bound the size
        // span below.
        String award = result.getGet()+"";
        String awardsType;
        if(result.getType()==1){
            awardsType = "幸运券";
        }else {
            awardsType = "幸运值";
        }
        SpannableStringBuilder spanStr = new SpannableStringBuilder(award+awardsType);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(34, true);  //设置字体大小 true表示单位是sp
        // Only the amount gets the 34sp size. For example, award "20" followed by a
        // three-character label makes a five-character string, and the span covers indices 0 to 2
        // (end exclusive). The label keeps the TextView's own size.
        spanStr.setSpan(absoluteSizeSpan, 0, award.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(spanStr);

        // This reuses the awardsType chosen above, so the type line always matches the label in
        // the price text.
        typeText.setText(awardsType+"15分钟内到账");

        if(result.getType()==1){
            typeImage.setImageResource(R.drawable.ic_xyq);
        }else {
            typeImage.setImageResource(R.drawable.ic_xyz);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lucky_stamps_open);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}
