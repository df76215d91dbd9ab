/*
 * Connects SelectRecipientActivity to its inflated layout. The constructor looks up each view by
 * id, stores the two TextViews in the activity's fields, and routes clicks on all three views to
 * onViewClicked. unbind undoes both steps and can run only once, since it clears target and throws
 * on a second call.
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

public class SelectRecipientActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    private SelectRecipientActivity target;
    /**
     * These view references are kept so that unbind can detach each click listener.
     */
    private View tvAllSelectView;
    private View tvConfirmView;
    private View rlSelectTagView;

    @UiThread
    public SelectRecipientActivity_ViewBinding(final SelectRecipientActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, with this description in its message, when the id is missing
        // from the layout, so every listed view must exist.
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectView = view;
        // Repeated taps in quick succession are filtered here before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_select_tag is wired only for clicks; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.rl_select_tag, "method 'onViewClicked'");
        rlSelectTagView = view;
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
        SelectRecipientActivity target = this.target;
        // A second unbind call throws instead of passing silently, because target was nulled the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAllSelect = null;
        target.tvConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        rlSelectTagView.setOnClickListener(null);
        rlSelectTagView = null;
    }
}
