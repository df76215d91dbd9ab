/*
 * Builds a notice from popup_sure. initViews binds the views, and setTexts fills the title,
 * content and button text in one call. Show and dismiss fade.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

/**
 * Single-button notice with a title and scrollable content. The button only calls dismiss.
 */
public class SurePopup extends BasePopupWindow {

    private TextView sureText,
            titleText,
            contentText;
    private ImageView logoImage;

    public SurePopup(Context context) {
        super(context);
        // Views are bound before the click handler is set, because the handler is attached to
        // sureText.
        initViews();

        sureText.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * setContentView must run before the findViewById calls, which look up views in that layout.
     */
    private void initViews() {
        setContentView(R.layout.popup_sure);
        sureText = findViewById(R.id.tv_sure);
        titleText = findViewById(R.id.tv_title);
        titleText.setTextIsSelectable(true);

        contentText = findViewById(R.id.tv_content);
        // ScrollingMovementMethod lets long content scroll inside the TextView. Making the text
        // selectable also allows copying.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentText.setTextIsSelectable(true);
        logoImage = findViewById(R.id.iv_logo);
    }

    /**
     * All three values are set together, and a null argument is passed straight to setText.
     */
    public void setTexts(String title, String contentStr, String sure) {
        titleText.setText(title);
        contentText.setText(contentStr);
        sureText.setText(sure);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Same fade configuration as the dismiss animation below.
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.FADE);
        return ((AnimationFactory.Builder) config).getDismissAnimation();
    }

}
