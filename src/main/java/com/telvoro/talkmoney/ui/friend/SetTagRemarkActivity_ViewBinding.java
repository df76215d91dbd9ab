/*
 * Connects SetTagRemarkActivity's chip row and tag list to its fields, and sends taps on the
 * add-tag row to its onClick through a debouncing listener. unbind sets those fields to null and
 * detaches the listener, and calling it again throws IllegalStateException.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.talkmoney.R;

public class SetTagRemarkActivity_ViewBinding implements Unbinder {
  private SetTagRemarkActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View llAddTagView;

  @UiThread
  public SetTagRemarkActivity_ViewBinding(final SetTagRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.flexTag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flexTag'", FlexboxLayout.class);
    // The recycler's id comes from the com.telvoro.sschat R class, matching the activity's
    // @BindView.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "method 'onClick'");
    llAddTagView = view;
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
    SetTagRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexTag = null;
    target.recyclerView = null;

    llAddTagView.setOnClickListener(null);
    llAddTagView = null;
  }
}
