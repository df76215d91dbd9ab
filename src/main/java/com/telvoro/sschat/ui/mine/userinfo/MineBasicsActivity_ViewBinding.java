/*
 * Butter Knife binding for MineBasicsActivity. The constructor finds the four TextViews in the
 * source view and stores them in the activity's fields. It wires the signature text and the
 * gender, age and address rows to onViewClicked through debouncing listeners. Each clickable view
 * is kept in a field so unbind can detach its listener, and unbind clears the activity's fields.
 */
package com.telvoro.sschat.ui.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.sschat.R;

public class MineBasicsActivity_ViewBinding implements Unbinder {
  private MineBasicsActivity target;

  private View viewGender;

  private View viewAbstract;

  private View viewAge;

  private View viewAddress;

  /**
   * The lookups throw if the layout lacks any of these ids, so the layout and the activity's bound
   * fields must stay in step.
   */
  @UiThread
  public MineBasicsActivity_ViewBinding(final MineBasicsActivity target, View source) {
    this.target = target;

    View view;
    target.tvFourDetailGender = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_gender, "field 'tvFourDetailGender'", TextView.class);
    target.tvFourDetailAge = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_age, "field 'tvFourDetailAge'", TextView.class);
    target.tvFourDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_four_detail_address, "field 'tvFourDetailAddress'", TextView.class);
    // The signature view is both a bound field and a click target, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_four_detail_abstract, "field 'tvFourDetailAbstract' and method 'onViewClicked'");
    target.tvFourDetailAbstract = Utils.castView(view, R.id.tv_four_detail_abstract, "field 'tvFourDetailAbstract'", TextView.class);
    viewAbstract = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_ll, "method 'onViewClicked'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_age_layout, "method 'onViewClicked'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    viewAddress = view;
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
    MineBasicsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFourDetailGender = null;
    target.tvFourDetailAge = null;
    target.tvFourDetailAddress = null;
    target.tvFourDetailAbstract = null;

    // Removing the listeners stops the detached views from calling back into the activity.
    viewAbstract.setOnClickListener(null);
    viewAbstract = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}
