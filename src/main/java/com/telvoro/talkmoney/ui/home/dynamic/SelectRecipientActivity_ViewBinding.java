/*
 * Binds SelectRecipientActivity's select-all and confirm labels. It routes clicks from those two
 * views and from the tag row to the activity's onClick, each through a DebouncingOnClickListener.
 * Each clicked view is also kept in a field here, so unbind can remove its listener even though
 * the tag row has no field on the activity.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class SelectRecipientActivity_ViewBinding implements Unbinder {
  private SelectRecipientActivity target;

  /**
   * Held only so unbind can detach the listener from this same view.
   */
  private View allSelectView;

  private View confirmView;

  private View tagView;

  @UiThread
  public SelectRecipientActivity_ViewBinding(SelectRecipientActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag row is only clicked and is not stored on the activity, so tagView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.rl_select_tag, "method 'onClick'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRecipientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllSelect = null;
    target.tvConfirm = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    tagView.setOnClickListener(null);
    tagView = null;
  }
}
