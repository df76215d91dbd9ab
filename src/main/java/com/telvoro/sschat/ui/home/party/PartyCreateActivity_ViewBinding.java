/*
 * Connects PartyCreateActivity's annotated fields and click handlers to views in its layout using
 * ButterKnife. The constructor looks up each required view in source and assigns it to the
 * matching field on the activity. It then attaches a debounced listener to each of the ten
 * clickable containers, and each listener passes the click to target.onViewClicked. The container
 * references are kept only so that unbind can remove those listeners. unbind clears the activity's
 * fields and listeners, and a second call throws.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class PartyCreateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private PartyCreateActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View viewCategory;
    private View viewAddress;
    private View viewEndTime;
    private View viewStartTime;
    private View viewWoman;
    private View viewMan;
    private View viewCredit;
    private View viewAge;
    private View viewNext;
    private View viewType;

    @UiThread
    public PartyCreateActivity_ViewBinding(final PartyCreateActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable container before it is stored in its own field.
        View view;
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", EditText.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", TextView.class);
        target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", EditText.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        view = Utils.findRequiredView(source, R.id.category_ll, "method 'onViewClicked'");
        viewCategory = view;
        // ButterKnife's DebouncingOnClickListener ignores a further click on any bound view until
        // the current click has been handled, which prevents double submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_ll, "method 'onViewClicked'");
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.man_ll, "method 'onViewClicked'");
        viewMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.woman_ll, "method 'onViewClicked'");
        viewWoman = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_ll, "method 'onViewClicked'");
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_ll, "method 'onViewClicked'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.credit_ll, "method 'onViewClicked'");
        viewCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.age_ll, "method 'onViewClicked'");
        viewAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next button is wired in the same way; onViewClicked tells the clicks apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onViewClicked'");
        viewNext = view;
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
        // Read into a local and then cleared, so a second unbind hits the null check and throws
        // instead of repeating the cleanup.
        PartyCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references stops the activity from holding views after unbinding.
        target.category = null;
        target.table = null;
        target.startTime = null;
        target.address = null;
        target.man = null;
        target.woman = null;
        target.type = null;
        target.endTime = null;
        target.credit = null;
        target.age = null;

        // Each listener captures target, so it is removed before the container reference is
        // dropped.
        viewCategory.setOnClickListener(null);
        viewCategory = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewMan.setOnClickListener(null);
        viewMan = null;
        viewWoman.setOnClickListener(null);
        viewWoman = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewCredit.setOnClickListener(null);
        viewCredit = null;
        viewAge.setOnClickListener(null);
        viewAge = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
