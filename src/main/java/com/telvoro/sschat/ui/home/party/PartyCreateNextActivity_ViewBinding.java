/*
 * Butter Knife binding for PartyCreateNextActivity. The constructor looks up the three views by id
 * and stores them in the activity's fields, and it routes nextBtn clicks to onViewClicked.
 * unbind() clears those fields and the listener.
 */
package com.telvoro.sschat.ui.home.party;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.sschat.R;

public class PartyCreateNextActivity_ViewBinding implements Unbinder {
  private PartyCreateNextActivity target;

  private View nextBtnView;

  @UiThread
  public PartyCreateNextActivity_ViewBinding(final PartyCreateNextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.userDefined1 = Utils.findRequiredViewAsType(source, R.id.user_defined1, "field 'userDefined1'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LimitCountEditTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onViewClicked'");
    nextBtnView = view;
    // The debouncing listener ignores a click that comes right after another click.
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
    PartyCreateNextActivity target = this.target;
    // A second unbind() call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDefined1 = null;
    target.content = null;
    target.mRecyclerView = null;

    // Removing the listener drops the button's reference back to the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
