/*
 * Shows a goods entry's progress: a title, a description, a progress bar, and a button labelled
 * with its text plus "(num/total)". The constructor and updateGoods apply the same rules, so one
 * popup can be reused for a new StoreBean.GoodsBean. The button's action comes separately through
 * setButtonClickListener. The show and dismiss animations come from class__2.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.StoreBean;

import razerdp.basepopup.BasePopupWindow;

public class XQVideoPopup extends BasePopupWindow {

    TextView titleText, descText;
    ProgressBar progressBar;
    TextView button;


    public XQVideoPopup(Context context, StoreBean.GoodsBean goodsBean) {
        super(context);
        t(false);
        f(true);
        progressBar = findViewById(R.id.percent);
        button = findViewById(R.id.btn);
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.context);

        descText.setText(goodsBean.getDesc());
        button.setText(goodsBean.getBtn() + "(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        // When num reaches or passes total, the bar is full and the label becomes 已完成. A total of
        // 0 with num of 0 or more also lands here, so the division below is not reached with a
        // zero total.
        if (goodsBean.getTotal() <= goodsBean.getNum()) {
            progressBar.setProgress(100);
            button.setText("已完成(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        } else {
            // 1.0f forces float division: num 1 and total 3 give 0.33333334 * 100 = 33.33, which
            // is cast down to 33. Integer division would give 0 instead.
            progressBar.setProgress((int) (1.0f * goodsBean.getNum() / goodsBean.getTotal() * 100));
        }

        findViewById(R.id.close).setOnClickListener(view -> {
            dismiss();
        });

        titleText.setText(goodsBean.getTitle());
        descText.setText(goodsBean.getDesc());
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /**
     * Rebinds the title, description, label and progress for a new bean, leaving the button's
     * click listener as it was.
     */
    public void updateGoods(final StoreBean.GoodsBean goodsBean) {
        titleText.setText(goodsBean.getTitle());
        descText.setText(goodsBean.getDesc());
        button.setText(goodsBean.getBtn() + "(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        if (goodsBean.getTotal() <= goodsBean.getNum()) {
            progressBar.setProgress(100);
            button.setText("已完成(" + goodsBean.getNum() + "/" + goodsBean.getTotal() + ")");
        } else {
            progressBar.setProgress((int) (1.0f * goodsBean.getNum() / goodsBean.getTotal() * 100));
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_video);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }
}
