/*
 * Binds SetTagRemarkActivity's tag FlexboxLayout and RecyclerView fields to views in its layout,
 * and routes clicks on the add-tag row to onViewClicked. Clicks pass through a
 * DebouncingOnClickListener, which drops rapid repeat taps. viewAddTag keeps that row so unbind
 * can detach its listener. unbind may run only once; a second call throws IllegalStateException.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.sschat.R;

public class SetTagRemarkActivity_ViewBinding implements Unbinder {
  private SetTagRemarkActivity target;

  private View viewAddTag;

  @UiThread
  public SetTagRemarkActivity_ViewBinding(final SetTagRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.flexTag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flexTag'", FlexboxLayout.class);
    // The RecyclerView id comes from the easeui library's R, not the app's.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView,
        "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "method 'onViewClicked'");
    viewAddTag = view;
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
    SetTagRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexTag = null;
    target.recyclerView = null;

    viewAddTag.setOnClickListener(null);
    viewAddTag = null;
  }
}
