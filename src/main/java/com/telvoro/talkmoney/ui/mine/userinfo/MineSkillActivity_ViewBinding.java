/*
 * Attaches click listeners to five order rows in a MineSkillActivity's layout, each forwarding the
 * tapped view to onViewClicked. No views are written to the activity, since it declares no bound
 * fields. The View references kept here serve only unbind, which may run once and detaches each of
 * the five listeners.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MineSkillActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    private MineSkillActivity target;

    private View skillOrderView;
    private View needOrderView;
    private View goodsOrderView;
    private View rebateOrderView;
    private View ticketsOrderView;

    @UiThread
    public MineSkillActivity_ViewBinding(MineSkillActivity target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException quoting the method if the id is missing from source, so
        // each of the five rows must exist in the layout.
        view = Utils.findRequiredView(source, R.id.chwl_skillorder, "method 'onViewClicked'");
        skillOrderView = view;
        // The debouncing listener drops a rapid second tap before it reaches onViewClicked,
        // separately from the activity's own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_needorder, "method 'onViewClicked'");
        needOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_goodsoeder, "method 'onViewClicked'");
        goodsOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_rebateoeder, "method 'onViewClicked'");
        rebateOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chwl_ticketsoreder, "method 'onViewClicked'");
        ticketsOrderView = view;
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
        // No local copy is taken here, because there are no activity fields to clear once the flag
        // is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity as
        // their captured target.
        skillOrderView.setOnClickListener(null);
        skillOrderView = null;
        needOrderView.setOnClickListener(null);
        needOrderView = null;
        goodsOrderView.setOnClickListener(null);
        goodsOrderView = null;
        rebateOrderView.setOnClickListener(null);
        rebateOrderView = null;
        ticketsOrderView.setOnClickListener(null);
        ticketsOrderView = null;
    }
}
