/*
 * Connects the activity's layout views to its fields and routes clicks from the send, back and
 * my-red-packet views to its single onViewClicked handler. The constructor looks up each required
 * view, failing with a message that names the field or method if a view is missing or has the
 * wrong type. It keeps the clickable views so unbind can later detach their listeners. unbind
 * clears every bound field and stored view, and a second call throws because target is already
 * null.
 */
package com.telvoro.sschat.ui.chat.red_packet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SendPrivacyPacketActivity_ViewBinding implements Unbinder {
    private SendPrivacyPacketActivity target;

    private View viewSendRedPacket;

    private View viewBack;

    private View viewMyRedPacket;

    @UiThread
    public SendPrivacyPacketActivity_ViewBinding(final SendPrivacyPacketActivity target, View source) {
        this.target = target;

        View view;
        target.etSingleVoucher = Utils.findRequiredViewAsType(source, R.id.et_single_voucher, "field 'etSingleVoucher'", EditText.class);
        target.etRedPacketPostscript = Utils.findRequiredViewAsType(source, R.id.et_red_packet_postscript, "field 'etRedPacketPostscript'", EditText.class);
        target.tvTotalVoucher = Utils.findRequiredViewAsType(source, R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
        // The send view is both a bound field and a click source, so it is found once and then
        // cast to TextView separately.
        view = Utils.findRequiredView(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket' and method 'onViewClicked'");
        target.tvSendRedPacket = Utils.castView(view, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
        viewSendRedPacket = view;
        // ButterKnife's debouncing listener drops clicks that arrive in rapid succession before
        // they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_red_packet, "method 'onViewClicked'");
        viewMyRedPacket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SendPrivacyPacketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSingleVoucher = null;
        target.etRedPacketPostscript = null;
        target.tvTotalVoucher = null;
        target.tvSendRedPacket = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listener classes.
        viewSendRedPacket.setOnClickListener(null);
        viewSendRedPacket = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMyRedPacket.setOnClickListener(null);
        viewMyRedPacket = null;
    }
}
