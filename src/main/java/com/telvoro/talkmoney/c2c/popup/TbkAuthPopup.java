/*
 * Authorization prompt with two variants chosen by mode. Modes 1 and 2 set different icons, texts
 * and button colors, and any other mode keeps the layout's defaults. The auth button passes the
 * same mode back through AuthListener before dismissing, so the caller can tell which variant was
 * tapped. The close icon only dismisses.
 */
package com.telvoro.talkmoney.c2c.popup;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.view.roundview.RoundTextView;
import com.view.roundview.RoundViewDelegate;
import com.telvoro.talkmoney.R;

import razerdp.basepopup.BasePopupWindow;

//淘宝授权引导弹窗
public class TbkAuthPopup extends BasePopupWindow {
    private TextView tableText,contentText;
    private RoundTextView authButton;
    private ImageView iconImage;
    private AuthListener listener;

    public TbkAuthPopup(BaseActivity context, int mode) {
        super(context);
        {
            findViewById(R.id.close).setOnClickListener(v -> dismiss());
            tableText = (TextView) findViewById(R.id.table);
            contentText = (TextView) findViewById(R.id.content);
            iconImage = (ImageView) findViewById(R.id.icon);
            authButton = (RoundTextView) findViewById(R.id.auth);
        }
        authButton.setOnClickListener(v -> {
            // The callback receives the mode given to the constructor. With no listener set, the
            // tap only closes the popup.
            if(listener!=null) listener.onAuthClick(mode);
            dismiss();
        });
        switch (mode){
            case 1:
                iconImage.setImageResource(R.drawable.tbk_auth0);
                tableText.setText("完成淘宝授权后，锁定自购返利");
                contentText.setText("完成淘宝授权，自己下单购买淘宝商品，可以稳定锁定获得的返利");
                // Mode 1 colors the button through its delegate with yellow600 and calls
                // refreshBackground, then uses grey900 for the text.
                RoundViewDelegate delegate = authButton.getDelegate();
                delegate.setBackgroundColor(context.getResources().getColor(R.color.yellow600));
                delegate.refreshBackground();
                authButton.setTextColor(context.getResources().getColor(R.color.grey900));
                break;
            case 2:
                iconImage.setImageResource(R.drawable.tbk_auth);
                tableText.setText("完成淘宝授权后，锁定分享赚收益");
                contentText.setText("完成淘宝授权，分享淘宝商品出去，可以稳定锁定分享赚的收益");
                // The delegate variable declared in case 1 is visible here because both cases
                // share one switch scope. It is assigned fresh before use, and mode 2 swaps to a
                // grey900 background with white text.
                delegate = authButton.getDelegate();
                delegate.setBackgroundColor(context.getResources().getColor(R.color.grey900));
                delegate.refreshBackground();
                authButton.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_tb_auth);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return class__2(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return class__2(false);
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the mode the popup was built with.
     */
    public interface AuthListener{
        void onAuthClick(int mode);
    }
}
