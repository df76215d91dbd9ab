/*
 * Finds five views of an AddFriendApplyActivity inside the given root view and stores them in the
 * activity's fields, and sends clicks on the tv_fill_in view to the activity's onViewClicked
 * through a debouncing listener. unbind() is meant to run once: it nulls those fields, detaches
 * the listener, and a second call throws IllegalStateException.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class AddFriendApplyActivity_ViewBinding implements Unbinder {
  private AddFriendApplyActivity target;

  /**
   * Holds the clickable view only so unbind can remove its listener, since the activity keeps no
   * field for it.
   */
  private View viewFillIn;

  @UiThread
  public AddFriendApplyActivity_ViewBinding(final AddFriendApplyActivity target, View source) {
    this.target = target;

    View view;
    target.etPostscript = Utils.findRequiredViewAsType(source, R.id.et_postscript, "field 'etPostscript'", EditText.class);
    target.etNoteName = Utils.findRequiredViewAsType(source, R.id.et_note_name, "field 'etNoteName'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.switchNotAllowSeeMe = Utils.findRequiredViewAsType(source, R.id.switch_not_allow_see_me, "field 'switchNotAllowSeeMe'", Switch.class);
    target.switchNotSeeHim = Utils.findRequiredViewAsType(source, R.id.switch_not_see_him, "field 'switchNotSeeHim'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_fill_in, "method 'onViewClicked'");
    viewFillIn = view;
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
    // Reading the target into a local and nulling this.target first turns a repeated unbind into
    // the exception below instead of a second pass.
    AddFriendApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPostscript = null;
    target.etNoteName = null;
    target.tvNickName = null;
    target.switchNotAllowSeeMe = null;
    target.switchNotSeeHim = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewFillIn.setOnClickListener(null);
    viewFillIn = null;
  }
}
