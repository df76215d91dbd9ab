/*
 * Connects the vote creation screen's eight views to the activity's fields and routes clicks on
 * the add-option text and the start button to onViewClicked. Those two views serve as both fields
 * and click targets. Each one is found once, cast to its type, and also kept privately so unbind
 * can remove its listener. unbind then nulls every field and may run only once.
 */
package com.telvoro.sschat.ui.group;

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
import com.telvoro.sschat.R;

public class GroupVoteCreateActivity_ViewBinding implements Unbinder {

  private GroupVoteCreateActivity target;

  /**
   * Held only so unbind can detach the listener; the activity's own addOption field is nulled
   * separately.
   */
  private View viewAddOption;

  private View viewStartVote;

  @UiThread
  public GroupVoteCreateActivity_ViewBinding(final GroupVoteCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", BLEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The lookup description names both the field and the method, so an error for a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.add_option, "field 'addOption' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.addOption = Utils.castView(view, R.id.add_option, "field 'addOption'", TextView.class);
    viewAddOption = view;
    // Debounced, so a repeat tap that lands before the listener re-enables on the main thread is
    // ignored and one tap adds only one option.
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
    view = Utils.findRequiredView(source, R.id.start_vote, "field 'startVote' and method 'onViewClicked'");
    target.startVote = Utils.castView(view, R.id.start_vote, "field 'startVote'", Button.class);
    viewStartVote = view;
    // Start button clicks go to the same handler as add-option, which tells them apart by view id.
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
    // Throws on a second call because target has already been cleared.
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

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their click listeners.
    viewAddOption.setOnClickListener(null);
    viewAddOption = null;
    viewStartVote.setOnClickListener(null);
    viewStartVote = null;
  }
}
