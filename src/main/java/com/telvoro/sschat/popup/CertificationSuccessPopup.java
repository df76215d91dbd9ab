/*
 * Popup with a message, a close icon and a confirm button. Both buttons dismiss it first and then
 * report the choice through CertificationListener: the close icon maps to onCancel and confirm
 * maps to onSure.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class CertificationSuccessPopup extends BasePopupWindow {
    public CertificationSuccessPopup(Context context,String content,CertificationListener listener) {
        super(context);
        setContentView(R.layout.popup_certification_success);
        ImageView closed = findViewById(R.id.iv_close);
        TextView confirm = findViewById(R.id.tv_confirm);
        TextView contentText = findViewById(R.id.tv_content);
        // A null or empty content leaves whatever text the layout already defines for tv_content.
        if(!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener may be null, in which case a tap only dismisses.
                if(listener!=null){
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener!=null){
                    listener.onSure();
                }
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationFactory.create().setType(AnimationType.DEFAULT).getDismissAnimation();
    }

    /**
     * Callback for the two buttons. Each method runs after dismiss() has been called, so the popup
     * is already closing when the listener acts.
     */
    public interface CertificationListener{
        public void onSure();
        public void onCancel();
    }
}
