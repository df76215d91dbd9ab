/*
 * Generated view binding for NewsListActivity. The constructor finds the tab layout, the
 * more-channel image and the view pager in the given root view and assigns them to the activity's
 * fields, and unbind sets those fields back to null.
 */
package com.telvoro.talkmoney.ui.discover.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.talkmoney.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity activity;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity activity, View view) {
    this.activity = activity;

    activity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    activity.more_channel = Utils.findRequiredViewAsType(view, R.id.more_channel, "field 'more_channel'", ImageView.class);
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity activity = this.activity;
    // The reference is nulled on the first call, so a second unbind finds it null and throws; each
    // binding can be cleared only once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTabLayout = null;
    activity.more_channel = null;
    activity.mViewPager = null;
  }
}
