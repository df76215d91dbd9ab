/*
 * Butter Knife binding for BankEditActivity. The constructor assigns the three input fields and
 * tvBankName. It also attaches click listeners to tvBankName and tvConfirm, and both listeners
 * route to onViewClicked, which decides by view id. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind may succeed only once.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class BankEditActivity_ViewBinding implements Unbinder {
    private BankEditActivity target;

    /**
     * These references let unbind remove the listeners after the activity's fields are cleared.
     */
    private View tvBankNameView;
    private View tvConfirmView;

    @UiThread
    public BankEditActivity_ViewBinding(BankEditActivity target, View source) {
        this.target = target;

        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.identityCard = Utils.findRequiredViewAsType(source, R.id.identityCard, "field 'identityCard'", EditText.class);
        target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", EditText.class);
        View view;
        // tvBankName is both a bound field and a click target, so it is found once and then cast
        // with castView.
        view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
        target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        tvBankNameView = view;
        // Clicks go through DebouncingOnClickListener and then through ClickUtils.isFastClick in
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvConfirm is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankEditActivity target = this.target;
        // Calling unbind again throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserName = null;
        target.identityCard = null;
        target.etCard = null;
        target.tvBankName = null;

        // Listeners are set to null so the views no longer call back into the released activity.
        tvBankNameView.setOnClickListener(null);
        tvBankNameView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
