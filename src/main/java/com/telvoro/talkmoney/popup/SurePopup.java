/*
 * A one-button notice popup built from popup_sure. It has a selectable title, a scrollable and
 * selectable message, and a confirm button that only dismisses. setTexts fills all three texts in
 * a single call, and this__2 returns the message view.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确定型弹窗
 */
public class SurePopup extends BasePopupWindow {
    private TextView titleText, contentText, sureButton;
    private ImageView logoImage;

    public SurePopup(Context context) {
        super(context);
        // initViews has to run first, because it assigns sureButton before the listener is
        // attached.
        initViews();
        sureButton.setOnClickListener(view -> dismiss());
    }

    private void initViews() {
        sureButton = findViewById(R.id.tv_sure);
        titleText = findViewById(R.id.tv_title);
        titleText.setTextIsSelectable(true);

        contentText = findViewById(R.id.tv_content);
        // ScrollingMovementMethod lets a long message scroll inside the view, and selectable text
        // lets the user copy it.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentText.setTextIsSelectable(true);

        logoImage = findViewById(R.id.iv_logo);
    }

    // Hands the content text view to the base popup
    @Override
    public TextView this__2() {
        return contentText;
    }

    public void setTexts(String title, String content, String sure) {
        titleText.setText(title);
        contentText.setText(content);
        sureButton.setText(sure);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sure);
    }
}
