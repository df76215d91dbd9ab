/*
 * Connects StrangeGroupInfoActivity's fields to views in its layout. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the activity, and it routes clicks on
 * apply_group to onViewClicked. unbind reverses all of this and may run only once; afterwards the
 * activity's view fields are null.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;

public class StrangeGroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private StrangeGroupInfoActivity target;

    /**
     * Kept so unbind can still remove the click listener after the activity's applyGroup field has
     * been cleared.
     */
    private View applyGroupView;

    @UiThread
    public StrangeGroupInfoActivity_ViewBinding(final StrangeGroupInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, com.jaygoo.widget.R.id.number, "field 'number'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
        target.payNum = Utils.findRequiredViewAsType(source, R.id.payNum, "field 'payNum'", TextView.class);
        target.payLl = Utils.findRequiredViewAsType(source, R.id.payLl, "field 'payLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.apply_group, "field 'applyGroup' and method 'onViewClicked'");
        target.applyGroup = Utils.castView(view, R.id.apply_group, "field 'applyGroup'", LinearLayout.class);
        applyGroupView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivApplyGroup = Utils.findRequiredViewAsType(source, R.id.iv_apply_group, "field 'ivApplyGroup'", ImageView.class);
        target.tvApplyGroup = Utils.findRequiredViewAsType(source, R.id.tv_apply_group, "field 'tvApplyGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrangeGroupInfoActivity target = this.target;
        // A second call throws, so each binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.image = null;
        target.groupName = null;
        target.tvGroupType = null;
        target.number = null;
        target.location = null;
        target.introduce = null;
        target.payNum = null;
        target.payLl = null;
        target.applyGroup = null;
        target.ivApplyGroup = null;
        target.tvApplyGroup = null;

        // Removing the listener drops the view's reference to this binding and, through it, to the
        // activity.
        applyGroupView.setOnClickListener(null);
        applyGroupView = null;
    }
}
