/*
 * Butter Knife view binding for StoreFragmemt. The constructor looks up six views in source,
 * assigns them to the fragment's fields, and wires the back view to onViewClicked through a
 * debouncing listener. unbind is meant to run once afterwards; it clears those fields and the
 * listener so the fragment no longer holds the views.
 */
package com.telvoro.sschat.c2c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.sschat.R;

public class StoreFragmemt_ViewBinding implements Unbinder {
  private StoreFragmemt target;

  private View backView;

  @UiThread
  public StoreFragmemt_ViewBinding(final StoreFragmemt target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", RadioButton.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", RadioButton.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", RadioButton.class);
    target.redPacket = Utils.findRequiredViewAsType(source, R.id.redPacket, "field 'redPacket'", RadioButton.class);
    // The back view is kept in a field only so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    StoreFragmemt target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.mTabLayout = null;
    target.distance = null;
    target.sales = null;
    target.views = null;
    target.redPacket = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
