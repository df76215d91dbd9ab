/*
 * Binds SendSuccessActivity to its layout. The constructor fills the msg and tvSuccessHint fields
 * and routes debounced clicks on tv_back_home to onViewClicked. unbind clears those fields and the
 * listener, and can run only once per binding.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SendSuccessActivity_ViewBinding implements Unbinder {
    private SendSuccessActivity target;
    private View tvBackHomeView;

    @UiThread
    public SendSuccessActivity_ViewBinding(final SendSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, and fails with the described field name if
        // the id is missing or the view is not a TextView.
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.tvSuccessHint = Utils.findRequiredViewAsType(source, R.id.tv_success_hint, "field 'tvSuccessHint'", TextView.class);
        // tv_back_home is wired only for clicks; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'onViewClicked'");
        tvBackHomeView = view;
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
        SendSuccessActivity target = this.target;
        // The nulled target marks the binding as already cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that reads msg or tvSuccessHint on the activity gets null.
        target.msg = null;
        target.tvSuccessHint = null;

        tvBackHomeView.setOnClickListener(null);
        tvBackHomeView = null;
    }
}
