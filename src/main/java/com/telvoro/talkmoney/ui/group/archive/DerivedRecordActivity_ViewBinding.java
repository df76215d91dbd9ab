/*
 * Binds the activity's views by id, attaches the manage click handler, and undoes both on unbind.
 * Each required lookup fails if the view is missing or has the wrong type.
 */
package com.telvoro.talkmoney.ui.group.archive;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.talkmoney.R;

public class DerivedRecordActivity_ViewBinding implements Unbinder {
  private DerivedRecordActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View manageView;

  @UiThread
  public DerivedRecordActivity_ViewBinding(final DerivedRecordActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onViewClicked'");
    target.manage = Utils.castView(view, R.id.manage, "field 'manage'", ImageView.class);
    manageView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, and onViewClicked adds
    // its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DerivedRecordActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.manage = null;

    manageView.setOnClickListener(null);
    manageView = null;
  }
}
