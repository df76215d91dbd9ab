/*
 * Assigns the seven view fields of BuyVipCardActivity from an inflated layout and clears them
 * again on unbind. Each lookup is typed, so a missing id or a view of another class stops binding
 * with an exception before initData can use the fields. Binding must come before unbind, and
 * unbind may run only once.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class BuyVipCardActivity_ViewBinding implements Unbinder {
    private BuyVipCardActivity target;

    @UiThread
    public BuyVipCardActivity_ViewBinding(BuyVipCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step; the quoted string names the field in
        // any failure message.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        target.tvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_card_content, "field 'tvCardContent'", TextView.class);
        target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be nulled after this.target is cleared.
        // Clearing it first makes a second unbind throw.
        BuyVipCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields lets the views be collected even while the activity object is still
        // alive.
        target.ivImage = null;
        target.tvCardTitle = null;
        target.tvCardContent = null;
        target.tvCardPrice = null;
        target.tvCardNum = null;
        target.tvTotalPrice = null;
        target.tvExchange = null;
    }
}
