/*
 * Connects InviteJoinGroupActivity's view fields to views under a root, and routes clicks on
 * back_ll and apply_group to onViewClicked. The clickable views are kept in their own fields so
 * unbind can remove their listeners after nulling the activity's fields. unbind must run once,
 * after the constructor.
 */
package com.telvoro.sschat.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.telvoro.sschat.R;

public class InviteJoinGroupActivity_ViewBinding implements Unbinder {
  private InviteJoinGroupActivity target;

  private View applyGroupView;

  private View backLlView;

  @UiThread
  public InviteJoinGroupActivity_ViewBinding(final InviteJoinGroupActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", BLTextView.class);
    // number comes from another module's R class; the bound layout must still contain a view with
    // that id or this lookup throws IllegalStateException.
    target.number = Utils.findRequiredViewAsType(source, com.jaygoo.widget.R.id.number, "field 'number'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    View view;
    // findRequiredView and castView split lookup and cast so the same View can receive a listener
    // and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.apply_group, "field 'applyGroup' and method 'onViewClicked'");
    target.applyGroup = Utils.castView(view, R.id.apply_group, "field 'applyGroup'", LinearLayout.class);
    applyGroupView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
    // runs, in addition to the SingleClick annotation on onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApplyGroup = Utils.findRequiredViewAsType(source, R.id.tv_apply_group, "field 'tvApplyGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteJoinGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.image = null;
    target.groupName = null;
    target.tvGroupType = null;
    target.number = null;
    target.introduce = null;
    target.applyGroup = null;
    target.backLl = null;
    target.tvApplyGroup = null;

    // Detaching the listeners drops their reference to target, so the clickable views no longer
    // keep the activity reachable.
    applyGroupView.setOnClickListener(null);
    applyGroupView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
