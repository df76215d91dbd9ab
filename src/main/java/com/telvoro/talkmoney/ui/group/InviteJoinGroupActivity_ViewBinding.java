/*
 * Wires InviteJoinGroupActivity's annotated fields to views from the source view and routes clicks
 * on apply_group and back_ll through DebouncingOnClickListener to onViewClicked. unbind clears
 * those fields and listeners, and it may run only once per binding.
 */
package com.telvoro.talkmoney.ui.group;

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
import com.noober.background.view.BLTextView;
import com.telvoro.talkmoney.R;

public class InviteJoinGroupActivity_ViewBinding implements Unbinder {
    private InviteJoinGroupActivity target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View viewApplyGroup;
    private View viewBackLl;

    @UiThread
    public InviteJoinGroupActivity_ViewBinding(final InviteJoinGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up each id and checks its type; the quoted text names the
        // field in the failure message.
        target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", BLTextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
        // The view is found once and then used both for the field and for the click listener,
        // since it also carries onViewClicked.
        view = Utils.findRequiredView(source, R.id.apply_group, "field 'applyGroup' and method 'onViewClicked'");
        target.applyGroup = Utils.castView(view, R.id.apply_group, "field 'applyGroup'", LinearLayout.class);
        viewApplyGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
        target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        viewBackLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvApplyGroup = Utils.findRequiredViewAsType(source, R.id.tv_apply_group, "field 'tvApplyGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteJoinGroupActivity target = this.target;
        // A second call finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.image = null;
        target.groupName = null;
        target.tvGroupType = null;
        target.number = null;
        target.introduce = null;
        target.applyGroup = null;
        target.backLl = null;
        target.tvApplyGroup = null;

        // Removing the listeners drops their references to the activity held through target.
        viewApplyGroup.setOnClickListener(null);
        viewApplyGroup = null;
        viewBackLl.setOnClickListener(null);
        viewBackLl = null;
    }
}
