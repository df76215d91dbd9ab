/*
 * Connects MineLabelActivity to its layout. The constructor finds the six label TextViews, assigns
 * them to the activity's fields and attaches to each of the six rows a click listener that
 * forwards to onViewClicked. unbind reverses this by clearing the activity's fields, detaching the
 * listeners and dropping its own references, and it may run only once per binding. The activity's
 * label fields are set only between construction and unbind.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MineLabelActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private MineLabelActivity target;

    /**
     * Row views are kept only so unbind can remove their listeners.
     */
    private View emotionalStateView;
    private View constellationView;
    private View heightView;
    private View jobView;
    private View schoolView;
    private View hobbyView;

    @UiThread
    public MineLabelActivity_ViewBinding(final MineLabelActivity that, View view) {
        this.target = that;

        // Each lookup throws if the id is missing from the layout or the view is not a TextView;
        // the string names the field in that error message.
        that.tvEmotionalState = Utils.findRequiredViewAsType(view, R.id.tv_emotional_state, "field 'tvEmotionalState'", TextView.class);
        that.tvFourDetailConstellation = Utils.findRequiredViewAsType(view, R.id.tv_four_detail_constellation, "field 'tvFourDetailConstellation'", TextView.class);
        that.tvFourDetailHeight = Utils.findRequiredViewAsType(view, R.id.tv_four_detail_height, "field 'tvFourDetailHeight'", TextView.class);
        that.tvFourDetailJob = Utils.findRequiredViewAsType(view, R.id.tv_four_detail_job, "field 'tvFourDetailJob'", TextView.class);
        that.tvFourDetailSchool = Utils.findRequiredViewAsType(view, R.id.tv_four_detail_school, "field 'tvFourDetailSchool'", TextView.class);
        that.tvFourDetailHobby = Utils.findRequiredViewAsType(view, R.id.tv_four_detail_hobby, "field 'tvFourDetailHobby'", TextView.class);

        View view1;
        View view2;
        View view3;
        View view4;
        View view5;
        View view6;

        // Rows are looked up without a matching activity field, so this binding holds the only
        // references to them.
        view1 = Utils.findRequiredView(view, R.id.emotional_state_ll, "method 'onViewClicked'");
        this.emotionalStateView = view1;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before it calls
        // doClick, so one tap opens one picker or dialog.
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                // All six rows call the same method, which tells them apart by the clicked view's
                // id.
                that.onViewClicked(clickedView);
            }
        });


        view2 = Utils.findRequiredView(view, R.id.constellation_ll, "method 'onViewClicked'");
        this.constellationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });


        view3 = Utils.findRequiredView(view, R.id.height_ll, "method 'onViewClicked'");
        this.heightView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });


        view4 = Utils.findRequiredView(view, R.id.job_ll, "method 'onViewClicked'");
        this.jobView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });


        view5 = Utils.findRequiredView(view, R.id.school_ll, "method 'onViewClicked'");
        this.schoolView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });


        view6 = Utils.findRequiredView(view, R.id.hobby_ll, "method 'onViewClicked'");
        this.hobbyView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                that.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call; otherwise it clears the target, nulls the
     * activity's six TextView fields and removes each row's listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineLabelActivity mineLabelActivity = this.target;
        if (mineLabelActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Cleared before the rest, so a repeated call fails the null check above.
            this.target = null;

            mineLabelActivity.tvEmotionalState = null;
            mineLabelActivity.tvFourDetailConstellation = null;
            mineLabelActivity.tvFourDetailHeight = null;
            mineLabelActivity.tvFourDetailJob = null;
            mineLabelActivity.tvFourDetailSchool = null;
            mineLabelActivity.tvFourDetailHobby = null;

            // Removing the listener drops the anonymous listener, which holds a reference to the
            // activity.
            this.emotionalStateView.setOnClickListener(null);
            this.emotionalStateView = null;
            this.constellationView.setOnClickListener(null);
            this.constellationView = null;
            this.heightView.setOnClickListener(null);
            this.heightView = null;
            this.jobView.setOnClickListener(null);
            this.jobView = null;
            this.schoolView.setOnClickListener(null);
            this.schoolView = null;
            this.hobbyView.setOnClickListener(null);
            this.hobbyView = null;

            return;
        }
    }
}
