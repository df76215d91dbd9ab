/*
 * Binds NearbyPartyActivity's category list, tab layout, view pager and create button, and routes
 * create-button clicks to onViewClicked. The clicks go through DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind nulls the target's fields and detaches the click listener.
 */
package com.telvoro.talkmoney.ui.home.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.DragFloatImageView;
import com.telvoro.talkmoney.R;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

public class NearbyPartyActivity_ViewBinding implements Unbinder {
  private NearbyPartyActivity target;

  /**
   * The create view is kept here so unbind can still remove its listener after the target's field
   * has been nulled.
   */
  private View createPartyView;

  @UiThread
  public NearbyPartyActivity_ViewBinding(final NearbyPartyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
    // The tab layout id comes from the sschat R class, while the other ids come from talkmoney's
    // R.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.at2, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The view is looked up once and then used both for the typed field and for the click
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.create_party, "field 'createParty' and method 'onViewClicked'");
    target.createParty = Utils.castView(view, R.id.create_party, "field 'createParty'", DragFloatImageView.class);
    createPartyView = view;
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
    NearbyPartyActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.createParty = null;

    // Detaching the listener stops it from holding onto the activity through target.
    createPartyView.setOnClickListener(null);
    createPartyView = null;
  }
}
