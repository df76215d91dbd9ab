/*
 * Connects FriendTagActivity's bound fields to views in its inflated layout and routes clicks on
 * the delete link to its onClick. The constructor looks up each required view, and unbind reverses
 * this exactly once.
 */
package com.telvoro.talkmoney.ui.friend.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class FriendTagActivity_ViewBinding implements Unbinder {
  private FriendTagActivity target;

  private View deleteTagView;

  @UiThread
  public FriendTagActivity_ViewBinding(final FriendTagActivity target, View source) {
    this.target = target;

    View view;
    target.etTagName = Utils.findRequiredViewAsType(source, R.id.et_tag_name, "field 'etTagName'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
    // The delete view is kept so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_delete_tag, "field 'tvDeleteTag' and method 'onClick'");
    target.tvDeleteTag = Utils.castView(view, R.id.tv_delete_tag, "field 'tvDeleteTag'", TextView.class);
    deleteTagView = view;
    // Calls reach onClick through DebouncingOnClickListener, in addition to the activity's own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTagActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTagName = null;
    target.recyclerView = null;
    target.tvDeleteTag = null;

    // Clears the listener so the view no longer refers to the activity.
    deleteTagView.setOnClickListener(null);
    deleteTagView = null;
  }
}
