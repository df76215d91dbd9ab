/*
 * Confirm dialog with a title, content, cancel and confirm buttons, and a close icon. Each button
 * closes the popup and then calls the matching SureCancelListener method, while the close icon
 * only closes it. Setters change the texts after construction, and setCancelText with an empty
 * value hides the cancel button, leaving only confirm. Show and dismiss fade.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class SureCancelPopup extends BasePopupWindow {

    private TextView cancelText,
            sureText,
            titleText,
            contentText;
    private ImageView closeImage;

    /**
     * The click handlers capture the listener, so it cannot be changed later.
     */
    public SureCancelPopup(Context context, final SureCancelListener listener) {
        super(context);
        setContentView(R.layout.popup_sure_cancel);
        titleText = findViewById(R.id.tv_title);
        closeImage = findViewById(R.id.iv_close);
        contentText = findViewById(R.id.tv_content);
        cancelText = findViewById(R.id.tv_cancel);
        sureText = findViewById(R.id.tv_sure);

        // The close icon only calls dismiss. Neither listener method runs.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both button handlers, dismiss runs before the listener. The listener may be
                // null.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Confirm follows the same order as cancel: close first, then onSure.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
    }

    /**
     * Exposes the cancel view so callers can style it beyond what the setters offer.
     */
    public TextView getCancelText() {
        return cancelText;
    }

    /**
     * Null or empty text hides the cancel button. Any other text shows it again, so a hidden
     * button can be restored.
     */
    public void setCancelText(String cancel) {
        if (TextUtils.isEmpty(cancel)) {
            cancelText.setVisibility(View.GONE);
        } else {
            cancelText.setVisibility(View.VISIBLE);
            cancelText.setText(cancel);
        }
    }

    /**
     * The remaining setters change text or background without any visibility checks.
     */
    public void setContentText(String content) {
        contentText.setText(content);
    }

    public void setSureText(String sure) {
        sureText.setText(sure);
    }

    public void setSureBackground(Drawable drawable) {
        sureText.setBackground(drawable);
    }

    public void setTitleText(String titleStr) {
        titleText.setText(titleStr);
    }

    @Override
    protected Animation onCreateShowAnimation() {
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

    /**
     * onCancel runs for the cancel button and onSure for the confirm button. Neither runs for the
     * close icon.
     */
    public interface SureCancelListener {

        void onCancel();

        void onSure();

    }
}
