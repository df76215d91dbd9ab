/*
 * Fills the eight view fields of the history screen from its layout and clears them again on
 * unbind. No click listeners are set here; the back button's tap is wired in the activity's init
 * instead. Each lookup throws IllegalStateException if the id is missing or the view has another
 * type.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sobot.chat.R;

public class LuckyStampsHistoryActivity_ViewBinding implements Unbinder
{
    /**
     * Null after unbind; a second unbind call sees that and throws IllegalStateException.
     */
    private LuckyStampsHistoryActivity activity;

    @UiThread
    public LuckyStampsHistoryActivity_ViewBinding(LuckyStampsHistoryActivity activity, View source)
    {
        this.activity = activity;
        // The back button's id comes from the com.sobot.chat R class, matching the activity's
        // @BindView annotation; the other ids come from the app's own R.
        activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        activity.tvTotalVoucher = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_total_voucher, "field 'tvTotalVoucher'", TextView.class);
        activity.tvUnit = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_unit, "field 'tvUnit'", TextView.class);
        activity.tvInputVoucher = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_input_voucher, "field 'tvInputVoucher'", TextView.class);
        activity.tvInputUnit = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_input_unit, "field 'tvInputUnit'", TextView.class);
        activity.tvOutputVoucher = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_output_voucher, "field 'tvOutputVoucher'", TextView.class);
        activity.tvOutputUnit = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_output_unit, "field 'tvOutputUnit'", TextView.class);
        activity.ivXyq = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_xyq, "field 'ivXyq'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        LuckyStampsHistoryActivity activity = this.activity;
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // Only the references are dropped; the views themselves are left unchanged.
            this.activity = null;
            activity.ivBack = null;
            activity.tvTotalVoucher = null;
            activity.tvUnit = null;
            activity.tvInputVoucher = null;
            activity.tvInputUnit = null;
            activity.tvOutputVoucher = null;
            activity.tvOutputUnit = null;
            activity.ivXyq = null;
        }
    }
}
