/*
 * Connects TopicDetailActivity's annotated fields to views found under the source view. It routes
 * clicks on the send button, the three tabs and the filter icon to onViewClicked. The constructor
 * fills every field at once. unbind may run only once: it nulls those fields and removes the click
 * listeners it set.
 */
package com.telvoro.sschat.ui.home.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.telvoro.sschat.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private TopicDetailActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View ivSendDynamicView;

  private View tvLatestView;

  private View tvNearByView;

  private View tvHotView;

  private View ivDynamicFilterView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch fails as soon as the screen binds.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.ivTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'ivTopicCover'", ImageView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    // Clickable views are looked up and cast in two steps because the raw view is also stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_send_dynamic, "field 'ivSendDynamic' and method 'onViewClicked'");
    target.ivSendDynamic = Utils.castView(view, R.id.iv_send_dynamic, "field 'ivSendDynamic'", ImageView.class);
    ivSendDynamicView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latest, "field 'tvLatest' and method 'onViewClicked'");
    target.tvLatest = Utils.castView(view, R.id.tv_latest, "field 'tvLatest'", TextView.class);
    tvLatestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tvNearBy' and method 'onViewClicked'");
    target.tvNearBy = Utils.castView(view, R.id.tv_nearby, "field 'tvNearBy'", TextView.class);
    tvNearByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_filter, "field 'ivDynamicFilter' and method 'onViewClicked'");
    target.ivDynamicFilter = Utils.castView(view, R.id.iv_dynamic_filter, "field 'ivDynamicFilter'", ImageView.class);
    ivDynamicFilterView = view;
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
    TopicDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.titleBar = null;
    target.ivTopicCover = null;
    target.tvTopicName = null;
    target.tvTopicContent = null;
    target.ivSendDynamic = null;
    target.tvLatest = null;
    target.tvNearBy = null;
    target.tvHot = null;
    target.ivDynamicFilter = null;

    // Removing the listeners stops the views from pointing back to the activity through their
    // click handlers.
    ivSendDynamicView.setOnClickListener(null);
    ivSendDynamicView = null;
    tvLatestView.setOnClickListener(null);
    tvLatestView = null;
    tvNearByView.setOnClickListener(null);
    tvNearByView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    ivDynamicFilterView.setOnClickListener(null);
    ivDynamicFilterView = null;
  }
}
