/*
 * Wires PartyCreateActivity's views to its fields and its click handler, and undoes that wiring in
 * unbind. The constructor looks up ten display views by id and stores them in the activity, then
 * finds nine tappable rows and the next button and gives each a debouncing listener that forwards
 * to onViewClicked. The tappable views are also kept in this object's own fields so unbind can
 * detach their listeners later. unbind may run once; it nulls the activity's view fields and these
 * references, and a second call throws.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class PartyCreateActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private PartyCreateActivity target;
    /**
     * References to the clickable views, held only so unbind can remove their listeners.
     */
    private View categoryLayout;
    private View startTimeLayout;
    private View addressLayout;
    private View manLayout;
    private View womanLayout;
    private View typeLayout;
    private View endTimeLayout;
    private View creditLayout;
    private View ageLayout;
    private View nextButton;

    @UiThread
    public PartyCreateActivity_ViewBinding(PartyCreateActivity activity, View source) {
        this.target = activity;
        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // the view has another type, so a layout mismatch fails here at binding time.
        activity.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        activity.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", EditText.class);
        activity.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        activity.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        activity.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", TextView.class);
        activity.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", TextView.class);
        activity.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        activity.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        activity.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", EditText.class);
        activity.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.category_ll, "method 'onViewClicked'");
        this.categoryLayout = view;
        // Each listener captures the activity and routes to the one shared handler, which switches
        // on the view id; the debouncing base class drops repeat clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_ll, "method 'onViewClicked'");
        this.startTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
        this.addressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.man_ll, "method 'onViewClicked'");
        this.manLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.woman_ll, "method 'onViewClicked'");
        this.womanLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_ll, "method 'onViewClicked'");
        this.typeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_ll, "method 'onViewClicked'");
        this.endTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.credit_ll, "method 'onViewClicked'");
        this.creditLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.age_ll, "method 'onViewClicked'");
        this.ageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The next button shares the same handler, so it passes through the same fast-click check
        // as the rows.
        view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onViewClicked'");
        this.nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first while the activity's fields are still reset
        // through it.
        PartyCreateActivity target = this.target;
        if (target == null) {
            // Reached when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the activity's view fields stops it from holding the view tree after
            // unbinding.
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
            // Listeners are removed before each reference is dropped, since every anonymous
            // listener holds the activity.
            this.categoryLayout.setOnClickListener(null);
            this.categoryLayout = null;
            this.startTimeLayout.setOnClickListener(null);
            this.startTimeLayout = null;
            this.addressLayout.setOnClickListener(null);
            this.addressLayout = null;
            this.manLayout.setOnClickListener(null);
            this.manLayout = null;
            this.womanLayout.setOnClickListener(null);
            this.womanLayout = null;
            this.typeLayout.setOnClickListener(null);
            this.typeLayout = null;
            this.endTimeLayout.setOnClickListener(null);
            this.endTimeLayout = null;
            this.creditLayout.setOnClickListener(null);
            this.creditLayout = null;
            this.ageLayout.setOnClickListener(null);
            this.ageLayout = null;
            this.nextButton.setOnClickListener(null);
            this.nextButton = null;
        }
    }
}
