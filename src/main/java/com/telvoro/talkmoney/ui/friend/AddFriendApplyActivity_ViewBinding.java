/*
 * Connects AddFriendApplyActivity to its layout for ButterKnife. The constructor assigns the five
 * required views to the activity's fields. It routes tv_fill_in through a
 * DebouncingOnClickListener to target.onClick. unbind nulls those fields and removes the listener.
 * It throws IllegalStateException if it is called a second time.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class AddFriendApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a repeated call.
   */
  private AddFriendApplyActivity target;

  /**
   * Only tv_fill_in is kept here, because it is the only view with a click binding. The toolbar's
   * "完成" view is wired in the activity itself.
   */
  private View viewFillIn;

  @UiThread
  public AddFriendApplyActivity_ViewBinding(final AddFriendApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or is not the stated type, so the
    // activity's fields are never left null after construction.
    target.etPostscript = Utils.findRequiredViewAsType(source, R.id.et_postscript, "field 'etPostscript'", EditText.class);
    target.etNoteName = Utils.findRequiredViewAsType(source, R.id.et_note_name, "field 'etNoteName'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.switchNotAllowSeeMe = Utils.findRequiredViewAsType(source, R.id.switch_not_allow_see_me, "field 'switchNotAllowSeeMe'", Switch.class);
    target.switchNotSeeHim = Utils.findRequiredViewAsType(source, R.id.switch_not_see_him, "field 'switchNotSeeHim'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_fill_in, "method 'onClick'");
    viewFillIn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before onClick runs its own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a later unbind fails at the null check.
    this.target = null;

    target.etPostscript = null;
    target.etNoteName = null;
    target.tvNickName = null;
    target.switchNotAllowSeeMe = null;
    target.switchNotSeeHim = null;

    // The anonymous listener captured target, so removing it drops the view's reference to the
    // activity.
    viewFillIn.setOnClickListener(null);
    viewFillIn = null;
  }
}
