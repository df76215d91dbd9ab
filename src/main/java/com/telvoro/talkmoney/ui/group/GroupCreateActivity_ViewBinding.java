/*
 * Binds GroupCreateActivity's annotated fields to views in the inflated layout and routes clicks
 * on the avatar, type and location rows to onViewClicked through debouncing listeners. The
 * constructor looks up each required view, failing if one is absent or of the wrong type, and
 * keeps the clickable rows so that unbind can detach their listeners. unbind clears everything and
 * may run only once.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class GroupCreateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private GroupCreateActivity target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View groupHeadView;
    private View groupTypeView;
    private View groupLocationView;

    @UiThread
    public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error that Utils raises when the view is
        // missing.
        target.groupHeadIv = Utils.findRequiredViewAsType(source, R.id.group_head_iv, "field 'groupHeadIv'", ImageView.class);
        target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", TextView.class);
        target.groupLocation = Utils.findRequiredViewAsType(source, R.id.group_location, "field 'groupLocation'", TextView.class);
        target.membersNum = Utils.findRequiredViewAsType(source, R.id.members_num, "field 'membersNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.group_head_ll, "method 'onViewClicked'");
        groupHeadView = view;
        // All three rows share one handler, and onViewClicked switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_type_ll, "method 'onViewClicked'");
        groupTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_location_ll, "method 'onViewClicked'");
        groupLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupCreateActivity target = this.target;
        // A second call throws instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupHeadIv = null;
        target.groupType = null;
        target.groupLocation = null;
        target.membersNum = null;
        target.recyclerView = null;
        target.groupName = null;

        // Each listener captures target, so detaching it drops that reference to the activity.
        groupHeadView.setOnClickListener(null);
        groupHeadView = null;
        groupTypeView.setOnClickListener(null);
        groupTypeView = null;
        groupLocationView.setOnClickListener(null);
        groupLocationView = null;
    }
}
