/*
 * Wires the activity's annotated fields to views looked up under a layout root and sends clicks on
 * the apply view to onViewClicked. unbind reverses all of it, nulling each field and dropping the
 * listener. The titleBar id is resolved through the imported com.telvoro.maplib R class, while
 * every other id uses the talkmoney R class.
 */
package com.telvoro.talkmoney.ui.group;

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
import com.telvoro.maplib.R;

public class StrangeGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and it doubles as the guard that makes a second unbind throw.
   */
  private StrangeGroupInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View applyGroupView;

  @UiThread
  public StrangeGroupInfoActivity_ViewBinding(final StrangeGroupInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.image = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.image, "field 'image'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.group_name, "field 'groupName'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.number, "field 'number'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.location, "field 'location'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.introduce, "field 'introduce'", TextView.class);
    target.payNum = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.payNum, "field 'payNum'", TextView.class);
    target.payLl = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.payLl, "field 'payLl'", LinearLayout.class);
    // The view is fetched once and used both as the typed field and as the click source. The
    // description string names both uses so that a missing view gives a clear error.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.apply_group, "field 'applyGroup' and method 'onViewClicked'");
    target.applyGroup = Utils.castView(view, com.telvoro.talkmoney.R.id.apply_group, "field 'applyGroup'", LinearLayout.class);
    applyGroupView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivApplyGroup = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_apply_group, "field 'ivApplyGroup'", ImageView.class);
    target.tvApplyGroup = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_apply_group, "field 'tvApplyGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrangeGroupInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.image = null;
    target.groupName = null;
    target.tvGroupType = null;
    target.number = null;
    target.location = null;
    target.introduce = null;
    target.payNum = null;
    target.payLl = null;
    target.applyGroup = null;
    target.ivApplyGroup = null;
    target.tvApplyGroup = null;

    // Clearing the listener stops the view from keeping the activity alive through the anonymous
    // listener's captured target.
    applyGroupView.setOnClickListener(null);
    applyGroupView = null;
  }
}
