/*
 * Red-packet popup whose text and button target depend on one content string. The constructor
 * inflates the layout, binds the views, applies setContent and then wires the close icon.
 * setContent can be called again later to switch modes. Empty content shows a hint and sends the
 * button to CoupleWelfareActivity, while non-empty content is shown as the amount and the button
 * goes to CoupleInviteFriendActivity.
 */
package com.telvoro.sschat.view.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoro.sschat.R;
import com.telvoro.sschat.ui.home.CoupleInviteFriendActivity;
import com.telvoro.sschat.ui.home.CoupleWelfareActivity;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AnimationConfig;
import unnamed.AnimationFactory;
import unnamed.AnimationType;

public class CoupleRedPacketPopup extends BasePopupWindow {
    TextView hintText;
    LinearLayout voucherLayout;
    TextView amountText;
    TextView unitText;
    TextView openButton;
    ImageView closeButton;

    public CoupleRedPacketPopup(Context context, String content) {
        super(context);
        setContentView(R.layout.popup_couple_red_packet);
        p(false);
        g(false);
        hintText = findViewById(R.id.tv_couple_packet_hint);
        voucherLayout = findViewById(R.id.ll_packet_voucher);
        amountText = findViewById(R.id.tv_packet_amount);
        unitText = findViewById(R.id.tv_packet_unit);
        openButton = findViewById(R.id.tv_open_packet);
        // Must come after the views it touches are bound, and the close icon it does not use is
        // bound afterwards.
        setContent(content);
        closeButton = findViewById(R.id.iv_close_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        // Null and "" both select the hint mode.
        if (TextUtils.isEmpty(content)) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("新人红包");
            voucherLayout.setVisibility(View.GONE);
            openButton.setText("去拆红包");
            // Each call replaces the previous click listener, so only the latest mode's target is
            // started.
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the activity from the popup's context and then closes the popup.
                    getContext().startActivity(new Intent(getContext(), CoupleWelfareActivity.class));
                    dismiss();
                }
            });
        } else {
            hintText.setVisibility(View.GONE);
            voucherLayout.setVisibility(View.VISIBLE);
            // The text is shown as given with no formatting, so "8.8" appears exactly as passed,
            // next to the unit text.
            amountText.setText(content);
            openButton.setText("立即拆红包");
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), CoupleInviteFriendActivity.class));
                    dismiss();
                }
            });
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        // The cast assumes create() returns an AnimationFactory.Builder, otherwise a
        // ClassCastException is thrown.
        return ((AnimationFactory.Builder)config).getShowAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationConfig config = AnimationFactory.create();
        config.setType(AnimationType.DEFAULT);
        return ((AnimationFactory.Builder)config).getDismissAnimation();
    }
}
