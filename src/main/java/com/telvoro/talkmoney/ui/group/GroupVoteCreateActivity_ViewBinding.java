/*
 * Binds GroupVoteCreateActivity's views from its layout and wires add_option and start_vote to the
 * activity's onViewClicked. The two clickable views are kept in fields so unbind can detach their
 * listeners after clearing the target's fields.
 */
package com.telvoro.talkmoney.ui.group;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.telvoro.talkmoney.R;

public class GroupVoteCreateActivity_ViewBinding implements Unbinder {
    private GroupVoteCreateActivity target;

    /**
     * Held apart from target.addOption so the listener can still be removed after the target's
     * fields are nulled.
     */
    private View addOptionView;
    private View startVoteView;

    @UiThread
    public GroupVoteCreateActivity_ViewBinding(GroupVoteCreateActivity target, View source) {
        this.target = target;

        target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", BLEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The view is fetched untyped first, so the same reference serves both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.add_option, "field 'addOption' and method 'onViewClicked'");
        target.addOption = Utils.castView(view, R.id.add_option, "field 'addOption'", TextView.class);
        addOptionView = view;
        // This adds Butter Knife's own debouncing on top of the ClickUtils.isFastClick() check inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.singleChoice = Utils.findRequiredViewAsType(source, R.id.single_choice, "field 'singleChoice'", RadioButton.class);
        target.multipleChoice = Utils.findRequiredViewAsType(source, R.id.multiple_choice, "field 'multipleChoice'", RadioButton.class);
        target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", SeekBar.class);
        target.realTime = Utils.findRequiredViewAsType(source, R.id.real_time, "field 'realTime'", Switch.class);
        // start_vote goes to the same onViewClicked as add_option; that method tells the two apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.start_vote, "field 'startVote' and method 'onViewClicked'");
        target.startVote = Utils.castView(view, R.id.start_vote, "field 'startVote'", Button.class);
        startVoteView = view;
        // Same debouncing wrapper as add_option.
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
        GroupVoteCreateActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTitle = null;
        target.mRecyclerView = null;
        target.addOption = null;
        target.singleChoice = null;
        target.multipleChoice = null;
        target.limit = null;
        target.realTime = null;
        target.startVote = null;

        // Removing the listeners drops the references to the activity that they captured; the
        // cached views are then released.
        addOptionView.setOnClickListener(null);
        addOptionView = null;
        startVoteView.setOnClickListener(null);
        startVoteView = null;
    }
}
