/*
 * Binds a FriendDetailsActivity's fields to views under the given root and routes taps on the back
 * view to the activity's onViewClicked(). The constructor fills every field by id. unbind reverses
 * this once: it nulls the fields and detaches the listener, and a second call throws because the
 * target is already null.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
  private FriendDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener, since the back view has no field on the activity.
   */
  private View viewBack;

  @UiThread
  public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the message names the field from the
    // description string.
    target.avatarIv = Utils.findRequiredViewAsType(source, 2131296426, "field 'avatarIv'", ImageView.class);
    target.nickNameIv = Utils.findRequiredViewAsType(source, 2131298769, "field 'nickNameIv'", TextView.class);
    target.felling = Utils.findRequiredViewAsType(source, R.id.felling, "field 'felling'", TextView.class);
    target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", TextView.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.avatarIv = null;
    target.nickNameIv = null;
    target.felling = null;
    target.interest = null;
    target.height = null;
    target.weight = null;
    target.constellation = null;
    target.company = null;
    target.profession = null;
    target.createTime = null;
    target.device = null;
    target.storeRecyclerView = null;

    // Detaching the listener frees the anonymous class, which holds the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
