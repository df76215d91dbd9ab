/*
 * Asks the user whether to paste, reports the answer as a boolean to an optional
 * PasteChoiceListener, and calls try__2() after either button.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.base.BaseActivity;
import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

public class TbkShareKlPopup extends BasePopupWindow {

    private TextView noPaste, paste;

    private PasteChoiceListener listener;

    public TbkShareKlPopup(BaseActivity context) {
        super(context);
        noPaste = (TextView) findViewById(R.id.noPaste);
        paste = (TextView) findViewById(R.id.paste);
        // The listener is called before try__2(), and try__2() runs even when no listener is set.
        noPaste.setOnClickListener(view -> {
            if (listener != null) {
                listener.onChoice(false);
            }
            try__2();
        });
        paste.setOnClickListener(view -> {
            if (listener != null) {
                listener.onChoice(true);
            }
            try__2();
        });
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setListener(PasteChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_tbk_share_kl);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    /**
     * onChoice receives true from the paste button and false from the noPaste button.
     */
    public interface PasteChoiceListener {
        void onChoice(boolean paste);
    }
}
