/*
 * Connects BlockPaymentActivity's fields to views inside a source view and routes clicks from
 * seven of them to the activity's onViewClicked. The constructor looks up each view by id, casts
 * it to the field's type and stores it on the target. Clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind must come after construction
 * and only once: it clears the target reference first, so a second call throws, then nulls every
 * bound field and removes every listener it set.
 */
package com.telvoro.talkmoney.c2c.subsidy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.view.ClearWriteEditText;
import com.telvoro.talkmoney.R;

public class BlockPaymentActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private BlockPaymentActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same views the constructor wired,
     * even after the target's own fields are nulled.
     */
    private View allView;
    private View exchangeView;
    private View pasteView;
    private View paste2View;
    private View questionView;
    private View forgetView;
    private View typeView;

    @UiThread
    public BlockPaymentActivity_ViewBinding(final BlockPaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source,
        // with the quoted description in its message, so a layout lacking any of these ids fails
        // here rather than at later use.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The title bar id comes from the maplib module's R class, not this module's, so the
        // inflated layout must contain that module's id.
        target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        // Clickable views are first found untyped so the same View can be cast into the field and
        // also given the listener; the description names both the field and the method for the
        // error message.
        View all = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
        target.all = Utils.castView(all, R.id.all, "field 'all'", TextView.class);
        this.allView = all;
        // DebouncingOnClickListener ignores further clicks until its pending re-enable has run, so
        // a quick double tap reaches onViewClicked once. All seven views share that one handler,
        // which must tell them apart by view id.
        all.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View exchange = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
        target.exchange = Utils.castView(exchange, R.id.exchange, "field 'exchange'", Button.class);
        this.exchangeView = exchange;
        exchange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a listener need only the typed lookup and are not remembered in this
        // object.
        target.announcements = Utils.findRequiredViewAsType(source, R.id.announcements, "field 'announcements'", TextView.class);
        target.inputCollectionAddress = Utils.findRequiredViewAsType(source, R.id.input_collection_address, "field 'inputCollectionAddress'", ClearWriteEditText.class);
        target.inputTransferNumber = Utils.findRequiredViewAsType(source, R.id.input_transfer_number, "field 'inputTransferNumber'", ClearWriteEditText.class);
        View paste = Utils.findRequiredView(source, R.id.paste, "field 'paste' and method 'onViewClicked'");
        // castView throws IllegalStateException if the found view is not of the requested class,
        // here BLTextView, so a layout change of widget type fails at bind time.
        target.paste = Utils.castView(paste, R.id.paste, "field 'paste'",BLTextView.class);
        this.pasteView = paste;
        paste.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputCollectionAddressQue = Utils.findRequiredViewAsType(source, R.id.input_collection_address_que, "field 'inputCollectionAddressQue'", ClearWriteEditText.class);
        View paste2 = Utils.findRequiredView(source, R.id.paste2, "field 'paste2' and method 'onViewClicked'");
        target.paste2 = Utils.castView(paste2, R.id.paste2, "field 'paste2'", BLTextView.class);
        this.paste2View = paste2;
        paste2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.luckyCouponNum = Utils.findRequiredViewAsType(source, R.id.lucky_coupon_num, "field 'luckyCouponNum'", TextView.class);
        View question = Utils.findRequiredView(source, R.id.question, "field 'question' and method 'onViewClicked'");
        target.question = Utils.castView(question, R.id.question, "field 'question'", TextView.class);
        this.questionView = question;
        question.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", ClearWriteEditText.class);
        View forget = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
        target.forget = Utils.castView(forget, R.id.forget, "field 'forget'", BLTextView.class);
        this.forgetView = forget;
        forget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View type = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
        target.type = Utils.castView(type, R.id.type, "field 'type'",  TextView.class);
        this.typeView = type;
        type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chargeRatio = Utils.findRequiredViewAsType(source, R.id.charge_ratio, "field 'chargeRatio'", TextView.class);
        target.actualAccount = Utils.findRequiredViewAsType(source, R.id.actual_account, "field 'actualAccount'", TextView.class);
        target.actualAccount1 = Utils.findRequiredViewAsType(source, R.id.actual_account1, "field 'actualAccount1'", TextView.class);
        target.typeLl = Utils.findRequiredViewAsType(source, R.id.typeLl, "field 'typeLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockPaymentActivity target = this.target;
        // A null target means unbind already ran; repeating it throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first stops this binding object from holding the activity and
            // makes any later unbind throw.
            this.target = null;
            target.scrollView = null;
            target.titleBar = null;
            target.all = null;
            target.exchange = null;
            target.announcements = null;
            target.inputCollectionAddress = null;
            target.inputTransferNumber = null;
            target.paste = null;
            target.inputCollectionAddressQue = null;
            target.paste2 = null;
            target.luckyCouponNum = null;
            target.question = null;
            target.result = null;
            target.forget = null;
            target.type = null;
            target.chargeRatio = null;
            target.actualAccount = null;
            target.actualAccount1 = null;
            target.typeLl = null;
            // Removing each listener drops the anonymous handler that captured target, so a view
            // that outlives the activity no longer reaches it.
            this.allView.setOnClickListener((View.OnClickListener)null);
            this.allView = null;
            this.exchangeView.setOnClickListener((View.OnClickListener)null);
            this.exchangeView = null;
            this.pasteView.setOnClickListener((View.OnClickListener)null);
            this.pasteView = null;
            this.paste2View.setOnClickListener((View.OnClickListener)null);
            this.paste2View = null;
            this.questionView.setOnClickListener((View.OnClickListener)null);
            this.questionView = null;
            this.forgetView.setOnClickListener((View.OnClickListener)null);
            this.forgetView = null;
            this.typeView.setOnClickListener((View.OnClickListener)null);
            this.typeView = null;
        }
    }
}
