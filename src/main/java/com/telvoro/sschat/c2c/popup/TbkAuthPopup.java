/*
 * Shows an authorization prompt whose picture, wording and button colors are chosen by an int
 * type. The close button just dismisses. The auth button reports the type to the registered
 * OnAuthListener and then dismisses. Types 1 and 2 each set the icon and texts and restyle the
 * button through its drawable delegate; any other type leaves the layout as inflated.
 */
package com.telvoro.sschat.c2c.popup;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.view.roundview.DrawableProvider;
import com.view.roundview.RoundTextView;
import com.telvoro.sschat.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class TbkAuthPopup extends BasePopupWindow {
    private TextView descriptionText;
    private TextView contentText;
    private ImageView iconImage;
    private RoundTextView authButton;
    /**
     * Set through setOnAuthListener and may stay null, in which case the auth button only
     * dismisses.
     */
    private OnAuthListener listener;

    public void setOnAuthListener(OnAuthListener listener) {
        this.listener = listener;
    }

    /**
     * type is captured by the auth click lambda, so the listener receives the same value that
     * styled the popup.
     */
    public TbkAuthPopup(BaseActivity activity, int type) {
        super(activity);
        setContentView(R.layout.popup_tb_auth);
        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });
        descriptionText=  (TextView) findViewById(R.id.table);
        contentText=  (TextView) findViewById(R.id.content);
        iconImage=  (ImageView) findViewById(R.id.icon);
        authButton =  (RoundTextView) findViewById(R.id.auth);

        // The listener runs before dismiss, and dismiss runs even when no listener is set.
        authButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAuthClick(type);
            }
            dismiss();
        });

        if (type == 1) {
            iconImage.setImageResource(R.drawable.tbk_auth0);
            descriptionText.setText("完成淘宝授权后，锁定自购返利");
            contentText.setText("完成淘宝授权，自己下单购买淘宝商品，可以稳定锁定获得的返利");

            // The background is changed through the button's delegate followed by update, while
            // the text color is set directly on the view.
            DrawableProvider provider = authButton.getDelegate();
            provider.setBackgroundColor(activity.getResources().getColor(R.color.yellow600));
            provider.update();
            authButton.setTextColor(activity.getResources().getColor(R.color.grey900));
        } else if(type == 2) {
            iconImage.setImageResource(R.drawable.tbk_auth);
            descriptionText.setText("完成淘宝授权后，锁定分享赚收益");
            contentText.setText("完成淘宝授权，分享淘宝商品出去，可以稳定锁定分享赚的收益");

            DrawableProvider provider = authButton.getDelegate();
            provider.setBackgroundColor(activity.getResources().getColor(R.color.grey900));
            provider.update();
            authButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Implemented by the caller to act on the type of prompt that was accepted.
     */
    public interface OnAuthListener {
        void onAuthClick(int type);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // A new config per call; the cast to the factory's builder must hold or a
        // ClassCastException is thrown.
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
}
