/*
 * Butter Knife binding for NewsListActivity: the constructor finds the tab strip, the more-channel
 * icon and the pager in the source view and stores them in the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.telvoro.sschat.ui.discover.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.sschat.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.more_channel = Utils.findRequiredViewAsType(source, R.id.more_channel, "field 'more_channel'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind throws here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.more_channel = null;
    target.mViewPager = null;
  }
}
