/*
 * Shows a confirmation popup with an optional custom message and two buttons, close and confirm.
 * Each button first calls try__2 and then, if a listener was given, reports onCancel or onSure
 * respectively; the two animation overrides both come from class__2, called with true and with
 * false.
 */
package com.telvoro.talkmoney.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

public class CertificationSuccessPopup extends BasePopupWindow {

    public CertificationSuccessPopup(Context context, String str, final SureCancelListener listener) {
        super(context);
        ImageView close = goto__2(R.id.iv_close);
        TextView toCertification = goto__2(R.id.tv_confirm);
        final TextView tvTitle = goto__2(R.id.tv_content);//提示内容


        // A null or empty str keeps the text the layout already supplies.
        if (!TextUtils.isEmpty(str)) {
            tvTitle.setText(str);
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try__2();
                // listener may be null; in that case both buttons only call try__2.
                if (listener != null)
                    listener.onCancel();

            }
        });

        toCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try__2();
                if (listener != null)
                    listener.onSure();
            }
        });
    }

    /**
     * Callback for the two buttons; exactly one method is called per tap, after try__2.
     */
    public interface SureCancelListener {
        void onSure();

        void onCancel();
    }

    @Override
    public View do__4() {
        return new__3(R.layout.popup_certification_success);
    }

    @Override
    protected Animation extends__2() {
        return class__2(true);
    }

    @Override
    protected Animation static__2() {
        return class__2(false);
    }
}
