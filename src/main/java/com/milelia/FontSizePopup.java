/*
 * Shows a bottom-anchored popup offering three font sizes. Each choice closes the popup, writes
 * the chosen size label into the caller's TextView and reports a small index to the listener. Show
 * and dismiss animations come from AnimationFactory with the DEFAULT type.
 */
package com.milelia;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.TextView;

import com.yuan.basemodule.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class FontSizePopup extends BasePopupWindow {
    public FontSizePopup(Context context, TextView textView, FontSizeListener itemClickListener) {
        super(context);
        // 内容布局
        setContentView(R.layout.popup_font_size);
        d(true);

        setPopupGravity(Gravity.BOTTOM);

        // Every handler dismisses first, then updates the label, then calls back. The listener
        // gets an index, not the point size: "16" sends 3, "18" sends 4 and "20" sends 5.
        findViewById(R.id.fontSize16).setOnClickListener(view -> {
            dismiss();
            textView.setText("16");
            itemClickListener.onItemClick(3);
        });

        findViewById(R.id.fontSize18).setOnClickListener(view -> {
            dismiss();
            textView.setText("18");
            itemClickListener.onItemClick(4);
        });

        findViewById(R.id.fontSize20).setOnClickListener(view -> {
            dismiss();
            textView.setText("20");
            itemClickListener.onItemClick(5);
        });

    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The cast assumes create() returns an AnimationFactory.Builder; any other AnimationConfig
        // would throw ClassCastException here.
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

    /**
     * Despite the parameter name, the value received is the index 3, 4 or 5 sent by the buttons
     * above.
     */
    public interface FontSizeListener {
        void onItemClick(int newFontSize);
    }
}
