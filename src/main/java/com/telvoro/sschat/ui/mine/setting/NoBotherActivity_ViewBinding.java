/*
 * Connects NoBotherActivity's annotated fields and click handler to views found in the given root.
 * The constructor looks up the switch and both time labels by id. It routes clicks on the start
 * and end rows to onViewClicked through debouncing listeners. unbind undoes all of this and may
 * run only once.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class NoBotherActivity_ViewBinding implements Unbinder {
    private NoBotherActivity target;
    private View va;
    private View vb;

    @UiThread
    public NoBotherActivity_ViewBinding(NoBotherActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // string names the field in that error.
        target.switchVoiceTip = Utils.findRequiredViewAsType(view, R.id.switch_voice_tip, "field 'switchVoiceTip'", Switch.class);
        target.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // Only the view is needed here, not its type, because the row just forwards clicks.
        this.va = Utils.findRequiredView(view, R.id.rl_start_time, "method 'onViewClicked'");
        this.va.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.vb = Utils.findRequiredView(view, R.id.rl_end_time, "method 'onViewClicked'");
        this.vb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoBotherActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.switchVoiceTip = null;
            target.tvStartTime = null;
            target.tvEndTime = null;
            // Removing the listeners drops the row views' references to the activity.
            this.va.setOnClickListener(null);
            this.va = null;
            this.vb.setOnClickListener(null);
            this.vb = null;
        }
    }
}
