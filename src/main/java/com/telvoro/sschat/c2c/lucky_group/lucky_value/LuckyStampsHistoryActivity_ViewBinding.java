/*
 * Connects the activity's eight annotated view fields to views found under a given root, and
 * clears them again on unbind. The constructor looks up each id and casts it to the expected type,
 * failing with the field's name if a view is missing. unbind nulls the stored target and every
 * field, and a second call throws because the target is already gone.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class LuckyStampsHistoryActivity_ViewBinding implements Unbinder {
    private LuckyStampsHistoryActivity target;

    @UiThread
    public LuckyStampsHistoryActivity_ViewBinding(LuckyStampsHistoryActivity target, View source) {
        this.target = target;

        // This id comes from the R class imported above, while the others use the app's own R,
        // matching the activity's annotations.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTotalVoucher = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvInputVoucher = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_input_voucher, "field 'tvInputVoucher'", TextView.class);
        target.tvInputUnit = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_input_unit, "field 'tvInputUnit'", TextView.class);
        target.tvOutputVoucher = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_output_voucher, "field 'tvOutputVoucher'", TextView.class);
        target.tvOutputUnit = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.tv_output_unit, "field 'tvOutputUnit'", TextView.class);
        target.ivXyq = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.iv_xyq, "field 'ivXyq'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LuckyStampsHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the guard above rejects any later call.
        this.target = null;

        target.ivBack = null;
        target.tvTotalVoucher = null;
        target.tvUnit = null;
        target.tvInputVoucher = null;
        target.tvInputUnit = null;
        target.tvOutputVoucher = null;
        target.tvOutputUnit = null;
        target.ivXyq = null;
    }
}
