/*
 * Shows the amount from a ReceiveDetailBean in a popup whose title image and size depend on type.
 * The receive button only closes the popup. The voucher link opens IntegralActivity after a
 * fast-click check and leaves the popup open. Show and dismiss use a fade built by
 * AnimationFactory.
 */
package com.telvoro.sschat.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.home.ReceiveDetailBean;
import com.telvoro.sschat.ui.mine.IntegralActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;
import unnamed.ClickUtils;

/**
 * Receive red packet Popup
 */

public class ReceiveRedPacketPopup extends BasePopupWindow {
    /**
     * Bound once in the constructor from popup_receive_red_packet and not rebound later.
     */
    private TextView amountText,
            receiveButton,
            unitText,
            voucherText;
    private ImageView titleImage;

    public ReceiveRedPacketPopup(Context context,int type, ReceiveDetailBean model) {
        super(context);
        setContentView(R.layout.popup_receive_red_packet);
        amountText = findViewById(R.id.tv_receive_amount);
        receiveButton = findViewById(R.id.tv_receive);
        titleImage=findViewById(R.id.iv_title);
        unitText=findViewById(R.id.tv_unit);
        voucherText=findViewById(R.id.tv_view_voucher);
        // The title image's existing LayoutParams object is changed in place below. The cast
        // requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
       // Type 0 uses ic_read_envelope at dp_120 by dp_24, and any other value uses read at dp_84
       // by dp_24. Both branches set the same unit text.
       if(type==0){
           titleImage.setImageResource(R.drawable.ic_read_envelope);
           params.width=(int)context.getResources().getDimension(R.dimen.dp_120);
           params.height=(int)context.getResources().getDimension(R.dimen.dp_24);
           unitText.setText("券");
       }else {
           titleImage.setImageResource(R.drawable.read);
           params.width=(int)context.getResources().getDimension(R.dimen.dp_84);
           params.height=(int)context.getResources().getDimension(R.dimen.dp_24);
           unitText.setText("券");
       }
        // getAmount() is passed straight to setText.
        amountText.setText(model.getAmount());
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        voucherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes on only when ClickUtils.isFastClick() returns true. Otherwise it is
                // ignored.
                if (!ClickUtils.isFastClick()) return;
                // Argument 1 is passed as is. This handler does not call dismiss, so the popup is
                // left as it was.
                context.startActivity(IntegralActivity.newIntent(context,1));
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The cast to AnimationFactory.Builder requires create() to return a Builder. The dismiss
        // animation below uses the same pattern.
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
