/*
 * Binds RecommendToFriendDialog: it assigns the dialog's four view fields, routes the cancel and
 * confirm ids to onViewClicked, and reverses both on unbind. The fields are set before any
 * listener, so by the time a click can arrive, etLeaveMessage is bound. A missing id or a view of
 * the wrong type makes the constructor fail.
 */
package com.telvoro.sschat.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class RecommendToFriendDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private RecommendToFriendDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public RecommendToFriendDialog_ViewBinding(final RecommendToFriendDialog dialog, View source) {
    target = dialog;

    View view;
    // Each lookup also checks the class; for example, if iv_user_head is not an ImageView, this
    // line fails.
    dialog.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    dialog.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    dialog.tvFromUsername = Utils.findRequiredViewAsType(source, R.id.tv_from_user_name, "field 'tvFromUsername'", TextView.class);
    dialog.etLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'etLeaveMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener filters rapid repeat taps before onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the dialog's fields can still be cleared after this.target is nulled.
    RecommendToFriendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these views, such as the confirm branch, must not run on the
    // dialog.
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvFromUsername = null;
    target.etLeaveMessage = null;

    // Clearing the listeners drops their references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
