/*
 * Butter Knife binding for IntegralActivity: it assigns seven view fields from the source view and
 * routes clicks on seven buttons to the single onViewClicked, which tells them apart by view id.
 * Each clickable view is kept in a field so unbind can detach its listener. unbind nulls the
 * activity's fields, removes every listener and throws if the binding was already cleared.
 */
package com.telvoro.talkmoney.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.talkmoney.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View titleBackView;

  private View questionView;

  private View jjcView;

  private View ysjfToQqView;

  private View zrView;

  private View zzView;

  private View hqqView;

  /**
   * Must be called on the UI thread, as the annotation marks, with a source view that contains
   * every bound id.
   */
  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // findRequiredViewAsType fails when the id is missing from the layout; the string names the
    // field in that error.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.rlYsjfContent = Utils.findRequiredViewAsType(source, R.id.rl_ysjf_content, "field 'rlYsjfContent'", RelativeLayout.class);
    target.llXyqContent = Utils.findRequiredViewAsType(source, R.id.ll_xyq_content, "field 'llXyqContent'", LinearLayout.class);
    target.tvDetailHint = Utils.findRequiredViewAsType(source, R.id.tv_detail_hint, "field 'tvDetailHint'", TextView.class);
    // The string passed to findRequiredView names the bound method for the error raised when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.id_title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The debouncing listener is in addition to the activity's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'onViewClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jjc, "method 'onViewClicked'");
    jjcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysjf_to_qq, "method 'onViewClicked'");
    ysjfToQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zr, "method 'onViewClicked'");
    zrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zz, "method 'onViewClicked'");
    zzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hqq, "method 'onViewClicked'");
    hqqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is taken and cleared first, so a repeated unbind fails at the check instead of
   * reaching the already-nulled click views below.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.number2 = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.rlYsjfContent = null;
    target.llXyqContent = null;
    target.tvDetailHint = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    jjcView.setOnClickListener(null);
    jjcView = null;
    ysjfToQqView.setOnClickListener(null);
    ysjfToQqView = null;
    zrView.setOnClickListener(null);
    zrView = null;
    zzView.setOnClickListener(null);
    zzView = null;
    hqqView.setOnClickListener(null);
    hqqView = null;
  }
}
