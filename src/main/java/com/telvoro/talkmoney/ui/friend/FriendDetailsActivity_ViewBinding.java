/*
 * Connects a FriendDetailsActivity to its inflated layout: the constructor looks up twelve views
 * by id and stores them in the activity's fields, and wires the back view to the activity's
 * onViewClicked; unbind reverses both. Each lookup is required, so a layout lacking any of these
 * ids makes construction throw rather than leave a field null. The binding holds the target and
 * the back view only between construction and unbind, and unbind may run just once.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
  private FriendDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener set in the constructor; the other bound views
   * need no cleanup beyond clearing the activity's fields.
   */
  private View viewBack;

  @UiThread
  public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarIv'", ImageView.class);
    target.nickNameIv = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickNameIv'", TextView.class);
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
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap on back reaches onViewClicked once.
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
    // Clearing target right after this check makes a second unbind call throw here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
