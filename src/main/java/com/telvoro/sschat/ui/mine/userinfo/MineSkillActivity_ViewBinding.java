/*
 * Connects the five order entries of a MineSkillActivity layout to its onViewClicked handler, and
 * later removes those connections. The constructor finds each view by id, keeps it in a field and
 * sets a debouncing listener that forwards the clicked view. unbind clears the target first, then
 * removes every listener and drops each view reference. Each binding can be unbound only once.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MineSkillActivity_ViewBinding implements Unbinder {
   private  MineSkillActivity target;
   private  View skillOrderView;
   private  View needOrderView;
   private  View goodsOrderView;
   private  View rebateOrderView;
   private  View ticketsOrderView;

    @UiThread
    public MineSkillActivity_ViewBinding(final MineSkillActivity target, View view) {
        this.target = target;

        // findRequiredView fails if the id is absent from the layout; the string names the bound
        // method for that error.
        View view1 = Utils.findRequiredView(view, R.id.chwl_skillorder, "method 'onViewClicked'");
        skillOrderView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v rather than view1 lets onViewClicked tell the five entries apart by
                // id.
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.chwl_needorder, "method 'onViewClicked'");
        needOrderView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.chwl_goodsoeder, "method 'onViewClicked'");
        goodsOrderView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.chwl_rebateoeder, "method 'onViewClicked'");
        rebateOrderView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.chwl_ticketsoreder, "method 'onViewClicked'");
        ticketsOrderView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target marks a binding that is already unbound, so a second call throws instead
        // of touching the cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Each anonymous listener holds the activity, so removing it keeps a view that outlives
        // the screen from keeping the activity reachable.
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
