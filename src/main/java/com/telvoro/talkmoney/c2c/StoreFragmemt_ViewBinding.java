/*
 * Connects StoreFragmemt to its layout. The constructor puts the search bar, tab layout and four
 * sort radio buttons into the fragment's fields and makes the back view call onViewClicked. unbind
 * reverses all of this and may run only once; a second call throws.
 */
package com.telvoro.talkmoney.c2c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.talkmoney.R;

public class StoreFragmemt_ViewBinding implements Unbinder {
  private StoreFragmemt target;

  private View backView;

  @UiThread
  public StoreFragmemt_ViewBinding(final StoreFragmemt fragment, View source) {
    this.target = fragment;

    fragment.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    fragment.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", RadioButton.class);
    fragment.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", RadioButton.class);
    fragment.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", RadioButton.class);
    fragment.redPacket = Utils.findRequiredViewAsType(source, R.id.redPacket, "field 'redPacket'", RadioButton.class);
    View view;
    // The back view is kept so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragmemt fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind again hits the IllegalStateException above.
    this.target = null;

    fragment.search = null;
    fragment.mTabLayout = null;
    fragment.distance = null;
    fragment.sales = null;
    fragment.views = null;
    fragment.redPacket = null;

    // Removing the listener drops the back view's reference to the fragment.
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
