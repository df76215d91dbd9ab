/*
 * Attaches views from an inflated layout to fields of VipCentreActivity, and sends clicks on four
 * views to its single onViewClicked method. The constructor finds each required view in source,
 * casts it to the field's type and assigns it. The four clickable views also get a debouncing
 * listener and are kept in this object's fields so unbind can detach them. unbind clears the
 * target's fields and the listeners, and can run only once per binding.
 */
package com.telvoro.talkmoney.ui.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;

public class VipCentreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  private VipCentreActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same view is also stored in
   * target.tvCoupleView.
   */
  private View coupleViewButton;

  private View backButton;

  private View activeValueButton;

  private View viewButton;

  @UiThread
  public VipCentreActivity_ViewBinding(final VipCentreActivity target, View source) {
    this.target = target;

    // Reused to hold each clickable view between the lookup and the setOnClickListener call.
    View view;
    // This id comes from com.telvoro.sschat.R, while the rest use com.telvoro.talkmoney.R; it must
    // still exist in the same inflated layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.aix, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.tvActiveValue = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_active_value, "field 'tvActiveValue'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.number_1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.number_2, "field 'tvNumber2'", TextView.class);
    target.tvNumber3 = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.number_3, "field 'tvNumber3'", TextView.class);
    target.tvNumber4 = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.number_4, "field 'tvNumber4'", TextView.class);
    target.rlCoupleCard = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.rl_couple_card, "field 'rlCoupleCard'", RelativeLayout.class);
    target.tvCoupleCardDesc = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_couple_card_desc, "field 'tvCoupleCardDesc'", TextView.class);
    target.tvCoupleCardCondition = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_couple_card_condition, "field 'tvCoupleCardCondition'", TextView.class);
    // The description names both the field and the method, so a missing view fails with a message
    // that says what needed it.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_couple_view, "field 'tvCoupleView' and method 'onViewClicked'");
    // Checks that the view just found is a TextView; the field and coupleViewButton refer to the
    // same object.
    target.tvCoupleView = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_couple_view, "field 'tvCoupleView'", TextView.class);
    coupleViewButton = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so the handler
    // is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call this same method with the clicked view, so onViewClicked has to
        // tell the sources apart from that argument.
        target.onViewClicked(v);
      }
    });
    target.tvCardDesc = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
    target.tvCardCondition = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_card_condition, "field 'tvCardCondition'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    // The back view has no field in the target; it is bound only for its click, so this binding is
    // the only place that keeps it.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_get_active_value, "method 'onViewClicked'");
    activeValueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_view, "method 'onViewClicked'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCentreActivity target = this.target;
    // A second unbind throws here rather than failing later on the already-nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so any repeat call is caught by the check above.
    this.target = null;

    // After this, the target's view fields read as null, so the activity must not touch them once
    // it is unbound.
    target.refreshLayout = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvIdentify = null;
    target.tvActiveValue = null;
    target.progress = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.rlCoupleCard = null;
    target.tvCoupleCardDesc = null;
    target.tvCoupleCardCondition = null;
    target.tvCoupleView = null;
    target.tvCardDesc = null;
    target.tvCardCondition = null;
    target.ivImage1 = null;

    // Each anonymous listener holds the target, so detaching them removes the views' references
    // back to the activity.
    coupleViewButton.setOnClickListener(null);
    coupleViewButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    activeValueButton.setOnClickListener(null);
    activeValueButton = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
