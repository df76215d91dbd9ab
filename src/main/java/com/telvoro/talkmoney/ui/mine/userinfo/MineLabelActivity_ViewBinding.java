/*
 * Connects a MineLabelActivity to its inflated layout. The constructor looks up six TextViews and
 * stores them in the activity's fields, then attaches a debouncing click listener to six row
 * containers that all forward to the activity's single onViewClicked handler. The container views
 * are kept in fields here only so unbind can detach their listeners. The constructor must run on
 * the UI thread once the layout exists. unbind may run only once, and after it the activity's view
 * fields are null.
 */
package com.telvoro.talkmoney.ui.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class MineLabelActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its "already cleared"
     * marker.
     */
    private MineLabelActivity target;

    /**
     * References to the clickable rows, held only so unbind can remove their listeners; the
     * TextViews need no such field because they are stored on the target.
     */
    private View emotionalStateView;
    private View constellationView;
    private View heightView;
    private View jobView;
    private View schoolView;
    private View hobbyView;

    @UiThread
    public MineLabelActivity_ViewBinding(MineLabelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is absent from source or the view is not a TextView, so a layout rename fails at bind
        // time rather than later as a null.
        target.tvEmotionalState = Utils.findRequiredViewAsType(source, R.id.tv_emotional_state, "field 'tvEmotionalState'", TextView.class);
        target.tvFourDetailConstellation = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_constellation, "field 'tvFourDetailConstellation'", TextView.class);
        target.tvFourDetailHeight = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_height, "field 'tvFourDetailHeight'", TextView.class);
        target.tvFourDetailJob = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_job, "field 'tvFourDetailJob'", TextView.class);
        target.tvFourDetailSchool = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_school, "field 'tvFourDetailSchool'", TextView.class);
        target.tvFourDetailHobby = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_hobby, "field 'tvFourDetailHobby'", TextView.class);
        // All six rows route to the same onViewClicked(View), which receives the clicked row
        // itself as its argument.
        view = Utils.findRequiredView(source, R.id.emotional_state_ll, "method 'onViewClicked'");
        emotionalStateView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still pending, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.constellation_ll, "method 'onViewClicked'");
        constellationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_ll, "method 'onViewClicked'");
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.job_ll, "method 'onViewClicked'");
        jobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.school_ll, "method 'onViewClicked'");
        schoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hobby_ll, "method 'onViewClicked'");
        hobbyView = view;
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
        // The field is copied to a local and nulled before anything is cleared, so a second unbind
        // call hits the exception instead of touching views that are already nulled.
        MineLabelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in the activity that reads these fields sees null.
        target.tvEmotionalState = null;
        target.tvFourDetailConstellation = null;
        target.tvFourDetailHeight = null;
        target.tvFourDetailJob = null;
        target.tvFourDetailSchool = null;
        target.tvFourDetailHobby = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would keep the activity reachable through the view tree.
        emotionalStateView.setOnClickListener(null);
        emotionalStateView = null;
        constellationView.setOnClickListener(null);
        constellationView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        jobView.setOnClickListener(null);
        jobView = null;
        schoolView.setOnClickListener(null);
        schoolView = null;
        hobbyView.setOnClickListener(null);
        hobbyView = null;
    }
}
