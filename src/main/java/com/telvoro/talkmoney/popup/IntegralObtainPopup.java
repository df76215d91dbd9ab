/*
 * Shows a reward popup with a description line, message, amount, reward label and icon, which the
 * constructor fills in according to type. Type 1 builds its text from signDays and can also reveal
 * a silver row and a tip. Type 2 builds a video-count line and can reveal only the tip. Any other
 * type leaves the layout's own text in place, and tapping the root layout calls try__2.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

public class IntegralObtainPopup extends BasePopupWindow {

    private ImageView typeIcon;
    private TextView descText, msgText, numText, typeText,silverText, giveTipText;
    private LinearLayout silverLayout;

    /**
     * initViews must run first because setContent and the visibility changes write through the
     * fields it assigns. For example, type 1 with signDays "3" and silver "" sets the text and
     * leaves the silver row as the layout defines it.
     */
    public IntegralObtainPopup(Context context, int type, String signDays, String num, String silver, String giveTip) {
        super(context);
        initViews();
        if (type == 1) { //签到
            setContent("——    你已连续签到" + signDays + "天    ——", "本日签到获得", num, "幸运券", R.mipmap.sign_xx);
            if (!TextUtils.isEmpty(silver)) {
                silverLayout.setVisibility(View.VISIBLE);
                silverText.setText(silver);
            }
            if (!TextUtils.isEmpty(giveTip)) {
                giveTipText.setVisibility(View.VISIBLE);
                giveTipText.setText(giveTip);
            }
        } else if (type == 2) {
            setContent("——    已观看" + signDays + "个视频    ——", "恭喜成功获得", num, "幸运券", R.mipmap.sign_xx);
            if (!TextUtils.isEmpty(giveTip)) {
                giveTipText.setVisibility(View.VISIBLE);
                giveTipText.setText(giveTip);
            }
        }
    }

    private void initViews() {
        typeIcon = (ImageView) findViewById(R.id.typeIv);
        descText = (TextView) findViewById(R.id.desc);
        msgText = (TextView) findViewById(R.id.msg);
        numText = (TextView) findViewById(R.id.num);
        typeText = (TextView) findViewById(R.id.typeTv);
        silverLayout = (LinearLayout) findViewById(R.id.ll_silver);
        silverText = (TextView) findViewById(R.id.tv_silver);
        giveTipText = findViewById(R.id.give_tip);
        findViewById(R.id.ll_root).setOnClickListener(v -> try__2());
    }


    /**
     * Public, so a caller can overwrite the five displayed values after construction.
     */
    public void setContent(String desc,String msg, String num,String type,@DrawableRes int resId) {
        descText.setText(desc);
        msgText.setText(msg);
        numText.setText(num);
        typeText.setText(type);
        typeIcon.setImageResource(resId);
    }

    @Override
    public View onCreateContentView() {
        // initViews looks up its ids in the view built from this layout.
        return createPopupById(R.layout.popup_integral_obtain);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

}
