/*
 * Binds SendEnvelopSuccessActivity's back-home button. The constructor finds tv_back_home in the
 * source view and sends its debounced clicks to onViewClicked. unbind detaches that listener and
 * throws if it is called again.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class SendEnvelopSuccessActivity_ViewBinding implements Unbinder {
    private SendEnvelopSuccessActivity target;
    /**
     * Held only so that unbind can remove the listener.
     */
    private View tvBackHomeView;

    @UiThread
    public SendEnvelopSuccessActivity_ViewBinding(final SendEnvelopSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Fails, with the given description, when the layout lacks tv_back_home.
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
        SendEnvelopSuccessActivity target = this.target;
        // The target field also serves as the already-unbound marker.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener releases the anonymous class's reference to the activity.
        tvBackHomeView.setOnClickListener(null);
        tvBackHomeView = null;
    }
}
