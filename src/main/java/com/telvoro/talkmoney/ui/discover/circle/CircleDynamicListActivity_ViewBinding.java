/*
 * Connects the activity's fields and click handler to the inflated layout and later releases them.
 * The constructor looks up each required view, assigns the bound fields and routes clicks on the
 * two discussion icons and two back buttons to the activity's onClick through debouncing
 * listeners. Those views are kept so unbind can detach the listeners. unbind clears the activity's
 * fields and the held views; a second call throws because the target is already null.
 */
package com.telvoro.talkmoney.ui.discover.circle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.talkmoney.R;

public class CircleDynamicListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private CircleDynamicListActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewDiscussWhite;

  private View viewDiscussBlack;

  private View viewBackWhite;

  private View viewBackBlack;

  @UiThread
  public CircleDynamicListActivity_ViewBinding(final CircleDynamicListActivity target,
      View source) {
    this.target = target;

    View view;
    target.layoutNormal = Utils.findRequiredView(source, R.id.layout_normal, "field 'layoutNormal'");
    target.layoutCollapse = Utils.findRequiredView(source, R.id.layout_collapse, "field 'layoutCollapse'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.ais, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_discuss_white, "field 'ivDiscussWhite' and method 'onClick'");
    target.ivDiscussWhite = Utils.castView(view, R.id.iv_discuss_white, "field 'ivDiscussWhite'", ImageView.class);
    viewDiscussWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discuss_black, "field 'ivDiscussBlack' and method 'onClick'");
    target.ivDiscussBlack = Utils.castView(view, R.id.iv_discuss_black, "field 'ivDiscussBlack'", ImageView.class);
    viewDiscussBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back buttons have no field; only their click binding is made.
    view = Utils.findRequiredView(source, R.id.iv_back_white, "method 'onClick'");
    viewBackWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_black, "method 'onClick'");
    viewBackBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CircleDynamicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call hits the exception above.
    this.target = null;

    target.layoutNormal = null;
    target.layoutCollapse = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivDiscussWhite = null;
    target.ivDiscussBlack = null;

    viewDiscussWhite.setOnClickListener(null);
    viewDiscussWhite = null;
    viewDiscussBlack.setOnClickListener(null);
    viewDiscussBlack = null;
    viewBackWhite.setOnClickListener(null);
    viewBackWhite = null;
    viewBackBlack.setOnClickListener(null);
    viewBackBlack = null;
  }
}
