/*
 * Binds TopicDetailActivity's views and click handlers. The constructor looks up each required
 * view in source, stores it in the activity's field and routes clicks on the five controls to its
 * single onClick method. unbind undoes this by clearing the fields and detaching the listeners. It
 * may run only once per binding.
 */
package com.telvoro.talkmoney.ui.home.dynamic;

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
import com.telvoro.talkmoney.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private TopicDetailActivity target;

  /**
   * Each clickable view is also kept here, so unbind can detach its listener after the activity's
   * fields have been cleared.
   */
  private View viewSendDynamic;

  private View viewLatest;

  private View viewNearby;

  private View viewHot;

  private View viewDynamicFilter;

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type, so a layout mismatch shows up at bind time.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.ivTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'ivTopicCover'", ImageView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    // Clickable views are first found as plain Views, so the same reference can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_send_dynamic, "field 'ivSendDynamic' and method 'onClick'");
    target.ivSendDynamic = Utils.castView(view, R.id.iv_send_dynamic, "field 'ivSendDynamic'", ImageView.class);
    viewSendDynamic = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks. onClick then applies
    // ClickUtils on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tabs and the filter follow the same pattern; every listener calls the one onClick, which
    // branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_latest, "field 'tvLatest' and method 'onClick'");
    target.tvLatest = Utils.castView(view, R.id.tv_latest, "field 'tvLatest'", TextView.class);
    viewLatest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tvNearBy' and method 'onClick'");
    target.tvNearBy = Utils.castView(view, R.id.tv_nearby, "field 'tvNearBy'", TextView.class);
    viewNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    viewHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_filter, "field 'ivDynamicFilter' and method 'onClick'");
    target.ivDynamicFilter = Utils.castView(view, R.id.iv_dynamic_filter, "field 'ivDynamicFilter'", ImageView.class);
    viewDynamicFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second call throws here instead of touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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

    // Removing the listeners stops each view from holding target through its anonymous listener.
    viewSendDynamic.setOnClickListener(null);
    viewSendDynamic = null;
    viewLatest.setOnClickListener(null);
    viewLatest = null;
    viewNearby.setOnClickListener(null);
    viewNearby = null;
    viewHot.setOnClickListener(null);
    viewHot = null;
    viewDynamicFilter.setOnClickListener(null);
    viewDynamicFilter = null;
  }
}
