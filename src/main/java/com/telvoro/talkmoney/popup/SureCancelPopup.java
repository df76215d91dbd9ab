/*
 * A confirm dialog with a title, a message, cancel and confirm buttons, and a close icon. Each
 * button first calls dismiss(), then calls onCancel or onSure when a callback was given. The close
 * icon only dismisses and calls neither method. The setters change the title, the message, the
 * confirm label and background, and the cancel label; an empty or null cancel label hides that
 * button. The show and dismiss animations come from class__2 with true and false.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确定、取消型确认弹窗
 */
public class SureCancelPopup extends BasePopupWindow {
    private TextView titleText, contentText, cancelText, sureText;
    private ImageView closeIcon;
    /**
     * callback may be null, and then every button just closes the popup.
     */
    public SureCancelPopup(Context context, SureCancelCallback callback) {
        super(context);
        titleText = findViewById(R.id.tv_title);
        closeIcon = findViewById(R.id.iv_close);
        contentText = findViewById(R.id.tv_content);
        cancelText = findViewById(R.id.tv_cancel);
        sureText = findViewById(R.id.tv_sure);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() is called before the callback, so the callback runs after this popup
                // has begun closing.
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callback != null) {
                    callback.onSure();
                }
            }
        });
    }

    /**
     * Both "" and null hide the button with GONE, so it takes no space. Any other text makes it
     * visible again, so the cancel button can be switched back on.
     */
    public void setCancelText(String cancel) {
        if (TextUtils.isEmpty(cancel)) {
            cancelText.setVisibility(View.GONE);
        } else {
            cancelText.setVisibility(View.VISIBLE);
            cancelText.setText(cancel);
        }
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    public void setSureText(String sure) {
        sureText.setText(sure);
    }

    public void setSureBackground(Drawable drawable) {
        sureText.setBackground(drawable);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_sure_cancel);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    public interface SureCancelCallback {
        void onCancel();
        void onSure();
    }
}
